// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Entity extends CommandSender {
	private final Location location;
	public Entity(String name, Location location) { super(name); this.location = location; }
	/**
	 * Derived from the name, so same-named entities share an id.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(getName().getBytes()); }
	public Location getLocation() { return location; }
}
