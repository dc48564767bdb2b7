// Stand-in of the Bukkit API (no Minecraft server can be had here): only what JalnonoBahn calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Hands each event to the @EventHandler methods whose parameter takes it, in registration order. */
public class PluginManager {
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				Class<?>[] parameters = method.getParameterTypes();
				if (!method.isAnnotationPresent(EventHandler.class) || parameters.length != 1 || !parameters[0].isInstance(event)) {
					continue;
				}
				try {
					method.invoke(listener, event);
				} catch (InvocationTargetException e) {
					// As on a server, a failing handler is reported and the others still run.
					System.err.println("Could not pass event " + event.getClass().getSimpleName());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
