// Stand-in for Spigot 1.8.8.
package org.bukkit;

public enum ChatColor {
	/**
	 * Spigot's enum has every color and format.
	 */
	GREEN('a'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}
}
