/*
 * Stand-in for the Bukkit server API: a plug-in. It knows its plugin.yml and
 * data folder (plugins/<name>/) from the start, so a constructor may read its config.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private final File configFile;
	private FileConfiguration config;

	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		configFile = new File(new File("plugins", (String) description.get("name")), "config.yml");
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public Command getCommand(String name) {
		return Bukkit.commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}
}
