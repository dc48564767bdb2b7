/*
 * Stores and reads train line data in the Linie.yml configuration held by JalnonoBahn, under paths
 * of the form Linie.<line>.<route>.<key>. A route can carry an end stop name, a two-corner portal
 * box, a train position and an end position. Each is written by its own method and saved to disk
 * at once. Portals are also listed under Portale as "line/route" strings; addPortal skips
 * duplicates and getPortallist hands the list out. The getters rebuild Locations from the stored
 * values, the portal corners as whole block numbers and the train and end positions exactly.
 */
package de.Jalnono.Bahn.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Linie {
	
	/**
	 * Overwrites any earlier end stop for the same line and route and leaves the route's location
	 * keys unchanged.
	 */
	public static void addLinie(Player p,int Linie1, int Route,String endhaltestelle){
		JalnonoBahn.Linie.set("Linie" + "."+ Linie1+ "."+ Route+ "."+ "Enthaltestelle", endhaltestelle);
		JalnonoBahn.saveLinieFile();

	}
	

	public static void removeLinie(Player p,int Linie1, int Route) {
		// Replaces the whole Linie.<line>.<route> section, including the end stop and all
		// locations, with a string value.
		JalnonoBahn.Linie.set("Linie"+ "." +Linie1+"." + Route, " ");
		// The Portale entry is removed too. A line or route that never existed passes through
		// without error.
		removePortal(Linie1,Route);
		JalnonoBahn.saveLinieFile();
	}
	
public static void createbahn1(Location loc1, Location loc2, int Linie1,
			int Route) {
		// As the create command passes them, loc1 and loc2 are block locations from wand clicks,
		// so their coordinates are whole numbers.
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc1World"
		, loc1.getWorld().getName());
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc1x"
				, loc1.getX());
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc1y", loc1.getY());
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc1z", loc1.getZ());
		
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc2World"
				, loc2.getWorld().getName());
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc2x"
				, loc2.getX());
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc2y", loc2.getY());
		JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Loc2z", loc2.getZ());
		// Registering the route under Portale is what makes it appear in getPortallist.
		addPortal(Linie1,Route);
		JalnonoBahn.saveLinieFile();
		}

public static void createbahn2(Location loc, int Linie1, int Route) {
	// Stores the player's exact position, including fractions, pitch and yaw, as the train
	// position.
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".BahnWorld",loc.getWorld().getName());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Bahnx",loc.getX());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Bahny",loc.getY());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Bahnz",loc.getZ());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Bahnpitch",loc.getPitch());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Bahnyaw",loc.getYaw());
	
	JalnonoBahn.saveLinieFile();
	}

public static void createbahn3(Location loc, int Linie1, int Route) {
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".EndeWorld",loc.getWorld().getName());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Endex",loc.getX());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Endey",loc.getY());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Endez",loc.getZ());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Endepitch",loc.getPitch());
	JalnonoBahn.Linie.set("Linie" + "." + Linie1 + "." + Route + ".Endeyaw",loc.getYaw());
	
	JalnonoBahn.saveLinieFile();
	}

/**
 * Reads the stored position with its fractions, yaw and pitch as floats. The Location constructor
 * takes yaw before pitch, which matches the order read here.
 */
public static Location TeleportierenBahn(int Linie1, int Route){
	return new Location(Bukkit.getWorld(JalnonoBahn.Linie.getString("Linie"+"."+Linie1+"."+Route+".BahnWorld")),
			JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Bahnx"),
			JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Bahny"),
			JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Bahnz"),
			(float) JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Bahnyaw"),
			(float) JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Bahnpitch"));
}

/**
 * Same rebuild as TeleportierenBahn, from the Ende keys written by createbahn3.
 */
public static Location TeleportierenEnde(int Linie1, int Route){
	return new Location(Bukkit.getWorld(JalnonoBahn.Linie.getString("Linie"+"."+Linie1+"."+Route+".EndeWorld")),
			JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Endex"),
			JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Endey"),
			JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Endez"),
			(float) JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Endeyaw"),
			(float) JalnonoBahn.Linie.getDouble("Linie"+"."+Linie1+"."+Route+".Endepitch"));
}
public static void addPortal(int Linie1, int Route) {
	
	try{
	
		List<String> list = JalnonoBahn.Linie.getStringList("Portale");
		
		String portal = Linie1 + "/" + Route;
	
		// A route already listed is not added again, so creating its portal twice keeps a single
		// entry.
		if(!list.contains(portal)){
			list.add(portal);
			JalnonoBahn.Linie.set("Portale", list);
		}
	
	}catch (Exception f){
	
		// Fallback that starts a fresh list holding only this portal.
		List<String> list = new ArrayList<String>();
		String portal = Linie1 + "/" + Route;
		list.add(portal);
		JalnonoBahn.Linie.set("Portale", list);
	}
	JalnonoBahn.saveLinieFile();
}

public static void removePortal(int Linie1,int Route){
	List<String> list = JalnonoBahn.Linie.getStringList("Portale");
	String portal = Linie1 + "/" + Route;
	
	// List.remove(Object) drops the first equal entry, and addPortal adds at most one per route.
	if(list.contains(portal)){
		list.remove(portal);
		JalnonoBahn.Linie.set("Portale", list);
	}
	JalnonoBahn.saveLinieFile();
}

public static Location getPortal1(int Linie1, int Route){
	
	
	// Returns the left-click corner. The world is looked up by its stored name, and
	// Bukkit.getWorld gives null for a world that is not loaded.
	World world = Bukkit.getWorld(JalnonoBahn.Linie.getString("Linie" + "." + Linie1 + "." + Route + ".Loc1World"));
	int loc1x = JalnonoBahn.Linie.getInt("Linie"+"."+Linie1+"."+Route+".Loc1x");
	int loc1y = JalnonoBahn.Linie.getInt("Linie"+"."+Linie1+"."+Route+".Loc1y");
	int loc1z = JalnonoBahn.Linie.getInt("Linie"+"."+Linie1+"."+Route+".Loc1z");
	
	return new Location(world,loc1x,loc1y,loc1z);
	}
	public static Location getPortal2( int Linie1, int Route){
		
		
		// The right-click corner, read the same way as getPortal1 from the Loc2 keys.
		World world = Bukkit.getWorld(JalnonoBahn.Linie.getString("Linie" + "." + Linie1 + "." + Route + ".Loc2World"));
		
		int loc2x = JalnonoBahn.Linie.getInt("Linie"+"."+Linie1+"."+Route+".Loc2x");
		int loc2y = JalnonoBahn.Linie.getInt("Linie"+"."+Linie1+"."+Route+".Loc2y");
		int loc2z = JalnonoBahn.Linie.getInt("Linie"+"."+Linie1+"."+Route+".Loc2z");
		
		return new Location(world, loc2x, loc2y, loc2z);
		
	
}
	
	public static List<String> getPortallist(){
		// Entries are "line/route" strings in the order they were added.
		return JalnonoBahn.Linie.getStringList("Portale");
	}
public static String getEndhaltestelle(int linie,int route){
	// Returns null when no end stop has been set with addLinie.
	return JalnonoBahn.Linie.getString("Linie" + "." + linie + "." + route + "."+  "Enthaltestelle");
}

}
