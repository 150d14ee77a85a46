/*
 * Stand-in for the server API: the base of a plug-in's main class, with its data folder, its
 * config.yml and the commands of its plugin.yml.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private File dataFolder;

    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();

    private YamlConfiguration config;

    /**
     * Called by the server before it enables the plug-in.
     */
    public final void init(File dataFolder, Set<String> commandNames) {
        this.dataFolder = dataFolder;
        for(String name : commandNames) {
            commands.put(name, new PluginCommand());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public YamlConfiguration getConfig() {
        if(config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    /**
     * Copies config.yml out of the plug-in's jar into the data folder, unless it is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if(!file.exists()) {
            dataFolder.mkdirs();
            try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /**
     * The command of that name in plugin.yml; null for any other.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
