package org.bukkit.enchantments;

import java.util.Arrays;

/** Stand-in for Bukkit's enchantments, known by their constant names. */
public enum Enchantment {
    PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_FALL, PROTECTION_EXPLOSIONS, OXYGEN,
    WATER_WORKER, THORNS, DEPTH_STRIDER, DURABILITY, DAMAGE_ALL, DAMAGE_UNDEAD, DAMAGE_ARTHROPODS,
    KNOCKBACK, FIRE_ASPECT, LOOT_BONUS_MOBS, DIG_SPEED, SILK_TOUCH, LOOT_BONUS_BLOCKS, ARROW_DAMAGE,
    ARROW_KNOCKBACK, ARROW_FIRE, ARROW_INFINITE, LUCK, LURE;

    public static Enchantment getByName(String name) {
        return Arrays.stream(values()).filter(ench -> ench.name().equals(name)).findFirst().orElse(null);
    }

    public String getName() {
        return name();
    }
}
