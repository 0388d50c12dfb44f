/*
 * Client-only registration for the visual side of the mod. The Hector entity gets its renderer,
 * and each menu type gets the screen constructor the client uses when the server opens that menu.
 * Both handlers run on the mod bus during client start-up. Each .get() needs its ModEntities or
 * ModMenuTypes entry to be registered by then.
 */
package fr.melrotec.r3z0s.ethercraft.event;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.entity.client.HectorRenderer;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ExchangeRateScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.FluidCableScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.HectorScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemCableScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemRouteManagerScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ModDuplicatorScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SimpleFurnaceXPScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperBuilderChunkScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorUltimateScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX16Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX1Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX24Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX32Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX40Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX48Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX56Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX64Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX8Screen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperPumpFluidScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperQuarryChunkScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperTankFluidScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * value = Dist.CLIENT keeps this class from loading on a dedicated server, where the screen and
 * renderer classes are not available.
 */
@EventBusSubscriber(modid = "ethercraft", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // HectorRenderer::new is called with a renderer context each time the entity renderers are
        // built, not just once here.
        event.registerEntityRenderer(ModEntities.HECTOR.get(), HectorRenderer::new);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The factory is called with the menu instance the server opened, the player inventory and
        // the title. A menu type left out of this list shows no screen on the client.
        event.register(ModMenuTypes.HECTOR_MENU.get(), HectorScreen::new);
        event.register(ModMenuTypes.EXCHANGE_RATE_MENU.get(), ExchangeRateScreen::new);
        event.register(ModMenuTypes.SIMPLE_FURNACE_XP_MENU.get(), SimpleFurnaceXPScreen::new);
        event.register(ModMenuTypes.SUPER_QUARRY_CHUNK_MENU.get(), SuperQuarryChunkScreen::new);
        event.register(ModMenuTypes.SUPER_BUILDER_CHUNK_MENU.get(), SuperBuilderChunkScreen::new);
        event.register(ModMenuTypes.SUPER_PUMP_FLUID_MENU.get(), SuperPumpFluidScreen::new);
        event.register(ModMenuTypes.SUPER_TANK_FLUID_MENU.get(), SuperTankFluidScreen::new);
        event.register(ModMenuTypes.FLUID_CABLE_MENU.get(), FluidCableScreen::new);
        event.register(ModMenuTypes.ITEM_ROUTE_MANAGER_MENU.get(), ItemRouteManagerScreen::new);
        event.register(ModMenuTypes.ITEM_CABLE_MENU.get(), ItemCableScreen::new);
        // There is one screen per duplicator tier (X1, then X8 through X64 in steps of eight),
        // each bound to its own menu type.
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X1_MENU.get(), SuperDuplicatorX1Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X8_MENU.get(), SuperDuplicatorX8Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X16_MENU.get(), SuperDuplicatorX16Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X24_MENU.get(), SuperDuplicatorX24Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X32_MENU.get(), SuperDuplicatorX32Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X40_MENU.get(), SuperDuplicatorX40Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X48_MENU.get(), SuperDuplicatorX48Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X56_MENU.get(), SuperDuplicatorX56Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_X64_MENU.get(), SuperDuplicatorX64Screen::new);
        event.register(ModMenuTypes.SUPER_DUPLICATOR_ULTIMATE_MENU.get(), SuperDuplicatorUltimateScreen::new);
        event.register(ModMenuTypes.MOD_DUPLICATOR_MENU.get(), ModDuplicatorScreen::new);
        // Twenty-two menu types are bound here. A menu type added to ModMenuTypes without a
        // matching line stays without a screen.
        event.register(ModMenuTypes.SUPER_STORAGE_ULTIMATE_MENU.get(), SuperStorageUltimateScreen::new);
    }
}
