// Stand-in for PlotMe's PlotManager: the plot worlds are those listed in plugins/PlotMe/config.yml.
package com.worldcretornica.plotme;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlotManager {

	public static boolean isPlotWorld(Location location) {
		return YamlConfiguration.loadConfiguration(new File("plugins/PlotMe", "config.yml")).getStringList("worlds")
				.contains(location.getWorld().getName());
	}
}
