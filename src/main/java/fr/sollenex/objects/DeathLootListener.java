/*
 * Tracks players' hits on living entities and, on a death, shares the drops among them: onDeath
 * weighs players by the repartition mode and hands each stack's portions to give, which tries the
 * inventory, then the lootbag, then the ground. Ground loot may be recorded in DROPPED_ITEMS,
 * which onPickup uses to reserve it.
 */
package fr.sollenex.objects;

import static fr.sollenex.utils.ConfigEntry.*;
import static fr.sollenex.utils.RepartitionMode.*;

import fr.sollenex.DeathLootPlugin;

import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Records players' hits and shares death loots between them
 */
public class DeathLootListener implements Listener {
	
	/**
	 * Drop tick and owner id per dropped stack; an entry is cleared only by an allowed pickup.
	 */
	private static final Map<ItemStack, Map.Entry<Long, UUID>> DROPPED_ITEMS = new HashMap<>();
	
	/** @return drop tick and owner of a protected loot, else null */
	public static Map.Entry<Long, UUID> getDroppedItemData(ItemStack item) {
		return DROPPED_ITEMS.get(item);
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		// Only hits whose damager itself is a Player are recorded.
		if(event.getDamager() instanceof Player damager && event.getEntity() instanceof LivingEntity)
			DamagedEntity.get(event.getEntity()).addDamage(damager, event.getFinalDamage());
	}
	
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		LivingEntity dead = event.getEntity();
		// Fetched before removal so its history stays readable below; removal happens on every
		// death.
		DamagedEntity damaged = DamagedEntity.get(dead);
		DamagedEntity.remove(dead);
		if(!(dead instanceof Player ? APPLY_TO_PLAYERS : APPLY_TO_ENTITIES).getValue()) return;
		if(damaged instanceof DamagedPlayer bagOwner && IS_LOOTBAG_LOOTABLE.getValue()) {
			event.getDrops().addAll(bagOwner.getItemBag());
			bagOwner.setItemBag(List.of());
		}
		Map<Player, Double> shares = new HashMap<>();
		if(LOOT_REPART_MODE.getValue() == ALL_FOR_KILLER && dead.getKiller() != null) shares.put(dead.getKiller(), 1.0);
		if(LOOT_REPART_MODE.getValue() == DISPATCH_BETWEEK_KILLERS) damaged.getDamageByPlayer().forEach((id, damage) -> {
			if(Bukkit.getPlayer(id) != null) shares.put(Bukkit.getPlayer(id), damage);
		});
		// No killer, NONE mode or no online damager leaves the drops to the server.
		if(shares.isEmpty()) return;
		// Parts round down, the biggest damager gets the rest
		double total = shares.values().stream().mapToDouble(Double::doubleValue).sum();
		// The top damager is removed but total keeps his weight, so he gets what the rounded-down
		// parts leave: 7 diamonds, weights 6 and 2 give the other (int)(7*2/8)=1 and him 6.
		Player biggest = Collections.max(shares.entrySet(), Map.Entry.comparingByValue()).getKey();
		shares.remove(biggest);
		for(ItemStack drop : event.getDrops()) {
			int left = drop.getAmount();
			for(Map.Entry<Player, Double> share : shares.entrySet()) {
				int amount = (int) (drop.getAmount() * share.getValue() / total);
				give(share.getKey(), drop, amount, dead.getLocation());
				left -= amount;
			}
			give(biggest, drop, left, dead.getLocation());
		}
		event.getDrops().clear();
	}
	
	private static void give(Player player, ItemStack drop, int amount, Location deathLocation) {
		if(amount == 0) return;
		ItemStack loot = drop.clone();
		loot.setAmount(amount);
		// Leftovers are keyed by argument index, so index 0 is this stack's unfitted rest, or null
		// when it all fit.
		loot = player.getInventory().addItem(loot).get(0);
		DamagedPlayer damagedPlayer = (DamagedPlayer) DamagedEntity.get(player);
		List<ItemStack> bag = damagedPlayer.getItemBag();
		if(loot == null) {
			Message.LOOT_ADDED_IN_INVENTORY.send(player);
		} else if(bag.size() < damagedPlayer.getMaxBagSize()) {
			// Room counts stacks, so any leftover amount takes one of 54 entries.
			bag.add(loot);
			damagedPlayer.setItemBag(bag);
			Message.LOOT_ADDED_IN_BAG.send(player);
		} else {
			Location location = SPAWN_DROPPED_LOOT_ON_KILLER.getValue() ? player.getLocation() : deathLocation;
			location.getWorld().dropItem(location, loot);
			if(PROTECT_DROPPED_LOOT.getValue()) DROPPED_ITEMS.put(loot, Map.entry(DeathLootPlugin.getInstance().currentTick(), player.getUniqueId()));
			Message.LOOT_DROPPED.send(player);
		}
	}
	
	@EventHandler
	public void onPickup(EntityPickupItemEvent event) {
		ItemStack item = event.getItem().getItemStack();
		Map.Entry<Long, UUID> data = DROPPED_ITEMS.get(item);
		// Refused while a record exists, the picker isn't the owner and fewer than
		// PROTECT_DROPPED_LOOT_DURATION ticks passed, so duration 0 refuses nothing; other
		// attempts clear the record.
		if(data != null && !data.getValue().equals(event.getEntity().getUniqueId())
				&& DeathLootPlugin.getInstance().currentTick() - data.getKey() < PROTECT_DROPPED_LOOT_DURATION.getValue()) {
			event.setCancelled(true);
			if(event.getEntity() instanceof Player) Message.CANCELLED_LOOT_PROTECTED_PICKUP.send(event.getEntity(), item);
		} else DROPPED_ITEMS.remove(item);
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// Bag views carry their DamagedPlayer as holder; null slots are dropped, saving a gap-free
		// list.
		if(event.getInventory().getHolder() instanceof DamagedPlayer bagOwner)
			bagOwner.setItemBag(Arrays.stream(event.getInventory().getContents()).filter(Objects::nonNull).toList());
	}
	
}
