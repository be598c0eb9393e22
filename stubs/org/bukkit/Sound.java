// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit;

public enum Sound {
	ENTITY_EXPERIENCE_ORB_PICKUP, BLOCK_ANVIL_LAND, BLOCK_NOTE_PLING
}
