// Minecraft stand-in.
package net.minecraft.commands.arguments.coordinates;
import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.core.BlockPos;
public interface BlockPosArgument {
  /**
   * Accepts only plain integers, not the ~ and ^ relative forms.
   */
  static ArgumentType<BlockPos> blockPos() { return in -> new BlockPos(Integer.parseInt(in.pop()), Integer.parseInt(in.pop()), Integer.parseInt(in.pop())); }
  static BlockPos getBlockPos(CommandContext<?> context, String name) { return context.getArgument(name, BlockPos.class); }
}
