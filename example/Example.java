/*
 * Plays out a scene against the plugin: alice hits carol for 6 and bob for 2, carol dies holding 8
 * diamonds, and bob then runs lootbag, whose outcome depends on the loaded config.
 */
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/** The server's part: alice and bob kill carol, bob opens his bag */
public class Example {
	
	public static void main(String[] args) throws Exception {
		var plugin = Bukkit.getPluginManager().enablePlugin();
		var spawn = new Location(new World());
		Player alice = new Player("alice", spawn), bob = new Player("bob", spawn), carol = new Player("carol", spawn);
		carol.damage(6, alice);
		carol.damage(2, bob);
		carol.die(new ItemStack("DIAMOND", 8));
		plugin.onCommand(bob, new Command("lootbag"), "lootbag", new String[0]);
	}
	
}
