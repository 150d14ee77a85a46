/*
 * Plugin entry point that wires the warp commands and the damage listener, and owns the single
 * YAML object behind warps.yml that every command reads and writes. onEnable sets the static
 * instance before building the executors, because their fields fetch it on creation, then loads
 * the file and makes sure a warps section exists. Changes go to the in-memory YAML and reach disk
 * only through SaveWarpsFile.
 */
package dordavik.dordavik;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import dordavik.dordavik.Commands.DeleteWarpCommand;
import dordavik.dordavik.Commands.HelpCommand;
import dordavik.dordavik.Commands.SetWarpCommand;
import dordavik.dordavik.Commands.WarpCommand;
import dordavik.dordavik.Commands.WarpsCommand;

public final class Main extends JavaPlugin {

     private File warps;

     private YamlConfiguration modifyWarpsFile;

     private static Main instance;

    @Override
    public void onEnable() {
        // Plugin startup logic
        System.out.println("<<-------------->>");
        System.out.println("DordaVik Enabled!");
        System.out.println("<<-------------->>");

        Cooldown.setupCooldown();

        instance = this;

        getConfig().options().copyDefaults();
        saveDefaultConfig();

        getCommand("setwarp").setExecutor(new SetWarpCommand());
        getCommand("delwarp").setExecutor(new DeleteWarpCommand());
        getCommand("warp").setExecutor(new WarpCommand());
        getCommand("warps").setExecutor(new WarpsCommand());
        getCommand("dordavik").setExecutor(new HelpCommand());

        Bukkit.getPluginManager().registerEvents(new EventListener(), this);

        try {
            InitiateFiles();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Commands call getConfigurationSection("warps").getKeys without a null check, so a new or
        // empty file needs this section before any command runs.
        if(!getWarpsFile().isSet("warps")) {
            getWarpsFile().createSection("warps");
            SaveWarpsFile();
        }
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        System.out.println("<<-------------->>");
        System.out.println("DordaVik Disabled!");
        System.out.println("<<-------------->>");
    }

    public YamlConfiguration getWarpsFile() {
        return modifyWarpsFile;
    }

    /**
     * This overrides JavaPlugin's getFile, so callers here get warps.yml rather than the plugin
     * jar.
     */
    public File getFile() {
        return warps;
    }

    public void SaveWarpsFile() {
        try {
            // A failed save only prints the stack trace, leaving the in-memory changes in place.
            modifyWarpsFile.save(warps);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void InitiateFiles() throws IOException {
        // The file lives in the plugin's data folder, and an empty new file loads as an empty
        // configuration.
        warps = new File(getDataFolder(), "warps.yml");

        if(!warps.exists()) {
            warps.createNewFile();
        }

        modifyWarpsFile = YamlConfiguration.loadConfiguration(warps);
    }

    public static Main getInstance() {
        return instance;
    }

}
