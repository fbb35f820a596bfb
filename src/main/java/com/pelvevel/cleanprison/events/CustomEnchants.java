/*
 * Implements item-driven perks as Bukkit event handlers: lore lines on held swords and axes add
 * potion effects, double damage or paralysis on hit; an explosive lore line breaks nearby blocks;
 * a named bow breaks blocks where its arrow lands; named magma cream items and signs convert
 * tokens between balance and items. The static nuker helper collects matching blocks in a sphere,
 * and both the explosive perk and the mine bow pass each result through AutoInv.canBuild and then
 * AutoInv.autoInv. Two name lists are shared state between handlers: frozen links a paralysis hit
 * to the move handler that pins the victim, and shooters links a bow shot to its later projectile
 * hit. Most handlers wrap their work in a try block that swallows exceptions, so failed casts or
 * missing items quietly end the handler.
 */
package com.pelvevel.cleanprison.events;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.dropparty.DropParty;
import com.pelvevel.cleanprison.mining.AutoInv;
import com.pelvevel.cleanprison.tokens.Tokens;
import com.worldcretornica.plotme.PlotManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.BlockIterator;

public class CustomEnchants implements Listener {
	/**
	 * Names of paralyzed players, added by the Bone Breaker branch of onDamage and read by onMove;
	 * a name may appear more than once if it is hit again before its release task runs, and each
	 * task removes only one occurrence.
	 */
	ArrayList<String> frozen = new ArrayList<String>();

	/**
	 * Neither constructor stores anything; the plugin argument is ignored and scheduling uses
	 * Main.getPlugin() instead.
	 */
	public CustomEnchants(Main plugin) {

	}

	public CustomEnchants() {

	}

	/**
	 * Scans the cube of side 2*radius+1 around loc and keeps blocks inside the sphere whose type
	 * is in mats; the result is a set, so each block appears once.
	 */
	public static Set<Block> nuker(Location loc, int radius) {
		Set<Block> blocks = new HashSet<Block>();
		World world = loc.getWorld();
		int X = loc.getBlockX();
		int Y = loc.getBlockY();
		int Z = loc.getBlockZ();
		int radiusSquared = radius * radius;
		List<Material> mats = Arrays.asList(new Material[] {
				Material.DIAMOND_BLOCK, Material.EMERALD_BLOCK,
				Material.COAL_BLOCK, Material.REDSTONE_BLOCK,
				Material.IRON_BLOCK, Material.GOLD_BLOCK, Material.QUARTZ_ORE,
				Material.QUARTZ_BLOCK, Material.DIAMOND_ORE,
				Material.EMERALD_ORE, Material.COAL_ORE, Material.REDSTONE_ORE,
				Material.GLOWING_REDSTONE_ORE, Material.LAPIS_BLOCK,
				Material.LAPIS_ORE, Material.GOLD_ORE, Material.IRON_ORE,
				Material.STONE, Material.STAINED_CLAY, Material.NETHER_BRICK,
				Material.NETHERRACK, Material.PACKED_ICE, Material.MELON_BLOCK,
				Material.ICE, Material.BRICK, Material.SANDSTONE,
				Material.OBSIDIAN, Material.ENDER_STONE, Material.COBBLESTONE,
				Material.SOUL_SAND });

		for (int x = X - radius; x <= X + radius; x++) {
			for (int y = Y - radius; y <= Y + radius; y++) {
				for (int z = Z - radius; z <= Z + radius; z++) {
					// Squared-distance test on whole block coordinates; with radius 2 an offset of
					// (1,1,1) gives 3 and is kept, while (2,1,0) gives 5 and is dropped.
					if ((X - x) * (X - x) + (Y - y) * (Y - y) + (Z - z)
							* (Z - z) <= radiusSquared) {
						Block b = new Location(world, x, y, z).getBlock();
						// A linear search of the material list for every block in the cube; a
						// block can match at most one entry.
						for (Material mat : mats) {
							if (b.getType() == mat) {
								blocks.add(b);
							}
						}
					}
				}
			}
		}
		return blocks;
	}

	/**
	 * True only for the five plain sword materials; static so other classes can call it without an
	 * instance.
	 */
	public static boolean isSword(Material m) {
		if (m != Material.DIAMOND_SWORD && m != Material.IRON_SWORD
				&& m != Material.STONE_SWORD && m != Material.GOLD_SWORD
				&& m != Material.WOOD_SWORD) {
			return false;
		}
		return true;
	}

	public boolean isAxe(Material m) {
		if (m != Material.DIAMOND_AXE && m != Material.IRON_AXE
				&& m != Material.STONE_AXE && m != Material.GOLD_AXE
				&& m != Material.WOOD_AXE) {
			return false;
		}
		return true;
	}

	/**
	 * Non-op players may not open villagers in the worlds named world or Spawn; ops return first,
	 * and other worlds are left alone.
	 */
	@EventHandler
	public void onPlayerInteractEntity(PlayerInteractEntityEvent e) {
		if (e.getRightClicked() instanceof Villager) {
			if (e.getPlayer().isOp()) {
				return;
			} else if (e.getPlayer().getWorld().getName()
					.equalsIgnoreCase("world")
					|| e.getPlayer().getWorld().getName()
							.equalsIgnoreCase("Spawn")) {
				e.setCancelled(true);
				e.getPlayer().sendMessage(
						Main.getPrefix() + "You may not use this mob.");
			}
		}
	}

	/**
	 * Redeems a held named magma cream on a right click against a block; getItem() is null with an
	 * empty hand, and the resulting exception is swallowed.
	 */
	@EventHandler
	public void onTokenUseOnBlock(PlayerInteractEvent e) {
		try {
			if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
				return;
			} else if (e.getItem().getType() == Material.MAGMA_CREAM
					&& e.getItem().getItemMeta().hasDisplayName()
					&& e.getItem().getItemMeta().getDisplayName()
							.equalsIgnoreCase("§aClean Token §7(Right Click)")) {
				// The whole stack is redeemed at once: a stack of 5 credits 5 tokens and empties
				// the held slot.
				if (e.getItem().getAmount() > 1) {
					int i = e.getItem().getAmount();
					Tokens.giveTokens(e.getPlayer().getName(), i);
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You have recieved " + i
									+ " Tokens!");

					e.getPlayer().playSound(e.getPlayer().getLocation(),
							Sound.SUCCESSFUL_HIT, 1f, 0f);
					e.getPlayer()
							.getInventory()
							.setItem(
									e.getPlayer().getInventory()
											.getHeldItemSlot(),
									new ItemStack(Material.AIR));
				} else {
					// Single item: the slot is cleared before the token is credited, and only one
					// message is sent.
					e.getPlayer()
							.getInventory()
							.setItem(
									e.getPlayer().getInventory()
											.getHeldItemSlot(),
									new ItemStack(Material.AIR));
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You have recieved 1 Token!");
					Tokens.giveTokens(e.getPlayer().getName(), 1);

					e.getPlayer().playSound(e.getPlayer().getLocation(),
							Sound.SUCCESSFUL_HIT, 1f, 0f);
				}
			}
		} catch (Exception ev) {

		}
	}

	/**
	 * Same redemption as onTokenUseOnBlock, but for right clicks in the air, since the two
	 * handlers each accept only one action.
	 */
	@EventHandler
	public void onTokenUseInAir(PlayerInteractEvent e) {
		try {
			if (e.getAction() != Action.RIGHT_CLICK_AIR) {
				return;
			} else if (e.getItem().getType() == Material.MAGMA_CREAM
					&& e.getItem().getItemMeta().hasDisplayName()
					&& e.getItem().getItemMeta().getDisplayName()
							.equalsIgnoreCase("§aClean Token §7(Right Click)")) {
				if (e.getItem().getAmount() > 1) {
					int i = e.getItem().getAmount();
					Tokens.giveTokens(e.getPlayer().getName(), i);
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You have recieved " + i
									+ " Tokens!");

					e.getPlayer().playSound(e.getPlayer().getLocation(),
							Sound.SUCCESSFUL_HIT, 1f, 0f);
					e.getPlayer()
							.getInventory()
							.setItem(
									e.getPlayer().getInventory()
											.getHeldItemSlot(),
									new ItemStack(Material.AIR));
				} else {
					e.getPlayer()
							.getInventory()
							.setItem(
									e.getPlayer().getInventory()
											.getHeldItemSlot(),
									new ItemStack(Material.AIR));
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You have recieved 1 Token!");
					Tokens.giveTokens(e.getPlayer().getName(), 1);

					e.getPlayer().playSound(e.getPlayer().getLocation(),
							Sound.SUCCESSFUL_HIT, 1f, 0f);
				}
			}
		} catch (Exception ev) {

		}
	}

	/**
	 * Converts token balance into named magma cream items when a formatted Convert sign is
	 * right-clicked; the amount comes from the sign's third line.
	 */
	@EventHandler
	public void onConvertSignUse(PlayerInteractEvent e) {
		try {
			if (e.getAction() != Action.RIGHT_CLICK_BLOCK)
				return;
			// Clicking any non-sign block makes this cast throw, and the catch returns; this is
			// how other blocks are filtered out.
			Sign sign = (Sign) e.getClickedBlock().getState();
			if (!sign.getLine(0).equalsIgnoreCase("§8[§acTokens§8]")
					|| !sign.getLine(1).equalsIgnoreCase("§aConvert"))
				return;
			// Requires at least one empty slot before any tokens are taken, even though the
			// numbered branch below can drop overflow.
			if (e.getPlayer().getInventory().firstEmpty() == -1) {
				e.getPlayer().sendMessage(
						Main.getPrefix()
								+ "Your inventory cannot hold anymore items.");
				return;
			}
			// An empty third line means one item, added straight to the inventory.
			if (sign.getLine(2).equalsIgnoreCase("")) {
				if (Tokens.getTokens(e.getPlayer().getName()) < 1) {
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You must have atleast 1 Token!");
					return;
				}
				e.getPlayer().sendMessage(
						Main.getPrefix() + "You have recieved 1 Token Item!");
				Tokens.takeTokens(e.getPlayer().getName(), 1);
				ItemStack item = new ItemStack(Material.MAGMA_CREAM, 1);
				ItemMeta meta = item.getItemMeta();
				meta.setDisplayName("§aClean Token §7(Right Click)");
				item.setItemMeta(meta);
				e.getPlayer().getInventory().addItem(item);
				e.getPlayer().updateInventory();
				e.getPlayer().playSound(e.getPlayer().getLocation(),
						Sound.LAVA_POP, 1f, 0f);
			} else {
				int i;
				// Color codes are stripped before parsing, so a line written as §a§l3 reads as 3;
				// unparsable text becomes 0 and is rejected as an invalid sign.
				try {
					i = Integer.valueOf(ChatColor.stripColor(sign.getLine(2)));
				} catch (Exception ignore) {
					i = 0;
				}
				if (i < 1) {
					e.getPlayer().sendMessage(Main.getPrefix() + "Invalid sign.");
					return;
				}
				if (Tokens.getTokens(e.getPlayer().getName()) >= i) {
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You have recieved " + i
									+ " Token Item(s)!");
					Tokens.takeTokens(e.getPlayer().getName(), i);
					ItemStack item = new ItemStack(Material.MAGMA_CREAM, i);
					ItemMeta meta = item.getItemMeta();
					meta.setDisplayName("§aClean Token §7(Right Click)");
					item.setItemMeta(meta);
					// Larger amounts go through AutoInv.giveOrDrop, after the tokens have already
					// been taken.
					AutoInv.giveOrDrop(e.getPlayer(), item);
					e.getPlayer().updateInventory();
					e.getPlayer().playSound(e.getPlayer().getLocation(),
							Sound.LAVA_POP, 1f, 0f);
				} else {
					e.getPlayer().sendMessage(
							Main.getPrefix() + "You must have atleast " + i
									+ " Token!");
					return;
				}
			}
		} catch (Exception ev) {
			return;
		}
	}

	/**
	 * Formats a second count for display, showing only the largest units: 3725 gives 1h 2m 5s, 125
	 * gives 2m 5s, 90000 gives 1d, and 0 or any negative value gives Now.
	 */
	public static String time(int num) {
		int days = num / 86400;
		int abovedays = num % 86400;
		int hours = abovedays / 3600;
		int abovehours = abovedays % 3600;
		int minutes = abovehours / 60;
		int secs = abovehours % 60;
		if (days > 0) {
			return days + "d";
		}
		if (hours > 0) {
			return hours + "h " + minutes + "m " + secs + "s";
		}
		if (minutes > 0) {
			return minutes + "m " + secs + "s";
		}
		if (num > 0) {
			return secs + "s";
		}
		return "Now";
	}

	/**
	 * Guards and builds Convert signs: a non-op writing the formatted header has the sign
	 * cancelled and broken, while an op writing Convert on the first line gets the header and
	 * colored lines that onConvertSignUse expects.
	 */
	@EventHandler
	public void onSignChange(SignChangeEvent e) {
		if (e.getLine(0).equalsIgnoreCase("§8[§acTokens§8]")
				&& !e.getPlayer().isOp()) {
			e.setCancelled(true);
			e.getBlock().breakNaturally();
		}
		if (e.getLine(0).equalsIgnoreCase("Convert") && e.getPlayer().isOp()) {
			e.setLine(0, "§8[§acTokens§8]");
			e.setLine(1, "§aConvert");

			// An empty amount line becomes 1, which onConvertSignUse then parses after stripping
			// the color codes.
			if (e.getLine(2).isEmpty()) {
				e.setLine(2, "§a§l1");
			} else {
				e.setLine(2, "§a§l" + e.getLine(2));
			}
		}
	}

	/**
	 * Applies sword and axe lore perks when a player deals damage; each lore line is checked
	 * separately, so an item with several matching lines can trigger several effects on one hit.
	 */
	@SuppressWarnings({ "deprecation", "unused" })
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		try {
			// A non-player damager makes this cast throw and the handler exits through the catch;
			// this cast runs before the cancelled check.
			Player d = (Player) e.getDamager();
			Random r = new Random();

			if (e.isCancelled()) {
				return;
			}
			// Strength and Speed only need the attacker, so they apply even when the target is not
			// a player; 200 ticks is 10 seconds and amplifier 1 is level II.
			if (isSword(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Strength II")) {
					d.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
					d.addPotionEffect(new PotionEffect(
							PotionEffectType.INCREASE_DAMAGE, 200, 1));
				}
			}
			if (isSword(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Speed II")) {
					d.removePotionEffect(PotionEffectType.SPEED);
					d.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,
							200, 1));
				}
			}
			if (isSword(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Blinding I")) {
					Player p = (Player) e.getEntity();
					// nextInt(250) returns 0 to 249, and values 0 to 4 pass, so Blinding, Poison
					// and Whirl each fire on 5 in 250 hits, or 2 percent.
					if (r.nextInt(250) <= 4) {
						p.removePotionEffect(PotionEffectType.BLINDNESS);
						p.addPotionEffect(new PotionEffect(
								PotionEffectType.BLINDNESS, 60, 0));
						d.sendMessage(Main.getPrefix() + "Enemy Blinded.");
						p.sendMessage(Main.getPrefix() + "You are now blind.");
					}
				}
			}
			if (isSword(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Poison I")) {
					Player p = (Player) e.getEntity();
					if (r.nextInt(250) <= 4) {
						p.removePotionEffect(PotionEffectType.POISON);
						p.addPotionEffect(new PotionEffect(
								PotionEffectType.POISON, 200, 1));
						d.sendMessage(Main.getPrefix() + "Enemy Poisoned.");
						p.sendMessage(Main.getPrefix() + "You are now poisoned.");
					}
				}
			}
			if (isSword(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Whirl IV")) {
					Player p = (Player) e.getEntity();
					if (r.nextInt(250) <= 4) {
						p.removePotionEffect(PotionEffectType.CONFUSION);
						p.addPotionEffect(new PotionEffect(
								PotionEffectType.CONFUSION, 260, 1));
						d.sendMessage(Main.getPrefix() + "Enemy Confused.");
						p.sendMessage(Main.getPrefix()
								+ "You are now confused.");
					}
				}
			}
			// Critical is the only perk tied to axes; values 0 to 17 of nextInt(1000) pass, a 1.8
			// percent chance to double the event damage.
			if (isAxe(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Critical I")) {
					Player p = (Player) e.getEntity();
					if (r.nextInt(1000) <= 17) {
						e.setDamage(e.getDamage() * 2);
						d.sendMessage(Main.getPrefix() + "§4CRITICAL HIT!");
						p.sendMessage(Main.getPrefix()
								+ "§4YOU WERE CRITICALLY HIT!");
					}
				}
			}
			if (isSword(d.getItemInHand().getType())
					&& d.getItemInHand().getType() != null
					&& d.getItemInHand().getItemMeta().hasLore()) {
				if (d.getItemInHand().getItemMeta().getLore()
						.contains("§7Bone Breaker VII")) {
					Player p = (Player) e.getEntity();
					// Values 0 to 3 pass, a 0.4 percent chance to paralyze.
					if (r.nextInt(1000) <= 3) {
						frozen.add(p.getName());
						// Releases the victim after 100 ticks (5 seconds) by removing one
						// occurrence of the name from frozen.
						new BukkitRunnable() {

							@Override
							public void run() {
								frozen.remove(p.getName());
								p.sendMessage(Main.getPrefix()
										+ "You may now move.");
							}
						}.runTaskLater(Main.getPlugin(), 100L);
						d.sendMessage(Main.getPrefix() + "Enemy Paralyzed.");
						p.sendMessage(Main.getPrefix()
								+ "You are now paralyzed.");
					}
				}
			}
		} catch (Exception ev) {

		}

	}

	/**
	 * Names of players whose mine bow shot has not yet landed; onShootBow adds one entry per shot
	 * and onProjectileHit removes one.
	 */
	ArrayList<String> shooters = new ArrayList<String>();

	/**
	 * Handles bows whose display name starts with the Mine Bow prefix: it decrements the use count
	 * stored in the name, records the shooter, and trails the arrow with fireworks.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onShootBow(final EntityShootBowEvent e) {
		try {
			if (e.getEntity() instanceof Player) {
				Player p = (Player) e.getEntity();
				if (e.getBow().getItemMeta().hasDisplayName()) {
					if (e.getBow().getItemMeta().getDisplayName()
							.startsWith("§aMine Bow")) {
						ItemMeta meta = e.getBow().getItemMeta();
						// The use count is read from the name: §aMine Bow §8(§a5§8) strips to Mine
						// Bow (5), loses its parentheses and prefix, and trims to 5, which becomes
						// 4 after the decrement.
						int i = Integer.parseInt(ChatColor.stripColor(meta.getDisplayName())
								.replace("(", "").replace(")", "")
								.replace("Mine Bow", "").trim());
						--i;
						// At zero uses the held slot is cleared, but the shot still goes ahead and
						// is recorded in shooters.
						if (i <= 0) {
							p.getInventory().setItem(
									p.getInventory().getHeldItemSlot(),
									new ItemStack(Material.AIR, 1));
							p.playSound(p.getLocation(), Sound.ITEM_BREAK,
									0.5f, 1f);
							p.sendMessage(Main.getPrefix()
									+ "Your bow ran out of uses.");
						}
						meta.setDisplayName("§aMine Bow §8(§a" + i + "§8)");
						e.getBow().setItemMeta(meta);
						// One random effect is chosen per shot, so every firework in the trail
						// looks the same.
						final FireworkEffect effect = DropParty.getRandomEffect();
						shooters.add(p.getName());
						// Spawns a firework at the arrow's current position every 7 ticks,
						// starting after 7 ticks.
						final BukkitTask t = new BukkitRunnable() {
							@Override
							public void run() {
								Firework fire = (Firework) e.getProjectile()
										.getWorld()
										.spawn(e.getProjectile().getLocation(),
												Firework.class);
								FireworkMeta fireworkMeta = fire.getFireworkMeta();
								fireworkMeta.addEffect(effect);
								fire.setFireworkMeta(fireworkMeta);
							}
						}.runTaskTimer(Main.getPlugin(), 7, 7);
						// Cancels the trail at tick 60, so at most eight fireworks spawn, at ticks
						// 7 through 56.
						new BukkitRunnable() {
							@Override
							public void run() {
								if (t != null)
									t.cancel();
							}
						}.runTaskLater(Main.getPlugin(), 60);
					}
				}
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
	}

	/**
	 * When a recorded mine bow arrow lands, breaks matching blocks within radius 4 of the arrow,
	 * then removes the arrow.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		try {
			if (e.getEntity() instanceof Arrow) {
				// Arrows shot by non-players make this cast throw and the handler returns through
				// the catch.
				final Player p = (Player) e.getEntity().getShooter();
				if (!shooters.contains(p.getName()))
					return;
				shooters.remove(p.getName());
				// Walks up to 4 blocks from the arrow along its direction and stops at the first
				// non-air block, id 0 being air; the hit block is used only for the plot-world
				// check.
				BlockIterator iterator = new BlockIterator(e.getEntity()
						.getWorld(), e.getEntity().getLocation().toVector(), e
						.getEntity().getVelocity().normalize(), 0.0D, 4);
				Block hit = null;
				while (iterator.hasNext()) {
					hit = iterator.next();
					if (hit.getTypeId() != 0) {
						break;
					}
				}

				// The shooter entry has already been removed, so a shot landing in these worlds or
				// in a plot world is used up without breaking anything.
				if (p.getWorld().getName().equalsIgnoreCase("FREE"))
					return;
				if (p.getWorld().getName().equalsIgnoreCase("worldmc_nether"))
					return;
				if (PlotManager.isPlotWorld(hit.getLocation()))
					return;
				// The sphere is centered on the arrow, not on the hit block, and each block still
				// needs AutoInv.canBuild to pass.
				for (Block b : nuker(e.getEntity().getLocation(), 4)) {
					if (AutoInv.canBuild(p, b)) {
						AutoInv.autoInv(p, b);
					}
				}
				e.getEntity().remove();
			}
		} catch (Exception ignore) {
			return;
		}
	}

	/**
	 * Keeps frozen players in place by sending them back whenever a move changes their block
	 * coordinates; turning the head or moving inside the same block is allowed.
	 */
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (frozen.contains(e.getPlayer().getName())) {
			if (e.getFrom().getBlockX() == e.getTo().getBlockX()
					&& e.getFrom().getBlockZ() == e.getTo().getBlockZ()
					&& e.getFrom().getBlockY() == e.getTo().getBlockY())
				;
			else {
				e.setTo(e.getFrom());
			}
		}
	}

	/**
	 * Implements the Explosive lore perk on a block break in the worlds world and Spawn, skipping
	 * creative players and cases where AutoInv.isFull reports the inventory full for the broken
	 * block's type.
	 */
	@EventHandler
	public void onExplosive(BlockBreakEvent e) {
		try {
			ItemStack hand = e.getPlayer().getItemInHand();
			if (AutoInv.isFull(e.getPlayer().getInventory(),
					e.getBlock().getType()))
				return;
			if (e.getPlayer().getGameMode() == GameMode.CREATIVE)
				return;
			if (!e.getPlayer().getWorld().getName().equalsIgnoreCase("world")
					&& !e.getPlayer().getWorld().getName()
							.equalsIgnoreCase("Spawn"))
				return;
			if (hand.getItemMeta().hasLore()) {
				for (String s : hand.getItemMeta().getLore()) {
					if (s.startsWith("§7Explosive ")) {
						// The level is the second word after stripping colors, so §7Explosive 250
						// gives 250; a non-numeric level throws and the catch ends the handler.
						int level = Integer.valueOf(ChatColor.stripColor(s)
								.split(" ")[1]);
						// The level picks the radius and the per-block chance: level 50 uses
						// radius 2 with a 50 in 500 (10 percent) chance, and level 300 uses radius
						// 3 with 300 in 1000 (30 percent); a level of 0 or below matches no
						// branch.
						if (level > 0 && level <= 100) {
							int radius = 2;
							for (Block b : nuker(e.getBlock().getLocation(),
									radius)) {
								if (AutoInv.canBuild(e.getPlayer(), b)) {
									if (new Random().nextInt(500) < level) {
										AutoInv.autoInv(e.getPlayer(), b);
										b.getWorld()
												.playEffect(b.getLocation(),
														Effect.EXPLOSION_LARGE,
														31);
									}
								}
							}
						} else if (level > 100 && level <= 500) {
							int radius = 3;
							for (Block b : nuker(e.getBlock().getLocation(),
									radius)) {
								if (AutoInv.canBuild(e.getPlayer(), b)) {
									if (new Random().nextInt(1000) < level) {
										AutoInv.autoInv(e.getPlayer(), b);
										b.getWorld()
												.playEffect(b.getLocation(),
														Effect.EXPLOSION_LARGE,
														31);
									}
								}
							}
						} else if (level > 500) {
							// Above 500 the radius is 4 and the chance is level out of 1500: level
							// 900 gives 60 percent, and any level of 1500 or more breaks every
							// buildable match.
							int radius = 4;
							for (Block b : nuker(e.getBlock()
									.getLocation(), radius)) {
								if (AutoInv.canBuild(e.getPlayer(), b)) {
									if (new Random().nextInt(1500) < level) {
										AutoInv.autoInv(e.getPlayer(), b);
										b.getWorld()
												.playEffect(b.getLocation(),
														Effect.EXPLOSION_LARGE,
														31);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception ignore) {

		}
	}
}
