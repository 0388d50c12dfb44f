// Stand-in for Minecraft's EntityModelSet: only what EtherCraft calls. Holds the layer definitions registered by mods.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> roots = new HashMap<>();

    /**
     * Minecraft fills layers on resource reload, with no such method; here duplicate registration
     * throws.
     */
    public void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        if (roots.putIfAbsent(location, definition) != null) throw new IllegalStateException("Duplicate registration for " + location);
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        Supplier<LayerDefinition> definition = roots.get(location);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + location);
        return definition.get().bakeRoot();
    }
}
