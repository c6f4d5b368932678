/*
 * Holds the persistent map from player UUID to post-box position, saved through CODEC under the
 * "post_boxes" id. An entry of BlockPos.ZERO means the player has no box. Each mutator calls
 * setDirty so the change is written at the next save. The static INSTANCE is the shared handle
 * that the login handler and the postal commands read.
 */
package org.norsavan.diamondbanking.modules.postal.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class PostBoxes extends SavedData {

    /**
     * Map keys are written as UUID strings and the positions with BlockPos.CODEC, under the single
     * field "POST_BOXES".
     */
    public static final Codec<PostBoxes> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                            Codec.unboundedMap(UUIDUtil.STRING_CODEC, BlockPos.CODEC).fieldOf("POST_BOXES").forGetter(PostBoxes::POST_BOXES))
                    .apply(instance, PostBoxes::new));

    /**
     * The no-argument constructor creates fresh data and CODEC loads saved data.
     */
    public static final SavedDataType<PostBoxes> TYPE = new SavedDataType<>(
            Identifier.fromNamespaceAndPath("diamondbanking", "post_boxes"),
            PostBoxes::new,
            CODEC
    );

    public static PostBoxes INSTANCE;
    public HashMap<UUID, BlockPos> POST_BOXES;

    /**
     * Only this constructor assigns INSTANCE; after loading through the map constructor,
     * GameEvents sets INSTANCE itself.
     */
    public PostBoxes(){
        POST_BOXES = new HashMap<>();
        INSTANCE = this;
    }

    public PostBoxes(Map<UUID, BlockPos> postBoxes){
        // The decoded map is copied into a HashMap, so later puts do not depend on the kind of map
        // the codec produced.
        POST_BOXES = new HashMap<>(postBoxes);
    }

    /**
     * This accessor is the getter that CODEC uses for the field.
     */
    public HashMap<UUID, BlockPos> POST_BOXES(){
        return POST_BOXES;
    }

    /**
     * An existing entry is overwritten, including a box the player already set.
     */
    public void AddPlayerNoBox(UUID player){
        this.POST_BOXES.put(player, BlockPos.ZERO);
        this.setDirty();
    }

    public void AddPlayerBox(UUID player, BlockPos Box){
        this.POST_BOXES.put(player, Box);
        this.setDirty();
    }

}
