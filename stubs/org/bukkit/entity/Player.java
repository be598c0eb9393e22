// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

/** A player as the stand-in server keeps it; the server's console sets the public fields. */
public class Player implements Entity, CommandSender {
	private final Server server;
	private final String name;
	public final Map<String, Boolean> permissions = new HashMap<>();
	public boolean op, banned;
	public GameMode gameMode = GameMode.SURVIVAL;
	public Player killer;

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return new Location();
	}

	/** A node set on the player wins; otherwise operators have it and others don't. */
	public boolean hasPermission(String node) {
		Boolean value = permissions.get(node);
		return value != null ? value : op;
	}

	public boolean hasPermission(Permission permission) {
		return hasPermission(permission.getName());
	}

	public boolean isOp() {
		return op;
	}

	public void sendMessage(String message) {
		server.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.out.println("[" + name + "] sound " + sound);
	}

	public void kickPlayer(String message) {
		server.out.println(name + " was kicked: " + message);
		server.online.remove(this);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isBanned() {
		return banned;
	}

	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	public Player getKiller() {
		return killer;
	}
}
