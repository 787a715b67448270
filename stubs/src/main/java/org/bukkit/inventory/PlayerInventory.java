package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

/** Stand-in for Bukkit's player inventory: 36 slots, the first of them the hand. */
public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public boolean contains(Material material) {
        return Arrays.stream(contents).anyMatch(item -> item != null && item.getType() == material);
    }

    /** The live slots: a change to a stack here changes the inventory. */
    public ItemStack[] getContents() {
        return contents;
    }

    /** Takes the stack's amount from the first stacks like it. */
    public void removeItem(ItemStack item) {
        int left = item.getAmount();
        for (int i = 0; i < contents.length && left > 0; i++) {
            ItemStack slot = contents[i];
            if (slot != null && slot.getType() == item.getType() && slot.getEnchantments().equals(item.getEnchantments())) {
                int taken = Math.min(left, slot.getAmount());
                left -= taken;
                slot.setAmount(slot.getAmount() - taken);
                contents[i] = slot.getAmount() == 0 ? null : slot;
            }
        }
    }

    /** Puts each stack in the first empty slot; returns those left over. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Only empty slots are used, and Bukkit first fills similar stacks.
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
