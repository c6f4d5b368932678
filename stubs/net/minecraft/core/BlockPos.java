// Minecraft stand-in.
package net.minecraft.core;
import com.mojang.serialization.Codec;
import java.util.List;
public record BlockPos(int x, int y, int z) {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  public static final Codec<BlockPos> CODEC = Codec.list(Codec.INT).xmap(l -> new BlockPos(l.get(0), l.get(1), l.get(2)), p -> List.of(p.x, p.y, p.z));
  public String toShortString() { return x + ", " + y + ", " + z; }
}
