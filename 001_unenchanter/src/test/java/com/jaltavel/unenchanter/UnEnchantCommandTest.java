/*
 * Tests the unenchant command through the stub server. setUp enables the plug-in with its data
 * folder inside a temporary folder. It gives an operator at level 10 a sword with Sharpness 4 and
 * Unbreaking 3 in the hand slot, plus two books in slot 1. Each test dispatches command lines,
 * then checks the replies, the level left and where the enchantments end up.
 */
package com.jaltavel.unenchanter;

import static org.bukkit.ChatColor.AQUA;
import static org.bukkit.ChatColor.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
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
    /**
     * The live slot array: tests read new books from it and empty a slot by writing null into it.
     */
    ItemStack[] contents = player.getInventory().getContents();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(getClass().getClassLoader(), plugins.getRoot());
        player.setOp(true);
        player.setLevel(10);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 4);
        sword.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
        books.setAmount(2);
        player.getInventory().addItem(sword, books);
    }

    /**
     * Clears earlier messages so that only this command's replies are compared, in order.
     */
    private void run(String command, String... replies) {
        player.messages.clear();
        server.dispatchCommand(player, command);
        assertEquals(Arrays.asList(replies), player.messages);
    }

    /**
     * A refusal must charge nothing and move nothing, so the level is unchanged, Sharpness 4 stays
     * on the sword and both books remain.
     */
    private void assertRefused(String command, String... replies) {
        int level = player.getLevel();
        run(command, replies);
        assertEquals(level, player.getLevel());
        assertEquals(4, sword.getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        assertEquals(2, books.getAmount());
    }

    @Test
    public void movesEnchantmentOntoBookForConfiguredCost() {
        // Level 10 minus the cost of 5 leaves 5, one of the two books is used, and the enchanted
        // book goes to slot 2, the first empty slot.
        run("unenchant sharpness", AQUA + "Unenchanted " + RED + "Sharpness" + AQUA);
        assertEquals(5, player.getLevel());
        assertEquals(1, books.getAmount());
        assertEquals(4, contents[2].getEnchantmentLevel(Enchantment.DAMAGE_ALL));
        // Using the last book empties slot 1, so the second enchanted book lands there, and level
        // 5 minus 5 leaves 0.
        run("unenchant DURABILITY", AQUA + "Unenchanted " + RED + "Unbreaking" + AQUA);
        assertEquals(0, player.getLevel());
        assertFalse(player.getInventory().contains(Material.BOOK));
        assertEquals(Material.ENCHANTED_BOOK, contents[1].getType());
        assertEquals(3, contents[1].getEnchantmentLevel(Enchantment.DURABILITY));
        assertTrue(sword.getEnchantments().isEmpty());
    }

    @Test
    public void chargesExpLevelCostOfDataFolderConfig() throws Exception {
        // Files.write makes no folders, so this needs the Unenchanter folder left by setUp's
        // server; the new server then reads a cost of 8, refusing at level 7 and leaving 1 from 9.
        Files.write(new File(plugins.getRoot(), "Unenchanter/config.yml").toPath(), "Exp-Level-Cost: 8".getBytes());
        server = new StubServer(getClass().getClassLoader(), plugins.getRoot());
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ARTHROPODS, 2);
        player.setLevel(7);
        assertRefused("unenchant baneofarthropods", RED + "You need at least 8 levels of exp to unenchant!");
        player.setLevel(9);
        run("unenchant baneofarthropods", AQUA + "Unenchanted " + RED + "Baneofarthropods" + AQUA);
        assertEquals(1, player.getLevel());
    }

    @Test
    public void dropsBookThatFullInventoryLeavesOver() {
        // With the hand and the books slot taken and slots 2 to 35 filled, no slot is free, so the
        // enchanted book must be dropped.
        Arrays.fill(contents, 2, 36, sword);
        server.dispatchCommand(player, "unenchant sharpness");
        assertEquals(4, player.getWorld().dropped.get(0).getEnchantmentLevel(Enchantment.DAMAGE_ALL));
    }

    @Test
    public void refusalsLeaveItemBooksAndLevels() {
        // The stub grants permissions to operators only; the usage line after the refusal is what
        // the stub command sends when the executor returns false.
        player.setOp(false);
        assertRefused("unenchant sharpness", RED + "You do not have permission for that command.", "/unenchant <enchantment>");
        player.setOp(true);
        assertRefused("unenchant", RED + "Usage: /unenchant (enchantment)");
        assertRefused("unenchant sharpness smite", RED + "Too many arguments");
        assertRefused("unenchant sharp", RED + "That enchantment doesn't exist");
        assertRefused("unenchant smite", RED + "You don't have that enchantment");
        player.setLevel(4);
        assertRefused("unenchant sharpness", RED + "You need at least 5 levels of exp to unenchant!");
        // At level 4 with no book the book refusal is sent, and with the hand also emptied the
        // hand refusal is sent, so the hand is checked before the book and the book before the
        // level.
        contents[1] = null;
        assertRefused("unenchant sharpness", RED + "You need a book to unenchant to");
        contents[0] = null;
        assertRefused("unenchant sharpness", RED + "Your hand is empty!");
    }
}
