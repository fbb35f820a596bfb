/*
 * Builds and refreshes each player's sidebar scoreboard with balance, progress toward the next
 * rank, kills, deaths and a vote counter. A balance update redraws one player. A vote raises the
 * stored "Dp.Votes" count, saves the config and redraws every online player. setBoard reads the
 * economy user, the player file and the plugin config. getRank chains getNext, the group price and
 * fix/getPercent to turn money into a progress label, and EssBalance shortens large balances with
 * word suffixes.
 */
package com.pelvevel.cleanprison.scoreboard;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.filemanager.GetPlayerFile;
import com.pelvevel.cleanprison.filemanager.PlayerFile;
import com.pelvevel.rankup.util.Config;
import com.vexsoftware.votifier.model.VotifierEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import net.ess3.api.events.UserBalanceUpdateEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ScoreboardUpdaters implements Listener
{
	/**
	 * One shared listener is created when the class loads, and getInstance returns it so other
	 * code can call setBoard without making a new object.
	 */
	private static ScoreboardUpdaters instance = new ScoreboardUpdaters();
	public static ScoreboardUpdaters getInstance() 
	{
		return instance;
	}
	
	
	@EventHandler
	public void onBalanceUpdate(UserBalanceUpdateEvent e)
	{
		// Any exception while building the board is swallowed, so a failed redraw never escapes
		// the balance event.
		try {
		setBoard(e.getPlayer());
		}catch(Exception ex){}
	}
	
	@EventHandler
	public void onVote(VotifierEvent e)
	{		
		// The count is read, increased and written back, then saved before the loop, so every
		// redrawn board already shows the new count.
		Main.getPlugin().getConfig().set("Dp.Votes", Main.getPlugin().getConfig().getInt("Dp.Votes") + 1);
		Main.getPlugin().saveConfig();
		
		for(Player p : Bukkit.getOnlinePlayers())
		{
			setBoard(p);
		}
	}
	
	public static String getPercent(Double percent)
	{
		// This uses the default-locale NumberFormat, so separators follow the server locale; with
		// an English locale, 45.0 prints as "45%".
		return NumberFormat.getInstance().format(fix(percent)) + "%";
	}
	
	/**
	 * Rounds to at most one decimal place by formatting with a decimal point and parsing back; any
	 * parse failure yields 0.0.
	 */
	public static Double fix(double val)
	{
		try{
		// Locale.ROOT keeps '.' as the decimal separator that Double.valueOf expects, and the
		// pattern has no grouping, so 12345.67 becomes "12345.7" and parses back to 12345.7.
		DecimalFormat df = new DecimalFormat("###.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
		return Double.valueOf(df.format(val));
		}catch(Exception e)
		{
			return 0.0d;
		}
	}
	
	public static ChatColor getRandom() 
	{
		ChatColor[] color = {ChatColor.AQUA, ChatColor.GREEN, ChatColor.YELLOW, ChatColor.GOLD, ChatColor.RED};
		Random random = new Random();
		return color[random.nextInt(color.length)];
	}
	
	/**
	 * Returns the group that follows one the player holds in the ordered list of available groups,
	 * or null when there is none.
	 */
	public static String getNext(Player player){
        final ArrayList<String> availableGroups = Config.getAvailableGroups();
        final ArrayList<String> currentGroups = Config.getCurrentGroups(player);
        if (availableGroups.size() == 0 || availableGroups == null) {
            return null;
        }
        if (currentGroups.size() == 0 || currentGroups == null) {
            return null;
        }
        int count = 0;
        // Example: with available [A, B, C] and current [A, B], A gives index 1, but B is already
        // held, so the loop goes on; B gives index 2, and C is not held, so "C" is returned. With
        // current [C], index 3 equals the size, so the result is null.
        for (final String s : currentGroups) {
            final int index = availableGroups.indexOf(s) + 1;
            if (count == availableGroups.size() - 1 || !availableGroups.contains(s) || index == availableGroups.size()) {
                return null;
            }
            if (availableGroups.get(index) != null && !currentGroups.contains(availableGroups.get(index))) {
                return availableGroups.get(index);
            }
            ++count;
        }       
        return null;
    }
	
    public static String getRank(Player p) {
           
    	// A null next group means there is no further rank, so the label points the player to
    	// prestige.
    	if (getNext(p) != null)
    	{
    		final double price = Config.getGroupPrice(getNext(p));
            final double money = Main.ess.getUser(p).getMoney().doubleValue();
            // This is the share of the next group's price already held; 4,500 money toward a price
            // of 10,000 gives 45.0.
            double percent = fix((money * 100) / price);
            // Because fix leaves one decimal, the bands from 1 to 99.9 leave no gap and all give
            // the same green percentage. Only values below 1 and values of 100 or more get words.
            // A negative value matches no band and falls through to the empty string.
            if (percent <= 0.9 && percent >= 0){
                    return "§aNo Progress";
            }
            if (percent <= 10.9 && percent >= 1){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 20.9 && percent >= 11){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 30.9 && percent >= 21){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 40.9 && percent >= 31){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 50.9 && percent >= 41){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 60.9 && percent >= 51){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 70.9 && percent >= 61){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 80.9 && percent >= 71){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 90.9 && percent >= 81){
                    return "§a" + getPercent(percent);
            }
            if (percent <= 99.9 && percent >= 91){
                    return "§a" + getPercent(percent);
            }
            if (percent >= 100){
                    return "§atype /rankup";
            }
           
    	}
    	else {
    		return "§atype /prestige";
    	}
    	
		return "";
	}

    public void setBoard(Player p)
    {
    	PlayerFile file = GetPlayerFile.getPlayerFile(p);
    	// A new SBManager is built on each call from current values, then built and sent to the
    	// player.
    	SBManager scoreboard = new SBManager("  §a§lAdvancedPrison  ");
    	scoreboard.add("§aBalance§f:");
    	scoreboard.add("§a» §b$" + EssBalance(Main.ess.getUser(p.getName()).getMoney().doubleValue()));
    	scoreboard.blankLine();
    	
    	scoreboard.add("§aRankup EXP§f:");
    	scoreboard.add("§a» §b" + getRank(p));
    	scoreboard.blankLine();
    	
    	scoreboard.add("§aKills§f:");
    	scoreboard.add("§a» §b" + file.getInt("Kills"));
    	scoreboard.blankLine();
    	
    	scoreboard.add("§aDeaths§f:");
    	scoreboard.add("§a» §b" + file.getInt("Deaths"));
    	scoreboard.blankLine();
    	
    	scoreboard.add("§aVotes Until Dp§f:");
    	scoreboard.add("§a» §b" + Main.getPlugin().getConfig().getInt("Dp.Votes") + " §f/ §b" + Main.getPlugin().getConfig().getInt("Dp.MaxVotes"));
    	
    	
    	scoreboard.build();
    	scoreboard.send(p);
    	
    }
    
	public static String EssBalance(double amount)
	{
		// exp is the whole number of thousand-powers in amount: 2,500,000 gives a base-1000 log of
		// about 2.13, so exp is 2, the divisor is 1,000,000 and the text is "2.5 Million".
		int exp = (int)(Math.log(amount) / Math.log(1000.0D));
		// Thresholds are tested from largest down. For example, 1,500 gives "1.5k". Amounts under
		// 1000 use the default-locale NumberFormat, and 1e21 or more returns "[Number Error]".
		return amount >= 1e+21? "[Number Error]" : amount >= 1e+18? String.format("%.1f Quin", amount / Math.pow(1000.0D, exp)) :
            amount >= 1e+15? String.format("%.1f Quad", amount / Math.pow(1000.0D, exp)) :
            amount >= 1e+12? String.format("%.1f Trillion", amount / Math.pow(1000.0D, exp)) :
            amount >= 1.0E9D? String.format("%.1f Billion", amount / Math.pow(1000.0D, exp)) :
            amount >= 1000000D? String.format("%.1f Million", amount / Math.pow(1000.0D, exp)) :
            amount >= 1000D? String.format("%.1fk", amount / Math.pow(1000.0D, exp)) :
            NumberFormat.getInstance().format(amount);
	}
}
