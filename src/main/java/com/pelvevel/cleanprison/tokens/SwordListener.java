package com.pelvevel.cleanprison.tokens;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.events.CustomEnchants;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SwordListener implements Listener
{
	@EventHandler
	public void onPlayerClick(InventoryClickEvent e)
	{
		try {
		Player p = (Player) e.getWhoClicked();
		
		if(!"§aTokens | Sword Enchants".equals(e.getView().getTitle()))
		{
			return;
		}
		// Cancelling before the purchase checks means even a refused purchase leaves the clicked
		// item in the menu.
		e.setCancelled(true);
		
		// A click on an empty slot can fail when its meta is read; the outer catch then ends the
		// handler with the click already cancelled.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bBone Breaker VII"))
		{
			if(Tokens.getTokens(p.getName()) < 5)
			{
				p.sendMessage(Main.getPrefix() + "You need atleast 5 Tokens to buy this.");
				// Only a token shortfall closes the menu; the other refusals leave it open.
				p.closeInventory();
				return;
			}
			if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR)
			{
				if(CustomEnchants.isSword(p.getItemInHand().getType()))
				{
					final ItemStack item = p.getItemInHand();
					final ItemMeta meta = item.getItemMeta();
					// Existing lore gets the line appended, and the return keeps it from also
					// reaching the replace branch below.
					if (item.hasItemMeta() && meta.hasLore()) {
				        final List<String> lore = meta.getLore();
				        lore.add("§7Bone Breaker VII");
				        meta.setLore(lore);
						item.setItemMeta(meta);
						// Tokens are taken only after the changed meta has been written back to
						// the held item.
						Tokens.takeTokens(p.getName(), 5);
						p.sendMessage(Main.getPrefix() + "You have bought §7Bone Breaker VII.");
						return;
			        }
		            // An item without lore gets a new lore made of just this line.
		            final List<String> lore = Arrays.asList("§7Bone Breaker VII");
		            meta.setLore(lore);
		            item.setItemMeta(meta);
					
					Tokens.takeTokens(p.getName(), 5);
					p.sendMessage(Main.getPrefix() + "You have bought §7Bone Breaker VII.");
					
				} else {
					p.sendMessage(Main.getPrefix() + "You must have a sword in hand!");
				}
				
			} else {
				p.sendMessage(Main.getPrefix() + "Must hold something in hand to upgrade");
			}
			return;
		}
	
		// Any other name, such as the other enchants or the back pane, returns here with the click
		// already cancelled.
		if(!e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bCritical I"))
		{
			return;
		}
		if(Tokens.getTokens(p.getName()) < 5)
		{
			p.sendMessage(Main.getPrefix() + "You need atleast 5 Tokens to buy this.");
			p.closeInventory();
			return;
		}
		if(p.getItemInHand() != null && p.getItemInHand().getType() != Material.AIR)
		{
			if(CustomEnchants.isSword(p.getItemInHand().getType()))
			{
				final ItemStack item = p.getItemInHand();
				final ItemMeta meta = item.getItemMeta();
				if (item.hasItemMeta() && meta.hasLore()) {
			        final List<String> lore = meta.getLore();
			        lore.add("§7Critical I");
			        meta.setLore(lore);
					item.setItemMeta(meta);
					Tokens.takeTokens(p.getName(), 5);
					p.sendMessage(Main.getPrefix() + "You have bought §7Critical I.");
					return;
		        }
	            final List<String> lore = Arrays.asList("§7Critical I");
	            meta.setLore(lore);
	            item.setItemMeta(meta);
				
				Tokens.takeTokens(p.getName(), 5);
				p.sendMessage(Main.getPrefix() + "You have bought §7Critical I.");
				
			} else {
				p.sendMessage(Main.getPrefix() + "You must have a sword in hand!");
			}
			
		} else {
			p.sendMessage(Main.getPrefix() + "Must hold something in hand to upgrade");
		}
	} catch(Exception ex){}
		
	}
	
	/**
	 * Returns true when Integer.parseInt accepts s, including a leading sign; a
	 * NumberFormatException, which null also raises, gives false.
	 */
	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
		} catch(NumberFormatException e) {
			return false;
		}
		
		return true;
	}
}
