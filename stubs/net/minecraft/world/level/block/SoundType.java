// Stand-in for Minecraft's SoundType: only what EtherCraft calls.
package net.minecraft.world.level.block;

/**
 * Only volume and pitch; Minecraft's also holds break, step, place, hit and fall sounds.
 */
public class SoundType {
    public static final SoundType EMPTY = new SoundType(1.0F, 1.0F);
    public static final SoundType STONE = new SoundType(1.0F, 1.0F);
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F);
    public static final SoundType GRAVEL = new SoundType(1.0F, 1.0F);
    public static final SoundType GRASS = new SoundType(1.0F, 1.0F);
    public static final SoundType METAL = new SoundType(1.0F, 1.5F);
    public static final SoundType SAND = new SoundType(1.0F, 1.0F);
    public static final SoundType SWEET_BERRY_BUSH = new SoundType(1.0F, 1.0F);
    public static final SoundType NETHER_GOLD_ORE = new SoundType(1.0F, 1.0F);
    public static final SoundType ROOTED_DIRT = new SoundType(1.0F, 1.0F);
    public static final SoundType DEEPSLATE = new SoundType(1.0F, 1.0F);

    private final float volume;
    private final float pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    public float getVolume() { return volume; }

    public float getPitch() { return pitch; }
}
