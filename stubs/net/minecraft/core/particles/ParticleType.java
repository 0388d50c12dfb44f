// Stand-in for Minecraft's ParticleType: only what EtherCraft calls.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /**
     * overrideLimiter is dropped; vanilla keeps it.
     */
    protected ParticleType(boolean overrideLimiter) {
    }
}
