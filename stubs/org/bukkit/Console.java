// Stand-in for the Minecraft server that loads the plug-in, not the real thing: reads plugin.yml,
// enables the plug-in with a stand-in Vault economy, then plays the lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

public final class Console {
	/** Where the server prints; tests read it. */
	public static PrintStream out;
	/** The server's main thread: console lines and scheduled tasks take turns on it. */
	public static final ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
	private static final Bank bank = new Bank();
	private static JavaPlugin plugin;

	static {
		try {
			out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new AssertionError(e);
		}
	}

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		out.println("Lines: join NAME [PERMISSION...] | quit NAME | NAME /COMMAND [ARGS...] | click NAME SLOT"
				+ " | kill TYPE [NAME] | money NAME AMOUNT | stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			handle(line);
		}
		// The server thread is not a daemon thread.
		System.exit(0);
	}

	/** Loads the plug-in that plugin.yml names, its data folder under pluginsFolder, and enables it. */
	@SuppressWarnings("unchecked")
	public static void load(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), (Map<String, Map<String, Object>>) description.get("commands"));
		Bukkit.getServicesManager().register(Economy.class, bank);
		plugin.onEnable();
		out.println(description.get("name") + " enabled");
	}

	/** Plays the line on the server thread and waits for it. */
	public static void handle(String line) throws Exception {
		server.submit(() -> play(line)).get();
	}

	private static void play(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("join")) {
				if (Bukkit.getPlayer(words[1]) != null) {
					throw new IllegalArgumentException(words[1] + " is online already");
				}
				// The player holds just the listed permissions and is no operator; Bukkit also
				// grants nodes through their defaults and to operators.
				Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
				Bukkit.players.add(player);
				out.println(player.getName() + " joined the game");
				Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("quit")) {
				Player player = online(words[1]);
				Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(player));
				Bukkit.players.remove(player);
				out.println(player.getName() + " left the game");
			} else if (words[0].equals("click")) {
				Player player = online(words[1]);
				Inventory inventory = player.getOpenInventory();
				if (inventory == null) {
					throw new IllegalArgumentException(player.getName() + " has no inventory open");
				}
				// Slot -999 is outside the window, where no item is clicked.
				int slot = Integer.parseInt(words[2]);
				InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot == -999 ? null : inventory.getItem(slot));
				Bukkit.getPluginManager().callEvent(event);
				if (event.isCancelled()) {
					out.println("click cancelled");
				}
			} else if (words[0].equals("kill")) {
				Player killer = words.length > 2 ? online(words[2]) : null;
				// The drop list starts empty, so only what handlers add is printed; on a server it
				// starts with the mob's own loot.
				EntityDeathEvent event = new EntityDeathEvent(new LivingEntity(EntityType.valueOf(words[1].toUpperCase()), killer), new ArrayList<ItemStack>());
				Bukkit.getPluginManager().callEvent(event);
				out.println(words[1].toUpperCase() + " drops: " + event.getDrops());
			} else if (words[0].equals("money")) {
				EconomyResponse response = bank.depositPlayer(words[1], Double.parseDouble(words[2]));
				out.println(words[1] + " balance: " + response.balance);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				Player player = online(words[0]);
				String label = words[1].substring(1);
				PluginCommand command = plugin.getCommand(label);
				if (command == null) {
					player.sendMessage("Unknown command. Type \"/help\" for help.");
				} else {
					// A permission set for the command in plugin.yml is not tested here before the
					// executor runs, as Bukkit's PluginCommand does.
					command.execute(player, label, Arrays.copyOfRange(words, 2, words.length));
				}
			} else {
				out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			// The plug-in's exceptions and mistyped lines alike are printed, and the console goes on.
			e.printStackTrace(out);
		}
	}

	private static Player online(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	/** The stand-in economy: a balance per player name, money really taken and given. */
	private static final class Bank implements Economy {
		private final Map<String, Double> balances = new ConcurrentHashMap<String, Double>();

		private double balance(String playerName) {
			Double balance = balances.get(playerName.toLowerCase());
			return balance == null ? 0 : balance;
		}

		@Override
		public boolean has(String playerName, double amount) {
			return balance(playerName) >= amount;
		}

		@Override
		public synchronized EconomyResponse withdrawPlayer(String playerName, double amount) {
			if (!has(playerName, amount)) {
				// A refused withdrawal shows only as amount 0; a Vault response would also carry a
				// failure type and an error message.
				return new EconomyResponse(0, balance(playerName));
			}
			return depositPlayer(playerName, -amount);
		}

		@Override
		public synchronized EconomyResponse depositPlayer(String playerName, double amount) {
			double balance = balance(playerName) + amount;
			balances.put(playerName.toLowerCase(), balance);
			return new EconomyResponse(amount, balance);
		}
	}
}
