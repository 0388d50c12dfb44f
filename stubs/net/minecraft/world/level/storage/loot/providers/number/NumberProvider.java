// Stand-in for Minecraft's NumberProvider: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    JsonElement toJson();
}
