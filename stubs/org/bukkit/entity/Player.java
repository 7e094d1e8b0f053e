// Stand-in for the Bukkit server API, not the real thing.
// An online player; all that happens to them is printed on the console with their name.
package org.bukkit.entity;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Console;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final Map<PotionEffectType, PotionEffect> effects = new ConcurrentHashMap<PotionEffectType, PotionEffect>();
	private volatile Inventory open;

	public Player(String name, Collection<String> permissions) {
		this.name = name;
		this.permissions = new HashSet<String>(permissions);
	}

	private void print(String what) {
		Console.out.println("[" + name + "] " + what);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		print("chat: " + message);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		print("inventory opened: " + inventory);
	}

	/**
	 * Null when no menu is open; Bukkit returns an InventoryView, the player's own inventory then,
	 * never null.
	 */
	public Inventory getOpenInventory() {
		return open;
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void closeInventory() {
		if (open != null) {
			open = null;
			print("inventory closed");
		}
	}

	public void setAllowFlight(boolean flight) {
		print(flight ? "flight allowed" : "flight not allowed");
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		print("effect added: " + effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		if (effects.remove(type) != null) {
			print("effect removed: " + type);
		}
	}
}
