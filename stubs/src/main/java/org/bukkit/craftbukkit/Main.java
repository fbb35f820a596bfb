// Stand-in for the server's start (CraftBukkit's Main) and the host around it. Run in a server
// folder: enables the other plug-ins' stand-ins, loads plugins/*.jar, then turns each line read into
// what the world, an admin or a player does, printing the line and what it causes.
package org.bukkit.craftbukkit;

import com.earth2me.essentials.Essentials;
import com.jimby.sellall.SellAll;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.TileEntitySign;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.Vector;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main {
	public final Server server;
	private final Essentials essentials = new Essentials();

	public Main(PrintStream out) throws Exception {
		server = new Server(out);
		List<String> none = Collections.emptyList();
		server.enable(new PermissionsEx(), "PermissionsEx", Arrays.asList("pex"));
		server.enable(essentials, "Essentials", Arrays.asList("kit", "pay"));
		server.enable(new SellAll(), "SellAll", none);
		for (String name : new String[] { "Vault", "Votifier", "PlotMe", "HolographicDisplays", "Rankup" }) {
			server.enable(new JavaPlugin(), name, none);
		}
		server.getServicesManager().register(Economy.class, new Economy());
		server.loadPlugins();
	}

	/**
	 * args are ignored here, while CraftBukkit's Main parses them as server options.
	 */
	public static void main(String[] args) throws Exception {
		Main host = new Main(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			host.line(line);
		}
	}

	/** Echoes the line, then does it; blank lines and # comments do nothing. */
	public void line(String line) {
		server.print("> " + line);
		line = line.trim();
		try {
			if (!line.isEmpty() && !line.startsWith("#"))
				run(line.split(" +"), line);
		} catch (Exception e) {
			server.print("[host] cannot do that: " + e);
		}
	}

	private Player player(String name) {
		Player p = server.getPlayerExact(name);
		if (p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	private static int i(String number) {
		return Integer.parseInt(number);
	}

	private static double d(String number) {
		return Double.parseDouble(number);
	}

	/** What is left of the line after its first count words. */
	private static String rest(String line, int count) {
		String[] parts = line.split(" +", count + 1);
		return parts.length > count ? parts[count] : "";
	}

	private void run(String[] w, String line) {
		switch (w[0]) {
		case "join":
			List<String> flags = Arrays.asList(w);
			CraftPlayer joined = new CraftPlayer(w[1], flags.contains("op"), !server.seen.add(w[1].toLowerCase()),
					flags.contains("1.8") ? 47 : 5);
			joined.teleport(server.getWorld("world").getSpawnLocation());
			server.online.add(joined);
			server.getPluginManager().callEvent(new PlayerJoinEvent(joined));
			return;
		case "quit":
			server.online.remove(player(w[1]));
			return;
		case "money":
			essentials.getUser(w[1]).setMoney(new BigDecimal(w[2]));
			return;
		case "level":
			player(w[1]).setLevel(i(w[2]));
			return;
		case "give":
			String[] type = w[2].split(":");
			player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(type[0]), w.length > 3 ? i(w[3]) : 1,
					(short) (type.length > 1 ? i(type[1]) : 0)));
			return;
		case "enchant":
			player(w[1]).getItemInHand().addUnsafeEnchantment(Enchantment.valueOf(w[2]), i(w[3]));
			return;
		case "lore":
			ItemStack held = player(w[1]).getItemInHand();
			ItemMeta meta = held.getItemMeta();
			List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<String>();
			lore.add(rest(line, 2));
			meta.setLore(lore);
			held.setItemMeta(meta);
			return;
		case "block":
			Block block = server.getWorld("world").getBlockAt(i(w[1]), i(w[2]), i(w[3]));
			block.setType(Material.valueOf(w[4]));
			if (block.getType() == Material.BREWING_STAND)
				block.inventory = new Inventory(4, w.length > 5 ? rest(line, 5) : "container.brewing");
			return;
		case "tp":
			player(w[1]).teleport(new Location(server.getWorld(w[2]), d(w[3]), d(w[4]), d(w[5])));
			return;
		case "console":
			server.dispatchCommand(server.getConsoleSender(), rest(line, 1));
			return;
		case "vote":
			server.getPluginManager().callEvent(new VotifierEvent());
			return;
		case "tick":
			server.tick(w.length > 1 ? Long.parseLong(w[1]) : 20);
			return;
		case "show":
			show(player(w[1]));
			return;
		default:
			act(player(w[0]), w, line);
		}
	}

	private Block block(Player p, String[] w) {
		return p.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
	}

	/** Calls the event and prints what the player did, or that it was cancelled. */
	private <T extends Event> T call(Player p, String what, T event) {
		server.getPluginManager().callEvent(event);
		server.print("[" + p.getName() + "] " + what + (event.isCancelled() ? ": cancelled" : ""));
		return event;
	}

	private void act(Player p, String[] w, String line) {
		if (w[1].startsWith("/")) {
			p.chat(rest(line, 1));
			return;
		}
		switch (w[1]) {
		case "say":
			p.chat(rest(line, 2));
			return;
		case "click":
			InventoryView view = p.getOpenInventory();
			if (view == null)
				throw new IllegalStateException(p.getName() + " has no inventory open");
			Inventory top = view.getTopInventory();
			int slot = i(w[2]);
			boolean inTop = slot < top.getSize();
			call(p, "clicks slot " + slot, new InventoryClickEvent(p, view, inTop ? top : p.getInventory(), inTop ? slot : slot - top.getSize()));
			return;
		case "use":
			ItemStack item = p.getItemInHand();
			Block clicked = w.length > 4 ? block(p, w) : null;
			call(p, "uses " + item, new PlayerInteractEvent(p, clicked == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK,
					item.getType() == Material.AIR ? null : item, clicked));
			return;
		case "break":
			Block broken = block(p, w);
			if (!call(p, "breaks " + broken.getType(), new BlockBreakEvent(broken, p)).isCancelled())
				broken.setType(Material.AIR);
			return;
		case "sign":
			// Placing a sign makes the player its editor; the server takes lines only from the editor
			// of a sign still editable, which writing it ends.
			Block sign = block(p, w);
			EntityPlayer editor = ((CraftPlayer) p).getHandle();
			if (sign.tileEntity == null) {
				sign.setType(Material.SIGN_POST);
				sign.tileEntity.a(editor);
			}
			if (!sign.tileEntity.a() || sign.tileEntity.b() != editor) {
				server.print("[console] Player " + p.getName() + " just tried to change non-editable sign");
				return;
			}
			TileEntitySign written = sign.tileEntity;
			String[] typed = rest(line, 5).split("\\|", -1);
			String[] lines = { "", "", "", "" };
			System.arraycopy(typed, 0, lines, 0, Math.min(4, typed.length));
			if (!call(p, "writes a sign", new SignChangeEvent(sign, p, lines)).isCancelled()) {
				System.arraycopy(lines, 0, written.lines, 0, 4);
				written.isEditable = false;
				server.print("[world] sign at " + sign.getLocation() + ": " + String.join("|", lines));
			}
			return;
		case "hit":
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(p, player(w[2]), w.length > 3 ? d(w[3]) : 1);
			server.getPluginManager().callEvent(hit);
			server.print("[" + p.getName() + "] hits " + w[2] + (hit.isCancelled() ? ": cancelled" : " for " + hit.getDamage()));
			return;
		case "villager":
			call(p, "trades with a villager", new PlayerInteractEntityEvent(p, new Villager()));
			return;
		case "shoot":
			shoot(p, new Location(p.getWorld(), d(w[2]), d(w[3]), d(w[4])));
			return;
		case "move":
			Location from = p.getLocation(), to = new Location(p.getWorld(), d(w[2]), d(w[3]), d(w[4]));
			PlayerMoveEvent move = new PlayerMoveEvent(p, from, to);
			server.getPluginManager().callEvent(move);
			p.teleport(move.isCancelled() ? from : move.getTo());
			server.print("[" + p.getName() + "] " + (p.getLocation().equals(to) ? "moves to " : "is held back at ") + p.getLocation());
			return;
		case "die":
			p.killer = w.length > 2 ? player(w[2]) : null;
			call(p, "dies", new PlayerDeathEvent(p));
			return;
		case "sneak":
			p.setSneaking(!p.isSneaking());
			return;
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	/** The arrow lands at the spot after its flight, at 3 blocks a tick. */
	private void shoot(Player p, Location to) {
		if (p.getItemInHand().getType() != Material.BOW)
			throw new IllegalStateException(p.getName() + " holds no bow");
		Vector path = to.toVector().subtract(p.getLocation().toVector());
		Arrow arrow = new Arrow(p, path.clone().normalize());
		arrow.teleport(p.getLocation());
		if (call(p, "shoots at " + to, new EntityShootBowEvent(p, p.getItemInHand(), arrow)).isCancelled())
			return;
		new BukkitRunnable() {
			public void run() {
				arrow.teleport(to);
				server.getPluginManager().callEvent(new ProjectileHitEvent(arrow));
			}
		}.runTaskLater(null, Math.max(1, (long) (path.length() / 3)));
	}

	private void show(Player p) {
		String name = "[show " + p.getName() + "] ";
		server.print(name + "at " + p.getLocation() + ", level " + p.getLevel() + ", display name " + p.getDisplayName()
				+ ", list name " + p.getPlayerListName());
		server.print(name + "held slot " + p.getInventory().getHeldItemSlot() + ", inventory " + p.getInventory());
		server.print(name + "effects " + p.getActivePotionEffects());
		server.print(name + "balance " + essentials.getUser(p).getMoney()
				+ ", groups " + Arrays.toString(PermissionsEx.getUser(p).getGroupsNames()));
		if (p.getOpenInventory() != null)
			server.print(name + "open " + p.getOpenInventory().getTopInventory());
		Objective sidebar = p.getScoreboard() == null ? null : p.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		if (sidebar != null) {
			List<Map.Entry<String, Score>> entries = new ArrayList<Map.Entry<String, Score>>(sidebar.scores.entrySet());
			entries.sort((a, b) -> b.getValue().getScore() - a.getValue().getScore());
			StringBuilder text = new StringBuilder(name + "sidebar " + sidebar.getDisplayName());
			for (Map.Entry<String, Score> entry : entries) {
				text.append(" | ");
				for (Team team : p.getScoreboard().teams.values()) {
					if (team.players.contains(entry.getKey()))
						text.append(team.getPrefix());
				}
				text.append(entry.getKey());
			}
			server.print(text.toString());
		}
	}
}
