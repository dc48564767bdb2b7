// Stand-in of the Minecraft server that hosts the plug-in (none can be had here): it loads the
// plug-in jar as the host does, has one world and one player, and lets standard input play him.
package stubhost;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {
	static final String HINT = "commands: /<command> [args], left|right X Y Z, move X Y Z [YAW PITCH], tick N, op, deop, stop";

	private final PrintStream out;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Player player;
	private final JavaPlugin plugin;

	/** Reads plugin.yml from the jar (or classes folder), creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public ConsoleServer(File pluginJar, PrintStream out) throws Exception {
		this.out = out;
		this.player = new Player(new Location(world, 0, 64, 0), out);
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[] { pluginJar.toURI().toURL() }, getClass().getClassLoader());
		URL description = loader.findResource("plugin.yml");
		if (description == null) {
			throw new IllegalArgumentException("no plugin.yml in " + pluginJar);
		}
		Map<String, Object> yml;
		try (InputStream in = description.openStream()) {
			yml = new Yaml().load(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				PluginCommand command = new PluginCommand(entry.getKey());
				commands.put(entry.getKey().toLowerCase(), command);
				Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
				for (Object alias : aliases instanceof List ? (List<Object>) aliases : Arrays.asList(aliases)) {
					if (alias != null) {
						commands.put(alias.toString().toLowerCase(), command);
					}
				}
			}
		}
		String name = (String) yml.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File("plugins", name));
		plugin.onEnable();
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public World getWorld(String name) {
		// Only the one world named "world" is found and any other name gives null, while a Bukkit
		// server searches all its loaded worlds.
		return world.getName().equals(name) ? world : null;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Acts out one input line as the player; false once the server has stopped. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			String label = words[0].substring(1);
			PluginCommand command = getPluginCommand(label);
			if (command == null) {
				out.println("Unknown command. " + HINT);
			} else {
				// The executor's boolean is dropped here; a Bukkit server shows the command's
				// usage from plugin.yml when it returns false.
				command.getExecutor().onCommand(player, command, label, Arrays.copyOfRange(words, 1, words.length));
			}
			return true;
		}
		switch (words[0].toLowerCase()) {
		case "left":
		case "right":
			Action action = words[0].equalsIgnoreCase("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			Block block = new Block(new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
			PlayerInteractEvent click = new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(), block);
			pluginManager.callEvent(click);
			if (click.isCancelled()) {
				out.println("click cancelled");
			}
			return true;
		case "move":
			float yaw = words.length > 4 ? Float.parseFloat(words[4]) : 0;
			float pitch = words.length > 5 ? Float.parseFloat(words[5]) : 0;
			player.setLocation(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), yaw, pitch));
			// The location is set before the event, so handlers read the new position; the event
			// carries no from location and cannot be cancelled, unlike Bukkit's.
			pluginManager.callEvent(new PlayerMoveEvent(player));
			return true;
		case "tick":
			// Time passes only through these lines, while a Bukkit server advances about twenty
			// ticks a second on its own.
			scheduler.tick(Integer.parseInt(words[1]));
			return true;
		case "op":
		case "deop":
			player.setOp(words[0].equalsIgnoreCase("op"));
			return true;
		case "stop":
			plugin.onDisable();
			return false;
		case "":
			return true;
		default:
			out.println(HINT);
			return true;
		}
	}

	/** java -jar bukkit-stand-in-1.0.jar <plug-in jar>, run from the server folder. */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-stand-in-1.0.jar <plug-in jar>");
			System.exit(2);
		}
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		ConsoleServer server = new ConsoleServer(new File(args[0]), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!server.handle(line)) {
					return;
				}
			} catch (RuntimeException e) {
				out.println("error: " + e + ". " + HINT);
			}
		}
		server.plugin.onDisable();
	}
}
