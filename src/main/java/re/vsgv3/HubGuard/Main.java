package re.vsgv3.HubGuard;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public Permission terra = new Permission("hg.terra");
	public Permission silent = new Permission("hg.silent");
	public Permission admin = new Permission("hg.admin");
	public Permission ban = new Permission("hg.ban");
	
	 public void onEnable(){
	        new blockListener(this);
	        new playerListener(this);
	        PluginManager pm = getServer().getPluginManager();
	        pm.addPermission(terra);
	        pm.addPermission(silent);
	        pm.addPermission(admin);
	        pm.addPermission(ban);
	        getConfig().set("##############################################################.0", "This section is null to the server. DO NOT EDIT IT.");
			getConfig().set("##############################################################.1", "If you wish to use apostrophes, you must use 2 for every 1.");
			getConfig().set("##############################################################.2", "Updates can be found on the plugin page!");
	        getConfig().addDefault("messages", 0);
	        getConfig().addDefault("messages.onBreak", "&c&l>> &eYou can&7'&et break that&7!");
	        getConfig().addDefault("messages.onPlace", "&c&l>> &eYou can&7'&et place that&7!");
	        getConfig().addDefault("messages.mustBeInCreative", "&c&l>> &eYou must be in creative to edit terrain&7!");
	        getConfig().addDefault("messages.noPermission", "&c&l>> &cYou don&7'&ct have permission&7!");
	        getConfig().addDefault("broadcast", 0);
	        getConfig().addDefault("broadcast.onJoin", "&c&l>> &b%player% &ejoined the game");
	        getConfig().addDefault("broadcast.onLeave", "&c&l>> &b%player% &eleft the game");
	        getConfig().addDefault("broadcast.playerWasKilled", "&c&l>> &c%dead% &ewas killed by &a%killer%");
	        getConfig().addDefault("punishments", 0);
	        getConfig().addDefault("BanList", 0);
	        getConfig().addDefault("exempt", 0);
	        getConfig().addDefault("exempt.playerWasBanned", "&4BANNED&8!\n&dAuthor: &e%sender%\n&dReason: &e%reason%\n&dDuration: &e%time%\n&aAppeal At\n&e%appeal%");
	        getConfig().addDefault("exempt.playerWasKicked", "&cKICKED&8!\n&dAuthor: &e%sender%\n&dReason: &e%reason%\n&aCustom Line 1\n&eCustom Line 2");
	        getConfig().options().copyDefaults(true);
	        saveConfig();
	 }
	 
	 public void onDisable(){
	        saveConfig();
	 }
	 
	 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	    {
	 		
	 		if (!(sender instanceof Player)) {
	 			sender.sendMessage("§aHubGuard §8| §cOnly players can use this§8.");
	 			return true;
	 		}
	 		Player p = (Player) sender;
	 		Location l = p.getLocation();
	 		Sound success = Sound.ENTITY_EXPERIENCE_ORB_PICKUP;
	 		Sound denied = Sound.BLOCK_ANVIL_LAND;
	 		int length = args.length;
	 		
	 		if (cmd.getName().equalsIgnoreCase("kick")) {
				StringBuilder message = new StringBuilder();
				for(int i = 1; i < args.length; i++) {
				message.append(args[i]).append(" ");
				}
				String kickMessage = message.toString();
				String kickScreen = getConfig().getString("exempt.playerWasKicked").replace("%sender%", p.getName());
				String playerWasKicked = kickScreen.replace("%reason%", kickMessage);
				if (!p.hasPermission("hg.kick")) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
					p.playSound(l, denied, 1, 1);
				}
				else if (p.hasPermission("hg.kick")) {
					if (length == 0) {
						p.sendMessage("§aHubGuard §8| §e/kick <player> [reason]");
						p.sendMessage("§aHubGuard §8| §dIf reason is left empty, it will display §c'Misconduct'");
					}
					else if (length == 1) {
						boolean found = false;
						for (Player pl : Bukkit.getOnlinePlayers()) {
							if (pl.getName().equalsIgnoreCase(args[0])) {
								p.sendMessage("§aHubGuard §8| §ePlayer removed§8.");
								p.playSound(l, success, 1, 1);
								pl.kickPlayer(ChatColor.translateAlternateColorCodes('&', kickScreen.replace("%reason%", "Misconduct")));
								found = true;
							}
						}
						if (!found) {
							p.sendMessage("§aHubGuard §8| §eThat player is not online§8.");
							p.playSound(l, denied, 1, 1);
						}
					}
					else if (length >= 2) {
						boolean found = false;
						for (Player pl : Bukkit.getOnlinePlayers()) {
							if (pl.getName().equalsIgnoreCase(args[0])) {
								p.sendMessage("§aHubGuard §8| §ePlayer removed§8.");
								p.playSound(l, success, 1, 1);
								pl.kickPlayer(ChatColor.translateAlternateColorCodes('&', playerWasKicked.replace("%reason%", kickMessage)));
								found = true;
							}
						}
						if (!found) {
							p.sendMessage("§aHubGuard §8| §eThat player is not online§8.");
							p.playSound(l, denied, 1, 1);
						}
					}
				}
			}
	 		if (cmd.getName().equalsIgnoreCase("msgnodes")) {
	 			if (!p.hasPermission(admin)) {
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
	 				p.playSound(l, denied, 1, 1);
	 			}
	 			else if (p.hasPermission(admin)) {
	 			if (length == 0) {
	 				p.playSound(l, success, 1, 1);
				p.sendMessage("§aHubGuard §8§l- §e§lMessage Nodes §8§l- §dPage 1");
				p.sendMessage("§a§lmessages.onBreak §7§l> §dBlock break error message.");
				p.sendMessage("§a§lmessages.onPlace §7§l> §dBlock place error message.");
				p.sendMessage("§a§lmessages.mustBeInCreative §7§l> §dUser tried to build when not in creative.");
				p.sendMessage("§a§lmessages.noPermission §7§l> §dPermission error message.");
				p.sendMessage("§cDo §e/msgnodes 2 §cfor more.");
				
			}
			if (length == 1) {
				if (args[0].equals("2")) {
					p.playSound(l, success, 1, 1);
					p.sendMessage("§aHubGuard §8§l- §e§lMessage Nodes §8§l- §dPage 2");
					p.sendMessage("§a§lbroadcast.onJoin §7§l> §dPlayer join message.");
					p.sendMessage("§a§lbroadcast.onLeave §7§l> §dPlayer leave message.");
					p.sendMessage("§a§lbroadcast.playerWasKilled §7§l> §dServer death message.");
				}
				else if (!args[0].equals("2")) {
					p.playSound(l, denied, 1, 1);
					p.sendMessage("§aHubGuard §8| §e" + args[0] + " §cis not a page§8!");
				}
			}
			}
	 		}
	 		
			if (cmd.getName().equalsIgnoreCase("setmessage")) {
				if (!p.hasPermission(admin)) {
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
	 				p.playSound(l, denied, 1, 1);
	 			}
				else if (p.hasPermission(admin)) {
			if (length <= 1) {
				p.sendMessage("§aHubGuard §8| §eUsage: /setmessage <messagenode> <message>");
				p.sendMessage("§aHubGuard §8| §dDo /msgnodes for a list of programmable messages§8.");
				p.sendMessage("§aHubGuard §8| §cNOTE§8: §3C§bo§al§2o§er§6s §7are supported§8! §7(§d&§7)");
				p.playSound(l, denied, 1, 1);
			}
			else if (length >= 2) {
				StringBuilder message = new StringBuilder();
				for(int i = 1; i < args.length; i++) {
				message.append(args[i]).append(" ");
				}
				String cfgMessage = message.toString();
				if (args[0].equals("messages.noPermission")) {
					p.sendMessage("§a§lmessages.noPermission §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("messages.noPermission", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else if (args[0].equals("messages.onPlace")) {
					p.sendMessage("§a§lmessages.onPlace §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("messages.onPlace", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else if (args[0].equals("messages.onBreak")) {
					p.sendMessage("§a§lmessages.onBreak §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("messages.onBreak", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else if (args[0].equals("messages.mustBeInCreative")) {
					p.sendMessage("§a§lmessages.mustBeInCreative §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("messages.mustBeInCreative", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else if (args[0].equals("broadcast.onJoin")) {
					p.sendMessage("§a§lbroadcast.onJoin §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("broadcast.onJoin", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else if (args[0].equals("broadcast.onLeave")) {
					p.sendMessage("§a§lbroadcast.onLeave §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("broadcast.onLeave", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else if (args[0].equals("broadcast.playerWasKilled")) {
					p.sendMessage("§a§lbroadcast.playerWasKilled §dhas been updated§8!");
					p.sendMessage("§dNew Message§8: " + ChatColor.translateAlternateColorCodes('&', cfgMessage));
					getConfig().set("broadcast.playerWasKilled", cfgMessage);
					p.playSound(l, success, 1, 1);
					saveConfig();
				}
				else {
					p.sendMessage("§aHubGuard §8| §eUsage: /setmessage <messagenode> <message>");
					p.sendMessage("§aHubGuard §8| §dDo /msgnodes for a list of programmable messages§8.");
					p.sendMessage("§aHubGuard §8| §cNOTE§8: §3C§bo§al§2o§er§6s §7are supported§8! §7(§d&§7)");
					p.playSound(l, denied, 1, 1);
				}
			}
	 		}
			}
			if (cmd.getName().equalsIgnoreCase("info") || cmd.getName().equalsIgnoreCase("information")) {
				if (isEnabled()) {
					p.playSound(l, success, 1, 1);
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubGuard &8| &eCoded by &cexampledev"));
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubGuard &8| &eVersion &d1.10.2"));
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubGuard &8| &ePlugin is &afunctional"));
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aHubGuard &8| &dVisit the plugin page for updates&8!"));
				}
			}
			if (cmd.getName().equalsIgnoreCase("hgdisable")) {
				if (!p.hasPermission(admin)) {
	 				p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("messages.noPermission")));
	 				p.playSound(l, denied, 1, 1);
	 			}
				else if (p.hasPermission(admin)) {
					if (isEnabled()) {
						p.sendMessage("§aHubGuard §8| §cPlugin disabled§8.");
						p.sendMessage("§aHubGuard §8| §dPlugin will be enabled on restart§8.");
						setEnabled(false);
						p.playSound(l, success, 1, 1);
					}
				}
			}
	 		
			return true;
	    }
}
