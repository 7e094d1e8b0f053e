/*
 * Adds extra drops while the item duplication booster is active. When a player kills an entity of
 * one of the listed types and Gui.dupe is true, a fixed extra stack is appended to the event's
 * drop list. These stacks come on top of the normal drops rather than replacing them, and kills
 * without a player killer or of unlisted types are left alone.
 */
package server.admin.main;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class Event_Kill implements Listener {
	
	@EventHandler
	public void onKill(EntityDeathEvent event) {
		if (event.getEntity().getKiller() instanceof Player) {
			EntityType type = event.getEntity().getType();
			// Gui.dupe is set when the booster is bought in the menu and cleared by its countdown
			// task, so extra drops last only for that window.
			if (Gui.dupe) {
				if (type == EntityType.CREEPER) {
					event.getDrops().add(new ItemStack(Material.SULPHUR, 5));
				} else if (type == EntityType.GUARDIAN) {
					event.getDrops().add(new ItemStack(Material.PRISMARINE_SHARD, 3));
				} else if (type == EntityType.SPIDER) {
					event.getDrops().add(new ItemStack(Material.STRING, 2));
				} else if (type == EntityType.SKELETON) {
					event.getDrops().add(new ItemStack(Material.BONE, 2));
				} else if (type == EntityType.SLIME) {
					event.getDrops().add(new ItemStack(Material.SLIME_BALL, 2));
				} else if (type == EntityType.BLAZE) {
					event.getDrops().add(new ItemStack(Material.BLAZE_ROD, 2));
				} else if (type == EntityType.ENDERMAN) {
					event.getDrops().add(new ItemStack(Material.ENDER_PEARL, 3));
				} else if (type == EntityType.ZOMBIE) {
					event.getDrops().add(new ItemStack(Material.ROTTEN_FLESH, 2));
				} else if (type == EntityType.PIG_ZOMBIE) {
					event.getDrops().add(new ItemStack(Material.GOLD_INGOT, 1));
				} else if (type == EntityType.CHICKEN) {
					event.getDrops().add(new ItemStack(Material.RAW_CHICKEN, 2));
				} else if (type == EntityType.RABBIT) {
					event.getDrops().add(new ItemStack(Material.RABBIT, 2));
				} else if (type == EntityType.SHEEP) {
					event.getDrops().add(new ItemStack(Material.MUTTON, 2));
				} else if (type == EntityType.PIG) {
					event.getDrops().add(new ItemStack(Material.PORK, 2));
				} else if (type == EntityType.SQUID) {
					event.getDrops().add(new ItemStack(Material.INK_SACK, 2));
				} else if (type == EntityType.COW) {
					// Example: a cow killed by a player during the booster gets an extra stack of
					// 3 raw beef.
					event.getDrops().add(new ItemStack(Material.RAW_BEEF, 3));
				}
			}
		}
	}
}
