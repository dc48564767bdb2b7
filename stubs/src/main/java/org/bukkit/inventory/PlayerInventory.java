// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit.inventory;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class PlayerInventory {
	private final List<ItemStack> items = new ArrayList<ItemStack>();
	private final PrintStream out;

	public PlayerInventory(PrintStream out) {
		this.out = out;
	}

	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			items.add(item);
			out.println("item: " + item.getType());
		}
	}

	/** The first item stands in the hand; null when the inventory is empty. */
	public ItemStack getItemInMainHand() {
		return items.isEmpty() ? null : items.get(0);
	}
}
