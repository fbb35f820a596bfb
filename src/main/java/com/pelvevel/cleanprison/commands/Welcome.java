/*
 * Bundles a join listener with several unrelated commands. The welcome command announces the most
 * recent first-time player, balance shows a formatted balance, givebow hands out a named bow with
 * arrows, and light and speedmine toggle long potion effects. The join listener and the welcome
 * command share the welcome map, which holds at most one entry, under the key "Welcome". The light
 * and speedMine lists record by name who has each effect switched on, and that record alone
 * decides whether a call turns the effect on or off.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.scoreboard.ScoreboardUpdaters;
import com.earth2me.essentials.User;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Welcome implements CommandExecutor, Listener {

    /**
     * A single slot keyed by "Welcome" that holds the name of the latest player who joined for the
     * first time; it is empty once that player has been welcomed.
     */
    public static HashMap<String, String> welcome = new HashMap<>();
    // Players with speed mine turned on
    public static ArrayList<String> speedMine = new ArrayList<>();
    // Players with light turned on
    public static ArrayList<String> light = new ArrayList<>();

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        if(!e.getPlayer().hasPlayedBefore()){
            // Clearing first keeps only the newest newcomer, so a second first-time join replaces
            // the first before anyone welcomes them.
            welcome.clear();
            welcome.put("Welcome", e.getPlayer().getName());
        }
    }

    /**
     * Returns "Noone" when the slot is empty; callers test for that string rather than for null.
     */
    public String getNewestPlayer(){
        if(welcome.get("Welcome") != null){
            return welcome.get("Welcome");
        }else{
            return "Noone";
        }
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(cmd.getName().equalsIgnoreCase("welcome")){
            Player p = (Player) sender;
            if(!p.hasPermission("welcome.use")){p.sendMessage(Main.getPrefix() + "No permission."); return true;}

            if(getNewestPlayer().equalsIgnoreCase("Noone")){
                p.sendMessage(Main.getPrefix() + "The newest player has already been welcome by another staff member.");
                return true;
            }

            // chat sends the line as if the staff member typed it, so it appears in public chat
            // under their name.
            p.chat("§7Welcome To AdvancedPrison §a" + getNewestPlayer() + "§7! Do §a/vote §7and §a/buy§8!");
            // Emptying the slot makes the next welcome attempt report the newcomer as already
            // welcomed, until another first-time player joins.
            welcome.clear();
            return true;
        }


        if(cmd.getName().equalsIgnoreCase("balance")){
            Player p = (Player) sender;

            if(args.length == 0){
                p.sendMessage("§aBalance§7: §8$" + ScoreboardUpdaters.EssBalance(Main.getEss().getUser(p.getName()).getMoney().doubleValue()));
                return true;
            }

            User user = Main.getEss().getUser(args[0]);
            // A null user is answered here, before getMoney would be called on it.
            if(user == null){p.sendMessage(Main.getPrefix() + "Error: Player not found."); return true;}

            p.sendMessage("§aBalance of " + user.getDisplayName() + "§7: §8$" + ScoreboardUpdaters.EssBalance(user.getMoney().doubleValue()));
            return true;

        }

        if(cmd.getName().equalsIgnoreCase("givebow")){
            if(!sender.hasPermission("*")){
                sender.sendMessage(Main.getPrefix() + "No way!");
                return true;
            }

            // Exactly two arguments are required: the target player and the use count.
            if(args.length == 0 || args.length == 1 || args.length > 2){
                sender.sendMessage(Main.getPrefix() + "/GiveBow (Player) (Uses#)");
                return true;
            }

            Player t = Bukkit.getPlayer(args[0]);
            if(t == null){sender.sendMessage(Main.getPrefix() + "PLAYER IS OFFLINE"); return true;}

            ItemStack bow = new ItemStack(Material.BOW, 1);
            ItemMeta meta = bow.getItemMeta();
            int i;
            try{
                i = Integer.valueOf(args[1]);
            }
            catch(NumberFormatException e){
                sender.sendMessage(Main.getPrefix() + "Invalid number.");
                return true;
            }

            // The count appears both in the bow's name and as the arrow amount: "/givebow Steve
            // 32" gives a bow named Mine Bow (32) and 32 arrows.
            meta.setDisplayName("§aMine Bow §8(§a" + i + "§8)");
            bow.setItemMeta(meta);
            t.getInventory().addItem(bow);
            t.getInventory().addItem(new ItemStack(Material.ARROW, i));
            return true;
        }


        if(cmd.getName().equalsIgnoreCase("light")){
            Player p = (Player) sender;

            if(!p.hasPermission("light.use")){p.sendMessage(Main.getPrefix() + "No permission."); return true;}

            if(!light.contains(p.getName())){
                // 200000 ticks is about 10000 seconds at 20 ticks per second, and amplifier 3 is
                // Night Vision level IV because amplifiers start at 0.
                p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 200000, 3));
                p.sendMessage(Main.getPrefix() + "Light now on.");
                light.add(p.getName());
            }

            else{
                p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                p.sendMessage(Main.getPrefix() + "Light now off.");
                light.remove(p.getName());
            }
            return true;
        }



        //Speed Mine
        if(cmd.getName().equalsIgnoreCase("speedmine")){
            Player p = (Player) sender;

            if(!p.hasPermission("speed.use")){p.sendMessage(Main.getPrefix() + "No permission."); return true;}

            if(!speedMine.contains(p.getName())){
                // Amplifier 11 gives Haste level XII for the same 200000 ticks.
                p.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 200000, 11));
                p.sendMessage(Main.getPrefix() + "Speed mine now on.");
                speedMine.add(p.getName());
            }

            else{
                p.removePotionEffect(PotionEffectType.FAST_DIGGING);
                p.sendMessage(Main.getPrefix() + "Speed mine now off.");
                speedMine.remove(p.getName());
            }
            return true;
        }
        return false;
    }
}
