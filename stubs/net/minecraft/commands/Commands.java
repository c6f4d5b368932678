// Minecraft stand-in.
package net.minecraft.commands;
import com.mojang.brigadier.CommandDispatcher.*;
import java.util.function.Predicate;
public interface Commands {
  int LEVEL_ADMINS = 3;
  static Node<CommandSourceStack> literal(String name) { return new Node<>(name, null); }
  static Node<CommandSourceStack> argument(String name, ArgumentType<?> type) { return new Node<>(name, type); }
  static Predicate<CommandSourceStack> hasPermission(int level) { return source -> source.player().permissionLevel >= level; }
}
