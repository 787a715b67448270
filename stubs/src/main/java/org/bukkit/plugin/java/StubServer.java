package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for the Bukkit server: enables the plug-in of plugin.yml, runs one player's lines (see README). */
public class StubServer {
    private final Map<String, Command> commands = new HashMap<>();

    /** Loads plugin.yml and its main class through the loader, with its data folder in plugins. */
    @SuppressWarnings("unchecked")
    public StubServer(ClassLoader loader, File plugins) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(plugins, (String) description.get("name"));
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        plugin.commands = commands;
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    /** Runs a command line typed without its slash. */
    public void dispatchCommand(CommandSender sender, String line) {
        // Unlike Bukkit's dispatchCommand, which returns a boolean, this returns nothing, so
        // callers see the outcome only through the sender's messages.
        String[] words = line.trim().split(" +");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        StubServer server = new StubServer(new URLClassLoader(new URL[] {jar}, StubServer.class.getClassLoader()), new File("plugins"));
        Player player = new Player();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            String[] words = line.trim().split(" +");
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (words[0].equals("op")) {
                player.setOp(true);
            } else if (words[0].equals("xp")) {
                player.setLevel(Integer.parseInt(words[1]));
            } else if (words[0].equals("give")) {
                ItemStack item = new ItemStack(Material.valueOf(words[1]));
                for (int i = 2; i < words.length; i++) {
                    String[] enchant = words[i].split(":");
                    if (enchant.length == 1) {
                        item.setAmount(Integer.parseInt(words[i]));
                    } else {
                        item.addUnsafeEnchantment(Enchantment.getByName(enchant[0]), Integer.parseInt(enchant[1]));
                    }
                }
                player.getInventory().addItem(item);
            }
            player.messages.forEach(message -> System.out.println("> " + message.replaceAll("\u00a7.", "")));
            player.messages.clear();
            player.getWorld().dropped.forEach(item -> System.out.println("dropped " + item.getType() + " " + item.getEnchantments()));
            player.getWorld().dropped.clear();
            System.out.println("level " + player.getLevel());
            ItemStack[] slots = player.getInventory().getContents();
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] != null) {
                    System.out.println("slot " + i + ": " + slots[i].getAmount() + " " + slots[i].getType() + " " + slots[i].getEnchantments());
                }
            }
        }
    }
}
