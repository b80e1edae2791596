package com.norvino.prison.chat;

import com.norvino.prison.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ChatMute implements CommandExecutor{

	
	/*
	 * Mutes the chat so no one can talk in the chat
	 */
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		/*
		 * Checks to see if the player has the permission to do the command.
		 */
		if(cs.hasPermission("serveressentials.mutechat")) {
			if(Main.muted.contains("yes")){
				Main.muted.remove("yes");
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',  Main.chatprefix + "The chat has been unmuted by " + cs.getName() + "&7."));	
			}
			else{
				Main.muted.add("yes");
				Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',  Main.chatprefix + "The chat has been muted by " + cs.getName() + "&7."));
			}
			return true;
		}	
		return false;
	}

}
