package org.bukkit;

/** Stand-in for Bukkit's chat colours: each reads as its colour code in chat text. */
public enum ChatColor {
    RED('c'), AQUA('b');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
