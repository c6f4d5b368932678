// Minecraft stand-in.
package net.minecraft.world.level.block.entity;
public class BlockEntity extends net.neoforged.neoforge.attachment.AttachmentHolder {
  /**
   * Empty here, while Minecraft marks the chunk for saving.
   */
  public void setChanged() {}
}
