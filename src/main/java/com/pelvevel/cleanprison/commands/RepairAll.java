/*
 * Implements /fix all, which resets durability on repairable items in a player's main inventory
 * and armor slots and then sets a cooldown entry for non-operators. The static cooldown map is
 * read here to refuse repeat use while an entry exists; nothing in this class removes entries.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.events.CustomEnchants;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class RepairAll implements CommandExecutor {
	public static HashMap<String, Integer> cooldown = new HashMap<>();

	private void repairItems(ItemStack[] items, Player user) {
		for (ItemStack item : items) {
			// Only damaged items are touched, and only if they are not blocks, food, potions or
			// air; a durability of 0 means undamaged.
			if (item != null && !item.getType().isBlock()
					&& item.getDurability() != 0
					&& !item.getType().isEdible()
					&& item.getType() != Material.POTION
					&& item.getType() != Material.AIR) {
				item.setDurability((short) 0);
			}
		}
	}

	public void repairAll(Player user) {
		// Any exception during either pass or the inventory update is caught and turned into an
		// error message for the player.
		try {
			repairItems(user.getInventory().getContents(), user);
			repairItems(user.getInventory().getArmorContents(), user);
			user.updateInventory();
		} catch (Exception ignore) {
			user.sendMessage(Main.getPrefix()
					+ "An §a§nerror§a occurred, please try again.");
		}
	}

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("fix")) {
			Player p = (Player) sender;
			if (args.length != 0) {
				if (args.length <= 1) {
					// Any argument other than a single "all" returns true with no message.
					if (args.length == 1 && args[0].equalsIgnoreCase("all")) {

						if (!p.hasPermission("clean.fix.all")) {
							p.sendMessage(Main.getPrefix()
									+ "Only §a§ndonators§a have access to this command!");
							return true;
						}
						if (cooldown.containsKey(p.getName())) {
							p.sendMessage("");
							p.sendMessage(Main.getPrefix()
									+ "You're still on cooldown for §a§n"
									+ CustomEnchants.time(cooldown.get(p
											.getName())) + "!");
							return true;
						}
						repairAll(p);
						if (!p.isOp())
							cooldown.put(p.getName(), 60 * 60 * 24);
						p.sendMessage(Main.getPrefix()
								+ "You have §a§nrepaired§a everything that can be repaired!");
						return true;
					} else {
						return true;
					}
				} else {
					return true;
				}
			} else {
				p.sendMessage(Main.getPrefix() + "/Fix All");
				return true;
			}
		} else {
			return false;
		}
	}
}
