// Stand-in for Minecraft's EmptyFluid: only what EtherCraft calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public class EmptyFluid extends Fluid {
    /**
     * Builds its own FluidType, whereas NeoForge's EmptyFluid returns the shared
     * NeoForgeMod.EMPTY_TYPE.
     */
    private static final FluidType TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air"));

    @Override
    protected boolean isEmpty() { return true; }

    @Override
    public boolean isSource(FluidState state) { return false; }

    @Override
    public int getAmount(FluidState state) { return 0; }

    @Override
    public float getOwnHeight(FluidState state) { return 0.0F; }

    @Override
    protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }

    @Override
    public FluidType getFluidType() { return TYPE; }
}
