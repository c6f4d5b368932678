// NeoForge stand-in.
package net.neoforged.neoforge.attachment;
import java.util.*;
import java.util.function.Supplier;
public class AttachmentHolder {
  final Map<AttachmentType<?>, Object> data = new IdentityHashMap<>();
  public <T> boolean hasData(Supplier<AttachmentType<T>> type) { return data.containsKey(type.get()); }
  public <T> T getData(Supplier<AttachmentType<T>> type) { return (T) data.computeIfAbsent(type.get(), t -> type.get().defaultValue().get()); }
  public <T> void setData(Supplier<AttachmentType<T>> type, T value) { data.put(type.get(), value); }
}
