/*
 * X16 duplicator tier. The base class gets its entity type, a server ticker, and a drop action
 * from here.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX16BlockEntity;

public class SuperDuplicatorX16Block extends SuperDuplicatorBlock<SuperDuplicatorX16BlockEntity> {
    public SuperDuplicatorX16Block(Properties properties) {
        // The ticker calls the entity's tickServer, and drops is called when the block is removed.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X16_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX16BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX16Block> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(SuperDuplicatorX16Block::new);
    }
}
