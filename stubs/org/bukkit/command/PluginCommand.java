// Stand-in for the Bukkit server API, not the real thing.
// A command of plugin.yml; when its executor returns false the sender gets the usage, as on a server.
package org.bukkit.command;

public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage == null ? "" : usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission check first, unlike Bukkit.
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && !usage.isEmpty()) {
			for (String line : usage.replace("<command>", label).split("\n")) {
				sender.sendMessage(line);
			}
		}
		return success;
	}
}
