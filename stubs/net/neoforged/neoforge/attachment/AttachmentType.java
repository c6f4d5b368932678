// NeoForge stand-in (its own builder; saving and syncing not modelled).
package net.neoforged.neoforge.attachment;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Supplier;
import net.minecraft.network.codec.StreamCodec;
public record AttachmentType<T>(Supplier<T> defaultValue) {
  public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }
  public AttachmentType<T> serialize(RecordCodecBuilder<?, T> codec) { return this; }
  public AttachmentType<T> copyOnDeath() { return this; }
  public AttachmentType<T> sync(StreamCodec<?, T> codec) { return this; }
  public AttachmentType<T> build() { return this; }
}
