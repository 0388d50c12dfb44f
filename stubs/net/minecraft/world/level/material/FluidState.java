// Stand-in for Minecraft's FluidState: only what EtherCraft calls.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.fluids.FluidType;

/**
 * Unlike the game's FluidState, its constructor takes no properties codec, and it lacks tick,
 * getFlow and the other world-interaction methods.
 */
public final class FluidState extends StateHolder<Fluid, FluidState> {
    public static final int AMOUNT_MAX = 9;
    public static final int AMOUNT_FULL = 8;

    public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    public Fluid getType() { return owner; }

    public boolean isSource() { return owner.isSource(this); }

    public boolean isSourceOfType(Fluid fluid) { return owner == fluid && isSource(); }

    public boolean isEmpty() { return owner.isEmpty(); }

    public int getAmount() { return owner.getAmount(this); }

    public float getOwnHeight() { return owner.getOwnHeight(this); }

    public float getHeight(BlockGetter level, BlockPos pos) { return owner.getHeight(this, level, pos); }

    public BlockState createLegacyBlock() { return owner.createLegacyBlock(this); }

    public boolean is(Fluid fluid) { return owner == fluid; }

    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(owner).is(tag); }

    public FluidType getFluidType() { return owner.getFluidType(); }
}
