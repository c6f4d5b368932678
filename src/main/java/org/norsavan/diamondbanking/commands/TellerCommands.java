/*
 * Adds /Diamond Teller Balance, Deposit and Withdraw. They move diamonds between the player's
 * inventory and the integer PLAYER_ACCOUNT attachment on the player. Deposit takes the whole
 * main-hand stack if it is diamonds. Withdraw checks the balance, lowers it, then hands over the
 * diamonds and drops any that the inventory cannot hold. Every reply is a translated teller
 * message.
 */
package org.norsavan.diamondbanking.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.norsavan.diamondbanking.data.DBDataAttachments;

public class TellerCommands {

    public static void registerTellerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(Commands.literal("Diamond")
                .then(Commands.literal("Teller")
                        .then(Commands.literal("Balance")
                                .executes(TellerCommands::balance))
                        .then(Commands.literal("Deposit")
                                .executes(TellerCommands::deposit))
                        .then(Commands.literal("Withdraw")
                                .then(Commands.argument("Amount", IntegerArgumentType.integer(1))
                                        .executes(TellerCommands::withdraw)
                                ))));
    }

    private static void tell(ServerPlayer player, String key, Object... args) {
        player.sendSystemMessage(Component.translatable("command.response.diamondbanking.teller." + key, args));
    }

    private static int balance(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        tell(player, "balance", player.getData(DBDataAttachments.PLAYER_ACCOUNT));
        return 0;
    }

    private static int deposit(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        ItemStack held = player.getMainHandItem();
        // Only the main hand is checked; diamonds elsewhere in the inventory are not deposited.
        if(held.is(Items.DIAMOND)){
            // For example, a balance of 0 with 10 diamonds held gives a new balance of 10.
            int Balance = player.getData(DBDataAttachments.PLAYER_ACCOUNT) + held.getCount();
            player.setData(DBDataAttachments.PLAYER_ACCOUNT, Balance);
            // The reply must come before shrink, because held.getCount() is 0 once the stack has
            // been emptied.
            tell(player, "deposit", held.getCount(), Balance);
            // Shrinking by the full count empties the held stack in place, which takes the
            // diamonds out of the hand.
            held.shrink(held.getCount());
        }else{
            tell(player, "deposit_fail");
        }
        return 0;
    }

    private static int withdraw(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        int Amount = IntegerArgumentType.getInteger(context, "Amount");
        int Balance = player.getData(DBDataAttachments.PLAYER_ACCOUNT);
        // Amount is at least 1 by its argument type. Withdrawing exactly the balance is allowed
        // and leaves 0; for example, a balance of 10 and Withdraw 4 leaves 6.
        if(Amount > Balance){
            tell(player, "withdraw_fail", Amount, Balance);
        }else{
            // The balance is lowered before the diamonds are created, and the reply reports the
            // new value.
            player.setData(DBDataAttachments.PLAYER_ACCOUNT, Balance - Amount);
            ItemStack Diamonds = new ItemStack(Items.DIAMOND, Amount);
            // addItem returns false when not all of the stack fits. Inventory insertion shrinks
            // the stack passed in, so drop throws out only what is left over.
            if(!player.addItem(Diamonds)) player.drop(Diamonds, false);
            tell(player, "withdraw", Amount, Balance - Amount);
        }
        return 0;
    }

}
