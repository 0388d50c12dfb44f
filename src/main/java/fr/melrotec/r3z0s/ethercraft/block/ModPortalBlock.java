/*
 * Moves an entity between the overworld and one of the mod's dimensions. The constructor turns a
 * dimension path into a key in the "ethercraft" namespace. On the server, entityInside checks that
 * the entity may travel and is not on cooldown, picks the other side, and sets the entity on the
 * surface of the same column there.
 */
package fr.melrotec.r3z0s.ethercraft.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

// Portal to one of the mod's dimensions, and from there back to the overworld
public class ModPortalBlock extends Block {
    /**
     * Key of the linked dimension. Comparing it with the current level's key decides which way the
     * portal leads.
     */
    private final ResourceKey<Level> dimension;

    public ModPortalBlock(String dimension) {
        // No collision, so entities can stand inside the block and trigger entityInside. Strength
        // -1 makes it unbreakable by hand. It gives light level 11 in every state.
        super(BlockBehaviour.Properties.of().noCollission().strength(-1.0f).lightLevel(state -> 11));
        this.dimension = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("ethercraft", dimension));
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Teleporting is done on the server only. With false, an entity that is riding something
        // is turned away.
        if (!(level instanceof ServerLevel serverLevel) || !entity.canUsePortal(false)) {
            return;
        }
        if (entity.isOnPortalCooldown()) {
            // As with the game's portals, the cooldown lasts while the entity stays inside
            entity.setPortalCooldown();
            return;
        }
        // Inside the linked dimension the portal leads to the overworld, and anywhere else it
        // leads to the linked dimension. getLevel returns null when that level is not loaded, and
        // then nothing happens.
        ServerLevel target = serverLevel.getServer().getLevel(level.dimension() == dimension ? Level.OVERWORLD : dimension);
        if (target != null) {
            // Same column, on the surface of the other dimension
            BlockPos arrival = target.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, entity.blockPosition());
            // The cooldown is set before the move so the entity is not sent straight back if it
            // arrives inside another portal.
            entity.setPortalCooldown();
            // Velocity and facing carry over, and DO_NOTHING adds no step after arrival.
            entity.changeDimension(new DimensionTransition(target, Vec3.atBottomCenterOf(arrival),
                    entity.getDeltaMovement(), entity.getYRot(), entity.getXRot(), DimensionTransition.DO_NOTHING));
        }
    }
}
