// Minecraft stand-in.
package net.minecraft.commands.arguments.item;
import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.Objects;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.world.item.*;
public interface ItemArgument {
  static ArgumentType<Input> item(CommandBuildContext context) { return in -> new Input(Objects.requireNonNull(Items.byId(in.pop()), "unknown item")); }
  static Input getItem(CommandContext<?> context, String name) { return context.getArgument(name, Input.class); }
  record Input(String item) {
    /**
     * Ignores allowOversized and does no stack-size check; Minecraft throws when the count exceeds
     * the stack limit.
     */
    public ItemStack createItemStack(int count, boolean allowOversized) { return new ItemStack(item, count); }
  }
}
