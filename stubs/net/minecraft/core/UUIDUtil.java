// Minecraft stand-in.
package net.minecraft.core;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.UUID;
import net.minecraft.network.codec.StreamCodec;
public interface UUIDUtil {
  /**
   * This CODEC writes a string, while Minecraft's CODEC writes four ints.
   */
  Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString), STRING_CODEC = CODEC;
  StreamCodec<ByteBuf, UUID> STREAM_CODEC = new StreamCodec<>(
      (buf, id) -> buf.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()), buf -> new UUID(buf.readLong(), buf.readLong()));
}
