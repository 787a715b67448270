package org.bukkit;

/** Stand-in for Bukkit's chat colours: each reads as its colour code in chat text. */
public enum ChatColor {
    RED, AQUA;

    @Override
    public String toString() {
        return this == RED ? "\u00a7c" : "\u00a7b";
    }
}
