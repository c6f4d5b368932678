// Minecraft stand-in (one data component at most).
package net.minecraft.world.item;
import com.mojang.serialization.Codec;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.WrittenBookContent;
public class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
  public static final Codec<ItemStack> CODEC = Codec.STRING.xmap(s -> new ItemStack(Items.byId(s.split(" ")[1]), Integer.parseInt(s.split(" ")[0])), s -> s.count + " " + s.item);
  final String item;
  int count;
  Object component;
  public ItemStack(String item) { this(item, 1); }
  public ItemStack(String item, int count) { this.item = item; this.count = count; }
  public String getItem() { return isEmpty() ? Items.AIR : item; }
  public int getCount() { return count; }
  public boolean isEmpty() { return item == Items.AIR || count <= 0; }
  public boolean is(String other) { return getItem().equals(other); }
  public void shrink(int amount) { count -= amount; }
  public Component getDisplayName() { return Component.literal("[" + item + "]"); }
  public <T> void set(Class<T> type, T value) { component = value; }
  /**
   * Asking for any type but the last one set throws here, while Minecraft keeps one value per
   * component type and gives null when absent.
   */
  public <T> T get(Class<T> type) { return type.cast(component); }
  public ItemStack copy() {
    ItemStack copy = new ItemStack(item, count);
    copy.component = component;
    return copy;
  }
  public String toString() {
    WrittenBookContent book = get(WrittenBookContent.class);
    return count + " " + item + (book == null ? "" : book.pages().stream().map(p -> "\n" + p.raw().getString()).reduce("", String::concat));
  }
}
