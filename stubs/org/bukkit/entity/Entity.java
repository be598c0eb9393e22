// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.entity;

public interface Entity {
	String getName();
}
