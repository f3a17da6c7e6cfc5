// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * Lacks Bukkit's equals and hashCode, so maps match stacks by identity.
 */
public class ItemStack {
	public String type;
	public int amount;
	public ItemStack() {}
	public ItemStack(String type, int amount) { this.type = type; this.amount = amount; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemStack clone() { return new ItemStack(type, amount); }
}
