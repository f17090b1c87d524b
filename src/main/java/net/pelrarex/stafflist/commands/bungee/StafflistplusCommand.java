/*
 * Handles /stafflistplus and its alias slp on the proxy. With no argument it shows help, "about"
 * shows the plugin version, and "update" asks the updater and reports the outcome. Players get
 * clickable components from Util, while other senders get plain lines. The permission node passed
 * to the superclass covers the command as a whole; "update" also checks a node of its own.
 */
package net.pelrarex.stafflist.commands.bungee;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;
import net.pelrarex.stafflist.bungee.CoreBungee;
import net.pelrarex.stafflist.updater.bungee.Updater;
import net.pelrarex.stafflist.utilities.Util;

public class StafflistplusCommand extends Command {
	private void send(CommandSender sender, String message) {sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));}
	public StafflistplusCommand(){
		// Arguments are the name, the permission node, then aliases.
		super("stafflistplus", "stafflistplus.command.stafflistplus", "slp");
	}

	@Override
	public void execute(CommandSender sender, String args[]){
		// Players are cast to ProxiedPlayer so clickable components can be sent; the console gets
		// text lines. Two or more arguments match no branch and produce no output.
		if (args.length == 0 && sender instanceof ProxiedPlayer) {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			Util.help(p);
		} else if (args.length == 0) {
			send(sender, "&cUse slp <about/update>");
		} else if (args.length == 1) {
			String version;
			if (args[0].equalsIgnoreCase("about") && sender instanceof ProxiedPlayer) {
				ProxiedPlayer p = (ProxiedPlayer) sender;
				// The version comes from the description of the plugin registered as
				// "StafflistPlus" in the proxy's plugin manager.
				version = BungeeCord.getInstance().getPluginManager().getPlugin("StafflistPlus").getDescription().getVersion();
				send(sender, "&aStafflistPlus&7 version &a" + version);
				Util.about(p);
				Util.actions(p);
				return;
			}
			// Non-player senders, such as the console, reach this branch for "about" and get only
			// the version line.
			if(args[0].equalsIgnoreCase("about")){
				version = BungeeCord.getInstance().getPluginManager().getPlugin("StafflistPlus").getDescription().getVersion();
				send(sender, "&aStafflistPlus&7 version &a" + version);
				return;
			}
			// Any other single word gets the invalid-usage line.
			if(!args[0].equalsIgnoreCase("update")) {
				send(sender, "&cInvalid usage! Use /slp <about/update>");
			}else {
				if(!sender.hasPermission("stafflistplus.command.update")) {
					sender.sendMessage(Util.noPerm);
					return;
				}
				// A new Updater is built around CoreBungee.get() on each call. The check runs
				// inside execute, so the reply is sent only after it returns.
				Updater updater = new Updater(CoreBungee.get());
				Updater.UpdateResults result = updater.checkForUpdates();
				if (result.getResult() == Updater.UpdateResult.FAIL) {
					// These replies carry section-sign codes already, so they are sent directly
					// rather than through send.
					sender.sendMessage("§cCould not connect to Spigot API!");
					return;
				} else if (result.getResult() == Updater.UpdateResult.NO_UPDATE) {
					sender.sendMessage("§aYou are already running the latest version! ");
					return;
				} else if (result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
					sender.sendMessage("§aUpdate was found for the plugin!");
					sender.sendMessage("§bDownload: §ehttps://www.spigotmc.org/resources/stafflistplus.38328/");
					return;
				} else {
					// Any result other than the three named ones sends nothing.
					return;
				}
			}
		}
	}
}
