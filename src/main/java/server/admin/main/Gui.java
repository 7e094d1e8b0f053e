/*
 * Runs the booster menu opened by Command_Booster. A click on an item in that menu costs one token
 * from Booster.Anzahl.<name> when the player has any. A click on the feather, gold pickaxe or
 * apple then starts the matching server-wide booster if it is not already running. Each booster
 * has a public static flag read by Settings and Event_Kill, plus a repeating task that counts its
 * counter down from 900 once per run and clears the flag at zero. Fly and break also change every
 * online player directly when they start and end.
 */
package server.admin.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Gui implements Listener {
	public static boolean fly = false;
	public static boolean dig = false;
	public static boolean dupe = false;
	/**
	 * Counters for fly, break and dupe, counted in timer runs of 20 ticks each; 900 runs are 18000
	 * ticks, fifteen minutes at 20 ticks per second.
	 */
	private int count1 = 900;
	private int count2 = 900;
	private int count3 = 900;
	
	@EventHandler
	public void onClickItem(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		FileConfiguration config = Main.getPlugin().getConfig();
		int tokens = config.getInt("Booster.Anzahl." + player.getName());
		// Only players who opened the menu via /booster are handled, and only for an item in that
		// menu; everyone else's clicks pass through.
		if (Command_Booster.in.contains(player.getName()) && "§c§lBooster".equals(event.getInventory().getName())
				&& event.getCurrentItem() != null) {
			if (tokens > 0) {
				// The token is deducted before the item is checked, so any item clicked in the menu
				// costs one token, including panes or an already active booster.
				int result = tokens - 1;
				config.set("Booster.Anzahl." + player.getName(), result);
				Main.getPlugin().saveConfig();
				
				if (event.getCurrentItem().getType() == Material.FEATHER) {
					if (!fly) {
						fly = true;
						Bukkit.broadcastMessage("§aDer Flybooster wurde von aktiviert!!");
						startFly(player);
					} else {
						player.sendMessage("§cBooster bereits aktiviert!");
					}
				} else if (event.getCurrentItem().getType() == Material.GOLD_PICKAXE) {
					if (!dig) {
						dig = true;
						Bukkit.broadcastMessage("§aDer Breakbooster wurde aktiviert!!");
						startBreak(player);
					} else {
						player.sendMessage("§cBooster bereits aktivierit!");
					}
				} else if (event.getCurrentItem().getType() == Material.APPLE) {
					if (!dupe) {
						dupe = true;
						Bukkit.broadcastMessage("§aDer Itemmultiplikator wurde aktiviert!!");
						startDupe(player);
					} else {
						player.sendMessage("§cBooster bereits aktivierit!");
					}
				}
			} else {
				player.sendMessage("§cDu hast nicht genug Boostertokens!");
			}
			// Closing and removing the name happens for every handled click, so one opening of the
			// menu allows one purchase attempt.
			player.closeInventory();
			Command_Booster.in.remove(player.getName());
		}
	}

	public void startFly(Player player) {
		// Only players online now get flight; those joining later are handled by
		// Settings.onPlayerJoin from the fly flag.
		for (Player all : Bukkit.getOnlinePlayers()) {
			all.setAllowFlight(true);
		}

		// Runs on the server's main thread, once every 20 ticks.
		BukkitRunnable taskl = new BukkitRunnable() {
			public void run() {
				if (count1 > 0) {
					count1--;
				}
				if (count1 == 0) {
					fly = false;
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.setAllowFlight(false);
					}
					cancel();
					return;
				}
			}
		};
		taskl.runTaskTimer(Main.getPlugin(), 0, 20);
		// The counter is reset after scheduling, so each run starts counting from 900.
		count1 = 900;
	}

	public void startBreak(Player player) {
		for (Player all : Bukkit.getOnlinePlayers()) {
			// Haste at amplifier 12 for 18000 ticks, the same span as 900 timer runs of 20 ticks,
			// so the effect and the countdown end together.
			all.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 18000, 12));
		}

		BukkitRunnable taskf = new BukkitRunnable() {
			public void run() {
				if (count2 > 0) {
					count2--;
				}
				if (count2 == 0) {
					dig = false;
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.removePotionEffect(PotionEffectType.FAST_DIGGING);
					}
					cancel();
					return;
				}
			}
		};
		taskf.runTaskTimer(Main.getPlugin(), 0, 20);
		count2 = 900;
	}
	
	public void startDupe(Player player) {
		BukkitRunnable taskf = new BukkitRunnable() {
			public void run() {
				if (count3 > 0) {
					count3--;
				}
				// Only the flag is cleared; duplication keeps no per-player state, since
				// Event_Kill reads Gui.dupe on each death.
				if (count3 == 0) {
					dupe = false;
					cancel();
				}
			}
		};
		taskf.runTaskTimer(Main.getPlugin(), 0, 20);
		count3 = 900;
	}
}
