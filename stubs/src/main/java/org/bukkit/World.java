package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's world: keeps the stacks dropped in it. */
public class World {
    public final List<ItemStack> dropped = new ArrayList<>();

    /**
     * Returns nothing, unlike Bukkit's, which gives the Item.
     */
    public void dropItem(Location location, ItemStack item) {
        dropped.add(item);
    }
}
