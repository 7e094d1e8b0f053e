/*
 * Handles the booster command for players with the server.booster permission: it prints the
 * player's booster token count from the plugin config and opens a 27-slot chest menu. The menu's
 * three middle-row items stand for the fly, break and item-duplication boosters. Before the menu
 * opens, the player's name goes into the shared static list in. The Gui and Settings click
 * listeners check that list to recognise the menu and remove the name when they close it. Token
 * counts live under Booster.Anzahl.<player name> and are only read here.
 */
package server.admin.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_Booster implements CommandExecutor {
	public static String cmd_booster = "booster";
	/**
	 * Names of players with an open booster menu; each /booster run appends one entry even if the
	 * name is already present, and each listener removal drops one occurrence.
	 */
	public static ArrayList<String> in = new ArrayList<String>();
	/**
	 * Captured once when the class is loaded, so Main.getPlugin() must already return the plugin
	 * by then.
	 */
	public static FileConfiguration config = Main.getPlugin().getConfig();
	
	
	 @Override
	    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	        if (sender instanceof Player) {
	            Player player = (Player) sender;

	            if (cmd.getName().equalsIgnoreCase(cmd_booster)) {
	            	if (player.hasPermission("server.booster")) {
	            		if (args.length == 0) {
	            			ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE);
	            			ItemMeta metapane = pane.getItemMeta();
	            			metapane.setDisplayName("§a---");
	            			pane.setItemMeta(metapane);
	            			
	            			ItemStack fly = new ItemStack(Material.FEATHER);
	            			ItemMeta metafly = fly.getItemMeta();
	            			metafly.setDisplayName("§6Flybooster");
	            			fly.setItemMeta(metafly);
	            			
	            			ItemStack breakb = new ItemStack(Material.GOLD_PICKAXE);
	            			ItemMeta metabreakb = breakb.getItemMeta();
	            			metabreakb.setDisplayName("§6Breakbooster");
	            			breakb.setItemMeta(metabreakb);
	            			
	            			ItemStack more = new ItemStack(Material.APPLE);
	            			ItemMeta metamore = more.getItemMeta();
	            			metamore.setDisplayName("§6Itemduplikator");
	            			more.setItemMeta(metamore);
	            			
	            			Inventory inv = Bukkit.createInventory(null, 27, "§c§lBooster");
	            			
	            			// A player with no stored entry reads as 0, since getInt falls back to
	            			// 0 for a missing path.
	            			int wert = config.getInt("Booster.Anzahl." + player.getName());
	            			String result = Integer.toString(wert);
	            			
	            			player.sendMessage(" ");
	            			player.sendMessage(" ");
	            			player.sendMessage("§b+++++++++++++++++++++++++++++++++ ");
	            			player.sendMessage("§c§lBoostertokens:");
	            			player.sendMessage("§6" + result);
	            			player.sendMessage(" ");
	            			player.sendMessage("§b+++++++++++++++++++++++++++++++++ ");
	            			player.sendMessage(" ");
	            			player.sendMessage(" ");
	            			
	            			// Fill all 27 slots (0 to 26) with the pane first, so the three
	            			// booster items below overwrite slots 10, 13 and 16, the second, fifth
	            			// and eighth places of the middle row.
	            			for (int i = 0; i <= 26; i++) {
	            				inv.setItem(i, pane);
	            			}
	            			inv.setItem(10, fly);
	            			inv.setItem(13, breakb);
	            			inv.setItem(16, more);
	            			// Registered before opening so the click listeners already see the
	            			// player when the first click arrives.
	            			in.add(player.getName());
	            			player.openInventory(inv);
	            			player.updateInventory();
	            		} else {
	            			player.sendMessage("§cNutze: §6/booster");
	            		}
	            	} else {
            			player.sendMessage("§cDafür hast du keine Berechtigung!");
            		}
	            	return true;
	            }
	        }
		
		return false;
	}
}
