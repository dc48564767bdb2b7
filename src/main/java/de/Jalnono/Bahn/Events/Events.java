/*
 * Tracks wand selections and forwards player movement to a region check. Clicking a block with a
 * wooden spade stores its location per player, in markl for a left click and in markr for a right
 * click, and the create command later reads these maps. Each move of a player not in Fahrt.list
 * goes to Methods.checkregion.
 */
package de.Jalnono.Bahn.Events;

import de.Jalnono.Bahn.Main.Config;
import de.Jalnono.Bahn.Methods.Fahrt;
import de.Jalnono.Bahn.Methods.Methods;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener{
	
	/**
	 * Keyed by Player and shared statically with the create command. An entry stays until that
	 * player clicks again, which replaces it.
	 */
	public static Map<Player,Location> markr = new HashMap<Player,Location>();
	public static Map<Player,Location> markl = new HashMap<Player,Location>();
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		if(Fahrt.list.contains(e.getPlayer())){
			return;
		}else{
			Methods.checkregion(e.getPlayer());
		}
		
	}
	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e){
		// Only the material is checked, so any wooden spade works. Block actions ensure
		// getClickedBlock is non-null.
		if((e.getAction() == Action.LEFT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_BLOCK) && e.getItem() != null && e.getItem().getType() == Material.WOOD_SPADE){
			Player p = e.getPlayer();
			Block b =e.getClickedBlock();
			
			if(!p.hasPermission("JalnonoBahn.sel.create")){
				return;
			}
			
			if(e.getAction() == Action.LEFT_CLICK_BLOCK){
				markl.put(p,b.getLocation());
				
				p.sendMessage(Config.prefix() + " \u00a7c\u00a7l1. Position \u00a7egesetzt");
				// Cancelling keeps the click from acting on the block as it normally would.
				e.setCancelled(true);
				
			}else{
				markr.put(p, b.getLocation());
				p.sendMessage(Config.prefix() + " \u00a7c\u00a7l2. Position \u00a7egesetzt");
				e.setCancelled(true);
				}
			
			}
		
		
	
		
		}
	}
