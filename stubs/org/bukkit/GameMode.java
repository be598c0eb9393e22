// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit;

public enum GameMode {
	CREATIVE, SURVIVAL
}
