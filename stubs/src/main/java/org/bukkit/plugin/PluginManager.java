// Stand-in for Bukkit's PluginManager: the enabled plug-ins, and the event handlers they register,
// called in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	public final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Listener listener, Method method, EventHandler info) {
			this.listener = listener;
			this.method = method;
			this.info = info;
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** Finds the listener's public @EventHandler methods; equal priorities keep their order. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Public methods only, inherited ones included; Bukkit also registers the listener class's
		// own non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			if (info != null && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(listener, method, info));
			}
		}
		handlers.sort(Comparator.comparing(h -> h.info.priority()));
	}

	/** A handler that throws is logged and the rest still run. */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<Handler>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event) || h.info.ignoreCancelled() && event.isCancelled())
				continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (Exception e) {
				Bukkit.getServer().print("Could not pass event " + event.getClass().getSimpleName() + " to "
						+ h.listener.getClass().getName(), e instanceof InvocationTargetException ? e.getCause() : e);
			}
		}
	}
}
