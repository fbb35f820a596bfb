/*
 * Counts kills and deaths in each player's PlayerFile from death events, and prints them with the
 * Essentials group and balance for the stats command. The death listener writes the "Kills" and
 * "Deaths" keys that onCommand reads back with getInt, so both sides must use the same key
 * strings. With no argument the sender sees their own stats; with one name they see those of an
 * online player.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.filemanager.GetPlayerFile;
import com.pelvevel.cleanprison.filemanager.PlayerFile;

import java.text.NumberFormat;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Stats implements CommandExecutor, Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        // The victim's file is fetched first, and its Deaths count rises on every death, whether
        // or not a player did the killing.
        PlayerFile file = GetPlayerFile.getPlayerFile(e.getEntity());

        //Death & Kill Counter
        if(e.getEntity().getKiller() != null){
            // getKiller is null when no player caused the death, such as a fall or a mob, so Kills
            // is credited only to a player killer.
            GetPlayerFile.getPlayerFile(e.getEntity().getKiller()).increment("Kills");
        }
        file.increment("Deaths");
    }

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if(cmd.getName().equalsIgnoreCase("stats")){
            final Player p = (Player) sender;
            final PlayerFile file = GetPlayerFile.getPlayerFile(p);

            if(args.length == 0){
                p.sendMessage(Main.getPlaceholder());
                p.sendMessage("§a§oRank§7: §7" + Main.getEss().getUser(p).getGroup());
                // NumberFormat.getInstance uses the default locale, so in an English locale a
                // balance of 1234567.5 prints as 1,234,567.5.
                p.sendMessage("§a§oMoney§7: §7$" + NumberFormat.getInstance().format(Main.getEss().getUser(p).getMoney()));
                p.sendMessage("§a§oKills§7: §7" + file.getInt("Kills"));
                p.sendMessage("§a§oDeaths§7: §7" + file.getInt("Deaths"));
                p.sendMessage(Main.getPlaceholder());
                return true;
            }

            else if(args.length == 1){
                // Only online players are found here; any other name gives null and the offline
                // message below.
                final Player t = Bukkit.getPlayer(args[0]);

                if(t == null){
                    p.sendMessage(Main.getPrefix() + "PLAYER IS OFFLINE.");
                    return true;
                }
                final PlayerFile tfile = GetPlayerFile.getPlayerFile(t);
                p.sendMessage(Main.getPlaceholder());
                p.sendMessage("§a§oUsername§7: §7" + t.getName());
                p.sendMessage("§a§oRank§7: §7" + Main.getEss().getUser(t).getGroup());
                p.sendMessage("§a§oMoney§7: §7$" + NumberFormat.getInstance().format(Main.getEss().getUser(t).getMoney()));
                p.sendMessage("§a§oKills§7: §7" + tfile.getInt("Kills"));
                p.sendMessage("§a§oDeaths§7: §7" + tfile.getInt("Deaths"));
                p.sendMessage(Main.getPlaceholder());
                return true;
            }

            else if(args.length > 1){
                p.sendMessage(Main.getPrefix() + "Invalid args.");
                return true;
            }
            return true;
        }
        // Returning false for any other command name tells Bukkit the command was not handled.
        return false;
    }
}
