// Stand-in for the PermissionsEx plug-in: the groups of its config.yml (permissions, suffix), users
// (new ones in group Default) and the console's /pex user command.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

/**
 * Groups come from config.yml and users are kept by lower-cased name; onCommand handles only pex
 * user group add/remove and pex user add node, where PermissionsEx has many more subcommands.
 */
public class PermissionsEx extends JavaPlugin implements Listener, CommandExecutor {
	private static PermissionsEx instance;
	private final Map<String, PermissionUser> users = new HashMap<String, PermissionUser>();

	public PermissionsEx() {
		instance = this;
	}

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("pex").setExecutor(this);
	}

	public static PermissionUser getUser(Player player) {
		return getUser(player.getName());
	}

	public static PermissionUser getUser(String name) {
		return instance.users.computeIfAbsent(name.toLowerCase(), key -> new PermissionUser(name));
	}

	public static ConfigurationSection getGroup(String name) {
		ConfigurationSection group = instance.getConfig().getConfigurationSection("groups." + name);
		return group == null ? new ConfigurationSection(new HashMap<String, Object>()) : group;
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoin(PlayerJoinEvent e) {
		getUser(e.getPlayer()).update();
	}

	/** pex user NAME group add|remove GROUP, or pex user NAME add NODE. */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (args.length == 5 && args[0].equals("user") && args[2].equals("group") && args[3].equals("add"))
			getUser(args[1]).addGroup(args[4]);
		else if (args.length == 5 && args[0].equals("user") && args[2].equals("group") && args[3].equals("remove"))
			getUser(args[1]).removeGroup(args[4]);
		else if (args.length == 4 && args[0].equals("user") && args[2].equals("add"))
			getUser(args[1]).addPermission(args[3]);
		else {
			sender.sendMessage("pex user <name> group add|remove <group>, pex user <name> add <node>");
			return true;
		}
		sender.sendMessage("User " + args[1] + " is in " + getUser(args[1]).getGroupsNames().length + " group(s) now.");
		return true;
	}
}
