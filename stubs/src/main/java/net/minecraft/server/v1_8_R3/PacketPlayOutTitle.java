// Stand-in for Spigot 1.8.8.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	private final String shown;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		shown = action.name().toLowerCase() + ": " + text.getText();
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		shown = "title times: " + fadeIn + ", " + stay + ", " + fadeOut;
	}

	public String toString() {
		return shown;
	}

	public enum EnumTitleAction {
		/**
		 * Spigot also has TIMES, CLEAR and RESET.
		 */
		TITLE, SUBTITLE
	}
}
