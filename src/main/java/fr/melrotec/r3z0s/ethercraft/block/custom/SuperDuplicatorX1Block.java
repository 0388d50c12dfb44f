/*
 * Binds the generic duplicator base to SuperDuplicatorX1BlockEntity through its registered type, a
 * ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX1BlockEntity;

public class SuperDuplicatorX1Block extends SuperDuplicatorBlock<SuperDuplicatorX1BlockEntity> {
    public SuperDuplicatorX1Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X1_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX1BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX1Block> codec() {
        return simpleCodec(SuperDuplicatorX1Block::new);
    }
}
