package fr.sollenex.objects;

import fr.sollenex.utils.ConfigEntry;

import java.util.*;

import org.bukkit.entity.*;

/**
 * The hits of players on an entity
 */
public class DamagedEntity {
	
	private static final Map<UUID, DamagedEntity> DAMAGED_ENTITIES = new HashMap<>();
	
	private final List<Map.Entry<UUID, Double>> damageHistory = new ArrayList<>();
	
	/** @return whether the entity has a DamagedEntity */
	public static boolean exists(Entity entity) {
		return DAMAGED_ENTITIES.containsKey(entity.getUniqueId());
	}
	
	/** @return the entity's record, created if needed: a DamagedPlayer for a player */
	public static DamagedEntity get(Entity entity) {
		return DAMAGED_ENTITIES.computeIfAbsent(entity.getUniqueId(), (id) -> entity instanceof Player ? new DamagedPlayer(id) : new DamagedEntity());
	}
	
	/** Forgets the entity's DamagedEntity */
	public static void remove(Entity entity) {
		DAMAGED_ENTITIES.remove(entity.getUniqueId());
	}
	
	/** Records a hit, keeping the newest DAMAGE_HISTORY_RETENTION ones */
	public void addDamage(Player damager, double damage) {
		damageHistory.add(Map.entry(damager.getUniqueId(), damage));
		while(damageHistory.size() > ConfigEntry.DAMAGE_HISTORY_RETENTION.getValue()) damageHistory.remove(0);
	}
	
	/** @return the recorded damage of each player */
	public Map<UUID, Double> getDamageByPlayer() {
		Map<UUID, Double> damages = new HashMap<>();
		damageHistory.forEach((hit) -> damages.merge(hit.getKey(), hit.getValue(), Double::sum));
		return damages;
	}
	
}
