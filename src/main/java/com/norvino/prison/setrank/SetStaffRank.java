/*
 * Executor for /setstaffrank <player> <rank> that leaves a player in a single staff group, or in
 * none. It reads the player's current PermissionsEx groups, then dispatches pex console commands:
 * one that adds the chosen rank to those groups, then removals of every other staff group. It
 * finally calls Main.rankChange to report to the sender. A wrong argument count or an unknown rank
 * gets a message prefixed with Main.rankprefix instead.
 */
package com.norvino.prison.setrank;

import com.norvino.prison.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class SetStaffRank implements CommandExecutor{

	
    /* 
    * This is a command to set a player rank from a different group to another
    * an example of this would be if a player is an admin and you wanna set them
    * to a owner you can set its up and it will remove all ranks and give it to a
    * different rank.
    */
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		/*
		 * Checks to see if the player has the permission to do the command.
		 */
		if(!cs.hasPermission("serveressentials.setstaffrank")) return false;
		/*
		 * Needs exactly two arguments: the player and the rank.
		 */
		if(args.length == 2) {
			// The player is looked up by the name as typed, and the same text is spliced into
			// every console command below.
			PermissionUser user = PermissionsEx.getUser(args[0]);
			// Read before any command is dispatched, so it holds the groups the player had when
			// this command began.
			String[] ranks = user.getGroupNames();
			StringBuilder ranksb = new StringBuilder();
            // Appends a comma after each group; for groups Default and Moderator this builds
            // "Default,Moderator,".
            for (String rank : ranks) {
                ranksb.append(rank).append(",");
            }
			// Drops the last comma, giving "Default,Moderator".
			ranksb.setLength(ranksb.length() - 1);
			// none only strips the seven staff groups and leaves every other group in place. The
			// report then shows the rank in whatever letter case it was typed.
			if(args[1].equalsIgnoreCase("none")) {
				// Dispatched as the console sender, so each pex command is checked against the
				// console's permissions rather than the command sender's.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				Main.rankChange(cs, args[0], args[1]);
			}
			else if(args[1].equalsIgnoreCase("Helper")) {
				// Sets the old groups plus the new rank, e.g. "Default,Moderator,Helper", and the
				// removals then leave Default and Helper. The set has to run first: it is built
				// from the list read at the start, so running it after the removals would add the
				// removed groups back.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				Main.rankChange(cs, args[0], args[1]);
			} else if(args[1].equalsIgnoreCase("Moderator") || args[1].equalsIgnoreCase("Mod")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				// Reports args[1] as typed, so "/setstaffrank <player> mod" shows the rank as mod
				// even though the group added is Moderator.
				Main.rankChange(cs, args[0], args[1]);
			} else if(args[1].equalsIgnoreCase("Administrator") || args[1].equalsIgnoreCase("Admin")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				Main.rankChange(cs, args[0], args[1]);
			} else if(args[1].equalsIgnoreCase("Developer") || args[1].equalsIgnoreCase("Dev")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "Developer");	
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				Main.rankChange(cs, args[0], args[1]);
			} else if(args[1].equalsIgnoreCase("Owner")) {
				// The group names written here must match the names ChatEvent checks with inGroup,
				// or the chat and tab list formatting will not pick up the new rank.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");			
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				Main.rankChange(cs, args[0], args[1]);
			} else if(args[1].equalsIgnoreCase("Streamer")) {
				// Streamer and YouTuber follow the same pattern: each branch removes the six staff
				// groups other than the one it sets.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "Streamer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove YouTuber");
				Main.rankChange(cs, args[0], args[1]);
			} else if(args[1].equalsIgnoreCase("YouTuber")) {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group set " + ranksb.toString() + "," + "YouTuber");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Helper");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Moderator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Administrator");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Developer");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Owner");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),"pex user " + args[0] + " group remove Streamer");
				Main.rankChange(cs, args[0], args[1]);
			}
			else {
				// Any other rank name dispatches nothing, so the player's groups stay as they
				// were.
				cs.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.rankprefix + "&c" + args[1] + " &7is not a staff rank"));
			}
		} else {
			// Shown for any argument count other than two, including no arguments.
			cs.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.rankprefix + "Usage&8: &7/setstaffrank <Player> <Rank>"));
		}
		// Returns true on every path past the permission check, so Bukkit adds no usage text of
		// its own. Only a sender without serveressentials.setstaffrank gets false.
		return true;
	}
	
}
