/*
 * Connects the mod to the server lifecycle. When the server starts, it loads or creates the
 * shop-transaction and post-box saved data from the overworld and publishes them through static
 * fields. When a player logs in, it seeds that player's entries in the account attachment,
 * PostBoxes and ShopTransactions. It also registers the chat command trees and the client-bound
 * transaction payload. The login handler reads PostBoxes.INSTANCE, so it depends on the
 * server-start handler having run first, which the game's event order provides.
 */
package org.norsavan.diamondbanking.event;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.norsavan.diamondbanking.commands.EconomyCommands;
import org.norsavan.diamondbanking.commands.HelpCommand;
import org.norsavan.diamondbanking.commands.ServerAdminCommands;
import org.norsavan.diamondbanking.commands.TellerCommands;
import org.norsavan.diamondbanking.data.DBDataAttachments;
import org.norsavan.diamondbanking.data.ShopTransactions;
import org.norsavan.diamondbanking.modules.postal.commands.PostalCommands;
import org.norsavan.diamondbanking.modules.postal.data.PostBoxes;
import org.norsavan.diamondbanking.network.DBTransactionSyncS2CPacket;

@EventBusSubscriber(modid = "diamondbanking")
public class GameEvents {
    @SubscribeEvent
    public static void OnPlayerJoin(PlayerEvent.PlayerLoggedInEvent event){
        // Only a player without the account attachment is given a balance of 0, so a returning
        // player's stored value is never reset.
        if(!event.getEntity().hasData(DBDataAttachments.PLAYER_ACCOUNT)){
            event.getEntity().setData(DBDataAttachments.PLAYER_ACCOUNT, 0);
        }
        // A player with no entry is recorded with BlockPos.ZERO, which sendPost treats as "no post
        // box set".
        if(!PostBoxes.INSTANCE.POST_BOXES.containsKey(event.getEntity().getGameProfile().id())){
            PostBoxes.INSTANCE.AddPlayerNoBox(event.getEntity().getGameProfile().id());
        }
        // Unlike the two checks above, this call runs on every login without checking whether the
        // player is already present.
        ShopTransactions.addPlayer(event.getEntity().getGameProfile().id());
    }

    @SubscribeEvent
    public static void serverStarted(ServerStartedEvent event) {
        ServerLevel overworld = event.getServer().getLevel(ServerLevel.OVERWORLD);
        // If the overworld is missing, the static instances are left as they were.
        if (overworld != null) {
            // computeIfAbsent returns the saved data for TYPE, or builds it with the type's
            // no-argument factory when nothing has been saved yet; setDirty then forces a write at
            // the next save.
            ShopTransactions.instance = overworld.getDataStorage().computeIfAbsent(ShopTransactions.TYPE);
            ShopTransactions.instance.setDirty();
            PostBoxes.INSTANCE = overworld.getDataStorage().computeIfAbsent(PostBoxes.TYPE);
            PostBoxes.INSTANCE.setDirty();
        }
    }

    @SubscribeEvent
    public static void CommandRegister(RegisterCommandsEvent event) {
        // This registers only the Help branch under the Diamond root; each command class adds its
        // own branches, and Brigadier merges literals that share a name.
        event.getDispatcher().register(Commands.literal("Diamond")
                .then(Commands.literal("Banking")
                        .then(Commands.literal("Help")
                                .executes(HelpCommand::help
                                ))));
        TellerCommands.registerTellerCommands(event.getDispatcher());
        ServerAdminCommands.registerAdminCommands(event.getDispatcher());
        EconomyCommands.registerEconomyCommands(event.getDispatcher(), event.getBuildContext());
        PostalCommands.RegisterCommands(event.getDispatcher());
    }

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // playToClient makes this payload travel from server to client only, where
        // DBTransactionSyncS2CPacket::handle receives it.
        final PayloadRegistrar registrar = event.registrar("1.0.0");
        registrar.playToClient(
                DBTransactionSyncS2CPacket.TYPE,
                DBTransactionSyncS2CPacket.STREAM_CODEC,
                DBTransactionSyncS2CPacket::handle
        );
    }
}
