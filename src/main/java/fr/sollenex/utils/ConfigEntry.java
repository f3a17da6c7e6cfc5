/*
 * Gives typed access to each plugin setting in the live Bukkit configuration through public static
 * entries, each holding a key, a default and a read and write function. initConfig writes any
 * missing default and saves once; after that, getValue and setValue reread or rewrite the plugin's
 * current config on every call, with nothing cached in between. The repartition mode is stored as
 * text and read back through RepartitionMode.fromString, which yields NONE for any unmatched text.
 * The nested Message enum reads its text from the messages entry, restores a missing key from the
 * defaults, and fills placeholders before sending.
 */
package fr.sollenex.utils;

import fr.sollenex.DeathLootPlugin;
import fr.sollenex.objects.DamagedPlayer;
import fr.sollenex.objects.DeathLootListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.util.TriConsumer;
import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * This class contains every data you can configure in the config.yml
 */
public class ConfigEntry<T> {
	
	/**
	 * Define how loot should be distributed to players:<br>
	 * - NONE: each player only recieve loot he has produced<br>
	 * - DISPATCH_BETWEEK_KILLERS: if a mob has been damaged by several players, the death lood is proportionally distributed between them
	 * relatively to the damage they made<br>
	 * - ALL_FOR_KILLER: the killer recieves every drops from the entity, even if it did not damage the mob at all
	 */
	public static final ConfigEntry<RepartitionMode> LOOT_REPART_MODE = new ConfigEntry<>("loot_attribution_mode",
			RepartitionMode.DISPATCH_BETWEEK_KILLERS.toString(),
			(c, key) -> RepartitionMode.fromString(c.getString(key)),
			(c, key, value) -> c.set(key, value.toString()));
	/** Number of damage to store in the history */
	public static final ConfigEntry<Integer> DAMAGE_HISTORY_RETENTION = new ConfigEntry<>("damage_history_retention",
			200,
			(c, key) -> c.getInt(key),
			(c, key, value) -> c.set(key, value));
	/** Apply loot attribution and lootbags on players */
	public static final ConfigEntry<Boolean> APPLY_TO_PLAYERS = new ConfigEntry<>("apply_to_players",
			true,
			(c, key) -> c.getBoolean(key),
			(c, key, value) -> c.set(key, value));
	/** Apply loot attribution and lootbags on other entities */
	public static final ConfigEntry<Boolean> APPLY_TO_ENTITIES = new ConfigEntry<>("apply_to_entities",
			false,
			(c, key) -> c.getBoolean(key),
			(c, key, value) -> c.set(key, value));
	/** Protect custom drops if they were not produced by the player */
	public static final ConfigEntry<Boolean> PROTECT_DROPPED_LOOT = new ConfigEntry<>("protect_dropped_loot",
			true,
			(c, key) -> c.getBoolean(key),
			(c, key, value) -> c.set(key, value));
	/** Time in ticks, default = 400 (=20 seconds) */
	public static final ConfigEntry<Integer> PROTECT_DROPPED_LOOT_DURATION = new ConfigEntry<>("protect_dropped_loot_duration",
			400,
			(c, key) -> c.getInt(key),
			(c, key, value) -> c.set(key, value));
	/** Spawn ItemStacks on players instead of on mobs */
	public static final ConfigEntry<Boolean> SPAWN_DROPPED_LOOT_ON_KILLER = new ConfigEntry<>("spawn_dropped_loot_on_killer",
			false,
			(c, key) -> c.getBoolean(key),
			(c, key, value) -> c.set(key, value));
	
	/** Is the loot in the bag lootable by the killer ? */
	public static final ConfigEntry<Boolean> IS_LOOTBAG_LOOTABLE = new ConfigEntry<>("is_lootbag_lootable",
			true,
			(c, key) -> c.getBoolean(key),
			(c, key, value) -> c.set(key, value));
	
	/**
	 * Defaults are keyed by the lowercased Message constant name, the same form Message.get looks
	 * up; Collectors.toMap would throw if two rows shared a key.
	 */
	public static final ConfigEntry<Map<String, String>> MESSAGES = new ConfigEntry<>("messages",
			Stream.of(
					new String[][] {
						{Message.CANCELLED_LOOT_PROTECTED_PICKUP.toString().toLowerCase(), "§cThis loot is protected for %lootProtectionDurations for %lootOwner!"},
						{Message.LOOT_ADDED_IN_BAG.toString().toLowerCase(), "§7You recieved a new loot in your bag. Occupied slots: %currentBagSize/%maxBagSize"},
						{Message.LOOT_ADDED_IN_INVENTORY.toString().toLowerCase(), "§7You recieved a loot in your inventory."},
						{Message.LOOT_DROPPED.toString().toLowerCase(), "§7Some items have beed dropped for you."},
						{Message.BAG_GUI_NAME.toString().toLowerCase(), "Lootbag"},
						{Message.RELOAD_COMPLETE.toString().toLowerCase(), "§aDeathLoot have been successfully reloaded."},
						{Message.EMPTY_LOOT_BAG.toString().toLowerCase(), "§cYour lootbag is empty."}}
					).collect(Collectors.toMap(e -> e[0], e -> e[1])),
			(c, key) -> {
				Map<String, String> map = new HashMap<>();
				// With no configuration section under the key, the raw value is read as a Map and
				// copied into a new HashMap, so callers can change the result without touching the
				// config.
				if(c.getConfigurationSection(key) == null) return new HashMap<>((Map) c.get(key));
				// Only direct children are read (getKeys(false)), so each message must be a plain
				// string value under messages.
				c.getConfigurationSection(key).getKeys(false).forEach((k) -> {
					map.put(k, c.getConfigurationSection(key).getString(k));
				});
				return map;
			},
			(c, key, value) -> {
				c.set(key, value);
			});
	
	/**
	 * Bags are stored as one list of ItemStacks per player UUID, with the UUID as the child key of
	 * stored_items.
	 */
	public static final ConfigEntry<Map<UUID, List<ItemStack>>> ITEMBAGS = new ConfigEntry<>("stored_items",
			new HashMap<>(),
			(c, key) -> {
				Map<UUID, List<ItemStack>> map = new HashMap<>();
				if(c.getConfigurationSection(key) == null) return map;
				c.getConfigurationSection(key).getKeys(false).forEach((k) -> {
					// UUID.fromString throws on a child key that is not a valid UUID.
					map.put(UUID.fromString(k), (List<ItemStack>) c.getConfigurationSection(key).getList(k));
				});
				return map;
			},
			(c, key, value) -> {
				value.entrySet().forEach((entry) -> {
					// Each entry is written to its own path, for example stored_items.<uuid>,
					// rather than setting the whole map at once.
					c.set(key + "." + entry.getKey().toString(), entry.getValue());
				});
			});
	
	private String configKey;
	/**
	 * Typed as Object because it is written into the config as stored, such as the mode's text,
	 * not passed through saveToConfig.
	 */
	private Object defaultValue;
	
	private BiFunction<FileConfiguration, String, T> getFromConfig;
	private TriConsumer<FileConfiguration, String, T> saveToConfig;
	
	/**
	 * Must run once the plugin instance exists, before any getValue, so every key already has a
	 * value to read.
	 */
	public static void initConfig() {
		// getFields returns only public fields, and the static final check keeps the entry
		// constants.
		for(Field field : ConfigEntry.class.getFields()) {
			if(!Modifier.isFinal(field.getModifiers()) || !Modifier.isStatic(field.getModifiers())) continue;
			ConfigEntry entry = null;
			
			try {
				entry = (ConfigEntry) field.get(null);
				// getKeys(true) lists nested paths too, so an existing key is never overwritten.
				if(!DeathLootPlugin.getInstance().getConfig().getKeys(true).contains(entry.configKey)) {
					DeathLootPlugin.getInstance().getConfig().set(entry.configKey, entry.defaultValue);
					DeathLootPlugin.getInstance().getLogger().warning("§eDefault value defined for " + entry.configKey);
				}
				
				
			} catch (IllegalArgumentException | IllegalAccessException e1) {
				DeathLootPlugin.getInstance().getLogger().warning("Error while loading default value for " + entry);
				e1.printStackTrace();
			}
		}
		// Saving once after the loop writes all added defaults in a single save.
		DeathLootPlugin.getInstance().saveConfig();
	}
	
	
	private ConfigEntry(String key,
			Object defaultValue,
			BiFunction<FileConfiguration, String, T> getHandle,
			TriConsumer<FileConfiguration, String, T> saveHandle) {
		
		this.defaultValue = defaultValue;
		this.configKey = key;
		this.getFromConfig = getHandle;
		this.saveToConfig = saveHandle;
	}
	
	/**
	 * Each call reads and converts the current config again, so for the map entries it builds a
	 * new map every time.
	 */
	public T getValue() {
		return getFromConfig.apply(DeathLootPlugin.getInstance().getConfig(), this.configKey);
	}
	
	/**
	 * Every set saves the whole config file at once.
	 */
	public void setValue(T value) {
		this.saveToConfig.accept(DeathLootPlugin.getInstance().getConfig(), this.configKey, value);
		DeathLootPlugin.getInstance().saveConfig();
	}
	
	public enum Message {
		CANCELLED_LOOT_PROTECTED_PICKUP,
		LOOT_ADDED_IN_BAG,
		LOOT_DROPPED,
		BAG_GUI_NAME,
		RELOAD_COMPLETE,
		EMPTY_LOOT_BAG,
		LOOT_ADDED_IN_INVENTORY;
		
		/**
		 * A key missing from the messages map is copied from the built-in defaults and saved, so
		 * later calls find it in the config.
		 */
		public String get() {
			if(!MESSAGES.getValue().containsKey(this.toString().toLowerCase())) {
				Map<String, String> msgs = MESSAGES.getValue();
				msgs.put(this.toString().toLowerCase(), (String) ((Map) MESSAGES.defaultValue).get(this.toString().toLowerCase()));
				MESSAGES.setValue(msgs);
			}
			return MESSAGES.getValue().get(this.toString().toLowerCase());
		}
		
		public void send(LivingEntity target, ItemStack it) {
			
			// The bag placeholders read the target's DamagedPlayer and its item bag even when the
			// message text does not use them.
			String msg = get()
					.replace("%playerName", target.getName())
					.replace("%maxBagSize", ((DamagedPlayer) DamagedPlayer.get(target)).getMaxBagSize()+"")
					.replace("%currentBagSize", ((DamagedPlayer) DamagedPlayer.get(target)).getItemBag().size()+"");
			
			// Without an item, or without data for it, the owner placeholder becomes "?".
			Player itemOwner = DeathLootListener.getDroppedItemData(it) == null ? null : Bukkit.getPlayer(DeathLootListener.getDroppedItemData(it).getValue());
			msg = msg.replace("%lootOwner", itemOwner == null ? "?" : itemOwner.getName());
			
			// Gives the seconds left, rounded up. Example: duration 400, stored key 1000, current
			// tick 1100 gives (100 - 400) / -20 + 1 = 15 + 1 = 16.
			int protectionDuration = (int) (DeathLootListener.getDroppedItemData(it) == null ? 0
					: (DeathLootPlugin.getInstance().currentTick()-DeathLootListener.getDroppedItemData(it).getKey() - PROTECT_DROPPED_LOOT_DURATION.getValue()) / (-20) + 1);
			msg = msg.replace("%lootProtectionDuration", protectionDuration+"");
			target.sendMessage(msg);
		}
		
		/**
		 * Used for messages with no item, so the owner and duration placeholders fall back to "?"
		 * and 0.
		 */
		public void send(LivingEntity target) {
			send(target, null);
		}
	}
	
	
}
