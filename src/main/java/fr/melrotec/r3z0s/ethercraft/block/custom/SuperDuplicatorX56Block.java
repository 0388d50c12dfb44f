/*
 * Binds the generic duplicator base to SuperDuplicatorX56BlockEntity through its registered type,
 * a ticker and a drop routine.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX56BlockEntity;

public class SuperDuplicatorX56Block extends SuperDuplicatorBlock<SuperDuplicatorX56BlockEntity> {
    public SuperDuplicatorX56Block(Properties properties) {
        // The ticker just forwards to tickServer; drops is passed unbound and run on the entity
        // the base supplies.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_X56_BE,
                (level, pos, state, blockEntity) -> blockEntity.tickServer(level, pos, state),
                SuperDuplicatorX56BlockEntity::drops);
    }

    @Override
    protected MapCodec<SuperDuplicatorX56Block> codec() {
        return simpleCodec(SuperDuplicatorX56Block::new);
    }
}
