/*
 * Shows the proxy's online staff, one chat line per rank, to senders who hold the stafflist
 * permission. Ranks always appear in the fixed order owners, admins, moderators, helpers. Names
 * are read from the shared static lists in Util, which the join and disconnect listeners keep
 * filled. A call with any argument prints a usage line instead.
 */
package net.pelrarex.stafflist.commands.bungee;

import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;
import net.pelrarex.stafflist.utilities.Util;

public class StafflistCommand extends Command {
	/**
	 * Turns '&' colour codes into section-sign codes before sending. Strings already written with
	 * section signs pass through unchanged, because only '&' followed by a code character is
	 * replaced.
	 */
	private void send(CommandSender sender, String message) {sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));}
	public StafflistCommand(){
		// Registers under "stafflist" with no permission node and no aliases, so the check at the
		// top of execute is the only gate.
		super("stafflist");
	}

	@Override
	public void execute(CommandSender sender, String args[]){
		// The permission check runs before arguments are looked at, so senders without it do not
		// see the usage text either.
		if(!sender.hasPermission("stafflistplus.command.stafflist")) {
			sender.sendMessage(Util.noPerm);
			return;
		}
		if (args.length == 0) {
			send(sender, "&bOnline staff members:");
			// Each rank section is built the same way: the first name in green, and each later
			// name after a white comma and space. For example, [a, b] gives green "a", white ", ",
			// green "b".
			List<String> ownersList = Util.owners;
			boolean ownersFirst = true;
			StringBuilder ownersBuilder = new StringBuilder();

			for (String owners : ownersList) {
				if (ownersFirst) {
					ownersFirst = false;
					ownersBuilder.append(ChatColor.GREEN).append(owners);
				} else {
					ownersBuilder.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(owners);
				}
			}
			// On an empty list the builder stays empty, and a red "None" is sent in its place.
			if (Util.owners.isEmpty()) {
				send(sender, "§eOwners:§c None");
			} else {
				// The §r resets the yellow label colour before the builder's own green and white
				// codes.
				send(sender, "§eOwners:§r " + ownersBuilder.toString());
			}

			List<String> adminsList = Util.admins;
			boolean adminsFirst = true;
			StringBuilder adminsBuilder = new StringBuilder();

			for (String admins : adminsList) {
				if (adminsFirst) {
					adminsFirst = false;
					adminsBuilder.append(ChatColor.GREEN).append(admins);
				} else {
					adminsBuilder.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(admins);
				}
			}
			if (Util.admins.isEmpty()) {
				send(sender, "§eAdmins:§c None");
			} else {
				send(sender, "§eAdmins:§r " + adminsBuilder.toString());
			}

			List<String> moderatorsList = Util.moderators;
			boolean moderatorsFirst = true;
			StringBuilder moderatorsBuilder = new StringBuilder();

			for (String moderators : moderatorsList) {
				if (moderatorsFirst) {
					moderatorsFirst = false;
					moderatorsBuilder.append(ChatColor.GREEN).append(moderators);
				} else {
					moderatorsBuilder.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(moderators);
				}
			}
			if (Util.moderators.isEmpty()) {
				send(sender, "§eModerators:§c None");
			} else {
				send(sender, "§eModerators:§r " + moderatorsBuilder.toString());
			}

			List<String> helpersList = Util.helpers;
			boolean helpersFirst = true;
			StringBuilder helpersBuilder = new StringBuilder();

			for (String helpers : helpersList) {
				if (helpersFirst) {
					helpersFirst = false;
					helpersBuilder.append(ChatColor.GREEN).append(helpers);
				} else {
					helpersBuilder.append(ChatColor.WHITE).append(", ").append(ChatColor.GREEN).append(helpers);
				}
			}
			if (Util.helpers.isEmpty()) {
				send(sender, "§eHelpers:§c None");
			} else {
				send(sender, "§eHelpers:§r " + helpersBuilder.toString());
			}
		}else{
			// Reached for one or more arguments, whatever they are.
			send(sender, "&aThis command displays online staff members - &bUsage: /stafflist");
		}
	}
}
