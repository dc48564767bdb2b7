// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
