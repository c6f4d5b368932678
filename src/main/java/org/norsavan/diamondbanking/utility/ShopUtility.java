/*
 * Sells a sign shop's item to a player: it finds the shop's stock chest, checks that one slot
 * holds enough of the item and that the player's account covers the price, then debits the account
 * and hands over the items. Each sale is recorded, saved on the server, added to the shop
 * transaction list and sent to the buyer.
 */
package org.norsavan.diamondbanking.utility;

import java.time.LocalDateTime;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

import org.norsavan.diamondbanking.data.DBDataAttachments;
import org.norsavan.diamondbanking.data.DBTransaction;
import org.norsavan.diamondbanking.data.ShopTransactions;
import org.norsavan.diamondbanking.data.SignShopData;
import org.norsavan.diamondbanking.network.DBTransactionSyncS2CPacket;

public class ShopUtility {

    /**
     * Shared by every message, so each use calls copy() first, since append changes a
     * MutableComponent in place.
     */
    public static final MutableComponent ECONOMY_PREFIX = Component.translatable("text.diamondbanking.economy").withStyle(ChatFormatting.AQUA).withStyle(ChatFormatting.BOLD);

    /**
     * If the block at the stock position is not a chest, nothing happens and no message is sent.
     */
    public static void handleShopPurchase(ServerLevel level, ServerPlayer player, SignShopData data) {
        if (level.getBlockEntity(data.StockChestPos) instanceof ChestBlockEntity chest) {
            // A single slot must hold the full amount: for a sale of 16, two slots of 10 count as
            // no stock.
            if (chest.items.stream().anyMatch(stack -> stack.is(data.SellItem.getItem()) && stack.getCount() >= data.SellItem.getCount())) {
                int Balance = player.getData(DBDataAttachments.PLAYER_ACCOUNT);
                // A balance equal to the price is enough: price 5 from balance 5 leaves 0.
                if (Balance < data.Price) {
                    player.sendSystemMessage(ECONOMY_PREFIX.copy().append(Component.translatable("shop.response.diamondbanking.sale_insufficient_funds", Balance).withStyle(ChatFormatting.DARK_RED).withStyle(ChatFormatting.BOLD)));
                } else {
                    // Repeats the test from the check above, so a match is found and orElseThrow
                    // does not throw.
                    int Index = chest.items.indexOf(chest.items.stream().filter(stack -> stack.is(data.SellItem.getItem()) && stack.getCount() >= data.SellItem.getCount()).findFirst().orElseThrow());
                    ItemStack saleStack = chest.removeItem(Index, data.SellItem.getCount());
                    Balance = Balance - data.Price;
                    player.setData(DBDataAttachments.PLAYER_ACCOUNT, Balance);
                    player.sendSystemMessage(ECONOMY_PREFIX.copy().append(Component.translatable("shop.response.diamondbanking.sale_sucess", data.Price, data.SellItem.getDisplayName().getString(), Balance).withStyle(ChatFormatting.WHITE).withStyle(ChatFormatting.BOLD)));
                    // Items that don't fit in the inventory are dropped into the world.
                    if (!player.addItem(saleStack)) player.drop(saleStack, false);
                    // Records the sale with the merchant, the buyer, the price and the current
                    // time.
                    DBTransaction transaction = new DBTransaction(data.MerchantID, player.getGameProfile().id(), data.Price, LocalDateTime.now());
                    transaction.saveToServer(level.getServer());
                    ShopTransactions.addTransaction(transaction);
                    PacketDistributor.sendToPlayer(player, new DBTransactionSyncS2CPacket(transaction.transactionID(), transaction.payeeID(), transaction.payorID(), transaction.Amount(), transaction.timeStamp()));
                }
            } else {
                player.sendSystemMessage(ECONOMY_PREFIX.copy().append(Component.translatable("shop.response.diamondbanking.no_stock").withStyle(ChatFormatting.DARK_RED).withStyle(ChatFormatting.BOLD)));
            }
        }
    }

}
