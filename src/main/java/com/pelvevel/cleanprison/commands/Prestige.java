/*
 * Handles /prestige and /list. /prestige needs two calls: the first, from a player in the
 * PermissionsEx group Free, only warns and records the name in confirm. The second moves the
 * player from Free to group A, grants the free warp permission, announces it, teleports the player
 * to the spawn of the world named "world" and increments Prestige in the player's file. /list
 * rebuilds staff and donor from the online players on each call, then prints the online count, the
 * staff names and the number of donors.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.filemanager.GetPlayerFile;
import com.pelvevel.cleanprison.filemanager.PlayerFile;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Prestige implements CommandExecutor {

	/**
	 * Both lists are cleared and refilled by their getter on every /list; confirm holds the names
	 * that have already seen the prestige warning.
	 */
	public ArrayList<String> staff = new ArrayList<>();
	public ArrayList<String> donor = new ArrayList<>();
	public ArrayList<String> confirm = new ArrayList<>();

	public void getOnlineStaff() {
		staff.clear();
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.hasPermission("list.staff") && !Main.getEss().getUser(p).isVanished()) {
				staff.add(p.getName());
			}
		}
		// An empty list prints as "[]", so after the brackets are stripped this check is true only
		// when nobody qualified; the "§7None" entry then fills the output.
		if (staff.toString().replace("[", "").replace("]", "").equals("")) {
			staff.add("§7None");
		}
	}

	public void getOnlineDonors() {
		donor.clear();
		for (Player p : Bukkit.getOnlinePlayers()) {
			// Donors are non-op, non-staff players who hold any of the four rank warp permissions.
			if (!p.isOp() && !p.hasPermission("list.staff") && (p.hasPermission("essentials.warps.Elite") || p.hasPermission("essentials.warps.Vip") || p.hasPermission("essentials.warps.Hero") || p.hasPermission("essentials.warps.Titan"))) {
				donor.add(p.getName());				
			}
		}
		if (donor.toString().replace("[", "").replace("]", "").equals("")) {
			donor.add("§7None");
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("prestige"))

		{
			Player p = (Player) sender;

			PlayerFile file = GetPlayerFile.getPlayerFile(p);

			if (PermissionsEx.getUser(p).inGroup("Free")) {
				if (!confirm.contains(p.getName())) {
					p.sendMessage("§aPrestiging will §nreset§a your rank back to §n§a, but will give you a prestige tag in your name.");
					p.sendMessage("");
					p.sendMessage("§aPrestiging will §nNOT§a reset your §nMONEY§c.");
					p.sendMessage("");
					p.sendMessage(Main.getPrefix() + "Are you sure you want to prestige? Type /prestige again to continue");

					confirm.add(p.getName());
					return true;
				}
				// The limit of 20 is checked after confirmation, and the name stays in confirm, so
				// later calls go straight to this check.
				if (file.getInt("Prestige") >= 20) {
					p.sendMessage(Main.getPrefix() + "You are the max prestige!");
					return true;
				}
				confirm.remove(p.getName());
				p.sendMessage(Main.getPrefix() + "You have successfully prestiged back to rank: A");
				PermissionsEx.getUser(p).addGroup("A");
				PermissionsEx.getUser(p).removeGroup("Free");
				PermissionsEx.getUser(p).addPermission("essentials.warps.free");
				Bukkit.broadcastMessage(Main.getPrefix() + p.getName() + ChatColor.DARK_GRAY + " Sucessfully prestiged!");
				p.teleport(Bukkit.getWorld("world").getSpawnLocation());
				final float LEVELUP_PITCH = 0.5f;
				final float LEVELUP_VOLUME = 0.75f;

				p.playSound(p.getLocation(), Sound.LEVEL_UP, LEVELUP_VOLUME, LEVELUP_PITCH);
				file.increment("Prestige");

			}
			else {
				p.sendMessage(Main.getPrefix() + "You are not the rank: Free");
			}

			return true;

		}
		if (cmd.getName().equalsIgnoreCase("list")) {

			getOnlineStaff();
			getOnlineDonors();
			
			// Commas between staff names become "&f,&7", so after translation the separators show
			// white and the names grey. The donor count reads 0 when the placeholder is the only
			// entry.
			String[] lines = new String[]{Main.getPlaceholder(), "&7There is currently &a"+Bukkit.getOnlinePlayers().length+" &7Player(s) online!", "", "&aStaff Online&7: "+staff.toString().replace("[", "").replace("]", "").replace(",", "&f,&7"), "", "&aDonators Online&7: "+(donor.contains("§7None") ? 0 : donor.size()), Main.getPlaceholder()};
			
			for (String str : lines) {					
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', str));
			}		
			
			return true;
		}

		return false;
	}
}
