/*
 * Adds the /Diamond Economy commands. Shop turns a sign into a shop that sells Count of an item
 * for Price diamonds, with stock from a given chest. Ledger hands the caller's profile id to
 * ShopTransactions.processAllTransactions. createShop checks both block positions and the sign's
 * owner, then writes a SignShopData attachment to the sign. Replies go through tell, which puts
 * ECONOMY_PREFIX in front of a translated message.
 */
package org.norsavan.diamondbanking.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import org.norsavan.diamondbanking.data.DBDataAttachments;
import org.norsavan.diamondbanking.data.ShopTransactions;
import org.norsavan.diamondbanking.data.SignShopData;

import static org.norsavan.diamondbanking.utility.ShopUtility.ECONOMY_PREFIX;

public class EconomyCommands {

    public static void registerEconomyCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext buildContext) {

        // Argument order fixes the syntax: sign x y z, chest x y z, item, a Count of at least 1,
        // then a Price of at least 0. For example, /Diamond Economy Shop 0 0 0 1 0 0 bread 4 3
        // sells 4 bread for 3 diamonds.
        dispatcher.register(Commands.literal("Diamond")
                .then(Commands.literal("Economy")
                        .then(Commands.literal("Shop")
                                .then(Commands.argument("Sign", BlockPosArgument.blockPos())
                                .then(Commands.argument("Chest", BlockPosArgument.blockPos())
                                .then(Commands.argument("Item", ItemArgument.item(buildContext))
                                .then(Commands.argument("Count", IntegerArgumentType.integer(1))
                                .then(Commands.argument("Price", IntegerArgumentType.integer(0))
                                        .executes(EconomyCommands::createShop)))))))
                        .then(Commands.literal("Ledger")
                                .executes(EconomyCommands::ledger))));
    }

    /**
     * Returns 0 on every path. A refusal is sent as a chat message, not thrown as an exception.
     */
    private static int createShop(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        BlockPos SignPos = BlockPosArgument.getBlockPos(context, "Sign");
        BlockPos ChestPos = BlockPosArgument.getBlockPos(context, "Chest");
        // Checks run in order and stop at the first failure. The pattern variable sign is in scope
        // in the later else branches because they are reached only when a sign was found.
        if(!(context.getSource().getLevel().getBlockEntity(SignPos) instanceof SignBlockEntity sign)){
            tell(player, "no_sign", SignPos.toShortString());
        }else if(!(context.getSource().getLevel().getBlockEntity(ChestPos) instanceof ChestBlockEntity)){
            tell(player, "no_chest", ChestPos.toShortString());
        }else if(sign.hasData(DBDataAttachments.SIGN_SHOP) && !player.getGameProfile().id().equals(sign.getData(DBDataAttachments.SIGN_SHOP).MerchantID)){
            tell(player, "not_owner", SignPos.toShortString());
        }else{
            // The stack's count carries the Count argument, so one ItemStack stores both the item
            // and the quantity per sale. Passing false refuses counts above the item's stack size.
            ItemStack SellItem = ItemArgument.getItem(context, "Item").createItemStack(IntegerArgumentType.getInteger(context, "Count"), false);
            int Price = IntegerArgumentType.getInteger(context, "Price");
            // Replaces any earlier shop data on the sign. MerchantID is set to the caller, and the
            // ownership check above compares against it.
            sign.setData(DBDataAttachments.SIGN_SHOP, new SignShopData(SellItem, Price, player.getGameProfile().id(), ChestPos));
            // Marks the block entity as changed so the new attachment is saved.
            sign.setChanged();
            tell(player, "shop_set", SellItem.getCount(), SellItem.getDisplayName(), Price);
        }
        return 0;
    }

    /**
     * Works on a copy of ECONOMY_PREFIX because append changes the component it is called on.
     * Appending to the shared constant would make it grow with every message.
     */
    private static void tell(ServerPlayer player, String key, Object... args) {
        player.sendSystemMessage(ECONOMY_PREFIX.copy().append(Component.translatable("command.response.diamondbanking.economy." + key, args)));
    }

    /**
     * The caller is passed both as the owner id and as the player to reply to. Which transactions
     * are handled is decided inside ShopTransactions.
     */
    private static int ledger(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ShopTransactions.processAllTransactions(player.getGameProfile().id(), player);
        return 0;
    }

}
