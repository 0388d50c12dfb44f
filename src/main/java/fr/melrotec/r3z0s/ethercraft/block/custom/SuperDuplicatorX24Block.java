/*
 * Binds the generic duplicator base to SuperDuplicatorX24BlockEntity through its registered type,
 * a ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX24BlockEntity;

public class SuperDuplicatorX24Block extends SuperDuplicatorBlock<SuperDuplicatorX24BlockEntity> {
    public SuperDuplicatorX24Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X24_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX24BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX24Block> codec() {
        return simpleCodec(SuperDuplicatorX24Block::new);
    }
}
