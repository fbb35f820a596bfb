/*
 * Checks the token commands and the /tshop menus: balances, ops-only /addtokens, the menu and back
 * buttons, buying multipliers, pickaxe and sword upgrades, mine bombs and keys, and convert signs
 * that turn tokens into items and back. Each case scripts players through run and looks for the
 * expected messages, slots and balances in the transcript.
 */
package com.pelvevel.cleanprison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TokensTest extends PluginServer {

	@Test
	public void tokensShowsOwnAndOthersBalance() {
		run("join Al op", "join Bob", "console addtokens Bob 7");
		has(run("Bob /tokens", "Al /tokens Bob"), "[Bob] " + P + "You have 7 Tokens.", "[Al] " + P + "Bob has 7 Tokens.");
	}

	@Test
	public void addTokensIsForOpsWithUsageAndNumberChecks() {
		run("join Al op", "join Bob");
		// The non-op attempt, the missing amount and the non-number all come before the one valid
		// grant, so Bob ends with exactly 5.
		String out = run("Bob /addtokens Bob 5", "Al /addtokens Bob", "Al /addtokens Bob x", "Al /addtokens Bob 5", "Bob /tokens");
		has(out, "[Al] " + P + "/AddTokens <Player> <Amt>", "[Al] " + P + "Must be a number.", "[Al] " + P + "Success",
				"[Bob] " + P + "You have recieved 5 Tokens(s).", "[Bob] " + P + "You have 5 Tokens.");
	}

	@Test
	public void tokenShopButtonsOpenEachMenuAndBackReturns() {
		run("join Bob");
		// Each of the six main-menu buttons is clicked and then slot 8 to go back, which makes
		// twelve clicks.
		String out = run("Bob /tshop", "Bob click 0", "Bob click 8", "Bob click 1", "Bob click 8", "Bob click 2", "Bob click 8",
				"Bob click 3", "Bob click 8", "Bob click 4", "Bob click 8", "Bob click 5", "Bob click 8");
		for (String menu : new String[] { "Multipliers", "Enchantments", "MineBombs", "Custom Enchants", "Sword Enchants", "Crate Keys" }) {
			has(out, "[Bob] opens '§aTokens | " + menu + "'");
		}
		// One main-menu opening from /tshop plus one per back click gives 7.
		assertEquals(7, count(out, "[Bob] opens '§aTokens | Balance: 0'"));
		assertEquals(12, count(out, ": cancelled"));
		has(out, "4=DIAMOND_SWORD x1 '§aCustom Sword Enchants'", "5=TRIPWIRE_HOOK x1 '§aCrate Keys'", "0=FIREWORK_CHARGE x1 '§a§lMineBomb.lvl 1' [§75 Tokens]",
				"'§bBone Breaker VII' [§75 Tokens]");
	}

	@Test
	public void tokenShopSellsMultiplierUpgradesBombsExplosiveAndKeys() {
		run("join Bob", "console addtokens Bob 240", "give Bob DIAMOND_PICKAXE", "enchant Bob DIG_SPEED 5", "Bob /tshop");
		// The path buys a multiplier and has a second refused, then a +3 enchantment (DIG_SPEED 5
		// becomes 8), a level 1 bomb, +1 Explosive and a Super Key, and has a second key refused
		// once the 240 tokens are spent.
		String out = run("Bob click 0", "Bob click 0", "Bob click 1", "Bob click 8", "Bob click 1", "Bob click 0", "Bob click 8", "Bob click 2",
				"Bob click 0", "Bob click 8", "Bob click 3", "Bob click 0", "Bob click 8", "Bob click 5", "Bob click 0", "Bob click 1", "show Bob", "Bob /tokens");
		has(out, P + "You have bought a x1.2 for golem shops for 1 hour.", P + "You already have a x1.2 please wait for it to run out.",
				P + "You have bought a +3 Enchantment upgrade.", P + "You have bought 1 level 1 minebomb.", P + "You have bought +1 Explosive.",
				P + "You have bought 1 Super Key.", "[console] Unhandled command: givekey 2 Bob", P + "You need atleast 150 Tokens to buy this.",
				"0=DIAMOND_PICKAXE x1 [§7Explosive 1] {DIG_SPEED=8}", "1=FIREWORK_CHARGE x1 '§a§lMineBomb §7§l: Level §e§l1' [§7Level 1]",
				P + "You have 0 Tokens.");
	}

	@Test
	public void pickaxeUpgradesNeedAnEnchantedPickaxeAndStopExplosiveAt2000() {
		run("join Bob", "console addtokens Bob 100", "give Bob DIAMOND_SWORD", "Bob /tshop", "Bob click 3");
		has(run("Bob click 0"), P + "You must have a pickaxe in hand!");
		run("join Cat", "console addtokens Cat 100", "give Cat IRON_PICKAXE", "lore Cat §7Explosive 2000", "Cat /tshop", "Cat click 1");
		// Cat's pickaxe has Explosive 2000 lore but no enchantment, so both upgrades are refused
		// and all 100 tokens stay.
		has(run("Cat click 0", "Cat click 8", "Cat click 3", "Cat click 0", "show Cat", "Cat /tokens"), P + "You must have active enchantments!",
				P + "Explosive is limited at 2000!", "IRON_PICKAXE x1 [§7Explosive 2000]", P + "You have 100 Tokens.");
	}

	@Test
	public void swordEnchantsAddLoreToTheHeldSwordForTokens() {
		run("join Bob", "console addtokens Bob 12", "give Bob DIAMOND_SWORD", "Bob /tshop", "Bob click 4");
		has(run("Bob click 0", "Bob click 1", "Bob click 1", "show Bob", "Bob /tokens"), P + "You have bought §7Bone Breaker VII.",
				P + "You have bought §7Critical I.", P + "You need atleast 5 Tokens to buy this.",
				"0=DIAMOND_SWORD x1 [§7Bone Breaker VII, §7Critical I]", P + "You have 2 Tokens.");
		run("join Cat", "console addtokens Cat 5", "give Cat STONE", "Cat /tshop", "Cat click 4");
		has(run("Cat click 0", "Cat /tokens"), P + "You must have a sword in hand!", P + "You have 5 Tokens.");
	}

	@Test
	public void convertSignTurnsTokensIntoItemsThatRedeem() {
		run("join Al op", "join Bob", "join Cat", "console addtokens Bob 5", "console addtokens Cat 1");
		// Bob is not an op, so his preformatted sign is cancelled, while his plain Convert sign
		// stays unformatted.
		has(run("Bob sign 5 64 5 §8[§acTokens§8]|§aConvert||", "Bob sign 6 64 6 Convert||3|"), "[Bob] writes a sign: cancelled",
				"[world] sign at world 6.0 64.0 6.0: Convert||3|");
		// Written by an op, the same plain lines become the formatted convert sign with amount 3.
		has(run("Al sign 5 64 5 Convert||3|"), "[world] sign at world 5.0 64.0 5.0: §8[§acTokens§8]|§aConvert|§a§l3|");
		// Using the sign turns 3 of Bob's 5 tokens into 3 token items, leaving 2.
		has(run("Bob use 5 64 5", "show Bob", "Bob /tokens"), P + "You have recieved 3 Token Item(s)!",
				"0=MAGMA_CREAM x3 '§aClean Token §7(Right Click)'", P + "You have 2 Tokens.");
		String out = run("Bob use", "show Bob", "Bob /tokens", "Cat use 5 64 5");
		// Redeeming the held items gives back 3 (2 + 3 = 5); Cat, with 1 token, cannot use the
		// 3-token sign.
		has(out, P + "You have recieved 3 Tokens!", P + "You have 5 Tokens.", P + "You must have atleast 3 Token!");
		assertFalse(out.contains("0=MAGMA_CREAM"));
		has(run("Al sign 7 64 7 Convert||-5|", "Cat use 7 64 7", "Cat /tokens"), "[Cat] " + P + "Invalid sign.", P + "You have 1 Tokens.");
		run("console addtokens Cat 99", "give Cat STONE 2240", "Al sign 8 64 8 Convert||100|");
		// Cat has 100 tokens, and 35 slots hold stone (2240 = 35 × 64); 64 items fill slot 35 and
		// the other 36 are dropped.
		has(run("Cat use 8 64 8", "show Cat"), "[world] drops MAGMA_CREAM x36 '§aClean Token §7(Right Click)'", "35=MAGMA_CREAM x64");
	}
}
