/*
 * Bukkit plugin entry point: onEnable runs the author and name check, registers the two command
 * executors and the listener, checks for an update, then walks the online players to adjust Util's
 * rank lists. Only after all of that does it store itself in the static main field. Because main
 * is assigned last, get() does not yet return this instance while those steps run, and onDisable
 * sets it back to null. The four static maps here are separate fields from the Util lists that the
 * commands and the API read.
 */
package net.pelrarex.stafflist;

import java.util.HashMap;

import net.pelrarex.stafflist.commands.StafflistCommand;
import net.pelrarex.stafflist.commands.StafflistplusCommand;
import net.pelrarex.stafflist.listeners.StaffListener;
import net.pelrarex.stafflist.updater.Updater;
import net.pelrarex.stafflist.utilities.Util;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
    private static Core main;
    public static HashMap<String, String> helpers = new HashMap();
    public static HashMap<String, String> moderators = new HashMap();
    public static HashMap<String, String> admins = new HashMap();
    public static HashMap<String, String> owners = new HashMap();
    public static Core get() {
        return main;
    }

    public void onEnable() {
        checkAuthorAndName();
        registerCommandsAndListener();
        checkUpdate();
        setRanks();
        main = this;
    }

    public void onDisable() {
        main = null;
    }

    /**
     * Player messages get a red plugin prefix, while the console overload below sends the text
     * unchanged.
     */
    private void log(Player player, String s) {
        player.sendMessage("§4[StafflistPlus]§c " + s);
    }

    private void log(ConsoleCommandSender sender, String s) {
        sender.sendMessage(s);
    }

    /**
     * For each online player, removes the name from each Util list whose display permission the
     * player holds. ArrayList.remove(Object) drops only the first matching entry and does nothing
     * when the name is absent.
     */
    public void setRanks() {
        for(Player p : Bukkit.getOnlinePlayers()) {
            //helpers
            if (p.hasPermission("stafflistplus.display.helper")) {
                Util.helpers.remove(p.getName());
            }
            //mods
            if (p.hasPermission("stafflistplus.display.moderator")) {
                Util.moderators.remove(p.getName());
            }
            //admins
            if (p.hasPermission("stafflistplus.display.admin")) {
                Util.admins.remove(p.getName());
            }
            //owners
            if (p.hasPermission("stafflistplus.display.owner")) {
                Util.owners.remove(p.getName());
            } else if (p.hasPermission("stafflistplus.display.helper")
                    && p.hasPermission("stafflistplus.display.moderator")
                    && p.hasPermission("stafflistplus.display.admin")
                    && p.hasPermission("stafflistplus.display.owner")
                    && p.isOp()) {
            }
            // This statement sits outside the if/else chain, so it runs for every online player
            // whatever permissions they hold.
            Util.owners.remove(p.getName());
        }
    }

    /**
     * Only UPDATE_AVAILABLE and NO_UPDATE produce output, and any other result from the updater is
     * ignored. The update notice goes to every online player with no permission check.
     */
    public void checkUpdate() {
        Updater updater = new Updater(this);
        Updater.UpdateResult result = updater.checkForUpdates().getResult();

        if(result == Updater.UpdateResult.UPDATE_AVAILABLE) {
            for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                log(onlinePlayer, "§a Update was found for the plugin! Please download it!");
                onlinePlayer.sendMessage("§b https://www.spigotmc.org/resources/stafflistplus.38328/");
            }
        } if (result == Updater.UpdateResult.NO_UPDATE) {
            Bukkit.getLogger().info("You are on the latest version of StafflistPlus!");
        }
    }

    /**
     * The author test searches the string form of the author list, so a list such as
     * [sampleauthor, other] passes. disablePlugin is called from inside the player loop, once per
     * online player holding stafflistplus.notify or op, so it is reached only when such a player
     * is online.
     */
    public void checkAuthorAndName() {
        PluginDescriptionFile pdf = Bukkit.getPluginManager().getPlugin("StafflistPlus").getDescription();
        if(!pdf.getAuthors().toString().contains("sampleauthor")) {
            for(Player player : Bukkit.getOnlinePlayers()) {
                if(player.hasPermission("stafflistplus.notify") ||
                    player.isOp()) {
                    log(player, "Error occurred whilst enabling the plugin!");
                    log(player, "Invalid author for the plugin! '" + pdf.getAuthors() + "', valid name is: sampleauthor!§4 Plugin disabled.");
                    log(Bukkit.getConsoleSender(), "The plugin has invalid author in the plugin.yml! Disabling.");
                    Bukkit.getPluginManager().disablePlugin(this);
                }
            }

            // the name is only checked once the author check has failed
            if(!pdf.getName().contains("StafflistPlus")) {
                for(Player player : Bukkit.getOnlinePlayers()) {
                    if(player.hasPermission("stafflistplus.notify") || player.isOp()) {
                        log(player, "Error occurred whilst enabling the plugin!");
                        log(player, "Invalid name for the plugin! '" + pdf.getName() + "', valid name is: StafflistPlus!§4 Plugin disabled.");
                        log(Bukkit.getConsoleSender(), "The plugin has invalid name in the plugin.yml! Disabling.");
                        Bukkit.getPluginManager().disablePlugin(this);
                    }
                }
            }
        }
    }

    /**
     * getCommand returns null for a command not declared in plugin.yml, so both names must be
     * declared there or enabling fails with a NullPointerException.
     */
    public void registerCommandsAndListener() {
        getCommand("stafflist").setExecutor(new StafflistCommand());
        getCommand("stafflistplus").setExecutor(new StafflistplusCommand());
        Bukkit.getPluginManager().registerEvents(new StaffListener(), this);
    }
}
