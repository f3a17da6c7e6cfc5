// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Item> items = new ArrayList<>();
	/**
	 * Returns nothing, where Bukkit returns the spawned Item.
	 */
	public void dropItem(Location location, ItemStack stack) { items.add(new Item(stack, location)); }
}
