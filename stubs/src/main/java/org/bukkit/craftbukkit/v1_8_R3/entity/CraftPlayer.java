// Stand-in for Spigot 1.8.8.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Arrays;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	private final String name;
	private final String[] permissions;
	private final EntityPlayer handle;

	public CraftPlayer(String name, String... permissions) {
		this.name = name;
		this.permissions = permissions;
		this.handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Only listed names count, with no op status or permission defaults as in Spigot.
	 */
	public boolean hasPermission(String permission) {
		return Arrays.asList(permissions).contains(permission);
	}

	public void sendTitle(String title, String subtitle) {
		sendMessage("title: " + title);
		sendMessage("subtitle: " + subtitle);
	}
}
