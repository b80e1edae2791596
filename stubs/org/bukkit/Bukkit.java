/*
 * Stand-in for the Bukkit server API: the server's online players, its
 * commands, its console and its broadcasts, for the console start in stubs/.
 */
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	public static final Map<String, Player> players = new LinkedHashMap<String, Player>();
	/*
	 * Commands by lower-case name and alias.
	 */
	public static final Map<String, Command> commands = new HashMap<String, Command>();
	private static final PluginManager pluginManager = new PluginManager();
	private static final CommandSender console = new CommandSender("CONSOLE", true);

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static void broadcastMessage(String message) {
		for(Player player : players.values()) {
			player.messages.add(message);
		}
		System.out.println("[to all] " + message);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		/*
		 * A command that returns false was misused: its usage line follows.
		 */
		if(!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage("/" + words[0]);
			return false;
		}
		return true;
	}
}
