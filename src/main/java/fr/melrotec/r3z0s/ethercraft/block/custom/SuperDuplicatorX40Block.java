/*
 * Binds the generic duplicator base to SuperDuplicatorX40BlockEntity through its registered type,
 * a ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX40BlockEntity;

public class SuperDuplicatorX40Block extends SuperDuplicatorBlock<SuperDuplicatorX40BlockEntity> {
    public SuperDuplicatorX40Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X40_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX40BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX40Block> codec() {
        return simpleCodec(SuperDuplicatorX40Block::new);
    }
}
