// Stand-in for the Bukkit API's Plugin (the Bukkit API is not served).
package org.bukkit.plugin;

public interface Plugin {
    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
