// Minecraft stand-in (block entities by position).
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
public class Level {
  public static final String OVERWORLD = "overworld";
  public final Map<BlockPos, BlockEntity> blocks = new HashMap<>();
  final MinecraftServer server;
  public Level(MinecraftServer server) { this.server = server; }
  public boolean isClientSide() { return false; }
  public MinecraftServer getServer() { return server; }
  public BlockEntity getBlockEntity(BlockPos pos) { return blocks.get(pos); }
  /**
   * Wraps the block entity, or null, rather than the block actually there.
   */
  public BlockState getBlockState(BlockPos pos) { return new BlockState(blocks.get(pos)); }
}
