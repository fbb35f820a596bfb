// Stand-in for Essentials' Kit: when a user may use a kit again.
package com.earth2me.essentials;

import java.util.Map;

public class Kit {

	/** 0 when the kit can be used now, else the time (ms) of the next use. */
	public static long getNextUse(User user, String kitName, Map<String, Object> kit) {
		Long last = user.kitUses.get(kitName.toLowerCase());
		// A negative delay makes the kit usable again here, where Essentials answers -1, never
		// again.
		long next = last == null ? 0 : last + ((Number) kit.get("delay")).longValue() * 1000;
		return next > System.currentTimeMillis() ? next : 0;
	}
}
