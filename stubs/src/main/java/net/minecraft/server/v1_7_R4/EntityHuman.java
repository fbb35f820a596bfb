// Stand-in for NMS v1_7_R4's EntityHuman.
package net.minecraft.server.v1_7_R4;

public class EntityHuman {
}
