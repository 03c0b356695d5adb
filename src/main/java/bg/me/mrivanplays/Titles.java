/*
 * Writes three title packets straight to the player's server connection: the fade-in, stay and
 * fade-out times first, then the subtitle, then the title, each text wrapped as a JSON chat
 * component that has only a text field.
 */
package bg.me.mrivanplays;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sends one player a title and subtitle with their fade times, as packets.
 */
public class Titles {
	public static void sendFullTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		// The cast needs a CraftBukkit player; any other Player implementation throws
		// ClassCastException here.
		PlayerConnection con = ((CraftPlayer)player).getHandle().playerConnection;
		con.sendPacket(new PacketPlayOutTitle(fadeIn, stay, fadeOut));
		// The subtitle goes out before the title because in the 1.8 client only the TITLE action
		// shows the title, and it shows with whatever subtitle is already set.
		con.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + subtitle + "\"}")));
		con.sendPacket(new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + title + "\"}")));
	}
}
