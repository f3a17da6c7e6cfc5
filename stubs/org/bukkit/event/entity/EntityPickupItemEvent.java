// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

/**
 * Lacks getRemaining, which Bukkit's pickup event offers.
 */
public class EntityPickupItemEvent {
	private final LivingEntity entity;
	private final Item item;
	private boolean cancelled;
	public EntityPickupItemEvent(LivingEntity entity, Item item) { this.entity = entity; this.item = item; }
	public LivingEntity getEntity() { return entity; }
	public Item getItem() { return item; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
