// Stand-in for NMS v1_7_R4's TileEntity.
package net.minecraft.server.v1_7_R4;

public class TileEntity {
}
