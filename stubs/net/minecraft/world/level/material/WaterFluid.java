// Stand-in for Minecraft's WaterFluid: only what EtherCraft calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * Carries none of water's own tick delay, drop-off or source-conversion behavior from Minecraft's
 * WaterFluid.
 */
public abstract class WaterFluid extends FlowingFluid {
    /**
     * Builds its own FluidType, whereas NeoForge's WaterFluid returns the shared
     * NeoForgeMod.WATER_TYPE.
     */
    private static final FluidType TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water"));

    @Override
    public Fluid getFlowing() { return Fluids.FLOWING_WATER; }

    @Override
    public Fluid getSource() { return Fluids.WATER; }

    @Override
    protected BlockState legacyBlock() { return Blocks.WATER.defaultBlockState(); }

    @Override
    public FluidType getFluidType() { return TYPE; }

    public static class Source extends WaterFluid {
        @Override
        public boolean isSource(FluidState state) { return true; }
    }

    public static class Flowing extends WaterFluid {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) { return false; }
    }
}
