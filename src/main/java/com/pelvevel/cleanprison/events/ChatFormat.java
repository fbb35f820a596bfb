/*
 * Builds each player's chat line from several per-player parts: a marriage heart, a prestige tag,
 * a group prefix from Prefixes.yml, a PermissionsEx suffix, a name color from NameColors.yml and a
 * chat color from the ChatColor plugin's config. The YAML files are re-read from disk on every
 * call. onChat bakes these parts into the event format at HIGHEST priority. Messages without links
 * are then sent as a FancyMessage whose name part carries a hover card and a /tell suggestion.
 * onJoin separately colors the tab-list name by PermissionsEx group.
 */
package com.pelvevel.cleanprison.events;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.filemanager.GetPlayerFile;
import com.pelvevel.cleanprison.filemanager.PlayerFile;
import com.pelvevel.cleanprison.json.FancyMessage;
import com.pelvevel.cleanprison.scoreboard.ScoreboardUpdaters;
import com.gmail.filoghost.holograms.api.Hologram;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.util.org.apache.commons.lang3.StringUtils;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ChatFormat implements Listener{

	public Main plugin;
	public ChatFormat(Main plugin) {
        this.plugin = plugin;
    }
	HashMap<String, Hologram> remove = new HashMap<String, Hologram>();
	
	/**
	 * Nonzero Prestige gives a bracketed tag, e.g. 3 becomes "§8[§aP3§8] ". Because getLevel
	 * covers only 1 to 20, a prestige of 25 yields "§8[§aP§8] ". Zero yields a single space, not
	 * an empty string.
	 */
	public String getPrestige(Player p) {
		    PlayerFile file = GetPlayerFile.getPlayerFile(p);
        if (file.getInt("Prestige") != 0) {
					return "§8[§aP" + getLevel(file.getInt("Prestige")) + "§8] ";
        } else {
        	return " ";
        }
	}
	
	 /**
	  * Only 1 to 20 map to their decimal text; 0, negatives and anything above 20 give "".
	  */
	 public static String getLevel(int i) {
	        switch (i) {
	            case 1:
	              return "1";
	            case 2:
	              return "2";
	            case 3:
	              return "3";
	            case 4:
	              return "4";
	            case 5:
	              return "5";
	            case 6:
	              return "6";
	            case 7:
	              return "7";
	            case 8:
	              return "8";
	            case 9:
	              return "9";
	            case 10:
	              return "10";
	            case 11:
	              return "11";
	            case 12:
	              return "12";
	            case 13:
	              return "13";
	            case 14:
	              return "14";
	            case 15:
	              return "15";
	            case 16:
	              return "16";
	            case 17:
	              return "17";
	            case 18:
	              return "18";
	            case 19:
	              return "19";
	            case 20:
	            	return "20";
	            default:
	            	return "";
	        }
	    }
	 /**
	  * The config maps a UUID string to a ChatColor constant name, e.g. "GREEN" returns "§a". A
	  * name that is not a constant makes valueOf throw IllegalArgumentException. A player with no
	  * entry gets white "§f".
	  */
	 public String getChatColor(Player p){
		 	File configFile = new File("plugins/ChatColor", "config.yml");
		    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
		    if(config.getString(p.getUniqueId().toString()) != null){
		    return ChatColor.valueOf(config.getString(p.getUniqueId().toString())).toString();
		    }
		    else {
		    	return "§f";
		    }
	 }
	 /**
	  * Converts & codes to § and adds a trailing space, so an empty suffix adds nothing to the
	  * line.
	  */
	 public String getSuffix(Player p) {
		 if(!PermissionsEx.getUser(p).getSuffix().equalsIgnoreCase("")){
             return PermissionsEx.getUser(p).getSuffix().replace("&", "§") + " ";
		 }
		 else {
			 return "";
         }
	 }
	 /**
	  * Any non-null isMarried value counts as married, whatever its content.
	  */
	 public String marryPrefix(Player p){
         PlayerFile file = GetPlayerFile.getPlayerFile(p);
         if(file.getString("isMarried") != null){
        	 return "§d§l<3 ";
         }
         else {
        	 return "";
         }

	 }
	/**
	 * The key is the Essentials group name. A group missing from Prefixes.yml makes getString
	 * return null, so replace throws NullPointerException. In onChat the empty catch absorbs this
	 * and leaves the event's format unchanged.
	 */
	public String getPrefix(Player p) {
        File configFile = new File("plugins/AdvancedPrison", "Prefixes.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        return config.getString(Main.getEss().getUser(p).getGroup()).replace("&", "§") + " ";
    }
	 
    /**
     * Prestiged players get §o appended, so their name also shows in italics after the group
     * color.
     */
    public String getNameColor(Player p) {
        File configFile = new File("plugins/AdvancedPrison", "NameColors.yml");
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        PlayerFile file = GetPlayerFile.getPlayerFile(p);
        if(file.getInt("Prestige") > 0){
            return ChatColor.translateAlternateColorCodes('&', config.getString(Main.getEss().getUser(p).getGroup()) + "§o");
        }
        else {
            return ChatColor.translateAlternateColorCodes('&', config.getString(Main.getEss().getUser(p).getGroup()));
        }
    }
    
    /**
     * Re-applies the color to every word, or to every character when there is no space. For
     * example, "hi there" with "§a" gives "§ahi §athere " with a trailing space, and "ok" gives
     * "§ao§ak". Consecutive spaces produce empty words that still get a color and a space.
     */
    public String setMsgColor(String msg, String color) {
    	String str = "";
    	if(msg.contains(" ")){
    		 String[] words = msg.split(" ");
             for (int i = 0; i < words.length; i++) {
                 str += color + words[i] + " ";
             }
             return str;
    	}
    	else {
        char[] chars = msg.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            sb.append(color + chars[i]);
        }
        return sb.toString();
    	}
	}
    /**
     * Three tooltip lines, joined with the system line separator: the name heading, the Essentials
     * group, and the balance formatted by ScoreboardUpdaters.EssBalance.
     */
    public String hovermsg(Player p){
     	return "§a" + p.getName() + "'s Info§r"  + System.getProperty("line.separator")   + "§aRank§8 " + Main.getEss().getUser(p).getGroup()  + System.getProperty("line.separator")  + "§aBalance§8 $" + ScoreboardUpdaters.EssBalance(Main.getEss().getUser(p).getMoney().doubleValue());
    }

    /**
     * HIGHEST runs after lower-priority listeners such as ChatUtils.onChat, and ignoreCancelled
     * skips chat they have muted.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent e) {
    	String msg = e.getMessage();
        
        // Non-ops lose every &, so "&ahi" becomes "ahi". Ops get & turned into §, so the same text
        // becomes "§ahi".
        if(!e.getPlayer().isOp()){
        msg = msg.replace("&", "");
        }
        if(e.getPlayer().isOp()){
        	msg = msg.replace("&", "§");
        }
        try {
                Player p = e.getPlayer();
                // The format is used as a String.format pattern, so % is doubled to keep a literal
                // percent sign from breaking it. Name and message are written in directly rather
                // than through placeholders.
                e.setFormat(marryPrefix(p) + getPrestige(p) + getPrefix(p) + getSuffix(p) + getNameColor(p) + p.getDisplayName() + " §8»" + getChatColor(p) + " " +  msg.replace("%", "%%"));
        }
        catch(Exception e2){}
        
        // Messages with links keep the plain chat format; everything else is sent as a rich message
        if(!(StringUtils.containsIgnoreCase(msg, "http://") || StringUtils.containsIgnoreCase(msg, "https://"))){
        	 sendChat(e.getPlayer(), msg, e.getRecipients());
             // The server still sends the event's own format to whoever remains in recipients.
             // Clearing after sendChat has used the set stops a second, plain copy.
             e.getRecipients().clear();
        }
    }
   
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Groups are checked from Owner down to Helper and the first match wins; anyone in none of
        // them gets gray.
        if (PermissionsEx.getUser(p).inGroup("Owner")) {
        	p.setPlayerListName("§4§o" + p.getName());
        }
        else if(PermissionsEx.getUser(p).inGroup("Admin")) {
        	p.setPlayerListName("§c§o" + p.getName());
        }
        else if(PermissionsEx.getUser(p).inGroup("Moderator")) {
        	p.setPlayerListName("§5§o" + p.getName());
        }
        else if(PermissionsEx.getUser(p).inGroup("Helper")) {
        	p.setPlayerListName("§e§o" + p.getName());
        }
        else {
        	p.setPlayerListName("§7" + p.getName());
        }
    }
 
    /**
     * FancyMessage's then() starts a new part, and suggest and tooltip attach to the latest part.
     * That is why the click and hover sit on the name component only, not on the prefixes or the
     * message.
     */
    private void sendChat(Player player, String msg, Set<Player> recip) {
           
            List<String> tip = new ArrayList<String>();
            tip.add(hovermsg(player));
            FancyMessage fm = new FancyMessage(marryPrefix(player)+getPrestige(player)+getPrefix(player)+getSuffix(player));
            fm.then(ChatColor.translateAlternateColorCodes('&', getNameColor(player) + player.getDisplayName()));
            fm.suggest("/tell " + player.getName()  + " ");
            fm.tooltip(tip);
            fm.then(ChatColor.translateAlternateColorCodes('&', " §8»"));
            // Text already holding & or § codes is sent as typed, without the player's chat color.
            // Other text gets that color on each word through setMsgColor.
            if(msg.contains("&") || msg.contains("§")){
            
            		fm.then(ChatColor.translateAlternateColorCodes('&', " " + msg));
            }
            else {
            fm.then(ChatColor.translateAlternateColorCodes('&', " " + setMsgColor(msg, getChatColor(player))));
            }
            fm.send(recip);
    }

}
