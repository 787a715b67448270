/*
 * Registers the unenchant command's executor when the plugin is enabled.
 */
package com.jaltavel.unenchanter;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
  public void onEnable()
  {
    getCommand("unenchant").setExecutor(new UnEnchantCommand());
  }
}
