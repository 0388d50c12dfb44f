// Stand-in for Minecraft's RenderType: only what EtherCraft calls. A name and a texture, drawing nothing.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    @Nullable private final ResourceLocation texture;

    protected RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /**
     * Each call builds a new object here; Minecraft caches one per texture, so == comparisons
     * differ.
     */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }

    @Nullable public ResourceLocation texture() { return texture; }

    @Override
    public String toString() { return name + (texture == null ? "" : "[" + texture + "]"); }
}
