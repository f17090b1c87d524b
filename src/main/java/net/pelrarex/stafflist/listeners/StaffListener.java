/*
 * Keeps Util's four staff name lists in step with players on a Bukkit server. On join, the
 * player's name is appended to every list whose display permission they hold. On quit, it is
 * removed from the lists that contain it. The stafflist output reads these same shared lists.
 */
package net.pelrarex.stafflist.listeners;

import net.pelrarex.stafflist.utilities.Util;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class StaffListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		// Checks the lists, not the permissions, which may have been taken away since join. Each
		// remove takes out one occurrence of the name from that list.
		Player p = e.getPlayer();
		if(Util.helpers.contains(p.getName())) {
			Util.helpers.remove(p.getName());
		}if(Util.moderators.contains(p.getName())) {
			Util.moderators.remove(p.getName());
		}if(Util.admins.contains(p.getName())) {
			Util.admins.remove(p.getName());
		}if(Util.owners.contains(p.getName())){
			Util.owners.remove(p.getName());
		}else if(p.hasPermission("stafflistplus.display.helper") && p.hasPermission("stafflistplus.display.moderator")
				&& p.hasPermission("stafflistplus.display.admin")&& p.hasPermission("stafflistplus.display.owner")
				&& p.isOp()){}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		// Ranks are checked independently. A player holding both the helper and admin nodes is
		// listed under both.
		if(p.hasPermission("stafflistplus.display.helper")) {
			// add does not look for an existing entry, so each join appends the name once more.
			Util.helpers.add(p.getName());
		}if(p.hasPermission("stafflistplus.display.moderator")) {
			Util.moderators.add(p.getName());
		}if(p.hasPermission("stafflistplus.display.admin")) {
			Util.admins.add(p.getName());
		}if(p.hasPermission("stafflistplus.display.owner")){
			Util.owners.add(p.getName());
		}else if(p.hasPermission("stafflistplus.display.helper") && p.hasPermission("stafflistplus.display.moderator")
				&& p.hasPermission("stafflistplus.display.admin")&& p.hasPermission("stafflistplus.display.owner")
				&& p.isOp()){}
	}
}
