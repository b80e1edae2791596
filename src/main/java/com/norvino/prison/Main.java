/*
 * Bukkit plugin entry point that reads three config strings into static fields, then on enable
 * registers a chat listener and four command executors. The other classes read those statics
 * directly: the prefixes, the shared mute flag, and rankChange, which reports each staff rank
 * change.
 */
package com.norvino.prison;

import com.norvino.prison.chat.ChatClear;
import com.norvino.prison.chat.ChatEvent;
import com.norvino.prison.chat.ChatMute;
import com.norvino.prison.commands.wasabeecraft;
import com.norvino.prison.setrank.SetStaffRank;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Used as a flag, not a list: the chat is muted while it holds "yes". It is synchronized
	 * because the chat listener reads it on the asynchronous chat thread while commands change it.
	 */
	public static List<String> muted = Collections.synchronizedList(new ArrayList<String>());
	public static String chatprefix;
	static String servername;
	public static String rankprefix;
	
	/**
	 * Runs before onEnable, so the prefixes and server name are set before any listener or command
	 * registered there can read them.
	 */
	public Main() {
		FileConfiguration cfg = getConfig();
		servername = cfg.getString("Server");
		chatprefix = cfg.getString("Chat Prefix");
		rankprefix = cfg.getString("Rank Prefix");
	}

	/*
	 * Method that is ran when you enable the plugin
	 */
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new ChatEvent(), this);
		getCommand("cm").setExecutor(new ChatMute());
		getCommand("cc").setExecutor(new ChatClear());
		getCommand("serveressentials").setExecutor(new wasabeecraft());
		getCommand("setstaffrank").setExecutor(new SetStaffRank());
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}

	/*
	 * Method that easily sends all information about a player
	 * using the /setstaffrank command for that player.
	 */
	public static void rankChange(CommandSender cs, String player, String rank) {
		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&l&m---------- "));
		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&oRank Added"));
		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &7Player&8: &c" + player));
		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &7Rank Added&8: &c" + rank));
		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8> &7Server&8: &c" + servername));
		cs.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8&l&m---------- "));
	}
}
