/*
 * Feeds Hector's client model layers, attribute set and spawn placement into the loading events,
 * each keyed by the types declared in ModEntities and ModModelLayers.
 */
package fr.melrotec.r3z0s.ethercraft.event;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.entity.client.HectorModel;
import fr.melrotec.r3z0s.ethercraft.entity.client.ModModelLayers;
import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

/**
 * Subscribed to the mod bus, so these handlers receive loading-phase registration events.
 */
@EventBusSubscriber(modid = "ethercraft", bus = EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {


    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayers.HECTOR, HectorModel::createBodyLayer);
        // Both keys resolve to the same body definition.
        event.registerLayerDefinition(ModModelLayers.HECTOR_ARMOR, HectorModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // A living entity type must have attributes supplied here before any instance is created.
        event.put(ModEntities.HECTOR.get(), HectorEntity.createAttributes().build());
    }

    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        // Spawns on the ground surface found from a heightmap that ignores leaves, using the
        // vanilla animal check; REPLACE overrides any earlier placement for this type.
        event.register(ModEntities.HECTOR.get(), SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
