/*
 * Sets the join and quit chat messages and decides whether a player may break or place blocks.
 * Creating the listener registers it with the server, and every handler reads its message template
 * from the plugin's config at the moment the event fires. Breaking and placing follow one rule:
 * without hg.terra the action is cancelled, and with it the action is allowed only in creative
 * mode. A denied player gets a message and a sound unless they hold hg.silent or are an operator.
 */
package re.vsgv3.HubGuard;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class blockListener implements Listener {
	
	Main configGetter;
	
	public blockListener(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}
	
	Sound denied = Sound.BLOCK_NOTE_PLING;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// The template is read on every join, so an edit made through setmessage applies to the
		// next join without a restart; for example "&b%player% &ejoined" becomes "&bSteve
		// &ejoined" before the & codes turn into colours.
		String onJoin = configGetter.getConfig().getString("broadcast.onJoin").replace("%player%", p.getName());
		e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', onJoin));
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String onLeave = configGetter.getConfig().getString("broadcast.onLeave").replace("%player%", p.getName());
		e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', onLeave));
		
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		Location l = p.getLocation();
		if (!p.hasPermission("hg.terra")) {
			e.setCancelled(true);
			// Silent players and operators are still blocked; only the message and the sound are
			// skipped.
			if (!p.hasPermission("hg.silent") && !p.isOp()) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.onBreak")));p.playSound(l, denied, 1, 1);
			}
		}
		else if (p.hasPermission("hg.terra")) {
			if (!p.getGameMode().equals(GameMode.CREATIVE)) {
				e.setCancelled(true);
				if (!p.hasPermission("hg.silent") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.mustBeInCreative")));
				p.playSound(l, denied, 1, 1);
				}
			}
			else if (p.getGameMode().equals(GameMode.CREATIVE)) {
				// Setting false explicitly lets a creative hg.terra player break the block even if
				// an earlier handler cancelled the event.
				e.setCancelled(false);
			}
		}
	}

	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		Location l = p.getLocation();
		if (!p.hasPermission("hg.terra")) {
			e.setCancelled(true);
			if (!p.hasPermission("hg.silent") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.onPlace")));
				p.playSound(l, denied, 1, 1);
			}
		}
		else if (p.hasPermission("hg.terra")) {
			if (!p.getGameMode().equals(GameMode.CREATIVE)) {
				e.setCancelled(true);
				if (!p.hasPermission("hg.silent") && !p.isOp()) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', configGetter.getConfig().getString("messages.mustBeInCreative")));
				p.playSound(l, denied, 1, 1);
				}
			}
			else if (p.getGameMode().equals(GameMode.CREATIVE)) {
				e.setCancelled(false);
			}
		}
	}
	
}
