package server.admin.main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.economy.Economy;

/**
 * The plug-in's main class named in plugin.yml: takes Vault's economy and registers the commands
 * and listeners.
 */
public class Main extends JavaPlugin {
	private static Main plugin;
	public static Economy economy;
	
	@Override
	public void onEnable() {
		// Set first: Command_Booster and Command_Boostertokens read the config when their classes load.
		plugin = this;
		saveDefaultConfig();
		economy = Bukkit.getServicesManager().load(Economy.class);
		
		// One instance is both the /boostertokensbuy executor and a listener, so both the command
		// and the clicks go to the same object.
		Command_Boostertokensbuy shop = new Command_Boostertokensbuy();
		// getCommand gives null for a command not declared in plugin.yml, and setExecutor would
		// then throw.
		getCommand(Command_Booster.cmd_booster).setExecutor(new Command_Booster());
		getCommand(Command_Boostertokens.cmd_boostertokens).setExecutor(new Command_Boostertokens());
		getCommand(Command_Boostertokensbuy.cmd_boostertokensbuy).setExecutor(shop);
		
		PluginManager pm = Bukkit.getPluginManager();
		// Settings before Gui: both take booster menu clicks and each removes the player from
		// Command_Booster.in, so with Gui first the pane handler in Settings never runs.
		pm.registerEvents(new Settings(), this);
		pm.registerEvents(new Gui(), this);
		pm.registerEvents(new Event_Kill(), this);
		pm.registerEvents(shop, this);
	}
	
	public static Main getPlugin() {
		return plugin;
	}
}
