/*
 * On enable, saves the default config if absent and binds /unenchant to its handler.
 */
package com.jaltavel.unenchanter;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        this.getCommand("unenchant").setExecutor(new UnEnchantCommand(this));
    }
}
