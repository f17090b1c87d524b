package net.pelrarex.stafflist.commands;

import java.util.Iterator;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.pelrarex.stafflist.utilities.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /stafflist. It checks permission, rejects arguments, then prints the first rank group
 * that has anyone in it, in this order: owners, admins, moderators, helpers.
 */
public class StafflistCommand implements CommandExecutor {

    private void send(CommandSender sender, String message) {
        // & codes become section-sign codes before sending, so "&bOnline" goes out as "§bOnline".
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    /**
     * Returning false makes Bukkit also send the command's usage text from plugin.yml. Returning
     * true suppresses it.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("stafflistplus.command.stafflist")) {
            // After this message the method falls through to the final return false.
            send(sender, Util.noPerm);
        } else {
            // Any argument at all, for example /stafflist x, only prints the usage line.
            if (args.length != 0) {
                send(sender, "&aThis command displays online staff members - &bUsage: /" + label);
                return true;
            }
            send(sender, "&bOnline staff members:");

            // only the first entry of the first non-empty rank group is shown
            List<String> owners = Util.owners;
            boolean firstOwner = true;
            StringBuilder ownerString = new StringBuilder();
            Iterator<String> ownerIterator = owners.iterator();
            if (ownerIterator.hasNext()) {
                // With owners [Alex, Sam] the line becomes "§aAlex", since ChatColor.GREEN renders
                // as §a.
                String name = ownerIterator.next();
                if (firstOwner) {
                    firstOwner = false;
                    ownerString.append(ChatColor.GREEN).append(name);
                } else {
                    ownerString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
                if (Util.owners.isEmpty()) {
                    send(sender, "§eOwners:§c None");
                    return true;
                }
                send(sender, "§eOwners:§r " + ownerString.toString());
                // Returning false here means Bukkit's usage text follows the list.
                return false;
            }

            List<String> admins = Util.admins;
            boolean firstAdmin = true;
            StringBuilder adminString = new StringBuilder();
            Iterator<String> adminIterator = admins.iterator();
            if (adminIterator.hasNext()) {
                String name = adminIterator.next();
                if (firstAdmin) {
                    firstAdmin = false;
                    adminString.append(ChatColor.GREEN).append(name);
                } else {
                    adminString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
                if (Util.admins.isEmpty()) {
                    send(sender, "§eAdmins:§c None");
                }
                send(sender, "§eAdmins:§r " + adminString.toString());
                return false;
            }

            List<String> moderators = Util.moderators;
            boolean firstModerator = true;
            StringBuilder moderatorString = new StringBuilder();
            Iterator<String> moderatorIterator = moderators.iterator();
            if (moderatorIterator.hasNext()) {
                String name = moderatorIterator.next();
                if (firstModerator) {
                    firstModerator = false;
                    moderatorString.append(ChatColor.GREEN).append(name);
                } else {
                    moderatorString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
                if (Util.moderators.isEmpty()) {
                    send(sender, "§eModerators:§c None");
                    return true;
                }
                send(sender, "§eModerators:§r " + moderatorString.toString());
                return false;
            }

            List<String> helpers = Util.helpers;
            boolean firstHelper = true;
            StringBuilder helperString = new StringBuilder();
            Iterator<String> helperIterator = helpers.iterator();
            if (helperIterator.hasNext()) {
                String name = helperIterator.next();
                if (firstHelper) {
                    firstHelper = false;
                    helperString.append(ChatColor.GREEN).append(name);
                } else {
                    helperString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(sender);
                }
                if (Util.helpers.isEmpty()) {
                    send(sender, "§eHelpers:§c None");
                }
                send(sender, "§eHelpers:§r " + helperString.toString());
                return false;
            }
        }
        // Reached without permission, or when all four rank lists are empty. In the second case
        // only the header line has been sent.
        return false;
    }
}
