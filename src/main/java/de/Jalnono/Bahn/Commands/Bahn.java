/*
 * Handles the /JalnonoBahn admin command, choosing a subcommand first by the number of arguments
 * and then by the first word, with a separate permission for each. The reload and wand subcommands
 * act at once. The addLine, removeLine and create subcommands hand parsed line and route numbers
 * to Linie, which writes them to Linie.yml. Create with type 1 reads the two block positions that
 * Events stored for this player from wand clicks, so those clicks must come first.
 */
package de.Jalnono.Bahn.Commands;

import de.Jalnono.Bahn.Events.Events;
import de.Jalnono.Bahn.Main.Config;
import de.Jalnono.Bahn.Main.Linie;
import de.Jalnono.Bahn.Main.JalnonoBahn;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Bahn implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// The console and command blocks are no players, and every subcommand answers a player.
		if(!(sender instanceof Player)){
			sender.sendMessage(Config.prefix() + " \u00a7cNur Spieler k\u00f6nnen diesen Command nutzen!");
			return true;
		}
		Player p = (Player) sender;
		if(cmd.getName().equalsIgnoreCase("JalnonoBahn")){
			if(args.length==1){
				if(args[0].equalsIgnoreCase("reload")){
					if(p.hasPermission("JalnonoBahn.cmd.reload")){
						// reloadConfig rereads config.yml only, and Linie.yml stays as loaded.
						// The Config methods ask plugin.getConfig() on each call, so they read the
						// new values.
						JalnonoBahn.instance.reloadConfig();
						p.sendMessage(Config.prefix() + " \u00a7c\u00a7lConfig \u00a7ereloadet!");
					}else{
						p.sendMessage(Config.prefix()+ " " + Config.noperms());
					}
				}else if(args[0].equalsIgnoreCase("wand")){
					if(p.hasPermission("JalnonoBahn.cmd.wand")){
						// A plain wooden spade with no marking; Events checks only the material,
						// so any wooden spade makes selections.
						ItemStack wand = new ItemStack(Material.WOOD_SPADE);
						p.getInventory().addItem(wand);
						p.sendMessage(Config.prefix() + " " + Config.wanderhalten());
					}else{
						p.sendMessage(Config.prefix()+ " " + Config.noperms());
					}
				}
			}else if(args.length==3){
				if(args[0].equalsIgnoreCase("removeLine")){
					if(p.hasPermission("JalnonoBahn.cmd.deleteLine")){
						try{
							// args[1] is the line and args[2] the route. A non-numeric value
							// throws NumberFormatException before anything is changed and lands in
							// the catch, so the success message follows only a successful parse.
							Linie.removeLinie(p,Integer.parseInt(args[1]),Integer.parseInt(args[2]));
							p.sendMessage(Config.prefix() + " " + Config.Linieentfernt());
						}catch(Exception e){
							p.sendMessage(Config.prefix() + " " + Config.LinieRouteZahlen());
						}
					}else{
						p.sendMessage(Config.prefix()+ " " + Config.noperms());
					}
				}
				}else if(args.length==4){
					if(args[0].equalsIgnoreCase("addLine")){
						if(p.hasPermission("JalnonoBahn.cmd.addLine")){
							try{
								Linie.addLinie(p,Integer.parseInt(args[1]),Integer.parseInt(args[2]),args[3]);
								p.sendMessage(Config.prefix() + " " + Config.Linieerstellt());
							}catch(Exception e){
								p.sendMessage(Config.prefix() + " " + Config.LinieRouteZahlen());
							}
						}else{
							p.sendMessage(Config.prefix()+ " " + Config.noperms());
						}
					}else if(args[0].equalsIgnoreCase("create")){
						if(p.hasPermission("JalnonoBahn.cmd.create")){
							Location loc =p.getLocation();
							// These are the left-click and right-click wand positions. Either is
							// null if the player has not clicked yet, and createbahn1 then throws
							// inside the try, which gives the parameter error below.
							Location loc1 = Events.markl.get(p);
							Location loc2 = Events.markr.get(p);
							
							try{
								// 1 = portal from the wand selection, 2 = train position, 3 = end position
								if(Integer.parseInt(args[3])==1){
									Linie.createbahn1(loc1,loc2,Integer.parseInt(args[1]),Integer.parseInt(args[2]));
									p.sendMessage(Config.prefix() + " " + Config.Bahnerstellt());
								}else if(Integer.parseInt(args[3])==2){
									// Types 2 and 3 use the player's own position and facing, not
									// the wand selection, so the admin stands where the train or
									// end point should be.
									Linie.createbahn2(loc,Integer.parseInt(args[1]),Integer.parseInt(args[2]));
									p.sendMessage(Config.prefix() + " " + Config.Bahnerstellt());
								}else if(Integer.parseInt(args[3])==3){
									Linie.createbahn3(loc,Integer.parseInt(args[1]),Integer.parseInt(args[2]));
									p.sendMessage(Config.prefix()+" "+Config.Bahnerstellt());
								}else{
									p.sendMessage(Config.prefix()+ " "+"\u00a7c\u00a7lFehler in Parameter! Bitte pr\u00fcfe deinen Command nochmal!");
								}
								
								
								
							}catch(Exception e){
								p.sendMessage(Config.prefix()+ " "+"\u00a7c\u00a7lFehler in Parameter! Bitte pr\u00fcfe deinen Command nochmal!");
							}
						}else{
							p.sendMessage(Config.prefix()+ " " + Config.noperms());
						}
						}
					} else{
						// Reached for any argument count other than 1, 3 or 4. A handled count
						// with an unknown first word sends nothing at all.
						if (p.hasPermission("JalnonoBahn.cmd.help")){
			p.sendMessage(Config.prefix()+ " " + "\u00a7eVerwendung Admins: \u00a7c\u00a7l/MB addline \u00a7eoder \u00a7c\u00a7l/MB removeline \u00a7eoder \u00a7c\u00a7l/MB create \u00a7eoder \u00a7c\u00a7l/MB wand" +
				" \u00a7eoder \u00a7c\u00a7l/MB reload");
		
							}
						}
						
				}
			
			// Every path answers the player itself, so the host adds no usage text.
			return true;
		}
	}
