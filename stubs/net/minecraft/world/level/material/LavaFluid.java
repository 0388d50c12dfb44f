// Stand-in for Minecraft's LavaFluid: only what EtherCraft calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * Carries none of lava's own tick delay, drop-off or fire-spreading behavior from Minecraft's
 * LavaFluid.
 */
public abstract class LavaFluid extends FlowingFluid {
    /**
     * Builds its own FluidType, whereas NeoForge's LavaFluid returns the shared
     * NeoForgeMod.LAVA_TYPE.
     */
    private static final FluidType TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava"));

    @Override
    public Fluid getFlowing() { return Fluids.FLOWING_LAVA; }

    @Override
    public Fluid getSource() { return Fluids.LAVA; }

    @Override
    protected BlockState legacyBlock() { return Blocks.LAVA.defaultBlockState(); }

    @Override
    public FluidType getFluidType() { return TYPE; }

    public static class Source extends LavaFluid {
        @Override
        public boolean isSource(FluidState state) { return true; }
    }

    public static class Flowing extends LavaFluid {
        @Override
        protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.createFluidStateDefinition(builder);
            builder.add(LEVEL);
        }

        @Override
        public boolean isSource(FluidState state) { return false; }
    }
}
