/*
 * Lets players opt out of receiving money and blocks payments to them. The togglepay command adds
 * or removes the sender's name in the shared static pay list. The listener cancels any pay command
 * whose target is on that list before the command runs. Names are matched exactly as
 * Player.getName returns them.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class TogglePay implements CommandExecutor, Listener {

    public static ArrayList<String> pay = new ArrayList<>();

    @EventHandler
    public void onPayCommand(PlayerCommandPreprocessEvent e){
        // A message with no target word throws at the [1] index, and an offline target leaves p
        // null and throws at getName; the empty catch lets such commands run unchanged.
        try{
            String command = e.getMessage().toLowerCase();
            if(command.startsWith("/pay") || command.startsWith("/epay") || command.startsWith("/essentials:pay") || command.startsWith("/essentials:epay")){
                // The raw message is split, so the target keeps its case: "/pay Steve 100" looks
                // up "Steve".
                Player p = Bukkit.getServer().getPlayer(e.getMessage().split(" ")[1]);
                if(pay.contains(p.getName())){
                    e.setCancelled(true);
                    e.getPlayer().sendMessage(Main.getPrefix() + "This player has pay toggled off payment was not completed!");
                }
            }
        }catch(Exception ex) {}
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if(cmd.getName().equalsIgnoreCase("togglepay")){
            Player p = (Player) sender;

            if(!p.hasPermission("clean.togglepay")){
                p.sendMessage(Main.getPrefix() + "You do not have permission.");
                return true;
            }

            // Being on the list means payments are off, so the first use adds the name and the
            // second removes it.
            if(!pay.contains(p.getName())){
                pay.add(p.getName());
                p.sendMessage(Main.getPrefix() + "Payment (§4OFF§a)!");
            }

            else{
                pay.remove(p.getName());
                p.sendMessage(Main.getPrefix() + "Payment (§2ON§a)!");
            }
            return true;
        }
        return false;
    }
}
