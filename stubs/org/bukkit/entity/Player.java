/*
 * Stand-in for the Bukkit server API: a player on the server.
 */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Player extends CommandSender {

	public String playerListName;

	public Player(String name) {
		super(name, false);
	}

	public String getDisplayName() {
		return getName();
	}

	public void setPlayerListName(String name) {
		playerListName = name;
		System.out.println("[tab list] " + getName() + " is shown as " + name);
	}

	/*
	 * Runs a line that starts with '/' as a command, else says it in the chat.
	 */
	public void chat(String text) {
		if(text.startsWith("/")) {
			Bukkit.dispatchCommand(this, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, text);
		Bukkit.getPluginManager().callEvent(event);
		if(!event.isCancelled()) {
			Bukkit.broadcastMessage(String.format(event.getFormat(), getDisplayName(), event.getMessage()));
		}
	}
}
