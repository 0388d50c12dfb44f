/*
 * Registers the mod's menu types under the "ethercraft" namespace through a deferred register, so
 * each MenuType is only built when the game fills its menu registry. Each public holder pairs a
 * registry name with a factory that rebuilds the menu on the client from a window id, the player's
 * inventory and the extra data buffer the server sent when opening it. registerMenuType wraps each
 * factory with the NeoForge menu extension so that buffer reaches it. register has to be given the
 * mod event bus before any holder here can resolve to a value.
 */
package fr.melrotec.r3z0s.ethercraft.screen;

import fr.melrotec.r3z0s.ethercraft.screen.custom.ExchangeRateMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.FluidCableMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.HectorMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemCableMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemRouteManagerMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ModDuplicatorMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SimpleFurnaceXPMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperBuilderChunkMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorUltimateMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX16Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX1Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX24Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX32Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX40Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX48Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX56Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX64Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX8Menu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperPumpFluidMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperQuarryChunkMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperTankFluidMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.network.IContainerFactory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    /**
     * Static fields initialise in declaration order, so this register must stay above every holder
     * that calls registerMenuType; moved below them it would still be null when they run.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "ethercraft");

    /**
     * Uses a static factory rather than a constructor; it has to accept the window id, inventory
     * and buffer in the order IContainerFactory passes them.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<HectorMenu>> HECTOR_MENU =
            registerMenuType("hector_menu", HectorMenu::create);
    public static final DeferredHolder<MenuType<?>, MenuType<ExchangeRateMenu>> EXCHANGE_RATE_MENU =
            registerMenuType("exchange_rate_menu", ExchangeRateMenu::new);
    /**
     * Written as an anonymous class instead of a lambda; the three-argument create is the one used
     * when the buffer arrives, handing all three values straight to the menu constructor.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SimpleFurnaceXPMenu>> SIMPLE_FURNACE_XP_MENU =
            registerMenuType("simple_furnace_xp_menu", new IContainerFactory<SimpleFurnaceXPMenu>() {
                @Override
                public SimpleFurnaceXPMenu create(int id, Inventory inventory, RegistryFriendlyByteBuf registryFriendlyByteBuf) {
                    return new SimpleFurnaceXPMenu(id, inventory, registryFriendlyByteBuf);
                }

                @Override
                public SimpleFurnaceXPMenu create(int id, Inventory inv) {
                    return null;
                }
            });
    /**
     * This lambda does the same as a constructor reference would; SuperQuarryChunkMenu receives
     * the whole buffer and reads its own data from it.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SuperQuarryChunkMenu>> SUPER_QUARRY_CHUNK_MENU =
            registerMenuType("super_quarry_chunk_menu",
                    (id, inv, buf) -> new SuperQuarryChunkMenu(id, inv, buf));

    public static final DeferredHolder<MenuType<?>, MenuType<SuperBuilderChunkMenu>> SUPER_BUILDER_CHUNK_MENU =
            registerMenuType("super_builder_chunk_menu", SuperBuilderChunkMenu::new);
    public static final DeferredHolder<MenuType<?>, MenuType<SuperPumpFluidMenu>> SUPER_PUMP_FLUID_MENU = registerMenuType(
            "super_pump_fluid_menu",
            (id, inv, buf) -> new SuperPumpFluidMenu(id, inv, buf));
    public static final DeferredHolder<MenuType<?>, MenuType<SuperTankFluidMenu>> SUPER_TANK_FLUID_MENU =
            registerMenuType("super_tank_fluid_menu", SuperTankFluidMenu::new);

    /**
     * The string is the registry path, so it becomes part of the menu's id; unlike most entries
     * here it carries no "_menu" suffix, and renaming it changes that id.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<FluidCableMenu>> FLUID_CABLE_MENU =
            registerMenuType("fluid_cable", FluidCableMenu::new);

    /**
     * The route manager and item cable menus get the raw buffer too, so whatever the server writes
     * when opening them must match what their constructors read.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ItemRouteManagerMenu>> ITEM_ROUTE_MANAGER_MENU =
            registerMenuType("item_route_manager_menu", ItemRouteManagerMenu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<ItemCableMenu>> ITEM_CABLE_MENU =
            registerMenuType("item_cable_menu", ItemCableMenu::new);

    /**
     * Each duplicator tier below has its own menu type and registry name, so screens are bound per
     * tier even though the registrations share one pattern.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX1Menu>> SUPER_DUPLICATOR_X1_MENU =
            registerMenuType("super_duplicator_x1_menu", SuperDuplicatorX1Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX8Menu>> SUPER_DUPLICATOR_X8_MENU =
            registerMenuType("super_duplicator_x8_menu", SuperDuplicatorX8Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX16Menu>> SUPER_DUPLICATOR_X16_MENU =
            registerMenuType("super_duplicator_x16_menu", SuperDuplicatorX16Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX24Menu>> SUPER_DUPLICATOR_X24_MENU =
            registerMenuType("super_duplicator_x24_menu", SuperDuplicatorX24Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX32Menu>> SUPER_DUPLICATOR_X32_MENU =
            registerMenuType("super_duplicator_x32_menu", SuperDuplicatorX32Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX40Menu>> SUPER_DUPLICATOR_X40_MENU =
            registerMenuType("super_duplicator_x40_menu", SuperDuplicatorX40Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX48Menu>> SUPER_DUPLICATOR_X48_MENU =
            registerMenuType("super_duplicator_x48_menu", SuperDuplicatorX48Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX56Menu>> SUPER_DUPLICATOR_X56_MENU =
            registerMenuType("super_duplicator_x56_menu", SuperDuplicatorX56Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorX64Menu>> SUPER_DUPLICATOR_X64_MENU =
            registerMenuType("super_duplicator_x64_menu", SuperDuplicatorX64Menu::new);

    public static final DeferredHolder<MenuType<?>, MenuType<SuperDuplicatorUltimateMenu>> SUPER_DUPLICATOR_ULTIMATE_MENU =
            registerMenuType("super_duplicator_ultimate_menu", SuperDuplicatorUltimateMenu::new);

    /**
     * Registered under its own name, apart from the super duplicator tiers above.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ModDuplicatorMenu>> MOD_DUPLICATOR_MENU =
            registerMenuType("mod_duplicator_menu", ModDuplicatorMenu::new);

    /**
     * Unlike the other factories, this one reads a single BlockPos from the buffer before building
     * the menu, so whatever opens this menu must write that position as the first value of the
     * extra data.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<SuperStorageUltimateMenu>> SUPER_STORAGE_ULTIMATE_MENU =
            registerMenuType("super_storage_ultimate_menu", (id, inv, buf) ->
                    new SuperStorageUltimateMenu(id, inv, buf.readBlockPos()));

    /**
     * Passes a supplier rather than a built MenuType, so IMenuTypeExtension.create runs only when
     * the register fires; the returned holder has no value until then.
     */
    private static <T extends AbstractContainerMenu> DeferredHolder<MenuType<?>, MenuType<T>> registerMenuType(String name,
                                                                                                              IContainerFactory<T> factory) {
        return MENUS.register(name, () -> IMenuTypeExtension.create(factory));
    }

    /**
     * Attaches MENUS to the given bus so its entries are added during registration; without this
     * call none of the holders above are ever filled.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
