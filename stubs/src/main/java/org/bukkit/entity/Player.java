// Stand-in for Spigot 1.8.8.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	void sendTitle(String title, String subtitle);
}
