// Stand-in for the Spigot 1.8.8 server itself.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.*;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final JavaPlugin plugin;
	private long ticks;

	public CraftServer(File pluginsFolder, ClassLoader loader) throws Exception {
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public void join(String name, String... permissions) throws Exception {
		CraftPlayer player = new CraftPlayer(name, permissions);
		players.put(name, player);
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					// Every public @EventHandler method gets the join event, whatever its
					// parameter type, unlike Spigot's per-event dispatch.
					method.invoke(listener, new PlayerJoinEvent(player));
				}
			}
		}
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			ticks++;
			for (Task task : tasks) {
				if (ticks >= task.next) {
					// Here a period of 0 runs once, while Spigot raises 0 to 1 and repeats every
					// tick.
					task.next = task.period > 0 ? ticks + task.period : Long.MAX_VALUE;
					task.runnable.run();
				}
			}
		}
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		plugin.getCommand(words[0]).execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void stop() {
		plugin.onDisable();
	}

	public Collection<CraftPlayer> getOnlinePlayers() {
		return players.values();
	}

	public BukkitScheduler getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, Plugin owner) {
		listeners.add(listener);
	}

	public BukkitTask runTaskTimer(Plugin owner, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = ticks + delay;
		task.period = period;
		tasks.add(task);
		return task;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	private static class Task implements BukkitTask {
		Runnable runnable;
		long next;
		long period;
	}

	/**
	 * Loads one plugin, from the jar named by the first argument.
	 */
	public static void main(String[] args) throws Exception {
		URL[] jar = {new File(args[0]).toURI().toURL()};
		CraftServer server = new CraftServer(new File("plugins"), new URLClassLoader(jar, CraftServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] words = line.trim().split(" +");
			if (words[0].equals("join")) {
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("tick")) {
				server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			} else if (words[0].equals("as")) {
				server.dispatch(server.players.get(words[1]), line.trim().split(" +", 3)[2]);
			} else {
				server.dispatch(server, line);
			}
		}
		server.stop();
	}
}
