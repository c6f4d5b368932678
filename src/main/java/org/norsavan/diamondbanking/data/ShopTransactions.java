/*
 * Keeps a list of pending shop payments for each payee UUID as world saved data, and settles them
 * on request. addTransaction queues a payment under its payee. processAllTransactions then adds
 * every queued amount to the player's balance attachment, writes each record to disk and syncs
 * each to the client. It also hands the player a written ledger book and empties the queue. All
 * static methods work on the shared static instance, which must be assigned before any of them is
 * called, and each change marks it dirty so that it is saved.
 */
package org.norsavan.diamondbanking.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.neoforged.neoforge.network.PacketDistributor;

import org.norsavan.diamondbanking.network.DBTransactionSyncS2CPacket;

public class ShopTransactions extends SavedData
{
    /**
     * Persists the map under "transactions", with UUIDs as string keys and each list encoded with
     * DBTransaction.CODEC.
     */
    public static final Codec<ShopTransactions> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.unboundedMap(UUIDUtil.STRING_CODEC, Codec.list(DBTransaction.CODEC)).fieldOf("transactions").forGetter(ShopTransactions::transactions)
            ).apply(instance, ShopTransactions::new)
    );
    /**
     * A world with no stored data starts from an empty map.
     */
    public static final SavedDataType<ShopTransactions> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("diamondbanking", "shop_transactions"),
            () -> new ShopTransactions(Map.of()),
            CODEC
    );

    public static ShopTransactions instance;
    public HashMap<UUID, List<DBTransaction>> Transactions;
    public ShopTransactions(Map<UUID, List<DBTransaction>> uuidListMap)
    {
        // Copied into a mutable HashMap because the default Map.of() cannot be modified.
        this.Transactions = new HashMap<>(uuidListMap);
    }

    /**
     * Adds an empty list only for a new player, so an existing queue is never reset, and the data
     * is marked dirty only on that path.
     */
    public static void addPlayer(UUID playerID)
    {
        if(!instance.Transactions.containsKey(playerID))
        {
            instance.Transactions.put(playerID, new ArrayList<>());
            instance.setDirty();
        }
    }

    /**
     * The payee must already have a list, for example from addPlayer, because the lookup result is
     * copied into a new ArrayList; the copy then replaces the previous list object.
     */
    public static void addTransaction(DBTransaction transaction)
    {
        UUID payeeID = transaction.payeeID();
        List<DBTransaction> transactions = new ArrayList<>(instance.Transactions.get(payeeID));
        transactions.add(transaction);
        instance.Transactions.put(payeeID, transactions);
        instance.setDirty();
    }

    /**
     * The queue is looked up by playerID, whereas the balance, the book and the packets all target
     * player.
     */
    public static void processAllTransactions(UUID playerID, ServerPlayer player)
    {
        // Page one is a title page with the player's name and the current local time; its filtered
        // variant words the heading differently.
        List<Filterable<Component>> Pages = new ArrayList<>();
        Pages.add(new Filterable<>(player.getName().plainCopy().append(
                Component.literal(" Shop Ledger")).append(
                        Component.literal("\nDateStamp Of Ledger  " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss")))
                ), Optional.of(Component.literal("Shop Ledger For ").
                append(player.getName()).
                append(
                        Component.literal("\nDateStamp Of Ledger" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss"))))
                )));
        // AtomicInteger lets the forEach lambda update a running total, since captured locals must
        // be effectively final; for example, a balance of 10 with queued amounts 5 and 3 ends at
        // 18.
        AtomicInteger Balance = new AtomicInteger(player.getData(DBDataAttachments.PLAYER_ACCOUNT));
        // Each queued transaction adds one page, so n transactions give a book of n + 1 pages.
        instance.Transactions.get(playerID).forEach(transaction ->
        {
            Balance.addAndGet(transaction.Amount());
            transaction.saveToServer(player.level().getServer());
            Pages.add(new Filterable<>(transaction.createLedgerEntry(), Optional.of(transaction.createLedgerEntry())));
            PacketDistributor.sendToPlayer(player, new DBTransactionSyncS2CPacket(transaction.transactionID(), transaction.payeeID(), transaction.payorID(), transaction.Amount(), transaction.timeStamp()));
        });
        // Written once after the loop, so the balance changes only by the summed total.
        player.setData(DBDataAttachments.PLAYER_ACCOUNT, Balance.get());
        // Generation 0 marks an original copy, and true flags the page components as already
        // resolved.
        WrittenBookContent content = new WrittenBookContent(
                new Filterable<String>(player.getName().getString() + " Shop Ledger", Optional.of(player.getName().getString() + " Shop Ledger")),
                "Diamond Banking Mod", 0, Pages, true);
        ItemStack itemStack = new ItemStack(Items.WRITTEN_BOOK);
        itemStack.set(DataComponents.WRITTEN_BOOK_CONTENT, content);
        // If the inventory has no room, the book is dropped at the player instead of being lost.
        if(!player.addItem(itemStack)) player.drop(itemStack, false);
        // Clearing the queue after the payout means a second call finds an empty list and pays
        // nothing again.
        instance.Transactions.put(playerID, new ArrayList<>());
        instance.setDirty();
    }

    /**
     * Returns the live map rather than a copy; CODEC uses it as the getter.
     */
    public HashMap<UUID, List<DBTransaction>> transactions()
    {
        return Transactions;
    }

    /**
     * Ignores the level and starts with an empty map.
     */
    public ShopTransactions(ServerLevel level)
    {
        this.Transactions = new HashMap<>();
    }
}
