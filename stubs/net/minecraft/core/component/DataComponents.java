// Minecraft stand-in.
package net.minecraft.core.component;
import net.minecraft.world.item.component.WrittenBookContent;
public interface DataComponents {
  Class<WrittenBookContent> WRITTEN_BOOK_CONTENT = WrittenBookContent.class;
}
