package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

/** Stand-in for Bukkit's item meta of an enchanted book: the enchantments it holds. */
public class EnchantmentStorageMeta {
    public final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public void addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // Levels are never capped, whatever the flag.
        enchantments.put(ench, level);
    }
}
