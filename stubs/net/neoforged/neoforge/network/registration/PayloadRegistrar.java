// NeoForge stand-in (encodes, decodes, hands to the client handler).
package net.neoforged.neoforge.network.registration;
import io.netty.buffer.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
public class PayloadRegistrar {
  public static final Map<CustomPacketPayload.Type<?>, Consumer<Object>> CHANNELS = new HashMap<>();
  public <T extends CustomPacketPayload> void playToClient(CustomPacketPayload.Type<T> type, StreamCodec<ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    CHANNELS.put(type, payload -> {
      ByteBuf buf = Unpooled.buffer();
      codec.encode(buf, (T) payload);
      // The handler gets a null context here, where NeoForge passes a real IPayloadContext.
      handler.accept(codec.decode(buf), null);
    });
  }
}
