// Stand-in for Minecraft's Fluid: only what EtherCraft calls.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> stateDefinition;
    private FluidState defaultFluidState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        this.stateDefinition = builder.create(Fluid::defaultFluidState, FluidState::new);
        registerDefaultState(stateDefinition.any());
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public StateDefinition<Fluid, FluidState> getStateDefinition() { return stateDefinition; }

    protected final void registerDefaultState(FluidState state) { this.defaultFluidState = state; }

    public final FluidState defaultFluidState() { return defaultFluidState; }

    protected boolean isEmpty() { return false; }

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    public abstract float getOwnHeight(FluidState state);

    /**
     * Level and position are ignored and the own height is returned; in Minecraft this method is
     * abstract, and flowing fluids give full height when the same fluid lies above.
     */
    public float getHeight(FluidState state, BlockGetter level, BlockPos pos) { return getOwnHeight(state); }

    protected abstract BlockState createLegacyBlock(FluidState state);

    public boolean isSame(Fluid fluid) { return fluid == this; }

    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(this).is(tag); }

    // NeoForge's IFluidExtension
    public abstract FluidType getFluidType();

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.FLUID.getKey(this);
        return "Fluid{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
