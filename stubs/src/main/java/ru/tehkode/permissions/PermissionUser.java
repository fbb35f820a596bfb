// Stand-in for a PermissionsEx user: groups in order, own nodes, and the nodes the player is granted
// (own and groups'), kept up to date on each change.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PermissionUser {
	private final String name;
	private final List<String> groups = new ArrayList<String>();
	private final Set<String> nodes = new HashSet<String>();

	public PermissionUser(String name) {
		this.name = name;
		groups.add("Default");
	}

	public boolean inGroup(String group) {
		for (String g : groups) {
			if (g.equalsIgnoreCase(group))
				return true;
		}
		return false;
	}

	public void addGroup(String group) {
		if (!inGroup(group))
			groups.add(group);
		update();
	}

	public void removeGroup(String group) {
		groups.removeIf(g -> g.equalsIgnoreCase(group));
		update();
	}

	public void addPermission(String node) {
		nodes.add(node);
		update();
	}

	/** The groups; with none left, the user is in Default. */
	public String[] getGroupsNames() {
		return groups.isEmpty() ? new String[] { "Default" } : groups.toArray(new String[0]);
	}

	public String getSuffix() {
		for (String group : getGroupsNames()) {
			String suffix = PermissionsEx.getGroup(group).getString("suffix");
			if (suffix != null)
				return suffix;
		}
		return "";
	}

	public void update() {
		Player player = Bukkit.getPlayerExact(name);
		if (player == null)
			return;
		Set<String> granted = new HashSet<String>(nodes);
		for (String group : getGroupsNames()) {
			granted.addAll(PermissionsEx.getGroup(group).getStringList("permissions"));
		}
		player.granted = granted;
	}
}
