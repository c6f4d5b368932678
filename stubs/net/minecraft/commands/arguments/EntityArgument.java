// Minecraft stand-in.
package net.minecraft.commands.arguments;
import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
public interface EntityArgument {
  static ArgumentType<String> player() { return in -> in.pop(); }
  /**
   * An unknown name gives null here; Minecraft throws a no-player-found error.
   */
  static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) { return context.getSource().getServer().players.get(context.getArgument(name, String.class)); }
}
