// Stand-in for Bukkit's FireworkEffect and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private Type type = Type.BALL;
	private final List<Color> colors = new ArrayList<Color>();
	private boolean flicker, trail;

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private final FireworkEffect effect = new FireworkEffect();

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		public Builder withColor(Color... colors) {
			effect.colors.addAll(Arrays.asList(colors));
			return this;
		}

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		/**
		 * Returns the builder's own effect even with no colour, where Bukkit's build throws when
		 * no colour is set.
		 */
		public FireworkEffect build() {
			return effect;
		}
	}
}
