/*
 * Replaces the kit commands with a clickable chat menu. The command preprocess listener cancels
 * any kit command and calls the menu builder. That builder lists each kit the player has
 * permission for, styled by cooldown, with a hover tooltip from the info builder. Clicking runs
 * the real kit command, or, while the kit is on cooldown, the minemsg command, which this class
 * also handles by echoing a color-translated message back to the sender.
 */
package com.pelvevel.cleanprison.utils;

import com.pelvevel.cleanprison.Main;
import com.pelvevel.cleanprison.json.FancyMessage;
import com.earth2me.essentials.Kit;
import com.earth2me.essentials.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.org.apache.commons.lang3.text.WordUtils;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Kits implements Listener, CommandExecutor {

    /**
     * With spaces, the code is put before every word and a trailing space is left; without spaces
     * it is put before every character, so "Starter" with "§8§l" becomes "§8§lS§8§lt..." and each
     * piece carries the style itself.
     */
    public String setMsgColor(String msg, String color) {
        if (msg.contains(" ")) {
            String[] parts = msg.split(" ");
            String temp = "";
            for (String w : parts) {
                temp += color + w + " ";
            }
            msg = temp;
        } else {
            char[] chars = msg.toCharArray();

            StringBuilder sb = new StringBuilder();

            for (int index = 0; index < chars.length; index++) {
                sb.append(color + chars[index]);
            }

            msg = sb.toString();
        }
        return msg;
    }

    /**
     * Returns a multi-line tooltip, or an empty string if any lookup throws, such as for a kit
     * with no delay or items entry.
     */
    public String hovermsg(String name, Player p) {
        try {
            // The delay is in seconds, so a delay of 60 becomes now plus 60000 ms and formats as a
            // one-minute difference; a next-use value above zero means the kit is still on
            // cooldown.
            String info = "§aKit " + WordUtils.capitalizeFully(name) + " Info" +
                    System.getProperty("line.separator") + "§7» §8Cooldown: §a§n" +
                    DateUtil.formatDateDiff(System.currentTimeMillis() + (int) Main.getEss().getSettings().getKit(name).get("delay") * 1000L) +
                    System.getProperty("line.separator") + System.getProperty("line.separator") + "§7» §8Number of Items: §a§n" +
                    ((List<String>) Main.getEss().getSettings().getKit(name).get("items")).size() +
                    System.getProperty("line.separator") + System.getProperty("line.separator") + "§7» §8Can Redeem: " +
                    (Kit.getNextUse(Main.getEss().getUser(p), name, Main.getEss().getSettings().getKit(name)) > 0 ? "§a§nNo" : "§a§nYes");
                info += System.getProperty("line.separator") + System.getProperty("line.separator") + "§7» §8Remaining Time: §a§n" +
                DateUtil.formatDateDiff(Kit.getNextUse(Main.getEss().getUser(p), name, Main.getEss().getSettings().getKit(name)));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void sendKits(final Player p) {
        try {
            List<String> tip = new ArrayList<>();

            p.sendMessage("§aClick the name to §a§nredeem§a it.");
            p.sendMessage("");
            p.sendMessage("§aHover over the name to see §a§ninfo§a.");
            p.sendMessage("");

            FancyMessage fm = new FancyMessage("§a§lKits: ");

            ConfigurationSection kits = Main.getEss().getSettings().getKits();
            for (String kitItem : kits.getKeys(false)) {
                if (p.hasPermission("essentials.kits." + kitItem)) {
                    // Kits on cooldown get strikethrough added to bold dark gray.
                    String style = Kit.getNextUse(Main.getEss().getUser(p), kitItem, Main.getEss().getSettings().getKit(kitItem)) <= 0 ? "§8§l" : "§8§l§m";

                    fm.then(setMsgColor(WordUtils.capitalizeFully(kitItem), style) + "§r ");

                    if (Kit.getNextUse(Main.getEss().getUser(p), kitItem, Main.getEss().getSettings().getKit(kitItem)) > 0) {
                        // Section signs become ampersands so the command text holds codes that
                        // minemsg turns back into colors.
                        fm.command("/minemsg " + (Main.getPrefix().replace("§", "&") + "You can §a§nnot§a redeem this kit yet!".replace("§", "&")));
                    } else {
                        fm.command("/essentials:kit " + kitItem);
                    }

                    // The list is cleared after each kit so every tooltip holds only that kit's
                    // info.
                    tip.add(hovermsg(kitItem, p));
                    fm.tooltip(tip);
                    tip.clear();
                }
            }

            fm.send(p);

        } catch (Exception ignore) {
            // Any failure while building the menu shows only a short error line instead of the
            // list.
            p.sendMessage(Main.getPrefix() + "Error");
        }
    }

    @EventHandler
    public void onKitCommand(PlayerCommandPreprocessEvent e) {
        // startsWith also matches longer commands such as "/kitpvp", while the clickable
        // "/essentials:kit" does not match and so still reaches the real command.
        String[] cmds = new String[]{"kit", "ekit", "kits", "ekits"};
        for (String s : cmds) {
            if (e.getMessage().startsWith("/" + s) || e.getMessage().equalsIgnoreCase("/" + s)) {
                // Cancelling stops the original command from running, so only the menu is shown.
                e.setCancelled(true);
                sendKits(e.getPlayer());
                break;
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (cmd.getName().equalsIgnoreCase("minemsg")) {
            // The sender is cast without a check, so this only works when a player runs it.
            Player p = (Player) sender;
            StringBuilder builder = new StringBuilder();
            // Arguments are joined with spaces and the trailing space is trimmed before the codes
            // are translated.
            for (int i = 0; i < args.length; i++) {
                builder.append(args[i] + " ");
            }
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', builder.toString().trim()));
            return true;
        }
        return false;
    }

}
