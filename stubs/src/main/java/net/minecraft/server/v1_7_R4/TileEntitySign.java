// Stand-in for NMS v1_7_R4's TileEntitySign: a sign's lines, and whether and by whom they may be written.
package net.minecraft.server.v1_7_R4;

public class TileEntitySign extends TileEntity {
	public final String[] lines = { "", "", "", "" };
	public boolean isEditable = true;
	private EntityHuman editor;

	/** Makes the player the one who may write the sign. */
	public void a(EntityHuman editor) {
		this.editor = editor;
	}

	/** Whether the sign may still be written. */
	public boolean a() {
		return isEditable;
	}

	/** The one who may write it. */
	public EntityHuman b() {
		return editor;
	}
}
