// Stand-in for Essentials' DateUtil: the time between now and a date, as "1 minute 30 seconds".
package com.earth2me.essentials.utils;

public class DateUtil {
	private static final long[] SIZES = { 86400, 3600, 60, 1 };
	private static final String[] NAMES = { "day", "hour", "minute", "second" };

	public static String formatDateDiff(long date) {
		long seconds = Math.round(Math.abs(date - System.currentTimeMillis()) / 1000.0);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < SIZES.length; i++) {
			long count = seconds / SIZES[i];
			seconds %= SIZES[i];
			if (count > 0)
				text.append(' ').append(count).append(' ').append(NAMES[i]).append(count > 1 ? "s" : "");
		}
		return text.length() == 0 ? "now" : text.substring(1);
	}
}
