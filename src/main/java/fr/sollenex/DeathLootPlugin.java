/*
 * Plugin entry class: enabling keeps the instance for static access, loads the config entries and
 * registers the listener that shares death loot. lootbag opens a player sender's bag view, or says
 * it is empty; deathloot reload rereads the file, then rebuilds the entries.
 */
package fr.sollenex;

import static fr.sollenex.utils.ConfigEntry.*;

import fr.sollenex.objects.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the config, listens to the game and runs the commands
 */
public class DeathLootPlugin extends JavaPlugin {
	
	private static DeathLootPlugin instance;
	
	/** @return the enabled plugin */
	public static DeathLootPlugin getInstance() {
		return instance;
	}
	
	@Override
	public void onEnable() {
		instance = this;
		initConfig();
		Bukkit.getPluginManager().registerEvents(new DeathLootListener(), this);
	}
	
	/** @return the server tick, 20 a second */
	public long currentTick() {
		// Wall-clock milliseconds in 50 ms steps, so readings 1,000 ms apart differ by 20.
		return System.currentTimeMillis() / 50;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equals("lootbag") && sender instanceof Player player) {
			DamagedPlayer damagedPlayer = (DamagedPlayer) DamagedEntity.get(player);
			if(damagedPlayer.getItemBag().isEmpty()) Message.EMPTY_LOOT_BAG.send(player);
			else player.openInventory(damagedPlayer.getInventory());
			return true;
		}
		// The joined arguments must be exactly reload; a bare deathloot returns false.
		if(!command.getName().equals("deathloot") || !String.join(" ", args).equals("reload")) return false;
		reloadConfig();
		initConfig();
		sender.sendMessage(Message.RELOAD_COMPLETE.get());
		return true;
	}
	
}
