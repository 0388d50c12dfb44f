/*
 * Binds the generic duplicator base to SuperDuplicatorX48BlockEntity through its registered type,
 * a ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX48BlockEntity;

public class SuperDuplicatorX48Block extends SuperDuplicatorBlock<SuperDuplicatorX48BlockEntity> {
    public SuperDuplicatorX48Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X48_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX48BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX48Block> codec() {
        return simpleCodec(SuperDuplicatorX48Block::new);
    }
}
