/*
 * Registers the hector entity type under the ethercraft namespace through a deferred register,
 * which register must attach to the mod event bus during setup.
 */
package fr.melrotec.r3z0s.ethercraft.entity;

import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "ethercraft");


    /**
     * The builder lambda runs only when the registry fires; the hitbox is 1.75 blocks wide and 1.5
     * tall.
     */
    public static final Supplier<EntityType<HectorEntity>> HECTOR =
            ENTITY_TYPES.register("hector",
                    () -> EntityType.Builder.of(HectorEntity::new, MobCategory.CREATURE)
                            .sized(1.75f, 1.5f)
                            .build("hector"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
