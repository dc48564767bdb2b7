/*
 * Turns config.yml messages into chat text by replacing each & with the section sign that
 * Minecraft uses for color codes, so &7 becomes §7.
 */
package de.Jalnono.Bahn.Main;

import org.bukkit.plugin.Plugin;

public class Config {
	
	/**
	 * Read once, when Config is first used, so JalnonoBahn.onEnable must have set instance before
	 * any Config method runs.
	 */
	static Plugin plugin = JalnonoBahn.instance;
	
	public static String prefix(){
		return plugin.getConfig().getString("prefix").replaceAll("&", "\u00a7");
	}
	
	/**
	 * Each key gets a default in JalnonoBahn.initConfig, which writes it into config.yml, so
	 * getString finds a value unless the key is later removed from the file.
	 */
	public static String noperms(){
		return plugin.getConfig().getString("messages.keine Rechte").replaceAll("&", "\u00a7");
	}
	public static String wanderhalten(){
		return plugin.getConfig().getString("messages.Wand item erhalten").replaceAll("&", "\u00a7");
	}
	public static String LinieRouteZahlen(){
		return plugin.getConfig().getString("messages.Linie und Route mussen Zahlen sein, ggf existieren").replaceAll("&", "\u00a7");
	}
	public static String Linieentfernt(){
		return plugin.getConfig().getString("messages.Linie entfernt").replaceAll("&", "\u00a7");
	}
	public static String Linieerstellt(){
		return plugin.getConfig().getString("messages.Linie erstellt").replaceAll("&", "\u00a7");
	}
	public static String Bahnerstellt(){
		return plugin.getConfig().getString("messages.Bahn erstellt").replaceAll("&", "\u00a7");
	}
	public static String Title1(){
		return plugin.getConfig().getString("title.Nachste Haltestelle").replaceAll("&","\u00a7");
	}
	public static String Title2(){
		return plugin.getConfig().getString("title.Farbe zweite Zeile").replaceAll("&","\u00a7");
	}
	public static String falschdefiniert(){
		return plugin.getConfig().getString("messages.Linie nicht definiert").replaceAll("&","\u00a7");
	}
	
}
