// Stand-in for Vault's economy API, not the real thing.
package net.milkbowl.vault.economy;

/**
 * Has no type or transactionSuccess(), unlike Vault's.
 */
public class EconomyResponse {
	/** What was moved, and the balance after it. */
	public final double amount;
	public final double balance;

	public EconomyResponse(double amount, double balance) {
		this.amount = amount;
		this.balance = balance;
	}
}
