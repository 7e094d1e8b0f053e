// Stand-in for the Bukkit server API, not the real thing.
package org.bukkit.potion;

public final class PotionEffectType {
	/**
	 * Only effect defined here.
	 */
	public static final PotionEffectType FAST_DIGGING = new PotionEffectType("FAST_DIGGING");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
