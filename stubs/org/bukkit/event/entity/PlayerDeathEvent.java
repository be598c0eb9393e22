// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
	public PlayerDeathEvent(Player player, String message) {
		super(player, message);
	}

	public Player getEntity() {
		return getPlayer();
	}

	public void setDeathMessage(String message) {
		this.message = message;
	}
}
