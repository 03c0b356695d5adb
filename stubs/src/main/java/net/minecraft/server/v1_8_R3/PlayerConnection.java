// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	/**
	 * Prints the packet instead of sending it.
	 */
	public void sendPacket(Packet packet) {
		System.out.println("[" + name + "] " + packet);
	}
}
