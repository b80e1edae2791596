/*
 * Stand-in for a Bukkit server's console start: it loads the plug-in from
 * plugin.yml as a server does, with /pex served as by PermissionsEx, then
 * reads standard input line by line:
 *   <player>: <text>   the player joins if new, then chats (or runs /command)
 *   op <player>        makes the player op
 *   anything else      runs as a console command
 * What each one would see is printed with whom it goes to.
 */
package server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Console {

	private static JavaPlugin plugin;

	/*
	 * Loads and enables the plug-in once: instantiates its main class,
	 * registers its commands with their aliases, then calls onEnable.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized JavaPlugin load() throws ReflectiveOperationException {
		if(plugin != null) {
			return plugin;
		}
		register("pex", null).setExecutor(new PermissionsEx());
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		for(Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			register(entry.getKey(), entry.getValue() == null ? null : (List<String>) entry.getValue().get("aliases"));
		}
		plugin.onEnable();
		return plugin;
	}

	private static Command register(String name, List<String> aliases) {
		Command command = new Command();
		Bukkit.commands.put(name.toLowerCase(), command);
		if(aliases != null) {
			for(String alias : aliases) {
				Bukkit.commands.put(alias.toLowerCase(), command);
			}
		}
		return command;
	}

	/*
	 * The online player of that name; one who is not online joins.
	 */
	public static Player player(String name) {
		if(!Bukkit.players.containsKey(name)) {
			Bukkit.players.put(name, new Player(name));
			System.out.println("[server] " + name + " joined the game");
		}
		return Bukkit.players.get(name);
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			line = line.trim();
			int colon = line.indexOf(": ");
			if(line.isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			if(line.startsWith("op ")) {
				String name = line.substring(3).trim();
				player(name).setOp(true);
				System.out.println("[server] " + name + " is now op");
			} else if(colon > 0 && !line.substring(0, colon).contains(" ")) {
				player(line.substring(0, colon)).chat(line.substring(colon + 2));
			} else {
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
			}
		}
	}
}
