package re.vsgv3.HubGuard;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class playerListener implements Listener {
	
	Main configGetter;
	
	public playerListener(Main plugin) {
		// Registers itself, so building one instance turns on both handlers.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Entity dead = e.getEntity();
		Entity killer = e.getEntity().getKiller();
		// Deaths not caused by a player keep the default message
		if (killer == null) {
			return;
		}
		String deathMessage = configGetter.getConfig().getString("broadcast.playerWasKilled").replace("%dead%", dead.getName());
		// With the default template, Alex killing Steve gives "&c>> &cSteve &ewas killed by
		// &aAlex" before '&' codes become colours.
		String playerKilledPlayer = deathMessage.replace("%killer%", killer.getName());
		e.setDeathMessage(ChatColor.translateAlternateColorCodes('&', playerKilledPlayer));
			
	}
	@EventHandler
	public void onBannedJoin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// Read on every login, so changes to the in-memory config apply at once.
		String banned = configGetter.getConfig().getString("exempt.playerWasBanned");
		// The server refuses a banned player at login, before join: give it the configured ban screen
		if (p.isBanned()) {
			p.setBanned(false);
			e.setKickMessage(ChatColor.translateAlternateColorCodes('&', banned));
			p.setBanned(true);
		}
	}
	
}
