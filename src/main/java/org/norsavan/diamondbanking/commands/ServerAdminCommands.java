/*
 * Adds /Diamond Admin Transaction <uuid> for sources with admin permission. It reads the
 * transaction file named after the UUID under the game directory and sends the player the ledger
 * entry built from it. A missing file gets a translated not-found reply. Any other failure is only
 * logged, and the player gets no reply.
 */
package org.norsavan.diamondbanking.commands;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.UuidArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;

import org.norsavan.diamondbanking.Diamondbanking;
import org.norsavan.diamondbanking.data.DBTransaction;

public class ServerAdminCommands {

    public static void registerAdminCommands(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(Commands.literal("Diamond")
                .then(Commands.literal("Admin")
                        .requires(Commands.hasPermission(Commands.LEVEL_ADMINS))
                        .then(Commands.literal("Transaction")
                        .then(Commands.argument("TransactionID", UuidArgument.uuid())
                                .executes(ServerAdminCommands::lookupTransaction)))));
    }

    private static int lookupTransaction(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        UUID TransactionID = UuidArgument.getUuid(context, "TransactionID");
        // The path is the game directory plus /Diamond Banking Server/TRN-<uuid>.json.
        // UUID.toString gives the lowercase hyphenated form, so the file name must use that form.
        // Try-with-resources closes the reader on every path.
        try(FileReader reader = new FileReader(FMLPaths.GAMEDIR.get().toFile() + "/Diamond Banking Server/TRN-" + TransactionID + ".json")){
            // The file must hold a JSON object. DBTransaction is built from it, and
            // createLedgerEntry turns it into the chat message.
            player.sendSystemMessage(new DBTransaction(JsonParser.parseReader(reader).getAsJsonObject()).createLedgerEntry());
        }catch(FileNotFoundException e){
            player.sendSystemMessage(Component.translatable("command.response.diamondbanking.admin.no_transaction", TransactionID.toString()));
        }catch(Exception e){
            Diamondbanking.LOGGER.error("Error reading transaction from server", e);
        }
        return 0;
    }

}
