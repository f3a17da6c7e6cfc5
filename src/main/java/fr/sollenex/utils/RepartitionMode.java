package fr.sollenex.utils;

/**
 * Define how loot should be distributed to players:<br>
 * - NONE: each player only recieve loot he has produced<br>
 * - DISPATCH_BETWEEK_KILLERS: if a mob has been damaged by several players, the death lood is proportionally distributed between them
 * relatively to the damage they made<br>
 * - ALL_FOR_KILLER: the killer recieves every drops from the entity, even if it did not damage the mob at all
 */
public enum RepartitionMode {
	DISPATCH_BETWEEK_KILLERS,
	ALL_FOR_KILLER,
	NONE;
	
	/**
	 * Matching ignores case, and any unknown value falls back to NONE; a null string throws
	 * NullPointerException.
	 */
	public static RepartitionMode fromString(String s) {
		for(RepartitionMode repart : RepartitionMode.values()) {
			if(repart.toString().equals(s.toUpperCase())) return repart;
		}
		return NONE;
	}
	
}
