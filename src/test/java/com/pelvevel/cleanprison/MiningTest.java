/*
 * Checks mining and combat features through scripted player actions. The cases cover the mine
 * bow's use count and arrow mining, strength, speed, paralysis and critical enchants read from
 * item lore, the explosive pickaxe within and outside spawn protection and in another world, and
 * blocked villager trades.
 */
package com.pelvevel.cleanprison;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MiningTest extends PluginServer {

	@Test
	public void mineBowCountsUsesAndItsArrowMinesAroundIntoTheShooter() {
		run("join Al op", "join Bob");
		// Bob lacks permission, a missing use count gets the usage line, an offline name is
		// refused, and x is not a number.
		has(run("Bob /givebow Bob 2", "Al /givebow Bob", "Al /givebow Nobody 2", "Al /givebow Bob x"), "[Bob] " + P + "No way!",
				"[Al] " + P + "/GiveBow (Player) (Uses#)", "[Al] " + P + "PLAYER IS OFFLINE", "[Al] " + P + "Invalid number.");
		run("Al /givebow Bob 2", "block 30 64 30 STONE", "block 31 64 30 COAL_ORE", "block 30 64 31 DIRT", "tp Bob world 20 64 20");
		// A 2-use bow shows 1 left after the first shot. The arrow's firework is spawned at the
		// hit point, and the nearby stone and coal ore go into Bob's inventory.
		has(run("Bob shoot 30.5 64.5 30.5", "tick 20", "show Bob"), "[world] spawns Firework at world 30.5 64.5 30.5",
				"0=BOW x1 '§aMine Bow §8(§a1§8)' 1=ARROW x2 ", "=STONE x1", "=COAL_ORE x1");
		String out = run("Bob shoot 30.5 64.5 31.5", "tick 80", "show Bob");
		has(out, "[Bob] " + P + "Your bow ran out of uses.", "inventory 'container.inventory' 1=ARROW x2 ");
		// The second shot uses up the bow, so it is removed. The dirt is not mined, and the two
		// arrows are not used up.
		assertFalse(out.contains("BOW x1") || out.contains("DIRT"));
	}

	@Test
	public void customEnchantsTakeEffectOnHitAndBoneBreakerHoldsInPlace() {
		run("join Al op", "join Bob", "give Al DIAMOND_SWORD", "lore Al §7Strength II", "lore Al §7Speed II", "lore Al §7Bone Breaker VII");
		// Each lore line gives its effect at level 2 for 200 ticks on a hit.
		has(run("Al hit Bob 4", "show Al"), "[Al] hits Bob for 4.0", "effects [INCREASE_DAMAGE 2 for 200 ticks, SPEED 2 for 200 ticks]");
		String out = "";
		// Paralysis does not follow every hit, so the hit is repeated until it appears or 20000
		// tries have passed.
		for (int i = 0; i < 20000 && !out.contains("Enemy Paralyzed."); i++) {
			out = run("Al hit Bob");
		}
		has(out, "[Al] " + P + "Enemy Paralyzed.", "[Bob] " + P + "You are now paralyzed.");
		has(run("Bob move 3 64 0", "tick 99"), "[Bob] is held back at world 0.0 64.0 0.0");
		// Bob is held for 99 ticks; one more tick frees him.
		has(run("tick 1", "Bob move 3 64 0"), "[Bob] " + P + "You may now move.", "[Bob] moves to world 3.0 64.0 0.0");
		run("join Cat", "give Cat IRON_AXE", "lore Cat §7Critical I");
		out = "";
		for (int i = 0; i < 20000 && !out.contains("CRITICAL HIT!"); i++) {
			out = run("Cat hit Bob 3");
		}
		// The critical hit doubles the damage, from 3 to 6.
		has(out, "[Cat] hits Bob for 6.0", "[Bob] " + P + "§4YOU WERE CRITICALLY HIT!");
	}

	@Test
	public void explosivePickaxeMinesAroundOutsideSpawnProtection() {
		run("join Al op", "join Cat", "give Cat DIAMOND_PICKAXE", "lore Cat §7Explosive 2000", "tp Cat world 40 64 40");
		run("block 50 64 50 STONE", "block 51 64 50 DIAMOND_ORE", "block 50 66 50 IRON_ORE", "block 50 64 51 DIRT", "block 55 64 50 STONE");
		// Blocks around the broken stone, including one two blocks above it, go into Cat's
		// inventory.
		has(run("Cat break 50 64 50", "show Cat"), "[world] effect EXPLOSION_LARGE at world 51.0 64.0 50.0", "[Cat] breaks STONE",
				"0=DIAMOND_PICKAXE x1 [§7Explosive 2000] 1=", "=STONE x1", "=IRON_ORE x1", "=DIAMOND_ORE x1");
		run("block 3 64 3 STONE", "block 4 64 3 STONE");
		String out = run("Cat break 3 64 3", "show Cat");
		// At 3 64 3, inside spawn protection, Cat gets no explosion and not both stones.
		assertFalse(out.contains("EXPLOSION_LARGE") || out.contains("STONE x2"));
		run("give Al DIAMOND_PICKAXE", "lore Al §7Explosive 2000", "block 3 64 3 STONE");
		// An op is allowed to build there, so Al's explosion mines both stones.
		has(run("Al break 3 64 3", "show Al"), "0=DIAMOND_PICKAXE x1 [§7Explosive 2000] 1=STONE x2\n");
		run("tp Cat FREE 40 64 40", "block 50 64 50 STONE");
		// In the FREE world there is no explosion, even far from spawn.
		assertFalse(run("Cat break 50 64 50").contains("EXPLOSION_LARGE"));
	}

	@Test
	public void nonOpsCannotTradeWithVillagersInWorldOrSpawn() {
		run("join Al op", "join Bob");
		// Non-op Bob is refused in the default world and in Spawn but may trade in mines; op Al
		// trades anywhere.
		has(run("Bob villager", "Al villager"), "[Bob] " + P + "You may not use this mob.", "[Bob] trades with a villager: cancelled",
				"[Al] trades with a villager\n");
		has(run("tp Bob Spawn 0 64 0", "Bob villager"), "[Bob] trades with a villager: cancelled");
		has(run("tp Bob mines 0 64 0", "Bob villager"), "[Bob] trades with a villager\n");
	}
}
