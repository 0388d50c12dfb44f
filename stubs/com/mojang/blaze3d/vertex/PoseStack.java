// Stand-in for Mojang's PoseStack: only what EtherCraft calls. Keeps the depth of pushes, transforms nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() { depth++; }

    public void popPose() {
        if (depth == 0) throw new IllegalStateException("Pose stack is empty");
        depth--;
    }

    public boolean clear() { return depth == 0; }
    public void translate(float x, float y, float z) {}
    public void translate(double x, double y, double z) {}
    public void scale(float x, float y, float z) {}
}
