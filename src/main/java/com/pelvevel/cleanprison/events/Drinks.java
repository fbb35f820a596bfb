/*
 * Runs a nine-slot lottery shop built on one static inventory. Right-clicking a brewing stand
 * whose inventory is titled "§bBar" in the world named "world" opens that inventory. Clicking one
 * of its buttons charges the player's balance through Main.ess and hands over a potion with the
 * same display name. Right-clicking with such a potion then rolls for a payout of twice its price,
 * or else makes the player dizzy and blind and takes the bottle. Display names are the only link
 * between these steps, and each tier's price and payout appear in the button lore, the click
 * handler and the use handler, so a change to one tier must be made in all three places. Every
 * handler ends in an empty catch, so any exception just stops that handler with no message.
 */
package com.pelvevel.cleanprison.events;

import com.pelvevel.cleanprison.Main;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.BrewingStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Drinks implements Listener {

	/**
	 * Plugin handle, assigned only by the one-argument constructor.
	 */
	public Main plugin;

	public Drinks(Main plugin) {
		this.plugin = plugin;

	}

	/**
	 * Leaves plugin null.
	 */
	public Drinks() {
	}

	/**
	 * Created once when the class loads and shared by every player, so all shoppers open this same
	 * instance; the null holder means no block or entity owns it.
	 */
	public static Inventory lottery = Bukkit
			.createInventory(null, 9, "§6Lottery Shop");
	static {
		// Slot n holds tier n: prices rise from 150,000 in slot 0 to 1,000,000,000 in slot 8, and
		// each advertised win is exactly double the price, the same factor the use handler pays
		// out.
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 0,
				"§a§lBeer", "§5Price: §d$150,000", "§3Chance to win §b$300,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 1,
				"§a§lWine", "§5Price: §d$500,000", "§3Chance to win §b$1,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 2,
				"§a§lCaptain Morgan", "§5Price: §d$1,000,000",
				"§3Chance to win §b$2,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 3,
				"§a§lBacardi", "§5Price: §d$5,000,000",
				"§3Chance to win §b$10,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 4,
				"§a§lRum", "§5Price: §d$10,000,000", "§3Chance to win §b$20,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 5,
				"§a§lVodka", "§5Price: §d$50,000,000",
				"§3Chance to win §b$100,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 6,
				"§a§lWhiskey", "§5Price: §d$100,000,000",
				"§3Chance to win §b$200,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 7,
				"§a§lJack Daniels", "§5Price: §d$500,000,000",
				"§3Chance to win §b$1,000,000,000");
		Drinks.createButton(new ItemStack(Material.POTION), Drinks.lottery, 8,
				"§a§lHeineken", "§5Price: §d$1,000,000,000",
				"§3Chance to win §b$2,000,000,000");
	}

	/**
	 * Copies the template, so each slot gets its own stack and meta, then sets the name and two
	 * lore lines before placing it. The display name set here is the key both event handlers match
	 * on, so renaming a button breaks buying and drinking that tier unless the handlers' strings
	 * change too.
	 */
	private static void createButton(ItemStack template, Inventory inv,
			int slot, String name, String lore, String lore2) {
		ItemStack item = new ItemStack(template);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		ArrayList<String> lines = new ArrayList<String>();
		lines.add(lore);
		lines.add(lore2);
		meta.setLore(lines);
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}

	/**
	 * Turns a click in the shop into a purchase. It checks the clicked inventory's title, then a
	 * free slot, then matches the clicked button's name against each tier in turn; a name matching
	 * no tier does nothing.
	 */
	@EventHandler
	public void Lotto(InventoryClickEvent e) {
		try {
			Player p = (Player) e.getWhoClicked();
			// Compares the clicked inventory's title with the shop's title; a click anywhere else
			// returns before the event is cancelled.
			if (e.getClickedInventory().getName() != Drinks.lottery.getName()) {
				return;
			} else {

				// Cancelling keeps the button in the shop instead of letting it be taken or moved;
				// the update resyncs the client's view.
				e.setCancelled(true);
				p.updateInventory();
				// firstEmpty() returns -1 when no slot is free, so a full inventory closes the
				// shop before any money is taken.
				if (p.getInventory().firstEmpty() == -1) {
					p.sendMessage("§a§oYour Inventory is full.");
					p.closeInventory();
					return;
				}

				// Clicking an empty shop slot yields AIR, which has no button to buy.
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}

				if ("§a§lBeer".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					// The balance is compared as a double but charged as an exact BigDecimal. A
					// balance of 149,999.99 fails 149,999.99 >= 150000.0, so the player gets the
					// "Not enough money" branch and nothing is charged.
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 150000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(150000));
						// The bought bottle is a plain one-item potion with the button's name, so
						// the use handler's name and durability checks both accept it.
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lBeer");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 35 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);
					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lWine".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 500000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(500000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lWine");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 30 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);
					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lCaptain Morgan".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 1000000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(1000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lCaptain Morgan");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 25 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lBacardi".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 5000000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(5000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lBacardi");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 20 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}

				if ("§a§lRum".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 10000000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(10000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lRum");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 15 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lVodka".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 50000000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(50000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lVodka");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 10 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lWhiskey".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 100000000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(100000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lWhiskey");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 7.5 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lJack Daniels".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 500000000.0) {
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(500000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lJack Daniels");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 5 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}
				if ("§a§lHeineken".equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
					if (Main.ess.getUser(p.getName()).getMoney().doubleValue() >= 1000000000.0) {
						// 1,000,000,000 fits in an int, so the BigDecimal(int) constructor holds
						// the price exactly.
						Main.ess.getUser(p.getName()).takeMoney(new BigDecimal(1000000000));
						ItemStack drink = new ItemStack(Material.POTION, 1);
						ItemMeta meta = drink.getItemMeta();
						meta.setDisplayName("§a§lHeineken");
						List<String> lore = new ArrayList<String>();
						lore.add("§a1 out of 2.5 chance");
						meta.setLore(lore);
						drink.setItemMeta(meta);
						p.getInventory().addItem(drink);

					}

					else {
						p.sendMessage("§6Not enough money!");
						p.closeInventory();
						p.updateInventory();
					}
				}

			}
		} catch (Exception e1) {
		}
	}

	/**
	 * Decides a bottle's outcome on right-click. Winning tiers pay, clear the hand and return
	 * early; every other recognised bottle falls through to the losing branch at the end.
	 */
	@EventHandler
	public void onPotionUse(PlayerInteractEvent e) {
		try {

			// A fresh Random per event; each tier's roll below is one draw from it.
			Random rand = new Random();
			// With an empty hand getItem() is null, and the resulting exception ends the handler
			// through the catch.
			if (e.getItem().getType() != Material.POTION) {
				return;
			}

			else if (e.getAction().equals(Action.RIGHT_CLICK_AIR)
					|| e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {

				// Only a bottle named as one of the lottery's buttons is drunk here; any other
				// potion is left to the server.
				boolean bottle = false;
				// A bottle counts only if its name equals some button's name, ignoring case. Any
				// empty shop slot would make this loop throw and end the handler.
				for (ItemStack button : Drinks.lottery.getContents()) {
					if (button.getItemMeta().getDisplayName()
							.equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName()))
						bottle = true;
				}
				if (!bottle)
					return;

				// The durability check limits the Beer to Rum payouts to plain potions with data
				// value 0; the Vodka to Heineken checks below sit outside this block and run for
				// any data value.
				if ((e.getPlayer().getItemInHand().getType() == Material.POTION && e
						.getPlayer().getItemInHand().getDurability() == 0)) {
					// For bottles passing the durability check, cancelling the event stops the
					// potion's default use while the roll runs.
					e.setCancelled(true);
					if (e.getPlayer().getItemInHand().getItemMeta()
							.getDisplayName().equalsIgnoreCase("§a§lBeer")) {
						// nextInt(36) returns 0 to 35 and only 1 wins, a 1 in 36 chance; the win
						// pays 300,000, double the 150,000 price.
						if (rand.nextInt(36) == 1) {
							Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(300000));
							e.getPlayer().setItemInHand(
									new ItemStack(Material.AIR));
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.STEP_SOUND, Material.WATER);
							e.getPlayer().sendMessage(
									"§a§lYou won, and got 300,000!");
							// Returning here skips the losing branch, so the bottle only vanishes
							// through the line above.
							return;
						}
					}

					if (e.getPlayer().getItemInHand().getItemMeta()
							.getDisplayName().equalsIgnoreCase("§a§lWine")) {
						// nextInt(32) == 1 wins one time in 32 and pays 1,000,000 for a 500,000
						// bottle.
						if (rand.nextInt(32) == 1) {
							Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(1000000));
							e.getPlayer().setItemInHand(
									new ItemStack(Material.AIR));
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.STEP_SOUND, Material.WATER);
							e.getPlayer().sendMessage(
									"§a§lYou won, and got 1,000,000!");
							return;
						}
					}

					if (e.getPlayer().getItemInHand().getItemMeta()
							.getDisplayName()
							.equalsIgnoreCase("§a§lCaptain Morgan")) {
						// One chance in 28 to win 2,000,000 for a 1,000,000 bottle.
						if (rand.nextInt(28) == 1) {
							Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(2000000));
							e.getPlayer().setItemInHand(
									new ItemStack(Material.AIR));
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.STEP_SOUND, Material.WATER);
							e.getPlayer().sendMessage(
									"§a§lYou won, and got 2,000,000!");
							return;
						}
					}
					if (e.getPlayer().getItemInHand().getItemMeta()
							.getDisplayName().equalsIgnoreCase("§a§lBacardi")) {

						// One chance in 24 to win 10,000,000 for a 5,000,000 bottle.
						if (rand.nextInt(24) == 1) {
							Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(10000000));
							e.getPlayer().setItemInHand(
									new ItemStack(Material.AIR));
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.STEP_SOUND, Material.WATER);
							e.getPlayer().sendMessage(
									"§a§lYou won, and got 10,000,000!");
							return;
						}
					}
					if (e.getPlayer().getItemInHand().getItemMeta()
							.getDisplayName().equalsIgnoreCase("§a§lRum")) {
						// One chance in 20 to win 20,000,000 for a 10,000,000 bottle.
						if (rand.nextInt(20) == 1) {
							Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(20000000));
							e.getPlayer().setItemInHand(
									new ItemStack(Material.AIR));
							e.getPlayer()
									.getWorld()
									.playEffect(e.getPlayer().getLocation(),
											Effect.STEP_SOUND, Material.WATER);
							e.getPlayer().sendMessage(
									"§a§lYou won, and got 20,000,000!");
							return;
						}
					}

				}

				if (e.getPlayer().getItemInHand().getItemMeta()
						.getDisplayName().equalsIgnoreCase("§a§lVodka")) {
					// nextInt(16) == 1 is a 1 in 16 chance to turn 50,000,000 into 100,000,000.
					if (rand.nextInt(16) == 1) {
						Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(100000000));
						e.getPlayer()
								.setItemInHand(new ItemStack(Material.AIR));
						e.getPlayer()
								.getWorld()
								.playEffect(e.getPlayer().getLocation(),
										Effect.STEP_SOUND, Material.WATER);
						e.getPlayer().sendMessage(
								"§a§lYou won, and got 100,000,000!");
						return;
					}
				}

				if (e.getPlayer().getItemInHand().getItemMeta()
						.getDisplayName().equalsIgnoreCase("§a§lWhiskey")) {
					// One chance in 12 to win 200,000,000 for a 100,000,000 bottle.
					if (rand.nextInt(12) == 1) {
						Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(200000000));
						e.getPlayer()
								.setItemInHand(new ItemStack(Material.AIR));
						e.getPlayer()
								.getWorld()
								.playEffect(e.getPlayer().getLocation(),
										Effect.STEP_SOUND, Material.WATER);
						e.getPlayer().sendMessage(
								"§a§lYou won, and got 200,000,000!");
						return;
					}
				}

				if (e.getPlayer().getItemInHand().getItemMeta()
						.getDisplayName().equalsIgnoreCase("§a§lJack Daniels")) {
					// One chance in 8 to win 1,000,000,000 for a 500,000,000 bottle.
					if (rand.nextInt(8) == 1) {
						Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(1000000000));
						e.getPlayer()
								.setItemInHand(new ItemStack(Material.AIR));
						e.getPlayer()
								.getWorld()
								.playEffect(e.getPlayer().getLocation(),
										Effect.STEP_SOUND, Material.WATER);
						e.getPlayer().sendMessage(
								"§a§lYou won, and got 1,000,000,000!");
						return;
					}
				}

				if (e.getPlayer().getItemInHand().getItemMeta()
						.getDisplayName().equalsIgnoreCase("§a§lHeineken")) {
					// nextInt(4) returns 0 to 3, so the top tier wins one time in 4.
					if (rand.nextInt(4) == 1) {
						// 2,000,000,000 is below Integer.MAX_VALUE (2,147,483,647), so the int
						// literal compiles; a payout above that would need a long or a string.
						Main.ess.getUser(e.getPlayer()).giveMoney(new BigDecimal(2000000000));
						e.getPlayer()
								.setItemInHand(new ItemStack(Material.AIR));
						e.getPlayer()
								.getWorld()
								.playEffect(e.getPlayer().getLocation(),
										Effect.STEP_SOUND, Material.WATER);
						e.getPlayer().sendMessage(
								"§a§lYou won, and got 2,000,000,000!");
						return;
					}
				}

				// Reached by any bottle that did not win.
				e.getPlayer().sendMessage(
						"§c§lYou lost all it did was make you a little tipsy");
				// 250 ticks is 12.5 seconds at 20 ticks per second; amplifier 5 means effect level
				// 6.
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.CONFUSION, 250, 5));
				e.getPlayer().addPotionEffect(
						new PotionEffect(PotionEffectType.BLINDNESS, 250, 5));
				// Replaces whatever is held with air, which is how a losing bottle is used up.
				e.getPlayer().setItemInHand(new ItemStack(Material.AIR));
				e.getPlayer()
						.getWorld()
						.playEffect(e.getPlayer().getLocation(),
								Effect.STEP_SOUND, Material.WATER);
			} else {
				// Left-clicks and other actions leave the held potion alone.
				return;
			}

		} catch (Exception e1) {

		}
	}

	/**
	 * Opens the shop from a bar stand. It cancels the click so the stand's own brewing view is
	 * replaced by the shop.
	 */
	@EventHandler
	public void openLottery(PlayerInteractEvent e) {
		try {
			// Only block right-clicks can target a stand; air clicks have no clicked block.
			if (e.getAction() != Action.RIGHT_CLICK_BLOCK) {
				return;
			}
			Player p = e.getPlayer();
			// Casting the block state throws for anything that is not a brewing stand, which the
			// catch turns into a silent return.
			BrewingStand b = (BrewingStand) e.getClickedBlock().getState();
			// The world name is matched ignoring case, so the bar works only in a world named
			// "world".
			if (p.getWorld().getName().equalsIgnoreCase("world")) {
				// Only a stand whose inventory title matches "§bBar" opens the shop; plain brewing
				// stands behave normally.
				if (b.getInventory().getName().equalsIgnoreCase("§bBar")) {

					p.openInventory(Drinks.lottery);
					e.setCancelled(true);
					// Sneaking operators get the stand's own inventory instead
					if (p.isSneaking() && p.isOp()) {
						e.setCancelled(true);
						p.openInventory(b.getInventory());

					}

					return;
				}
			} else {
				return;
			}
		} catch (Exception e1) {

		}

	}

}
