package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.utils.SignGUI;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Nickname implements CommandExecutor {
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("nick")) {
			if (args.length == 0) {
				final Player p = (Player) sender;
				if (!p.hasPermission("advanced.nick")) {
					p.sendMessage(Main.getPrefix() + "You have no permission!");
					return true;
				}
				Main.signGui.open(
						p,
						new String[] { "Type nick below", "",
								"Ex: &bSampleNick", "Then hit done!" },
						new SignGUI.SignGUIListener() {
							@Override
							public void onSignDone(Player player, String[] lines) {
								// lines[1] is the sign's second line, which the prompt leaves
								// blank for the player to fill.
								String str = lines[1].trim();
								str = str.replace("<name>", p.getName());
								if (str.contains(" ")) {
									p.sendMessage(Main.getPrefix()
											+ "You may §a§nnot§a have spaces in your nick!");
								} else {
									// Colour needs both advanced.nick.color and advanced.nick.*.
									// Without them, "&bSample" becomes "bSample", which passes the
									// alphanumeric test.
									if (p.hasPermission("advanced.nick.color")
											&& p.hasPermission("advanced.nick.*")) {
										str = ChatColor.translateAlternateColorCodes('&',
												str);
									} else
										str = str.replace("&", "");

									str = str.trim();

									// A translated code such as "§b" is not alphanumeric, so
									// colour nicknames also need both unicode permissions to get
									// past this check.
									if (p.hasPermission("advanced.nick.unicode")
											&& p.hasPermission("advanced.nick.*")
											|| isAlphaNumeric(str)) {

										str = replaceMagic(str);

										// An empty result, which isAlphaNumeric accepts, resets
										// the nickname to the account name.
										if (StringUtils.isEmpty(str)
												|| str.equalsIgnoreCase(" ")) {
											Main.getEss().getUser(p)
													.setNickname(p.getName());
											p.sendMessage(Main.getPrefix()
													+ "Your nick is now "
													+ p.getName());
										} else {
											Main.getEss().getUser(p).setNickname(str);
											p.sendMessage(Main.getPrefix()
													+ "Your nick is now " + str);
										}

									} else {
										p.sendMessage(Main.getPrefix()
												+ "Nicknames can §c§nonly§c be alphanumeric.");
									}
								}
							}
						});
			}

			if (args.length == 1) {
				if (sender.isOp()) {
					// t is the operator who fills in the sign; p is the player whose nickname
					// changes and who receives every reply.
					final Player t = (Player) sender;
					final Player p = Bukkit.getPlayer(args[0]);
					if (p == null) {
						t.sendMessage(Main.getPrefix() + "PLAYER OFFLINE.");
						return true;
					}
					Main.signGui.open(
							t,
							new String[] { "Type nick below", "",
									"Ex: &bDemoNick", "Then hit done!" },
							new SignGUI.SignGUIListener() {
								@Override
								public void onSignDone(Player player,
										String[] lines) {
									String str = lines[1].trim();
									str = str.replace("<name>", p.getName());
									if (str.contains(" ")) {
										p.sendMessage(Main.getPrefix()
												+ "You may §c§nnot§c have spaces in your nick!");
									} else {
										if (p.hasPermission("advanced.nick.color")
												&& p.hasPermission("advanced.nick.*")) {
											str = ChatColor.translateAlternateColorCodes(
													'&', str);
										} else
											str = str.replace("&", "");
										str = str.trim();

										if (p.hasPermission("advanced.nick.unicode")
												&& p.hasPermission("advanced.nick.*")
												|| isAlphaNumeric(str)) {
											str = replaceMagic(str);

											if (StringUtils.isEmpty(str)
													|| str.equalsIgnoreCase(" ")) {
												Main.getEss().getUser(p)
														.setNickname(p.getName());
												p.sendMessage(Main.getPrefix()
														+ "Your nick is now "
														+ p.getName());
											} else {
												Main.getEss().getUser(p)
														.setNickname(str);
												p.sendMessage(Main
														.getPrefix()
														+ "Your nick is now " + str);
											}
										} else {
											p.sendMessage(Main.getPrefix()
													+ "Nicknames can §c§nonly§c be alphanumeric.");
										}
									}
								}
							});
				}
			}
			return true;
		} else {
			return false;
		}
	}

	private static Pattern VANILLA_MAGIC_PATTERN = Pattern
			.compile("§+[Kk]");
	private static Pattern VANILLA_FORMAT_PATTERN = Pattern
			.compile("§+[L-ORl-or]");

	/**
	 * For example, "§lBold§r" becomes "Bold"; a null input returns null.
	 */
	public static String replaceMagic(final String input) {
		if (input == null) {
			return null;
		}

		String message = input;

		message = stripColor(message, VANILLA_MAGIC_PATTERN);
		message = stripColor(message, VANILLA_FORMAT_PATTERN);

		return message;
	}

	static String stripColor(final String input, Pattern pattern) {
		return pattern.matcher(input).replaceAll("");
	}

	public boolean isAlphaNumeric(String s) {
		// The * quantifier lets the empty string match.
		String pattern = "^[a-zA-Z0-9]*$";
		if (s.matches(pattern)) {
			return true;
		}
		return false;
	}
}
