// Stand-in for Minecraft's DimensionTransition: only what EtherCraft calls.
package net.minecraft.world.level.portal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot,
                                  boolean missingRespawnBlock, DimensionTransition.PostDimensionTransition postDimensionTransition) {
    /**
     * Minecraft's record also offers the PLAY_PORTAL_SOUND and PLACE_PORTAL_TICKET callbacks,
     * which this stub omits.
     */
    public static final DimensionTransition.PostDimensionTransition DO_NOTHING = entity -> {};

    public DimensionTransition(ServerLevel newLevel, Vec3 pos, Vec3 speed, float yRot, float xRot,
                               DimensionTransition.PostDimensionTransition postDimensionTransition) {
        this(newLevel, pos, speed, yRot, xRot, false, postDimensionTransition);
    }

    @FunctionalInterface
    public interface PostDimensionTransition {
        void onTransition(Entity entity);
    }
}
