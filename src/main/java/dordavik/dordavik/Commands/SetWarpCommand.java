/*
 * Creates a warp at the player's current position: after permission, name and duplicate checks it
 * writes the world name, coordinates, yaw, pitch and two flags under warps.<name> in Main's shared
 * YAML, then saves the file. The second argument is required and must be true or false in any
 * case; it becomes noCombat, which WarpCommand reads to demand a passed combat cooldown. A third
 * argument of admin makes the warp admin-only, hidden from the plain warps list and usable only
 * with the admin permission.
 */
package dordavik.dordavik.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dordavik.dordavik.Main;

public class SetWarpCommand implements CommandExecutor {

    /**
     * Read when the executor is constructed, so Main must have set its instance before creating
     * this class, as its onEnable does.
     */
    Main main = Main.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders fall through to return true with no message, since the warp is taken
        // from the sender's location.
        if(sender instanceof Player) {

            Player player = (Player) sender;

            if(player.hasPermission("dordavik.command.setwarp")) {

                if(args.length > 0) {

                    // Names are matched case-sensitively, so "Spawn" and "spawn" can both exist.
                    // An existing name is never overwritten, and a dot would nest the path.
                    if(args[0].contains(".")) {
                        player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp name can't contain '.'!");
                    }else if(!main.getWarpsFile().getConfigurationSection("warps").getKeys(false).contains(args[0])) {

                        // A missing or other second argument, as in '/setwarp arena', lands in the
                        // error below, so a bare name never creates a warp.
                        if(args.length > 1 && (args[1].equalsIgnoreCase("true") || args[1].equalsIgnoreCase("false"))) {
                            // The position is captured once here and shared by both the two- and
                            // three-argument branches.
                            String world = player.getWorld().getName();
                            Double locX = player.getLocation().getX();
                            Double locY = player.getLocation().getY();
                            Double locZ = player.getLocation().getZ();

                            Float yaw = player.getLocation().getYaw();
                            Float pitch = player.getLocation().getPitch();

                            // Exactly three arguments means admin and exactly two means normal;
                            // with four or more neither branch runs and the player gets no reply.
                            if(args.length == 3) {
                                if(args[2].equalsIgnoreCase("admin")) {
                                    // Each key is first created as a section and then set straight
                                    // away; the set value replaces the empty section, so the file
                                    // ends up holding plain values.
                                    main.getWarpsFile().createSection("warps." + args[0]);
                                    main.getWarpsFile().createSection("warps." + args[0] + ".world");
                                    main.getWarpsFile().createSection("warps." + args[0] + ".x");
                                    main.getWarpsFile().createSection("warps." + args[0] + ".y");
                                    main.getWarpsFile().createSection("warps." + args[0] + ".z");

                                    main.getWarpsFile().createSection("warps." + args[0] + ".yaw");
                                    main.getWarpsFile().createSection("warps." + args[0] + ".pitch");

                                    main.getWarpsFile().set("warps." + args[0] + ".world", world);
                                    main.getWarpsFile().set("warps." + args[0] + ".x", locX);
                                    main.getWarpsFile().set("warps." + args[0] + ".y", locY);
                                    main.getWarpsFile().set("warps." + args[0] + ".z", locZ);

                                    main.getWarpsFile().set("warps." + args[0] + ".yaw", yaw);
                                    main.getWarpsFile().set("warps." + args[0] + ".pitch", pitch);

                                    main.getWarpsFile().createSection("warps." + args[0] + ".admin");
                                    main.getWarpsFile().set("warps." + args[0] + ".admin", true);

                                    main.getWarpsFile().createSection("warps." + args[0] + ".noCombat");
                                    // parseBoolean ignores case, so '/setwarp arena TRUE admin'
                                    // stores admin true and noCombat true.
                                    main.getWarpsFile().set("warps." + args[0] + ".noCombat", Boolean.parseBoolean(args[1]));

                                    // Saving writes the whole in-memory YAML to warps.yml; the
                                    // other commands read that same object, so they see the warp
                                    // even before the write.
                                    main.SaveWarpsFile();

                                    player.sendMessage(ChatColor.YELLOW + "Success " + ChatColor.GRAY + "An admin warp with the name '" + args[0] + "' has been created!");
                                }else if(!args[2].equalsIgnoreCase("admin")) {
                                    player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are not following the format!");
                                }
                            }else if(args.length == 2) {
                                main.getWarpsFile().createSection("warps." + args[0]);
                                main.getWarpsFile().createSection("warps." + args[0] + ".world");
                                main.getWarpsFile().createSection("warps." + args[0] + ".x");
                                main.getWarpsFile().createSection("warps." + args[0] + ".y");
                                main.getWarpsFile().createSection("warps." + args[0] + ".z");

                                main.getWarpsFile().createSection("warps." + args[0] + ".yaw");
                                main.getWarpsFile().createSection("warps." + args[0] + ".pitch");

                                main.getWarpsFile().set("warps." + args[0] + ".world", world);
                                main.getWarpsFile().set("warps." + args[0] + ".x", locX);
                                main.getWarpsFile().set("warps." + args[0] + ".y", locY);
                                main.getWarpsFile().set("warps." + args[0] + ".z", locZ);

                                main.getWarpsFile().set("warps." + args[0] + ".yaw", yaw);
                                main.getWarpsFile().set("warps." + args[0] + ".pitch", pitch);

                                main.getWarpsFile().createSection("warps." + args[0] + ".admin");
                                // Writing admin false gives normal warps the same set of keys as
                                // admin warps, which WarpsCommand and WarpCommand read through
                                // getBoolean.
                                main.getWarpsFile().set("warps." + args[0] + ".admin", false);

                                main.getWarpsFile().createSection("warps." + args[0] + ".noCombat");
                                main.getWarpsFile().set("warps." + args[0] + ".noCombat", Boolean.parseBoolean(args[1]));

                                main.SaveWarpsFile();

                                player.sendMessage(ChatColor.YELLOW + "Success " + ChatColor.GRAY + "A warp with the name '" + args[0] + "' has been created!");
                            }
                        }else {
                            player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You need to provide either true or false if you want to enable/disable no combat!");
                        }



                    }else {
                        player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp with the name '" + args[0] + "' already exists!");
                    }
                }else {
                    player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp name is required!");
                }

            }else {
                player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are missing permission 'dordavik.command.setwarp'!");
            }

        }

        return true;
    }
}
