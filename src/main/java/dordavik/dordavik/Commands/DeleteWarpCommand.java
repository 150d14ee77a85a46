/*
 * Handles the delwarp command: a player with the delwarp permission names a warp, and if that name
 * is a direct key under the shared warps section in Main's YAML, the whole entry is removed and
 * the file saved at once. Console and other non-player senders get no reply.
 */
package dordavik.dordavik.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dordavik.dordavik.Main;

public class DeleteWarpCommand implements CommandExecutor {

    Main main = Main.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(sender instanceof Player) {

            Player player = (Player) sender;

            if(player.hasPermission("dordavik.command.delwarp")) {

                if(args.length > 0) {

                    // The lookup is exact and case-sensitive against top-level warp names only, so
                    // 'Spawn' won't delete 'spawn'.
                    if(main.getWarpsFile().getConfigurationSection("warps").getKeys(false).contains(args[0])) {

                        // Setting the path to null drops the warp's whole subtree, including its
                        // admin and noCombat flags.
                        main.getWarpsFile().set("warps." + args[0], null);
                        main.SaveWarpsFile();

                        player.sendMessage(ChatColor.YELLOW + "Success " + ChatColor.GRAY + "The warp with the name '" + args[0] + "' has been deleted!");
                    }else {
                        player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp with the name '" + args[0] + "' doesn't exist!");

                    }
                }else {
                    player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "A warp name is required!");
                }

            }else {
                player.sendMessage(ChatColor.RED + "Error " + ChatColor.GRAY + "You are missing permission 'dordavik.command.delwarp'!");
            }

        }

        return true;
    }
}
