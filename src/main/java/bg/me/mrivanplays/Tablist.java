/*
 * Keeps one player's tab-list header and footer current. Each run fills placeholders into the
 * stored templates and sends a header/footer packet straight to that player's connection. %player%
 * is filled once in the constructor, while %online%, %max%, %date% and %time% are filled anew on
 * every run, so the task is meant to be repeated on a timer.
 */
package bg.me.mrivanplays;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Tablist extends BukkitRunnable {
	private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
	private static SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
	private String header;
	private Player player;
	private String footer;
	public Tablist(Player player, String header, String footer) {
		// The player name is filled here, once, because it does not change while the task lives.
		this.header = header.replace("%player%", player.getName());
		this.footer = footer.replace("%player%", player.getName());
		this.player = player;
	}
	
	  public void run() {
		  // One Date feeds both formats, so %date% and %time% describe the same instant.
		  final Date date = new Date();  
	        // Example: with 3 players online and a limit of 20, a header "%online%/%max%" becomes
	        // "3/20".
	        final String formattedHeader = header.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size())).replace("%max%", String.valueOf(Bukkit.getMaxPlayers())).replace("%date%", sdf.format(date)).replace("%time%", time.format(date));
	        final String formattedFooter = footer.replace("%online%", String.valueOf(Bukkit.getOnlinePlayers().size())).replace("%max%", String.valueOf(Bukkit.getMaxPlayers())).replace("%date%", sdf.format(date)).replace("%time%", time.format(date));
	        PlayerConnection con = ((CraftPlayer)player).getHandle().playerConnection;
	        IChatBaseComponent tfooter = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + formattedFooter + "\"}");
	        IChatBaseComponent theader = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + formattedHeader + "\"}");
	        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(theader);
	        try
	        {
	            // the packet only takes the header in its constructor; the footer is set through field "b"
	            Field f = packet.getClass().getDeclaredField("b");
	            f.setAccessible(true);
	            f.set(packet, tfooter);
	        }
	        catch (Exception e)
	        {
	            e.printStackTrace();
	        }
	        finally
	        {
	            // Sent in finally so the header still reaches the player when the footer field
	            // cannot be set.
	            con.sendPacket(packet);
	        }
	    }
	}
