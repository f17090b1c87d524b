// Stand-in for the Bukkit API's ConsoleCommandSender (the Bukkit API is not served).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
