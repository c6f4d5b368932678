// brigadier stand-in.
package com.mojang.brigadier;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;
public class CommandDispatcher<S> {
  final Node<S> root = new Node<>("", null);
  public Node<S> register(Node<S> node) { return root.then(node).children.get(node.name); }
  public int execute(String input, S source) throws CommandSyntaxException {
    Deque<String> in = new ArrayDeque<>(List.of(input.split(" ")));
    Map<String, Object> args = new HashMap<>();
    Node<S> node = root;
    try {
      while (!in.isEmpty()) {
        // Takes the first child whose requirement passes and that is an argument or matches the
        // literal, with no backtracking. Brigadier instead tries each candidate child and keeps
        // the best parse.
        node = node.children.values().stream().filter(c -> c.requirement.test(source) && (c.type != null || c.name.equals(in.peek()))).findFirst().get();
        if (node.type == null) in.pop();
        else args.put(node.name, node.type.parse(in));
      }
      Objects.requireNonNull(node.command);
    } catch (RuntimeException e) {
      throw new CommandSyntaxException("Unknown or invalid command: " + input);
    }
    return node.command.run(new CommandContext<>(source, args));
  }
  public interface Command<S> { int run(CommandContext<S> context) throws CommandSyntaxException; }
  public interface ArgumentType<T> { T parse(Deque<String> in) throws CommandSyntaxException; }
  public static class Node<S> {
    final String name;
    final ArgumentType<?> type;
    final Map<String, Node<S>> children = new LinkedHashMap<>();
    Command<S> command;
    Predicate<S> requirement = s -> true;
    public Node(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    public Node<S> then(Node<S> child) {
      Node<S> old = children.putIfAbsent(child.name, child);
      if (old != null) child.children.values().forEach(old::then);
      return this;
    }
    public Node<S> executes(Command<S> command) { this.command = command; return this; }
    public Node<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }
  }
}
