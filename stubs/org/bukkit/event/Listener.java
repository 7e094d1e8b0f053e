// Stand-in for the Bukkit server API, not the real thing.
package org.bukkit.event;

public interface Listener {
}
