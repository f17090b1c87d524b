// Stand-in for the Bukkit API's Listener (the Bukkit API is not served).
package org.bukkit.event;

public interface Listener {
}
