/*
 * Starts the plug-in once in a temporary plugins folder, with Admin online holding only
 * server.boostertokens, then plays console lines for each case and checks the printed text, the
 * open inventory and the token counts. All tests share one server, one output buffer and one
 * plug-in, so joined players, balances and started boosters carry over from test to test. run
 * clears the buffer first and waits for each line, so the text it returns holds exactly the output
 * of its own lines. Token counts are read straight from the live config under
 * Booster.Anzahl.<name>.
 */
package server.admin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the plug-in through the stand-in server's console lines. Gui's flags last 15 minutes, so
 * each booster is started by one test only, and every case takes a fresh player name.
 */
public class BoosterTest {
	/**
	 * Console.out prints into this buffer, and run resets it before each batch of lines.
	 */
	private static final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	/**
	 * load puts the plug-in's data folder in here; tokensAreSavedToDataFolder reads config.yml
	 * back from it.
	 */
	private static File plugins;

	@BeforeClass
	public static void enable() throws Exception {
		// Swapped in before load, so even the enable message lands in the buffer.
		Console.out = new PrintStream(buffer, true, "UTF-8");
		plugins = Files.createTempDirectory("plugins").toFile();
		// load calls onEnable, so Main.getPlugin is set before any test runs.
		Console.load(plugins);
		// Admin sends every /boostertokens change below, and being online it also receives
		// server-wide effects such as the flight and haste lines the tests look for.
		run("join Admin server.boostertokens");
	}

	/**
	 * Errors come back as stack traces inside the returned text, not as thrown exceptions, because
	 * the console prints them and goes on.
	 */
	private static String run(String... lines) throws Exception {
		buffer.reset();
		for (String line : lines) {
			Console.handle(line);
		}
		return buffer.toString("UTF-8");
	}

	/**
	 * Reads the live config, so it sees a change without a reload; a name with no entry gives 0.
	 */
	private static int tokens(String name) {
		return Main.getPlugin().getConfig().getInt("Booster.Anzahl." + name);
	}

	/** A player with the booster permission and the given tokens, the booster menu open. */
	private static void openMenu(String name, int tokens) throws Exception {
		// Admin sets the count, so an earlier count for the same name does not matter; the menu
		// stays open for the next click line.
		run("join " + name + " server.booster", "Admin /boostertokens set " + name + " " + tokens, name + " /booster");
	}

	@Test
	public void boosterOpensMenuWithTokenCount() throws Exception {
		String out = run("join Anna server.booster", "Admin /boostertokens set Anna 3", "Anna /booster");
		// The count follows colour code §6, so 3 tokens show as §63.
		assertTrue(out, out.contains("[Anna] chat: §63"));
		Inventory menu = Bukkit.getPlayer("Anna").getOpenInventory();
		assertEquals("§c§lBooster", menu.getName());
		// Slots 10, 13 and 16 are the items the flybooster, breakbooster and itemduplikator tests
		// click.
		assertEquals(Material.FEATHER, menu.getItem(10).getType());
		assertEquals(Material.GOLD_PICKAXE, menu.getItem(13).getType());
		assertEquals(Material.APPLE, menu.getItem(16).getType());
		assertEquals(Material.STAINED_GLASS_PANE, menu.getItem(26).getType());

		assertTrue(run("Anna /booster now").contains("[Anna] chat: §cNutze: §6/booster"));
		// Ben joins with no permissions, so /booster is refused and no menu opens.
		out = run("join Ben", "Ben /booster");
		assertTrue(out, out.contains("[Ben] chat: §cDafür hast du keine Berechtigung!"));
		assertNull(Bukkit.getPlayer("Ben").getOpenInventory());
	}

	@Test
	public void flyboosterTakesTokenAndAllowsFlightForAll() throws Exception {
		// Two tokens, so one is left after the click and the second click below fails on the
		// running booster, not on a lack of tokens.
		openMenu("Fay", 2);
		String out = run("click Fay 10");
		assertTrue(out, out.contains("[Broadcast] §aDer Flybooster"));
		// The line for Admin shows the booster reaches players other than the one who clicked.
		assertTrue(out, out.contains("[Admin] flight allowed"));
		assertTrue(out, out.contains("[Fay] inventory closed"));
		assertEquals(1, tokens("Fay"));

		// Reopens the menu, since the click closed it and the console refuses a click with no open
		// inventory.
		run("Fay /booster");
		assertTrue(run("click Fay 10").contains("[Fay] chat: §cBooster bereits aktiviert!"));
		assertTrue(run("join Flo").contains("[Flo] flight allowed"));
	}

	@Test
	public void boosterWithoutTokensStartsNothing() throws Exception {
		// With zero tokens the click must close the menu and broadcast nothing.
		openMenu("Nico", 0);
		String out = run("click Nico 13");
		assertTrue(out, out.contains("[Nico] chat: §cDu hast nicht genug Boostertokens!"));
		assertTrue(out, out.contains("[Nico] inventory closed"));
		assertFalse(out, out.contains("[Broadcast]"));
	}

	@Test
	public void breakboosterReachesOnlineAndJoiningPlayersAndEndsOnQuit() throws Exception {
		openMenu("Bea", 1);
		String out = run("click Bea 13");
		// 18000 ticks are 15 minutes at 20 ticks a second, the span the class comment gives.
		assertTrue(out, out.contains("[Admin] effect added: FAST_DIGGING 18000 ticks, amplifier 12"));
		assertEquals(0, tokens("Bea"));
		assertTrue(run("join Jo").contains("[Jo] effect added: FAST_DIGGING"));
		assertTrue(run("quit Jo").contains("[Jo] effect removed: FAST_DIGGING"));
	}

	@Test
	public void itemduplikatorAddsDropsToPlayerKillsOnly() throws Exception {
		assertTrue(run("kill CREEPER Admin").contains("CREEPER drops: []"));
		openMenu("Dora", 1);
		run("click Dora 16");
		// With the booster on, a player's kill gets 5 sulphur added to the creeper's empty drop
		// list.
		assertTrue(run("kill CREEPER Dora").contains("CREEPER drops: [SULPHUR x5]"));
		// No killer named, so getKiller is null and nothing is added.
		assertTrue(run("kill CREEPER").contains("CREEPER drops: []"));
	}

	@Test
	public void paneClosesMenuWithoutTakingToken() throws Exception {
		openMenu("Pia", 1);
		// Slot -999 carries no current item; the handlers must cope with it and print no
		// exception.
		assertFalse(run("click Pia -999").contains("Exception"));
		String out = run("click Pia 0");
		assertTrue(out, out.contains("[Pia] chat: §cHier ist kein Booster!!"));
		assertTrue(out, out.contains("[Pia] inventory closed"));
		assertEquals(1, tokens("Pia"));
	}

	@Test
	public void boostertokensChangesOnlinePlayersCount() throws Exception {
		run("join Tom");
		assertTrue(run("Admin /boostertokens add Tim 3").contains("[Admin] chat: §cDer Spieler §6Tim §cist nicht online!"));
		assertTrue(run("Admin /boostertokens add Tom 3").contains("[Tom] chat: §aDu hast Boostertokens erhalten! §63"));
		// Removing 5 of 3 would go below zero and is rejected, so the count stays 3.
		assertTrue(run("Admin /boostertokens remove Tom 5").contains("kleiner 0"));
		assertEquals(3, tokens("Tom"));
		run("Admin /boostertokens remove Tom 2");
		assertEquals(1, tokens("Tom"));
		run("Admin /boostertokens set Tom 7");
		assertEquals(7, tokens("Tom"));
		// give is no subcommand, so only the usage is sent and the count stays 7.
		assertTrue(run("Admin /boostertokens give Tom 1").contains("§cNutze: §6(add | set | remove)"));
		assertTrue(run("Admin /boostertokens Tom").contains("§cNutze: §6/boostertokens (add"));
		assertEquals(7, tokens("Tom"));
		assertTrue(run("Admin /boostertokens").contains("[Admin] chat: §aDeine Boostertokens: §60"));
	}

	@Test
	public void shopSellsTwoTokensForTwicePrice() throws Exception {
		// The booster menu, left without a click, must not take this shop's clicks.
		openMenu("Sam", 1);
		run("Sam /boostertokensbuy");
		Inventory shop = Bukkit.getPlayer("Sam").getOpenInventory();
		assertEquals("§c§lBoostertokens Shop", shop.getName());
		assertEquals(Material.COMPASS, shop.getItem(13).getType());
		// The price is 50 per token, read in tokensAreSavedToDataFolder, so two tokens cost 2 × 50
		// = 100.
		assertTrue(shop.toString().contains("§b§l2 Boostertokens für §6: 100"));

		// 99 is one short of 100, so the buy is refused and the count stays 1.
		assertTrue(run("money Sam 99", "click Sam 13").contains("[Sam] chat: §cDu hast nicht genug Geld!"));
		assertEquals(1, tokens("Sam"));
		// 99 + 51 = 150; the buy takes 100, leaving 50, which money Sam 0 prints by depositing
		// nothing, and 1 + 2 tokens gives 3.
		String out = run("money Sam 51", "click Sam 13", "money Sam 0");
		assertTrue(out, out.contains("Sam balance: 50.0"));
		assertEquals(3, tokens("Sam"));
		// A click on slot 0 of the shop is only cancelled, with no chat line and no purchase.
		assertEquals("click cancelled", run("click Sam 0").trim());
	}

	@Test
	public void tokensAreSavedToDataFolder() throws Exception {
		// add writes the config to the data folder, so a fresh FileConfiguration loaded from the
		// file sees 4.
		run("join Ida", "Admin /boostertokens add Ida 4");
		FileConfiguration saved = new FileConfiguration();
		saved.load(new File(plugins, "Booster/config.yml"));
		assertEquals(4, saved.getInt("Booster.Anzahl.Ida"));
		assertEquals(50, saved.getInt("Settings.Boostertokensbuy.Price"));
	}
}
