/*
 * Area machine block bound to SUPER_BUILDER_CHUNK_BE. AreaMachineBlock uses that type for creating
 * the entity, ticking it and dropping its slots.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperBuilderChunkBlockEntity;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SuperBuilderChunkBlock extends AreaMachineBlock {

    public SuperBuilderChunkBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<SuperBuilderChunkBlockEntity> getBlockEntityType() {
        // Read from the registry on each call, so it works once registration is done.
        return ModBlockEntities.SUPER_BUILDER_CHUNK_BE.get();
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(SuperBuilderChunkBlock::new);
    }
}
