/*
 * Binds the generic duplicator base to SuperDuplicatorX32BlockEntity through its registered type,
 * a ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX32BlockEntity;

public class SuperDuplicatorX32Block extends SuperDuplicatorBlock<SuperDuplicatorX32BlockEntity> {
    public SuperDuplicatorX32Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X32_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX32BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX32Block> codec() {
        return simpleCodec(SuperDuplicatorX32Block::new);
    }
}
