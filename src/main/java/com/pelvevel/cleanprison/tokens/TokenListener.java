/*
 * Handles clicks in the token shop menus. It cancels clicks inside any of the shop inventories,
 * which it recognises by title, and then acts on the clicked item's display name. Navigation
 * labels close the current inventory and open another menu. Priced labels check the player's token
 * balance through Tokens, deduct the price, and then grant a sellall multiplier, a crate key
 * through a console command, a minebomb item, or an upgrade to the held pickaxe. All of this work
 * runs inside one try block, and its empty catch ends the handler on any exception.
 */
package com.pelvevel.cleanprison.tokens;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.mining.AutoInv;
import com.jimby.sellall.SellAll;
import com.jimby.sellall.multipliers.Multipliers;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A stateless listener. Every decision comes from the event, the titles of the GUI menus and the
 * player's stored token balance.
 */
public class TokenListener implements Listener {
	
	/**
	 * Reports whether Integer.parseInt accepts the string, which it does not trim. For example,
	 * "12" gives true, while " 12", "" and "1.5" give false. A null argument also makes parseInt
	 * throw NumberFormatException, so it gives false too.
	 */
	public static boolean isInt(String s)
	{
	    try
	    { 
	        Integer.parseInt(s); 
	    }catch(NumberFormatException e)
	    { 
	        return false; 
	    }
	    return true;
	}

	/**
	 * Bukkit calls this for every inventory click on the server, not only for clicks in shop
	 * menus, so each branch below does its own filtering by title or by label.
	 */
	@EventHandler
	public void onPlayerClick(InventoryClickEvent e) 
	{
		try {
			Player player = (Player) e.getWhoClicked();
			
			// Cancelling the click stops items from moving, so players cannot take icons out of
			// the menus. A menu is identified only by comparing its title with the title of the
			// matching inventory that GUI returns.
			if(e.getInventory().getName().equals(GUI.main(player).getName()))
			{
				e.setCancelled(true);
			}
			
			if(e.getInventory().getName().equals(GUI.keys().getName()))
			{
				e.setCancelled(true);
			}
			
			if(e.getInventory().getName().equals(GUI.multi().getName()))
			{
				e.setCancelled(true);
			}
			
			if(e.getInventory().getName().equals(GUI.Swords().getName()))
			{
				e.setCancelled(true);
			}
			
			if(e.getInventory().getName().equals(GUI.enchants().getName()))
			{
				e.setCancelled(true);
			}
			
			if(e.getInventory().getName().equals(GUI.explosive().getName()))
			{
				e.setCancelled(true);
			}
			
			if(e.getInventory().getName().equals(GUI.MineBombs().getName()))
			{
				e.setCancelled(true);
			}
			
			// From here on, the branches key on the clicked item's display name alone, not on
			// which menu is open. They are separate ifs rather than else-ifs, so every label is
			// tested on each click until a return is hit. A click on an empty slot has no item
			// meta and throws here, which lands in the catch.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Multipliers"))
			{
				// The current menu is closed before the submenu opens, so the player moves from
				// one screen to the next.
				player.closeInventory();
				player.openInventory(GUI.multi());
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Enchantment Upgrades"))
			{
				player.closeInventory();
				player.openInventory(GUI.enchants());
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Custom Sword Enchants"))
			{
				player.closeInventory();
				player.openInventory(GUI.Swords());
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "MineBombs"))
			{
				player.closeInventory();
				player.openInventory(GUI.MineBombs());
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Custom Enchants"))
			{
				player.closeInventory();
				player.openInventory(GUI.explosive());
			}
		
			// Multiplier tiers cost 100 tokens per tier, and the duration argument is 3600 per
			// labelled hour. For example, x2.0 is the third tier: it costs 300 and passes 10800
			// for 3 hours.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "x1.2 Lasts for 1 Hour"))
			{
				// Only one multiplier can be active at a time. An active multiplier blocks the
				// purchase before the balance is looked at, and the menu stays open.
				if(SellAll.hasMultiplier(player.getName()))
				{
					player.sendMessage(Main.getPrefix() + "You already have a x" + SellAll.getMulti(player) + " please wait for it to run out.");
					return;
				}
				
				// The balance must cover the full price. With 99 tokens this branch returns and
				// closes the menu, so nothing is taken.
				if(Tokens.getTokens(player.getName()) < 100)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 100 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				// Tokens are deducted only after both checks have passed, and the multiplier is
				// added straight after.
				Tokens.takeTokens(player.getName(), 100);
				player.sendMessage(Main.getPrefix() + "You have bought a x1.2 for golem shops for 1 hour.");
				Multipliers.addMultiplier(player, 1.2 , 3600);			
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "x1.5 Lasts for 2 Hours"))
			{
				if(SellAll.hasMultiplier(player.getName()))
				{
					player.sendMessage(Main.getPrefix() + "You already have a x" + SellAll.getMulti(player) + " please wait for it to run out.");
					return;
				}
				
				if(Tokens.getTokens(player.getName()) < 200)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 200 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				Tokens.takeTokens(player.getName(), 200);
				player.sendMessage(Main.getPrefix() + "You have bought a x1.5 for sellall shops for 2 hours.");
				Multipliers.addMultiplier(player, 1.5, 7200);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "x2.0 Lasts for 3 Hours"))
			{
				if(SellAll.hasMultiplier(player.getName()))
				{
					player.sendMessage(Main.getPrefix() + "You already have a x" + SellAll.getMulti(player) + " please wait for it to run out.");
					return;
				}
				
				if(Tokens.getTokens(player.getName()) < 300)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 300 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				Tokens.takeTokens(player.getName(), 300);
				player.sendMessage(Main.getPrefix() + "You have bought a x2.0 for sellall shops for 3 hours.");
				Multipliers.addMultiplier(player, 2.0, 10800);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "x2.5 Lasts for 4 Hours"))
			{
				
				if(SellAll.hasMultiplier(player.getName()))
				{
					player.sendMessage(Main.getPrefix() + "You already have a x" + SellAll.getMulti(player) + " please wait for it to run out.");
					return;
				}
				
				if(Tokens.getTokens(player.getName()) < 400)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 400 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				Tokens.takeTokens(player.getName(), 400);
				player.sendMessage(Main.getPrefix() + "You have bought a x2.5 for sellall shops for 4 hours.");
				Multipliers.addMultiplier(player, 2.5, 14400);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "x3.0 Lasts for 5 Hours"))
			{			
				if(SellAll.hasMultiplier(player.getName()))
				{
					player.sendMessage(Main.getPrefix() + "You already have a x" + SellAll.getMulti(player) + " please wait for it to run out.");
					return;
				}
				
				if(Tokens.getTokens(player.getName()) < 500)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 500 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 500);
				player.sendMessage(Main.getPrefix() + "You have bought a x3.0 for sellall shops for 5 hours.");
				Multipliers.addMultiplier(player, 3.0, 18000);			
			}
			
			// Pickaxe upgrade. The 25-token balance is checked first. Then the held item must be
			// present, must not be air, must be a pickaxe and must carry at least one enchantment.
			// Tokens are taken only after all four checks pass.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Add +3 To All Active Enchants On Pickaxe"))
			{			
				if(Tokens.getTokens(player.getName()) < 25)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 25 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				// The null and air checks come first, because the pickaxe and enchantment checks
				// below call methods on the held item.
				if(player.getItemInHand() == null || player.getItemInHand().getType() == Material.AIR)
				{
					player.sendMessage(Main.getPrefix() + "You must hold something to upgrade.");
					return;
				}
				
				if(!AutoInv.isPickaxe(player.getItemInHand().getType()))
				{
					player.sendMessage(Main.getPrefix() + "Please hold a pickaxe in your hand!");
					return;
				}
				
				if(!player.getItemInHand().getItemMeta().hasEnchants())
				{
					player.sendMessage(Main.getPrefix() + "You must have active enchantments!");
					return;
				}
				
				Tokens.takeTokens(player.getName(), 25);
				player.sendMessage(Main.getPrefix() + "You have bought a +3 Enchantment upgrade.");
				int level = 3;
				
				// Raises every enchantment already on the item by 3. addUnsafeEnchantment allows
				// levels above the vanilla maximum. For example, Efficiency 5 and Fortune 3 become
				// 8 and 6. Enchantments the pickaxe does not already have are not added.
				for(Enchantment enchant : player.getItemInHand().getEnchantments().keySet())
				{
					player.getItemInHand().addUnsafeEnchantment(enchant, player.getItemInHand().getEnchantmentLevel(enchant) + level);
				}
			}
			
			// Crate keys cost 50, 100 and 150 tokens. Each is granted by running givekey as the
			// console, with key id 1, 2 or 3 followed by the player's name.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Basic Key"))
			{			
				if(Tokens.getTokens(player.getName()) < 50)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 50 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 50);
				player.sendMessage(Main.getPrefix() + "You have bought 1 Basic Key.");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "givekey 1 " + player.getName());
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Super Key"))
			{
				if(Tokens.getTokens(player.getName()) < 100)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 100 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 100);
				player.sendMessage(Main.getPrefix() + "You have bought 1 Super Key.");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "givekey 2 " + player.getName());
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Clean Key"))
			{
				if(Tokens.getTokens(player.getName()) < 150)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 150 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				Tokens.takeTokens(player.getName(), 150);
				player.sendMessage(Main.getPrefix() + "You have bought 1 Clean Key.");
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "givekey 3 " + player.getName());
			}
			
			// Minebomb levels cost 5 + 2 × (level − 1) tokens, so level 4 costs 11. Each purchase
			// gives one firework charge, and both its display name and its "Level N" lore carry
			// the level.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "" + ChatColor.BOLD + "MineBomb.lvl 1"))
			{
				if(Tokens.getTokens(player.getName()) < 5)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 5 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 5);
				player.sendMessage(Main.getPrefix() + "You have bought 1 level 1 minebomb.");
				
				ItemStack stack = new ItemStack(Material.FIREWORK_CHARGE, 1);
				ItemMeta meta = stack.getItemMeta();
				// The item name differs from the "MineBomb.lvl N" menu label, so clicking a bought
				// bomb in a menu does not match a purchase branch.
				meta.setDisplayName(ChatColor.GREEN + ""  + ChatColor.BOLD + "MineBomb " + ChatColor.GRAY + ""  + ChatColor.BOLD + ": Level " + ChatColor.YELLOW + "" + ChatColor.BOLD + "1");
				meta.setLore(Arrays.asList(ChatColor.GRAY + "Level 1"));
				stack.setItemMeta(meta);
				AutoInv.giveOrDrop(player, stack);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "" + ChatColor.BOLD + "MineBomb.lvl 2"))
			{
				if(Tokens.getTokens(player.getName()) < 7)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 7 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 7);
				player.sendMessage(Main.getPrefix() + "You have bought 1 level 2 minebomb.");	
				ItemStack stack = new ItemStack(Material.FIREWORK_CHARGE, 1);
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ChatColor.GREEN + ""  + ChatColor.BOLD + "MineBomb " + ChatColor.GRAY + ""  + ChatColor.BOLD + ": Level " + ChatColor.YELLOW + "" + ChatColor.BOLD + "2");
				meta.setLore(Arrays.asList(ChatColor.GRAY + "Level 2"));
				stack.setItemMeta(meta);
				AutoInv.giveOrDrop(player, stack);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "" + ChatColor.BOLD + "MineBomb.lvl 3"))
			{
				if(Tokens.getTokens(player.getName()) < 9)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 9 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 9);
				player.sendMessage(Main.getPrefix() + "You have bought 1 level 3 minebomb.");
				ItemStack stack = new ItemStack(Material.FIREWORK_CHARGE, 1);
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ChatColor.GREEN + ""  + ChatColor.BOLD + "MineBomb " + ChatColor.GRAY + ""  + ChatColor.BOLD + ": Level " + ChatColor.YELLOW + "" + ChatColor.BOLD + "3");
				meta.setLore(Arrays.asList(ChatColor.GRAY + "Level 3"));
				stack.setItemMeta(meta);
				AutoInv.giveOrDrop(player, stack);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "" + ChatColor.BOLD + "MineBomb.lvl 4"))
			{
				if(Tokens.getTokens(player.getName()) < 11)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 11 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 11);
				player.sendMessage(Main.getPrefix() + "You have bought 1 level 4 minebomb.");
				ItemStack stack = new ItemStack(Material.FIREWORK_CHARGE, 1);
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ChatColor.GREEN + ""  + ChatColor.BOLD + "MineBomb " + ChatColor.GRAY + ""  + ChatColor.BOLD + ": Level " + ChatColor.YELLOW + "" + ChatColor.BOLD + "4");
				meta.setLore(Arrays.asList(ChatColor.GRAY + "Level 4"));
				stack.setItemMeta(meta);
				AutoInv.giveOrDrop(player, stack);
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "" + ChatColor.BOLD + "MineBomb.lvl 5"))
			{
				if(Tokens.getTokens(player.getName()) < 13)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 13 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 13);
				player.sendMessage(Main.getPrefix() + "You have bought 1 level 5 minebomb.");
				ItemStack stack = new ItemStack(Material.FIREWORK_CHARGE, 1);
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ChatColor.GREEN + ""  + ChatColor.BOLD + "MineBomb " + ChatColor.GRAY + ""  + ChatColor.BOLD + ": Level " + ChatColor.YELLOW + "" + ChatColor.BOLD + "5");
				meta.setLore(Arrays.asList(ChatColor.GRAY + "Level 5"));
				stack.setItemMeta(meta);
				AutoInv.giveOrDrop(player, stack);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "" + ChatColor.BOLD + "MineBomb.lvl 6"))
			{
				if(Tokens.getTokens(player.getName()) < 15)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 15 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				Tokens.takeTokens(player.getName(), 15);
				player.sendMessage(Main.getPrefix() + "You have bought 1 level 6 minebomb.");
				ItemStack stack = new ItemStack(Material.FIREWORK_CHARGE, 1);
				ItemMeta meta = stack.getItemMeta();
				meta.setDisplayName(ChatColor.GREEN + ""  + ChatColor.BOLD + "MineBomb " + ChatColor.GRAY + ""  + ChatColor.BOLD + ": Level " + ChatColor.YELLOW + "" + ChatColor.BOLD + "6");
				meta.setLore(Arrays.asList(ChatColor.GRAY + "Level 6"));
				stack.setItemMeta(meta);
				AutoInv.giveOrDrop(player, stack);
			}
			
			// Explosive upgrade. The level is stored in a gray "Explosive N" lore line on the held
			// pickaxe rather than as an enchantment. The 10-token check runs before the checks on
			// the held item.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "+1 Explosive"))
			{
				if(Tokens.getTokens(player.getName()) < 10)
				{
					player.sendMessage(Main.getPrefix() + "You need atleast 10 Tokens to buy this.");
					player.closeInventory();
					return;
				}
				
				
				if(player.getItemInHand() == null || player.getItemInHand().getType() == Material.AIR)
				{
					player.sendMessage(Main.getPrefix() + "Must hold something in hand to upgrade");
					return;
				}
				
				if(!AutoInv.isPickaxe(player.getItemInHand().getType()))
				{
					player.sendMessage(Main.getPrefix() + "You must have a pickaxe in hand!");
					return;
				}
				// Edits to meta take effect on the pickaxe only when setItemMeta writes them back,
				// which each branch below does before returning.
				ItemStack item = player.getItemInHand();
				ItemMeta meta = item.getItemMeta();

				
				//no lore yet: start the explosive line at 1
				if(!item.hasItemMeta() || !meta.hasLore()) 
				{
					List<String> lore = Arrays.asList(ChatColor.GRAY + "Explosive 1");
					meta.setLore(lore);
					item.setItemMeta(meta);
					Tokens.takeTokens(player.getName(), 10);
					player.sendMessage(Main.getPrefix() + "You have bought +1 Explosive.");
					return;
				}
				else
				{
					List<String> lore = meta.getLore();
					boolean hasExplosive = false;
					String explosiveLine = "";
					// Finds the first lore line that contains the gray Explosive prefix, removes
					// it from the list and stops. The updated line is appended later, so it moves
					// to the end of the lore.
					for(int l =0 ; l < lore.size();l++)
					{
						String str =  lore.get(l);
						if(str.contains(ChatColor.GRAY + "Explosive "))
						{
							hasExplosive = true;
							explosiveLine = str;
							lore.remove(str);
							break;
						}
					}
					if(hasExplosive && explosiveLine != null)
					{
						// Removing the prefix leaves the count. For example, a gray "Explosive 7"
						// gives "7", which is parsed and incremented to 8.
						String value =  explosiveLine.replace(ChatColor.GRAY + "Explosive ", "");
						if(!isInt(value))
						{
							lore.add(ChatColor.GRAY + "Explosive " + 1);
							meta.setLore(lore);
							item.setItemMeta(meta);
							return;
						}
						int i = Integer.parseInt(value.trim());
						i++;
						
						// The cap is 2000. A pickaxe already at 2000 would reach 2001, so the
						// branch returns with a message before any lore is written or any tokens
						// are taken.
						if(i >= 2001)
						{
							player.sendMessage(Main.getPrefix() + "Explosive is limited at 2000!");
							return;
						}
						// The incremented line is added after all other lore lines. Tokens are
						// taken only once the item has been updated.
						lore.add(ChatColor.GRAY + "Explosive " + i);
						meta.setLore(lore);
						item.setItemMeta(meta);
						Tokens.takeTokens(player.getName(), 10);
						player.sendMessage(Main.getPrefix() + "You have bought +1 Explosive.");
					}
					else
					{
						// The lore exists but has no Explosive line. A new line at level 1 is
						// appended and the full 10 tokens are taken.
						lore.add(ChatColor.GRAY + "Explosive " + 1);
						meta.setLore(lore);
						item.setItemMeta(meta);
						Tokens.takeTokens(player.getName(), 10);
						player.sendMessage(Main.getPrefix() + "You have bought +1 Explosive.");
					}
				}
			}
						
			// Opens the crate key submenu. It is reached from a menu item labelled "Crate Keys",
			// and its own items are the Basic, Super and Clean key purchases above.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.GREEN + "Crate Keys"))
			{
				player.closeInventory();
				player.openInventory(GUI.keys());
				
			}
			// Back returns to the main menu, which GUI builds for the specific player, unlike the
			// other menus.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_RED + "Back"))
			{
				player.closeInventory();
				player.openInventory(GUI.main(player));
			}
		} catch (Exception ex)
		{
			
		}
	}
}
