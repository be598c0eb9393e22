// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
