// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Prints all that reaches the player, one line each. An op holds every permission, others none. */
public class Player implements CommandSender {
	private final PrintStream out;
	private final PlayerInventory inventory;
	private Location location;
	private boolean op = true;

	public Player(Location location, PrintStream out) {
		this.location = location;
		this.out = out;
		this.inventory = new PlayerInventory(out);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String name) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Location getLocation() {
		return location;
	}

	/** The player walks there; no teleport is shown. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean teleport(Location target) {
		location = target;
		out.println("teleport: " + target);
		return true;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		out.println("sound: " + sound);
	}

	public void sendTitle(String title, String subtitle) {
		out.println("title: " + title + " / " + subtitle);
	}
}
