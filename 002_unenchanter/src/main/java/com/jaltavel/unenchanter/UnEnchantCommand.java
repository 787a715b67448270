/*
 * Handles /unenchant for players: it moves one named enchantment off the held item onto a new
 * enchanted book, charging five experience levels and one plain book. Checks run in a fixed order,
 * and each failed check sends a red message. The command always returns true, so Bukkit never
 * prints its own usage text.
 */
package com.jaltavel.unenchanter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class UnEnchantCommand implements CommandExecutor
{
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    // Senders that are not players, such as the console, get no reply.
    if(sender instanceof Player)
    {
      Player player = (Player)sender;
      if(args.length == 0)
        player.sendMessage(ChatColor.RED + "Usage: /unenchant (enchantment)");
      else if(args.length == 1)
      {
        if(player.getItemInHand().getType() != Material.AIR)
        {
          if(player.getInventory().contains(Material.BOOK))
          {
            if(player.getLevel() >= 5)
            {
              // The argument is upper-cased before lookup, so "sharpness" and "SHARPNESS" resolve
              // alike, and an unknown name gives null.
              Enchantment ench = Enchantment.getByName(args[0].toUpperCase());
              if(ench != null)
              {
                if(player.getItemInHand().containsEnchantment(ench))
                {
                  // The five-level check above guarantees the new level is never negative.
                  player.setLevel(player.getLevel() - 5);
                  // The level is read before removal, because afterwards the item no longer
                  // reports it.
                  int level = player.getItemInHand().getEnchantmentLevel(ench);
                  player.getItemInHand().removeEnchantment(ench);
                  ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
                  for(ItemStack is : player.getInventory().getContents())
                  {
                    if(is != null)
                    {
                      if(is.getType().equals(Material.BOOK))
                      {
                        // A stack of three books drops to two, while a single book is removed as a
                        // whole item.
                        if(is.getAmount() > 1)
                          is.setAmount(is.getAmount() - 1);
                        else
                          player.getInventory().removeItem(is);
                        // Bukkit gives enchanted books an EnchantmentStorageMeta, so the cast
                        // holds for this item type.
                        EnchantmentStorageMeta meta = (EnchantmentStorageMeta)book.getItemMeta();
                        meta.addEnchant(ench, level, false);
                        book.setItemMeta(meta);
                        // addItem returns the stacks that did not fit, and those are dropped at
                        // the player's location so the book is not lost.
                        for(ItemStack left : player.getInventory().addItem(book).values())
                          player.getWorld().dropItem(player.getLocation(), left);
                        // A name like DAMAGE_ALL becomes Damage_all, keeping the first letter and
                        // lower-casing the rest.
                        String name = ench.getName().charAt(0) + ench.getName().substring(1).toLowerCase();
                        player.sendMessage(ChatColor.AQUA + "Unenchanted " + ChatColor.RED + name + ChatColor.AQUA);
                        // Only one book is consumed per unenchant
                        break;
                      }
                    }
                  }
                }
                else
                  player.sendMessage(ChatColor.RED + "You don't have that enchantment");
              }
              else
                player.sendMessage(ChatColor.RED + "That enchantment doesn't exist");
            }
            else
              player.sendMessage(ChatColor.RED + "You need at least 5 levels of exp to unenchant!");
          }
          else
            player.sendMessage(ChatColor.RED + "You need a book to unenchant to");
        }
        else
          player.sendMessage(ChatColor.RED + "Your hand is empty!");
      }
      else {
        player.sendMessage(ChatColor.RED + "Too many arguments");
      }
    }
    return true;
  }
}
