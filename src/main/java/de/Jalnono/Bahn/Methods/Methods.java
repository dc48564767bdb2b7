/*
 * Checks a player's position against every configured portal and starts a ride through Fahrt for
 * each portal box that contains the player.
 */
package de.Jalnono.Bahn.Methods;

import de.Jalnono.Bahn.Main.Linie;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Methods {

	public static void checkregion(Player p){
		
		Location loc = p.getLocation();
		
		List<String> portale = Linie.getPortallist();
		
		
		for(String portal : portale){
			
			String portalraw[] = portal.split("/");
			
			int linie = Integer.parseInt(portalraw[0]);
			int Route = Integer.parseInt(portalraw[1]);
			
			Location loc1 = Linie.getPortal1(linie, Route);
			Location loc2 = Linie.getPortal2(linie, Route);
			
			// Every matching portal triggers, so overlapping portals start several rides.
			if(playerinregion(loc, loc1, loc2)==true){
				Fahrt.fahren(p, linie, Route);
			}
			
		}

		
		
	}
	
	// true if loc lies in the world of loc1 and loc2 and inside the box they span, in either corner
	// order
	public static boolean playerinregion(Location loc, Location loc1, Location loc2) {
		
		double[] x = {loc1.getX(),loc2.getX()};
		double[] y = {loc1.getY(),loc2.getY()};
		double[] z = {loc1.getZ(),loc2.getZ()};
		
		// & binds tighter than |, so each axis tests x0<=v<=x1 or x1<=v<=x0 with inclusive edges;
		// corners x=10 and x=4 accept v=7.
		boolean xbool = (x[0]<=loc.getX()&loc.getX()<=x[1]|x[1]<=loc.getX()&loc.getX()<=x[0]);
		boolean ybool = (y[0]<=loc.getY()&loc.getY()<=y[1]|y[1]<=loc.getY()&loc.getY()<=y[0]);
		boolean zbool = (z[0]<=loc.getZ()&loc.getZ()<=z[1]|z[1]<=loc.getZ()&loc.getZ()<=z[0]);
		
		return loc.getWorld().equals(loc1.getWorld())&loc.getWorld().equals(loc2.getWorld())&xbool&ybool&zbool;
	}
	
}
