// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: only what EtherCraft calls.
package net.neoforged.neoforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public record Placement(@Nullable SpawnPlacementType placementType, @Nullable Heightmap.Types heightmap,
                            SpawnPlacements.SpawnPredicate<?> predicate, Operation operation) {}

    private final Map<EntityType<?>, Placement> placements;

    public RegisterSpawnPlacementsEvent(Map<EntityType<?>, Placement> placements) {
        this.placements = placements;
    }

    public <T extends Entity> void register(EntityType<T> entityType, @Nullable SpawnPlacementType placementType,
                                            @Nullable Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        // A later call for the same entity type overwrites the stored placement; NeoForge instead
        // merges predicates by the given operation.
        placements.put(entityType, new Placement(placementType, heightmap, predicate, operation));
    }

    public enum Operation {
        REPLACE,
        OR,
        AND
    }
}
