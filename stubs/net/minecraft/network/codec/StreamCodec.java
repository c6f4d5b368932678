// Minecraft stand-in.
package net.minecraft.network.codec;
import com.mojang.serialization.codecs.RecordCodecBuilder.Function5;
import java.util.function.*;
public record StreamCodec<B, V>(BiConsumer<B, V> encoder, Function<B, V> decoder) {
  public V decode(B buf) { return decoder.apply(buf); }
  public void encode(B buf, V value) { encoder.accept(buf, value); }
  /**
   * Only the five-field composite exists here.
   */
  public static <B, V, A, C, D, E, F> StreamCodec<B, V> composite(StreamCodec<B, A> a, Function<V, A> ga, StreamCodec<B, C> c, Function<V, C> gc,
      StreamCodec<B, D> d, Function<V, D> gd, StreamCodec<B, E> e, Function<V, E> ge, StreamCodec<B, F> f, Function<V, F> gf, Function5<A, C, D, E, F, V> factory) {
    return new StreamCodec<>((buf, v) -> { a.encode(buf, ga.apply(v)); c.encode(buf, gc.apply(v)); d.encode(buf, gd.apply(v)); e.encode(buf, ge.apply(v)); f.encode(buf, gf.apply(v)); },
        buf -> factory.apply(a.decode(buf), c.decode(buf), d.decode(buf), e.decode(buf), f.decode(buf)));
  }
}
