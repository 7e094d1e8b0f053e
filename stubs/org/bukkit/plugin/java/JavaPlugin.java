// Stand-in for the Bukkit server API, not the real thing.
// The data folder is plugins/<name from plugin.yml>/ as on a server; the console sets it in init.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Console;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private File configFile;
	private FileConfiguration config;

	/** Called by the stand-in server before onEnable, with the commands section of plugin.yml. */
	public final void init(File dataFolder, Map<String, Map<String, Object>> commandSection) {
		configFile = new File(dataFolder, "config.yml");
		for (Map.Entry<String, Map<String, Object>> command : commandSection.entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), (String) usage));
		}
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			// Only the data file is read; Bukkit also takes missing keys from the jar's
			// config.yml.
			if (configFile.exists()) {
				try {
					config.load(configFile);
				} catch (IOException e) {
					e.printStackTrace(Console.out);
				}
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			e.printStackTrace(Console.out);
		}
	}

	/** Copies the jar's config.yml to the data folder when none is there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			e.printStackTrace(Console.out);
		}
	}
}
