// Stand-in for the Bukkit server API, not the real thing.
// A task runs on the stand-in server's thread; a tick is 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.bukkit.Console;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private Future<?> task;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		task = Console.server.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		// Unscheduled, this throws NullPointerException; Bukkit throws IllegalStateException.
		task.cancel(false);
	}
}
