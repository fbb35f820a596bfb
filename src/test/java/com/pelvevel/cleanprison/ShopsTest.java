/*
 * Checks the money shop and the bar's drinks by scripting players, money, items, clicks and block
 * uses through run, then looking for the expected messages, slots and balances in the returned
 * transcript. Shop cases cover buying the clicked stack, too little money and a full inventory;
 * bar cases cover the random payout or tipsy effects, the potions it ignores, where it opens and a
 * full inventory.
 */
package com.pelvevel.cleanprison;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

public class ShopsTest extends PluginServer {

	@Test
	public void shopSellsTheClickedVariantForMoneyAndRefusesTooLittle() {
		run("join Bob", "money Bob 2000000");
		has(run("Bob /shop"), "[Bob] opens 'Shop' 0=QUARTZ_BLOCK x64 'Quartz Block'");
		// The two stacks bought from slots 1 and 16 use up all 2,000,000, so the click on slot 9
		// is refused.
		String out = run("Bob click 1", "Bob click 16", "Bob click 9", "show Bob");
		has(out, "[Bob] clicks slot 1: cancelled", "0=QUARTZ_BLOCK:1 x64 [§7NotSellable I] 1=LOG:1 x64 [§7NotSellable I]",
				"[Bob] §cYou do not have enough money!", "balance 0");
		assertFalse(out.contains("MAGMA_CREAM x32 [§7NotSellable I]"));
		// With 100,000,000 the slot 9 stack costs the whole balance, which returns to 0.
		has(run("money Bob 100000000", "Bob click 9", "show Bob"), "2=MAGMA_CREAM x32 [§7NotSellable I]", "balance 0");
		// 2112 stone is 33 stacks of 64; with the three bought stacks all 36 slots are full, so
		// the buy is refused and the 1,000,000 is kept.
		has(run("money Bob 1000000", "give Bob STONE 2112", "Bob click 0", "show Bob"), "[Bob] §cYour inventory is full!", "balance 1000000");
	}

	@Test
	public void barSellsDrinksThatPayOutOrMakeTipsy() {
		run("join Bob", "money Bob 150000", "block 10 64 10 BREWING_STAND §bBar");
		// The 150,000 pays for exactly one drink, so the second click finds a balance of 0.
		has(run("Bob use 10 64 10", "Bob click 0", "Bob click 0", "show Bob"), "[Bob] opens '§6Lottery Shop' 0=POTION x1 '§a§lBeer'",
				"[Bob] §6Not enough money!", "0=POTION x1 '§a§lBeer' [§a1 out of 35 chance]", "balance 0");
		String out = run("Bob use", "show Bob");
		assertFalse(out.contains("0=POTION"));
		// The drink's outcome is random, so either result is accepted.
		if (out.contains("§a§lYou won, and got 300,000!"))
			has(out, "balance 300000");
		else
			has(out, "[Bob] §c§lYou lost all it did was make you a little tipsy", "effects [CONFUSION 6 for 250 ticks, BLINDNESS 6 for 250 ticks]");
		// Potions that are not the bar's bottles are left alone: a water bottle, then one named Juice.
		has(run("give Bob POTION", "Bob use"), "[Bob] uses POTION x1\n");
		ItemStack juice = host.server.getPlayerExact("Bob").getItemInHand();
		ItemMeta meta = juice.getItemMeta();
		meta.setDisplayName("Juice");
		juice.setItemMeta(meta);
		out = run("Bob use", "show Bob");
		has(out, "[Bob] uses POTION x1 'Juice'\n", "0=POTION x1 'Juice'");
		assertFalse(out.contains("tipsy"));
	}

	@Test
	public void barOpensOnlyForItsStandInWorldAndSneakingOpsGetTheStand() {
		run("join Al op", "join Bob", "block 10 64 10 BREWING_STAND §bBar", "block 11 64 10 BREWING_STAND §bCafe");
		assertFalse(run("Bob use 11 64 10").contains("opens"));
		// A sneaking op gets both the lottery menu and the stand's own inventory.
		has(run("Al sneak", "Al use 10 64 10"), "[Al] opens '§6Lottery Shop'", "[Al] opens '§bBar'");
		assertFalse(run("tp Bob Spawn 0 64 0", "Bob use 10 64 10").contains("opens"));
	}

	@Test
	public void barRefusesAFullInventoryBeforeTakingMoney() {
		// 2304 stone is 36 stacks of 64, which fills every slot before the drink is clicked.
		run("join Bob", "money Bob 150000", "give Bob STONE 2304", "block 10 64 10 BREWING_STAND §bBar", "Bob use 10 64 10");
		String out = run("Bob click 0", "show Bob");
		has(out, "[Bob] §a§oYour Inventory is full.", "balance 150000");
		assertTrue(out.contains("[Bob] closes §6Lottery Shop"));
	}
}
