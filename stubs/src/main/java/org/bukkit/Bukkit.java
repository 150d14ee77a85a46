/*
 * Stand-in for the server API: the server's plug-in manager and its worlds.
 */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();

    private static final Map<String, World> worlds = new HashMap<String, World>();

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static World getWorld(String name) {
        return worlds.get(name);
    }

    /**
     * Used by the server to load a world; gives the loaded one when the name is known.
     */
    public static World createWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }
}
