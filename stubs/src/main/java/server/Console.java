/*
 * Stand-in for the game server: a console that loads one plug-in through its plugin.yml, as a
 * server does, with one world named "world" and one player in it, and plays that player from
 * lines of input.
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {

    public final Player player;

    private final JavaPlugin plugin;

    private final Entity mob = new Entity();

    private final PrintStream out;

    /**
     * Loads the plug-in whose plugin.yml the loader finds, gives it a data folder named after it
     * in the given folder, and enables it. The player's messages are printed to out.
     */
    public Console(ClassLoader loader, File folder, PrintStream out) throws Exception {
        this.out = out;
        Map<String, Object> description;
        try(InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        PluginManager pluginManager = Bukkit.getPluginManager();
        for(Map.Entry<?, ?> permission : ((Map<?, ?>) description.get("permissions")).entrySet()) {
            if(Boolean.TRUE.equals(((Map<?, ?>) permission.getValue()).get("default"))) {
                pluginManager.getDefaultPermissions().add((String) permission.getKey());
            }
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(folder, (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
        player = new Player(Bukkit.createWorld("world"), out);
        player.setOp(true);
        pluginManager.enablePlugin(plugin);
    }

    /**
     * Runs one line of input: a command as the player, or one of op, deop, move, lava, attack,
     * fight, hurt and stop. Gives false once the plug-in is stopped.
     */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        PluginManager pluginManager = Bukkit.getPluginManager();
        if(words[0].startsWith("/")) {
            String label = words[0].substring(1);
            PluginCommand command = plugin.getCommand(label);
            if(command == null) {
                out.println("Unknown command: " + label);
            }else {
                command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length));
            }
            return true;
        }
        switch(words[0]) {
            case "op":
                player.setOp(true);
                break;
            case "deop":
                player.setOp(false);
                break;
            case "move":
                player.teleport(new Location(player.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Float.parseFloat(words[4]), Float.parseFloat(words[5])));
                break;
            case "lava":
                pluginManager.callEvent(new EntityDamageEvent(player, DamageCause.LAVA));
                break;
            case "attack":
                pluginManager.callEvent(new EntityDamageByEntityEvent(player, mob, DamageCause.ENTITY_ATTACK));
                break;
            case "fight":
                pluginManager.callEvent(new EntityDamageByEntityEvent(player, new Player(player.getWorld(), out), DamageCause.ENTITY_ATTACK));
                break;
            case "hurt":
                pluginManager.callEvent(new EntityDamageByEntityEvent(mob, player, DamageCause.ENTITY_ATTACK));
                break;
            case "stop":
                stop();
                return false;
            case "":
                break;
            default:
                out.println("Unknown input: " + line);
        }
        return true;
    }

    /**
     * Disables the plug-in.
     */
    public void stop() {
        Bukkit.getPluginManager().disablePlugin(plugin);
    }

    /**
     * Takes the plug-in jar's path; the data folder lies beside the jar.
     */
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]).getAbsoluteFile();
        ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Console.class.getClassLoader());
        Console console = new Console(loader, jar.getParentFile(), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line = in.readLine()) != null) {
            if(!console.line(line)) {
                return;
            }
        }
        console.stop();
    }
}
