/*
 * Sells booster tokens in pairs for economy money. The command opens a 27-slot shop whose centre
 * slot holds a compass labelled with twice Settings.Boostertokensbuy.Price. The click listener
 * finds the shop by its title, charges that pair price through Main.economy and adds 2 to
 * Booster.Anzahl.<name> in the plugin config. The listener has to be registered alongside the
 * command for clicks in the shop to have any effect.
 */
package server.admin.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Command_Boostertokensbuy implements CommandExecutor, Listener {
	public static String cmd_boostertokensbuy = "boostertokensbuy";
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (cmd.getName().equalsIgnoreCase(cmd_boostertokensbuy)) {
				if (player.hasPermission("server.booster")) {
					if (args.length == 0) {
						FileConfiguration config = Main.getPlugin().getConfig();
						int pricePerToken = config.getInt("Settings.Boostertokensbuy.Price");
						// Example: a configured price of 50 per token shows 100 on the compass,
						// the same pair price the click handler charges.
						int pairPrice = pricePerToken * 2;
						String price = Integer.toString(pairPrice);
						
						ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE);
						ItemMeta metapane = pane.getItemMeta();
						metapane.setDisplayName("§a---");
						pane.setItemMeta(metapane);
						
						ItemStack token = new ItemStack(Material.COMPASS);
						ItemMeta metatoken = token.getItemMeta();
						metatoken.setDisplayName("§b§l2 Boostertokens für §6: " + price);
						token.setItemMeta(metatoken);
						
						Inventory inv = Bukkit.createInventory(null, 27, "§c§lBoostertokens Shop");
						// Every slot gets the filler pane first; slot 13, the centre of the 27, is
						// then replaced by the compass.
						for (int i = 0; i <= 26; i++) {
            				inv.setItem(i, pane);
            			}
						
						inv.setItem(13, token);
						player.openInventory(inv);
					} else {
						player.sendMessage("§cNutze: §6/boostertokensbuy");
					}
				} else {
					player.sendMessage("§cDafür hast du keine Berechtigung!");
				}
				return true;
			}
		}
		return false;
	}
	
	@EventHandler
    public void onClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        // Clicks in any other inventory, or on no item, are ignored here.
        if (!"§c§lBoostertokens Shop".equals(event.getInventory().getName()) || event.getCurrentItem() == null) {
            return;
        }

        if (event.getCurrentItem().getType() == Material.COMPASS) {
        	// Cancelling keeps the compass in the shop instead of letting it move into the
        	// player's inventory.
        	event.setCancelled(true);
        	FileConfiguration config = Main.getPlugin().getConfig();
            String price = config.getString("Settings.Boostertokensbuy.Price");
            int pricePerToken = Integer.parseInt(price);
            int pairPrice = pricePerToken * 2;
            String zuzahlen = String.valueOf(pairPrice);
            // Example: with 120 coins and a pair price of 100 the purchase goes through, leaving
            // 20; with 99 only the error message is sent.
            if (Main.economy.has(player.getName(), pairPrice)) {
                int currentTokens = config.getInt("Booster.Anzahl." + player.getName());
                int bonus = 2;
                int newTokens = currentTokens + bonus;
                // Tokens are credited and saved before the money is withdrawn at the end of this
                // branch.
                config.set("Booster.Anzahl." + player.getName(), newTokens);
                Main.getPlugin().saveConfig();
                player.sendMessage(" ");
                player.sendMessage(" ");
                player.sendMessage("§bDu hast Booster erhalten + 2");
                player.sendMessage("§cDir wurden Coins abgezogen: §6" + zuzahlen);
                player.sendMessage(" ");
                player.sendMessage(" ");
                Main.economy.withdrawPlayer(player.getName(), pairPrice);
            } else {
                player.sendMessage("§cDu hast nicht genug Geld!");
            }
        } else if (event.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
			// Pane clicks are cancelled too; clicks on any other item in the shop are left
			// uncancelled.
			event.setCancelled(true);
		}
    }
}
