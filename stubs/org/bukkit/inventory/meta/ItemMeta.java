// Stand-in for the Bukkit server API, not the real thing.
package org.bukkit.inventory.meta;

public class ItemMeta implements Cloneable {
	private String displayName;

	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The display name as the console shows it after the item. */
	@Override
	public String toString() {
		return displayName == null ? "" : " \"" + displayName + "\"";
	}
}
