// Minecraft stand-in (its own data storage, kept in memory).
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedDataType;
public class ServerLevel extends net.minecraft.world.level.Level {
  final Map<Object, Object> data = new HashMap<>();
  public ServerLevel(MinecraftServer server) { super(server); }
  public ServerLevel getDataStorage() { return this; }
  /**
   * Always builds a fresh value, where Minecraft first tries loading saved data.
   */
  public <T> T computeIfAbsent(SavedDataType<T> type) { return (T) data.computeIfAbsent(type.id(), id -> type.constructor().get()); }
}
