/*
 * Stand-in for PermissionsEx: a user's groups, kept in memory. A user with no
 * group is in the group "default". Its prefix and suffix are those of its
 * first group that has one.
 */
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PermissionUser {

	public List<String> groups = new ArrayList<String>();

	public String[] getGroupNames() {
		return groups.isEmpty() ? new String[] {"default"} : groups.toArray(new String[0]);
	}

	public boolean inGroup(String group) {
		return Arrays.asList(getGroupNames()).contains(group);
	}

	public String getPrefix() {
		return groupOption(PermissionsEx.prefixes);
	}

	public String getSuffix() {
		return groupOption(PermissionsEx.suffixes);
	}

	private String groupOption(Map<String, String> options) {
		for(String group : getGroupNames()) {
			if(options.containsKey(group)) {
				return options.get(group);
			}
		}
		return "";
	}
}
