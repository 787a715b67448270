package org.bukkit.command;

/** Stand-in for Bukkit's sender of a command. */
public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
