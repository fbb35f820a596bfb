/*
 * Shows a message above a player's hotbar by sending a raw chat packet in position 2, the action
 * bar slot, to clients new enough to render it.
 */
package com.pelvevel.cleanprison.utils;

import net.minecraft.server.v1_7_R4.ChatSerializer;
import net.minecraft.server.v1_7_R4.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketPlayOutActionBar {

    public PacketPlayOutActionBar(Player p, String message) {
        // Constructing the object only sends the message; its result is discarded.
        sendAnnouncement(p, message);
    }

    public static boolean sendAnnouncement(Player p, String msg) {
        CraftPlayer cp = (CraftPlayer) p;
        // Only clients on protocol 47 (1.8) or newer get the packet
        if (cp.getHandle().playerConnection.networkManager.getVersion() >= 47) {
                // Backslashes are escaped before quotes so the added quote escapes are not
                // doubled, keeping the JSON text valid.
                PacketPlayOutChat bar = new PacketPlayOutChat(ChatSerializer.a("{\"text\":\""
                        + msg.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}"), 2);
                cp.getHandle().playerConnection.sendPacket(bar);
                return true;
        }
        // False means nothing was sent to an older client.
        return false;
    }



}
