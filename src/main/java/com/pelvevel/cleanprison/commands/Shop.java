/*
 * Sells fixed stacks of blocks and items for Vault money through a 45-slot chest menu that players
 * open by typing /shop. The command listener opens a freshly built menu. The click listener
 * recognises that menu by its title, cancels the click, checks for a free slot, identifies the
 * clicked button, withdraws its price through Main.econ and hands over a matching stack. Buttons
 * and handed-out stacks both carry a "NotSellable I" lore line. Buttons that share a material are
 * told apart by display name, so those name checks must run before the plain material checks.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;

import java.util.Arrays;

import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no state, since every menu and stack is built on demand. Bukkit calls click and
 * quickcommand only once an instance is registered as an event listener.
 */
public class Shop implements Listener {

    /**
     * Builds a new menu on each call, filling slots 0 to 32 of the 45 and leaving slots 33 to 44
     * empty. A button's name, lore price and stack size are only what the player sees. The charge
     * and the stack given are set separately in click, so a change here needs the matching branch
     * changed there too.
     */
    public Inventory shop(){
        // No holder is passed, and the title "Shop" is what click compares against to recognise
        // this menu; 5*9 gives five rows of nine, 45 slots.
        Inventory shop = Bukkit.getServer().createInventory(null, 5*9, "Shop");

        createButton(Material.QUARTZ_BLOCK, shop, 0, "Quartz Block", "§5Price: $1,000,000", 64);
        // The trailing byte is the data value that picks a variant of a shared material; slots 0,
        // 1 and 2 are all QUARTZ_BLOCK and differ only by this value and their names.
        createButton(Material.QUARTZ_BLOCK, shop, 1, "Chizeled Quartz", "§5Price: $1,000,000", 64, (byte) 1);
        createButton(Material.QUARTZ_BLOCK, shop, 2, "Quartz Pillar", "§5Price: $1,000,000", 64, (byte) 2);
        createButton(Material.QUARTZ_ORE, shop, 3, "Quartz Ore", "§5Price: $1,000,000", 64);
        createButton(Material.NOTE_BLOCK, shop, 4, "Noteblock", "§5Price: $1,000,000", 1);
        createButton(Material.DOUBLE_STEP, shop, 5, "Double Step", "§5Price: $1,000,000", 64);
        createButton(Material.SNOW_BLOCK, shop, 6, "Snow Block", "§5Price: $1,000,000", 64);
        createButton(Material.SLIME_BALL, shop, 7, "Slime Ball", "§5Price: $100,000,000", 32);
        createButton(Material.BLAZE_ROD, shop, 8, "Blaze Rod", "§5Price: $100,000,000", 32);
        createButton(Material.MAGMA_CREAM, shop, 9, "Magma Cream", "§5Price: $100,000,000", 32);
        createButton(Material.ENDER_STONE, shop, 10, "End Stone", "§5Price: $1,000,000", 64);
        // This button looks its material up by numeric id, and click uses the same lookup, so the
        // button and its branch resolve to the same material.
        createButton(Material.getMaterial(110), shop, 11, "Mycelium", "§5Price: $1,000,000", 64);
        createButton(Material.MOSSY_COBBLESTONE, shop, 12, "Mossy Cobblestone", "§5Price: $1,000,000", 64);
        createButton(Material.getMaterial(170), shop, 13, "Hay Bale", "§5Price: $1,000,000", 64);
        // The lore shows the price as text only; the amount actually withdrawn is hard-coded in
        // the matching branch of click.
        createButton(Material.ENDER_CHEST, shop, 14, "Ender Chest", "§5Price: $3,000,000,000", 1);
        createButton(Material.LOG, shop, 15, "Oak Wood", "§5Price: $1,000,000", 64);
        createButton(Material.LOG, shop, 16, "Spruce Wood", "§5Price: $1,000,000", 64, (byte) 1);
        createButton(Material.LOG, shop, 17, "Birtch Wood", "§5Price: $1,000,000", 64, (byte) 2);
        createButton(Material.LOG, shop, 18, "Jungle Wood", "§5Price: $1,000,000", 64, (byte) 3);
        createButton(Material.getMaterial(162), shop, 19, "Acacia Wood", "§5Price: $1,000,000", 64);
        createButton(Material.GLASS, shop, 20, "Glass", "§5Price: $1,000,000", 64);
        createButton(Material.GLOWSTONE, shop, 21, "Glowstone", "§5Price: $1,000,000", 64);
        createButton(Material.BRICK, shop, 22, "Brick", "§5Price: $1,000,000", 64);
        createButton(Material.NETHER_BRICK, shop, 23, "Nether Brick", "§5Price: $1,000,000", 64, (byte) 0);
        createButton(Material.BOOKSHELF, shop, 24, "Bookshelf", "§5Price: $1,000,000", 64);
        createButton(Material.ENCHANTMENT_TABLE, shop, 25, "Enchantment Tabke", "§5Price: $1,000,000", 1);
        createButton(Material.SOUL_SAND, shop, 26, "Soul Sand", "§5Price: $6,000,000,000", 64);
        createButton(Material.GLASS_BOTTLE, shop, 27, "Glass Bottle", "§5Price: $1,000,000", 64);
        createButton(Material.SANDSTONE, shop, 28, "Sandstone", "§5Price: $1,000,000", 64);
        createButton(Material.SANDSTONE, shop, 29, "Chizeled Sandstone", "§5Price: $1,000,000", 64, (byte) 1);
        createButton(Material.SANDSTONE, shop, 30, "Smooth Sandstone", "§5Price: $1,000,000", 64, (byte) 2);
        createButton(Material.PUMPKIN, shop, 31, "Pumpkin", "§5Price: $1,000,000", 1);
        createButton(Material.GHAST_TEAR, shop, 32, "Ghast Tear", "§5Price: $1,000,000", 1);


        return shop;
    }

    /**
     * Places one button: a stack of amount units named name, whose lore has two lines, the given
     * price text followed by the fixed "NotSellable I" line. setItem replaces whatever was already
     * in that slot.
     */
    public static void createButton(Material mat, Inventory inv, int slot, String name,String lore, int amount) {
        ItemStack item = new ItemStack(mat, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore, "§7NotSellable I" ));
        item.setItemMeta(meta);
        inv.setItem(slot, item);
    }

    /**
     * Works like the other createButton but builds the stack with a data value, so the button
     * shows a variant. For example, data 2 on QUARTZ_BLOCK gives the "Quartz Pillar" slot.
     */
    public static void createButton(Material mat, Inventory inv, int slot, String name,String lore, int amount, byte data) {
        ItemStack item = new ItemStack(mat, amount, data);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(Arrays.asList(lore, "§7NotSellable I" ));
        item.setItemMeta(meta);
        inv.setItem(slot, item);
    }

    /**
     * Builds the stack actually handed to a buyer, with no display name and a single "NotSellable
     * I" lore line, so the bought stack carries neither the button's name nor its price line. The
     * data value selects the variant and matches the value on the button it was bought from.
     */
    public static ItemStack item(Material mat, int amount, byte data) {
        ItemStack item = new ItemStack(mat, amount, data);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList("§7NotSellable I" ));
        item.setItemMeta(meta);

        return item;
    }
    /**
     * Variant-free form of item, used for buttons that were built without a data value.
     */
    public static ItemStack item(Material mat, int amount) {
        ItemStack item = new ItemStack(mat, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(Arrays.asList("§7NotSellable I" ));
        item.setItemMeta(meta);

        return item;
    }

    /**
     * Opens a newly built menu rather than a shared one, so each player gets an independent copy.
     */
    public void openMenu(Player p){
        p.openInventory(shop());
    }

/**
 * Bukkit calls this for every inventory click on the server, so the title check below is what
 * limits it to the shop menu.
 */
@EventHandler
    public void click(InventoryClickEvent e) {

        // Any exception inside this block ends the handler through the empty catch with no
        // message, for example from a null clicked inventory or item, or from a button without
        // meta. The click stays cancelled only if setCancelled had already been reached.
        try {
            // The cast assumes the clicker is a player.
            Player p = (Player) e.getWhoClicked();
            ItemStack clicked = e.getCurrentItem();
            Inventory inv = e.getClickedInventory();

            // Builds a whole menu only to read its title. Any inventory titled "Shop", in any
            // letter case, passes this test, while clicks in other inventories return here without
            // being cancelled.
            if(!inv.getName().equalsIgnoreCase(shop().getName())) return;
            // Cancelling before any branch keeps the button stacks in the menu. It also covers
            // clicks on empty slots or unmatched items that fall through to the final return.
            e.setCancelled(true);
            // Every stack sold fits one empty slot, so a full inventory is refused before paying.
            if (p.getInventory().firstEmpty() == -1) {
                // Runs before the clicked item is identified, so with a full inventory any click
                // in the menu gets this message, even one on an empty slot.
                p.sendMessage("§cYour inventory is full!");
                return;
            }

            // Each variant stack is built before its name test runs, even when the test fails;
            // only the matching stack is added.
            ItemStack chizelquartz = item(Material.QUARTZ_BLOCK, 64, (byte) 1);
            // The name tests come first because slots 0, 1 and 2 all share QUARTZ_BLOCK. If the
            // material test below ran first, "Chizeled Quartz" would charge 1,000,000 and give
            // plain quartz. Example: "Quartz Pillar" fails here, matches the next test, withdraws
            // 1,000,000 and adds QUARTZ_BLOCK with data 2.
            if("Chizeled Quartz".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                // A failed withdrawal, whatever its cause, returns before addItem, so nothing is
                // given without payment. Every failure is reported to the player as too little
                // money.
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(chizelquartz);
                return;

            }
            ItemStack quartzpillar = item(Material.QUARTZ_BLOCK, 64, (byte) 2);
            if("Quartz Pillar".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(quartzpillar);
                return;

            }

            // Only the "Quartz Block" button gets this far, since the two other QUARTZ_BLOCK
            // buttons returned above.
            if(clicked.getType() == Material.QUARTZ_BLOCK){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.QUARTZ_BLOCK, 64));
                return;
            }

            if(clicked.getType() == Material.QUARTZ_ORE){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.QUARTZ_ORE, 64));
                return;

            }

            if(clicked.getType() == Material.NOTE_BLOCK){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.NOTE_BLOCK, 1));
                return;

            }

            if(clicked.getType() == Material.DOUBLE_STEP){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.DOUBLE_STEP, 64));
                return;

            }

            if(clicked.getType() == Material.SNOW_BLOCK){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.SNOW_BLOCK, 64));
                return;

            }

            if(clicked.getType() == Material.SLIME_BALL){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 100000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.SLIME_BALL, 32));
                return;

            }

            if(clicked.getType() == Material.BLAZE_ROD){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 100000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.BLAZE_ROD, 32));
                return;

            }

            if(clicked.getType() == Material.MAGMA_CREAM){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 100000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.MAGMA_CREAM, 32));
                return;

            }

            if(clicked.getType() == Material.ENDER_STONE){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.ENDER_STONE, 64));
                return;

            }

            // Matches against the same numeric-id lookup that the button was built with.
            if(clicked.getType() == Material.getMaterial(110)){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.getMaterial(110), 64));
                return;

            }

            if(clicked.getType() == Material.MOSSY_COBBLESTONE){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.MOSSY_COBBLESTONE, 64));
                return;

            }

            if(clicked.getType() == Material.getMaterial(170)){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.getMaterial(170), 64));
                return;

            }

            if(clicked.getType() == Material.ENDER_CHEST){
                e.setCancelled(true);
                // 3,000,000,000 is above the int maximum of 2,147,483,647, so it is written as a
                // double literal; an int literal this large would not compile.
                EconomyResponse r = Main.econ.withdrawPlayer(p, 3000000000.0);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.ENDER_CHEST, 1));
                return;

            }

            // These three name tests must stay above the Material.LOG test below, which would
            // otherwise catch every log button and give data-0 logs. The stacks here look their
            // material up by numeric id rather than by Material.LOG.
            ItemStack spruce = item(Material.getMaterial(17), 64, (byte) 1);
            if("Spruce Wood".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(spruce);
                return;

            }

            ItemStack birtch = item(Material.getMaterial(17), 64, (byte) 2);
            if("Birtch Wood".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(birtch);
                return;

            }

            ItemStack jungle = item(Material.getMaterial(17), 64, (byte) 3);
            if("Jungle Wood".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(jungle);
                return;

            }

            // Only "Oak Wood" reaches this branch, because the named log variants have already
            // returned above.
            if(clicked.getType() == Material.LOG){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.LOG, 64));
                return;

            }

            if(clicked.getType() == Material.getMaterial(162)){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.getMaterial(162), 64));
                return;

            }

            if(clicked.getType() == Material.GLASS){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.GLASS, 64));
                return;

            }

            if(clicked.getType() == Material.GLOWSTONE){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.GLOWSTONE, 64));
                return;

            }

            if(clicked.getType() == Material.BRICK){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.BRICK, 64));
                return;

            }

            // The Nether Brick button was built with data 0, so matching on material alone finds
            // it.
            if(clicked.getType() == Material.NETHER_BRICK){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.NETHER_BRICK, 64));
                return;

            }

            if(clicked.getType() == Material.BOOKSHELF){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.BOOKSHELF, 64));
                return;

            }

            if(clicked.getType() == Material.ENCHANTMENT_TABLE){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.ENCHANTMENT_TABLE, 1));
                return;

            }

            if(clicked.getType() == Material.SOUL_SAND){
                e.setCancelled(true);
                // 6,000,000,000 is written as a double for the same int-range reason as the ender
                // chest price, which it doubles.
                EconomyResponse r = Main.econ.withdrawPlayer(p, 6000000000.0);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.SOUL_SAND, 64));
                return;

            }

            if(clicked.getType() == Material.GLASS_BOTTLE){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.GLASS_BOTTLE, 64));
                return;

            }

            // Follows the same name-before-material order as the quartz and log branches. The two
            // named sandstone variants must be tested before the SANDSTONE material branch, which
            // then takes only the plain "Sandstone" button.
            ItemStack chizelsandstone = item(Material.SANDSTONE, 64, (byte) 1);
            ItemStack smoothsandstone = item(Material.SANDSTONE, 64, (byte) 2);
            if("Chizeled Sandstone".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(chizelsandstone);
                return;

            }


            else if("Smooth Sandstone".equals(clicked.getItemMeta().getDisplayName()))
            {
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(smoothsandstone);
                return;

            }
            else if(clicked.getType() == Material.SANDSTONE){
                // Because this branch ends the else-if chain, the material test is reached only
                // when neither sandstone name matched.
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.SANDSTONE, 64));
                return;

            }

            // Pumpkin and Ghast Tear each give a single item, matching the amount of 1 on their
            // buttons.
            if(clicked.getType() == Material.PUMPKIN){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.PUMPKIN, 1));
                return;

            }

            // The closing else returns for any click that matched no branch, leaving the click
            // cancelled and charging nothing.
            if(clicked.getType() == Material.GHAST_TEAR){
                e.setCancelled(true);
                EconomyResponse r = Main.econ.withdrawPlayer(p, 1000000);
                if (!r.transactionSuccess()) {
                    p.sendMessage("§cYou do not have enough money!");
                    return;
                }
                p.getInventory().addItem(item(Material.GHAST_TEAR, 1));
                return;

            }

            else return;
        }  catch(Exception e1) {

        }
}

    /**
     * Sees every command a player types before it is dispatched.
     */
    @EventHandler
    public void quickcommand(PlayerCommandPreprocessEvent e)
    {
        // Matches only the exact text "/shop" in any letter case, so "/shop 2" or a trailing space
        // goes on to normal command handling.
        if(e.getMessage().equalsIgnoreCase("/shop"))
        {
            // Cancelling stops the typed command from being dispatched any further once the menu
            // handles it.
            e.setCancelled(true);
            openMenu(e.getPlayer());
        }
    }
}
