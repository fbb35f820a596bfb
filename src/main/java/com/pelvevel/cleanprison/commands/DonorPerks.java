/*
 * Handles two paid item commands, removeenchants and rename, for a player holding an item. Each
 * command looks up or rolls a per-player price in experience levels, checks the player's level and
 * held item, and changes the item. It then takes the levels and deletes the price, so the next use
 * rolls a new one. A price survives failed attempts, so a player who lacks the levels sees the
 * same number on a retry.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.util.org.apache.commons.lang3.text.WordUtils;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class DonorPerks implements CommandExecutor {
	/**
	 * Price in levels, keyed by player name and shared by both commands, so a price rolled by one
	 * command is charged by the other.
	 */
	HashMap<String, Integer> costs = new HashMap<>();

	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		int exp = 0;
		if (cmd.getName().equalsIgnoreCase("removeenchants")) {
			Player p = (Player) sender;
			if (!p.hasPermission("advanced.donor")) {
				return true;
			}
			if (costs.get(p.getName()) == null) {
				// nextInt(40) gives 0 to 39, and a roll of 0 becomes 10, so every price lies
				// between 1 and 39.
				int cost = new Random().nextInt(40);
				if (cost <= 0)
					cost = 10;
				costs.put(p.getName(), cost);
			}
			exp = costs.get(p.getName());
			if (p.getLevel() < exp) {
				p.sendMessage(Main.getPrefix() + "You must have " + exp
						+ " exp levels!");
				return true;
			}
			if (p.getItemInHand() == null
					|| p.getItemInHand().getType() == Material.AIR
					|| !p.getItemInHand().hasItemMeta()
					|| !p.getItemInHand().getItemMeta().hasEnchants()) {
				p.sendMessage(Main.getPrefix()
						+ "You must hold something that has enchants!");
				return true;
			}
			// Counts the removed enchantments for the message; each entry of the held item's
			// enchantment map is removed by its key.
			int i = 0;
			for (Map.Entry<Enchantment, Integer> ench : p
					.getItemInHand().getEnchantments().entrySet()) {
				p.getItemInHand().removeEnchantment(ench.getKey());
				i++;
			}
			p.updateInventory();
			p.sendMessage(Main.getPrefix()
					+ "Removed "
					+ i
					+ " enchantments from your "
					+ WordUtils.capitalizeFully(p.getItemInHand().getType()
							.name().replace("_", " ")));
			// Levels are taken only after the item has changed, and the price is cleared so that
			// the next use rolls anew.
			p.giveExpLevels(-exp);
			costs.remove(p.getName());
			return true;
		} else if (cmd.getName().equalsIgnoreCase("rename")) {
			Player p = (Player) sender;
			if (!p.hasPermission("clean.donor")) {
				return true;
			}
			if (args.length < 1) {
				p.sendMessage(Main.getPrefix() + "/Rename <newName>");
				return true;
			}
			if (costs.get(p.getName()) == null) {
				int cost = new Random().nextInt(40);
				if (cost <= 0)
					cost = 10;
				costs.put(p.getName(), cost);
			}
			exp = costs.get(p.getName());
			if (p.getLevel() < exp) {
				p.sendMessage(Main.getPrefix() + "You must have " + exp
						+ " exp levels!");
				return true;
			}
			if (p.getItemInHand() == null
					|| p.getItemInHand().getType() == Material.AIR) {
				p.sendMessage(Main.getPrefix() + "You must hold something!");
				return true;
			}
			StringBuilder build = new StringBuilder();
			for (int i = 0; i < args.length; i++) {
				// Every argument is followed by a space, so "/rename Big Sword" stores "Big Sword
				// " as the display name, while the message shows the trimmed text.
				build.append(args[i] + " ");
			}
			ItemMeta meta = p.getItemInHand().getItemMeta();
			meta.setDisplayName(build.toString());
			p.getItemInHand().setItemMeta(meta);
			p.updateInventory();
			p.sendMessage(Main.getPrefix() + "Changed name to "
					+ build.toString().trim() + " on your "
					+ WordUtils.capitalizeFully(p.getItemInHand().getType().name().replace("_", " ")));
			p.giveExpLevels(-exp);
			costs.remove(p.getName());
			return true;
		} else {
			return false;
		}
	}
}
