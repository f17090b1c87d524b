/*
 * BungeeCord counterpart of the Bukkit plugin class. onEnable stores the instance first, so get()
 * is already set while the author and name check, command and listener registration, update check
 * and rank pass run in that order. It reads and edits the same Util rank lists as the Bukkit side,
 * while its own four static maps are separate fields. onDisable leaves main set.
 */
package net.pelrarex.stafflist.bungee;

import java.util.HashMap;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.api.plugin.PluginDescription;
import net.md_5.bungee.command.ConsoleCommandSender;
import net.pelrarex.stafflist.commands.bungee.StafflistCommand;
import net.pelrarex.stafflist.commands.bungee.StafflistplusCommand;
import net.pelrarex.stafflist.listeners.bungee.StaffListenerBungee;
import net.pelrarex.stafflist.updater.bungee.Updater;
import net.pelrarex.stafflist.utilities.Util;

public class CoreBungee extends Plugin {
    private static CoreBungee main;
    public static HashMap<String, String> helpers = new HashMap();
    public static HashMap<String, String> moderators = new HashMap();
    public static HashMap<String, String> admins = new HashMap();
    public static HashMap<String, String> owners = new HashMap();

    public static CoreBungee get() {
        return main;
    }

    public void onEnable() {
        main = this;
        checkAuthorAndName();
        registerCommandsAndListener();
        checkUpdate();
        setRanks();
    }

    public void onDisable() {

    }

    /**
     * Proxied players get the red plugin prefix, while the console overload passes text through
     * unchanged.
     */
    private void log(ProxiedPlayer player, String s) {
        player.sendMessage("§4[StafflistPlus]§c " + s);
    }

    private void log(ConsoleCommandSender sender, String s) {
        sender.sendMessage(s);
    }

    /**
     * Runs the same pass as the Bukkit version: each held display permission removes the player's
     * name once from the matching Util list.
     */
    public void setRanks() {
        for(ProxiedPlayer p : BungeeCord.getInstance().getPlayers()) {
            if (p.hasPermission("stafflistplus.display.helper")) {
                Util.helpers.remove(p.getName());
            }
            if (p.hasPermission("stafflistplus.display.moderator")) {
                Util.moderators.remove(p.getName());
            }
            if (p.hasPermission("stafflistplus.display.admin")) {
                Util.admins.remove(p.getName());
            }
            if (p.hasPermission("stafflistplus.display.owner")) {
                Util.owners.remove(p.getName());
            } else if (p.hasPermission("stafflistplus.display.helper") &&
                    p.hasPermission("stafflistplus.display.moderator") &&
                    p.hasPermission("stafflistplus.display.admin") &&
                    p.hasPermission("stafflistplus.display.owner")) {
            }
            // This sits outside the if/else chain, so every proxied player's name is removed once
            // from Util.owners, whatever their permissions.
            Util.owners.remove(p.getName());
        }
    }

    /**
     * Notifies every connected player when an update is available. NO_UPDATE and any other result
     * produce no output.
     */
    public void checkUpdate() {
        Updater updater = new Updater(this);
        Updater.UpdateResult result = updater.checkForUpdates().getResult();

        if(result == Updater.UpdateResult.UPDATE_AVAILABLE) {
            for(ProxiedPlayer onlinePlayer : BungeeCord.getInstance().getPlayers()) {
                log(onlinePlayer, "§a Update was found for the plugin! Please download it!");
                onlinePlayer.sendMessage("§b https://www.spigotmc.org/resources/stafflistplus.38328/");
            }
        } if (result == Updater.UpdateResult.NO_UPDATE) {
            return;
        }
    }

    /**
     * Here the author is a single string from PluginDescription, and only the stafflistplus.notify
     * permission qualifies a player, with no operator fallback. Each failed check sends the two
     * messages to every qualifying player and logs one info line per such player to the proxy
     * logger, so nothing is logged when none is online.
     */
    public void checkAuthorAndName() {
        PluginDescription pdf = BungeeCord.getInstance().getPluginManager().getPlugin("StafflistPlus").getDescription();
        if(!pdf.getAuthor().contains("sampleauthor")) {
            for(ProxiedPlayer player : BungeeCord.getInstance().getPlayers()) {
                if(player.hasPermission("stafflistplus.notify")) {
                    log(player, "Error occurred whilst enabling the plugin!");
                    log(player, "Invalid author for the plugin! '" + pdf.getAuthor() + "', valid name is: sampleauthor!§4 Plugin disabled.");
                    BungeeCord.getInstance().getLogger().info("The plugin has invalid author in the plugin.yml! Disabling.");
                }
            }

            // the name is only checked once the author check has failed
            if(!pdf.getName().contains("StafflistPlus")) {
                for(ProxiedPlayer player : BungeeCord.getInstance().getPlayers()) {
                    if(player.hasPermission("stafflistplus.notify")) {
                        log(player, "Error occurred whilst enabling the plugin!");
                        log(player, "Invalid name for the plugin! '" + pdf.getName() + "', valid name is: StafflistPlus!§4 Plugin disabled.");
                        BungeeCord.getInstance().getLogger().info("The plugin has invalid name in the plugin.yml! Disabling.");
                    }
                }
            }
        }
    }

    /**
     * Registers the stafflist command, the listener and the stafflistplus command with the proxy
     * plugin manager, which ties each of them to this plugin.
     */
    public void registerCommandsAndListener() {
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new StafflistCommand());
        ProxyServer.getInstance().getPluginManager().registerListener(this, new StaffListenerBungee());
        ProxyServer.getInstance().getPluginManager().registerCommand(this, new StafflistplusCommand());
    }

}
