// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.*;

public class JavaPlugin {
	public String name;
	private FileConfiguration config;
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Logger getLogger() { return Logger.getLogger(name); }
	public FileConfiguration getConfig() { if(config == null) reloadConfig(); return config; }
	public void reloadConfig() {
		LoaderOptions options = new LoaderOptions();
		options.setTagInspector((tag) -> true);
		try {
			// A missing file gives an empty config, and no defaults from the jar's config.yml are
			// set as Bukkit does.
			config = new FileConfiguration(Files.exists(file()) ? new Yaml(options).load(Files.readString(file())) : null);
		} catch(IOException e) { throw new UncheckedIOException(e); }
	}
	public void saveConfig() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file().getParent());
			Files.writeString(file(), new Yaml(options).dump(config.map));
		} catch(IOException e) { throw new UncheckedIOException(e); }
	}
	private Path file() { return Path.of("plugins", name, "config.yml"); }
}
