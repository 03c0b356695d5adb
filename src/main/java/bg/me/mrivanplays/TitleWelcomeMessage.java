/*
 * Plugin entry point that greets each joining player with a configured title and subtitle, can
 * start a per-player tab-list task, and offers commands to reload the config and broadcast a
 * title. onEnable must copy the default config before anything reads it. The join handler reads
 * config values fresh on every join, so titlereload changes take effect for later joins. When
 * update-checking is on, the inner UpdateChecker queries a version endpoint asynchronously, both
 * on a repeating console timer and for permitted players at join.
 */
package bg.me.mrivanplays;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class TitleWelcomeMessage extends JavaPlugin implements Listener {
	
	private String prefix = format("&2TitleWelcomeMessage &7>> ");
	private String format(String msg) {
	        return ChatColor.translateAlternateColorCodes('&', msg);
	    }
	
	public void onEnable() {
		// Runs first so the default config.yml exists in the data folder before getConfig reads it
		// below.
		registerConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("titlereload").setExecutor(this);
		getCommand("titlereload").setPermissionMessage(format(getConfig().getString("noperm-message")));
		getCommand("titlesend").setExecutor(this);
		getCommand("titlesend").setPermissionMessage(format(getConfig().getString("noperm-message")));
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Plugin enabled! v" + getDescription().getVersion());
		if(getConfig().getBoolean("update-checking")) {
			// A delay of 0 and a period of 432000 ticks means, at 20 ticks a second, a first check
			// at once and then one every 6 hours. It runs off the server thread so the HTTP read
			// does not stall it.
			getServer().getScheduler().runTaskTimerAsynchronously(this, new BukkitRunnable() {
				
				@Override
				public void run() {
					Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Checking for updates...");
					UpdateChecker updater = new UpdateChecker(TitleWelcomeMessage.this, 57500);
					 // updateAvailable fetches the remote version, and getNewVersion below fetches
					 // it again, so each report makes two requests.
					 if (updater.updateAvailable()) {
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "----------< TitleWelcomeMessage UpdateChecker >----------");
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "An update is available for TitleWelcomeMessage");
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "You're running version: " + updater.getOldVersion());
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "New version: " + updater.getNewVersion());
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW +"You can download it from here: " + updater.getResourceUrl());
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.YELLOW + "----------< TitleWelcomeMessage UpdateChecker >----------");
					 } else {
						 Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.GREEN + "No updates available for TitleWelcomeMessage! v" + updater.getOldVersion());
					 }
					 
				}
			}, 0L, 432000L);
		}
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Plugin disabled!");
	}
	
	private void registerConfig() {
		File f = new File(getDataFolder(), File.separator + "config.yml");
			
			if(!f.exists()) {
				// false leaves an existing file alone; this line is only reached when the file is
				// absent anyway.
				saveResource("config.yml", false);
				Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Creating default configuration");
			} else {
				Bukkit.getConsoleSender().sendMessage(prefix + ChatColor.WHITE + "Configuration found, loading it");
			}
		}
	
	@EventHandler
	public void pJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(getConfig().getBoolean("enable-tablist")) {

			String header = format(getConfig().getString("tab-header"));
			String footer = format(getConfig().getString("tab-footer"));
			// A new task is made for each join with the player's name already filled. It first
			// runs after 20 ticks and repeats every 20, refreshing the counts and clock about once
			// a second.
			BukkitRunnable tablist = new Tablist(p, header, footer);
			tablist.runTaskTimer(this, 20L, 20L);
		}
		
		// replaceAll takes a regex, but %player% has no special characters, so it matches
		// literally.
		String title = format(getConfig().getString("title-message").replaceAll("%player%", p.getName()));
		String subTitle = format(getConfig().getString("subtitle-message").replaceAll("%player%", p.getName()));
		int fadeIn = getConfig().getInt("fadeIn");
		int stay = getConfig().getInt("stay");
		int fadeOut = getConfig().getInt("fadeOut");
		Titles.sendFullTitle(p, title, subTitle, fadeIn, stay, fadeOut);
		if(p.hasPermission("titlewelcomemsg.updatechecking") && getConfig().getBoolean("update-checking")) {
			p.sendMessage(ChatColor.WHITE + "Checking for updates (TitleWelcomeMessage)...");
			// Asynchronous so the network read does not hold up the join on the server thread.
			getServer().getScheduler().runTaskAsynchronously(this, () -> {
				UpdateChecker updater = new UpdateChecker(TitleWelcomeMessage.this, 57500);
				 if (updater.updateAvailable()) {
					 p.sendMessage(ChatColor.YELLOW + "An update is available for TitleWelcomeMessage!");
					 p.sendMessage(ChatColor.YELLOW + "You're running version: " + updater.getOldVersion());
					 p.sendMessage(ChatColor.GREEN + "New version: " + updater.getNewVersion());
					 p.sendMessage(ChatColor.GREEN +"You can download it from here: " + updater.getResourceUrl());
				 } else {
					 p.sendMessage(ChatColor.GREEN + "No updates available for TitleWelcomeMessage! v" + updater.getOldVersion());

				 }
			});
		} 
	}
		
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("titlereload")) {
			if(sender.hasPermission("titlewelcomemsg.reload")) {
				reloadConfig();
				sender.sendMessage(format("&2&lPlugin reloaded successfully!"));
				
			}
		} else if(cmd.getName().equalsIgnoreCase("titlesend")) {
			if(sender.hasPermission("titlewelcomemsg.title")) {
				if(args.length == 0) {
					sender.sendMessage(format(getConfig().getString("usage")));
				}
				
				else if(args.length >= 1) {
					// Example: /titlesend Hello world gives args [Hello, world] and the title
					// "Hello world".
					String title = String.join(" ", args);
					for(Player online : Bukkit.getOnlinePlayers()) {
						online.sendTitle(title, "");
					}
					// The confirmation is only sent when at least one player received the title.
					if(!Bukkit.getOnlinePlayers().isEmpty()) {
						sender.sendMessage(format(getConfig().getString("sucess-title-send")));
					}
				}
			}
		}
		// Always true, so Bukkit never prints a usage message, and senders without permission get
		// noperm-message from the server, through plugin.yml's permissions.
		return true;
	}
	
	/**
	 * Built anew for each check; it holds the version endpoint URL and reads the latest version
	 * from it on demand.
	 */
	class UpdateChecker {
	    private int projectId;
	    private URL url;
	    private String newVersion;
	    private JavaPlugin plugin;

	    public UpdateChecker(JavaPlugin plugin, int projectID) {
	    	this.plugin = plugin;
	        this.projectId = projectID;
	        try {
	            // The titlewelcomemsg.update-url system property replaces the base URL. The
	            // project id is appended straight after it, so the base must end where the id
	            // goes.
	            this.url = new URL(System.getProperty("titlewelcomemsg.update-url", "https://api.spigotmc.org/legacy/update.php?resource=")+projectID);
	        } catch (IOException e) {
	            Bukkit.getConsoleSender().sendMessage(prefix + "§4[WARNING] [ERROR] Could not connect to spigot");
	        }
	    }
	    public String getNewVersion() {
	    try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.url.openConnection().getInputStream()))) {
	        // Only the first line of the response is taken as the version; if the read fails,
	        // newVersion keeps its earlier value.
	        this.newVersion = reader.readLine();
	    } catch (IOException e) {
	        Bukkit.getConsoleSender().sendMessage(prefix + "§4[WARNING] Could not check for updates");
	    }
	    return newVersion;
	    
	    }
		public String getOldVersion() {
	    return plugin.getDescription().getVersion();
	    }
		public String getResourceUrl() {
	    return "https://spigotmc.org/resources/"+projectId;
	    }
		public boolean updateAvailable() {
	    // Any difference counts, not just a higher remote version, because this is a plain string
	    // comparison against the plugin.yml version.
	    return !(plugin.getDescription().getVersion().equals(getNewVersion()));
	    }

	}
}
