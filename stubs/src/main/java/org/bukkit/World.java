// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
