/*
 * With no arguments, lets holders of server.boostertokens see their own booster token count. With
 * add, set or remove followed by a name and a number, it changes an online player's count instead.
 * Each change writes Booster.Anzahl.<name> in the plugin config and saves it to disk at once, so
 * the booster menu and its display see the new value.
 */
package server.admin.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Command_Boostertokens implements CommandExecutor {
	public static String cmd_boostertokens = "boostertokens";
	public static FileConfiguration config = Main.getPlugin().getConfig();
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (cmd.getName().equalsIgnoreCase(cmd_boostertokens)) {
				if (player.hasPermission("server.boostertokens")) {
					// Three arguments are action, target name and amount; the target must be
					// online because the key is built from the online player's name.
					if (args.length == 3) {
						Player target = Bukkit.getPlayer(args[1]);
						if (target == null) {
							player.sendMessage("§cDer Spieler §6" + args[1] + " §cist nicht online!");
							return true;
						}
						int tokens = config.getInt("Booster.Anzahl." + target.getName());
						int amount;
						try {
							// A non-numeric amount stops before the action is checked, so an
							// unknown action with a bad number shows the full usage text.
							amount = Integer.parseInt(args[2]);
						} catch (NumberFormatException e) {
							player.sendMessage("§cNutze: §6/boostertokens (add | set | remove) (Spielername) (Anzahl Tokens)");
							return true;
						}
						if (args[0].equalsIgnoreCase("add")) {
							int result = tokens + amount;
							config.set("Booster.Anzahl." + target.getName(), result);
							Main.getPlugin().saveConfig();
							target.sendMessage("§aDu hast Boostertokens erhalten! §6" + args[2]);
							player.sendMessage("§bDu hast die Tokens von §6" + target.getName() + " §bgeändert");
							
						} else if (args[0].equalsIgnoreCase("remove")) {
							// Example: 3 tokens minus 5 gives -2, so the stored value is written
							// back as 3 and the sender is told nothing changed; 3 minus 2 stores
							// 1.
							int result = tokens - amount;
							if (result < 0) {
								config.set("Booster.Anzahl." + target.getName(), tokens);
								Main.getPlugin().saveConfig();
								player.sendMessage("§cDer Wert konnte nicht geändert werden, da der Wert kleiner 0 war!");
							} else {
								config.set("Booster.Anzahl." + target.getName(), result);
								Main.getPlugin().saveConfig();
								player.sendMessage("§bDu hast die Tokens von §6" + target.getName() + " §bgeändert");
							}
						} else if (args[0].equalsIgnoreCase("set")) {
							config.set("Booster.Anzahl." + target.getName(), amount);
							Main.getPlugin().saveConfig();
							player.sendMessage("§bDu hast die Tokens von §6" + target.getName() + " §bgeändert");
						} else {
							player.sendMessage("§cNutze: §6(add | set | remove)");
						}
					} else if (args.length == 0) {
						int tokens = config.getInt("Booster.Anzahl." + player.getName());
						String print = Integer.toString(tokens);
						player.sendMessage("§aDeine Boostertokens: §6" + print);
					} else {
						player.sendMessage("§cNutze: §6/boostertokens (add | set | remove) (Spielername) (Anzahl Tokens)");
					}
					// Only reached with the permission; a sender without it, or a non-player,
					// falls through to return false.
					return true;
				}
			}
		}
		return false;
	}
}
