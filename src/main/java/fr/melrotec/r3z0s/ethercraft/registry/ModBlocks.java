/*
 * Declares every block of the "ethercraft" namespace as a static DeferredBlock holder, and for
 * most of them a matching BlockItem under the same name in ModItems.REGISTRY. All holders are
 * created while the class initialises, in field order, but no Block or BlockItem object exists
 * until the registry events run. Only then are the suppliers called, and only then does get()
 * return a value. Four helpers differ only in which item comes with the block: none, a plain
 * BlockItem, or a BlockItem whose tooltip changes with the Shift key. register must receive the
 * mod event bus early in mod construction, and ModItems.REGISTRY needs attaching to the bus too,
 * or none of the paired items appear.
 */
package fr.melrotec.r3z0s.ethercraft.registry;

import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlockBase;
import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlockDorko;
import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlockEther;
import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlockMeliodas;
import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlockMining;
import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlockR3Z0S;
import fr.melrotec.r3z0s.ethercraft.block.custom.BlockBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.CryptoBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.EnergyCableBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.EtherBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.ExchangeRateBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.FluidCableBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.HashBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.HyperGeneratorEnergyBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.ItemCableBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.ModFlammableRotatedPillarBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.NodeBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.PedestalBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.RadioactiveDeadGrassBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.RadioactiveDesertGrassBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.RadioactiveWiltedLilyBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SimpleFurnaceXPBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperAncientDebrisGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperAndesiteGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperAptosNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperBasaltGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperBedrockGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperBitcoinBlockGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperBlockBerriesGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperBuilderChunkBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperCardanoNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperClayGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperCoalGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperCobblestoneGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperCopperOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperCryingObsidianGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperCryptoBerriesGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDeepslateGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDiamondOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDioriteGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDirtGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDogecoinNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorUltimateBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX16Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX1Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX24Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX32Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX40Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX48Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX56Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX64Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDuplicatorX8Block;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperEmeraldOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperEtherBerriesGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGlowstoneDustGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGoldOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGraniteGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGrassBlockGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGravelGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperHashBerriesGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperHectorOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperIronOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperKavaNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperLapisLazuliOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperNetherQuartzOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperNetherrackGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperNodeBerriesGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperOakLogGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperObsidianGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperOsmosisNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperPoussinOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperPumpFluidBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperQuarryChunkBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperRedstoneOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperSandGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperShroomLightGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperSolanaNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperSoulSandGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperSoulSoilGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperStoneGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperStorageUltimateBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperTankFluidBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperTetherNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperTezosNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperTronNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperTuffGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.SuperWeiBerriesGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.custom.WeiBlock;
import fr.melrotec.r3z0s.ethercraft.block.entity.ModPortalBlockFallout;
import fr.melrotec.r3z0s.ethercraft.item.custom.SuperStorageUltimateBlockItem;
import fr.melrotec.r3z0s.ethercraft.worldgen.tree.ModTreeGrowers;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Has no instance state; all work happens in static field initialisers, which Java runs top to
 * bottom when the class is first used. REGISTRY has to stay the first field because every later
 * initialiser calls into it. A field moved above it would see null, and class initialisation would
 * fail with a NullPointerException before any block was declared.
 */
public class ModBlocks {
    /**
     * createBlocks ties this register to the block registry under the "ethercraft" namespace, so
     * the name "mining_portal" becomes the id ethercraft:mining_portal. Names must be unique
     * within this register: a repeated name makes the second register call throw, which here would
     * surface as an error during class initialisation. The register also refuses new entries once
     * the block registry event has fired. Every field therefore has to be initialised before then,
     * which holds as long as the class is loaded by calling register.
     */
    public static final DeferredRegister.Blocks REGISTRY = DeferredRegister.createBlocks("ethercraft");


    /**
     * The portals go straight to REGISTRY.register rather than through a helper, so this class
     * creates no BlockItem for them and no item exists under these names from here. The
     * constructor reference is the supplier. It runs once, when the block registry event fires, so
     * each portal class needs a no-argument constructor that sets its own properties.
     */
    public static final DeferredBlock<Block> MINING_PORTAL = REGISTRY.register("mining_portal", ModPortalBlockMining::new);
    public static final DeferredBlock<Block> BASE_PORTAL = REGISTRY.register("base_portal", ModPortalBlockBase::new);
    public static final DeferredBlock<Block> ETHER_PORTAL = REGISTRY.register("ether_portal", ModPortalBlockEther::new);
    public static final DeferredBlock<Block> DORKO_PORTAL = REGISTRY.register("dorko_portal", ModPortalBlockDorko::new);
    public static final DeferredBlock<Block> MELIODAS_PORTAL = REGISTRY.register("meliodas_portal", ModPortalBlockMeliodas::new);
    /**
     * Registry paths accept only lowercase letters, digits and the characters _ - . /, so the id
     * is lowercase even though the field name is not. An uppercase letter in this string would be
     * rejected as soon as the register builds the id.
     */
    public static final DeferredBlock<Block> R3Z0S_PORTAL = REGISTRY.register("r3z0s_portal", ModPortalBlockR3Z0S::new);
    /**
     * Registered like the other portals although its class lives in a different package; the
     * package has no bearing on the id, which is built only from the namespace and this name.
     */
    public static final DeferredBlock<Block> FALLOUT_PORTAL = REGISTRY.register("fallout_portal", ModPortalBlockFallout::new);

    /**
     * The strength pair sets a destroy time of 3.0 and an explosion resistance of 1500.0. Vanilla
     * obsidian resists 1200, so these blocks outlast obsidian against blasts.
     * requiresCorrectToolForDrops means a player with the wrong tool mines more slowly and gets no
     * drops. Which tool counts is decided by block tags in the data files, not here. registerBlock
     * also creates the matching BlockItem.
     */
    public static final DeferredBlock<Block> SUPER_BASE_BLOCK = registerBlock("super_base_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * Each entry builds its own Properties object inside its own supplier, so changing one block's
     * hardness or sound never affects another, even though the chains read the same.
     */
    public static final DeferredBlock<Block> SUPER_ETHER_BLOCK = registerBlock("super_ether_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * These seven super blocks carry identical properties and differ only in id, so their look,
     * drops and recipes come entirely from resources keyed by the name. Each one is also the base
     * state for a stair block further down, which reads it through get().
     */
    public static final DeferredBlock<Block> SUPER_DORKO_BLOCK = registerBlock("super_dorko_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_MELIODAS_BLOCK = registerBlock("super_meliodas_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * Same settings as its neighbours; this is the block behind SUPER_MINING_STAIRS, the first
     * entry of the stairs section, so it must stay registered ahead of that stair.
     */
    public static final DeferredBlock<Block> SUPER_MINING_BLOCK = registerBlock("super_mining_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_R3Z0S_BLOCK = registerBlock("super_r3z0s_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * Like the others in the group, the fallout block is added to the register before the stair
     * that depends on it. That order is what lets the stair's supplier call get() on it without
     * hitting an unbound holder.
     */
    public static final DeferredBlock<Block> SUPER_FALLOUT_BLOCK = registerBlock("super_fallout_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    /**
     * The radioactive ground blocks reuse the super blocks' 3.0/1500.0 strength and tool
     * requirement and change only the sound. Despite the dirt and gravel sounds, they therefore
     * break like metal blocks and drop nothing without the tool named by their tags.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT = registerBlock("radioactive_dried_salt",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.SAND)));
    /**
     * Dirt-like in sound only: this is a plain Block, and its 3.0 destroy time makes it six times
     * slower to mine than vanilla dirt's 0.5, before the tool rule is applied.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT = registerBlock("radioactive_dirt",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.GRASS)));
    /**
     * The gravel sound does not make the block fall; only a FallingBlock subclass reacts to
     * gravity, and this is a plain Block.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL = registerBlock("radioactive_gravel",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT = registerBlock("radioactive_rooted_dirt",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.ROOTED_DIRT)));
    /**
     * Coarse dirt reuses the vanilla ROOTED_DIRT sound set chosen for the rooted dirt above;
     * hardness and tool rule are the same as the rest of the group.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT = registerBlock("radioactive_coarse_dirt",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.ROOTED_DIRT)));
    /**
     * ofFullCopy copies every setting held in the oak log's Properties when the supplier runs,
     * including hardness, sound and the lava-ignition flag. Vanilla keeps fire burn and spread
     * odds in a separate table keyed by block, not in Properties, so copying does not carry them
     * over. The rotated-pillar base gives the block an axis state, so it can lie along X, Y or Z.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_LOG = registerBlock("radioactive_dead_log",
            () -> new ModFlammableRotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LOG)));
    /**
     * The wood variant copies oak wood rather than oak log; both are rotated pillars, so this
     * block also keeps an axis state chosen from the face it is placed against.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_WOOD = registerBlock("radioactive_dead_wood",
            () -> new ModFlammableRotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WOOD)));
    /**
     * The stripped variants take their settings from the vanilla stripped oak blocks. Axe
     * stripping maps one block to another and is not configured by any of these Properties.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_STRIPPED_DEAD_LOG = registerBlock("radioactive_stripped_dead_log",
            () -> new ModFlammableRotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_LOG)));
    public static final DeferredBlock<Block> RADIOACTIVE_STRIPPED_DEAD_WOOD = registerBlock("radioactive_stripped_dead_wood",
            () -> new ModFlammableRotatedPillarBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STRIPPED_OAK_WOOD)));
    /**
     * The anonymous subclass exists because a Block built from copied oak-plank Properties would
     * not burn on its own. Fire asks these three NeoForge hooks, and their defaults read vanilla's
     * burn table, which is keyed by exact block instance and has no entry for this block.
     * Overriding the hooks gives the planks fire behaviour without touching that table.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS = registerBlock(
            "radioactive_dead_planks",
            () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS)) {
                @Override
                public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    // Returns true for any state, position and face, so fire may sit on or spread
                    // to every side of the block.
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    // Flammability is the burn chance: the higher it is, the sooner a fire on the
                    // block destroys it. Paired with the spread speed of 5 below, this is the same
                    // 20/5 pair vanilla assigns to oak planks, so these planks burn like vanilla
                    // wooden planks.
                    return 20;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    // Spread speed is how readily a neighbouring fire catches onto this block. 5
                    // matches vanilla planks and is lower than the leaves' 30 further down, so a
                    // fire reaches the leaves sooner than the planks.
                    return 5;
                }
            });

    /**
     * Built on LeavesBlock with copied oak-leaf Properties, which bring random ticks and the
     * see-through rendering flags. LeavesBlock tracks the distance to the nearest block in the
     * logs tag, up to 7. A non-persistent leaf at distance 7 decays on a random tick, so natural
     * leaves stay only while a block from that tag is within six steps. The fire hooks are
     * overridden for the same reason as on the planks.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_LEAVES = registerBlock(
            "radioactive_dead_leaves",
            () -> new LeavesBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES)) {
                @Override
                public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return true;
                }

                @Override
                public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    // Burn chance 60 with spread speed 30 is vanilla's pair for leaves. Against
                    // the planks' 20/5, fire both reaches and consumes the leaves far sooner.
                    return 60;
                }

                @Override
                public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
                    return 30;
                }
            });

    /**
     * SaplingBlock grows on random ticks, which the copied oak-sapling Properties switch on, and
     * on bone meal. When it grows, the tree grower decides which feature is placed.
     * ModTreeGrowers.DEADWOOD is read inside the supplier, so it is evaluated when the block is
     * built during registration, not when this class initialises.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_SAPLING = registerBlock("radioactive_dead_sapling",
            () -> new SaplingBlock(ModTreeGrowers.DEADWOOD, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_SAPLING)));

    /**
     * Properties start empty, so every trait of a grass-like plant is set by hand. randomTicks
     * turns on the class's random-tick logic, and instabreak leaves the destroy time at zero so
     * one hit removes the block. PushReaction.DESTROY makes a piston break it instead of moving
     * it, and noOcclusion keeps it from hiding the faces of blocks behind it. OffsetType.XZ shifts
     * the model slightly per position so rows of it do not line up. No tool requirement is set, so
     * its drops are not gated by the tool used.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_GRASS = registerBlock("radioactive_dead_grass",
            () -> new RadioactiveDeadGrassBlock(BlockBehaviour.Properties.of().strength(0.2F)
                    .sound(SoundType.GRASS)
                    .noCollission()          // important : passable
                    .randomTicks()
                    .replaceable()           // remplaçable
                    .instabreak()
                    .pushReaction(PushReaction.DESTROY)
                    .noOcclusion()
                    .offsetType(BlockBehaviour.OffsetType.XZ)
            ));

    /**
     * Configured like the dead grass, with a strength of 0.1 instead of 0.2 and without
     * noOcclusion. The occlusion flag therefore keeps its default of true for this block.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_WILTED_LILY = registerBlock("radioactive_wilted_lily",
            () -> new RadioactiveWiltedLilyBlock(BlockBehaviour.Properties.of()
                    .strength(0.1F)
                    .sound(SoundType.GRASS)
                    .noCollission()
                    .randomTicks()
                    .replaceable()
                    .instabreak()
                    .pushReaction(PushReaction.DESTROY)
                    .offsetType(BlockBehaviour.OffsetType.XZ)
            ));

    /**
     * Same property chain as the dead grass, setting for setting; any difference between the two
     * plants lies in the classes they instantiate.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DESERT_GRASS = registerBlock("radioactive_desert_grass",
            () -> new RadioactiveDesertGrassBlock(BlockBehaviour.Properties.of().strength(0.2F)
                    .sound(SoundType.GRASS)
                    .noCollission()          // important : passable
                    .randomTicks()
                    .replaceable()           // remplaçable
                    .instabreak()
                    .pushReaction(PushReaction.DESTROY)
                    .noOcclusion()
                    .offsetType(BlockBehaviour.OffsetType.XZ)
            ));

    /**
     * The block-body lambda that returns the instance behaves exactly like the shorter expression
     * lambdas used elsewhere in the class. The semicolon on its own line just ends the field
     * declaration. The block gets the standard metal properties and a plain BlockItem.
     */
    public static final DeferredBlock<Block> EXCHANGE_RATE = registerBlock("exchange_rate",
            () -> { return new ExchangeRateBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;

    /**
     * Uses the tooltip helper, so while Shift is held its item shows the key
     * block.ethercraft.hyper_generator_energy.tooltip. No Properties are passed, so hardness,
     * sound and tool rules all come from the no-argument constructor of HyperGeneratorEnergyBlock,
     * and changing them means editing that class. If the language files lack the key, the raw key
     * string is shown.
     */
    public static final DeferredBlock<Block> HYPER_GENERATOR_ENERGY = registerBlockWithTooltip("hyper_generator_energy",
            () -> {
                return new HyperGeneratorEnergyBlock();
            })
            ;

    public static final DeferredBlock<Block> SIMPLE_FURNACE_XP = registerBlock("simple_furnace_xp",
            () -> {
                // strength with one argument sets destroy time and explosion resistance to the
                // same value, 3.5. That is the figure vanilla uses for its furnace, and the stone
                // sound matches a furnace too. Without the 1500 resistance of the metal machines,
                // this block can be destroyed by ordinary TNT blasts.
                return new SimpleFurnaceXPBlock(BlockBehaviour.Properties.of().strength(3.5f).requiresCorrectToolForDrops().sound(SoundType.STONE));})
            ;

    public static final DeferredBlock<Block> SUPER_PUMP_FLUID = registerBlock("super_pump_fluid",
            () -> {
                // Pump and tank share the standard machine properties; what fluid they move or
                // hold is decided by their classes, not by anything configured here.
                return new SuperPumpFluidBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;

    public static final DeferredBlock<Block> SUPER_TANK_FLUID = registerBlock("super_tank_fluid",
            () -> {
                // The supplier body builds a new block every time it is invoked, but the register
                // invokes it only once, during the block registry event, and stores the result in
                // the holder. Later get() calls return that same instance.
                return new SuperTankFluidBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;

    public static final DeferredBlock<Block> SUPER_QUARRY_CHUNK = registerBlock("super_quarry_chunk",
            () -> {
                // The quarry block, and the builder block after it, take the same machine
                // properties as the pump and tank; the classes are the only difference.
                return new SuperQuarryChunkBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_BUILDER_CHUNK = registerBlock("super_builder_chunk",
            () -> {
                return new SuperBuilderChunkBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;

    /**
     * The nine sized duplicators and the ultimate one get identical Properties. The multiplier in
     * each name exists only in the id and in the class instantiated. Changing an id here would
     * leave saved worlds holding the old id unable to resolve it.
     */
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X1 = registerBlock("super_duplicator_x1",
            () -> {
                // None of the duplicators sets noOcclusion, so their occlusion flag keeps its
                // default of true and they are treated as opaque for face culling according to
                // their shape.
                return new SuperDuplicatorX1Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X8 = registerBlock("super_duplicator_x8",
            () -> {
                return new SuperDuplicatorX8Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X16 = registerBlock("super_duplicator_x16",
            () -> {
                return new SuperDuplicatorX16Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X24 = registerBlock("super_duplicator_x24",
            () -> {
                return new SuperDuplicatorX24Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X32 = registerBlock("super_duplicator_x32",
            () -> {
                return new SuperDuplicatorX32Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X40 = registerBlock("super_duplicator_x40",
            () -> {
                return new SuperDuplicatorX40Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X48 = registerBlock("super_duplicator_x48",
            () -> {
                return new SuperDuplicatorX48Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X56 = registerBlock("super_duplicator_x56",
            () -> {
                return new SuperDuplicatorX56Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;
    /**
     * X64 is the last sized step. The sizes run 1, 8, 16, 24, 32, 40, 48, 56, 64, eight apart
     * after the first.
     */
    public static final DeferredBlock<Block> SUPER_DUPLICATOR_X64 = registerBlock("super_duplicator_x64",
            () -> {
                return new SuperDuplicatorX64Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;

    public static final DeferredBlock<Block> SUPER_DUPLICATOR_ULTIMATE = registerBlock("super_duplicator_ultimate",
            () -> {
                // The ultimate duplicator shares the numbered duplicators' properties exactly; its
                // difference is confined to SuperDuplicatorUltimateBlock.
                return new SuperDuplicatorUltimateBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL));})
            ;

    /**
     * registerBlockNoItem registers only the block. With registerBlock, a plain BlockItem named
     * super_storage_ultimate would also be added to ModItems.REGISTRY, and any other item
     * registered there under that name would then fail as a duplicate. The multi-line property
     * chain is the same metal set used by the machines above.
     */
    public static final DeferredBlock<Block> SUPER_STORAGE_ULTIMATE = registerBlockNoItem(
            "super_storage_ultimate",
            () -> new SuperStorageUltimateBlock(
                    BlockBehaviour.Properties.of()
                            .strength(3.0f, 1500.0f)
                            .requiresCorrectToolForDrops()
                            .sound(SoundType.METAL)
            )
    );

    /**
     * Attaches the block register to the mod event bus so it receives the registry event and runs
     * every supplier in the order the entries were added. This is a static method of the class, so
     * calling it first triggers class initialisation. All field initialisers, and the item
     * registrations they make in ModItems.REGISTRY, have therefore already run. It must be called
     * once, during mod construction; attaching the same register to a bus a second time throws.
     */
    public static void register(IEventBus eventBus) {
        // Only the block register is attached here. The items created by the helpers live in
        // ModItems.REGISTRY, which needs its own register call on the bus.
        REGISTRY.register(eventBus);
    }

    /**
     * Thin wrapper over REGISTRY.register that keeps the block's concrete type in the returned
     * holder. It is declared below the field that calls it, which Java allows for static methods;
     * only static fields are bound by textual order.
     */
    private static <T extends Block> DeferredBlock<T> registerBlockNoItem(String name, Supplier<T> block) {
        return REGISTRY.register(name, block);
    }


    /**
     * With no strength call, the Properties keep their defaults of zero destroy time and zero
     * resistance, and no tool requirement applies. noOcclusion lets the faces of neighbouring
     * blocks render behind the pedestal's non-full model.
     */
    public static final DeferredBlock<Block> PEDESTAL = registerBlock("pedestal",
            () -> {
                return new PedestalBlock(BlockBehaviour.Properties.of().noOcclusion());})
            ;

    // -----------------------------------------------------------------------------------
    // Common Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> FLUID_CABLE = registerBlock("fluid_cable",
            () -> {
                // The cables skip requiresCorrectToolForDrops, so the tool used does not gate
                // their drops, yet they keep the 1500 blast resistance. dynamicShape tells the
                // game not to cache a collision shape per state, so the shape is asked for each
                // time. noOcclusion stops a thin cable from culling the faces of blocks it
                // touches.
                return new FluidCableBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).noOcclusion().dynamicShape().sound(SoundType.METAL));})
            ;

    public static final DeferredBlock<Block> ITEM_CABLE = registerBlock("item_cable",
            () -> {
                return new ItemCableBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).noOcclusion().dynamicShape().sound(SoundType.METAL));})
            ;

    public static final DeferredBlock<Block> ENERGY_CABLE = registerBlock("energy_cable",
            () -> {
                // All three cables repeat one property chain rather than sharing it, so a change
                // meant for every cable has to be made in each of the three entries.
                return new EnergyCableBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).noOcclusion().dynamicShape().sound(SoundType.METAL));})
            ;

    // -----------------------------------------------------------------------------------
    // Melrotec Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MELROTEC_BLOCK = registerBlock("super_melrotec_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Hector Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_HECTOR_ORE = registerBlock("super_hector_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    /**
     * UniformInt.of(1, 2) gives 1 or 2 experience with equal chance each time the ore is mined.
     * The stone ore above uses UniformInt.of(1, 1) and always gives exactly 1. UniformInt.of
     * throws if the minimum exceeds the maximum; since it sits inside the supplier, that error
     * would surface during block registration. The deepslate sound changes only audio, and
     * hardness stays at 3.0/1500.0.
     */
    public static final DeferredBlock<Block> SUPER_HECTOR_DEEPSLATE_ORE = registerBlock("super_hector_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,2), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    /**
     * Nether ores borrow the vanilla nether gold ore sound set. Hector and Poussin give 1 to 2
     * experience for their deepslate and nether forms, while every later coin group gives exactly
     * 1 for all three forms.
     */
    public static final DeferredBlock<Block> SUPER_HECTOR_NETHER_ORE = registerBlock("super_hector_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,2), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    /**
     * Each group's storage block is a plain Block with metal properties. What the ores drop, and
     * how ores and storage blocks convert into one another, is left to loot tables and recipes
     * keyed by these ids.
     */
    public static final DeferredBlock<Block> SUPER_HECTOR_BLOCK = registerBlock("super_hector_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Poussin Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_POUSSIN_ORE = registerBlock("super_poussin_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    public static final DeferredBlock<Block> SUPER_POUSSIN_DEEPSLATE_ORE = registerBlock("super_poussin_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,2), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    /**
     * DropExperienceBlock adds only experience; the items come from the block's loot table. With
     * requiresCorrectToolForDrops, breaking the ore with the wrong tool drops neither items nor
     * experience.
     */
    public static final DeferredBlock<Block> SUPER_POUSSIN_NETHER_ORE = registerBlock("super_poussin_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,2), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    /**
     * The Poussin group has six entries instead of four, adding the circuit and vent blocks after
     * its storage block.
     */
    public static final DeferredBlock<Block> SUPER_POUSSIN_BLOCK = registerBlock("super_poussin_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    /**
     * The circuit and vent blocks are decorative copies of the storage block's properties; their
     * own ids give them their own models and textures.
     */
    public static final DeferredBlock<Block> SUPER_POUSSIN_BLOCK_CIRCUIT = registerBlock("super_poussin_block_circuit",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    public static final DeferredBlock<Block> SUPER_POUSSIN_BLOCK_VENT = registerBlock("super_poussin_block_vent",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Cardano Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_CARDANO_ORE = registerBlock("super_cardano_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    /**
     * All three Cardano forms use UniformInt.of(1, 1), so every break yields exactly one
     * experience point, whichever form is mined.
     */
    public static final DeferredBlock<Block> SUPER_CARDANO_DEEPSLATE_ORE = registerBlock("super_cardano_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    /**
     * The Cardano nether ore has a nether-ore generator of the same name in the generator section,
     * but that generator is a separate block, and nothing here links the two.
     */
    public static final DeferredBlock<Block> SUPER_CARDANO_NETHER_ORE = registerBlock("super_cardano_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_CARDANO_BLOCK = registerBlock("super_cardano_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Tron Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_TRON_ORE = registerBlock("super_tron_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    /**
     * Each coin group repeats one pattern: stone ore, deepslate ore, nether ore, storage block.
     * Adding a group means adding all four names. The registerBlock calls also add an item for
     * each, so every name needs model, texture, language and loot entries to show and drop
     * properly.
     */
    public static final DeferredBlock<Block> SUPER_TRON_DEEPSLATE_ORE = registerBlock("super_tron_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_TRON_NETHER_ORE = registerBlock("super_tron_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_TRON_BLOCK = registerBlock("super_tron_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Dogecoin Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_DOGECOIN_ORE = registerBlock("super_dogecoin_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    public static final DeferredBlock<Block> SUPER_DOGECOIN_DEEPSLATE_ORE = registerBlock("super_dogecoin_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    /**
     * The nether variant differs from the stone one only in its sound set; hardness, blast
     * resistance and the one-point experience roll are identical.
     */
    public static final DeferredBlock<Block> SUPER_DOGECOIN_NETHER_ORE = registerBlock("super_dogecoin_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    /**
     * Every coin group's storage block has the same hardness, so mining time is the same for all
     * of them; only ids, models and recipes tell them apart.
     */
    public static final DeferredBlock<Block> SUPER_DOGECOIN_BLOCK = registerBlock("super_dogecoin_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Kava Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_KAVA_ORE = registerBlock("super_kava_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    /**
     * This deepslate ore uses the deepslate sound but the same 3.0 destroy time as the stone ore.
     * Vanilla deepslate ores take 4.5, so here the stone and deepslate forms mine equally fast.
     */
    public static final DeferredBlock<Block> SUPER_KAVA_DEEPSLATE_ORE = registerBlock("super_kava_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_KAVA_NETHER_ORE = registerBlock("super_kava_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_KAVA_BLOCK = registerBlock("super_kava_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Aptos Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_APTOS_ORE = registerBlock("super_aptos_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    /**
     * UniformInt bounds are inclusive, so of(1, 1) can yield neither zero nor two. Widening a
     * range here changes only experience, never item drops.
     */
    public static final DeferredBlock<Block> SUPER_APTOS_DEEPSLATE_ORE = registerBlock("super_aptos_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_APTOS_NETHER_ORE = registerBlock("super_aptos_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_APTOS_BLOCK = registerBlock("super_aptos_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Osmosis Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_OSMOSIS_ORE = registerBlock("super_osmosis_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    public static final DeferredBlock<Block> SUPER_OSMOSIS_DEEPSLATE_ORE = registerBlock("super_osmosis_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_OSMOSIS_NETHER_ORE = registerBlock("super_osmosis_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_OSMOSIS_BLOCK = registerBlock("super_osmosis_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Solana Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_SOLANA_ORE = registerBlock("super_solana_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    public static final DeferredBlock<Block> SUPER_SOLANA_DEEPSLATE_ORE = registerBlock("super_solana_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_SOLANA_NETHER_ORE = registerBlock("super_solana_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    /**
     * Each storage block is registered after its three ores, but nothing depends on that order,
     * since no supplier in these groups reads another holder.
     */
    public static final DeferredBlock<Block> SUPER_SOLANA_BLOCK = registerBlock("super_solana_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Tether Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_TETHER_ORE = registerBlock("super_tether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    public static final DeferredBlock<Block> SUPER_TETHER_DEEPSLATE_ORE = registerBlock("super_tether_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_TETHER_NETHER_ORE = registerBlock("super_tether_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_TETHER_BLOCK = registerBlock("super_tether_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Tezos Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_TEZOS_ORE = registerBlock("super_tezos_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.STONE)); });

    public static final DeferredBlock<Block> SUPER_TEZOS_DEEPSLATE_ORE = registerBlock("super_tezos_deepslate_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.DEEPSLATE)); });

    public static final DeferredBlock<Block> SUPER_TEZOS_NETHER_ORE = registerBlock("super_tezos_nether_ore",
            () -> { return new DropExperienceBlock(UniformInt.of(1,1), BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.NETHER_GOLD_ORE)); });

    public static final DeferredBlock<Block> SUPER_TEZOS_BLOCK = registerBlock("super_tezos_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Bitcoin Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_BITCOIN_BLOCK = registerBlock("super_bitcoin_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    // -----------------------------------------------------------------------------------
    // Berry Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> BLOCK_BERRY_BUSH = REGISTRY.register("block_berry_bush",
            () -> new BlockBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    /**
     * The bushes bypass the helpers and go straight into REGISTRY, so this class makes no
     * BlockItem for them, just as vanilla's sweet berry bush has no item of its own. ofFullCopy of
     * that bush brings its random ticks, lack of collision and sound. Each bush therefore starts
     * from the vanilla bush's physical settings and differs only by class.
     */
    public static final DeferredBlock<Block> CRYPTO_BERRY_BUSH = REGISTRY.register("crypto_berry_bush",
            () -> new CryptoBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    /**
     * Each bush gets its own copy of the vanilla settings when its supplier runs. Changing one
     * bush's chain, for example adding light emission, would affect neither the others nor the
     * vanilla bush.
     */
    public static final DeferredBlock<Block> ETHER_BERRY_BUSH = REGISTRY.register("ether_berry_bush",
            () -> new EtherBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    public static final DeferredBlock<Block> HASH_BERRY_BUSH = REGISTRY.register("hash_berry_bush",
            () -> new HashBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    public static final DeferredBlock<Block> NODE_BERRY_BUSH = REGISTRY.register("node_berry_bush",
            () -> new NodeBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    public static final DeferredBlock<Block> WEI_BERRY_BUSH = REGISTRY.register("wei_berry_bush",
            () -> new WeiBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    // -----------------------------------------------------------------------------------
    // Ethereum Exact Block
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK =
            registerEthereumXBlock("super_ethereum_block");

    /**
     * Each call creates a plain metal Block and an item whose Shift tooltip uses a per-name key,
     * here tooltip.ethercraft.super_ethereum_block_x1. This section yields sixty-five ids: the
     * unsuffixed block plus x1 through x64. Each needs its own tooltip entry in the language
     * files, or the raw key is displayed.
     */
    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X1 =
            registerEthereumXBlock("super_ethereum_block_x1");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X2 =
            registerEthereumXBlock("super_ethereum_block_x2");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X3 =
            registerEthereumXBlock("super_ethereum_block_x3");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X4 =
            registerEthereumXBlock("super_ethereum_block_x4");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X5 =
            registerEthereumXBlock("super_ethereum_block_x5");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X6 =
            registerEthereumXBlock("super_ethereum_block_x6");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X7 =
            registerEthereumXBlock("super_ethereum_block_x7");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X8 =
            registerEthereumXBlock("super_ethereum_block_x8");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X9 =
            registerEthereumXBlock("super_ethereum_block_x9");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X10 =
            registerEthereumXBlock("super_ethereum_block_x10");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X11 =
            registerEthereumXBlock("super_ethereum_block_x11");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X12 =
            registerEthereumXBlock("super_ethereum_block_x12");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X13 =
            registerEthereumXBlock("super_ethereum_block_x13");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X14 =
            registerEthereumXBlock("super_ethereum_block_x14");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X15 =
            registerEthereumXBlock("super_ethereum_block_x15");

    /**
     * Apart from the id, and through it the tooltip key and resources, x16 is indistinguishable
     * from its neighbours. The helper receives only the name, so no numeric value reaches the
     * block itself.
     */
    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X16 =
            registerEthereumXBlock("super_ethereum_block_x16");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X17 =
            registerEthereumXBlock("super_ethereum_block_x17");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X18 =
            registerEthereumXBlock("super_ethereum_block_x18");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X19 =
            registerEthereumXBlock("super_ethereum_block_x19");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X20 =
            registerEthereumXBlock("super_ethereum_block_x20");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X21 =
            registerEthereumXBlock("super_ethereum_block_x21");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X22 =
            registerEthereumXBlock("super_ethereum_block_x22");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X23 =
            registerEthereumXBlock("super_ethereum_block_x23");

    /**
     * The tiers are separate static fields; the class keeps no array or map of them, so finding a
     * tier by number at runtime means building its id string and looking it up in the registry.
     */
    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X24 =
            registerEthereumXBlock("super_ethereum_block_x24");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X25 =
            registerEthereumXBlock("super_ethereum_block_x25");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X26 =
            registerEthereumXBlock("super_ethereum_block_x26");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X27 =
            registerEthereumXBlock("super_ethereum_block_x27");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X28 =
            registerEthereumXBlock("super_ethereum_block_x28");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X29 =
            registerEthereumXBlock("super_ethereum_block_x29");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X30 =
            registerEthereumXBlock("super_ethereum_block_x30");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X31 =
            registerEthereumXBlock("super_ethereum_block_x31");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X32 =
            registerEthereumXBlock("super_ethereum_block_x32");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X33 =
            registerEthereumXBlock("super_ethereum_block_x33");

    /**
     * Because every tier is a plain Block, any difference in how tiers are used must come from
     * recipes or from code reading the id; nothing in the block instance tells x34 from x35.
     */
    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X34 =
            registerEthereumXBlock("super_ethereum_block_x34");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X35 =
            registerEthereumXBlock("super_ethereum_block_x35");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X36 =
            registerEthereumXBlock("super_ethereum_block_x36");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X37 =
            registerEthereumXBlock("super_ethereum_block_x37");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X38 =
            registerEthereumXBlock("super_ethereum_block_x38");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X39 =
            registerEthereumXBlock("super_ethereum_block_x39");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X40 =
            registerEthereumXBlock("super_ethereum_block_x40");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X41 =
            registerEthereumXBlock("super_ethereum_block_x41");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X42 =
            registerEthereumXBlock("super_ethereum_block_x42");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X43 =
            registerEthereumXBlock("super_ethereum_block_x43");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X44 =
            registerEthereumXBlock("super_ethereum_block_x44");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X45 =
            registerEthereumXBlock("super_ethereum_block_x45");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X46 =
            registerEthereumXBlock("super_ethereum_block_x46");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X47 =
            registerEthereumXBlock("super_ethereum_block_x47");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X48 =
            registerEthereumXBlock("super_ethereum_block_x48");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X49 =
            registerEthereumXBlock("super_ethereum_block_x49");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X50 =
            registerEthereumXBlock("super_ethereum_block_x50");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X51 =
            registerEthereumXBlock("super_ethereum_block_x51");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X52 =
            registerEthereumXBlock("super_ethereum_block_x52");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X53 =
            registerEthereumXBlock("super_ethereum_block_x53");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X54 =
            registerEthereumXBlock("super_ethereum_block_x54");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X55 =
            registerEthereumXBlock("super_ethereum_block_x55");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X56 =
            registerEthereumXBlock("super_ethereum_block_x56");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X57 =
            registerEthereumXBlock("super_ethereum_block_x57");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X58 =
            registerEthereumXBlock("super_ethereum_block_x58");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X59 =
            registerEthereumXBlock("super_ethereum_block_x59");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X60 =
            registerEthereumXBlock("super_ethereum_block_x60");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X61 =
            registerEthereumXBlock("super_ethereum_block_x61");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X62 =
            registerEthereumXBlock("super_ethereum_block_x62");

    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X63 =
            registerEthereumXBlock("super_ethereum_block_x63");

    /**
     * x64 is the last tier. The helper does not loop or generate names, so adding x65 takes
     * another field and another language key.
     */
    public static final DeferredBlock<Block> SUPER_ETHEREUM_BLOCK_X64 =
            registerEthereumXBlock("super_ethereum_block_x64");



    // -----------------------------------------------------------------------------------
    // Stairs
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_STAIRS = registerBlock("super_mining_stairs",
            () -> new StairBlock(SUPER_MINING_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * The stair's supplier calls the base holder's get() when the stair is built during the block
     * registry event. That works only because the base block's entry was added to this register
     * earlier, and the register creates entries in that order. Declaring a stair above its base
     * block would make get() fail on an unbound holder.
     */
    public static final DeferredBlock<Block> SUPER_BASE_STAIRS = registerBlock("super_base_stairs",
            () -> new StairBlock(SUPER_BASE_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * strength(4f) sets destroy time and resistance both to 4. Compared with the base block's
     * 3.0/1500.0, a stair takes a little longer to mine yet has 375 times less blast resistance
     * (1500 / 4). Properties.of() also starts with the default stone sound, not the base block's
     * metal one.
     */
    public static final DeferredBlock<Block> SUPER_ETHER_STAIRS = registerBlock("super_ether_stairs",
            () -> new StairBlock(SUPER_ETHER_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * defaultBlockState() is the base block's state with every property at its default. The stair
     * keeps that single state, not the state of any particular placed base block.
     */
    public static final DeferredBlock<Block> SUPER_DORKO_STAIRS = registerBlock("super_dorko_stairs",
            () -> new StairBlock(SUPER_DORKO_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_STAIRS = registerBlock("super_meliodas_stairs",
            () -> new StairBlock(SUPER_MELIODAS_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_STAIRS = registerBlock("super_r3z0s_stairs",
            () -> new StairBlock(SUPER_R3Z0S_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * The Melrotec, Poussin and Fallout stairs follow the same pattern, and their base blocks are
     * all declared in earlier sections, so the ordering rule holds for them too.
     */
    public static final DeferredBlock<Block> SUPER_MELROTEC_STAIRS = registerBlock("super_melrotec_stairs",
            () -> new StairBlock(SUPER_MELROTEC_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_STAIRS = registerBlock("super_poussin_stairs",
            () -> new StairBlock(SUPER_POUSSIN_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_STAIRS = registerBlock("super_fallout_stairs",
            () -> new StairBlock(SUPER_FALLOUT_BLOCK.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    /**
     * The radioactive stairs take the ground blocks as base states but get the same fresh 4/4
     * properties as the metal stairs. They therefore also need the correct tool and use the stone
     * sound.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_STAIRS = registerBlock("radioactive_dried_salt_stairs",
            () -> new StairBlock(RADIOACTIVE_DRIED_SALT.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_STAIRS = registerBlock("radioactive_dirt_stairs",
            () -> new StairBlock(RADIOACTIVE_DIRT.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_STAIRS = registerBlock("radioactive_gravel_stairs",
            () -> new StairBlock(RADIOACTIVE_GRAVEL.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_STAIRS = registerBlock("radioactive_rooted_dirt_stairs",
            () -> new StairBlock(RADIOACTIVE_ROOTED_DIRT.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_STAIRS = registerBlock("radioactive_coarse_dirt_stairs",
            () -> new StairBlock(RADIOACTIVE_COARSE_DIRT.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    /**
     * These stairs use the flammable planks as their base state, but fire looks up burn odds per
     * block, through each block's own hooks. The overrides written on the planks' anonymous class
     * belong to that block alone.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_STAIRS = registerBlock("radioactive_dead_planks_stairs",
            () -> new StairBlock(RADIOACTIVE_DEAD_PLANKS.get().defaultBlockState(), BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    // -----------------------------------------------------------------------------------
    // Slabs
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_SLAB = registerBlock("super_mining_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * SlabBlock needs no base block; the class handles its bottom, top and double states, and the
     * loot table decides how many items a double slab drops. Slabs get the same fresh 4/4
     * properties as the stairs, unrelated to their source block's settings.
     */
    public static final DeferredBlock<Block> SUPER_BASE_SLAB = registerBlock("super_base_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_ETHER_SLAB = registerBlock("super_ether_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_DORKO_SLAB = registerBlock("super_dorko_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_SLAB = registerBlock("super_meliodas_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_SLAB = registerBlock("super_r3z0s_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_SLAB = registerBlock("super_melrotec_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_SLAB = registerBlock("super_poussin_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_SLAB = registerBlock("super_fallout_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    /**
     * The radioactive slabs mirror the metal ones; nothing ties a slab to its full block except
     * the shared prefix of their names.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_SLAB = registerBlock("radioactive_dried_salt_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_SLAB = registerBlock("radioactive_dirt_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_SLAB = registerBlock("radioactive_gravel_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_SLAB = registerBlock("radioactive_rooted_dirt_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_SLAB = registerBlock("radioactive_coarse_dirt_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_SLAB = registerBlock("radioactive_dead_planks_slab",
            () -> new SlabBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    // -----------------------------------------------------------------------------------
    // Pressure Plates
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_PRESSURE_PLATE = registerBlock("super_mining_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * The iron block set type supplies the plate's click sounds and decides which entities press
     * it, so all these plates behave alike whatever block they are named after.
     */
    public static final DeferredBlock<Block> SUPER_BASE_PRESSURE_PLATE = registerBlock("super_base_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_ETHER_PRESSURE_PLATE = registerBlock("super_ether_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_DORKO_PRESSURE_PLATE = registerBlock("super_dorko_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_PRESSURE_PLATE = registerBlock("super_meliodas_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_PRESSURE_PLATE = registerBlock("super_r3z0s_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_PRESSURE_PLATE = registerBlock("super_melrotec_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_PRESSURE_PLATE = registerBlock("super_poussin_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_PRESSURE_PLATE = registerBlock("super_fallout_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    /**
     * The radioactive plates reuse the iron set type and 4/4 properties. Although a plate is not a
     * full block, it still carries the tool requirement, so breaking it with the wrong tool drops
     * nothing.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_PRESSURE_PLATE = registerBlock("radioactive_dried_salt_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_PRESSURE_PLATE = registerBlock("radioactive_dirt_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_PRESSURE_PLATE = registerBlock("radioactive_gravel_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_PRESSURE_PLATE = registerBlock("radioactive_rooted_dirt_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_PRESSURE_PLATE = registerBlock("radioactive_coarse_dirt_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_PRESSURE_PLATE = registerBlock("radioactive_dead_planks_pressure_plate",
            () -> new PressurePlateBlock(BlockSetType.IRON, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    // -----------------------------------------------------------------------------------
    // Buttons
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_BUTTON = registerBlock("super_mining_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    /**
     * The 20 passed to ButtonBlock is how many ticks the button stays pressed: at 20 ticks per
     * second, one second, as for a vanilla stone button. Vanilla's wooden buttons use 30.
     * noCollission lets entities pass through the thin button, and the iron set type picks its
     * click sounds.
     */
    public static final DeferredBlock<Block> SUPER_BASE_BUTTON = registerBlock("super_base_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_ETHER_BUTTON = registerBlock("super_ether_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_DORKO_BUTTON = registerBlock("super_dorko_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_BUTTON = registerBlock("super_meliodas_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_BUTTON = registerBlock("super_r3z0s_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_BUTTON = registerBlock("super_melrotec_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_BUTTON = registerBlock("super_poussin_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_BUTTON = registerBlock("super_fallout_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));


    /**
     * The radioactive buttons repeat the 20-tick duration. The value is written into each of the
     * fifteen button entries rather than shared, so a different press time means editing every
     * one.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_BUTTON = registerBlock("radioactive_dried_salt_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_BUTTON = registerBlock("radioactive_dirt_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_BUTTON = registerBlock("radioactive_gravel_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_BUTTON = registerBlock("radioactive_rooted_dirt_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_BUTTON = registerBlock("radioactive_coarse_dirt_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_BUTTON = registerBlock("radioactive_dead_planks_button",
            () -> new ButtonBlock(BlockSetType.IRON, 20, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noCollission()));

    // -----------------------------------------------------------------------------------
    // Fences
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_FENCE = registerBlock("super_mining_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * FenceBlock works out its connecting arms from the neighbour on each side. Which neighbours
     * count is decided by the class's rules and block tags, not by anything set here.
     */
    public static final DeferredBlock<Block> SUPER_BASE_FENCE = registerBlock("super_base_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_ETHER_FENCE = registerBlock("super_ether_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_DORKO_FENCE = registerBlock("super_dorko_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_FENCE = registerBlock("super_meliodas_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_FENCE = registerBlock("super_r3z0s_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_FENCE = registerBlock("super_melrotec_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_FENCE = registerBlock("super_poussin_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_FENCE = registerBlock("super_fallout_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    /**
     * The radioactive fences get the same fresh 4/4 properties; nothing carries over the source
     * block's sound or colour, so those come from the defaults and from resources.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_FENCE = registerBlock("radioactive_dried_salt_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_FENCE = registerBlock("radioactive_dirt_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_FENCE = registerBlock("radioactive_gravel_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_FENCE = registerBlock("radioactive_rooted_dirt_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_FENCE = registerBlock("radioactive_coarse_dirt_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_FENCE = registerBlock("radioactive_dead_planks_fence",
            () -> new FenceBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    // -----------------------------------------------------------------------------------
    // Fence Gates
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_FENCE_GATE = registerBlock("super_mining_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * FenceGateBlock uses the WoodType to choose its open and close sounds, so every gate here
     * sounds like an acacia gate. Gates open by hand whichever type is given.
     */
    public static final DeferredBlock<Block> SUPER_BASE_FENCE_GATE = registerBlock("super_base_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_ETHER_FENCE_GATE = registerBlock("super_ether_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_DORKO_FENCE_GATE = registerBlock("super_dorko_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_FENCE_GATE = registerBlock("super_meliodas_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_FENCE_GATE = registerBlock("super_r3z0s_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_FENCE_GATE = registerBlock("super_melrotec_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_FENCE_GATE = registerBlock("super_poussin_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_FENCE_GATE = registerBlock("super_fallout_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_FENCE_GATE = registerBlock("radioactive_dried_salt_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_FENCE_GATE = registerBlock("radioactive_dirt_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_FENCE_GATE = registerBlock("radioactive_gravel_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_FENCE_GATE = registerBlock("radioactive_rooted_dirt_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_FENCE_GATE = registerBlock("radioactive_coarse_dirt_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_FENCE_GATE = registerBlock("radioactive_dead_planks_fence_gate",
            () -> new FenceGateBlock(WoodType.ACACIA, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    // -----------------------------------------------------------------------------------
    // Walls
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_WALL = registerBlock("super_mining_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    /**
     * WallBlock works out low, tall or absent side sections from its neighbours and the block
     * above and stores them as state properties, so no extra settings are needed here.
     */
    public static final DeferredBlock<Block> SUPER_BASE_WALL = registerBlock("super_base_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_ETHER_WALL = registerBlock("super_ether_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_DORKO_WALL = registerBlock("super_dorko_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_WALL = registerBlock("super_meliodas_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_WALL = registerBlock("super_r3z0s_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_WALL = registerBlock("super_melrotec_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_WALL = registerBlock("super_poussin_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_WALL = registerBlock("super_fallout_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));


    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_WALL = registerBlock("radioactive_dried_salt_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_WALL = registerBlock("radioactive_dirt_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_WALL = registerBlock("radioactive_gravel_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_WALL = registerBlock("radioactive_rooted_dirt_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_WALL = registerBlock("radioactive_coarse_dirt_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_WALL = registerBlock("radioactive_dead_planks_wall",
            () -> new WallBlock(BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops()));

    // -----------------------------------------------------------------------------------
    // Doors
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_DOOR = registerBlock("super_mining_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    /**
     * BlockSetType.OAK lets doors be opened by hand and plays wooden door sounds; an iron set type
     * would make them redstone-only. noOcclusion is needed because a door's model is thin and may
     * have see-through parts, so it must not cull the faces behind it. DoorBlock spans two blocks,
     * so placing one needs free space above.
     */
    public static final DeferredBlock<Block> SUPER_BASE_DOOR = registerBlock("super_base_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_ETHER_DOOR = registerBlock("super_ether_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_DORKO_DOOR = registerBlock("super_dorko_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_DOOR = registerBlock("super_meliodas_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_DOOR = registerBlock("super_r3z0s_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_DOOR = registerBlock("super_melrotec_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_DOOR = registerBlock("super_poussin_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_DOOR = registerBlock("super_fallout_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));


    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_DOOR = registerBlock("radioactive_dried_salt_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_DOOR = registerBlock("radioactive_dirt_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    /**
     * Each door's upper and lower halves are two states of this one block. Breaking either half
     * removes both, and the pair drops a single item per its loot table.
     */
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_DOOR = registerBlock("radioactive_gravel_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_DOOR = registerBlock("radioactive_rooted_dirt_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_DOOR = registerBlock("radioactive_coarse_dirt_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_DOOR = registerBlock("radioactive_dead_planks_door",
            () -> new DoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));

    // -----------------------------------------------------------------------------------
    // Trapdoors
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_MINING_TRAPDOOR = registerBlock("super_mining_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    /**
     * The trapdoors take the same oak set type, so they too open by hand with wooden sounds,
     * whatever metal or radioactive block each is named after.
     */
    public static final DeferredBlock<Block> SUPER_BASE_TRAPDOOR = registerBlock("super_base_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_ETHER_TRAPDOOR = registerBlock("super_ether_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_DORKO_TRAPDOOR = registerBlock("super_dorko_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_MELIODAS_TRAPDOOR = registerBlock("super_meliodas_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_R3Z0S_TRAPDOOR = registerBlock("super_r3z0s_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_MELROTEC_TRAPDOOR = registerBlock("super_melrotec_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_POUSSIN_TRAPDOOR = registerBlock("super_poussin_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> SUPER_FALLOUT_TRAPDOOR = registerBlock("super_fallout_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));


    public static final DeferredBlock<Block> RADIOACTIVE_DRIED_SALT_TRAPDOOR = registerBlock("radioactive_dried_salt_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_DIRT_TRAPDOOR = registerBlock("radioactive_dirt_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_GRAVEL_TRAPDOOR = registerBlock("radioactive_gravel_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_ROOTED_DIRT_TRAPDOOR = registerBlock("radioactive_rooted_dirt_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_COARSE_DIRT_TRAPDOOR = registerBlock("radioactive_coarse_dirt_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));
    public static final DeferredBlock<Block> RADIOACTIVE_DEAD_PLANKS_TRAPDOOR = registerBlock("radioactive_dead_planks_trapdoor",
            () -> new TrapDoorBlock(BlockSetType.OAK, BlockBehaviour.Properties.of().strength(4f)
                    .requiresCorrectToolForDrops().noOcclusion()));



    // -----------------------------------------------------------------------------------
    // Generators Blocks
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_COAL_GENERATOR = registerBlock("super_coal_generator",
            () -> new SuperCoalGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * Every generator receives the same machine properties, so what a generator produces, and how
     * fast, is decided by its class. The entries are grouped by kind of output, but the order has
     * no effect, because no generator supplier reads another holder.
     */
    public static final DeferredBlock<Block> SUPER_ANDESITE_GENERATOR = registerBlock("super_andesite_generator",
            () -> new SuperAndesiteGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_BASALT_GENERATOR = registerBlock("super_basalt_generator",
            () -> new SuperBasaltGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_CLAY_GENERATOR = registerBlock("super_clay_generator",
            () -> new SuperClayGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_COBBLESTONE_GENERATOR = registerBlock("super_cobblestone_generator",
            () -> new SuperCobblestoneGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_COPPER_ORE_GENERATOR = registerBlock("super_copper_ore_generator",
            () -> new SuperCopperOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_CRYING_OBSIDIAN_GENERATOR = registerBlock("super_crying_obsidian_generator",
            () -> new SuperCryingObsidianGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_DEEPSLATE_GENERATOR = registerBlock("super_deepslate_generator",
            () -> new SuperDeepslateGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_DIAMOND_ORE_GENERATOR = registerBlock("super_diamond_ore_generator",
            () -> new SuperDiamondOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_ANCIENT_DEBRIS_GENERATOR = registerBlock("super_ancient_debris_generator",
            () -> new SuperAncientDebrisGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * The bedrock generator is a machine like the rest; its own hardness is the shared 3.0/1500.0,
     * not bedrock's unbreakable setting.
     */
    public static final DeferredBlock<Block> SUPER_BEDROCK_GENERATOR = registerBlock("super_bedrock_generator",
            () -> new SuperBedrockGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_DIORITE_GENERATOR = registerBlock("super_diorite_generator",
            () -> new SuperDioriteGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_DIRT_GENERATOR = registerBlock("super_dirt_generator",
            () -> new SuperDirtGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_EMERALD_ORE_GENERATOR = registerBlock("super_emerald_ore_generator",
            () -> new SuperEmeraldOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * Some generators are named after items, such as glowstone dust, rather than blocks. The name
     * is only an id, and the block's type and properties match the others.
     */
    public static final DeferredBlock<Block> SUPER_GLOWSTONE_DUST_GENERATOR = registerBlock("super_glowstone_dust_generator",
            () -> new SuperGlowstoneDustGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_GOLD_ORE_GENERATOR = registerBlock("super_gold_ore_generator",
            () -> new SuperGoldOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_GRANITE_GENERATOR = registerBlock("super_granite_generator",
            () -> new SuperGraniteGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_GRASS_BLOCK_GENERATOR = registerBlock("super_grass_block_generator",
            () -> new SuperGrassBlockGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_GRAVEL_GENERATOR = registerBlock("super_gravel_generator",
            () -> new SuperGravelGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_IRON_ORE_GENERATOR = registerBlock("super_iron_ore_generator",
            () -> new SuperIronOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_LAPIS_LAZULI_ORE_GENERATOR = registerBlock("super_lapis_lazuli_ore_generator",
            () -> new SuperLapisLazuliOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_NETHER_QUARTZ_ORE_GENERATOR = registerBlock("super_nether_quartz_ore_generator",
            () -> new SuperNetherQuartzOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_NETHERRACK_GENERATOR = registerBlock("super_netherrack_generator",
            () -> new SuperNetherrackGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_OAK_LOG_GENERATOR = registerBlock("super_oak_log_generator",
            () -> new SuperOakLogGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_OBSIDIAN_GENERATOR = registerBlock("super_obsidian_generator",
            () -> new SuperObsidianGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_REDSTONE_ORE_GENERATOR = registerBlock("super_redstone_ore_generator",
            () -> new SuperRedstoneOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_SAND_GENERATOR = registerBlock("super_sand_generator",
            () -> new SuperSandGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * The field name has three o's, while the registry id is super_shroomlight_generator. Only the
     * id is stored in worlds and used by data files, so renaming the field in code changes nothing
     * in saves, whereas changing the string does.
     */
    public static final DeferredBlock<Block> SUPER_SHROOOMLIGHT_GENERATOR = registerBlock("super_shroomlight_generator",
            () -> new SuperShroomLightGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_SOUL_SAND_GENERATOR = registerBlock("super_soul_sand_generator",
            () -> new SuperSoulSandGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_SOUL_SOIL_GENERATOR = registerBlock("super_soul_soil_generator",
            () -> new SuperSoulSoilGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_STONE_GENERATOR = registerBlock("super_stone_generator",
            () -> new SuperStoneGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_TUFF_GENERATOR = registerBlock("super_tuff_generator",
            () -> new SuperTuffGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));


    /**
     * The Hector and Poussin ore generators are separate blocks from the ores above; nothing here
     * links a generator to the ore it is named after.
     */
    public static final DeferredBlock<Block> SUPER_HECTOR_ORE_GENERATOR = registerBlock("super_hector_ore_generator",
            () -> new SuperHectorOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_POUSSIN_ORE_GENERATOR = registerBlock("super_poussin_ore_generator",
            () -> new SuperPoussinOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));

    /**
     * The coin generators here exist only as nether-ore generators; this section has no stone or
     * deepslate counterparts for the coin groups.
     */
    public static final DeferredBlock<Block> SUPER_CARDANO_NETHER_ORE_GENERATOR = registerBlock("super_cardano_nether_ore_generator",
            () -> new SuperCardanoNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_TRON_NETHER_ORE_GENERATOR = registerBlock("super_tron_nether_ore_generator",
            () -> new SuperTronNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_DOGECOIN_NETHER_ORE_GENERATOR = registerBlock("super_dogecoin_nether_ore_generator",
            () -> new SuperDogecoinNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_KAVA_NETHER_ORE_GENERATOR = registerBlock("super_kava_nether_ore_generator",
            () -> new SuperKavaNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_APTOS_NETHER_ORE_GENERATOR = registerBlock("super_aptos_nether_ore_generator",
            () -> new SuperAptosNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_OSMOSIS_NETHER_ORE_GENERATOR = registerBlock("super_osmosis_nether_ore_generator",
            () -> new SuperOsmosisNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_SOLANA_NETHER_ORE_GENERATOR = registerBlock("super_solana_nether_ore_generator",
            () -> new SuperSolanaNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_TETHER_NETHER_ORE_GENERATOR = registerBlock("super_tether_nether_ore_generator",
            () -> new SuperTetherNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_TEZOS_NETHER_ORE_GENERATOR = registerBlock("super_tezos_nether_ore_generator",
            () -> new SuperTezosNetherOreGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));


    /**
     * With SUPER_BITCOIN_BLOCK, this generator is one of only two bitcoin entries in the class.
     */
    public static final DeferredBlock<Block> SUPER_BITCOIN_BLOCK_GENERATOR = registerBlock("super_bitcoin_block_generator",
            () -> new SuperBitcoinBlockGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));


    /**
     * The six berry generators share the machine properties and are named after the six bushes
     * registered earlier. The bushes get no items from this class, while these generators do.
     */
    public static final DeferredBlock<Block> SUPER_BLOCK_BERRIES_GENERATOR = registerBlock("super_block_berries_generator",
            () -> new SuperBlockBerriesGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_CRYPTO_BERRIES_GENERATOR = registerBlock("super_crypto_berries_generator",
            () -> new SuperCryptoBerriesGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_ETHER_BERRIES_GENERATOR = registerBlock("super_ether_berries_generator",
            () -> new SuperEtherBerriesGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_HASH_BERRIES_GENERATOR = registerBlock("super_hash_berries_generator",
            () -> new SuperHashBerriesGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_NODE_BERRIES_GENERATOR = registerBlock("super_node_berries_generator",
            () -> new SuperNodeBerriesGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_WEI_BERRIES_GENERATOR = registerBlock("super_wei_berries_generator",
            () -> new SuperWeiBerriesGeneratorBlock(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));



    // -----------------------------------------------------------------------------------
    // Blocks Berries
    // -----------------------------------------------------------------------------------

    public static final DeferredBlock<Block> SUPER_BLOCK_BERRIES_BLOCK = registerBlock("super_block_berries_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    /**
     * The berry storage blocks are plain metal Blocks with items; like the coin storage blocks,
     * they carry no behaviour beyond their id.
     */
    public static final DeferredBlock<Block> SUPER_CRYPTO_BERRIES_BLOCK = registerBlock("super_crypto_berries_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_ETHER_BERRIES_BLOCK = registerBlock("super_ether_berries_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_HASH_BERRIES_BLOCK = registerBlock("super_hash_berries_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_NODE_BERRIES_BLOCK = registerBlock("super_node_berries_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));
    public static final DeferredBlock<Block> SUPER_WEI_BERRIES_BLOCK = registerBlock("super_wei_berries_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3.0f, 1500.0f).requiresCorrectToolForDrops().sound(SoundType.METAL)));



    /**
     * Registers one Ethereum tier: a plain Block with the standard metal properties, plus a
     * tooltip item of the same name built by registerEthereumXBlockItem. It returns the block
     * holder for the field to keep. The item holder is discarded, so code that needs the item has
     * to look it up by id in the item registry.
     */
    private static DeferredBlock<Block> registerEthereumXBlock(String name) {
        // The block type is fixed to Block and the only input is the name, so every tier has
        // identical behaviour.
        DeferredBlock<Block> block = REGISTRY.register(name,
                () -> new Block(BlockBehaviour.Properties.of()
                        .strength(3.0f, 1500.0f)
                        .requiresCorrectToolForDrops()
                        .sound(SoundType.METAL))
        );
        // The item is registered after the block so that the holder passed to it already exists.
        // The item's supplier still calls get() only later, when the item registry event runs.
        registerEthereumXBlockItem(name, block);
        return block;
    }


    /**
     * Works like registerBlock, except that the item gets a Shift-dependent tooltip whose detailed
     * key is derived from the name; for example, hyper_generator_energy gives
     * block.ethercraft.hyper_generator_energy.tooltip. Only one field in this class uses it.
     */
    private static <T extends Block> DeferredBlock<T> registerBlockWithTooltip(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = REGISTRY.register(name, block);
        registerBlockItemWithTooltip(name, toReturn);
        return toReturn;
    }

    /**
     * Adds a BlockItem as an anonymous subclass so its hover text can be changed. The block holder
     * is captured and resolved with get() inside the supplier, which runs during item
     * registration, once the blocks exist. Calling get() directly in this method would fail,
     * because the block is not yet bound.
     */
    private static <T extends Block> void registerBlockItemWithTooltip(String name, DeferredBlock<T> block) {
        // new Item.Properties() gives default settings, including a stack size of 64.
        ModItems.REGISTRY.register(name, () -> new BlockItem(block.get(), new Item.Properties()) {
            // OnlyIn(Dist.CLIENT) strips this method on a dedicated server, so the client-only
            // Screen class is not referenced there; the override matters only where tooltips are
            // drawn. TooltipContext resolves without an import because it is a nested type
            // inherited from Item.
            @Override
            @OnlyIn(Dist.CLIENT)
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
                // hasShiftDown reads the current keyboard state each time the tooltip is built, so
                // the text switches as soon as Shift is pressed or released while the item is
                // hovered.
                if (Screen.hasShiftDown()) {
                    // Builds the key from the name; a translatable component resolves it on the
                    // client and shows the raw key when no translation exists.
                    tooltip.add(Component.translatable("block.ethercraft." + name + ".tooltip"));
                } else {
                    // Without Shift only a hint key is shown. The key is the same for every
                    // tooltip item in the class, so one language entry covers all of them.
                    tooltip.add(Component.translatable("tooltip.ethercraft.press_shift"));
                }
                // super runs last, so any lines BlockItem adds by default appear below the custom
                // line.
                super.appendHoverText(stack, context, tooltip, flag);
            }
        });
    }

    /**
     * Twin of registerBlockItemWithTooltip with a different key pattern: the detailed key is
     * tooltip.ethercraft. followed by the bare name, with no .tooltip suffix; for example,
     * super_ethereum_block_x7 gives tooltip.ethercraft.super_ethereum_block_x7. Both helpers show
     * the same press_shift hint while Shift is up.
     */
    private static void registerEthereumXBlockItem(String name, DeferredBlock<Block> block) {
        // The captured name serves both as the item's id and as the tooltip key suffix, so the id
        // and its language entry have to change together.
        ModItems.REGISTRY.register(name, () -> new BlockItem(block.get(), new Item.Properties()) {
            @Override
            @OnlyIn(Dist.CLIENT)
            public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
                if (Screen.hasShiftDown()) {
                    tooltip.add(Component.translatable("tooltip.ethercraft." + name));
                } else {
                    tooltip.add(Component.translatable("tooltip.ethercraft.press_shift"));
                }
                super.appendHoverText(stack, context, tooltip, flag);
            }
        });
    }

    /**
     * Default path for most entries: registers the block, then a plain BlockItem under the same
     * name in ModItems.REGISTRY, and returns the block holder. Because the item shares the block's
     * name, any other item registered under that name in ModItems.REGISTRY would collide with it.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = REGISTRY.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, DeferredBlock<T> block) {
        // The lambda captures the holder rather than the block. Item registration fires after
        // block registration, so by the time this supplier runs, every block holder in this class
        // is bound and get() returns the built block.
        ModItems.REGISTRY.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
