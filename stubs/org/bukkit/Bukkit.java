// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;

public class Bukkit {
	public static final Map<UUID, Player> players = new HashMap<>();
	private static final PluginManager pluginManager = new PluginManager();
	public static Player getPlayer(UUID id) { return players.get(id); }
	public static PluginManager getPluginManager() { return pluginManager; }
	/**
	 * Title ignored and size unchecked; Bukkit requires multiples of 9.
	 */
	public static Inventory createInventory(InventoryHolder holder, int size, String title) { return new Inventory(holder, new ItemStack[size]); }
}
