/*
 * Provides two chat commands. "Diamond Post Box Set <pos>" records a chest-tagged block as the
 * caller's post box in PostBoxes.INSTANCE. "Diamond Post Send <player>" moves the sender's whole
 * main-hand stack into the first empty slot of the recipient's recorded chest and notifies both
 * players. The recipient is chosen with EntityArgument.player, so they must be online.
 */
package org.norsavan.diamondbanking.modules.postal.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.common.Tags;

import org.norsavan.diamondbanking.modules.postal.data.PostBoxes;

public class PostalCommands {

    public static void RegisterCommands(CommandDispatcher<CommandSourceStack> dispatcher) {

        // Both trees share the "Diamond" root; Brigadier merges them with the branches registered
        // elsewhere.
        dispatcher.register(Commands.literal("Diamond")
                .then(Commands.literal("Post")
                        .then(Commands.literal("Box")
                                .then(Commands.literal("Set")
                                        .then(Commands.argument("Position", BlockPosArgument.blockPos())
                                                .executes(PostalCommands::setPostBox)
                                        )))));

        dispatcher.register(Commands.literal("Diamond")
                .then(Commands.literal("Post")
                        .then(Commands.literal("Send")
                                .then(Commands.argument("Player", EntityArgument.player())
                                        .executes(PostalCommands::sendPost)
                                ))));
    }

    private static int sendPost(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer sender = context.getSource().getPlayerOrException();
        ServerLevel level = context.getSource().getLevel();
        ServerPlayer recipient = EntityArgument.getPlayer(context, "Player");
        ItemStack post = sender.getMainHandItem();
        // ZERO is the placeholder written at login, so a recipient who never set a box gets the
        // send_fail message instead.
        if(!BlockPos.ZERO.equals(PostBoxes.INSTANCE.POST_BOXES.get(recipient.getGameProfile().id()))) {
            BlockPos EndBox = PostBoxes.INSTANCE.POST_BOXES.get(recipient.getGameProfile().id());
            // If the recorded position no longer holds a chest, or its block entity is missing,
            // nothing is moved and neither player gets a message.
            if(level.getBlockState(EndBox).is(Tags.Blocks.CHESTS)){
                ChestBlockEntity cbe = (ChestBlockEntity) level.getBlockEntity(EndBox);
                if(cbe != null) {
                    // Empty slots share the single empty ItemStack instance, and indexOf compares
                    // by equals, so this yields the first empty slot: for slots [dirt, empty,
                    // stone, empty] it gives 1. If the chest is full, orElseThrow throws
                    // NoSuchElementException.
                    int Index = cbe.items.indexOf(cbe.items.stream().filter(ItemStack::isEmpty).findFirst().orElseThrow());
                    // A copy goes into the chest, so the shrink below does not also empty the
                    // delivered stack.
                    cbe.setItem(Index, post.copy());
                    // setChanged marks the chest so that its new contents are saved.
                    cbe.setChanged();
                    // Shrinking by the full count, for example 64 by 64, leaves the sender's hand
                    // empty.
                    sender.getMainHandItem().shrink(post.getCount());
                    sender.sendSystemMessage(Component.translatable("command.response.diamondbanking.post.sent", recipient.getName()));
                    recipient.sendSystemMessage(Component.translatable("command.response.diamondbanking.post.delivery", sender.getName()));
                    return 0;
                }
            }
        }else{
            sender.sendSystemMessage(Component.translatable("command.response.diamondbanking.post.send_fail", recipient.getName()));
        }


        // Every path returns 0 as the command result.
        return 0;
    }

    private static int setPostBox(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        // Only the position is stored, not the dimension; sendPost resolves it against the
        // sender's level.
        BlockPos pos = BlockPosArgument.getBlockPos(context,"Position");
        ServerLevel level = context.getSource().getLevel();
        // A block that is not chest-tagged records nothing and sends no reply.
        if(level.getBlockState(pos).is(Tags.Blocks.CHESTS)){
            // A later Set replaces the earlier box for the same player.
            PostBoxes.INSTANCE.AddPlayerBox(player.getGameProfile().id(), pos);
            player.sendSystemMessage(Component.translatable("command.response.diamondbanking.post.box_set", pos.toShortString()));
        }
        return 0;
    }

}
