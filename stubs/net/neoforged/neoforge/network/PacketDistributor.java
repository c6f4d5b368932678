// NeoForge stand-in.
package net.neoforged.neoforge.network;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
public interface PacketDistributor {
  /**
   * Ignores the player and runs the handler at once.
   */
  static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) { PayloadRegistrar.CHANNELS.get(payload.type()).accept(payload); }
}
