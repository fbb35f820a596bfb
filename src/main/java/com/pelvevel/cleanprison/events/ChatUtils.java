/*
 * Enforces two chat restrictions kept as ChatMuted and DonorMode booleans in the plugin config.
 * The mutec and donormode commands flip them, save the config and announce the change. onChat
 * reads both flags on every message and cancels blocked chat. A join listener also moves
 * first-time players from the Default group to group A.
 */
package com.pelvevel.cleanprison.events;

import com.pelvevel.cleanprison.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ChatUtils implements Listener, CommandExecutor {

    /**
     * Holding any one of the four warp permissions counts as being a donor.
     */
    private boolean isDonor(Player p){
        if(p.hasPermission("essentials.warps.Elite") || p.hasPermission("essentials.warps.Hero") || p.hasPermission("essentials.warps.Titan") || p.hasPermission("essentials.warps.Vip")){
            return true;
        }
        else {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onChat(AsyncPlayerChatEvent e){
        boolean chatMuted = Main.getPlugin().getConfig().getBoolean("ChatMuted");
        if(chatMuted){
            // Bypass returns at once, which also skips the donor check below. A blocked player in
            // both modes is cancelled twice and receives both notices.
            if(e.getPlayer().hasPermission("admin.globalbypass")){
                return;
            }
            e.setCancelled(true);
            e.getPlayer().sendMessage(Main.getPrefix() + "The chat is currently muted. You may not talk!");
        }
        boolean donorMode = Main.getPlugin().getConfig().getBoolean("DonorMode");
        if(donorMode){
            if(isDonor(e.getPlayer()) || e.getPlayer().isOp()){
                return;
            }
            e.setCancelled(true);
            e.getPlayer().sendMessage(Main.getPrefix() + "The chat is currently in donor only mode. You may not talk!");
        }
    }

    @SuppressWarnings("deprecation")
    @EventHandler
    public void onFirstJoin(PlayerJoinEvent e){
        // hasPlayedBefore is false only on a player's first join, so returning players are left
        // alone.
        if(e.getPlayer().hasPlayedBefore()){
            return;
        }
        // Move first-time players from the default group into rank A after a short delay
        new BukkitRunnable(){


            // Runs 100 ticks (5 × 20L) after the join, on the server thread. Both PermissionsEx
            // commands run as the console sender, removing Default before adding A.
            public void run(){
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + e.getPlayer().getName() + " group remove Default");
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + e.getPlayer().getName() + " group add A");
            }
        }.runTaskLater(Main.getPlugin(),  5 * 20L);

    }


    /**
     * The toggled value is computed before the permission check. A sender without
     * admin.globalbypass still gets true back with no message, so Bukkit shows no usage text. Only
     * unknown command names return false.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        if(cmd.getName().equalsIgnoreCase("mutec")){
            boolean chatMuted = !Main.getPlugin().getConfig().getBoolean("ChatMuted");
            if(sender.hasPermission("admin.globalbypass")){
                Main.getPlugin().getConfig().set("ChatMuted", chatMuted);
                Main.getPlugin().saveConfig();

                for(Player on : Bukkit.getOnlinePlayers()){
                    on.sendMessage(Main.getPrefix() + "The chat is now " + (chatMuted ? "muted":"unmuted") + ".");
                }
                return true;
            }else{
                return true;
            }
        }
        if(cmd.getName().equalsIgnoreCase("donormode")){
            boolean donorMode = !Main.getPlugin().getConfig().getBoolean("DonorMode");
            if(sender.hasPermission("admin.globalbypass")){
                Main.getPlugin().getConfig().set("DonorMode", donorMode);
                Main.getPlugin().saveConfig();
                for (Player on : Bukkit.getOnlinePlayers()){
                    on.sendMessage(Main.getPrefix() + "The chat is now " + ( donorMode ? "donor only mode":"public mode") + ".");
                }
                return true;
            }else{
                return true;
            }
        }

        return false;
    }
}
