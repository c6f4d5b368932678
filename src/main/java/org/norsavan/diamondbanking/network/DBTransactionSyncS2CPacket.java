/*
 * A client-bound payload carrying one transaction. The stream codec writes three UUIDs, an int
 * amount and a UTF-8 timestamp in that order. On receipt, the client handler rebuilds a
 * DBTransaction and writes it as pretty-printed JSON to a "Diamond Bank" folder in the game
 * directory, one file per transaction id named TRN-<id>.json. Write failures are logged rather
 * than thrown.
 */
package org.norsavan.diamondbanking.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import io.netty.buffer.ByteBuf;

import java.io.File;
import java.io.FileWriter;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;
import org.norsavan.diamondbanking.Diamondbanking;
import org.norsavan.diamondbanking.data.DBTransaction;

public record DBTransactionSyncS2CPacket (
           UUID transactionID,
           UUID payeeID,
           UUID payorID,
           int amount,
           String timeStamp

) implements CustomPacketPayload {

    /**
     * Client and server must register this same id for the payload to be matched.
     */
    public static final Type<DBTransactionSyncS2CPacket> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("diamondbanking", "dbtransaction_sync"));

    /**
     * The order of the pairs fixes the wire order, and the final constructor reference receives
     * the decoded values in that same order.
     */
    public static final StreamCodec<ByteBuf, DBTransactionSyncS2CPacket> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, DBTransactionSyncS2CPacket::transactionID,
            UUIDUtil.STREAM_CODEC, DBTransactionSyncS2CPacket::payeeID,
            UUIDUtil.STREAM_CODEC, DBTransactionSyncS2CPacket::payorID,
            ByteBufCodecs.INT, DBTransactionSyncS2CPacket::amount,
            ByteBufCodecs.STRING_UTF8, DBTransactionSyncS2CPacket::timeStamp,
            DBTransactionSyncS2CPacket::new
    );


    @Override
    public @NonNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * handle reads Minecraft.getInstance(), so it runs on the client; the context argument is not
     * used.
     */
    public static void handle(DBTransactionSyncS2CPacket packet, @NotNull IPayloadContext ignored){
        String Folder = Minecraft.getInstance().gameDirectory.getAbsolutePath() + "/Diamond Bank/";
        // mkdir creates only the last folder, and its false result when the folder already exists
        // is ignored.
        new File(Folder).mkdir();

        DBTransaction Transaction = new DBTransaction(packet.transactionID, packet.payeeID, packet.payorID, packet.amount, packet.timeStamp);
        JsonObject Serialized = Transaction.serializeJsonObject();

        try {
            // FileWriter truncates an existing file, so a repeated transaction id overwrites its
            // earlier file.
            JsonWriter jsonWriter = new JsonWriter(new FileWriter(Folder + "/TRN-" + Transaction.transactionID() + ".json"));
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            gson.toJson(Serialized, jsonWriter);
            // Flushing and then closing ensures the buffered JSON reaches the file.
            jsonWriter.flush();
            jsonWriter.close();
        }catch(Exception e){
            // Any failure while writing is logged, and the packet is otherwise dropped.
            Diamondbanking.LOGGER.error("Error when Saving Client DBTransaction File!", e);
        }
    }

}
