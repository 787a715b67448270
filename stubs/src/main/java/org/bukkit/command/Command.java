package org.bukkit.command;

/** Stand-in for Bukkit's command: one that plugin.yml declares, with its usage text and executor. */
public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            // The usage is sent raw, and Bukkit replaces <command>.
            sender.sendMessage(usage);
        }
    }
}
