// Minecraft stand-in.
package net.minecraft.world.level.saveddata;
public class SavedData {
  /**
   * Empty here, while Minecraft marks the data for saving.
   */
  public void setDirty() {}
}
