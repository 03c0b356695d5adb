// Stand-in for Spigot 1.8.8.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

	/**
	 * Runs on the tick loop, not on another thread.
	 */
	default BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return runTaskTimer(plugin, task, delay, period);
	}

	default BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 0, 0);
	}
}
