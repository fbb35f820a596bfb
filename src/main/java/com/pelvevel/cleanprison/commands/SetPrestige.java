/*
 * Lets a sender with prestige.set.use set an online player's Prestige value in their player file
 * with /setprestige <player> <number>. A 0 deletes the key, numbers above 20 are refused, and any
 * other integer is stored.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.filemanager.GetPlayerFile;
import com.pelvevel.cleanprison.filemanager.PlayerFile;
import com.pelvevel.cleanprison.tokens.TokenListener;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetPrestige implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("setprestige")) {
			if (!sender.hasPermission("prestige.set.use")) {
				sender.sendMessage(Main.getPrefix() + "No Permission.");
				return true;
			}

			// Short-circuiting keeps args[1] from being read when fewer than two arguments were
			// given, and TokenListener.isInt runs before any parseInt below.
			if (args.length == 0 || args.length == 1 || !TokenListener.isInt(args[1])) {
				sender.sendMessage(Main.getPrefix() + "/SetPrestige {Player} {Number}");
				return true;
			}

			// Bukkit.getPlayer searches only online players, so an offline name gets the offline
			// message.
			Player t = Bukkit.getPlayer(args[0]);
			if (t == null) {
				sender.sendMessage(Main.getPrefix() + "PLAYER OFFLINE.");
				return true;
			}
			PlayerFile file = GetPlayerFile.getPlayerFile(t);

			// 0 clears the key instead of storing zero.
			if (Integer.parseInt(args[1]) == 0) {
				file.set("Prestige", null);
				sender.sendMessage(Main.getPrefix() + "Prestige removed from " + t.getName());
				return true;
			}
			if (Integer.parseInt(args[1]) > 20) {
				sender.sendMessage(Main.getPrefix() + "You specified a higher prestige than 20");
				return true;
			}
			
			file.set("Prestige", Integer.parseInt(args[1]));
			sender.sendMessage(Main.getPrefix() + "Updated the prestige for " + t.getName());

			return true;
		}
		return false;
	}
}
