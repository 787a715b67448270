package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

/** Stand-in for Bukkit's player inventory: 36 slots, the first of them the hand. */
public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public boolean contains(Material material) {
        for (ItemStack item : contents) {
            if (item != null && item.getType() == material) {
                return true;
            }
        }
        return false;
    }

    /** The live slots: a change to a stack here changes the inventory. */
    public ItemStack[] getContents() {
        return contents;
    }

    public void remove(ItemStack item) {
        for (int i = 0; i < contents.length; i++) {
            if (item.equals(contents[i])) {
                contents[i] = null;
            }
        }
    }

    /** Puts each stack in the first empty slot; returns those that found none, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) {
                leftover.put(i, items[i]);
            } else {
                contents[slot] = items[i];
            }
        }
        return leftover;
    }
}
