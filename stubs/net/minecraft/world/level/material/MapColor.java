// Stand-in for Minecraft's MapColor: only what EtherCraft calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor COLOR_LIGHT_BLUE = new MapColor(17, 0x6699D8);

    public final int id;
    public final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
