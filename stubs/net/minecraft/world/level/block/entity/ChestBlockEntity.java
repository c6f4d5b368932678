// Minecraft stand-in (items made public by the access transformer).
package net.minecraft.world.level.block.entity;
import java.util.*;
import net.minecraft.world.item.ItemStack;
public class ChestBlockEntity extends BlockEntity {
  public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));
  public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
  /**
   * Gives the full amount even from a smaller slot, while Minecraft caps it.
   */
  public ItemStack removeItem(int slot, int amount) {
    String item = items.get(slot).getItem();
    items.get(slot).shrink(amount);
    return new ItemStack(item, amount);
  }
}
