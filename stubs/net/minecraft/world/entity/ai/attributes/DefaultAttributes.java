// Stand-in for Minecraft's DefaultAttributes: only what EtherCraft calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    // What the mods gave through EntityAttributeCreationEvent (NeoForge keeps this map; the loader hands it to the event).
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_SUPPLIERS = new HashMap<>();

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        if (type == EntityType.PLAYER) return Player.createAttributes().build();
        AttributeSupplier supplier = FORGE_SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return type == EntityType.PLAYER || FORGE_SUPPLIERS.containsKey(type);
    }
}
