package org.bukkit;

/** Stand-in for Bukkit's item types: the ones the plug-ins use, and one item to enchant. */
public enum Material {
    AIR, BOOK, ENCHANTED_BOOK, DIAMOND_SWORD
}
