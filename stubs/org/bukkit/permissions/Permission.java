// Stand-in for the Minecraft server API (Bukkit), which no registry here serves.
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
