// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.event.entity.*;
import org.bukkit.inventory.ItemStack;

public class LivingEntity extends Entity {
	private Player killer;
	public LivingEntity(String name, Location location) { super(name, location); }
	public Player getKiller() { return killer; }
	/**
	 * Only fires the event and sets the damager as killer; no health is lost.
	 */
	public void damage(double amount, Player source) { killer = source; Bukkit.getPluginManager().callEvent(new EntityDamageByEntityEvent(source, this, amount)); }
	public void die(ItemStack... drops) {
		var left = new ArrayList<>(List.of(drops));
		Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this, left));
		left.forEach((drop) -> getLocation().getWorld().dropItem(getLocation(), drop));
	}
}
