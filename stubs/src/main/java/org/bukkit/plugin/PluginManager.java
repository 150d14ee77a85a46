/*
 * Stand-in for the server API: enables and disables plug-ins, hands events to their listeners and
 * knows which permissions every player has.
 */
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<JavaPlugin, List<Listener>> listeners = new LinkedHashMap<JavaPlugin, List<Listener>>();

    private final Set<String> defaultPermissions = new HashSet<String>();

    public void enablePlugin(JavaPlugin plugin) {
        plugin.onEnable();
    }

    /**
     * Disables the plug-in; its listeners get no more events.
     */
    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        listeners.remove(plugin);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.computeIfAbsent(plugin, key -> new ArrayList<Listener>()).add(listener);
    }

    /**
     * Invokes each registered @EventHandler method whose parameter type takes the event.
     */
    public void callEvent(Event event) {
        for(List<Listener> pluginListeners : listeners.values()) {
            for(Listener listener : pluginListeners) {
                for(Method method : listener.getClass().getMethods()) {
                    if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * The permissions that players who aren't operators have; the server fills it from plugin.yml.
     */
    public Set<String> getDefaultPermissions() {
        return defaultPermissions;
    }
}
