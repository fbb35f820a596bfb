// Stand-in for Bukkit's Color.
package org.bukkit;

public class Color {
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	public static Color fromRGB(int rgb) {
		// Masks off the high bits, where Bukkit throws IllegalArgumentException for them.
		return new Color(rgb & 0xFFFFFF);
	}
}
