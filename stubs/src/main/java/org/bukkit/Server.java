// Stand-in for the Bukkit API's Server (the Bukkit API is not served): what the plug-in reaches
// through Bukkit. stubs.ServerConsole is the server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    Collection<? extends Player> getOnlinePlayers();

    Logger getLogger();

    PluginManager getPluginManager();

    ConsoleCommandSender getConsoleSender();
}
