package com.pelvevel.cleanprison.dropparty;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;

public class DropParty {

	/**
	 * A firework effect of a random type and colour, with random flicker and trail.
	 */
	public static FireworkEffect getRandomEffect() {
		// Color.fromRGB accepts 0 to 0xFFFFFF, so a bound of 0x1000000 covers every colour.
		Random r = new Random();
		FireworkEffect.Type[] types = FireworkEffect.Type.values();
		return FireworkEffect.builder().with(types[r.nextInt(types.length)])
				.withColor(Color.fromRGB(r.nextInt(0x1000000))).flicker(r.nextBoolean())
				.trail(r.nextBoolean()).build();
	}
}
