// Stand-in for Spigot 1.8.8.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

/**
 * Unlike Bukkit, where Plugin extends TabExecutor, this stub extends only CommandExecutor.
 */
public interface Plugin extends CommandExecutor {
	void onEnable();

	void onDisable();
}
