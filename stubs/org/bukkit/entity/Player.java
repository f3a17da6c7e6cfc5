// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player extends LivingEntity {
	public Inventory openInventory;
	private final Inventory inventory = Bukkit.createInventory(null, 36, "Inventory");
	public Player(String name, Location location) { super(name, location); Bukkit.players.put(getUniqueId(), this); }
	public Inventory getInventory() { return inventory; }
	public void openInventory(Inventory opened) { openInventory = opened; }
	/**
	 * Fires the close event without closing any view; openInventory stays set.
	 */
	public void closeInventory() { Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory)); }
}
