/*
 * Runs the plug-in end to end. Each test gets a new Console over a temporary folder, sends it
 * player commands and game events as text lines through run, and checks both the replies printed
 * for the player and the warps.yml the plug-in writes. load enables a plug-in instance and stop
 * disables it after each test. A stop followed by load in the middle of a test acts as a server
 * restart over the same files. The player starts as an operator, so every permission check passes
 * until a test sends deop.
 */
package dordavik.dordavik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Loads the plug-in as the stand-in server does and plays its player through console lines.
 */
class WarpTest {

    /**
     * JUnit supplies a fresh folder for each test. Console puts the data folder inside it, named
     * after plugin.yml's name, which is why the paths below start with DordaVik/.
     */
    @TempDir
    File folder;

    /**
     * Collects everything the player is sent, including the teleport lines that the stub Player
     * prints.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private Console console;

    @BeforeEach
    void load() throws Exception {
        // The PrintStream is auto-flushing, so out already holds each reply when run reads it. The
        // test class loader supplies plugin.yml and the main class.
        console = new Console(getClass().getClassLoader(), folder, new PrintStream(out, true));
    }

    @AfterEach
    void stop() {
        // Disables whichever instance load created last. Its listeners then receive no more
        // events.
        console.stop();
    }

    /**
     * Clears out first, so the result holds only this line's output. The trim drops println's
     * final line break, leaving multi-line replies joined by line breaks.
     */
    private String run(String line) {
        out.reset();
        console.line(line);
        return out.toString().trim();
    }

    private YamlConfiguration warps() {
        // Reads the file from disk each time, so the assertions see what the plug-in saved, not
        // what it holds in memory.
        return YamlConfiguration.loadConfiguration(new File(folder, "DordaVik/warps.yml"));
    }

    @Test
    void enableCreatesFilesAndWarpsSurviveRestart() throws Exception {
        assertTrue(new File(folder, "DordaVik/config.yml").exists());
        assertTrue(warps().isSet("warps"));
        run("move 1 2 3 0 0");
        run("/setwarp home false");
        // Restart: the new instance must read the warp back from warps.yml. The new player starts
        // at z 0, so z 3.0 proves the teleport happened.
        console.stop();
        load();
        assertTrue(run("/warp home").endsWith("Success You were warped to 'home'"));
        assertEquals(3.0, console.player.getLocation().getZ());
    }

    @Test
    void setWarpStoresPositionAndFlags() {
        run("move 1.5 64 -2 90 10");
        // TRUE passing shows the no-combat flag is read without regard to case.
        assertEquals("Success A warp with the name 'spawn' has been created!", run("/setwarp spawn TRUE"));
        assertEquals("Success An admin warp with the name 'arena' has been created!", run("/setwarp arena false admin"));
        YamlConfiguration warps = warps();
        assertEquals("world", warps.getString("warps.spawn.world"));
        assertEquals(1.5, warps.getDouble("warps.spawn.x"));
        assertEquals(64.0, warps.getDouble("warps.spawn.y"));
        assertEquals(-2.0, warps.getDouble("warps.spawn.z"));
        assertEquals(90.0, warps.getDouble("warps.spawn.yaw"));
        assertEquals(10.0, warps.getDouble("warps.spawn.pitch"));
        assertFalse(warps.getBoolean("warps.spawn.admin"));
        assertTrue(warps.getBoolean("warps.spawn.noCombat"));
        assertTrue(warps.getBoolean("warps.arena.admin"));
        assertFalse(warps.getBoolean("warps.arena.noCombat"));
    }

    @Test
    void setWarpErrors() {
        run("/setwarp spawn true");
        assertEquals("Error A warp name is required!", run("/setwarp"));
        assertEquals("Error A warp with the name 'spawn' already exists!", run("/setwarp spawn false"));
        String trueOrFalse = "Error You need to provide either true or false if you want to enable/disable no combat!";
        // A missing flag and a flag that is not a boolean give the same error.
        assertEquals(trueOrFalse, run("/setwarp hill"));
        assertEquals(trueOrFalse, run("/setwarp hill maybe"));
        assertEquals("Error You are not following the format!", run("/setwarp hill true other"));
        // After deop, the player holds only the permissions that plugin.yml marks default: true.
        run("deop");
        assertEquals("Error You are missing permission 'dordavik.command.setwarp'!", run("/setwarp hill true"));
        // Only spawn exists, so none of the failed attempts wrote a warp.
        assertEquals(1, warps().getConfigurationSection("warps").getKeys(false).size());
    }

    @Test
    void warpTeleportsAndGuardsAdminWarps() {
        run("move 10 70 -5 45 30");
        run("/setwarp spawn false");
        run("/setwarp arena false admin");
        run("move 0 0 0 0 0");
        // The stub's teleport line comes before the plug-in's success message.
        assertEquals("Teleported to world 10.0 70.0 -5.0 yaw 45.0 pitch 30.0\nSuccess You were warped to 'spawn'", run("/warp spawn"));
        Location location = console.player.getLocation();
        assertEquals(45.0f, location.getYaw());
        assertEquals(30.0f, location.getPitch());
        run("deop");
        assertEquals("Error This is an admin-only warp!", run("/warp arena"));
        run("op");
        assertTrue(run("/warp arena").endsWith("Success You were warped to admin warp 'arena'"));
        assertEquals("Error A warp name is required!", run("/warp"));
        assertEquals("Error A warp with the name 'nowhere' doesn't exist!", run("/warp nowhere"));
    }

    @Test
    void combatCooldownBlocksNoCombatWarps() throws Exception {
        run("/setwarp safe true");
        run("/setwarp open false");
        // Reloading before each event is expected to clear the cooldown left by the previous one,
        // so the first warp succeeds every time. The events are: lava damage, the player hitting a
        // mob, the player hitting another player, and a mob hitting the player.
        for(String event : new String[] {"lava", "attack", "fight", "hurt"}) {
            console.stop();
            load();
            assertTrue(run("/warp safe").endsWith("Success You were warped to 'safe'"), event);
            run(event);
            assertEquals("Error You are still in combat cooldown!", run("/warp safe"), event);
            // A warp whose no-combat flag is false stays usable during cooldown.
            assertTrue(run("/warp open").endsWith("Success You were warped to 'open'"), event);
        }
        console.stop();
        load();
        // A 1 s cooldown ends at now + 1000 ms. Sleeping 1100 ms makes checkCooldown's end <= now
        // test pass.
        Cooldown.setCooldown(console.player, 1);
        assertEquals("Error You are still in combat cooldown!", run("/warp safe"));
        Thread.sleep(1100);
        assertTrue(run("/warp safe").endsWith("Success You were warped to 'safe'"));
    }

    @Test
    void warpsListsPublicAndAdminWarpsInOrder() {
        run("/setwarp b true");
        run("/setwarp x false admin");
        run("/setwarp a false");
        // Each list is numbered from 1 in creation order and holds only its own kind of warp.
        assertEquals("- - - - - >> Warp List << - - - - -\n1. b\n2. a", run("/warps"));
        assertEquals("- - - - >> Admin Warp List << - - - -\n1. x", run("/warps admin"));
        run("deop");
        // The plain list needs no operator rights; only the admin list is refused below.
        assertTrue(run("/warps").endsWith("2. a"));
        assertEquals("Error You are missing permission 'dordavik.command.admin'!", run("/warps admin"));
    }

    @Test
    void delWarpRemovesTheWarp() {
        run("/setwarp spawn true");
        assertEquals("Success The warp with the name 'spawn' has been deleted!", run("/delwarp spawn"));
        assertFalse(warps().isSet("warps.spawn"));
        assertEquals("Error A warp with the name 'spawn' doesn't exist!", run("/warp spawn"));
        assertEquals("Error A warp with the name 'spawn' doesn't exist!", run("/delwarp spawn"));
        run("deop");
        assertEquals("Error You are missing permission 'dordavik.command.delwarp'!", run("/delwarp spawn"));
    }

    @Test
    void helpListsTheCommands() {
        String help = run("/dordavik");
        assertEquals(10, help.lines().count());
        assertTrue(help.contains("/delwarp <name> - Delete a specified warp!"));
    }
}
