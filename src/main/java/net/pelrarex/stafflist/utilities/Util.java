/*
 * Holds the state and message helpers shared by the Bukkit and proxy sides. It keeps four static
 * name lists that the join and quit listeners fill and the stafflist command reads, plus a
 * ready-translated no-permission message. Paired overloads take a Bukkit Player or a ProxiedPlayer
 * and build the same help lines, action links and description text. The overloads differ only in
 * how they deliver: Bukkit players get components through spigot(), proxy players directly.
 * getUpdate reports the Bukkit updater's result to a command sender.
 */
package net.pelrarex.stafflist.utilities;

import java.util.ArrayList;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.pelrarex.stafflist.Core;
import net.pelrarex.stafflist.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Util {
	/**
	 * Translated once at class load with the BungeeCord ChatColor, which both hosts have. Both sides
	 * then send it as a ready section-sign string.
	 */
	public static String noPerm = ChatColor.translateAlternateColorCodes('&',"&cYou are not allowed to use this command.");
	/**
	 * Names are kept in the order they were added and may repeat. contains and remove compare
	 * exact name strings, so a renamed player is not matched.
	 */
	public static ArrayList<String> helpers = new ArrayList<String>();
	public static ArrayList<String> moderators = new ArrayList<String>();
	public static ArrayList<String> admins = new ArrayList<String>();
	public static ArrayList<String> owners = new ArrayList<String>();


	/**
	 * Sends three messages: a plain header, then two components. Clicking a component puts its
	 * command into the chat input without running it (SUGGEST_COMMAND). Hovering shows a
	 * multi-line tooltip built from one string split by \n.
	 */
	public static void help(ProxiedPlayer player){
		TextComponent updateComponent = new TextComponent();
		String updateText = ChatColor.translateAlternateColorCodes('&', "&e/slp update&f - Check for plugin updates.");
		updateComponent.setText(updateText);
		updateComponent.setClickEvent( new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/slp update"));
		updateComponent.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a/slp update \n  §fCheck if there's new updates! \n \n §6Permission:§c stafflistplus.command.update \n §6Console:§2 Yes!").create()));

		TextComponent aboutComponent = new TextComponent();
		String aboutText = ChatColor.translateAlternateColorCodes('&', "&e/slp about&f - Display info about the plugin.");
		aboutComponent.setText(aboutText);
		aboutComponent.setClickEvent( new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/slp about"));
		aboutComponent.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a/stafflistplus about \n  §fSome general information about the plugin and what it does \n \n §6Permission:§a none \n §6Console:§a Yes!").create()));

		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bStafflistPlus &8-&b Commands"));
		player.sendMessage(updateComponent);
		player.sendMessage(aboutComponent);
	}
	/**
	 * The components match the proxy overload. Bukkit's Player.sendMessage takes only strings, so
	 * the header goes through it and the components go through player.spigot().
	 */
	public static void help(Player player){
		TextComponent updateComponent = new TextComponent();
		String updateText = ChatColor.translateAlternateColorCodes('&', "&e/slp update&f - Check for plugin updates.");
		updateComponent.setText(updateText);
		updateComponent.setClickEvent( new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/slp update"));
		updateComponent.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a/slp update \n  §fCheck if there's new updates! \n \n §6Permission:§c stafflistplus.command.update \n §6Console:§2 Yes!").create()));

		TextComponent aboutComponent = new TextComponent();
		String aboutText = ChatColor.translateAlternateColorCodes('&', "&e/slp about&f - Display info about the plugin.");
		aboutComponent.setText(aboutText);
		aboutComponent.setClickEvent( new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/slp about"));
		aboutComponent.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§a/stafflistplus about \n  §fSome general information about the plugin and what it does \n \n §6Permission:§a none \n §6Console:§a Yes!").create()));

		player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bStafflistPlus &8-&b Commands"));
		player.spigot().sendMessage(updateComponent);
		player.spigot().sendMessage(aboutComponent);
	}
	/**
	 * Reads the description field of the "StafflistPlus" plugin from the proxy plugin manager and
	 * sends it in gray.
	 */
	public static void about(ProxiedPlayer p){
		String description = BungeeCord.getInstance().getPluginManager().getPlugin("StafflistPlus").getDescription().getDescription();
		p.sendMessage("§7" + description);
	}
	/**
	 * The Bukkit counterpart: it looks the plugin up through Bukkit's plugin manager instead.
	 */
	public static void about(Player p){
		String description = Bukkit.getPluginManager().getPlugin("StafflistPlus").getDescription().getDescription();
		p.sendMessage("§7" + description);
	}

	/**
	 * Builds a Bukkit Updater around Core.get() and maps its result to a reply, just as the proxy
	 * update branch does. A result outside FAIL, NO_UPDATE and UPDATE_AVAILABLE sends nothing.
	 */
	public static void getUpdate(CommandSender sender){
		Updater updater = new Updater(Core.get());
		Updater.UpdateResults result = updater.checkForUpdates();
		if(result.getResult() == Updater.UpdateResult.FAIL){
			sender.sendMessage("§cCould not connect to Spigot API!");
			return;
		}else if(result.getResult() == Updater.UpdateResult.NO_UPDATE){
			sender.sendMessage("§aYou are already running the latest version! ");
			return;
		}else if(result.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE){
			sender.sendMessage("§aUpdate was found for the plugin!");
			sender.sendMessage("§bDownload: §ehttps://www.spigotmc.org/resources/stafflistplus.38328/");
			return;
		}else{
			return;
		}
	}

	/**
	 * Builds one chat line: a gold "Actions: " prefix followed by three aqua bracketed links. Each
	 * link opens a web page on click and shows "Click here" on hover.
	 */
	public static void actions(Player p){
		TextComponent rate = new TextComponent("§b[Rate] ");
		rate.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/stafflistplus.38328/"));
		rate.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§eClick here").create()));

		TextComponent help = new TextComponent("§b[Help] ");
		help.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://git.example/staffdev/StafflistPlus/issues"));
		help.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§eClick here").create()));

		TextComponent suggestions = new TextComponent("§b[Suggestions] ");
		suggestions.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://git.example/staffdev/StafflistPlus/pulls"));
		suggestions.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§eClick here").create()));

		// The §r resets the gold colour. The three links are appended as extras in the order Rate,
		// Help, Suggestions. Each ends with a space, which keeps them apart on the line.
		TextComponent actions = new TextComponent("§6Actions: §r");
		actions.addExtra(rate);
		actions.addExtra(help);
		actions.addExtra(suggestions);
		p.spigot().sendMessage(actions);
	}
	/**
	 * Same line as the Bukkit overload, but sent with ProxiedPlayer.sendMessage, which accepts a
	 * component directly.
	 */
	public static void actions(ProxiedPlayer p){
		TextComponent rate = new TextComponent("§b[Rate] ");
		rate.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/stafflistplus.38328/"));
		rate.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§eClick here").create()));

		TextComponent help = new TextComponent("§b[Help] ");
		help.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://git.example/staffdev/StafflistPlus/issues"));
		help.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§eClick here").create()));

		TextComponent suggestions = new TextComponent("§b[Suggestions] ");
		suggestions.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://git.example/staffdev/StafflistPlus/pulls"));
		suggestions.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§eClick here").create()));

		TextComponent actions = new TextComponent("§6Actions: §r");
		actions.addExtra(rate);
		actions.addExtra(help);
		actions.addExtra(suggestions);
		p.sendMessage(actions);
	}
}
