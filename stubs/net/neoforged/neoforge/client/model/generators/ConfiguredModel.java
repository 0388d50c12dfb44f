// Stand-in for NeoForge's ConfiguredModel: only what EtherCraft calls.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

public final class ConfiguredModel {
    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;
    public final int weight;

    /**
     * NeoForge rejects rotations other than 0, 90, 180 or 270 and weights below one; this stub
     * checks neither.
     */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
        this.model = model;
        this.rotationX = rotationX;
        this.rotationY = rotationY;
        this.uvLock = uvLock;
        this.weight = weight;
    }

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock) { this(model, rotationX, rotationY, uvLock, 1); }

    public ConfiguredModel(ModelFile model) { this(model, 0, 0, false); }

    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("model", model.getLocation().toString());
        if (rotationX != 0) json.addProperty("x", rotationX);
        if (rotationY != 0) json.addProperty("y", rotationY);
        if (uvLock) json.addProperty("uvlock", true);
        if (weight != 1) json.addProperty("weight", weight);
        return json;
    }
}
