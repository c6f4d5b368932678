// DataFixerUpper stand-in.
package com.mojang.serialization;
import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.*;
import java.util.function.Function;
public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
  public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);
  public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
  /**
   * Encodes straight to JSON and throws on failure. DataFixerUpper's encode takes DynamicOps and a
   * prefix and returns a DataResult.
   */
  public JsonElement encode(A value) { return encoder.apply(value); }
  public A decode(JsonElement json) { return decoder.apply(json); }
  public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) { return new Codec<>(b -> encode(from.apply(b)), j -> to.apply(decode(j))); }
  public RecordCodecBuilder<Object, A> fieldOf(String name) { return new RecordCodecBuilder<>(name, this, null); }
  public static <E> Codec<List<E>> list(Codec<E> element) {
    return new Codec<>(l -> { JsonArray a = new JsonArray(); l.forEach(e -> a.add(element.encode(e))); return a; },
        j -> j.getAsJsonArray().asList().stream().map(element::decode).toList());
  }
  public static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> key, Codec<V> value) {
    return new Codec<>(m -> { JsonObject o = new JsonObject(); m.forEach((k, v) -> o.add(key.encode(k).getAsString(), value.encode(v))); return o; },
        j -> { Map<K, V> m = new HashMap<>(); j.getAsJsonObject().entrySet().forEach(e -> m.put(key.decode(new JsonPrimitive(e.getKey())), value.decode(e.getValue()))); return m; });
  }
}
