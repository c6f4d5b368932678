// Stand-in for the dedicated server with the mod: its players, commands and level; main plays each console line.
package net.minecraft.server;
import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import org.norsavan.diamondbanking.Diamondbanking;
import org.norsavan.diamondbanking.event.GameEvents;
import org.norsavan.diamondbanking.mixin.SignBlockMixin;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
public class MinecraftServer {
  final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
  final IEventBus bus = BusBuilder.builder().build();
  public final ServerLevel overworld = new ServerLevel(this);
  public final Map<String, ServerPlayer> players = new HashMap<>();
  public List<String> out = new ArrayList<>();
  public MinecraftServer() {
    new Diamondbanking(bus);
    bus.register(GameEvents.class);
    bus.post(new RegisterPayloadHandlersEvent());
    bus.post(new RegisterCommandsEvent(dispatcher));
    bus.post(new ServerStartedEvent(this));
  }
  /**
   * Every dimension gives the one overworld here, while Minecraft keeps one level per dimension
   * and gives null for an unknown one.
   */
  public ServerLevel getLevel(Object dimension) { return overworld; }
  /**
   * Resolves against the working directory, not against the server directory as Minecraft does.
   */
  public Path getFile(String name) { return Path.of(name); }
  public List<String> run(String line) {
    out = new ArrayList<>();
    String[] w = line.split(" ");
    try {
      ServerPlayer player = players.get(w[line.contains(" /") ? 0 : 1]);
      if (line.contains(" /")) dispatcher.execute(line.substring(line.indexOf('/') + 1), new CommandSourceStack(player));
      else if (w[0].equals("join")) bus.post(new PlayerEvent.PlayerLoggedInEvent(players.computeIfAbsent(w[1], name -> new ServerPlayer(name, overworld))));
      else if (w[0].equals("hold")) player.mainHand = new ItemStack(Items.byId(w[2]), Integer.parseInt(w[3]));
      else if (w[0].equals("op")) player.permissionLevel = Commands.LEVEL_ADMINS;
      else if (w[0].equals("sign")) overworld.blocks.put(pos(w, 1), new SignBlockEntity());
      else if (w[0].equals("chest")) {
        ChestBlockEntity chest = new ChestBlockEntity();
        if (w.length > 4) chest.setItem(0, new ItemStack(Items.byId(w[4]), Integer.parseInt(w[5])));
        overworld.blocks.put(pos(w, 1), chest);
      } else if (w[0].equals("use") && overworld.getBlockEntity(pos(w, 2)) instanceof SignBlockEntity)
        new SignBlockMixin().useWithoutItem(overworld.getBlockState(pos(w, 2)), overworld, pos(w, 2), player, null, new CallbackInfoReturnable<>("useWithoutItem", true));
    } catch (Exception e) {
      out.add("Error: " + e.getMessage());
    }
    return out;
  }
  static BlockPos pos(String[] w, int i) { return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2])); }
  public static void main(String[] args) {
    MinecraftServer server = new MinecraftServer();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) server.run(in.nextLine()).forEach(System.out::println);
  }
}
