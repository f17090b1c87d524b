package net.pelrarex.stafflist.updater.bungee;

import net.pelrarex.stafflist.bungee.CoreBungee;

/**
 * Proxy side of the update check: the same request, against the version in bungee.yml.
 */
public class Updater extends net.pelrarex.stafflist.updater.Updater {
    public Updater(CoreBungee plugin) {
        super(plugin.getDescription().getVersion());
    }
}
