/*
 * Handles three commands: addtokens, where an operator grants tokens by player name; tokens, which
 * reports the token count of the sender or of a named player; and tshop, which opens the inventory
 * built by GUI.main for the sender.
 */
package com.pelvevel.cleanprison.commands;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.tokens.GUI;
import com.pelvevel.cleanprison.tokens.Tokens;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TokensCMD implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        if(cmd.getName().equalsIgnoreCase("addtokens")){
            // Non-operators get no reply, and returning true keeps Bukkit from showing the usage
            // text.
            if(!sender.isOp())return true;

            if(args.length == 0 || args.length == 1){
                sender.sendMessage(Main.getPrefix() + "/AddTokens <Player> <Amt>");
            }

            if(args.length > 1){
                String t = args[0];
                int i = 0;
                try{
                  // Integer.valueOf rejects non-numbers and values outside the int range, such as
                  // 3000000000; negative numbers are accepted and passed on.
                  i = Integer.valueOf(args[1]);
                }catch(Exception e){
                    sender.sendMessage(Main.getPrefix() + "Must be a number.");
                    return true;
                }
                // Tokens are given by name, so an offline name is accepted; only the notice below
                // depends on the player being online.
                Tokens.giveTokens(t, i);
                sender.sendMessage(Main.getPrefix() + "Success");

                if(Bukkit.getPlayer(t) != null){
                    Bukkit.getPlayer(t).sendMessage(Main.getPrefix() + "You have recieved " + i + " Tokens(s).");
                }
            }
            return true;
        }


        //Tokens CMD.
        if(cmd.getName().equalsIgnoreCase("tokens")){

            if(args.length == 0){
                sender.sendMessage(Main.getPrefix() + "You have " + Tokens.getTokens(sender.getName()) + " Tokens.");
                return true;
            }

            else if(args.length == 1){
                sender.sendMessage(Main.getPrefix() + args[0] + " has " + Tokens.getTokens(args[0]) + " Tokens.");
                return true;
            }
        }


        if(cmd.getName().equalsIgnoreCase("tshop")){
            Player p = (Player) sender;

            p.openInventory(GUI.main(p));
            return true;
        }

        // This is also reached by tokens with two or more arguments, which falls out of its block;
        // returning false makes Bukkit show the usage text.
        return false;
    }
}
