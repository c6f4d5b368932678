// Minecraft stand-in.
package net.minecraft.world.level.block.state;
public record BlockState(Object entity) {
  public boolean is(java.util.Set<Class<?>> tag) { return entity != null && tag.contains(entity.getClass()); }
}
