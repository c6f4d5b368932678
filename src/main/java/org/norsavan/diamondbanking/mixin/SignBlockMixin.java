/*
 * Hooks right-clicks on signs made without an item. On the server, a sign whose block entity
 * carries the SIGN_SHOP attachment runs a shop purchase, and the vanilla handler is cancelled with
 * CONSUME. Signs without the attachment, and every client-side call, fall through to the normal
 * behaviour.
 */
package org.norsavan.diamondbanking.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.norsavan.diamondbanking.data.DBDataAttachments;
import org.norsavan.diamondbanking.data.SignShopData;
import org.norsavan.diamondbanking.utility.ShopUtility;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SignBlock.class)
public class SignBlockMixin {
    /**
     * Injecting at HEAD with cancellable set lets setReturnValue end the method before any vanilla
     * code runs.
     */
    @Inject(method = "useWithoutItem", at = @At("HEAD"), remap = false, cancellable = true, order = 1)
    public void useWithoutItem(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, BlockHitResult pHitResult, CallbackInfoReturnable<InteractionResult> cir) {
        // The purchase runs only on the logical server, which is also what makes the ServerLevel
        // and ServerPlayer casts below hold.
        if(!pLevel.isClientSide()){
            SignBlockEntity entity = (SignBlockEntity) pLevel.getBlockEntity(pPos);
            if(entity != null) {
                if (entity.hasData(DBDataAttachments.SIGN_SHOP)) {
                    SignShopData data = entity.getData(DBDataAttachments.SIGN_SHOP);
                    ShopUtility.handleShopPurchase((ServerLevel) pLevel, (ServerPlayer) pPlayer, data);
                    // Setting the return value cancels the rest of the original useWithoutItem and
                    // reports the interaction as handled.
                    cir.setReturnValue(InteractionResult.CONSUME);
                }
            }
        }
    }
}
