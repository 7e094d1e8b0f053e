// Stand-in for the Bukkit server API, not the real thing.
package org.bukkit.inventory;

public interface InventoryHolder {
}
