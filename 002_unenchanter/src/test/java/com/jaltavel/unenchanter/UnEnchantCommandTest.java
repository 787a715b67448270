/*
 * Tests the unenchant command through the stub server with a player at level 7 who is never made
 * an operator. The player holds a sword with Unbreaking 3 in the hand slot and two books in slot
 * 1. The command is expected to run for this non-operator, charging 5 levels and one book.
 */
package com.jaltavel.unenchanter;

import static org.bukkit.ChatColor.AQUA;
import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.StubServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnEnchantCommandTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    Player player = new Player();
    ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
    ItemStack books = new ItemStack(Material.BOOK);
    ItemStack[] contents = player.getInventory().getContents();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(getClass().getClassLoader(), plugins.getRoot());
        player.setLevel(7);
        sword.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
        books.setAmount(2);
        player.getInventory().addItem(sword, books);
    }

    @Test
    public void movesEnchantmentOntoBookForFiveLevels() {
        // Level 7 minus 5 leaves 2, and the enchanted book takes slot 2, the first empty slot.
        server.dispatchCommand(player, "unenchant durability");
        assertEquals(Arrays.asList(AQUA + "Unenchanted " + RED + "Durability" + AQUA), player.messages);
        assertEquals(2, player.getLevel());
        assertFalse(sword.containsEnchantment(Enchantment.DURABILITY));
        assertEquals(1, books.getAmount());
        assertEquals(Material.ENCHANTED_BOOK, contents[2].getType());
        assertEquals(3, contents[2].getEnchantmentLevel(Enchantment.DURABILITY));
    }

    /**
     * A refusal sends exactly one red line and leaves the level, the sword's Unbreaking 3 and both
     * books as they were.
     */
    private void assertRefused(String command, String reply) {
        int level = player.getLevel();
        player.messages.clear();
        server.dispatchCommand(player, command);
        assertEquals(Arrays.asList(RED + reply), player.messages);
        assertEquals(level, player.getLevel());
        assertEquals(3, sword.getEnchantmentLevel(Enchantment.DURABILITY));
        assertEquals(2, books.getAmount());
    }

    @Test
    public void dropsBookThatFullInventoryLeavesOver() {
        Arrays.fill(contents, 2, 36, sword);
        server.dispatchCommand(player, "unenchant durability");
        assertEquals(3, player.getWorld().dropped.get(0).getEnchantmentLevel(Enchantment.DURABILITY));
    }

    @Test
    public void refusalsLeaveItemBooksAndLevels() {
        assertRefused("unenchant", "Usage: /unenchant (enchantment)");
        assertRefused("unenchant DURABILITY smite", "Too many arguments");
        // Names are matched as constant names, so unbreaking is refused even though that
        // enchantment is on the sword, while durability in either case runs.
        assertRefused("unenchant unbreaking", "That enchantment doesn't exist");
        assertRefused("unenchant DAMAGE_ALL", "You don't have that enchantment");
        player.setLevel(4);
        assertRefused("unenchant DURABILITY", "You need at least 5 levels of exp to unenchant!");
        // At level 4 with no book the book refusal is sent, and with the hand also emptied the
        // hand refusal is sent, so the hand is checked before the book and the book before the
        // level.
        contents[1] = null;
        assertRefused("unenchant DURABILITY", "You need a book to unenchant to");
        contents[0] = null;
        assertRefused("unenchant DURABILITY", "Your hand is empty!");
    }
}
