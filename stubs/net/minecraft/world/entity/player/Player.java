// Minecraft stand-in.
package net.minecraft.world.entity.player;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
public class Player extends net.neoforged.neoforge.attachment.AttachmentHolder {
  final Profile profile;
  final ServerLevel level;
  public int permissionLevel;
  public ItemStack mainHand = ItemStack.EMPTY;
  public Player(String name, ServerLevel level) {
    this.profile = new Profile(UUID.nameUUIDFromBytes(name.getBytes()), name);
    this.level = level;
  }
  public Profile getGameProfile() { return profile; }
  public Component getName() { return Component.literal(profile.name); }
  public ServerLevel level() { return level; }
  public ItemStack getMainHandItem() { return mainHand; }
  public void sendSystemMessage(Component message) { level.getServer().out.add("[" + profile.name + "] " + message.getString()); }
  /**
   * Always returns true and only messages the player, while Minecraft returns false when the stack
   * does not fit.
   */
  public boolean addItem(ItemStack stack) { sendSystemMessage(Component.literal("+ " + stack)); return true; }
  public void drop(ItemStack stack, boolean thrower) { sendSystemMessage(Component.literal("dropped " + stack)); }
  public record Profile(UUID id, String name) {}
}
