// Minecraft stand-in (an item is its id).
package net.minecraft.world.item;
public interface Items {
  String AIR = "air", DIAMOND = "diamond", BREAD = "bread", WRITTEN_BOOK = "written_book";
  static String byId(String id) {
    try { return (String) Items.class.getField(id.toUpperCase()).get(null); } catch (ReflectiveOperationException e) { return null; }
  }
}
