// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
	public final Map<String, Object> map;
	public FileConfiguration(Map<String, Object> map) { this.map = map == null ? new LinkedHashMap<>() : map; }
	/**
	 * Dotted paths aren't followed here; Bukkit resolves them through sections.
	 */
	public Object get(String path) { return map.get(path); }
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if(keys.length > 1) new FileConfiguration((Map<String, Object>) map.compute(keys[0], (key, old) -> old instanceof LinkedHashMap ? old : new LinkedHashMap<>())).set(keys[1], value);
		else map.put(path, value);
	}
	public String getString(String path) { return (String) get(path); }
	public int getInt(String path) { return (Integer) get(path); }
	public boolean getBoolean(String path) { return (Boolean) get(path); }
	public List<?> getList(String path) { return (List<?>) get(path); }
	/**
	 * deep is ignored, giving top-level keys only.
	 */
	public Set<String> getKeys(boolean deep) { return map.keySet(); }
	public FileConfiguration getConfigurationSection(String path) { return get(path) instanceof LinkedHashMap section ? new FileConfiguration(section) : null; }
}
