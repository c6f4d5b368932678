// Minecraft stand-in.
package net.minecraft.network.codec;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import io.netty.buffer.*;
import static java.nio.charset.StandardCharsets.UTF_8;
public interface ByteBufCodecs {
  StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>(ByteBuf::writeInt, ByteBuf::readInt);
  StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>((buf, s) -> buf.writeInt(ByteBufUtil.utf8Bytes(s)).writeCharSequence(s, UTF_8),
      buf -> buf.readCharSequence(buf.readInt(), UTF_8).toString());
  static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
    // Sends the value as length-prefixed JSON text, while Minecraft's fromCodec encodes it as NBT.
    return new StreamCodec<>((buf, v) -> STRING_UTF8.encode(buf, codec.encode(v).toString()), buf -> codec.decode(JsonParser.parseString(STRING_UTF8.decode(buf))));
  }
}
