/*
 * Holds one sign shop's settings: the item stack sold (its count is the quantity per sale), the
 * price in diamonds, the owner's UUID and the position of the stock chest. CODEC saves the four
 * fields under their own names, and STREAM_CODEC sends the same encoding over the network.
 */
package org.norsavan.diamondbanking.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

public class SignShopData
{
    /**
     * The order of fields in group must match the parameter order of the four-argument constructor
     * passed to apply.
     */
    public static final Codec<SignShopData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.CODEC.fieldOf("SellItem").forGetter(data -> data.SellItem),
            Codec.INT.fieldOf("Price").forGetter(data -> data.Price),
            UUIDUtil.CODEC.fieldOf("MerchantID").forGetter(data -> data.MerchantID),
            BlockPos.CODEC.fieldOf("StockChestPos").forGetter(data -> data.StockChestPos)
    ).apply(instance, SignShopData::new));
    public static final StreamCodec<ByteBuf, SignShopData> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);

    public ItemStack SellItem;
    public int Price;
    public UUID MerchantID;
    public BlockPos StockChestPos;

    /**
     * Leaves every reference field null and Price at 0.
     */
    public SignShopData()
    {
    }

    public SignShopData(ItemStack sellItem, int price, UUID merchantID, BlockPos stockChestPos)
    {
        this.SellItem = sellItem;
        this.Price = price;
        this.MerchantID = merchantID;
        this.StockChestPos = stockChestPos;
    }
}
