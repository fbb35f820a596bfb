// Stand-in for the Bukkit 1.7.10 server (org.bukkit.Server as CraftServer runs it): players, worlds,
// commands, plug-ins, services and the tick clock. What anyone is shown is printed to out.
package org.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	public final PrintStream out;
	public final List<Player> online = new ArrayList<Player>();
	/** Names of everyone who has joined before. */
	public final Set<String> seen = new HashSet<String>();
	public final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	public long ticks;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final int spawnRadius;

	/** Runs in the server folder: reads server.properties and creates the worlds world and Spawn. */
	public Server(PrintStream out) throws Exception {
		this.out = out;
		Bukkit.server = this;
		Properties properties = new Properties();
		if (new File("server.properties").exists()) {
			try (InputStream in = new FileInputStream("server.properties")) {
				properties.load(in);
			}
		}
		spawnRadius = Integer.parseInt(properties.getProperty("spawn-protection", "16"));
		getWorld("world");
		getWorld("Spawn");
	}

	public void print(String line) {
		out.println(line);
	}

	public void print(String what, Throwable t) {
		print("[console] " + what + ": " + t + (t.getStackTrace().length > 0 ? " at " + t.getStackTrace()[0] : ""));
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	public Player getPlayerExact(String name) {
		for (Player p : online) {
			if (p.getName().equalsIgnoreCase(name))
				return p;
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayerExact(name);
		return p != null ? p : () -> name;
	}

	/** The player of that name, else the first whose name starts with it. */
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		// Takes the first online player whose name starts with the prefix. CraftServer instead
		// picks the prefix match whose name is shortest.
		for (Player p : online) {
			if (found == null && p.getName().toLowerCase().startsWith(name.toLowerCase()))
				found = p;
		}
		return found;
	}

	public World getWorld(String name) {
		World world = worlds.get(name.toLowerCase());
		// An unknown name makes and keeps a new world here, whereas CraftServer returns null for a
		// world it does not have.
		if (world == null)
			worlds.put(name.toLowerCase(), world = new CraftWorld(name));
		return world;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	public int getSpawnRadius() {
		return spawnRadius;
	}

	public Inventory createInventory(Object holder, int size, String title) {
		// The holder is dropped and the size is not checked. Bukkit requires a multiple of 9 and
		// throws IllegalArgumentException for any other size.
		return new Inventory(size, title);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public ScoreboardManager getScoreboardManager() {
		// A new manager on every call, while CraftServer returns the one manager it holds.
		return new ScoreboardManager();
	}

	public int broadcastMessage(String message) {
		for (Player p : online) {
			p.sendMessage(message);
		}
		console.sendMessage(message);
		return online.size();
	}

	/** Runs a command line (without its slash) by its name or as plugin:name. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command cmd = commands.get(words[0].toLowerCase());
		if (cmd == null || cmd.getExecutor() == null) {
			sender.sendMessage(sender == console ? "Unhandled command: " + line : "Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			if (!cmd.getExecutor().onCommand(sender, cmd, words[0], Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage("/" + words[0]);
		} catch (Throwable t) {
			sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
			print("Unhandled exception executing command '" + line + "'", t);
		}
		return true;
	}

	/** Gives the plug-in its commands, then enables it. */
	public void enable(JavaPlugin plugin, String name, Iterable<String> commandNames) {
		plugin.name = name;
		for (String command : commandNames) {
			Command cmd = new Command(command);
			commands.putIfAbsent(command.toLowerCase(), cmd);
			commands.put(name.toLowerCase() + ":" + command.toLowerCase(), cmd);
			plugin.commands.put(command.toLowerCase(), cmd);
		}
		pluginManager.plugins.put(name, plugin);
		print("[console] [" + name + "] Enabling " + name);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			print("Error occurred while enabling " + name, t);
		}
	}

	/** Loads plugins/*.jar as the real server does: plugin.yml, then its main class, from the jar. */
	public void loadPlugins() {
		File[] jars = new File("plugins").listFiles((dir, file) -> file.endsWith(".jar"));
		// Jars load in the order listFiles gives them, so a depend that has not been enabled yet
		// fails the jar. Bukkit's plugin manager instead orders plug-ins by their dependencies
		// before enabling them.
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
				ConfigurationSection description = YamlConfiguration.loadConfiguration(loader.findResource("plugin.yml").openStream());
				for (String depend : description.getStringList("depend")) {
					if (pluginManager.getPlugin(depend) == null)
						throw new IllegalStateException("Unknown dependency " + depend);
				}
				JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
				plugin.loader = loader;
				ConfigurationSection commandList = description.getConfigurationSection("commands");
				enable(plugin, description.getString("name"), commandList == null ? new HashSet<String>() : commandList.getKeys(false));
			} catch (Exception e) {
				print("Could not load '" + jar + "'", e);
			}
		}
	}

	/** Advances the clock, running each task that is due. */
	public void tick(long count) {
		for (long i = 0; i < count; i++) {
			ticks++;
			for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
				if (task.next > ticks)
					continue;
				if (task.period > 0)
					task.next += task.period;
				else
					tasks.remove(task);
				try {
					task.run();
				} catch (Throwable t) {
					print("Task threw an exception", t);
				}
			}
		}
	}
}
