/*
 * Enables the plug-in and wires it together. It writes the default config and two bundled YAML
 * files, looks up Essentials and the Vault economy, binds commands to executors and registers
 * listeners. Several objects act as both an executor and a listener, so one instance serves both
 * roles. A repeating task then counts down RepairAll's static cooldown map each second. The static
 * fields are set only in onEnable, so their getters return null before it runs.
 */
package com.pelvevel.cleanprison;

import com.pelvevel.cleanprison.commands.DonorPerks;
import com.pelvevel.cleanprison.commands.Nickname;
import com.pelvevel.cleanprison.commands.Prestige;
import com.pelvevel.cleanprison.commands.RepairAll;
import com.pelvevel.cleanprison.commands.SetPrestige;
import com.pelvevel.cleanprison.commands.Shop;
import com.pelvevel.cleanprison.commands.Stats;
import com.pelvevel.cleanprison.commands.TogglePay;
import com.pelvevel.cleanprison.commands.TokensCMD;
import com.pelvevel.cleanprison.commands.Welcome;
import com.pelvevel.cleanprison.events.ChatFormat;
import com.pelvevel.cleanprison.events.ChatUtils;
import com.pelvevel.cleanprison.events.CustomEnchants;
import com.pelvevel.cleanprison.events.Drinks;
import com.pelvevel.cleanprison.scoreboard.ScoreboardUpdaters;
import com.pelvevel.cleanprison.tokens.SwordListener;
import com.pelvevel.cleanprison.tokens.TokenListener;
import com.pelvevel.cleanprison.utils.Kits;
import com.pelvevel.cleanprison.utils.SignGUI;
import com.earth2me.essentials.Essentials;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plug-in's main class: hooks into Essentials and Vault, then starts every command and
 * listener, one instance each.
 */
public class Main extends JavaPlugin {

	/**
	 * Null if no plug-in named Essentials is loaded, because getPlugin then finds nothing to cast.
	 */
	public static Essentials ess;
	public static Economy econ;
	public static SignGUI signGui;
	private static Main plugin;

	public static Main getPlugin() {
		return plugin;
	}

	public static Essentials getEss() {
		return ess;
	}

	public static String getPrefix() {
		return "§8[§aAdvancedPrison§8] §a";
	}

	public static String getPlaceholder() {
		return "§8§m----------------------------------------";
	}

	@Override
	public void onEnable() {
		// Assigned first so that getPlugin() is non-null for everything created later in this
		// method, including PlayerFile, which finds its data folder through it.
		plugin = this;
		saveDefaultConfig();
		// A bundled file is copied only when it is absent, so an edited copy in the data folder
		// survives restarts.
		for (String name : new String[] { "Prefixes.yml", "NameColors.yml" }) {
			if (!new File(getDataFolder(), name).exists())
				saveResource(name, false);
		}
		ess = (Essentials) getServer().getPluginManager().getPlugin("Essentials");
		econ = getServer().getServicesManager().load(Economy.class);
		// The same SignGUI is kept in the static field for callers and registered as a listener
		// below, so open() and the sign-change handler share one set of pending maps.
		signGui = new SignGUI();

		// These are kept in locals because each is bound to more than one command or is also
		// registered as a listener, and every role must use the same object and its state.
		Kits kits = new Kits();
		TogglePay togglePay = new TogglePay();
		TokensCMD tokens = new TokensCMD();
		DonorPerks donorPerks = new DonorPerks();
		Prestige prestige = new Prestige();
		Stats stats = new Stats();
		Welcome welcome = new Welcome();
		ChatUtils chatUtils = new ChatUtils();
		getCommand("minemsg").setExecutor(kits);
		getCommand("setprestige").setExecutor(new SetPrestige());
		getCommand("togglepay").setExecutor(togglePay);
		for (String name : new String[] { "addtokens", "tokens", "tshop" })
			getCommand(name).setExecutor(tokens);
		getCommand("removeenchants").setExecutor(donorPerks);
		getCommand("rename").setExecutor(donorPerks);
		getCommand("nick").setExecutor(new Nickname());
		getCommand("prestige").setExecutor(prestige);
		getCommand("list").setExecutor(prestige);
		getCommand("fix").setExecutor(new RepairAll());
		getCommand("stats").setExecutor(stats);
		for (String name : new String[] { "welcome", "balance", "givebow", "light", "speedmine" })
			getCommand(name).setExecutor(welcome);
		getCommand("mutec").setExecutor(chatUtils);
		getCommand("donormode").setExecutor(chatUtils);

		PluginManager pm = getServer().getPluginManager();
		for (Listener listener : new Listener[] { kits, togglePay, stats, welcome, new Shop(),
				new ChatFormat(this), chatUtils, new CustomEnchants(this), new Drinks(this),
				ScoreboardUpdaters.getInstance(), new SwordListener(), new TokenListener(), signGui })
			pm.registerEvents(listener, this);

		// Counts each /fix all cooldown down by a second and ends it at 0.
		new BukkitRunnable() {
			public void run() {
				// Decrementing before removing means an entry at 1 reaches 0 and is dropped in the
				// same run, so n seconds last n runs. For example, 86400 lasts 86400 runs; the
				// /fix test sees 1s left and then a repair 20 ticks later.
				RepairAll.cooldown.replaceAll((name, seconds) -> seconds - 1);
				RepairAll.cooldown.values().removeIf(seconds -> seconds <= 0);
			}
		}.runTaskTimer(this, 20, 20);
	}
}
