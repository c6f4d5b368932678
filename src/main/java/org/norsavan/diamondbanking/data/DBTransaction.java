/*
 * Holds one immutable payment record from a payor to a payee, with a random ID and a local
 * timestamp. A record can be read and written in three forms. The first is a DataFixerUpper codec
 * with lowercase keys, used for saved data. The second is a Gson object with capitalised keys,
 * which saveToServer writes as a pretty-printed file. The third is a chat Component used as a
 * ledger book page. The timestamp is kept as a LocalDateTime and exposed as an ISO string, so the
 * codec can round-trip it through the string constructor.
 */
package org.norsavan.diamondbanking.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.io.File;
import java.io.FileWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.FMLPaths;

import org.norsavan.diamondbanking.Diamondbanking;

public class DBTransaction
{
    private final UUID transactionID;
    private final UUID payeeID;
    private final UUID payorID;
    private final int Amount;
    private final LocalDateTime timeStamp;

    public UUID transactionID()
    {
        return transactionID;
    }

    public UUID payeeID()
    {
        return payeeID;
    }

    public UUID payorID()
    {
        return payorID;
    }

    public int Amount()
    {
        return Amount;
    }

    /**
     * Formats with ISO_LOCAL_DATE_TIME, so no offset or zone is written; this string is what CODEC
     * stores under "datestamp".
     */
    public String timeStamp()
    {
        return timeStamp.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    /**
     * Creates a new record with a fresh random transaction ID; the amount is stored as given, with
     * no sign or range check.
     */
    public DBTransaction(UUID payeeID, UUID payorID, int amount, LocalDateTime timeStamp)
    {
        this.transactionID = UUID.randomUUID();
        this.payeeID = payeeID;
        this.payorID = payorID;
        this.Amount = amount;
        this.timeStamp = timeStamp;
    }

    /**
     * Reads the capitalised keys written by serializeJsonObject; a missing key, a malformed UUID
     * or a malformed timestamp throws instead of producing a partial record.
     */
    public DBTransaction(JsonObject object)
    {
        this.transactionID = UUID.fromString(object.get("TransactionID").getAsString());
        this.payeeID = UUID.fromString(object.get("PayeeID").getAsString());
        this.payorID = UUID.fromString(object.get("PayorID").getAsString());
        this.Amount = object.get("Amount").getAsInt();
        this.timeStamp = LocalDateTime.parse(object.get("TimeStamp").getAsString(), DateTimeFormatter.ISO_DATE_TIME);
    }

    /**
     * Used by CODEC; ISO_DATE_TIME also accepts the offset-free output of timeStamp(), and
     * unboxing a null amount would throw.
     */
    public DBTransaction(UUID transactionID, UUID payeeID, UUID payorID, Integer amount, String dateStampString)
    {
        this.transactionID = transactionID;
        this.payeeID = payeeID;
        this.payorID = payorID;
        this.Amount = amount;
        this.timeStamp = LocalDateTime.parse(dateStampString, DateTimeFormatter.ISO_DATE_TIME);
    }

    /**
     * The field names here are lowercase and differ from the JSON file keys, so the two formats
     * cannot be read in place of each other.
     */
    public static Codec<DBTransaction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            UUIDUtil.CODEC.fieldOf("transactionid").forGetter(DBTransaction::transactionID),
            UUIDUtil.CODEC.fieldOf("payeeid").forGetter(DBTransaction::payeeID),
            UUIDUtil.CODEC.fieldOf("payorid").forGetter(DBTransaction::payorID),
            Codec.INT.fieldOf("amount").forGetter(DBTransaction::Amount),
            Codec.STRING.fieldOf("datestamp").forGetter(DBTransaction::timeStamp)
    ).apply(instance, DBTransaction::new));

    public JsonObject serializeJsonObject()
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("TransactionID", transactionID.toString());
        jsonObject.addProperty("PayeeID", payeeID.toString());
        jsonObject.addProperty("PayorID", payorID.toString());
        jsonObject.addProperty("Amount", Amount);
        jsonObject.addProperty("TimeStamp", timeStamp.format(DateTimeFormatter.ISO_DATE_TIME));
        return jsonObject;
    }

    public void saveToServer(MinecraftServer server)
    {
        try
        {
            // Resolves a "Diamond Banking Server" folder under the game directory; mkdir creates
            // only that last folder and just returns false if it already exists.
            File f = server.getFile(FMLPaths.GAMEDIR.get().toFile() + "/Diamond Banking Server/").toFile();
            f.mkdir();
            JsonObject jsonObject = this.serializeJsonObject();
            // Writes one file per transaction, named TRN- plus its UUID, so saving the same record
            // again overwrites its file.
            JsonWriter writer = new JsonWriter(new FileWriter(f + "/TRN-" + transactionID.toString() + ".json"));
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            gson.toJson(jsonObject, writer);
            writer.flush();
            writer.close();
        } catch (Exception e) {
           Diamondbanking.LOGGER.error("Error saving transaction to server", e);
        }
    }

    public Component createLedgerEntry()
    {
        // Builds five newline-separated lines; the timestamp uses dd/MM/yyyy HH:mm:ss, unlike the
        // ISO form used for storage.
        return Component.literal("TransactionID: " + transactionID.toString() + "\n").append(
                Component.literal("PayeeID: " + payeeID.toString() + "\n")).append(
               Component.literal("PayorID: " + payorID.toString() + "\n")).append(
               Component.literal("Amount: " + Amount + "\n").append(
                       Component.literal("TimeStamp: " + timeStamp.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")))));
    }
}
