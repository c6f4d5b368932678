// Minecraft stand-in.
package net.minecraft.client;
public class Minecraft {
  public final java.io.File gameDirectory = net.neoforged.fml.loading.FMLPaths.GAMEDIR.get().toFile();
  /**
   * Gives a new object on each call, unlike the single client instance.
   */
  public static Minecraft getInstance() { return new Minecraft(); }
}
