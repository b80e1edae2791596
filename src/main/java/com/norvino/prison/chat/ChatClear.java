package com.norvino.prison.chat;

import com.norvino.prison.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ChatClear implements CommandExecutor{

	/*
	 * Clear chat method for clearing the chat
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		/*
		 * Checks to see if the player has the permission to do the command.
		 */
		if(cs.hasPermission("serveressentials.clearchat")) {
			for(int i = 0; i<=250; i++) {
				Bukkit.broadcastMessage(" ");
			}
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.chatprefix + "The chat was cleard by &c" + cs.getName() + "&7."));
			return true;
		}
		return false;
	}
	
}
