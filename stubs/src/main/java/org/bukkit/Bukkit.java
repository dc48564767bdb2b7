// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	/** A null name throws, an unknown one gives null. */
	public static World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return server.getWorld(name);
	}
}
