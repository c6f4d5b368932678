// brigadier stand-in.
package com.mojang.brigadier.arguments;
import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
public interface IntegerArgumentType {
  static ArgumentType<Integer> integer(int min) {
    return in -> {
      int value = Integer.parseInt(in.pop());
      // A value below min throws IllegalArgumentException here; brigadier throws a
      // CommandSyntaxException.
      if (value < min) throw new IllegalArgumentException();
      return value;
    };
  }
  static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
