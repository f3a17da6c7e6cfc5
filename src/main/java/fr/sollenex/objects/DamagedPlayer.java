package fr.sollenex.objects;

import static fr.sollenex.utils.ConfigEntry.*;

import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.inventory.*;

/**
 * A player, with his lootbag stored in the config
 */
public class DamagedPlayer extends DamagedEntity implements InventoryHolder {
	
	private final UUID uuid;
	
	DamagedPlayer(UUID uuid) {
		this.uuid = uuid;
	}
	
	/** @return the lootbag's size in stacks */
	public int getMaxBagSize() {
		return 54;
	}
	
	/** @return a copy of the lootbag */
	public List<ItemStack> getItemBag() {
		return new ArrayList<>(ITEMBAGS.getValue().getOrDefault(uuid, List.of()));
	}
	
	/** Replaces and saves the lootbag */
	public void setItemBag(List<ItemStack> itemBag) {
		ITEMBAGS.setValue(Map.of(uuid, itemBag));
	}
	
	@Override
	public Inventory getInventory() {
		Inventory inventory = Bukkit.createInventory(this, getMaxBagSize(), Message.BAG_GUI_NAME.get());
		inventory.addItem(getItemBag().toArray(new ItemStack[0]));
		return inventory;
	}
	
}
