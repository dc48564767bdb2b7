// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

/** Runs each task once its delay in ticks has passed; tasks due on the same tick in the order scheduled. */
public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	private long currentTick;
	private int lastId;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		long due = currentTick + Math.max(delay, 1);
		if (!tasks.containsKey(due)) {
			tasks.put(due, new ArrayList<Runnable>());
		}
		tasks.get(due).add(task);
		return ++lastId;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			while (!tasks.isEmpty() && tasks.firstKey() <= currentTick) {
				for (Runnable task : tasks.pollFirstEntry().getValue()) {
					task.run();
				}
			}
		}
	}
}
