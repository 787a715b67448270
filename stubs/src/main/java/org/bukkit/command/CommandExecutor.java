package org.bukkit.command;

/** Stand-in for Bukkit's command handler: returns false to have the usage text sent. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
