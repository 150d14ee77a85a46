/*
 * Teleports a player to a stored warp by name. After the warp permission check and an exact,
 * case-sensitive key check, the entry's admin and noCombat flags pick one of three routes: admin
 * warps need the admin permission, noCombat warps need Cooldown.checkCooldown to pass, and other
 * warps teleport straight away. Each route rebuilds a Location from the saved world name,
 * coordinates, yaw and pitch and reports success with the warp name.
 */
package dordavik.dordavik.Commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dordavik.dordavik.Cooldown;
import dordavik.dordavik.Main;

public class WarpCommand implements CommandExecutor {

    /**
     * Fetched at construction, so Main's instance must already be set.
     */
    Main main = Main.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders get no reply; returning true stops Bukkit from printing the command's
        // usage text.
        if(sender instanceof Player) {

            Player player = (Player) sender;

            if(player.hasPermission("dordavik.command.warp")) {

                if(args.length > 0) {

                    if(main.getWarpsFile().getConfigurationSection("warps").getKeys(false).contains(args[0])) {
                        // getBoolean yields false when the key is absent, so entries without an
                        // admin flag are treated as public.
                        if(!main.getWarpsFile().getBoolean("warps." + args[0] + ".admin")) {
                            // When noCombat is false no cooldown is consulted, so such a warp
                            // works even right after taking damage.
                            if(!main.getWarpsFile().getBoolean("warps." + args[0] + ".noCombat")) {
                                String world = main.getWarpsFile().getString("warps." + args[0] + ".world");
                                Double locX = main.getWarpsFile().getDouble("warps." + args[0] + ".x");
                                Double locY = main.getWarpsFile().getDouble("warps." + args[0] + ".y");
                                Double locZ = main.getWarpsFile().getDouble("warps." + args[0] + ".z");

                                // Yaw and pitch were saved as floats but are read back through
                                // getDouble and narrowed, since the configuration API used here
                                // has no float getter.
                                Float locYAW = (float) main.getWarpsFile().getDouble("warps." + args[0] + ".yaw");
                                Float locPITCH = (float) main.getWarpsFile().getDouble("warps." + args[0] + ".pitch");

                                // Bukkit.getWorld matches the saved world name, so the warp is
                                // tied to a world loaded under that same name.
                                Location loc = new Location(Bukkit.getWorld(world), locX, locY, locZ, locYAW, locPITCH);

                                player.teleport(loc);

                                player.sendMessage(ChatColor.YELLOW + "Success " + ChatColor.GRAY + "You were warped to '" + args[0] + "'");
                            }else {
                                // The player may warp only when the cooldown check returns true;
                                // EventListener sets a cooldown of 10 on lava damage or on an
                                // entity hit.
                                if(Cooldown.checkCooldown(player)) {
                                    String world = main.getWarpsFile().getString("warps." + args[0] + ".world");
                                    Double locX = main.getWarpsFile().getDouble("warps." + args[0] + ".x");
                                    Double locY = main.getWarpsFile().getDouble("warps." + args[0] + ".y");
                                    Double locZ = main.getWarpsFile().getDouble("warps." + args[0] + ".z");

                                    Float locYAW = (float) main.getWarpsFile().getDouble("warps." + args[0] + ".yaw");
                                    Float locPITCH = (float) main.getWarpsFile().getDouble("warps." + args[0] + ".pitch");

                                    Location loc = new Location(Bukkit.getWorld(world), locX, locY, locZ, locYAW, locPITCH);

                                    player.teleport(loc);

                                    player.sendMessage(ChatColor.YELLOW + "Success " + ChatColor.GRAY + "You were warped to '" + args[0] + "'");
                                }else {
                                    player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are still in combat cooldown!");

                                }
                            }
                        }else {
                            // Admin warps pass on the admin permission alone; their noCombat flag
                            // is not read on this path, so no cooldown applies.
                            if(player.hasPermission("dordavik.command.admin")) {
                                String world = main.getWarpsFile().getString("warps." + args[0] + ".world");
                                Double locX = main.getWarpsFile().getDouble("warps." + args[0] + ".x");
                                Double locY = main.getWarpsFile().getDouble("warps." + args[0] + ".y");
                                Double locZ = main.getWarpsFile().getDouble("warps." + args[0] + ".z");

                                Float locYAW = (float) main.getWarpsFile().getDouble("warps." + args[0] + ".yaw");
                                Float locPITCH = (float) main.getWarpsFile().getDouble("warps." + args[0] + ".pitch");

                                Location loc = new Location(Bukkit.getWorld(world), locX, locY, locZ, locYAW, locPITCH);

                                player.teleport(loc);

                                player.sendMessage(ChatColor.YELLOW + "Success " + ChatColor.GRAY + "You were warped to admin warp '" + args[0] + "'");
                            }else {
                                player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "This is an admin-only warp!");
                            }
                        }
                    }else {
                        // The name is matched exactly, so a warp that differs only in case also
                        // ends up here.
                        player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp with the name '" + args[0] + "' doesn't exist!");

                    }
                }else {
                    player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp name is required!");
                }

            }else {
                player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are missing permission 'dordavik.command.warp'!");
            }

        }

        return true;
    }
}
