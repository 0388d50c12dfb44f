/*
 * Entry point that NeoForge loads for the mod id "ethercraft". The constructor gets the mod's own
 * event bus and attaches each of the mod's registries to it, one call per registry. The registries
 * fill in their entries later, when the bus fires its registration events.
 */
package fr.melrotec.r3z0s.ethercraft;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.item.ModArmorMaterials;
import fr.melrotec.r3z0s.ethercraft.recipe.ModRecipes;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;
import fr.melrotec.r3z0s.ethercraft.registry.ModTabs;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;
import fr.melrotec.r3z0s.ethercraft.worldgen.ModWorldgenCodecs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("ethercraft")
public class EtherCraft {
    /**
     * Shared logger named after the mod id, reachable as EtherCraft.LOGGER from any class.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ethercraft");

    /**
     * The loader calls this once. Each line only hooks a registry onto the bus, so each must run
     * here, during construction, before the bus fires its registration events.
     */
    public EtherCraft(IEventBus modEventBus, ModContainer modContainer) {
        ModArmorMaterials.REGISTRY.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModItems.REGISTRY.register(modEventBus);
        ModTabs.REGISTRY.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModEntities.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModWorldgenCodecs.register(modEventBus);
    }
}
