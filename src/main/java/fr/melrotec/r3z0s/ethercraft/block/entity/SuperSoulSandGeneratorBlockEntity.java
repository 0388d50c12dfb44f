/*
 * A SuperGeneratorBlockEntity of the SUPER_SOUL_SAND_GENERATOR_BE type that gives vanilla soul
 * sand to its parent as the item argument.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class SuperSoulSandGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperSoulSandGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_SOUL_SAND_GENERATOR_BE.get(), pos, state, Items.SOUL_SAND);
    }
}
