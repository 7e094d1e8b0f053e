// Stand-in for the Bukkit server API, not the real thing.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	/**
	 * Any size; Bukkit wants multiples of 9.
	 */
	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public String getName() {
		return title;
	}

	/** The title, then each slot that holds an item. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(i == 0 ? ": " : ", ").append(i).append('=').append(items[i]);
			}
		}
		return text.toString();
	}
}
