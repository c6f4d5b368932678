// DataFixerUpper stand-in.
package com.mojang.serialization.codecs;
import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.function.*;
public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, Function<O, F> getter) {
  public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }
  public <P> RecordCodecBuilder<P, F> forGetter(Function<P, F> getter) { return new RecordCodecBuilder<>(name, codec, getter); }
  public interface Function4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }
  public interface Function5<A, B, C, D, E, R> { R apply(A a, B b, C c, D d, E e); }
  static <O> Codec<O> record(Function<Object[], O> constructor, RecordCodecBuilder<O, ?>... fields) {
    // A missing key passes null to the field codec, where DataFixerUpper reports a missing-field
    // error. group here takes only one, four or five fields.
    return new Codec<>(value -> { JsonObject o = new JsonObject(); for (var f : fields) o.add(f.name, f.encode(value)); return o; },
        j -> constructor.apply(Arrays.stream(fields).map(f -> f.codec.decode(j.getAsJsonObject().get(f.name))).toArray()));
  }
  JsonElement encode(O value) { return codec.encode(getter.apply(value)); }
  public static class Instance<O> {
    public <A> BiFunction<Instance<O>, Function<A, O>, Codec<O>> group(RecordCodecBuilder<O, A> a) { return (i, f) -> record(v -> f.apply((A) v[0]), a); }
    public <A, B, C, D> BiFunction<Instance<O>, Function4<A, B, C, D, O>, Codec<O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d) {
      return (i, f) -> record(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3]), a, b, c, d);
    }
    public <A, B, C, D, E> BiFunction<Instance<O>, Function5<A, B, C, D, E, O>, Codec<O>> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e) {
      return (i, f) -> record(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4]), a, b, c, d, e);
    }
  }
}
