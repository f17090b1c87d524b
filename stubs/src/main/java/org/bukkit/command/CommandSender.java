// Stand-in for the Bukkit API's CommandSender (the Bukkit API is not served).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
