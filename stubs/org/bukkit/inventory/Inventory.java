// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.*;

public record Inventory(InventoryHolder getHolder, ItemStack[] getContents) {
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		var left = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < stacks.length; i++) {
			// Fills empty slots only; Bukkit also tops up matching stacks.
			int slot = Arrays.asList(getContents).indexOf(null);
			if(slot < 0) left.put(i, stacks[i]);
			else getContents[slot] = stacks[i];
		}
		return left;
	}
}
