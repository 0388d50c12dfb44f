// Stand-in for Minecraft's CubeListBuilder: only what EtherCraft calls. Keeps the boxes it is handed.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    public record Box(String comment, int texU, int texV, boolean mirror, float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {}

    private final List<Box> boxes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder create() { return new CubeListBuilder(); }

    public CubeListBuilder texOffs(int xTexOffs, int yTexOffs) { this.xTexOffs = xTexOffs; this.yTexOffs = yTexOffs; return this; }
    public CubeListBuilder mirror() { return mirror(true); }
    public CubeListBuilder mirror(boolean mirror) { this.mirror = mirror; return this; }

    public CubeListBuilder addBox(String comment, float x, float y, float z, int width, int height, int depth, CubeDeformation grow, int texU, int texV) {
        texOffs(texU, texV);
        boxes.add(new Box(comment, texU, texV, mirror, x, y, z, width, height, depth, grow));
        return this;
    }

    public CubeListBuilder addBox(String comment, float x, float y, float z, int width, int height, int depth, int texU, int texV) {
        return addBox(comment, x, y, z, width, height, depth, CubeDeformation.NONE, texU, texV);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        boxes.add(new Box(null, xTexOffs, yTexOffs, mirror, x, y, z, width, height, depth, grow));
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, boolean mirror) {
        boxes.add(new Box(null, xTexOffs, yTexOffs, mirror, x, y, z, width, height, depth, CubeDeformation.NONE));
        return this;
    }

    public List<Box> getCubes() { return List.copyOf(boxes); }
}
