// NeoForge stand-in (a tag is a set of block entity classes).
package net.neoforged.neoforge.common;
public interface Tags {
  interface Blocks {
    java.util.Set<Class<?>> CHESTS = java.util.Set.of(net.minecraft.world.level.block.entity.ChestBlockEntity.class);
  }
}
