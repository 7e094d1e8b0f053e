// Stand-in for the Bukkit server API, not the real thing.
package org.bukkit.entity;

public enum EntityType {
	BLAZE, CHICKEN, COW, CREEPER, ENDERMAN, GUARDIAN, PIG, PIG_ZOMBIE, RABBIT, SHEEP, SKELETON, SLIME, SPIDER, SQUID, ZOMBIE
}
