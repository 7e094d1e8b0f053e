/*
 * Keeps players in line with the running boosters. Joining players get flight and haste according
 * to Gui.fly and Gui.dig, and quitting players lose haste. A pane click in the booster menu closes
 * it with a message and removes the player from Command_Booster.in.
 */
package server.admin.main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Settings implements Listener {
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		// Gui.onClickItem also receives this same click, including its token deduction.
		if (Command_Booster.in.contains(player.getName()) && "§c§lBooster".equals(event.getInventory().getName())) {
			if (event.getCurrentItem() != null && event.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
				player.closeInventory();
				player.sendMessage("§cHier ist kein Booster!!");
				Command_Booster.in.remove(player.getName());
		}
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (Gui.fly) {
			player.setAllowFlight(true);
		} else {
			player.setAllowFlight(false);
		}
		if (Gui.dig) {
			player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 18000, 12));
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		// Removed on quit regardless of Gui.dig; a rejoin during the break booster restores it in
		// onPlayerJoin.
		player.removePotionEffect(PotionEffectType.FAST_DIGGING);
	}
	
}
