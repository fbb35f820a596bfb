/*
 * Runs each command through scripted player and console lines and checks the exact messages,
 * inventories, files and timers that result. The cases cover balance, light and speed mine, fix
 * all, rename, nick, prestige, list, stats, the sidebar, toggle pay and kits.
 */
package com.pelvevel.cleanprison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class CommandsTest extends PluginServer {

	@Test
	public void balanceShowsOwnAndOthersAndRefusesUnknownNames() {
		run("join Al op", "join Bob", "money Bob 2500000");
		// 2,500,000 is shortened to 2.5 Million, another player's balance can be read, and an
		// unknown name is refused.
		has(run("Bob /balance", "Bob /balance Al", "Bob /balance Nobody"), "[Bob] §aBalance§7: §8$2.5 Million", "[Bob] §aBalance of Al§7: §8$0",
				"[Bob] " + P + "Error: Player not found.");
	}

	@Test
	public void balancesShortenByMagnitude() {
		run("join Bob");
		// Each pair is a raw balance and its shortened form: below 1000 it stays whole, then k,
		// Billion and Trillion follow, and 1e21 is past the largest handled size.
		String[][] cases = { { "999", "$999" }, { "1500", "$1.5k" }, { "3200000000", "$3.2 Billion" }, { "4500000000000", "$4.5 Trillion" },
				{ "1e21", "$[Number Error]" } };
		for (String[] c : cases) {
			has(run("money Bob " + c[0], "Bob /balance"), "[Bob] §aBalance§7: §8" + c[1] + "\n");
		}
	}

	@Test
	public void lightAndSpeedMineToggleTheirEffects() {
		run("join Bob");
		has(run("Bob /light"), P + "No permission.");
		run("console pex user Bob add light.use", "console pex user Bob add speed.use");
		// Both effects use the 200000-tick duration shown, and a second toggle clears them.
		has(run("Bob /light", "Bob /speedmine", "show Bob"), P + "Light now on.", P + "Speed mine now on.",
				"effects [NIGHT_VISION 4 for 200000 ticks, FAST_DIGGING 12 for 200000 ticks]");
		has(run("Bob /light", "Bob /speedmine", "show Bob"), P + "Light now off.", P + "Speed mine now off.", "effects []");
	}

	@Test
	public void fixAllRepairsThenWaitsForTheCooldown() {
		run("join Bob", "give Bob IRON_SWORD:40", "give Bob STONE:3", "give Bob BREAD:2");
		has(run("Bob /fix all"), P + "Only §a§ndonators§a have access to this command!");
		run("console pex user Bob add clean.fix.all");
		// The sword's damage of 40 is repaired away, while the data values on stone and bread
		// remain, since only the sword's value is damage.
		has(run("Bob /fix all", "show Bob"), P + "You have §a§nrepaired§a everything", "0=IRON_SWORD x1 1=STONE:3 x1 2=BREAD:2 x1");
		has(run("give Bob IRON_SWORD:7", "Bob /fix all"), P + "You're still on cooldown for §a§n1d!");
		// The cooldown starts at 86400 seconds, shown as 1d. Forty ticks are 2 seconds, leaving
		// 23h 59m 58s.
		has(run("tick 40", "Bob /fix all"), "cooldown for §a§n23h 59m 58s!");
		// 40 + 1715960 ticks are 85800 seconds, leaving 600 seconds, shown as 10m 0s.
		has(run("tick 1715960", "Bob /fix all"), "cooldown for §a§n10m 0s!");
		// Another 11980 ticks are 599 seconds, leaving 1s. The final 20 ticks end the cooldown, so
		// the sword given in slot 3 is repaired.
		has(run("tick 11980", "Bob /fix all"), "cooldown for §a§n1s!");
		has(run("tick 20", "Bob /fix all", "show Bob"), P + "You have §a§nrepaired§a everything", "3=IRON_SWORD x1");
	}

	/**
	 * Pulls the level price from the refusal message, and fails with the whole output if the
	 * message is missing.
	 */
	private static int price(String out) {
		Matcher m = Pattern.compile("You must have (\\d+) exp levels!").matcher(out);
		assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void renameAndRemoveEnchantsChargeTheirLevelPrice() {
		run("join Bob", "console pex user Bob add clean.donor", "console pex user Bob add advanced.donor", "give Bob DIAMOND_PICKAXE",
				"enchant Bob DIG_SPEED 5");
		int price = price(run("Bob /rename Shiny Pick"));
		// Bob starts with no levels, so both commands are refused and reveal the same price.
		assertTrue(price >= 1 && price < 40);
		assertEquals(price, price(run("Bob /removeenchants")));
		// Setting the level to exactly the price leaves 0 afterwards. The stored name ends in a
		// space, as 'Shiny Pick ' shows.
		has(run("level Bob " + price, "Bob /rename Shiny Pick", "show Bob"), P + "Changed name to Shiny Pick on your Diamond Pickaxe",
				"level 0", "0=DIAMOND_PICKAXE x1 'Shiny Pick ' {DIG_SPEED=5}");
		price = price(run("Bob /removeenchants"));
		has(run("level Bob " + price, "Bob /removeenchants", "show Bob"), P + "Removed 1 enchantments from your Diamond Pickaxe", "level 0",
				"0=DIAMOND_PICKAXE x1 'Shiny Pick '\n");
		// With the enchants gone, even 40 levels do not help, because the held item has nothing to
		// remove.
		has(run("level Bob 40", "Bob /removeenchants"), P + "You must hold something that has enchants!");
	}

	@Test
	public void nickOpensASignEditorAndSetsWhatIsTyped() {
		// The editor sign is placed at y 0 under Bob, so this stone is replaced while the editor
		// is open and put back afterwards.
		run("join Al", "join Bob", "block 0 0 0 STONE");
		has(run("Bob /nick"), P + "You have no permission!");
		run("console pex user Bob add advanced.nick");
		has(run("Bob /nick"), "[Bob] sees a sign at world 0.0 0.0 0.0: Type nick below||Ex: &bSampleNick|Then hit done!", "[Bob] sign editor at 0 0 0");
		// Al cannot write Bob's sign. Bob's edit is cancelled and his second line becomes the
		// nick; without the colour permission, &b is dropped, giving Bobby. Breaking the block
		// then shows the stone is back.
		has(run("Al sign 0 0 0 a|Al||", "Bob sign 0 0 0 a|Bob&by||", "show Bob", "Bob break 0 0 0"), "Player Al just tried to change non-editable sign",
				"[Bob] writes a sign: cancelled", P + "Your nick is now Bobby", "display name Bobby", "[Bob] breaks STONE");
		has(run("Bob /nick", "Bob sign 0 0 0 a|Bo b||"), "[Bob] " + P + "You may §a§nnot§a have spaces in your nick!");
		// A rejected nick leaves the earlier one, Bobby, in place.
		has(run("Bob /nick", "Bob sign 0 0 0 a|Bo-b||", "show Bob"), P + "Nicknames can §c§nonly§c be alphanumeric.", "display name Bobby");
		run("console pex user Bob add advanced.nick.color", "console pex user Bob add advanced.nick.unicode", "console pex user Bob add advanced.nick.*");
		// With the colour and unicode permissions, &b becomes a § code, &l and &k are stripped,
		// and the hyphen is allowed.
		has(run("Bob /nick", "Bob sign 0 0 0 a|&b&lB&ko-b||"), P + "Your nick is now §bBo-b");
	}

	@Test
	public void prestigeConfirmsThenResetsToRankAAndCounts() throws Exception {
		run("join Al op", "join Bob", "tick 100");
		has(run("Bob /prestige"), P + "You are not the rank: Free");
		// Only a Free-rank player may prestige. Bob is moved away from spawn so the reset teleport
		// to 0 64 0 can be seen.
		run("console pex user Bob group remove A", "console pex user Bob group add Free", "tp Bob world 50 64 50");
		// The first /prestige only asks for confirmation and leaves the groups unchanged.
		has(run("Bob /prestige", "show Bob"), P + "Are you sure you want to prestige? Type /prestige again to continue", "groups [Free]");
		has(run("Bob /prestige", "show Bob"), P + "You have successfully prestiged back to rank: A", "[Al] " + P + "Bob§8 Sucessfully prestiged!",
				"[Bob] sound LEVEL_UP", "at world 0.0 64.0 0.0", "groups [A]");
		assertTrue(file("plugins/AdvancedPrison/players/Bob.yml").contains("Prestige: 1"));
		// Bob lacks the permission, Al's 25 is above the maximum of 20, and the console sets
		// exactly 20.
		has(run("Bob /setprestige Bob 5", "Al /setprestige Bob 25", "console setprestige Bob 20"), "[Bob] " + P + "No Permission.",
				P + "You specified a higher prestige than 20", "[console] " + P + "Updated the prestige for Bob");
		run("console pex user Bob group add Free");
		// At the maximum, both calls are refused, and the Free group stays.
		has(run("Bob /prestige", "Bob /prestige", "show Bob"), P + "You are the max prestige!", "groups [A, Free]");
		has(run("Al /setprestige Bob 0"), P + "Prestige removed from Bob");
		// Setting 0 removes the key from the player's file instead of storing 0.
		assertFalse(file("plugins/AdvancedPrison/players/Bob.yml").contains("Prestige"));
	}

	@Test
	public void listShowsStaffAndDonorCount() {
		run("join Al op", "join Bob", "join Cat", "join Dan", "console pex user Bob group add Helper", "console pex user Cat add essentials.warps.Vip",
				"console pex user Dan add essentials.warps.Titan");
		// Al, an op, and Bob, a Helper, are counted as staff, while Cat and Dan are counted as
		// donors through their warp permissions.
		has(run("Cat /list"), "[Cat] §7There is currently §a4 §7Player(s) online!", "[Cat] §aStaff Online§7: Al§f,§7 Bob", "[Cat] §aDonators Online§7: 2");
	}

	@Test
	public void statsShowRankMoneyKillsAndDeaths() {
		run("join Al op", "join Bob", "tick 100", "money Bob 1234567");
		// Bob dies once to Al and once alone, so Al has 1 kill and Bob has 2 deaths.
		run("Bob die Al", "Bob die");
		has(run("Bob /stats"), "[Bob] §a§oRank§7: §7A", "[Bob] §a§oMoney§7: §7$1,234,567", "[Bob] §a§oKills§7: §70", "[Bob] §a§oDeaths§7: §72");
		has(run("Bob /stats Al", "Bob /stats Nobody", "Bob /stats a b"), "[Bob] §a§oUsername§7: §7Al", "[Bob] §a§oKills§7: §71",
				"[Bob] " + P + "PLAYER IS OFFLINE.", "[Bob] " + P + "Invalid args.");
	}

	@Test
	public void sidebarShowsBalanceProgressKillsDeathsAndVotes() {
		// Bob is a 1.7 client: an entry over 16 characters drops him, a line cut shows here.
		run("join Bob", "tick 100");
		// Repeated lines get added §r codes to stay distinct: the blank lines become " §r", "
		// §r§r" and " §r§r§r", and the deaths value 0 gains a §r because the kills line already
		// shows the same text.
		has(run("money Bob 0", "show Bob"), "sidebar   §a§lAdvancedPrison   | §aBalance§f: | §a» §b$0 |   | §aRankup EXP§f: | §a» §b§aNo Progress |  §r | "
				+ "§aKills§f: | §a» §b0 |  §r§r | §aDeaths§f: | §a» §b0§r |  §r§r§r | §aVotes Until Dp§f: | §a» §b0 §f/ §b50\n");
		has(run("Bob die", "vote Bob", "show Bob"), "§aDeaths§f: | §a» §b1 |", "§a» §b1 §f/ §b50");
		// 255000 shows as $255.0k and 25.5%, which fits a rank-up price of 1,000,000. Exactly that
		// sum then shows type /rankup.
		has(run("money Bob 255000", "show Bob"), "§a» §b$255.0k", "§a» §b§a25.5%");
		has(run("money Bob 1000000", "show Bob"), "§a» §b§atype /rankup");
		// In rank Free, the progress line shows type /prestige even with only $5.
		has(run("console pex user Bob group remove A", "console pex user Bob group add Free", "money Bob 5", "show Bob"), "§a» §b§atype /prestige");
	}

	@Test
	public void togglePayStopsPaymentsToThatPlayer() {
		run("join Al op", "join Bob", "money Al 100", "tick 100");
		has(run("Bob /togglepay", "Al /pay Bob 5", "Al /pay bo 5"), "[Bob] " + P + "Payment (§4OFF§a)!",
				"[Al] " + P + "This player has pay toggled off payment was not completed!");
		// The final balance of 5 shows that neither payment made while pay was toggled off went
		// through.
		has(run("Bob /togglepay", "Al /pay Bob 5", "show Bob"), P + "Payment (§2ON§a)!", "[Bob] §a$5 received from Al.", "balance 5");
	}

	@Test
	public void kitsListUsableKitsStruckWhileOnCooldownAndMineMsgColours() {
		run("join Bob");
		// Before the 100 ticks, the list holds only its header.
		has(run("Bob /kit"), "chat {\"text\":\"\",\"extra\":[{\"text\":\"§a§lKits: \"}]}");
		run("tick 100");
		String out = run("Bob /kits");
		// The kit name is styled letter by letter, a click redeems it through Essentials, and the
		// tooltip lines are separated by escaped newlines.
		has(out, "[Bob] §aClick the name to §a§nredeem§a it.", "{\"text\":\"§8§lS§8§lt§8§la§8§lr§8§lt§8§le§8§lr§r \",\"clickEvent\":{\"action\":\"run_command\","
				+ "\"value\":\"/essentials:kit starter\"}", "Cooldown: §a§n1 minute\\n\\n§7» §8Number of Items: §a§n2\\n\\n§7» §8Can Redeem: §a§nYes");
		// Kits Bob cannot use are left out entirely.
		assertFalse(out.contains("Miner"));
		// After redeeming, each letter gains a strike code, and the click instead runs /minemsg
		// with the refusal text.
		has(run("Bob /essentials:kit starter", "Bob /kit"), "Kit starter received",
				"{\"text\":\"§8§l§mS§8§l§mt", "/minemsg &8[&aAdvancedPrison&8] &aYou can &a&nnot&a redeem this kit yet!", "Can Redeem: §a§nNo");
		// /minemsg turns the & codes in its argument into § codes before sending.
		has(run("Bob /minemsg &8[&aAdvancedPrison&8] &aYou can &a&nnot&a redeem this kit yet!"), "[Bob] " + P + "You can §a§nnot§a redeem this kit yet!");
		host.server.getPluginManager().getPlugin("Essentials").getConfig().set("kits.vip.delay", 2592000);
		// A delay of 2592000 seconds is 2592000 / 86400 = 30 days.
		has(run("console pex user Bob add essentials.kits.vip", "Bob /kits"), "Kit Vip Info\\n§7» §8Cooldown: §a§n30 days\\n");
	}
}
