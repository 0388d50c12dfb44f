/*
 * Generates the blockstate files and the block and item models for the mod's blocks in the
 * "ethercraft" namespace when data generation runs. The NeoForge BlockStateProvider base calls
 * registerStatesAndModels as the single entry point. That method walks the block families one
 * shape at a time (cube, bush, stairs, slab, plate, button, fence, gate, wall, door, trapdoor,
 * log) and hands each to the matching base-class generator, usually with the texture of the
 * family's full block. Item models are added afterwards by the private blockItem helpers, which
 * build each model path by hand and do not check that the model exists. Berry bushes go through
 * makeBush and states, which build one cross model for each growth stage. The namespace string
 * given in the constructor also appears as literals inside the helpers, so the two must stay in
 * step.
 */
package fr.melrotec.r3z0s.ethercraft.datagen;

import fr.melrotec.r3z0s.ethercraft.block.custom.BlockBlock;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * Each generator call below records models in the base provider's model store and a blockstate for
 * each block. The base provider writes them through the PackOutput only after
 * registerStatesAndModels returns, so the order of calls inside that method does not decide which
 * files exist.
 */
public class ModBlockStateProvider extends BlockStateProvider {
    /**
     * Built by whatever registers the data generators. The base provider uses exFileHelper to
     * check referenced models and textures against files that already exist. An
     * UncheckedModelFile, as used in the blockItem helpers, skips that check.
     */
    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // This namespace sets where modLoc and blockTexture resolve. It must equal the
        // "ethercraft" literals hard-coded in states, blockItem, doorItem and doorBlockWithItem;
        // if only one side changes, items and bush stages point at paths that no generator writes.
        super(output, "ethercraft", exFileHelper);
    }

    /**
     * Every block cast in this method must really be of the cast type, or a ClassCastException
     * stops the whole run. Each DeferredBlock is resolved with get(), so its block must already be
     * registered when data generation reaches this method.
     */
    @Override
    protected void registerStatesAndModels() {
        // Each ore family comes in three variants. blockWithItem gives each variant a cube with
        // one texture, named after the block, on all six faces plus a matching item model, so
        // every variant needs its own texture file under block/.
        blockWithItem(ModBlocks.SUPER_HECTOR_ORE);
        blockWithItem(ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_HECTOR_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_POUSSIN_ORE);
        blockWithItem(ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_POUSSIN_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_CARDANO_ORE);
        blockWithItem(ModBlocks.SUPER_CARDANO_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_CARDANO_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_TRON_ORE);
        blockWithItem(ModBlocks.SUPER_TRON_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_TRON_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_DOGECOIN_ORE);
        blockWithItem(ModBlocks.SUPER_DOGECOIN_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_DOGECOIN_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_KAVA_ORE);
        blockWithItem(ModBlocks.SUPER_KAVA_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_KAVA_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_APTOS_ORE);
        blockWithItem(ModBlocks.SUPER_APTOS_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_APTOS_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_OSMOSIS_ORE);
        blockWithItem(ModBlocks.SUPER_OSMOSIS_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_OSMOSIS_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_SOLANA_ORE);
        blockWithItem(ModBlocks.SUPER_SOLANA_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_SOLANA_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_TETHER_ORE);
        blockWithItem(ModBlocks.SUPER_TETHER_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_TETHER_NETHER_ORE);
        blockWithItem(ModBlocks.SUPER_TEZOS_ORE);
        blockWithItem(ModBlocks.SUPER_TEZOS_DEEPSLATE_ORE);
        blockWithItem(ModBlocks.SUPER_TEZOS_NETHER_ORE);
        // The model-name prefix and the texture prefix are passed separately but are the same
        // string in every call. A stage's model and its texture therefore share one name that ends
        // in the age number. A bush that is not a SweetBerryBushBlock fails at the cast.
        makeBush((SweetBerryBushBlock) ModBlocks.BLOCK_BERRY_BUSH.get(), "block_berry_bush_stage", "block_berry_bush_stage");
        makeBush((SweetBerryBushBlock) ModBlocks.CRYPTO_BERRY_BUSH.get(), "crypto_berry_bush_stage", "crypto_berry_bush_stage");
        makeBush((SweetBerryBushBlock) ModBlocks.ETHER_BERRY_BUSH.get(), "ether_berry_bush_stage", "ether_berry_bush_stage");
        makeBush((SweetBerryBushBlock) ModBlocks.HASH_BERRY_BUSH.get(), "hash_berry_bush_stage", "hash_berry_bush_stage");
        makeBush((SweetBerryBushBlock) ModBlocks.NODE_BERRY_BUSH.get(), "node_berry_bush_stage", "node_berry_bush_stage");
        makeBush((SweetBerryBushBlock) ModBlocks.WEI_BERRY_BUSH.get(), "wei_berry_bush_stage", "wei_berry_bush_stage");
        // Stairs take the full block's texture location (block/<full block name>) for the side,
        // top and bottom. stairsBlock writes three models for each stair, straight, _inner and
        // _outer, and the straight one carries the stair's own registry path, which the blockItem
        // calls below rely on.
        stairsBlock((StairBlock) ModBlocks.SUPER_MINING_STAIRS.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_BASE_STAIRS.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_ETHER_STAIRS.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_DORKO_STAIRS.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_MELIODAS_STAIRS.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_R3Z0S_STAIRS.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_MELROTEC_STAIRS.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_POUSSIN_STAIRS.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.SUPER_FALLOUT_STAIRS.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        stairsBlock((StairBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_STAIRS.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        stairsBlock((StairBlock) ModBlocks.RADIOACTIVE_DIRT_STAIRS.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        stairsBlock((StairBlock) ModBlocks.RADIOACTIVE_GRAVEL_STAIRS.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        stairsBlock((StairBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_STAIRS.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        stairsBlock((StairBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_STAIRS.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        stairsBlock((StairBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_STAIRS.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Each stair item model gets ethercraft:block/<stairs id path> as its parent, which is the
        // straight stair model written above. If a stair's registry path changed without its model
        // name changing, the item would point at nothing.
        blockItem(ModBlocks.SUPER_MINING_STAIRS);
        blockItem(ModBlocks.SUPER_BASE_STAIRS);
        blockItem(ModBlocks.SUPER_ETHER_STAIRS);
        blockItem(ModBlocks.SUPER_DORKO_STAIRS);
        blockItem(ModBlocks.SUPER_MELIODAS_STAIRS);
        blockItem(ModBlocks.SUPER_R3Z0S_STAIRS);
        blockItem(ModBlocks.SUPER_MELROTEC_STAIRS);
        blockItem(ModBlocks.SUPER_POUSSIN_STAIRS);
        blockItem(ModBlocks.SUPER_FALLOUT_STAIRS);
        blockItem(ModBlocks.RADIOACTIVE_DRIED_SALT_STAIRS);
        blockItem(ModBlocks.RADIOACTIVE_DIRT_STAIRS);
        blockItem(ModBlocks.RADIOACTIVE_GRAVEL_STAIRS);
        blockItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_STAIRS);
        blockItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_STAIRS);
        blockItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_STAIRS);
        // For slabs the first location is read as the model for the double slab and the second as
        // the texture. Both are given the full block's texture location, so the double slab reuses
        // the full block only while that block's model and texture share the same block/<name>
        // path.
        slabBlock((SlabBlock) ModBlocks.SUPER_MINING_SLAB.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_BASE_SLAB.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_ETHER_SLAB.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_DORKO_SLAB.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_MELIODAS_SLAB.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_R3Z0S_SLAB.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_MELROTEC_SLAB.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_POUSSIN_SLAB.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.SUPER_FALLOUT_SLAB.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()),
                blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        slabBlock((SlabBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_SLAB.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()),
                blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        slabBlock((SlabBlock) ModBlocks.RADIOACTIVE_DIRT_SLAB.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()),
                blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        slabBlock((SlabBlock) ModBlocks.RADIOACTIVE_GRAVEL_SLAB.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()),
                blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        slabBlock((SlabBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_SLAB.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()),
                blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        slabBlock((SlabBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_SLAB.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()),
                blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        slabBlock((SlabBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_SLAB.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()),
                blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Slab items use the bottom-half model, which slabBlock names after the slab's own
        // registry path. The top-half model gets a _top suffix and is not used for the item.
        blockItem(ModBlocks.SUPER_MINING_SLAB);
        blockItem(ModBlocks.SUPER_BASE_SLAB);
        blockItem(ModBlocks.SUPER_ETHER_SLAB);
        blockItem(ModBlocks.SUPER_DORKO_SLAB);
        blockItem(ModBlocks.SUPER_MELIODAS_SLAB);
        blockItem(ModBlocks.SUPER_R3Z0S_SLAB);
        blockItem(ModBlocks.SUPER_MELROTEC_SLAB);
        blockItem(ModBlocks.SUPER_POUSSIN_SLAB);
        blockItem(ModBlocks.SUPER_FALLOUT_SLAB);
        blockItem(ModBlocks.RADIOACTIVE_DRIED_SALT_SLAB);
        blockItem(ModBlocks.RADIOACTIVE_DIRT_SLAB);
        blockItem(ModBlocks.RADIOACTIVE_GRAVEL_SLAB);
        blockItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_SLAB);
        blockItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_SLAB);
        blockItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_SLAB);
        // Each pressure plate gets a raised model named after the block and a _down model for the
        // pressed state. Both use the full block's texture, and the blockstate switches between
        // them on the powered property.
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_MINING_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_BASE_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_ETHER_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_DORKO_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_MELIODAS_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_R3Z0S_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_MELROTEC_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_POUSSIN_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.SUPER_FALLOUT_PRESSURE_PLATE.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_PRESSURE_PLATE.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.RADIOACTIVE_DIRT_PRESSURE_PLATE.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.RADIOACTIVE_GRAVEL_PRESSURE_PLATE.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_PRESSURE_PLATE.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_PRESSURE_PLATE.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        pressurePlateBlock((PressurePlateBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_PRESSURE_PLATE.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Plate items point at the raised model, the one with no suffix, so the item shows the
        // plate in its unpressed form.
        blockItem(ModBlocks.SUPER_MINING_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_BASE_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_ETHER_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_DORKO_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_MELIODAS_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_R3Z0S_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_MELROTEC_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_POUSSIN_PRESSURE_PLATE);
        blockItem(ModBlocks.SUPER_FALLOUT_PRESSURE_PLATE);
        blockItem(ModBlocks.RADIOACTIVE_DRIED_SALT_PRESSURE_PLATE);
        blockItem(ModBlocks.RADIOACTIVE_DIRT_PRESSURE_PLATE);
        blockItem(ModBlocks.RADIOACTIVE_GRAVEL_PRESSURE_PLATE);
        blockItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_PRESSURE_PLATE);
        blockItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_PRESSURE_PLATE);
        blockItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_PRESSURE_PLATE);
        // Each button gets a normal and a _pressed model textured like the full block. The
        // blockstate picks between them, and rotates them, by the face, facing and powered
        // properties.
        buttonBlock((ButtonBlock) ModBlocks.SUPER_MINING_BUTTON.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_BASE_BUTTON.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_ETHER_BUTTON.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_DORKO_BUTTON.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_MELIODAS_BUTTON.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_R3Z0S_BUTTON.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_MELROTEC_BUTTON.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_POUSSIN_BUTTON.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.SUPER_FALLOUT_BUTTON.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        buttonBlock((ButtonBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_BUTTON.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        buttonBlock((ButtonBlock) ModBlocks.RADIOACTIVE_DIRT_BUTTON.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        buttonBlock((ButtonBlock) ModBlocks.RADIOACTIVE_GRAVEL_BUTTON.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        buttonBlock((ButtonBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_BUTTON.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        buttonBlock((ButtonBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_BUTTON.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        buttonBlock((ButtonBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_BUTTON.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Fences are multipart blockstates: a post model that always shows, plus a side model
        // applied once for each direction the fence connects to. All of them use the full block's
        // texture.
        fenceBlock((FenceBlock) ModBlocks.SUPER_MINING_FENCE.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_BASE_FENCE.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_ETHER_FENCE.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_DORKO_FENCE.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_MELIODAS_FENCE.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_R3Z0S_FENCE.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_MELROTEC_FENCE.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_POUSSIN_FENCE.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.SUPER_FALLOUT_FENCE.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        fenceBlock((FenceBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        fenceBlock((FenceBlock) ModBlocks.RADIOACTIVE_DIRT_FENCE.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        fenceBlock((FenceBlock) ModBlocks.RADIOACTIVE_GRAVEL_FENCE.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        fenceBlock((FenceBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        fenceBlock((FenceBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        fenceBlock((FenceBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Each fence gate gets four models, closed and open, each in a normal form and a lowered
        // in-wall form. The blockstate picks one by the open, in_wall and facing properties.
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_MINING_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_BASE_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_ETHER_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_DORKO_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_MELIODAS_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_R3Z0S_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_MELROTEC_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_POUSSIN_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.SUPER_FALLOUT_FENCE_GATE.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE_GATE.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.RADIOACTIVE_DIRT_FENCE_GATE.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.RADIOACTIVE_GRAVEL_FENCE_GATE.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE_GATE.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE_GATE.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        fenceGateBlock((FenceGateBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE_GATE.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Gate items point at the plain closed model, whose name is the gate's registry path with
        // no suffix.
        blockItem(ModBlocks.SUPER_MINING_FENCE_GATE);
        blockItem(ModBlocks.SUPER_BASE_FENCE_GATE);
        blockItem(ModBlocks.SUPER_ETHER_FENCE_GATE);
        blockItem(ModBlocks.SUPER_DORKO_FENCE_GATE);
        blockItem(ModBlocks.SUPER_MELIODAS_FENCE_GATE);
        blockItem(ModBlocks.SUPER_R3Z0S_FENCE_GATE);
        blockItem(ModBlocks.SUPER_MELROTEC_FENCE_GATE);
        blockItem(ModBlocks.SUPER_POUSSIN_FENCE_GATE);
        blockItem(ModBlocks.SUPER_FALLOUT_FENCE_GATE);
        blockItem(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE_GATE);
        blockItem(ModBlocks.RADIOACTIVE_DIRT_FENCE_GATE);
        blockItem(ModBlocks.RADIOACTIVE_GRAVEL_FENCE_GATE);
        blockItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE_GATE);
        blockItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE_GATE);
        blockItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE_GATE);
        // Walls are multipart like fences. They use a post model and a low and a tall side model,
        // chosen for each direction from the wall's connection properties.
        wallBlock((WallBlock) ModBlocks.SUPER_MINING_WALL.get(), blockTexture(ModBlocks.SUPER_MINING_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_BASE_WALL.get(), blockTexture(ModBlocks.SUPER_BASE_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_ETHER_WALL.get(), blockTexture(ModBlocks.SUPER_ETHER_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_DORKO_WALL.get(), blockTexture(ModBlocks.SUPER_DORKO_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_MELIODAS_WALL.get(), blockTexture(ModBlocks.SUPER_MELIODAS_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_R3Z0S_WALL.get(), blockTexture(ModBlocks.SUPER_R3Z0S_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_MELROTEC_WALL.get(), blockTexture(ModBlocks.SUPER_MELROTEC_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_POUSSIN_WALL.get(), blockTexture(ModBlocks.SUPER_POUSSIN_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.SUPER_FALLOUT_WALL.get(), blockTexture(ModBlocks.SUPER_FALLOUT_BLOCK.get()));
        wallBlock((WallBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_WALL.get(), blockTexture(ModBlocks.RADIOACTIVE_DRIED_SALT.get()));
        wallBlock((WallBlock) ModBlocks.RADIOACTIVE_DIRT_WALL.get(), blockTexture(ModBlocks.RADIOACTIVE_DIRT.get()));
        wallBlock((WallBlock) ModBlocks.RADIOACTIVE_GRAVEL_WALL.get(), blockTexture(ModBlocks.RADIOACTIVE_GRAVEL.get()));
        wallBlock((WallBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_WALL.get(), blockTexture(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()));
        wallBlock((WallBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_WALL.get(), blockTexture(ModBlocks.RADIOACTIVE_COARSE_DIRT.get()));
        wallBlock((WallBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_WALL.get(), blockTexture(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get()));
        // Doors are listed one by one, with their bottom and top texture paths spelled out as
        // strings instead of built from the registry id. A renamed block or texture file therefore
        // needs these strings edited by hand. The cutout render type drops fully transparent
        // texture pixels, so openings drawn in a door texture show through.
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_MINING_DOOR.get(),
                modLoc("block/super_mining_door_bottom"),
                modLoc("block/super_mining_door_top"),
                    "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_BASE_DOOR.get(),
                modLoc("block/super_base_door_bottom"),
                modLoc("block/super_base_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_ETHER_DOOR.get(),
                modLoc("block/super_ether_door_bottom"),
                modLoc("block/super_ether_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_DORKO_DOOR.get(),
                modLoc("block/super_dorko_door_bottom"),
                modLoc("block/super_dorko_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_MELIODAS_DOOR.get(),
                modLoc("block/super_meliodas_door_bottom"),
                modLoc("block/super_meliodas_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_R3Z0S_DOOR.get(),
                modLoc("block/super_nyxel_door_bottom"),
                modLoc("block/super_nyxel_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_MELROTEC_DOOR.get(),
                modLoc("block/super_melrotec_door_bottom"),
                modLoc("block/super_melrotec_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_POUSSIN_DOOR.get(),
                modLoc("block/super_poussin_door_bottom"),
                modLoc("block/super_poussin_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.SUPER_FALLOUT_DOOR.get(),
                modLoc("block/super_fallout_door_bottom"),
                modLoc("block/super_fallout_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_DOOR.get(),
                modLoc("block/radioactive_dried_salt_door_bottom"),
                modLoc("block/radioactive_dried_salt_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.RADIOACTIVE_DIRT_DOOR.get(),
                modLoc("block/radioactive_dirt_door_bottom"),
                modLoc("block/radioactive_dirt_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.RADIOACTIVE_GRAVEL_DOOR.get(),
                modLoc("block/radioactive_gravel_door_bottom"),
                modLoc("block/radioactive_gravel_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_DOOR.get(),
                modLoc("block/radioactive_rooted_dirt_door_bottom"),
                modLoc("block/radioactive_rooted_dirt_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_DOOR.get(),
                modLoc("block/radioactive_coarse_dirt_door_bottom"),
                modLoc("block/radioactive_coarse_dirt_door_top"),
                "cutout");
        doorBlockWithRenderType((DoorBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_DOOR.get(),
                modLoc("block/radioactive_dead_planks_door_bottom"),
                modLoc("block/radioactive_dead_planks_door_top"),
                "cutout");
        // The true flag builds orientable trapdoor models, whose texture turns with the facing.
        // Each call writes _bottom, _top and _open models named after the trapdoor's registry
        // path, using the one texture given here.
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_MINING_TRAPDOOR.get(),
                modLoc("block/super_mining_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_BASE_TRAPDOOR.get(),
                modLoc("block/super_base_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_ETHER_TRAPDOOR.get(),
                modLoc("block/super_ether_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_DORKO_TRAPDOOR.get(),
                modLoc("block/super_dorko_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_MELIODAS_TRAPDOOR.get(),
                modLoc("block/super_meliodas_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_R3Z0S_TRAPDOOR.get(),
                modLoc("block/super_nyxel_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_MELROTEC_TRAPDOOR.get(),
                modLoc("block/super_melrotec_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_POUSSIN_TRAPDOOR.get(),
                modLoc("block/super_poussin_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.SUPER_FALLOUT_TRAPDOOR.get(),
                modLoc("block/super_fallout_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.RADIOACTIVE_DRIED_SALT_TRAPDOOR.get(),
                modLoc("block/radioactive_dried_salt_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.RADIOACTIVE_DIRT_TRAPDOOR.get(),
                modLoc("block/radioactive_dirt_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.RADIOACTIVE_GRAVEL_TRAPDOOR.get(),
                modLoc("block/radioactive_gravel_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.RADIOACTIVE_ROOTED_DIRT_TRAPDOOR.get(),
                modLoc("block/radioactive_rooted_dirt_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.RADIOACTIVE_COARSE_DIRT_TRAPDOOR.get(),
                modLoc("block/radioactive_coarse_dirt_trapdoor"), true, "cutout");
        trapdoorBlockWithRenderType((TrapDoorBlock) ModBlocks.RADIOACTIVE_DEAD_PLANKS_TRAPDOOR.get(),
                modLoc("block/radioactive_dead_planks_trapdoor"), true, "cutout");
        // No trapdoor model is left without a suffix, so the item needs the "_bottom" appendix.
        // Without it the item would point at ethercraft:block/<id path>, a path none of these
        // calls write.
        blockItem(ModBlocks.SUPER_MINING_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_BASE_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_ETHER_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_DORKO_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_MELIODAS_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_R3Z0S_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_MELROTEC_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_POUSSIN_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.SUPER_FALLOUT_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.RADIOACTIVE_DRIED_SALT_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.RADIOACTIVE_DIRT_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.RADIOACTIVE_GRAVEL_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_TRAPDOOR, "_bottom");
        blockItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_TRAPDOOR, "_bottom");
        // logBlock uses block/<log name> on the four sides and block/<log name>_top on the two
        // ends. The blockstate turns the model to follow the axis property.
        logBlock((RotatedPillarBlock) ModBlocks.RADIOACTIVE_DEAD_LOG.get());
        // Wood shows bark on every face, so the log's side texture is passed as both the side and
        // the end texture. The log's _top texture is not used here.
        axisBlock((RotatedPillarBlock) ModBlocks.RADIOACTIVE_DEAD_WOOD.get(),
                blockTexture(ModBlocks.RADIOACTIVE_DEAD_LOG.get()),
                blockTexture(ModBlocks.RADIOACTIVE_DEAD_LOG.get()));
        // The stripped variants follow the same pairing: the stripped log needs its own side
        // texture and its own _top texture, and the stripped wood borrows only the side one.
        logBlock((RotatedPillarBlock) ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get());
        axisBlock(
                (RotatedPillarBlock)  ModBlocks.RADIOACTIVE_STRIPPED_DEAD_WOOD.get(),
                blockTexture(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get()),
                blockTexture(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get()));
        // axisBlock names the upright model after the block path and the lying one with a
        // _horizontal suffix, so these items point at the upright model.
        blockItem(ModBlocks.RADIOACTIVE_DEAD_LOG);
        blockItem(ModBlocks.RADIOACTIVE_DEAD_WOOD);
        blockItem(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG);
        blockItem(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_WOOD);
        // The planks are a plain cube. Their block/<name> texture is also the one that every
        // planks-based stair, slab, plate, button, fence, gate and wall above reads through
        // blockTexture.
        blockWithItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS);
        // Leaves and sapling go through the private helpers below, which take the DeferredBlock
        // itself and resolve it with get().
        leavesBlock(ModBlocks.RADIOACTIVE_DEAD_LEAVES);
        saplingBlock(ModBlocks.RADIOACTIVE_DEAD_SAPLING);
    }

    /**
     * Gives a sapling a cross model, two crossed planes, named after its registry path and
     * textured with block/<path>.
     */
    private void saplingBlock(DeferredBlock <Block> blockRegistryObject) {
        // Cutout keeps the area around the plant see-through. simpleBlock writes a blockstate with
        // a single variant and no item model.
        simpleBlock(blockRegistryObject.get(),
                models().cross(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                        blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }
    /**
     * Builds a leaves model under the block's registry path and writes both the blockstate and an
     * item model that uses it.
     */
    private void leavesBlock(DeferredBlock <Block> blockRegistryObject) {
        // The parent is vanilla minecraft:block/leaves, and the block's own texture fills that
        // parent's "all" slot. Cutout lets the gaps between leaves stay transparent.
        simpleBlockWithItem(blockRegistryObject.get(),
                models().singleTexture(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                        ResourceLocation.parse("minecraft:block/leaves"), "all",
                        blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    /**
     * Gives every state of a growth-staged bush its own model through states. Unlike the other
     * helpers it is public. The age is read through BlockBlock.AGE, so the block passed in must
     * carry that exact property, or getValue fails.
     */
    public void makeBush(SweetBerryBushBlock block, String modelName, String textureName) {
        // The lambda captures both prefixes, so forAllStates can be given a function of the state
        // alone.
        Function<BlockState, ConfiguredModel[]> function = state -> states(state, modelName, textureName);
        // forAllStates calls the function once for each combination of the block's property
        // values. If the block has properties besides the age, several states build the same age
        // model again under the same name, and the base provider reuses the builder it already
        // holds for that name.
        getVariantBuilder(block).forAllStates(function);
    }

    /**
     * Builds the variant for one state by appending the age value to both names. With the prefix
     * "wei_berry_bush_stage" and age 3, the model is wei_berry_bush_stage3 and its texture is
     * ethercraft:block/wei_berry_bush_stage3, so every age needs its own texture file.
     */
    private ConfiguredModel[] states(BlockState state, String blockName, String textureName) {
        // A one-element array gives the variant no random model alternatives and no rotation.
        return new ConfiguredModel[]{new ConfiguredModel(models()
                .cross(blockName + state.getValue(BlockBlock.AGE),
                        ResourceLocation.fromNamespaceAndPath("ethercraft", "block/" + textureName + state.getValue(BlockBlock.AGE)))
                .renderType("cutout"))};
    }

    /**
     * Used for blocks that look the same from every side.
     */
    private void blockWithItem(DeferredBlock<Block> deferredBlock) {
        // cubeAll names the model after the block and uses block/<name> for all six faces.
        // simpleBlockWithItem then writes a blockstate with a single variant and an item model
        // whose parent is that block model.
        simpleBlockWithItem(deferredBlock.get(), cubeAll(deferredBlock.get()));
    }

    /**
     * Writes only an item model, whose parent is ethercraft:block/<id path>.
     */
    private void blockItem(DeferredBlock<Block> deferredBlock) {
        // UncheckedModelFile skips the existence check, so a wrong or ungenerated path is not
        // caught when data generation runs. The block model must come from a generator call
        // elsewhere in registerStatesAndModels.
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("ethercraft:block/" + deferredBlock.getId().getPath()));
    }

    /**
     * Works like the one-argument form but appends a suffix to the model path. With "_bottom" and
     * the id path x_trapdoor, the parent becomes ethercraft:block/x_trapdoor_bottom.
     */
    private void blockItem(DeferredBlock<Block> deferredBlock, String appendix) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("ethercraft:block/" + deferredBlock.getId().getPath() + appendix));
    }

    /**
     * Points the item at ethercraft:item/<id path> instead of a block model. This helper writes no
     * model at that item path itself; it only references it without a check.
     */
    private void doorItem(DeferredBlock<Block> deferredBlock) {
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("ethercraft:item/" + deferredBlock.getId().getPath()));
    }
    /**
     * Builds a door's models and its item from the registry id alone, instead of the hand-written
     * paths used in registerStatesAndModels.
     */
    private void doorBlockWithItem(DeferredBlock<Block> deferredBlock) {
        // The id path, for example x_door, sets both door textures, block/x_door_bottom and
        // block/x_door_top, and the item model path.
        String name = deferredBlock.getId().getPath();
        // The cast needs a DoorBlock. The cutout render type keeps transparent texture pixels
        // see-through, as in the listed door calls.
        doorBlockWithRenderType((DoorBlock) deferredBlock.get(),
                modLoc("block/" + name + "_bottom"),
                modLoc("block/" + name + "_top"),
                "cutout");
        // Points the item at the item/<id path> model, the same way doorItem does.
        simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("ethercraft:item/" + name));
    }

}
