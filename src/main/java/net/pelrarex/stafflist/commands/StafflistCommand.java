/*
 * Builds the reply from the shared Util rank lists of names. Each group is joined into one
 * colored, comma-separated line, or a red None when the group is empty.
 */
package net.pelrarex.stafflist.commands;

import java.util.Iterator;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.pelrarex.stafflist.utilities.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /stafflist. It checks permission, rejects arguments, then prints every rank group in
 * this order: owners, admins, moderators, helpers.
 */
public class StafflistCommand implements CommandExecutor {

    /**
     * translateAlternateColorCodes turns & codes into § codes, so messages here may mix &-style
     * and literal § colors.
     */
    private void send(CommandSender sender, String message) {
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
    }

    /**
     * Always returns true, so Bukkit never falls back to the usage text from plugin.yml. Failures
     * are reported only through the messages sent here.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("stafflistplus.command.stafflist")) {
            // Without permission, the method sends Util.noPerm and skips to the final return.
            send(sender, Util.noPerm);
        } else {
            // Any argument at all, for example /stafflist owners, gets the usage line instead of
            // the list.
            if (args.length != 0) {
                send(sender, "&aThis command displays online staff members - &bUsage: /" + label);
                return true;
            }
            send(sender, "&bOnline staff members:");

            // The local variable refers to the Util list itself, so the loop reads live data
            // shared with the API and other code.
            List<String> owners = Util.owners;
            // The flag puts the white comma separator only before the second and later names.
            boolean firstOwner = true;
            StringBuilder ownerString = new StringBuilder();
            Iterator<String> ownerIterator = owners.iterator();
            while (ownerIterator.hasNext()) {
                // With owners [Alex, Sam] the line becomes "§aAlex§f, §aSam", since ChatColor.GREEN
                // renders as §a.
                String name = ownerIterator.next();
                if (firstOwner) {
                    firstOwner = false;
                    ownerString.append(ChatColor.GREEN).append(name);
                } else {
                    ownerString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
            }
            // Emptiness is tested on the list, which matches an empty builder, since every list
            // entry adds text.
            if (Util.owners.isEmpty()) {
                send(sender, "§eOwners:§c None");
            } else {
                // §r resets formatting after the yellow label, so the names start from default
                // style before their own green code.
                send(sender, "§eOwners:§r " + ownerString.toString());
            }

            // Admins, moderators and helpers below repeat the owner steps exactly, with only the
            // list and the label changed.
            List<String> admins = Util.admins;
            boolean firstAdmin = true;
            StringBuilder adminString = new StringBuilder();
            Iterator<String> adminIterator = admins.iterator();
            while (adminIterator.hasNext()) {
                String name = adminIterator.next();
                if (firstAdmin) {
                    firstAdmin = false;
                    adminString.append(ChatColor.GREEN).append(name);
                } else {
                    adminString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
            }
            if (Util.admins.isEmpty()) {
                send(sender, "§eAdmins:§c None");
            } else {
                send(sender, "§eAdmins:§r " + adminString.toString());
            }

            List<String> moderators = Util.moderators;
            boolean firstModerator = true;
            StringBuilder moderatorString = new StringBuilder();
            Iterator<String> moderatorIterator = moderators.iterator();
            while (moderatorIterator.hasNext()) {
                String name = moderatorIterator.next();
                if (firstModerator) {
                    firstModerator = false;
                    moderatorString.append(ChatColor.GREEN).append(name);
                } else {
                    moderatorString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
            }
            if (Util.moderators.isEmpty()) {
                send(sender, "§eModerators:§c None");
            } else {
                send(sender, "§eModerators:§r " + moderatorString.toString());
            }

            List<String> helpers = Util.helpers;
            boolean firstHelper = true;
            StringBuilder helperString = new StringBuilder();
            Iterator<String> helperIterator = helpers.iterator();
            while (helperIterator.hasNext()) {
                String name = helperIterator.next();
                if (firstHelper) {
                    firstHelper = false;
                    helperString.append(ChatColor.GREEN).append(name);
                } else {
                    helperString.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(name);
                }
            }
            if (Util.helpers.isEmpty()) {
                send(sender, "§eHelpers:§c None");
            } else {
                send(sender, "§eHelpers:§r " + helperString.toString());
            }
        }
        return true;
    }
}
