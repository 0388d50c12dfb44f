/*
 * Ties AreaMachineBlock to the SUPER_QUARRY_CHUNK_BE entity type and gives it a codec rebuilt from
 * properties alone.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperQuarryChunkBlockEntity;

import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SuperQuarryChunkBlock extends AreaMachineBlock {

    public SuperQuarryChunkBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected BlockEntityType<SuperQuarryChunkBlockEntity> getBlockEntityType() {
        // The type is fetched from the registry holder on each call instead of being kept in a
        // field.
        return ModBlockEntities.SUPER_QUARRY_CHUNK_BE.get();
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(SuperQuarryChunkBlock::new);
    }
}
