/*
 * Prints a fixed help page of the warp commands to a player; the text is static and reads no warp
 * data or permissions, so every player sees every line, admin ones included.
 */
package dordavik.dordavik.Commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders get nothing, but the method still returns true, so Bukkit shows no
        // usage message.
        if(sender instanceof Player) {
            Player player = (Player) sender;

            player.sendMessage(ChatColor.GRAY + "- - - - - - - - - >> " + ChatColor.WHITE + "DordaVik" + ChatColor.GRAY + " << - - - - - - - - -");
            player.sendMessage(ChatColor.GOLD + "/warp <name> " + ChatColor.WHITE + "- Warp to a specified warp location! ");
            player.sendMessage(ChatColor.GOLD + "/warps " + ChatColor.WHITE + "- Get a list of all warps! ");
            player.sendMessage(ChatColor.GOLD + "/warps admin " + ChatColor.WHITE + "- Get a list of all admin warps! ");
            player.sendMessage(ChatColor.GOLD + "/setwarp <name> " + ChatColor.WHITE + "- Create a warp on your current location! ");
            // The true/false argument sets the warp's noCombat flag, which WarpCommand checks
            // against the player's combat cooldown before teleporting.
            player.sendMessage(ChatColor.GOLD + "/setwarp <name> true/false" + ChatColor.WHITE + "- Create a warp on your current location with a combat cooldown! ");
            // Admin warps are left out of the plain /warps list, and WarpCommand lets only holders
            // of the admin permission use them.
            player.sendMessage(ChatColor.GOLD + "/setwarp <name> admin " + ChatColor.WHITE + "- Create an admin warp on your current location! ");
            player.sendMessage(ChatColor.GOLD + "/setwarp <name> true/false admin " + ChatColor.WHITE + "- Create an admin warp on your current location with a combat cooldown! ");
            player.sendMessage(ChatColor.GOLD + "/delwarp <name> " + ChatColor.WHITE + "- Delete a specified warp! ");
            player.sendMessage(ChatColor.GRAY + "- - - - - - - - - - - - - - - - - - - - - - - - - -");

        }

        return true;
    }
}
