package com.pelvevel.cleanprison.filemanager;

import com.pelvevel.cleanprison.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file per player name under the plug-in's data folder; every change is saved at once.
 */
public class PlayerFile {

	private final File file;
	private final YamlConfiguration config;

	public PlayerFile(String name) {
		// A missing file loads as an empty config, so getInt gives 0 and getString gives null.
		file = new File(new File(Main.getPlugin().getDataFolder(), "players"), name + ".yml");
		config = YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * A null value removes the key.
	 */
	public void set(String key, Object value) {
		config.set(key, value);
		// On a failed save the stack trace is only printed, and the value is kept only in this
		// instance.
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void increment(String key) {
		increment(key, 1);
	}

	/**
	 * A missing key counts as 0, so the first increment by 5 stores 5.
	 */
	public void increment(String key, int amount) {
		set(key, getInt(key) + amount);
	}

	public void decrement(String key, int amount) {
		// The stored value can go below 0; decrementing 10 by 15 stores -5.
		increment(key, -amount);
	}

	public int getInt(String key) {
		return config.getInt(key);
	}

	public String getString(String key) {
		return config.getString(key);
	}
}
