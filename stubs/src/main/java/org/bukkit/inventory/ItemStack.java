package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

/** Stand-in for Bukkit's item stack: a type, an amount and enchantments with their levels. */
public class ItemStack {
    private final Material type;
    private int amount = 1;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    public void addUnsafeEnchantment(Enchantment ench, int level) {
        enchantments.put(ench, level);
    }

    public boolean containsEnchantment(Enchantment ench) {
        return enchantments.containsKey(ench);
    }

    public int getEnchantmentLevel(Enchantment ench) {
        return enchantments.getOrDefault(ench, 0);
    }

    public void removeEnchantment(Enchantment ench) {
        enchantments.remove(ench);
    }

    public EnchantmentStorageMeta getItemMeta() {
        EnchantmentStorageMeta meta = new EnchantmentStorageMeta();
        meta.enchantments.putAll(enchantments);
        return meta;
    }

    /**
     * A book meta's enchantments become this stack's own here, so getEnchantmentLevel reads them;
     * Bukkit keeps a book's stored enchantments apart from the stack's.
     */
    public void setItemMeta(EnchantmentStorageMeta meta) {
        enchantments.clear();
        enchantments.putAll(meta.enchantments);
    }
}
