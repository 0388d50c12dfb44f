/*
 * Declares the block entity types that pair each block from ModBlocks with its own block entity
 * class, and queues all of them in a single NeoForge DeferredRegister for the "ethercraft"
 * namespace. Each static field holds a handle whose lambda builds a BlockEntityType from a
 * constructor reference and exactly one block. The lambdas do not run when the class loads; they
 * run when the registry event fires. That happens only after register has attached the register to
 * the mod event bus. Each lambda calls get() on a ModBlocks holder, so blocks must already be
 * registered at that point. Reading any field's get() before registration has run fails, because
 * the entry is not yet bound.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state and is never instantiated. The class's static initializer queues every
 * entry below, and it runs the first time any member, register included, is touched.
 */
public class ModBlockEntities {
    /**
     * The one register behind every field here. Its namespace "ethercraft" prefixes every id
     * below, so the entry named "pedestal_be" ends up as "ethercraft:pedestal_be". Registering the
     * same name twice on it throws, so every string passed below has to stay unique.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "ethercraft");

    /**
     * Builder.of takes a factory of shape (BlockPos, BlockState), so ExchangeRateBlockEntity needs
     * a constructor with exactly those parameters. The valid-block list is just
     * ModBlocks.EXCHANGE_RATE. build(null) attaches no data-fixer type to the built type. The
     * field is typed as Supplier, so callers read the built type lazily through get().
     */
    public static final Supplier<BlockEntityType<ExchangeRateBlockEntity>> EXCHANGE_RATE_BE =
            BLOCK_ENTITIES.register("exchange_rate_be", () ->
                    BlockEntityType.Builder.of(ExchangeRateBlockEntity::new, ModBlocks.EXCHANGE_RATE.get()).build(null));

    /**
     * The id string here has no _be suffix. Saved block entity data records this id, so changing
     * the string would leave entities already saved as "ethercraft:hyper_generator_energy" with no
     * registered type to load into.
     */
    public static final Supplier<BlockEntityType<HyperGeneratorEnergyBlockEntity>> HYPER_GENERATOR_ENERGY_BE =
            BLOCK_ENTITIES.register("hyper_generator_energy", () -> BlockEntityType.Builder
                    .of(HyperGeneratorEnergyBlockEntity::new, ModBlocks.HYPER_GENERATOR_ENERGY.get())
                    .build(null));

    /**
     * Also registered without the _be suffix. BlockEntityType treats only
     * ModBlocks.SIMPLE_FURNACE_XP as a valid owner, so a block state of any other block fails its
     * validity check.
     */
    public static final Supplier<BlockEntityType<SimpleFurnaceXPBlockEntity>> SIMPLE_FURNACE_XP_BE =
            BLOCK_ENTITIES.register("simple_furnace_xp", () -> BlockEntityType.Builder
                    .of(SimpleFurnaceXPBlockEntity::new, ModBlocks.SIMPLE_FURNACE_XP.get())
                    .build(null));

    /**
     * The lambda defers ModBlocks.SUPER_PUMP_FLUID.get() until registration time. Naming the block
     * here works only because blocks are registered before block entity types.
     */
    public static final Supplier<BlockEntityType<SuperPumpFluidBlockEntity>> SUPER_PUMP_FLUID_BE =
            BLOCK_ENTITIES.register("super_pump_fluid_be", () ->
                    BlockEntityType.Builder.of(SuperPumpFluidBlockEntity::new, ModBlocks.SUPER_PUMP_FLUID.get()).build(null));

    /**
     * Other code that looks this type up by id goes through the registry rather than this field,
     * so the string "super_tank_fluid_be" and any such lookups must change together.
     */
    public static final Supplier<BlockEntityType<SuperTankFluidBlockEntity>> SUPER_TANK_FLUID_BE =
            BLOCK_ENTITIES.register("super_tank_fluid_be", () ->
                    BlockEntityType.Builder.of(SuperTankFluidBlockEntity::new, ModBlocks.SUPER_TANK_FLUID.get()).build(null));

    /**
     * The set of valid blocks is fixed when build runs. Letting this type serve a second block
     * means adding it as another argument to Builder.of, not registering a second type.
     */
    public static final Supplier<BlockEntityType<SuperQuarryChunkBlockEntity>> SUPER_QUARRY_CHUNK_BE =
            BLOCK_ENTITIES.register("super_quarry_chunk_be", () ->
                    BlockEntityType.Builder.of(SuperQuarryChunkBlockEntity::new, ModBlocks.SUPER_QUARRY_CHUNK.get()).build(null));

    /**
     * Uses the short id "super_builder_chunk", while the quarry entry just above keeps its _be
     * suffix. The full id becomes "ethercraft:super_builder_chunk".
     */
    public static final Supplier<BlockEntityType<SuperBuilderChunkBlockEntity>> SUPER_BUILDER_CHUNK_BE =
            BLOCK_ENTITIES.register("super_builder_chunk", () ->
                    BlockEntityType.Builder.of(SuperBuilderChunkBlockEntity::new, ModBlocks.SUPER_BUILDER_CHUNK.get()).build(null));

    /**
     * The three cable entries use the bare form for their ids, so this one resolves to
     * "ethercraft:fluid_cable".
     */
    public static final Supplier<BlockEntityType<FluidCableBlockEntity>> FLUID_CABLE_BE =
            BLOCK_ENTITIES.register("fluid_cable", () ->
                    BlockEntityType.Builder.of(FluidCableBlockEntity::new, ModBlocks.FLUID_CABLE.get()).build(null));

    /**
     * Resolves to "ethercraft:item_cable". ItemCableBlockEntity must expose a (BlockPos,
     * BlockState) constructor for the method reference to compile against Builder.of.
     */
    public static final Supplier<BlockEntityType<ItemCableBlockEntity>> ITEM_CABLE_BE =
            BLOCK_ENTITIES.register("item_cable", () ->
                    BlockEntityType.Builder.of(ItemCableBlockEntity::new, ModBlocks.ITEM_CABLE.get()).build(null));

    /**
     * The last of the bare ids, "ethercraft:energy_cable". Renaming it later would orphan saved
     * data for this type.
     */
    public static final Supplier<BlockEntityType<EnergyCableBlockEntity>> ENERGY_CABLE_BE =
            BLOCK_ENTITIES.register("energy_cable", () ->
                    BlockEntityType.Builder.of(EnergyCableBlockEntity::new, ModBlocks.ENERGY_CABLE.get()).build(null));

    /**
     * Each duplicator entry from here down gets its own class and its own BlockEntityType rather
     * than sharing one. Each type is therefore saved, loaded and checked against exactly one
     * block.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX1BlockEntity>> SUPER_DUPLICATOR_X1_BE =
            BLOCK_ENTITIES.register("super_duplicator_x1_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX1BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X1.get()).build(null));

    /**
     * Same template as the entry above: the id is the field name in lower case, and the only valid
     * block is ModBlocks.SUPER_DUPLICATOR_X8.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX8BlockEntity>> SUPER_DUPLICATOR_X8_BE =
            BLOCK_ENTITIES.register("super_duplicator_x8_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX8BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X8.get()).build(null));

    /**
     * Becomes "ethercraft:super_duplicator_x16_be" once registered. Before the registry event,
     * get() on this field fails.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX16BlockEntity>> SUPER_DUPLICATOR_X16_BE =
            BLOCK_ENTITIES.register("super_duplicator_x16_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX16BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X16.get()).build(null));

    /**
     * A separate type bound to ModBlocks.SUPER_DUPLICATOR_X24. Its constructor reference must
     * match Builder.of's (BlockPos, BlockState) factory.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX24BlockEntity>> SUPER_DUPLICATOR_X24_BE =
            BLOCK_ENTITIES.register("super_duplicator_x24_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX24BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X24.get()).build(null));

    /**
     * The id is kept in step with the field name. Changing either alone breaks only readability,
     * but changing the string also changes what saved data refers to.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX32BlockEntity>> SUPER_DUPLICATOR_X32_BE =
            BLOCK_ENTITIES.register("super_duplicator_x32_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX32BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X32.get()).build(null));

    /**
     * The block holder is resolved lazily inside the lambda, like every other entry, so
     * declaration order here does not depend on block order.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX40BlockEntity>> SUPER_DUPLICATOR_X40_BE =
            BLOCK_ENTITIES.register("super_duplicator_x40_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX40BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X40.get()).build(null));

    /**
     * Becomes "ethercraft:super_duplicator_x48_be". Only ModBlocks.SUPER_DUPLICATOR_X48 is
     * accepted as its owner.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX48BlockEntity>> SUPER_DUPLICATOR_X48_BE =
            BLOCK_ENTITIES.register("super_duplicator_x48_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX48BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X48.get()).build(null));

    /**
     * Follows the same single-block, no-data-fixer pattern as every entry in this class.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX56BlockEntity>> SUPER_DUPLICATOR_X56_BE =
            BLOCK_ENTITIES.register("super_duplicator_x56_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX56BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X56.get()).build(null));

    /**
     * Becomes "ethercraft:super_duplicator_x64_be". Code needing this type calls get() only after
     * registration has completed.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorX64BlockEntity>> SUPER_DUPLICATOR_X64_BE =
            BLOCK_ENTITIES.register("super_duplicator_x64_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorX64BlockEntity::new, ModBlocks.SUPER_DUPLICATOR_X64.get()).build(null));

    /**
     * Bound to ModBlocks.SUPER_DUPLICATOR_ULTIMATE alone. The id keeps the _be suffix used by the
     * other duplicator entries.
     */
    public static final Supplier<BlockEntityType<SuperDuplicatorUltimateBlockEntity>> SUPER_DUPLICATOR_ULTIMATE_BE =
            BLOCK_ENTITIES.register("super_duplicator_ultimate_be", () ->
                    BlockEntityType.Builder.of(SuperDuplicatorUltimateBlockEntity::new, ModBlocks.SUPER_DUPLICATOR_ULTIMATE.get()).build(null));


    /**
     * Becomes "ethercraft:super_storage_ultimate_be". Its block holder must already be registered
     * when this lambda runs.
     */
    public static final Supplier<BlockEntityType<SuperStorageUltimateBlockEntity>> SUPER_STORAGE_ULTIMATE_BE =
            BLOCK_ENTITIES.register("super_storage_ultimate_be", () ->
                    BlockEntityType.Builder.of(SuperStorageUltimateBlockEntity::new, ModBlocks.SUPER_STORAGE_ULTIMATE.get()).build(null));

    /**
     * Becomes "ethercraft:pedestal_be". PedestalBlockEntity's constructor has to take a position
     * and a state to satisfy the factory shape.
     */
    public static final Supplier<BlockEntityType<PedestalBlockEntity>> PEDESTAL_BE =
            BLOCK_ENTITIES.register("pedestal_be", () ->
                    BlockEntityType.Builder.of(PedestalBlockEntity::new, ModBlocks.PEDESTAL.get()).build(null));

    /**
     * From here to the end of the list, every id equals its field name in lower case, _be
     * included, and each type accepts one matching ModBlocks generator block.
     */
    public static final Supplier<BlockEntityType<SuperCoalGeneratorBlockEntity>> SUPER_COAL_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_coal_generator_be", () ->
                    BlockEntityType.Builder.of(SuperCoalGeneratorBlockEntity::new, ModBlocks.SUPER_COAL_GENERATOR.get()).build(null));


    /**
     * Becomes "ethercraft:super_andesite_generator_be". Its only valid owner is
     * ModBlocks.SUPER_ANDESITE_GENERATOR.
     */
    public static final Supplier<BlockEntityType<SuperAndesiteGeneratorBlockEntity>> SUPER_ANDESITE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_andesite_generator_be", () ->
                    BlockEntityType.Builder.of(SuperAndesiteGeneratorBlockEntity::new, ModBlocks.SUPER_ANDESITE_GENERATOR.get()).build(null));

    /**
     * Same template. get() before the registry event fails, as for every field here.
     */
    public static final Supplier<BlockEntityType<SuperBasaltGeneratorBlockEntity>> SUPER_BASALT_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_basalt_generator_be", () ->
                    BlockEntityType.Builder.of(SuperBasaltGeneratorBlockEntity::new, ModBlocks.SUPER_BASALT_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_clay_generator_be". Its constructor reference must match the
     * (BlockPos, BlockState) factory.
     */
    public static final Supplier<BlockEntityType<SuperClayGeneratorBlockEntity>> SUPER_CLAY_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_clay_generator_be", () ->
                    BlockEntityType.Builder.of(SuperClayGeneratorBlockEntity::new, ModBlocks.SUPER_CLAY_GENERATOR.get()).build(null));

    /**
     * The block is resolved inside the lambda, so this line does not force ModBlocks to register
     * anything early.
     */
    public static final Supplier<BlockEntityType<SuperCobblestoneGeneratorBlockEntity>> SUPER_COBBLESTONE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_cobblestone_generator_be", () ->
                    BlockEntityType.Builder.of(SuperCobblestoneGeneratorBlockEntity::new, ModBlocks.SUPER_COBBLESTONE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_copper_ore_generator_be". No data fixer is attached, since the
     * argument to build is null.
     */
    public static final Supplier<BlockEntityType<SuperCopperOreGeneratorBlockEntity>> SUPER_COPPER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_copper_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperCopperOreGeneratorBlockEntity::new, ModBlocks.SUPER_COPPER_ORE_GENERATOR.get()).build(null));

    /**
     * Bound only to ModBlocks.SUPER_CRYING_OBSIDIAN_GENERATOR. Renaming the id string would orphan
     * saved entities of this type.
     */
    public static final Supplier<BlockEntityType<SuperCryingObsidianGeneratorBlockEntity>> SUPER_CRYING_OBSIDIAN_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_crying_obsidian_generator_be", () ->
                    BlockEntityType.Builder.of(SuperCryingObsidianGeneratorBlockEntity::new, ModBlocks.SUPER_CRYING_OBSIDIAN_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_deepslate_generator_be". It follows the shared generator template.
     */
    public static final Supplier<BlockEntityType<SuperDeepslateGeneratorBlockEntity>> SUPER_DEEPSLATE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_deepslate_generator_be", () ->
                    BlockEntityType.Builder.of(SuperDeepslateGeneratorBlockEntity::new, ModBlocks.SUPER_DEEPSLATE_GENERATOR.get()).build(null));

    /**
     * Adding a second valid block would mean another argument to Builder.of here, not a new field.
     */
    public static final Supplier<BlockEntityType<SuperDiamondOreGeneratorBlockEntity>> SUPER_DIAMOND_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_diamond_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperDiamondOreGeneratorBlockEntity::new, ModBlocks.SUPER_DIAMOND_ORE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_ancient_debris_generator_be". Its only owner is the matching
     * ModBlocks holder.
     */
    public static final Supplier<BlockEntityType<SuperAncientDebrisGeneratorBlockEntity>> SUPER_ANCIENT_DEBRIS_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_ancient_debris_generator_be", () ->
                    BlockEntityType.Builder.of(SuperAncientDebrisGeneratorBlockEntity::new, ModBlocks.SUPER_ANCIENT_DEBRIS_GENERATOR.get()).build(null));


    /**
     * Same template. The lambda runs once, during registration, and the built type is then cached
     * in the holder.
     */
    public static final Supplier<BlockEntityType<SuperBedrockGeneratorBlockEntity>> SUPER_BEDROCK_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_bedrock_generator_be", () ->
                    BlockEntityType.Builder.of(SuperBedrockGeneratorBlockEntity::new, ModBlocks.SUPER_BEDROCK_GENERATOR.get()).build(null));



    /**
     * Becomes "ethercraft:super_diorite_generator_be". Its constructor must take a position and a
     * state.
     */
    public static final Supplier<BlockEntityType<SuperDioriteGeneratorBlockEntity>> SUPER_DIORITE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_diorite_generator_be", () ->
                    BlockEntityType.Builder.of(SuperDioriteGeneratorBlockEntity::new, ModBlocks.SUPER_DIORITE_GENERATOR.get()).build(null));

    /**
     * Bound only to ModBlocks.SUPER_DIRT_GENERATOR. get() on it works only after the mod bus has
     * fired registration.
     */
    public static final Supplier<BlockEntityType<SuperDirtGeneratorBlockEntity>> SUPER_DIRT_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_dirt_generator_be", () ->
                    BlockEntityType.Builder.of(SuperDirtGeneratorBlockEntity::new, ModBlocks.SUPER_DIRT_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_emerald_ore_generator_be". It follows the shared template.
     */
    public static final Supplier<BlockEntityType<SuperEmeraldOreGeneratorBlockEntity>> SUPER_EMERALD_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_emerald_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperEmeraldOreGeneratorBlockEntity::new, ModBlocks.SUPER_EMERALD_ORE_GENERATOR.get()).build(null));

    /**
     * The id keeps the two-word suffix "glowstone_dust" from the field name, giving
     * "ethercraft:super_glowstone_dust_generator_be".
     */
    public static final Supplier<BlockEntityType<SuperGlowstoneDustGeneratorBlockEntity>> SUPER_GLOWSTONE_DUST_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_glowstone_dust_generator_be", () ->
                    BlockEntityType.Builder.of(SuperGlowstoneDustGeneratorBlockEntity::new, ModBlocks.SUPER_GLOWSTONE_DUST_GENERATOR.get()).build(null));


    /**
     * Same single-block pattern. The block holder is read lazily, inside the lambda.
     */
    public static final Supplier<BlockEntityType<SuperGoldOreGeneratorBlockEntity>> SUPER_GOLD_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_gold_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperGoldOreGeneratorBlockEntity::new, ModBlocks.SUPER_GOLD_ORE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_granite_generator_be". Only its matching block passes the type's
     * validity check.
     */
    public static final Supplier<BlockEntityType<SuperGraniteGeneratorBlockEntity>> SUPER_GRANITE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_granite_generator_be", () ->
                    BlockEntityType.Builder.of(SuperGraniteGeneratorBlockEntity::new, ModBlocks.SUPER_GRANITE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_grass_block_generator_be". Changing this string changes what saved
     * data refers to.
     */
    public static final Supplier<BlockEntityType<SuperGrassBlockGeneratorBlockEntity>> SUPER_GRASS_BLOCK_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_grass_block_generator_be", () ->
                    BlockEntityType.Builder.of(SuperGrassBlockGeneratorBlockEntity::new, ModBlocks.SUPER_GRASS_BLOCK_GENERATOR.get()).build(null));

    /**
     * Same template. build(null) means no data fixer is attached.
     */
    public static final Supplier<BlockEntityType<SuperGravelGeneratorBlockEntity>> SUPER_GRAVEL_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_gravel_generator_be", () ->
                    BlockEntityType.Builder.of(SuperGravelGeneratorBlockEntity::new, ModBlocks.SUPER_GRAVEL_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_iron_ore_generator_be". Its only owner is
     * ModBlocks.SUPER_IRON_ORE_GENERATOR.
     */
    public static final Supplier<BlockEntityType<SuperIronOreGeneratorBlockEntity>> SUPER_IRON_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_iron_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperIronOreGeneratorBlockEntity::new, ModBlocks.SUPER_IRON_ORE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_lapis_lazuli_ore_generator_be". Its constructor must accept
     * (BlockPos, BlockState).
     */
    public static final Supplier<BlockEntityType<SuperLapisLazuliOreGeneratorBlockEntity>> SUPER_LAPIS_LAZULI_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_lapis_lazuli_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperLapisLazuliOreGeneratorBlockEntity::new, ModBlocks.SUPER_LAPIS_LAZULI_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. get() before registration fails.
     */
    public static final Supplier<BlockEntityType<SuperNetherQuartzOreGeneratorBlockEntity>> SUPER_NETHER_QUARTZ_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_nether_quartz_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperNetherQuartzOreGeneratorBlockEntity::new, ModBlocks.SUPER_NETHER_QUARTZ_ORE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_netherrack_generator_be". It is bound to one block.
     */
    public static final Supplier<BlockEntityType<SuperNetherrackGeneratorBlockEntity>> SUPER_NETHERRACK_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_netherrack_generator_be", () ->
                    BlockEntityType.Builder.of(SuperNetherrackGeneratorBlockEntity::new, ModBlocks.SUPER_NETHERRACK_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_oak_log_generator_be". The ModBlocks holder is read only when the
     * lambda runs.
     */
    public static final Supplier<BlockEntityType<SuperOakLogGeneratorBlockEntity>> SUPER_OAK_LOG_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_oak_log_generator_be", () ->
                    BlockEntityType.Builder.of(SuperOakLogGeneratorBlockEntity::new, ModBlocks.SUPER_OAK_LOG_GENERATOR.get()).build(null));

    /**
     * Same template. Only ModBlocks.SUPER_OBSIDIAN_GENERATOR is a valid owner.
     */
    public static final Supplier<BlockEntityType<SuperObsidianGeneratorBlockEntity>> SUPER_OBSIDIAN_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_obsidian_generator_be", () ->
                    BlockEntityType.Builder.of(SuperObsidianGeneratorBlockEntity::new, ModBlocks.SUPER_OBSIDIAN_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_redstone_ore_generator_be". Renaming the id would orphan saved
     * entities.
     */
    public static final Supplier<BlockEntityType<SuperRedstoneOreGeneratorBlockEntity>> SUPER_REDSTONE_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_redstone_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperRedstoneOreGeneratorBlockEntity::new, ModBlocks.SUPER_REDSTONE_ORE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_sand_generator_be". It follows the shared generator pattern.
     */
    public static final Supplier<BlockEntityType<SuperSandGeneratorBlockEntity>> SUPER_SAND_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_sand_generator_be", () ->
                    BlockEntityType.Builder.of(SuperSandGeneratorBlockEntity::new, ModBlocks.SUPER_SAND_GENERATOR.get()).build(null));

    /**
     * The block is read from ModBlocks.SUPER_SHROOOMLIGHT_GENERATOR, spelled as it is there. The
     * id follows this field's spelling, giving "ethercraft:super_shroomlight_generator_be".
     */
    public static final Supplier<BlockEntityType<SuperShroomLightGeneratorBlockEntity>> SUPER_SHROOMLIGHT_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_shroomlight_generator_be", () ->
                    BlockEntityType.Builder.of(SuperShroomLightGeneratorBlockEntity::new, ModBlocks.SUPER_SHROOOMLIGHT_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_soul_sand_generator_be". It is bound to one block.
     */
    public static final Supplier<BlockEntityType<SuperSoulSandGeneratorBlockEntity>> SUPER_SOUL_SAND_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_soul_sand_generator_be", () ->
                    BlockEntityType.Builder.of(SuperSoulSandGeneratorBlockEntity::new, ModBlocks.SUPER_SOUL_SAND_GENERATOR.get()).build(null));

    /**
     * Same template. Its constructor reference must fit the (BlockPos, BlockState) factory.
     */
    public static final Supplier<BlockEntityType<SuperSoulSoilGeneratorBlockEntity>> SUPER_SOUL_SOIL_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_soul_soil_generator_be", () ->
                    BlockEntityType.Builder.of(SuperSoulSoilGeneratorBlockEntity::new, ModBlocks.SUPER_SOUL_SOIL_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_stone_generator_be". Only the matching block is accepted.
     */
    public static final Supplier<BlockEntityType<SuperStoneGeneratorBlockEntity>> SUPER_STONE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_stone_generator_be", () ->
                    BlockEntityType.Builder.of(SuperStoneGeneratorBlockEntity::new, ModBlocks.SUPER_STONE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_tuff_generator_be". No data fixer is attached.
     */
    public static final Supplier<BlockEntityType<SuperTuffGeneratorBlockEntity>> SUPER_TUFF_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_tuff_generator_be", () ->
                    BlockEntityType.Builder.of(SuperTuffGeneratorBlockEntity::new, ModBlocks.SUPER_TUFF_GENERATOR.get()).build(null));

    /**
     * Same template. The id and the field name match in lower case.
     */
    public static final Supplier<BlockEntityType<SuperHectorOreGeneratorBlockEntity>> SUPER_HECTOR_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_hector_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperHectorOreGeneratorBlockEntity::new, ModBlocks.SUPER_HECTOR_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. get() is usable only after the registry event.
     */
    public static final Supplier<BlockEntityType<SuperPoussinOreGeneratorBlockEntity>> SUPER_POUSSIN_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_poussin_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperPoussinOreGeneratorBlockEntity::new, ModBlocks.SUPER_POUSSIN_ORE_GENERATOR.get()).build(null));

    /**
     * Becomes "ethercraft:super_cardano_nether_ore_generator_be". It is bound to one block.
     */
    public static final Supplier<BlockEntityType<SuperCardanoNetherOreGeneratorBlockEntity>> SUPER_CARDANO_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_cardano_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperCardanoNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_CARDANO_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. The ModBlocks holder is resolved lazily.
     */
    public static final Supplier<BlockEntityType<SuperTronNetherOreGeneratorBlockEntity>> SUPER_TRON_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_tron_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperTronNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_TRON_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. Renaming its id would orphan saved entities.
     */
    public static final Supplier<BlockEntityType<SuperDogecoinNetherOreGeneratorBlockEntity>> SUPER_DOGECOIN_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_dogecoin_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperDogecoinNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_DOGECOIN_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. Its constructor must take a position and a state.
     */
    public static final Supplier<BlockEntityType<SuperKavaNetherOreGeneratorBlockEntity>> SUPER_KAVA_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_kava_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperKavaNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_KAVA_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. Only the matching block is a valid owner.
     */
    public static final Supplier<BlockEntityType<SuperAptosNetherOreGeneratorBlockEntity>> SUPER_APTOS_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_aptos_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperAptosNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_APTOS_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. build(null) leaves it without a data fixer.
     */
    public static final Supplier<BlockEntityType<SuperOsmosisNetherOreGeneratorBlockEntity>> SUPER_OSMOSIS_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_osmosis_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperOsmosisNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_OSMOSIS_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. get() before registration fails.
     */
    public static final Supplier<BlockEntityType<SuperSolanaNetherOreGeneratorBlockEntity>> SUPER_SOLANA_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_solana_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperSolanaNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_SOLANA_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. The id equals the field name in lower case.
     */
    public static final Supplier<BlockEntityType<SuperTetherNetherOreGeneratorBlockEntity>> SUPER_TETHER_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_tether_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperTetherNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_TETHER_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. The ModBlocks holder is read only when the lambda runs.
     */
    public static final Supplier<BlockEntityType<SuperTezosNetherOreGeneratorBlockEntity>> SUPER_TEZOS_NETHER_ORE_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_tezos_nether_ore_generator_be", () ->
                    BlockEntityType.Builder.of(SuperTezosNetherOreGeneratorBlockEntity::new, ModBlocks.SUPER_TEZOS_NETHER_ORE_GENERATOR.get()).build(null));

    /**
     * Same template. Its id is "ethercraft:super_bitcoin_block_generator_be".
     */
    public static final Supplier<BlockEntityType<SuperBitcoinBlockGeneratorBlockEntity>> SUPER_BITCOIN_BLOCK_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_bitcoin_block_generator_be", () ->
                    BlockEntityType.Builder.of(SuperBitcoinBlockGeneratorBlockEntity::new, ModBlocks.SUPER_BITCOIN_BLOCK_GENERATOR.get()).build(null));

    /**
     * Same template. Only ModBlocks.SUPER_BLOCK_BERRIES_GENERATOR is a valid owner.
     */
    public static final Supplier<BlockEntityType<SuperBlockBerriesGeneratorBlockEntity>> SUPER_BLOCK_BERRIES_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_block_berries_generator_be", () ->
                    BlockEntityType.Builder.of(SuperBlockBerriesGeneratorBlockEntity::new, ModBlocks.SUPER_BLOCK_BERRIES_GENERATOR.get()).build(null));

    /**
     * Same template. Its constructor must fit the factory shape.
     */
    public static final Supplier<BlockEntityType<SuperCryptoBerriesGeneratorBlockEntity>> SUPER_CRYPTO_BERRIES_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_crypto_berries_generator_be", () ->
                    BlockEntityType.Builder.of(SuperCryptoBerriesGeneratorBlockEntity::new, ModBlocks.SUPER_CRYPTO_BERRIES_GENERATOR.get()).build(null));

    /**
     * Same template. Renaming its id would orphan saved entities.
     */
    public static final Supplier<BlockEntityType<SuperEtherBerriesGeneratorBlockEntity>> SUPER_ETHER_BERRIES_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_ether_berries_generator_be", () ->
                    BlockEntityType.Builder.of(SuperEtherBerriesGeneratorBlockEntity::new, ModBlocks.SUPER_ETHER_BERRIES_GENERATOR.get()).build(null));

    /**
     * Same template. It is bound to one block.
     */
    public static final Supplier<BlockEntityType<SuperHashBerriesGeneratorBlockEntity>> SUPER_HASH_BERRIES_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_hash_berries_generator_be", () ->
                    BlockEntityType.Builder.of(SuperHashBerriesGeneratorBlockEntity::new, ModBlocks.SUPER_HASH_BERRIES_GENERATOR.get()).build(null));

    /**
     * Same template. get() is usable only after the registry event.
     */
    public static final Supplier<BlockEntityType<SuperNodeBerriesGeneratorBlockEntity>> SUPER_NODE_BERRIES_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_node_berries_generator_be", () ->
                    BlockEntityType.Builder.of(SuperNodeBerriesGeneratorBlockEntity::new, ModBlocks.SUPER_NODE_BERRIES_GENERATOR.get()).build(null));

    /**
     * Last entry. Anything added after it must also use a unique name, or register throws for the
     * duplicate.
     */
    public static final Supplier<BlockEntityType<SuperWeiBerriesGeneratorBlockEntity>> SUPER_WEI_BERRIES_GENERATOR_BE =
            BLOCK_ENTITIES.register("super_wei_berries_generator_be", () ->
                    BlockEntityType.Builder.of(SuperWeiBerriesGeneratorBlockEntity::new, ModBlocks.SUPER_WEI_BERRIES_GENERATOR.get()).build(null));
    /**
     * Must be called once, with the mod event bus, during mod construction. It subscribes the
     * register to the registry event, and only then do the lambdas above run. Attaching the same
     * register to a second bus throws.
     */
    public static void register(IEventBus eventBus) {
        // Calling this static method first triggers the class's static initializer. Every field
        // above has therefore queued its entry before the listener is attached.
        BLOCK_ENTITIES.register(eventBus);
    }
}
