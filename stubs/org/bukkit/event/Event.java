// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** What the handlers leave in message and cancelled is what the server then acts on. */
public abstract class Event {
	private final Player player;
	public String message;
	public boolean cancelled;

	protected Event(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
