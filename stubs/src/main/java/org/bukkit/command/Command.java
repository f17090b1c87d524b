// Stand-in for the Bukkit API's Command (the Bukkit API is not served).
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
