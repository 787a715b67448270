package org.bukkit;

/** Stand-in for Bukkit's location: no place is kept. */
public class Location {
}
