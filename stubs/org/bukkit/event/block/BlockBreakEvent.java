// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	public BlockBreakEvent(Player player) {
		super(player, null);
	}
}
