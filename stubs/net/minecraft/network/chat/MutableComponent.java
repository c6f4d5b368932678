// Minecraft stand-in (text, or a key from en_us.json).
package net.minecraft.network.chat;
import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.*;
import net.minecraft.ChatFormatting;
public class MutableComponent implements Component {
  static final JsonObject LANG = JsonParser.parseReader(new InputStreamReader(Component.class.getResourceAsStream("/assets/diamondbanking/lang/en_us.json"))).getAsJsonObject();
  final String text;
  final Object[] args;
  final List<Component> siblings = new ArrayList<>();
  MutableComponent(String text, Object[] args) { this.text = text; this.args = args; }
  public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
  /**
   * Drops the style and returns this unchanged; Minecraft applies the formatting.
   */
  public MutableComponent withStyle(ChatFormatting style) { return this; }
  public MutableComponent plainCopy() { return new MutableComponent(text, args); }
  public MutableComponent copy() { MutableComponent c = plainCopy(); c.siblings.addAll(siblings); return c; }
  public String getString() {
    String s = args == null ? text : String.format(LANG.has(text) ? LANG.get(text).getAsString() : text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
    for (Component c : siblings) s += c.getString();
    return s;
  }
}
