// Minecraft stand-in.
package net.minecraft.commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
public record CommandSourceStack(ServerPlayer player) {
  /**
   * Returns the player even when it is null; Minecraft throws when the source is not a player.
   */
  public ServerPlayer getPlayerOrException() { return player; }
  public ServerLevel getLevel() { return player.level(); }
  public MinecraftServer getServer() { return getLevel().getServer(); }
}
