/*
 * Drives the plug-in end to end through the stub server: it is loaded once, then each test sends
 * chat lines or console commands and checks the text each sender's message list received. The
 * senders, the static Main.muted set and the PermissionsEx users are static, so their state
 * carries from test to test. For that reason message lists are cleared before each test, and the
 * mute test undoes its change in a finally block. When a command is misused, the stub dispatcher
 * echoes "/label" after the executor returns false, and several assertions look for that echo.
 */
package com.norvino.prison;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;
import server.Console;

/*
 * Drives the plug-in as the stand-in server loads it, as players and the console do.
 */
class ServerEssentialsTest {

	/**
	 * The path plugins/ServerEssentials/config.yml is what the stub JavaPlugin builds from the
	 * name in plugin.yml.
	 */
	static final File CONFIG = new File("plugins/ServerEssentials/config.yml");
	static final CommandSender console = Bukkit.getConsoleSender();
	static final Player op = Console.player("Op");
	static final Player alex = Console.player("Alex");

	@BeforeAll
	static void enable() throws Exception {
		// Deleting the file first means the config read back in
		// enableRegistersCommandsAndSavesConfig can only have been written by this enable run.
		CONFIG.delete();
		Console.load();
		// In the stubs hasPermission returns isOp, so Op passes every permission check and Alex
		// fails them all.
		op.setOp(true);
	}

	@BeforeEach
	void clearMessages() {
		// Senders are shared and their messages pile up across tests; clearing them lets last()
		// and the size checks see only this test's output.
		op.messages.clear();
		alex.messages.clear();
		console.messages.clear();
	}

	static String color(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Throws IndexOutOfBoundsException if the sender has received nothing.
	 */
	static String last(CommandSender sender) {
		return sender.messages.get(sender.messages.size() - 1);
	}

	/**
	 * A user with no groups reads as ["default"] in the stub.
	 */
	static List<String> groups(String name) {
		return Arrays.asList(PermissionsEx.getUser(name).getGroupNames());
	}

	@Test
	void enableRegistersCommandsAndSavesConfig() throws Exception {
		// Aliases are registered to the same Command object as their main name, so a null executor
		// here means onEnable never set one for that name or alias.
		for(String name : new String[] {"cm", "mutechat", "cc", "clearchat", "serveressentials", "setstaffrank"}) {
			assertNotNull(Bukkit.commands.get(name).getExecutor(), name);
		}
		try(InputStream in = new FileInputStream(CONFIG)) {
			Map<String, Object> saved = new Yaml().load(in);
			// The saved values must equal the Main statics, so those statics hold the strings the
			// config supplies.
			assertEquals(saved.get("Server"), Main.servername);
			assertEquals(saved.get("Chat Prefix"), Main.chatprefix);
			assertEquals(saved.get("Rank Prefix"), Main.rankprefix);
		}
	}

	@Test
	void muteTogglesForOpOnly() {
		op.chat("/cm");
		assertTrue(Main.muted.contains("yes"));
		assertEquals(color(Main.chatprefix + "The chat has been muted by Op&7."), last(alex));
		op.chat("/mutechat");
		assertFalse(Main.muted.contains("yes"));
		assertEquals(color(Main.chatprefix + "The chat has been unmuted by Op&7."), last(alex));
		// Alex is not op, so the mute state is left as the previous step set it.
		alex.chat("/cm");
		assertFalse(Main.muted.contains("yes"));
	}

	@Test
	void clearChatForOpOnly() {
		op.chat("/cc");
		// Alex gets 252 lines: index 250 is a single space and index 251, the last, is the notice.
		assertEquals(252, alex.messages.size());
		assertEquals(" ", alex.messages.get(250));
		assertEquals(color(Main.chatprefix + "The chat was cleard by &cOp&7."), last(alex));
		alex.messages.clear();
		alex.chat("/clearchat");
		// A non-op gets only the dispatcher's "/clearchat" echo, which shows the executor returned
		// false and sent nothing itself.
		assertEquals(Arrays.asList("/clearchat"), alex.messages);
	}

	@Test
	void helpGoesToPlayersOnly() {
		op.chat("/serveressentials");
		assertEquals(Arrays.asList(color("&8&l&m----------"), color("&8[&cServer Essentials&8] &7Version&8: &c1.0"),
				color("&c/setstaffrank &8- &7Quickly sets a staff rank!&7"), color("&c/mutechat (cm) &8- &7temporarily mutes chat!"),
				color("&c/clearchat (cc) &8- &7clears chat!"), color("&8&l&m----------")), op.messages);
		Bukkit.dispatchCommand(console, "serveressentials");
		// The console, although op, gets only the echo: the help is not shown and the executor
		// returns false.
		assertEquals(Arrays.asList("/serveressentials"), console.messages);
	}

	@Test
	void setStaffRankLeavesOneStaffGroup() {
		Bukkit.dispatchCommand(console, "setstaffrank Alex Mod");
		assertEquals(Arrays.asList("default", "Moderator"), groups("Alex"));
		int size = console.messages.size();
		// The three lines sit at size-4 to size-2; the final message, at size-1, is not checked.
		assertEquals(color("&8> &7Player&8: &cAlex"), console.messages.get(size - 4));
		assertEquals(color("&8> &7Rank Added&8: &cMod"), console.messages.get(size - 3));
		assertEquals(color("&8> &7Server&8: &c" + Main.servername), console.messages.get(size - 2));
		Bukkit.dispatchCommand(console, "setstaffrank Alex Admin");
		assertEquals(Arrays.asList("default", "Administrator"), groups("Alex"));
		// Alex is not op, so the Administrator group stays.
		alex.chat("/setstaffrank Alex Owner");
		assertEquals(Arrays.asList("default", "Administrator"), groups("Alex"));
		// "none" removes the staff group and leaves only "default".
		Bukkit.dispatchCommand(console, "setstaffrank Alex none");
		assertEquals(Arrays.asList("default"), groups("Alex"));
	}

	@Test
	void setStaffRankMistakes() {
		op.chat("/setstaffrank Alex King");
		assertEquals(color(Main.rankprefix + "&cKing &7is not a staff rank"), last(op));
		op.chat("/setstaffrank Alex");
		// The usage line being last shows the executor returned true here; a false return would
		// have put "/setstaffrank" after it.
		assertEquals(color(Main.rankprefix + "Usage&8: &7/setstaffrank <Player> <Rank>"), last(op));
	}

	@Test
	void chatIsFormattedByRank() {
		// The group prefix and Helen's group are set before she joins, so her first chat already
		// uses them.
		Bukkit.dispatchCommand(console, "pex group Helper prefix &3[Helper]");
		Bukkit.dispatchCommand(console, "pex user Helen group set Helper");
		Player helen = Console.player("Helen");
		op.chat("hi");
		// Op has no prefix, so the line starts with a space before the name, and the message gets
		// &6.
		assertEquals(color(" Op&8: &6hi"), last(alex));
		helen.chat("&aI help");
		// "{prestige}" is a literal in the expected text; Helen's "&a" is colour-translated along
		// with the rest of the line.
		assertEquals(color("{prestige}&3[Helper] Helen&8: &6&aI help"), last(alex));
		assertEquals(ChatColor.DARK_AQUA + "Helen", helen.playerListName);
		Player bob = Console.player("Bob");
		bob.chat("&a100%");
		// Bob's "&a100%" stays raw after "&f": the message goes to String.format as an argument,
		// so its '%' is never read as a format specifier.
		assertEquals(color("{prestige} Bob&8: &f") + "&a100%", last(alex));
		assertEquals(ChatColor.GRAY + "Bob", bob.playerListName);
	}

	@Test
	void mutedChatBlocksAllButBypass() {
		// Main.muted is set directly, and the finally block removes "yes" so that later tests see
		// unmuted chat even if an assertion fails.
		Main.muted.add("yes");
		try {
			alex.chat("let me talk");
			assertEquals(Arrays.asList(color(Main.chatprefix + "The chat is currently muted.")), alex.messages);
			// Op receiving nothing shows that Alex's line was cancelled rather than broadcast.
			assertTrue(op.messages.isEmpty());
			op.chat("I may");
			// Op gets the staff notice first, then the broadcast line reaches Alex.
			assertEquals(color(Main.chatprefix + "Chat is currently muted but you can talk because you are a staff member."), op.messages.get(0));
			assertEquals(color(" Op&8: &6I may"), last(alex));
		} finally {
			Main.muted.remove("yes");
		}
	}
}
