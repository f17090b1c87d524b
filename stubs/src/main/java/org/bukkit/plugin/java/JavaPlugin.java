// Stand-in for the Bukkit API's JavaPlugin (the Bukkit API is not served): a plug-in's main class,
// with the commands of its plugin.yml under their names and aliases.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private PluginDescriptionFile description;
    private boolean enabled;

    /** Called by the server once, after it creates the plug-in from its plugin.yml. */
    public final void init(PluginDescriptionFile description) {
        this.description = description;
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand((String) entry.getValue().get("usage"));
            commands.put(entry.getKey(), command);
            for (Object alias : (List<?>) entry.getValue().getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        }
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    /** Calls onEnable or onDisable when the state changes. */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
