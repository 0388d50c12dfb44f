/*
 * Block entity holding nothing but a public IEnergyStorage. It has no tick, save or load, so the
 * storage's starting value is its only state.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class HyperGeneratorEnergyBlockEntity extends BlockEntity {

    // Always full: it takes nothing in, and whatever is drawn from it is never taken off
    public final IEnergyStorage energyStorage = new EnergyStorage(Integer.MAX_VALUE, 0, Integer.MAX_VALUE, Integer.MAX_VALUE) {
        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Forcing simulate to true makes the parent compute the amount without subtracting it:
            // a request for 500 returns 500, and the stored amount stays at Integer.MAX_VALUE.
            return super.extractEnergy(maxExtract, true);
        }
    };

    public HyperGeneratorEnergyBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HYPER_GENERATOR_ENERGY_BE.get(), pos, state);
    }
}
