// Stand-in for Vault's economy API, not the real thing.
package net.milkbowl.vault.economy;

public interface Economy {
	boolean has(String playerName, double amount);

	EconomyResponse withdrawPlayer(String playerName, double amount);

	EconomyResponse depositPlayer(String playerName, double amount);
}
