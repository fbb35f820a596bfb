// Stand-in for NMS v1_7_R4's Packet; its text is what the player is shown.
package net.minecraft.server.v1_7_R4;

public abstract class Packet {
}
