// Stand-in for the rank-ladder plug-in's Config: the ladder and its prices are the "ranks" of
// plugins/Rankup/config.yml, in order; a player's groups are their PermissionsEx groups.
package com.pelvevel.rankup.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Config {

	private static ConfigurationSection ranks() {
		return YamlConfiguration.loadConfiguration(new File("plugins/Rankup", "config.yml")).getConfigurationSection("ranks");
	}

	public static ArrayList<String> getAvailableGroups() {
		return new ArrayList<String>(ranks().getKeys(false));
	}

	public static ArrayList<String> getCurrentGroups(Player player) {
		return new ArrayList<String>(Arrays.asList(PermissionsEx.getUser(player).getGroupsNames()));
	}

	public static double getGroupPrice(String group) {
		return ranks().getDouble(group);
	}
}
