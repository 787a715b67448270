/*
 * Handles /unenchant. A player pays a configured number of experience levels and one plain book to
 * move a named enchantment off the held item onto a new enchanted book. The constructor fills a
 * lowercase alias table that maps friendly names such as sharpness to Bukkit enchantment
 * constants. onCommand resolves the argument against Bukkit's own names first and the alias table
 * second. getName does the reverse lookup in that same table to print the removed name. The Main
 * reference is used only to read the cost from the plugin config.
 */
package com.jaltavel.unenchanter;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class UnEnchantCommand implements CommandExecutor {
    
    /**
     * Keys are lowercase with no spaces or underscores, because onCommand lowercases the argument
     * before looking it up here; getName also builds display names from these keys.
     */
    Map<String, Enchantment> enchants = new HashMap<>();
    Main main;
    
    public UnEnchantCommand(Main plugin) {
        main = plugin;
        enchants.put("protection", Enchantment.PROTECTION_ENVIRONMENTAL);
        enchants.put("fireprotection", Enchantment.PROTECTION_FIRE);
        enchants.put("featherfalling", Enchantment.PROTECTION_FALL);
        enchants.put("blastprotection", Enchantment.PROTECTION_EXPLOSIONS);
        enchants.put("respiration", Enchantment.OXYGEN);
        enchants.put("aquaaffinity", Enchantment.WATER_WORKER);
        enchants.put("thorns", Enchantment.THORNS);
        enchants.put("depthstrider", Enchantment.DEPTH_STRIDER);
        enchants.put("unbreaking", Enchantment.DURABILITY);
        enchants.put("sharpness", Enchantment.DAMAGE_ALL);
        enchants.put("smite", Enchantment.DAMAGE_UNDEAD);
        enchants.put("baneofarthropods", Enchantment.DAMAGE_ARTHROPODS);
        enchants.put("knockback", Enchantment.KNOCKBACK);
        enchants.put("fireaspect", Enchantment.FIRE_ASPECT);
        enchants.put("looting", Enchantment.LOOT_BONUS_MOBS);
        enchants.put("efficiency", Enchantment.DIG_SPEED);
        enchants.put("silktouch", Enchantment.SILK_TOUCH);
        enchants.put("fortune", Enchantment.LOOT_BONUS_BLOCKS);
        enchants.put("power", Enchantment.ARROW_DAMAGE);
        enchants.put("punch", Enchantment.ARROW_KNOCKBACK);
        enchants.put("flame", Enchantment.ARROW_FIRE);
        enchants.put("infinity", Enchantment.ARROW_INFINITE);
        enchants.put("luckofthesea", Enchantment.LUCK);
        enchants.put("lure", Enchantment.LURE);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Permission failure is the one path that returns false; every other outcome, errors
            // included, returns true.
            if (!player.hasPermission("unenchanter.unenchant")) {
                player.sendMessage(ChatColor.RED + "You do not have permission for that command.");
                return false;
            }
            if (args.length == 0) {
                player.sendMessage(ChatColor.RED + "Usage: /unenchant (enchantment)");
            } else if (args.length == 1) {
                // The held item, a book anywhere in the inventory and enough levels are all
                // checked before anything changes, so a failed check leaves the player untouched.
                if (player.getItemInHand().getType() != Material.AIR) {
                    if (player.getInventory().contains(Material.BOOK)) {
                        // Read on every use; getInt gives 0 when the key is absent, which makes
                        // unenchanting free.
                        int xp = main.getConfig().getInt("Exp-Level-Cost");
                        if (player.getLevel() >= xp) {
                            // Bukkit constant names are tried first, so DAMAGE_ALL, damage_all and
                            // sharpness all resolve to the same enchantment; the lowercased alias
                            // is used only when getByName finds nothing.
                            Enchantment ench = Enchantment.getByName(args[0].toUpperCase());
                            if (ench == null) {
                                ench = enchants.get(args[0].toLowerCase());
                            }
                            if (ench != null) {
                                if (player.getItemInHand().containsEnchantment(ench)) { 
                                    // Levels are taken before the book is consumed. For example,
                                    // at level 30 with a cost of 5 the player ends on 25.
                                    player.setLevel(player.getLevel() - xp);
                                    // Read before removal, since afterwards the item would report
                                    // level 0.
                                    int level = player.getItemInHand().getEnchantmentLevel(ench);
                                    player.getItemInHand().removeEnchantment(ench);
                                    ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
                                    // Slots are scanned in inventory order and only the first
                                    // plain book stack is used; the break keeps it to one book per
                                    // command.
                                    for (ItemStack is : player.getInventory().getContents()) {
                                        if (is != null && is.getType().equals(Material.BOOK)) {
                                            // A stack of 3 books drops to 2, while a single book
                                            // is removed instead of being set to 0.
                                            if (is.getAmount() > 1) {
                                                is.setAmount(is.getAmount() - 1);
                                            } else {
                                                player.getInventory().removeItem(is);
                                            }
                                            EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
                                            meta.addEnchant(ench, level, false);
                                            book.setItemMeta(meta);
                                            // addItem returns whatever did not fit, and those
                                            // leftovers are dropped at the player's location
                                            // rather than discarded.
                                            for (ItemStack left : player.getInventory().addItem(book).values()) {
                                                player.getWorld().dropItem(player.getLocation(), left);
                                            }
                                            player.sendMessage(ChatColor.AQUA + "Unenchanted " + ChatColor.RED + getName(ench) + ChatColor.AQUA);
                                            break;
                                        }
                                    }
                                } else {
                                    player.sendMessage(ChatColor.RED + "You don't have that enchantment");
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "That enchantment doesn't exist");
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + "You need at least " + xp + " levels of exp to unenchant!");
                        }
                    } else {
                        player.sendMessage(ChatColor.RED + "You need a book to unenchant to");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "Your hand is empty!");
                }
            } else {
                player.sendMessage(ChatColor.RED + "Too many arguments");
            }
        }
        // Non-player senders get no reply at all.
        return true;
    }

    /**
     * Scans the alias map for the key whose enchantment equals the argument and capitalises only
     * its first letter, so fireaspect becomes Fireaspect; it returns null when the enchantment has
     * no alias entry.
     */
    private String getName(Enchantment ench) {
        for (String s : enchants.keySet()) {
            if (enchants.get(s).equals(ench)) {
                String name = s.toUpperCase();
                return String.valueOf(name.charAt(0)) + name.substring(1).toLowerCase();
            }
        }
        return null;
    }
    
}
