/*
 * Lists warp names to a player, numbered from 1: with no arguments it shows warps whose admin flag
 * is false or missing, and with 'admin' in any case it shows only admin warps, which needs the
 * extra admin permission. Both lists come from the direct keys of the shared warps section, in the
 * order getKeys returns them.
 */
package dordavik.dordavik.Commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dordavik.dordavik.Main;

public class WarpsCommand implements CommandExecutor {

    Main main = Main.getInstance();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {

            Player player = (Player) sender;

            if(player.hasPermission("dordavik.command.warps")) {

                // Any first argument other than admin matches neither branch, and the player gets
                // no reply at all.
                if(args.length == 0) {
                    List<String> list = new ArrayList<String>();

                    // getKeys(false) gives only the warp names, not their nested fields such as x
                    // or world.
                    for(String item : main.getWarpsFile().getConfigurationSection("warps").getKeys(false)) {
                        if(!main.getWarpsFile().getBoolean("warps." + item + ".admin")) {
                            list.add(item);
                        }

                    }

                    player.sendMessage(ChatColor.GRAY + "- - - - - >> " + ChatColor.WHITE + "Warp List" + ChatColor.GRAY + " << - - - - -");

                    // An empty list still prints the header, so a player with no visible warps
                    // sees only the title line.
                    for(int i = 0; i<list.size(); i++) {
                        // Numbering is the list position plus one, so the third collected warp
                        // shows as '3.'.
                        String num = Integer.toString(i + 1);
                        player.sendMessage(ChatColor.GOLD + num + ". " + ChatColor.WHITE + list.get(i));
                    }

                }else if(args[0].equalsIgnoreCase("admin")) {
                    if(player.hasPermission("dordavik.command.admin")) {

                        List<String> list = new ArrayList<String>();

                        for(String item : main.getWarpsFile().getConfigurationSection("warps").getKeys(false)) {
                            if(main.getWarpsFile().getBoolean("warps." + item + ".admin")) {
                                list.add(item);
                            }
                        }

                        player.sendMessage(ChatColor.GRAY + "- - - - >> " + ChatColor.WHITE + "Admin Warp List" + ChatColor.GRAY + " << - - - -");

                        for(int i = 0; i<list.size(); i++) {
                            String num = Integer.toString(i + 1);
                            player.sendMessage(ChatColor.GOLD + num + ". " + ChatColor.WHITE + list.get(i));
                        }

                    }else {
                        player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are missing permission 'dordavik.command.admin'!");
                    }
                }
            }else {
                player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are missing permission 'dordavik.command.warps'!");
            }

        }

        return true;
    }
}
