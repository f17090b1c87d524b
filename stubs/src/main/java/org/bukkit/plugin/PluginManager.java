// Stand-in for the Bukkit API's PluginManager (the Bukkit API is not served). stubs.ServerConsole
// is the server's plugin manager.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    Plugin getPlugin(String name);

    void disablePlugin(Plugin plugin);

    void registerEvents(Listener listener, Plugin plugin);
}
