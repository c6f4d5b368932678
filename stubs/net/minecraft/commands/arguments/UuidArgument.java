// Minecraft stand-in.
package net.minecraft.commands.arguments;
import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import java.util.UUID;
public interface UuidArgument {
  static ArgumentType<UUID> uuid() { return in -> UUID.fromString(in.pop()); }
  static UUID getUuid(CommandContext<?> context, String name) { return context.getArgument(name, UUID.class); }
}
