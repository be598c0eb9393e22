// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired before join; the server refuses a banned player here (cancelled), showing message. */
public class PlayerLoginEvent extends Event {
	public PlayerLoginEvent(Player player, String message) {
		super(player, message);
		cancelled = player.isBanned();
	}

	public void setKickMessage(String message) {
		this.message = message;
	}
}
