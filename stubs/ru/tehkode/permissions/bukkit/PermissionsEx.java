/*
 * Stand-in for PermissionsEx: its users, kept in memory by name, and the
 * console command /pex that changes them:
 *   pex user <name> group set <group1,group2,...>
 *   pex user <name> group remove <group>
 *   pex group <group> prefix|suffix <text>
 */
package ru.tehkode.permissions.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx implements CommandExecutor {

	public static final Map<String, String> prefixes = new HashMap<String, String>();
	public static final Map<String, String> suffixes = new HashMap<String, String>();
	private static final Map<String, PermissionUser> users = new HashMap<String, PermissionUser>();

	public static PermissionUser getUser(Player player) {
		return getUser(player.getName());
	}

	public static PermissionUser getUser(String name) {
		if(!users.containsKey(name)) {
			users.put(name, new PermissionUser());
		}
		return users.get(name);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(args.length == 5 && args[0].equals("user") && args[2].equals("group")
				&& (args[3].equals("set") || args[3].equals("remove"))) {
			PermissionUser user = getUser(args[1]);
			if(args[3].equals("set")) {
				user.groups = new ArrayList<String>(new LinkedHashSet<String>(Arrays.asList(args[4].split(","))));
			} else {
				user.groups.remove(args[4]);
			}
			cs.sendMessage(args[1] + " is in " + String.join(", ", user.getGroupNames()));
			return true;
		}
		// Only a group's prefix and suffix can be set; any other form gets the usage line, whereas
		// PermissionsEx itself serves many more /pex subcommands and user options.
		if(args.length >= 4 && args[0].equals("group") && (args[2].equals("prefix") || args[2].equals("suffix"))) {
			String text = String.join(" ", Arrays.copyOfRange(args, 3, args.length));
			(args[2].equals("prefix") ? prefixes : suffixes).put(args[1], text);
			cs.sendMessage("Group " + args[1] + " " + args[2] + ": " + text);
			return true;
		}
		cs.sendMessage("Usage: pex user <name> group set|remove <group> | pex group <group> prefix|suffix <text>");
		return false;
	}
}
