// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.online);
	}
}
