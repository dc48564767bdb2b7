/*
 * Starts the plugin: on enable it records itself in a static field, writes default messages into
 * config.yml, and registers the event listener and the JalnonoBahn command executor. It also holds
 * Linie.yml as a static configuration that Linie edits. saveLinieFile writes that configuration on
 * enable, after each change and on disable.
 */
package de.Jalnono.Bahn.Main;

import de.Jalnono.Bahn.Commands.Bahn;
import de.Jalnono.Bahn.Events.Events;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JalnonoBahn extends JavaPlugin {
	
/**
 * Static handle used by Config and by the reload subcommand.
 */
public static Plugin instance;
	
	
	@Override
	public void onEnable(){
		
		instance= this;
		System.out.println("[JalnonoBahn] erfolgreich geladen.");
		
		initConfig();
		
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new Events(), instance);
		// getCommand returns null unless the command is declared in the plugin description file.
		getCommand("JalnonoBahn").setExecutor(new Bahn());
		
	saveLinieFile();
	}
	@Override
	public void onDisable(){
		
		saveLinieFile();
		System.out.println("[JalnonoBahn] erfolgreich beendet.");
		
	}
	
	private void initConfig(){
		
		// Reads config.yml from disk first, so values already there win over the defaults below.
		reloadConfig();
		
		getConfig().addDefault("prefix", "&7[&2MinoriaBahn&7]");
		getConfig().addDefault("messages.keine Rechte", "&4Dazu hast Du keine Rechte!");
		getConfig().addDefault("messages.Wand item erhalten", "&6Du hast das Wand-Item erhalten!");
		getConfig().addDefault("messages.Linie und Route mussen Zahlen sein, ggf existieren", "&cLinie und Route müssen Zahlen sein und existieren");
		getConfig().addDefault("messages.Linie entfernt", "&cDie Linie wurde erfolgreich entfernt!");
		getConfig().addDefault("messages.Linie erstellt", "&2Die Linie wurde erfolgreich erstellt!");
		getConfig().addDefault("messages.Bahn erstellt", "&2Die Bahn wurde erfolgreich definiert!");
		getConfig().addDefault("messages.Linie nicht definiert","&c&lDie Linie wurde nicht richtig definiert. Bitte wende dich an einen Admin!");
		getConfig().addDefault("messages.Bahn eingestiegen", "&eDu bist in der Linie &c&l%linie% &enach &c&l%endhaltestelle% &eeingestiegen!");
		getConfig().addDefault("title.Nachste Haltestelle", "&eNächste Haltestelle:");
		getConfig().addDefault("title.Farbe zweite Zeile","&c&l");
		
		// copyDefaults with saveConfig writes any missing key into config.yml and keeps existing
		// values. Dotted keys become nested sections, so "messages.Linie entfernt" sits under
		// messages.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	
	}

	/**
	 * Loaded when the class is initialized, before onEnable. The path is relative to the server's
	 * working directory, and a missing file yields an empty configuration.
	 */
	public static File Liniefile = new File("plugins/JalnonoBahn","Linie.yml");
	public static FileConfiguration Linie = YamlConfiguration.loadConfiguration(Liniefile);

	public static void saveLinieFile(){
		try{
			// An IOException is only printed. The in-memory data is kept, so the next call writes
			// it again.
			Linie.save(Liniefile);
		}catch (IOException e){
			e.printStackTrace();
		}
	}
	

	
	
}
