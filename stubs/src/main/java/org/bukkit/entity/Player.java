// Stand-in for Bukkit 1.7.10's Player: what the server keeps of one player. What the player is shown
// is printed as "[NAME] ...".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final String name;
	private String displayName, listName;
	private boolean op, playedBefore, sneaking;
	/** The permission nodes granted to a player who is not op. */
	public Set<String> granted = new HashSet<String>();
	public Player killer;
	private int level;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private InventoryView view;
	private Scoreboard scoreboard;

	public Player(String name, boolean op, boolean playedBefore) {
		this.name = displayName = listName = name;
		this.op = op;
		this.playedBefore = playedBefore;
	}

	private void show(String what) {
		Bukkit.getServer().print("[" + name + "] " + what);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPlayerListName() {
		return listName;
	}

	public void setPlayerListName(String listName) {
		this.listName = listName;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void sendMessage(String message) {
		show(message);
	}

	/**
	 * An op has every node here, unlike Bukkit, where ops lack nodes defaulting to false and
	 * non-ops still get nodes defaulting to true.
	 */
	public boolean hasPermission(String node) {
		return op || granted.contains(node);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void giveExpLevels(int levels) {
		level = Math.max(0, level + levels);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.getHeldItemSlot(), item);
	}

	/**
	 * Empty here, unlike Bukkit, which resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	/**
	 * Always replaces and returns true, whereas Bukkit without force keeps an existing effect of
	 * that type and returns false.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	/**
	 * Ignores location, volume and pitch and only prints, unlike Bukkit, which plays the sound to
	 * the client.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	public InventoryView openInventory(Inventory inventory) {
		show("opens " + inventory);
		return view = new InventoryView(inventory);
	}

	public void closeInventory() {
		if (view != null)
			show("closes " + view.getTitle());
		view = null;
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public Player getKiller() {
		return killer;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	/** Shows the player the board: each entry on it is sent to their client. */
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
		for (Objective objective : scoreboard.objectives) {
			for (String entry : objective.scores.keySet()) {
				receiveEntry(entry);
			}
		}
	}

	/** The client's part: CraftPlayer reads the entry as its protocol does. */
	public void receiveEntry(String entry) {
	}

	/**
	 * Fixed at survival here, unlike Bukkit, which gives the player's real game mode.
	 */
	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public void sendSignChange(Location location, String[] lines) {
		show("sees a sign at " + location + ": " + String.join("|", lines));
	}

	/** A line starting with a slash is a command, anything else goes to chat. */
	public void chat(String message) {
		Server server = Bukkit.getServer();
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled())
				server.dispatchCommand(this, event.getMessage().substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message, new LinkedHashSet<Player>(server.online));
		server.getPluginManager().callEvent(event);
		if (event.isCancelled())
			return;
		String line = String.format(event.getFormat(), displayName, event.getMessage());
		for (Player p : event.getRecipients()) {
			p.sendMessage(line);
		}
	}
}
