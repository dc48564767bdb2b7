// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	World getWorld(String name);

	PluginCommand getPluginCommand(String name);
}
