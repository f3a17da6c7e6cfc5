/*
 * Drives the plugin by firing hits, deaths, pickups and commands from test entities, then checks
 * inventories, dropped items and last messages. Each test starts from a config file holding only
 * apply_to_entities: true; the first enables the plugin into a static field, later ones reload
 * through the deathloot command.
 */
package fr.sollenex;

import static fr.sollenex.utils.ConfigEntry.*;
import static fr.sollenex.utils.RepartitionMode.*;
import static org.junit.Assert.*;

import fr.sollenex.api.DeathLootAPI;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;

public class DeathLootTest {
	
	static final Path CONFIG = Path.of("plugins/DeathLoot/config.yml");
	static DeathLootPlugin plugin;
	World world = new World();
	Location here = new Location(world);
	/**
	 * alice is in another world than here, so where a drop lands shows which location rule
	 * applied.
	 */
	Player alice = new Player("alice", new Location(new World())), bob = new Player("bob", here);
	
	@Before
	public void startAndReloadKeepUserValues() throws Exception {
		Files.createDirectories(CONFIG.getParent());
		Files.writeString(CONFIG, "apply_to_entities: true");
		CONFIG.toFile().deleteOnExit();
		if(plugin == null) plugin = (DeathLootPlugin) Bukkit.getPluginManager().enablePlugin();
		else assertTrue(command("deathloot", "reload") && bob.lastMessage.endsWith("reloaded."));
		assertTrue(APPLY_TO_ENTITIES.getValue() && Files.readString(CONFIG).contains("messages:") && Message.BAG_GUI_NAME.get() != null);
	}
	
	boolean command(String name, String... args) {
		return plugin.onCommand(bob, new Command(name), name, args);
	}
	
	int amount(Player player, int slot) {
		return player.getInventory().getContents()[slot].getAmount();
	}
	
	/**
	 * alice deals 6 and bob 2, so alice gets the remainder while bob is the killer.
	 */
	void kill(int diamonds) {
		var mob = new LivingEntity("mob", here);
		mob.damage(6, alice);
		mob.damage(2, bob);
		mob.die(new ItemStack("DIAMOND", diamonds));
	}
	
	boolean bobPicksUp(World ground) {
		var pickup = new EntityPickupItemEvent(bob, ground.items.get(0));
		Bukkit.getPluginManager().callEvent(pickup);
		return !pickup.isCancelled();
	}
	
	@Test
	public void damageIsRecordedAndFound() {
		var mob = new LivingEntity("zombie", here);
		assertNull(DeathLootAPI.getDamagedEntity(mob, false));
		// Retention 1 keeps only the last hit, forgetting alice's 3.
		DAMAGE_HISTORY_RETENTION.setValue(1);
		mob.damage(3, alice);
		mob.damage(4, bob);
		assertEquals(Map.of(bob.getUniqueId(), 4.0), DeathLootAPI.getDamagedEntity(mob, false).getDamageByPlayer());
	}
	
	@Test
	public void lootIsSplitThenBaggedThenDroppedProtected() {
		kill(7);
		assertEquals(6, amount(alice, 0));
		assertEquals(1, amount(bob, 0));
		// Fills alice's slots 1-35 so her next share goes to the bag; bob's (int)(1*2/8)=0 is
		// skipped.
		Arrays.fill(alice.getInventory().getContents(), 1, 36, new ItemStack("DIRT", 1));
		kill(1);
		assertTrue(alice.lastMessage.endsWith("1/54"));
		DeathLootAPI.getDamagedPlayer(alice, true).setItemBag(Collections.nCopies(54, new ItemStack("DIRT", 1)));
		// With her bag full, this diamond drops at the mob's spot in world, reserved for alice.
		kill(1);
		SPAWN_DROPPED_LOOT_ON_KILLER.setValue(true);
		PROTECT_DROPPED_LOOT.setValue(false);
		kill(1);
		assertTrue(bobPicksUp(alice.getLocation().getWorld()));
		// The first item in world is the reserved one, so bob is refused.
		assertFalse(bobPicksUp(world));
		assertTrue(bob.lastMessage.endsWith("alice!"));
		PROTECT_DROPPED_LOOT_DURATION.setValue(0);
		assertTrue(bobPicksUp(world));
		// bob hit last, so as killer he takes both diamonds into slot 1.
		LOOT_REPART_MODE.setValue(ALL_FOR_KILLER);
		kill(2);
		assertEquals(2, amount(bob, 1));
		APPLY_TO_ENTITIES.setValue(false);
		kill(1);
		APPLY_TO_ENTITIES.setValue(true);
		LOOT_REPART_MODE.setValue(NONE);
		kill(1);
		// Three drops in world: the earlier bag-overflow drop and the untouched loot of the two
		// skipped kills.
		assertEquals(3, world.items.size());
	}
	
	@Test
	public void lootbagOpensSavesAndIsLootedAtDeath() {
		assertFalse(command("deathloot"));
		assertTrue(command("lootbag") && bob.lastMessage.endsWith("empty."));
		var bag = DeathLootAPI.getDamagedPlayer(bob, true);
		bag.setItemBag(List.of(new ItemStack("DIAMOND", 1), new ItemStack("GOLD", 2)));
		command("lootbag");
		// Emptying the first slot and closing the view saves just the gold stack.
		bob.openInventory.getContents()[0] = null;
		bob.closeInventory();
		plugin.reloadConfig();
		assertEquals(1, bag.getItemBag().size());
		// bob carries nothing, so alice, his only damager, gets the 2 gold from his bag.
		bob.damage(1, alice);
		bob.die();
		assertEquals(2, amount(alice, 0));
		assertTrue(bag.getItemBag().isEmpty());
	}
	
}
