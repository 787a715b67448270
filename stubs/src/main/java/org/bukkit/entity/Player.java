package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for Bukkit's player: keeps what it is told; permissions are granted to operators alone. */
public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final World world = new World();
    private int level;
    private boolean op;

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** The stack in the first slot, or air when the hand is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = inventory.getContents()[0];
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return world;
    }

    /**
     * Unlike Bukkit, this is an empty location and not the player's place.
     */
    public Location getLocation() {
        return new Location();
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
