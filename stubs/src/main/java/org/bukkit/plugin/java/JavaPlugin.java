// Stand-in for Bukkit's JavaPlugin: name, data folder plugins/<name>, commands, and config.yml read
// from the data folder over the defaults inside the plug-in's jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	public String name;
	/** The loader of the plug-in's jar; stand-ins have none. */
	public ClassLoader loader;
	public final Map<String, Command> commands = new HashMap<String, Command>();
	private FileConfiguration config;

	public void onEnable() {
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}

	public Command getCommand(String command) {
		return commands.get(command.toLowerCase());
	}

	/**
	 * A resource that cannot be opened throws here, unlike Bukkit, which returns null then; a
	 * loader that is not a URLClassLoader, or none, gives null.
	 */
	public InputStream getResource(String path) throws IOException {
		URL url = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(path) : null;
		return url == null ? null : url.openStream();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
			try (InputStream defaults = getResource("config.yml")) {
				if (defaults != null)
					config.setDefaults(YamlConfiguration.loadConfiguration(defaults));
			} catch (IOException e) {
				getServer().print("Could not read the default config of " + name, e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			getServer().print("Could not save config.yml of " + name, e);
		}
	}

	public void saveDefaultConfig() {
		if (!new File(getDataFolder(), "config.yml").exists())
			saveResource("config.yml", false);
	}

	public void saveResource(String path, boolean replace) {
		File out = new File(getDataFolder(), path);
		try (InputStream in = getResource(path)) {
			if (in == null)
				throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
			if (out.exists() && !replace) {
				getServer().print("[console] Could not save " + out + " because it already exists.");
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			getServer().print("Could not save " + out, e);
		}
	}
}
