/*
 * Binds the generic duplicator base to SuperDuplicatorX8BlockEntity through its registered type, a
 * ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX8BlockEntity;

public class SuperDuplicatorX8Block extends SuperDuplicatorBlock<SuperDuplicatorX8BlockEntity> {
    public SuperDuplicatorX8Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X8_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX8BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX8Block> codec() {
        return simpleCodec(SuperDuplicatorX8Block::new);
    }
}
