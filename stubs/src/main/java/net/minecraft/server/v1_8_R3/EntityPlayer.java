// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public PlayerConnection playerConnection;

	/**
	 * Unlike Spigot's, this takes only a name.
	 */
	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}
}
