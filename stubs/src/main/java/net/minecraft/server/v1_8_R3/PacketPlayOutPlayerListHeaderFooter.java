// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent a) {
		this.a = a;
	}

	/**
	 * Spigot's packet has no such printable form.
	 */
	public String toString() {
		return "tab header: " + a.getText() + " | footer: " + b.getText();
	}
}
