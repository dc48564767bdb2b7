/*
 * One test for each thing the plug-in does, then the error paths they rest on. Each test starts the
 * plug-in from target/classes through the stand-in host, as the console server does, in a class
 * loader of its own, and plays the one player by the console's input lines.
 */
package de.Jalnono.Bahn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

import stubhost.ConsoleServer;

/**
 * All tests share one plugins/JalnonoBahn folder on disk. JUnit makes a new instance for each test
 * method by default, so server and output start fresh in every test while the folder's files carry
 * over unless removed.
 */
class JalnonoBahnTest {
	/**
	 * This line is played as a left click at 10 64 10. With the spade in hand it sets the first
	 * position, and defineLine turns it and 12 66 12 into the portal's corners.
	 */
	static final String PORTAL = "left 10 64 10";
	/**
	 * This is resolved against the working directory. It must match the plugins/<name> folder the
	 * host builds from plugin.yml, so stored reads the files the plugin wrote.
	 */
	private final File folder = new File("plugins/JalnonoBahn");
	/**
	 * play resets this buffer, so each play returns only its own lines. Output printed outside
	 * play, such as by a direct callEvent, lands here too.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	/**
	 * This stays null until start, and play calls start when it finds null.
	 */
	private ConsoleServer server;

	@BeforeEach
	void clearData() {
		folder.mkdirs();
		// The folder outlives each test, so a Linie.yml or edited config.yml left by one test
		// would change the next; emptying it first prevents that.
		for (File file : folder.listFiles()) {
			file.delete();
		}
	}

	private void start() throws Exception {
		// The PrintStream flushes on each println and writes UTF-8, which matches the UTF-8
		// decoding in play.
		server = new ConsoleServer(new File("../classes"), new PrintStream(output, true, "UTF-8"));
	}

	/** What the player receives for these input lines. */
	private String play(String... lines) throws Exception {
		// Starting lazily lets a test write files before the plugin is enabled, as the first test
		// does through an explicit start.
		if (server == null) {
			start();
		}
		output.reset();
		for (String line : lines) {
			// The boolean from handle is ignored, so a stop inside play would not end the loop.
			server.handle(line);
		}
		return new String(output.toByteArray(), StandardCharsets.UTF_8);
	}

	private Object stored(String file, String path) throws IOException {
		// The file is read from disk on every call, so what the plugin has saved is checked, not
		// what it holds in memory.
		Object value = new Yaml().load(new String(Files.readAllBytes(new File(folder, file).toPath()), StandardCharsets.UTF_8));
		// Path parts are looked up as string keys. They match because the configuration writes
		// parts as strings and SnakeYAML quotes strings that look like numbers, so '1' loads back
		// as "1".
		for (String key : path.split("\\.")) {
			// A missing key or a non-map step gives null instead of throwing; for example,
			// Linie.1.2.Enthaltestelle gives null after removeLine.
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	private String defineLine() throws Exception {
		return play("/MB wand", PORTAL, "right 12 66 12", "/MB addLine 1 2 Hauptbahnhof", "/MB create 1 2 1",
				"move 100 64 100 90.5 10", "/MB create 1 2 2", "move 200 70 -50.5 180 0", "/MB create 1 2 3", "move 0 64 0");
	}

	@Test
	void enableWritesDefaultsKeepingValuesAndDisableSavesLines() throws Exception {
		// Written before start, so enable finds one custom message; the asserts show that value is
		// kept and missing defaults are added.
		Files.write(new File(folder, "config.yml").toPath(), "messages:\n  Linie erstellt: Eigene\n".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals("Eigene", stored("config.yml", "messages.Linie erstellt"));
		assertEquals("&4Dazu hast Du keine Rechte!", stored("config.yml", "messages.keine Rechte"));
		assertEquals("&eNächste Haltestelle:", stored("config.yml", "title.Nachste Haltestelle"));
		// The lower-case label works because the host lowercases command names and aliases.
		assertTrue(play("/mb addLine 1 1 A").contains("Eigene"));
		File lines = new File(folder, "Linie.yml");
		assertTrue(lines.delete());
		// stop runs onDisable and makes handle return false. Since Linie.yml was deleted just
		// before, the next read proves onDisable writes it again.
		assertFalse(server.handle("stop"));
		assertEquals("A", stored("Linie.yml", "Linie.1.1.Enthaltestelle"));
	}

	@Test
	void reloadReadsConfigAgain() throws Exception {
		start();
		File config = new File(folder, "config.yml");
		// The file is changed behind the plugin's back, and only the reload below makes the plugin
		// show Neu.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8)
				.replace("&4Dazu hast Du keine Rechte!", "Neu").getBytes(StandardCharsets.UTF_8));
		assertTrue(play("/JalnonoBahn reload").contains("Config \u00a7ereloadet!"));
		assertTrue(play("deop", "/MB wand").endsWith(" Neu\n"));
		List<String> said = new ArrayList<String>();
		// This sender is not a Player, so MB reload refuses it even though it holds every
		// permission.
		CommandSender console = new CommandSender() {
			public void sendMessage(String message) {
				said.add(message);
			}

			public boolean hasPermission(String name) {
				return true;
			}
		};
		PluginCommand command = server.getPluginCommand("MB");
		// The executor is called directly because handle always sends as the player.
		command.getExecutor().onCommand(console, command, "MB", new String[] { "reload" });
		assertTrue(said.get(0).contains("Nur Spieler"), said.toString());
	}

	@Test
	void withoutPermissionEachCommandIsRefusedAndClicksIgnored() throws Exception {
		String refused = play("deop", "/MB reload", "/MB wand", "/MB addLine 1 1 A", "/MB removeLine 1 1", "/MB create 1 1 2");
		// The limit of -1 keeps trailing empty pieces, so pieces minus one counts every refusal,
		// even one at the very end of the text.
		assertEquals(5, refused.split("Dazu hast Du keine Rechte!", -1).length - 1, refused);
		// With no permission, a bare /MB prints nothing, while an op gets the help text.
		assertEquals("", play("/MB"));
		play("op", "/MB wand", "deop");
		// The spade is in hand, yet the click is neither answered nor cancelled, because its
		// output would otherwise show "click cancelled".
		assertEquals("", play(PORTAL));
		// Nothing was stored while deopped, so even an op's create fails here.
		assertTrue(play("op", "/MB create 1 1 1").contains("Fehler in Parameter!"));
	}

	@Test
	void wandGivesWoodenSpade() throws Exception {
		String said = play("/JalnonoBahn wand");
		// addItem prints the item line, and it must come first, so the item is given before the
		// message.
		assertTrue(said.startsWith("item: WOOD_SPADE\n"), said);
		assertTrue(said.contains("Du hast das Wand-Item erhalten!"), said);
	}

	@Test
	void wandClicksSetPositionsOnlyWithSpade() throws Exception {
		// Without the spade, clicks print nothing and are not cancelled.
		assertEquals("", play(PORTAL, "right 12 66 12"));
		String said = play("/MB wand", PORTAL, "right 12 66 12");
		// The host's "click cancelled" line follows each message directly, so every handled click
		// is cancelled.
		assertTrue(said.contains("1. Position \u00a7egesetzt\nclick cancelled\n"), said);
		assertTrue(said.contains("2. Position \u00a7egesetzt\nclick cancelled\n"), said);
	}

	@Test
	void addLineStoresEndStopOnlyForNumbers() throws Exception {
		assertTrue(play("/MB addLine 1 2 Hauptbahnhof").contains("Die Linie wurde erfolgreich erstellt!"));
		assertEquals("Hauptbahnhof", stored("Linie.yml", "Linie.1.2.Enthaltestelle"));
		for (String bad : Arrays.asList("/MB addLine x 2 Markt", "/MB addLine 3 y Markt")) {
			assertTrue(play(bad).contains("Linie und Route müssen Zahlen sein"), bad);
		}
		assertEquals(Collections.singleton("1"), ((Map<?, ?>) stored("Linie.yml", "Linie")).keySet());
		assertEquals(Collections.singleton("2"), ((Map<?, ?>) stored("Linie.yml", "Linie.1")).keySet());
	}

	@Test
	void removeLineDropsRouteAndPortal() throws Exception {
		defineLine();
		assertTrue(play("/MB removeLine 1 x").contains("Linie und Route müssen Zahlen sein"));
		// Each Portale entry joins line and route with a slash.
		assertEquals(Arrays.asList("1/2"), stored("Linie.yml", "Portale"));
		assertTrue(play("/MB removeLine 1 2").contains("Die Linie wurde erfolgreich entfernt!"));
		assertNull(stored("Linie.yml", "Linie.1.2.Enthaltestelle"));
		// This expects an empty list rather than a missing key, since a missing key would give
		// null.
		assertEquals(Arrays.asList(), stored("Linie.yml", "Portale"));
		assertEquals("", play("move 11 65 11"));
	}

	@Test
	void createStoresPortalTrainAndEnd() throws Exception {
		assertEquals(3, defineLine().split("Die Bahn wurde erfolgreich definiert!", -1).length - 1);
		assertEquals(Arrays.asList("1/2"), stored("Linie.yml", "Portale"));
		// assertEquals compares with Double.equals, so coordinates clicked as whole numbers must
		// be stored as doubles, not integers.
		assertEquals(10.0, stored("Linie.yml", "Linie.1.2.Loc1x"));
		assertEquals(66.0, stored("Linie.yml", "Linie.1.2.Loc2y"));
		assertEquals("world", stored("Linie.yml", "Linie.1.2.BahnWorld"));
		assertEquals(90.5, stored("Linie.yml", "Linie.1.2.Bahnyaw"));
		assertEquals(-50.5, stored("Linie.yml", "Linie.1.2.Endez"));
		assertEquals(180.0, stored("Linie.yml", "Linie.1.2.Endeyaw"));
		// Step 4, a non-numeric step and a non-numeric line all fail, and the check after the loop
		// shows no second portal entry was added.
		for (String bad : Arrays.asList("/MB create 1 2 4", "/MB create 1 2 x", "/MB create x 2 2")) {
			assertTrue(play(bad).contains("Fehler in Parameter!"), bad);
		}
		assertEquals(Arrays.asList("1/2"), stored("Linie.yml", "Portale"));
	}

	@Test
	void helpShowsUsageForOtherArgumentCounts() throws Exception {
		for (String help : Arrays.asList("/JalnonoBahn", "/MB a b")) {
			assertTrue(play(help).contains("Verwendung Admins: \u00a7c\u00a7l/MB addline"), help);
		}
	}

	@Test
	void rideTakesPlayerToTrainAndEnd() throws Exception {
		defineLine();
		String boarding = play("move 11 65 11");
		// The text before the first section sign must be exactly the sound and then the teleport
		// to the train spot, so both come before any message.
		assertEquals("sound: ENTITY_MINECART_INSIDE\nteleport: world 100.0 64.0 100.0 90.5 10.0\n", boarding.substring(0, boarding.indexOf('\u00a7')));
		assertTrue(boarding.contains("Linie \u00a7c\u00a7l1 \u00a7enach \u00a7c\u00a7lHauptbahnhof \u00a7eeingestiegen!"), boarding);
		// Boarding schedules the stop title: 179 ticks give nothing and the 180th gives the title
		// naming the end stop, plus a sound.
		assertEquals("", play("tick 179"));
		assertEquals("title: \u00a7eNächste Haltestelle: / \u00a7c\u00a7lHauptbahnhof\nsound: ENTITY_MINECART_INSIDE\n", play("tick 1"));
		assertEquals("", play("tick 159"));
		// 160 ticks after the title, 340 after boarding, the player is taken to the end spot with
		// its yaw and pitch.
		assertEquals("teleport: world 200.0 70.0 -50.5 180.0 0.0\n", play("tick 1"));
	}

	@Test
	void portalWithoutEndPositionRefusesRide() throws Exception {
		// The corners here come in the other order (12 66 12 first), and no step 3 is created, so
		// the route has no end spot.
		play("/MB wand", "left 12 66 12", "right 10 64 10", "/MB addLine 4 1 Markt", "/MB create 4 1 1",
				"move 100 64 100", "/MB create 4 1 2");
		// x 13 lies past 12 and y 63 lies below 64, so neither move boards.
		assertEquals("", play("move 13 65 11", "move 11 63 11"));
		// These are the same coordinates as a later boarding move, but in world_nether. This
		// player prints into output, which play has just reset, so a size of 0 shows the world
		// must match as well.
		server.getPluginManager().callEvent(new PlayerMoveEvent(new Player(new Location(new World("world_nether"), 12, 64, 10), new PrintStream(output))));
		assertEquals(0, output.size());
		// 12 64 10 touches the area's edge and boards. 400 ticks are more than the 340 a full ride
		// takes, yet there is no teleport at all, not even to the train spot.
		String said = play("move 12 64 10", "tick 400");
		assertTrue(said.contains("Die Linie wurde nicht richtig definiert."), said);
		assertFalse(said.contains("teleport"), said);
	}
}
