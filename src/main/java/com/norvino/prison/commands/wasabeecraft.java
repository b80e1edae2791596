/*
 * Executor for the serveressentials command that shows a player a help card with the plugin
 * version and the staff commands.
 */
package com.norvino.prison.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class wasabeecraft implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		/*
		 * Checks to see if the sender is a player
		 */
		if(!(cs instanceof Player)) 
			return false;
			
	/* 
	 * Sends the information to a player about the plugin.
	 */
		
		if(label.equalsIgnoreCase("serveressentials")) {
			// The label is the name the command was typed with, so the card only appears when the
			// command is entered as serveressentials itself.
			Player p = (Player) cs;
			if(p.hasPermission("serveressentials.help")) {
				String line = ChatColor.translateAlternateColorCodes('&', "&8&l&m----------");
                String version = ChatColor.translateAlternateColorCodes('&', "&8[&cServer Essentials&8] &7Version&8: &c1.0");
                String setstaffrank = ChatColor.translateAlternateColorCodes('&', "&c/setstaffrank &8- &7Quickly sets a staff rank!&7");
				String cc = ChatColor.translateAlternateColorCodes('&', "&c/clearchat (cc) &8- &7clears chat!");
				String cm = ChatColor.translateAlternateColorCodes('&', "&c/mutechat (cm) &8- &7temporarily mutes chat!");
				p.sendMessage(line);
				p.sendMessage(version);	
				p.sendMessage(setstaffrank);
				p.sendMessage(cm);
				p.sendMessage(cc);
				p.sendMessage(line);
				return true;
		}
	}
		// Reached for console senders, for other labels, or when the player lacks
		// serveressentials.help. Returning false makes Bukkit show the command's usage text.
		return false;
	}
	

}
