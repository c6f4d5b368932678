/*
 * Declares two entity data attachments in a deferred register under the "diamondbanking"
 * namespace: an integer balance for each player and a sign shop record.
 */
package org.norsavan.diamondbanking.data;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class DBDataAttachments
{
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "diamondbanking");
    /**
     * Starts at 0, is saved as a "balance" field and is copied over to the respawned player on
     * death.
     */
    public static final Supplier<AttachmentType<Integer>> PLAYER_ACCOUNT = ATTACHMENTS.register("player_account", () -> AttachmentType.builder(() -> 0).serialize(Codec.INT.fieldOf("balance")).copyOnDeath().build());
    /**
     * Saved under a "data" field and sent to clients through the stream codec.
     */
    public static final Supplier<AttachmentType<SignShopData>> SIGN_SHOP = ATTACHMENTS.register("sign_shop", () -> AttachmentType.builder(SignShopData::new).serialize(SignShopData.CODEC.fieldOf("data")).sync(SignShopData.STREAM_CODEC).build());

}
