/*
 * Chat listener that enforces the mute kept in Main.muted, then rewrites the message format and
 * the player's tab list name from their PermissionsEx groups. The formatting steps run even when
 * the mute has just cancelled the message.
 */
package com.norvino.prison.chat;

import com.norvino.prison.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ChatEvent implements Listener{

	/*
	 * Formating the chat so it contains ranks etc.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player player = e.getPlayer();
		String msg = e.getMessage();
		PermissionUser user = PermissionsEx.getUser(player);
		/*
		 * Checks to see if the chat is muted.
		 */
		if(Main.muted.contains("yes")) {
			if(!player.hasPermission("serveressentials.bypasschat")) {
				e.setCancelled(true);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',   Main.chatprefix + "The chat is currently muted."));		
			}
			else {
				// Players with the bypass permission keep talking, but they get this notice on
				// every message they send while the chat is muted.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.chatprefix + "Chat is currently muted but you can talk because you are a staff member."));	
			}
		}
		/*
		 * Rank formating for the chat.
		 */
		if(e.getPlayer().isOp()) {
			// Operators get no {prestige} token. Doubling % stops player text from being read as a
			// format specifier, because the chat format is a format string. In this branch and the
			// next, the message sits inside the color translation, so & codes the player types
			// become colors.
			e.setFormat(ChatColor.translateAlternateColorCodes('&', user.getPrefix() + " " + user.getSuffix()+ player.getDisplayName() + "&8: &6" + msg.replaceAll("%","%%")));
		}
		else if(user.inGroup("Helper") || user.inGroup("Moderator") || user.inGroup("YouTuber") || user.inGroup("Streamer")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', "{prestige}" + user.getPrefix() + " " + user.getSuffix() + player.getDisplayName() + "&8: &6" + msg.replaceAll("%","%%")));
		
		}
		else {
			// Here the message is appended after the color translation, so & codes a regular
			// player types stay as plain text.
			e.setFormat((ChatColor.translateAlternateColorCodes('&', "{prestige}" + user.getPrefix() + " " + user.getSuffix() + player.getDisplayName() + "&8: &f") + msg.replace("%", "%%")));
		}
		/*
		 * Rank formating for the tab menu.
		 */
		if(user.inGroup("Helper")) {
			player.setPlayerListName(ChatColor.DARK_AQUA + player.getName());
		}
		else if(user.inGroup("Moderator")) {
			player.setPlayerListName(ChatColor.DARK_GREEN + player.getName());
		}
		else if(user.inGroup("Administrator")) {
			player.setPlayerListName(ChatColor.RED + player.getName());
		}
		else if(user.inGroup("Developer")) {
			player.setPlayerListName(ChatColor.DARK_RED + player.getName());
		}
		else if(user.inGroup("Owner")) {
			player.setPlayerListName(ChatColor.DARK_RED + player.getName());
		}
		else if(user.inGroup("YouTuber")) {
			player.setPlayerListName(ChatColor.GREEN + player.getName());
		}
		else if(user.inGroup("Streamer")) {
			player.setPlayerListName(ChatColor.GREEN + player.getName());
		}
		
		else {
		player.setPlayerListName(ChatColor.GRAY + player.getName());
		}
	}
	
}
