// Stand-in for Bukkit's World: its blocks (AIR until set), spawn point, spawned entities, dropped
// items and effects, which are printed as "[WORLD] ...".
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public Location getSpawnLocation() {
		// Always 0, 64, 0 here, while Bukkit returns the world's own stored spawn point.
		return new Location(this, 0, 64, 0);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			Bukkit.getServer().print("[" + name + "] spawns " + type.getSimpleName() + " at " + location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** Prints "[WORLD] drops ITEM at LOCATION". */
	public Item dropItemNaturally(Location location, ItemStack item) {
		Bukkit.getServer().print("[" + name + "] drops " + item + " at " + location);
		Item drop = new Item();
		drop.teleport(location);
		return drop;
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		Bukkit.getServer().print("[" + name + "] effect " + effect + " at " + location);
	}
}
