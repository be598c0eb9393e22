// Stand-in for a Minecraft server, which no registry here serves: it loads the plug-in that plugin.yml names,
// keeps the players, routes their commands, fires the events and acts on them, driven by console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface implemented by the server software, this stub is a
 * concrete class built directly from a folder and an output stream, and it holds exactly one
 * plug-in.
 */
public class Server {
	private static final String USAGE = "usage: join|quit|op|ban <name> | perm <name> <node> true|false"
			+ " | gamemode <name> survival|creative | break|place <name> | kill <name> [killer]"
			+ " | <name>|console /<command> [args] | stop";
	public final PrintStream out;
	public final List<Player> online = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final String name;
	private final Map<String, Map<String, Object>> commands;
	private final JavaPlugin plugin;

	/** Loads the plug-in of plugin.yml with its data folder plugins/<name>/ under folder, and enables it. */
	@SuppressWarnings("unchecked")
	public Server(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		name = (String) description.get("name");
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + name));
		// Here the plug-in goes straight from construction to onEnable; Bukkit first calls onLoad,
		// which this stub's JavaPlugin does not have.
		plugin.setEnabled(true);
		out.println("Enabled " + name + " " + description.get("version") + "; " + USAGE);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
		}
		server.handle("stop");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Runs one console line; false once it was "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			Player player;
			switch (words[0]) {
			case "stop":
				plugin.setEnabled(false);
				return false;
			case "join":
				player = player(words[1]);
				if (online.contains(player)) {
					throw new IllegalStateException(player.getName() + " is already online");
				}
				Event login = pluginManager.callEvent(new PlayerLoginEvent(player, "You are banned from this server"));
				if (login.cancelled) {
					out.println(player.getName() + " was refused: " + login.message);
					break;
				}
				online.add(player);
				print(pluginManager.callEvent(new PlayerJoinEvent(player, player.getName() + " joined the game")));
				break;
			case "quit":
				player = online(words[1]);
				online.remove(player);
				print(pluginManager.callEvent(new PlayerQuitEvent(player, player.getName() + " left the game")));
				break;
			case "op":
				player(words[1]).op = true;
				break;
			case "perm":
				if (!words[3].matches("true|false")) {
					throw new IllegalArgumentException();
				}
				player(words[1]).permissions.put(words[2], Boolean.valueOf(words[3]));
				break;
			case "gamemode":
				player(words[1]).gameMode = GameMode.valueOf(words[2].toUpperCase());
				break;
			case "ban":
				player(words[1]).banned = true;
				break;
			case "break":
			case "place":
				player = online(words[1]);
				Event event = pluginManager.callEvent(words[0].equals("break") ? new BlockBreakEvent(player) : new BlockPlaceEvent(player));
				out.println(player.getName() + "'s block " + words[0] + (event.cancelled ? " was cancelled" : " went through"));
				break;
			case "kill":
				player = online(words[1]);
				player.killer = words.length > 2 ? online(words[2]) : null;
				print(pluginManager.callEvent(new PlayerDeathEvent(player, player.getName()
						+ (player.killer == null ? " died" : " was slain by " + player.killer.getName()))));
				break;
			default:
				if (words.length < 2 || !words[1].startsWith("/")) {
					throw new IllegalArgumentException();
				}
				command(words[0].equals("console") ? message -> out.println("[console] " + message) : online(words[0]), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} catch (IllegalStateException e) {
			out.println(e.getMessage());
		} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
			out.println(USAGE);
		}
		return true;
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(this, key));
	}

	private Player online(String name) {
		for (Player player : online) {
			if (player.getName().equals(name)) {
				return player;
			}
		}
		throw new IllegalStateException(name + " is not online");
	}

	private void print(Event event) {
		if (event.message != null) {
			out.println(event.message);
		}
	}

	/** Hands the command to the plug-in whose plugin.yml names it or its alias. */
	private void command(CommandSender sender, String label, String[] args) {
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			Object aliases = entry.getValue().get("aliases");
			if (entry.getKey().equalsIgnoreCase(label) || aliases instanceof List && ((List<?>) aliases).contains(label.toLowerCase())) {
				if (plugin.isEnabled()) {
					plugin.onCommand(sender, new Command(entry.getKey()), label, args);
				} else {
					sender.sendMessage("/" + label + " can't be run: " + name + " is disabled");
				}
				return;
			}
		}
		sender.sendMessage("Unknown command /" + label);
	}
}
