/*
 * Sends the calling player the translated help text and returns 0. A source without a player makes
 * getPlayerOrException throw.
 */
package org.norsavan.diamondbanking.commands;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;

public class HelpCommand {

    public static int help(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        context.getSource().getPlayerOrException().sendSystemMessage(Component.translatable("command.response.diamondbanking.help"));
        return 0;
    }

}
