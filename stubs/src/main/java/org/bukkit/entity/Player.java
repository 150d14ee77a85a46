/*
 * Stand-in for the server API: a player, whose messages and teleports are printed where the server
 * says, with the colour codes taken out.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

    private final UUID uniqueId = UUID.randomUUID();

    private final PrintStream out;

    private Location location;

    private boolean op;

    public Player(World world, PrintStream out) {
        this.location = new Location(world, 0, 64, 0, 0, 0);
        this.out = out;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public void sendMessage(String message) {
        out.println(message.replaceAll("\u00a7.", ""));
    }

    /**
     * An operator has every permission; another player has those that a plug-in gives by default.
     */
    public boolean hasPermission(String name) {
        return op || Bukkit.getPluginManager().getDefaultPermissions().contains(name);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        out.println("Teleported to " + location);
        return true;
    }
}
