/*
 * Mirrors the Bukkit listener on the proxy, using PostLoginEvent and PlayerDisconnectEvent to add
 * and remove names in Util's four shared lists. Both handlers are synchronized on the listener
 * instance, so a join and a disconnect handled here do not run their list updates at the same
 * time.
 */
package net.pelrarex.stafflist.listeners.bungee;

import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.pelrarex.stafflist.utilities.Util;

public class StaffListenerBungee implements Listener {

	@EventHandler
	public synchronized void onBungeeQuit(PlayerDisconnectEvent e){
		ProxiedPlayer p = e.getPlayer();
		// Names are plain strings. A name is removed from every list that holds it, even when the
		// permission was taken away while the player was online.
		if(Util.helpers.contains(p.getName())) {
			Util.helpers.remove(p.getName());
		}if(Util.moderators.contains(p.getName())) {
			Util.moderators.remove(p.getName());
		}if(Util.admins.contains(p.getName())) {
			Util.admins.remove(p.getName());
		}if(Util.owners.contains(p.getName())){
			Util.owners.remove(p.getName());
		}else if(p.hasPermission("stafflistplus.display.helper") && p.hasPermission("stafflistplus.display.moderator")
				&& p.hasPermission("stafflistplus.display.admin")&& p.hasPermission("stafflistplus.display.owner")){}
	}
	@EventHandler
	public synchronized void onBungeeJoin(PostLoginEvent e){
		ProxiedPlayer p = e.getPlayer();
		// Each rank node is tested on its own. A player with several display nodes is added to
		// each matching list.
		if(p.hasPermission("stafflistplus.display.helper")) {
			// add does not check for an existing entry; a second login with the same name adds a
			// second copy.
			Util.helpers.add(p.getName());
		}if(p.hasPermission("stafflistplus.display.moderator")) {
			Util.moderators.add(p.getName());
		}if(p.hasPermission("stafflistplus.display.admin")) {
			Util.admins.add(p.getName());
		}if(p.hasPermission("stafflistplus.display.owner")){
			// The owner list is filled last, but the display order is set by the command, not by
			// this order.
			Util.owners.add(p.getName());
		}else if(p.hasPermission("stafflistplus.display.helper") && p.hasPermission("stafflistplus.display.moderator")
				&& p.hasPermission("stafflistplus.display.admin")&& p.hasPermission("stafflistplus.display.owner")){}
	}
}
