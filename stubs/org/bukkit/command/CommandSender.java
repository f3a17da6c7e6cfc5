// Stand-in for the Bukkit API.
package org.bukkit.command;

public class CommandSender {
	public String lastMessage;
	private final String name;
	public CommandSender(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Prints and stores the text instead of delivering it.
	 */
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); lastMessage = message; }
}
