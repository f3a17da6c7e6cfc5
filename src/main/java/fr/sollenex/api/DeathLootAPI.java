package fr.sollenex.api;

import fr.sollenex.objects.DamagedEntity;
import fr.sollenex.objects.DamagedPlayer;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Cannot be instantiated or subclassed from outside, so every member is reached statically.
 */
public abstract class DeathLootAPI {
	
	private DeathLootAPI() {}
	
	/**
	 * Get the DamagedEntity linked to the entity
	 * @param entity Entity used to search for the DamagedEntity
	 * @param forceCreation If true and there is no DamagedEntity found, a new one will be initiated and returned
	 * @return DamagedEntity linked to the given entity, may be null
	 */
	public static DamagedEntity getDamagedEntity(Entity entity, boolean forceCreation) {
		// Checks exists first so that, when forceCreation is false, a lookup never creates a new
		// entry.
		return (forceCreation || DamagedEntity.exists(entity)) ? DamagedEntity.get(entity) : null;
	}
	
	/**
	 * Get the DamagedPlayer linked to the player
	 * @param player Player used to search for the DamagedPlayer
	 * @param forceCreation If true and there is no DamagedPlayer found, a new one will be initiated and returned
	 * @return DamagedPlayer linked to the given player, may be null
	 */
	public static DamagedPlayer getDamagedPlayer(Player player, boolean forceCreation) {
		// The cast requires DamagedEntity.get to return a DamagedPlayer for a Player.
		return (forceCreation || DamagedEntity.exists(player)) ? (DamagedPlayer) DamagedEntity.get(player) : null;
	}
	
}
