/*
 * Generator block whose entity is a SuperDogecoinNetherOreGeneratorBlockEntity. It also overrides
 * tickGenerator, so each tick runs that entity's own tick method.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDogecoinNetherOreGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SuperDogecoinNetherOreGeneratorBlock extends SuperGeneratorBlock {

    public SuperDogecoinNetherOreGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(SuperDogecoinNetherOreGeneratorBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new generator entity for each placed block.
        return new SuperDogecoinNetherOreGeneratorBlockEntity(pos, state);
    }

    @Override
    protected void tickGenerator(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        // The entity arrives typed as a plain BlockEntity. An entity of any other type is skipped
        // without ticking.
        if (blockEntity instanceof SuperDogecoinNetherOreGeneratorBlockEntity generator) {
            generator.tick(level, pos, state);
        }
    }
}
