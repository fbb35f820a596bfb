// Stand-in for the Essentials plug-in: users with balances, nicknames and kit uses; the kits of its
// config.yml; its /kit and /pay commands.
package com.earth2me.essentials;

import com.earth2me.essentials.utils.DateUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin implements Listener, CommandExecutor {
	/**
	 * Users live only in this map, so balances and kit uses last only as long as this object,
	 * unlike Essentials, which keeps them in its userdata files.
	 */
	private final Map<String, User> users = new HashMap<String, User>();

	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("kit").setExecutor(this);
		getCommand("pay").setExecutor(this);
	}

	@EventHandler(priority = EventPriority.LOWEST)
	public void onJoin(PlayerJoinEvent e) {
		users.computeIfAbsent(e.getPlayer().getName().toLowerCase(), name -> new User(e.getPlayer().getName())).player = e.getPlayer();
	}

	public User getUser(Player player) {
		return getUser(player.getName());
	}

	/** Null for a name that never joined. */
	public User getUser(String name) {
		return users.get(name.toLowerCase());
	}

	/** The settings are this plug-in's config.yml. */
	public Essentials getSettings() {
		return this;
	}

	public ConfigurationSection getKits() {
		return getConfig().getConfigurationSection("kits");
	}

	public Map<String, Object> getKit(String name) {
		ConfigurationSection kit = getKits().getConfigurationSection(name.toLowerCase());
		return kit == null ? null : kit.getValues(false);
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if (cmd.getName().equals("kit")) {
			Map<String, Object> kit = args.length == 1 ? getKit(args[0]) : null;
			if (kit == null || !p.hasPermission("essentials.kits." + args[0].toLowerCase())) {
				p.sendMessage("§cNo such kit for you.");
				return true;
			}
			long next = Kit.getNextUse(getUser(p), args[0], kit);
			if (next > 0) {
				p.sendMessage("§cYou may use that kit again in " + DateUtil.formatDateDiff(next) + ".");
				return true;
			}
			getUser(p).kitUses.put(args[0].toLowerCase(), System.currentTimeMillis());
			for (Object item : (List<?>) kit.get("items")) {
				// Only a material name and an amount are read from each item line; further words
				// such as enchantments, which Essentials applies, are ignored here.
				String[] words = item.toString().split(" ");
				p.getInventory().addItem(new ItemStack(Material.valueOf(words[0]), Integer.parseInt(words[1])));
			}
			p.sendMessage("§6Kit " + args[0] + " received.");
			return true;
		}
		User to = args.length == 2 ? getUser(args[0]) : null;
		if (to == null) {
			p.sendMessage("§c/pay <player> <amount>: the player must have joined.");
			return true;
		}
		BigDecimal amount = new BigDecimal(args[1]);
		if (amount.signum() <= 0 || getUser(p).getMoney().compareTo(amount) < 0) {
			p.sendMessage("§cYou do not have that much money.");
			return true;
		}
		getUser(p).takeMoney(amount);
		to.giveMoney(amount);
		p.sendMessage("§a$" + amount + " sent to " + to.getName() + ".");
		if (to.player != null)
			to.player.sendMessage("§a$" + amount + " received from " + p.getName() + ".");
		return true;
	}
}
