/*
 * Handles /stafflistplus with about and update subcommands. A non-player with zero or one argument
 * is answered first with plain messages and no permission check. Players need the stafflistplus
 * permission and, for update, a second one.
 */
package net.pelrarex.stafflist.commands;

import net.md_5.bungee.api.ChatColor;
import net.pelrarex.stafflist.utilities.Util;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StafflistplusCommand implements CommandExecutor {

    private void send(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A non-player with two or more arguments leaves this block and continues to the
        // permission check below.
        if (!(sender instanceof Player)) {
            if (args.length == 0) {
                sender.sendMessage("§cUse slp <about/update>");
                return true;
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("about")) {
                    String version = Bukkit.getPluginManager().getPlugin("StafflistPlus").getDescription().getVersion();
                    sender.sendMessage("§aRunning StafflistPlus version " + version + " by sampleauthor");
                    return true;
                } else if (args[0].equalsIgnoreCase("update")){
                    Util.getUpdate(sender);
                    return true;
                } else {
                    sender.sendMessage("§cInvalid arguments! Use slp <about/update>!");
                    return true;
                }
            }
        }

        // Util.noPerm is sent raw here, without the & translation that send applies.
        if (!sender.hasPermission("stafflistplus.command.stafflistplus")) {
            sender.sendMessage(Util.noPerm);
            return true;
        } else if (args.length == 0) {
            // The cast only runs for players, because a non-player with no arguments already
            // returned above.
            Player player = (Player) sender;
            Util.help(player);
            return true;
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("about")) {
                // This is reached only by players, for the same reason. The version comes from the
                // plugin's description file.
                Player player = (Player) sender;
                String version = Bukkit.getPluginManager().getPlugin("StafflistPlus").getDescription().getVersion();
                send(sender, "&aStafflistPlus&7 version &a" + version);
                Util.about(player);
                Util.actions(player);
                return true;
            } else if (args[0].equalsIgnoreCase("update")) {
                if(!sender.hasPermission("stafflistplus.command.update")) {
                    sender.sendMessage(Util.noPerm);
                    return true;
                }
                Util.getUpdate(sender);
                return true;
            } else {
                sender.sendMessage("§cUsage: /" + label + " <about/update>");
                return true;
            }
        }

        // Reached with two or more arguments; returning false makes Bukkit show the command's
        // usage from plugin.yml.
        return false;
    }
}
