/*
 * Sends a player on a timed ride along one line and route: the boarding and end locations are
 * looked up, the player is teleported to boarding and messaged, sees the end stop as a title after
 * 180 ticks, and is moved to the end after 340 ticks.
 */
package de.Jalnono.Bahn.Methods;

import de.Jalnono.Bahn.Main.Config;
import de.Jalnono.Bahn.Main.Linie;
import de.Jalnono.Bahn.Main.JalnonoBahn;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Fahrt {
	
	static Plugin jalnonoBahn = JalnonoBahn.instance;

	public static List<Player> list = new ArrayList<Player>();
	
	@SuppressWarnings("deprecation")
	public static void fahren(final Player p, final int linie, final int Route) {
		
		Location bahn1 = null;
		Location ende = null;
		// If either lookup throws, the player only gets the misconfiguration message, and no
		// teleport or task follows.
		try {
			bahn1 = Linie.TeleportierenBahn(linie, Route);
			ende = Linie.TeleportierenEnde(linie, Route);
		} catch (Exception e) {
			p.sendMessage(Config.prefix()+" "+Config.falschdefiniert());
			return;
		}
	
		// The player is in list only while this teleport runs.
		list.add(p);
		p.playSound(p.getLocation(), Sound.ENTITY_MINECART_INSIDE, 1, 0.7F);
		p.teleport(bahn1);
		list.remove(p);
		
		// Turns '&' into the '§' color sign, then fills in the line, route and end-stop
		// placeholders.
		final String msg = JalnonoBahn.instance.getConfig().getString("messages.Bahn eingestiegen")
				.replaceAll("&", "§")
				.replaceAll("%linie%", Integer.toString(linie))
				.replaceAll("%route%", Integer.toString(Route))
				.replaceAll("%endhaltestelle%", Linie.getEndhaltestelle(linie, Route));
		
		p.sendMessage(Config.prefix()+" "+msg);
		
		
		jalnonoBahn.getServer().getScheduler().scheduleSyncDelayedTask(jalnonoBahn, new Runnable() {
			public void run() {
				p.sendTitle(Config.Title1(),Config.Title2()+Linie.getEndhaltestelle(linie, Route));
				p.playSound(p.getLocation(), Sound.ENTITY_MINECART_INSIDE, 1, 0.7F);
			}
		}, 180L);
		
		final Location ende1 = Linie.TeleportierenEnde(linie, Route);
		// Delays are server ticks, so at 20 per second arrival comes about 17 seconds after
		// boarding.
		jalnonoBahn.getServer().getScheduler().scheduleSyncDelayedTask(jalnonoBahn, new Runnable() {
			public void run() {
				p.teleport(ende1);
			}
		}, 340L);
		
	}
}
