/*
 * Binds the generic duplicator base to SuperDuplicatorX64BlockEntity through its registered type,
 * a ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX64BlockEntity;

public class SuperDuplicatorX64Block extends SuperDuplicatorBlock<SuperDuplicatorX64BlockEntity> {
    public SuperDuplicatorX64Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X64_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX64BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX64Block> codec() {
        return simpleCodec(SuperDuplicatorX64Block::new);
    }
}
