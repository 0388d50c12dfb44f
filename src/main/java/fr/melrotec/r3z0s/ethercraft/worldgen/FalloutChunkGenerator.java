/*
 * Builds a wasteland world in the surface stage rather than the noise stage. Each column gets
 * bedrock at -64, a salt fill, and one randomly chosen surface block at a height from 199 to 205,
 * with plants sometimes on top. After the columns are filled, at most one dead tree is placed per
 * chunk. The three-wave sine/cosine height formula is written out separately in buildSurface,
 * getBaseHeight, getBaseColumn and addDebugScreenInfo, so a change to the terrain shape must be
 * made in all four. Mod block states are resolved through getSafeBlockState, which falls back to
 * vanilla blocks.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import fr.melrotec.r3z0s.ethercraft.EtherCraft;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * Progressive elevation generator
 */
public class FalloutChunkGenerator extends ChunkGenerator {

    /**
     * Only the biome source is serialized; the block state fields are rebuilt by the constructor
     * each time the codec creates an instance.
     */
    public static final MapCodec<FalloutChunkGenerator> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(BiomeSource.CODEC.fieldOf("biome_source")
                    .forGetter(ChunkGenerator::getBiomeSource)
            ).apply(instance, FalloutChunkGenerator::new));

    private static final BlockState BEDROCK = Blocks.BEDROCK.defaultBlockState();

    /**
     * Fill block for every layer between bedrock and the surface; assigned only by initBlocks.
     */
    private BlockState RADIOACTIVE_SALT;
    /**
     * Pool of five surface choices picked uniformly per column; salt and plain gravel both map to
     * gravel on fallback, so gravel can be weighted two in five then.
     */
    private BlockState[] SURFACE_BLOCKS;

    /**
     * Lowest surface Y: BASE_HEIGHT plus an addition clamped to MIN_ADDITION..MAX_ADDITION gives a
     * surface between 199 and 205.
     */
    private static final int BASE_HEIGHT = 199;
    private static final int MAX_ADDITION = 6;
    private static final int MIN_ADDITION = 0;
    private static final int BEDROCK_LEVEL = -64;
    /**
     * Salt starts one block above the single bedrock layer, so bedrock is never overwritten.
     */
    private static final int SALT_LAYER_START = BEDROCK_LEVEL + 1;

    private static final float RADIOACTIVE_DEAD_GRASS_SPAWN_CHANCE = 0.1f;
    private static final float VANILLA_DEAD_BUSH_SPAWN_CHANCE = 0.1f;
    private static final float RADIOACTIVE_WILTED_LILY_SPAWN_CHANCE = 0.1f;
    private static final float RADIOACTIVE_DESERT_GRASS_SPAWN_CHANCE = 0.1f;
    /**
     * Each plantable column makes two placement tries, each at a random offset of up to
     * PLANT_SPREAD_RADIUS blocks on each axis.
     */
    private static final int PLANT_SPAWN_ATTEMPTS = 2;
    private static final int PLANT_SPREAD_RADIUS = 2;

    private static final float TREE_SPAWN_CHANCE = 0.04f;
    /**
     * Tree placement stops after this many trees, so a chunk holds at most one tree.
     */
    private static final int MAX_TREES_PER_CHUNK = 1;
    private static final float LEAVES_CHANCE = 0.15f;
    private static final int MIN_TREE_HEIGHT = 4;
    private static final int MAX_TREE_HEIGHT = 7;

    public FalloutChunkGenerator(BiomeSource biomeSource) {
        super(biomeSource);
        // Fills both block state fields before any generation call reads them.
        initBlocks();
    }

    /**
     * Either branch assigns both fields, so after this call neither is null; the catch path uses
     * only vanilla blocks.
     */
    private void initBlocks() {
        try {
            RADIOACTIVE_SALT = getSafeBlockState(ModBlocks.RADIOACTIVE_DRIED_SALT, Blocks.GRAVEL);
            
            SURFACE_BLOCKS = new BlockState[]{
                getSafeBlockState(ModBlocks.RADIOACTIVE_DRIED_SALT, Blocks.GRAVEL),
                getSafeBlockState(ModBlocks.RADIOACTIVE_DIRT, Blocks.DIRT),
                getSafeBlockState(ModBlocks.RADIOACTIVE_GRAVEL, Blocks.GRAVEL),
                getSafeBlockState(ModBlocks.RADIOACTIVE_ROOTED_DIRT, Blocks.ROOTED_DIRT),
                getSafeBlockState(ModBlocks.RADIOACTIVE_COARSE_DIRT, Blocks.COARSE_DIRT)
            };
            
            EtherCraft.LOGGER.info("Blocks initialized in FalloutChunkGenerator");
        } catch (Exception e) {
            EtherCraft.LOGGER.error("Failed to initialize blocks: " + e.getMessage());
            RADIOACTIVE_SALT = Blocks.GRAVEL.defaultBlockState();
            SURFACE_BLOCKS = new BlockState[]{
                Blocks.GRAVEL.defaultBlockState(),
                Blocks.DIRT.defaultBlockState(),
                Blocks.GRAVEL.defaultBlockState(),
                Blocks.ROOTED_DIRT.defaultBlockState(),
                Blocks.COARSE_DIRT.defaultBlockState()
            };
        }
    }

    /**
     * Returns the registered block's default state when the deferred entry is present and
     * resolves, and the fallback's state when it is null, resolves to null, or throws.
     */
    private BlockState getSafeBlockState(DeferredBlock<Block> deferredBlock, Block fallbackBlock) {
        try {
            if (deferredBlock != null && deferredBlock.get() != null) {
                return deferredBlock.get().defaultBlockState();
            }
        } catch (Exception e) {
            // Block not available
        }
        return fallbackBlock.defaultBlockState();
    }

    /**
     * Unlike getSafeBlockState there is no fallback: if the block cannot be resolved, the position
     * is left unchanged.
     */
    private void setBlockSafe(ChunkAccess chunk, BlockPos pos, DeferredBlock<Block> block) {
        try {
            if (block != null && block.get() != null) {
                chunk.setBlockState(pos, block.get().defaultBlockState(), false);
            }
        } catch (Exception e) {
            // Block not available
        }
    }

    @Override
    protected MapCodec<? extends ChunkGenerator> codec() {
        return CODEC;
    }

    /**
     * Left empty, so no caves or ravines are cut into the salt fill.
     */
    @Override
    public void applyCarvers(WorldGenRegion region, long seed, RandomState randomState, 
                           BiomeManager biomeManager, StructureManager structureManager, 
                           ChunkAccess chunk, GenerationStep.Carving carving) {
    }

    /**
     * Called once per plantable column. Because the shared random is consumed here, the surface
     * picks for later columns depend on how many draws this method makes.
     */
    private void spawnPlants(WorldGenRegion region, Random random, ChunkAccess chunk, int worldX, int worldZ, int surfaceHeight) {
        for (int attempt = 0; attempt < PLANT_SPAWN_ATTEMPTS; attempt++) {
            // nextInt(5) - 2 yields an offset from -2 to 2. For example, a draw of 0 moves the try
            // two blocks toward negative X.
            int offsetX = random.nextInt(PLANT_SPREAD_RADIUS * 2 + 1) - PLANT_SPREAD_RADIUS;
            int offsetZ = random.nextInt(PLANT_SPREAD_RADIUS * 2 + 1) - PLANT_SPREAD_RADIUS;
            
            int plantX = worldX + offsetX;
            int plantZ = worldZ + offsetZ;
            
            // Offsets that land outside this chunk are dropped, because only this chunk's blocks
            // are written.
            if (plantX < chunk.getPos().getMinBlockX() || plantX > chunk.getPos().getMaxBlockX() ||
                plantZ < chunk.getPos().getMinBlockZ() || plantZ > chunk.getPos().getMaxBlockZ()) {
                continue;
            }
            
            // The neighbour's own height is looked up because it may differ from this column's by
            // a few blocks.
            int plantSurfaceHeight = getHeightAt(chunk, plantX, plantZ, surfaceHeight);
            BlockPos plantPos = new BlockPos(plantX, plantSurfaceHeight + 1, plantZ);
            BlockPos belowPos = new BlockPos(plantX, plantSurfaceHeight, plantZ);
            
            BlockState belowState = chunk.getBlockState(belowPos);
            
            // Only empty spots are planted, so an earlier plant or a tree log is never replaced.
            if (chunk.getBlockState(plantPos).isAir()) {
                if (belowState.is(ModBlocks.RADIOACTIVE_DIRT.get())) {
                    float chance = random.nextFloat();
                    // One draw splits across two plants: below 0.1 gives dead grass, 0.1 up to 0.2
                    // gives a dead bush, and anything higher gives nothing.
                    if (chance < RADIOACTIVE_DEAD_GRASS_SPAWN_CHANCE) {
                        setBlockSafe(chunk, plantPos, ModBlocks.RADIOACTIVE_DEAD_GRASS);
                    } else if (chance < RADIOACTIVE_DEAD_GRASS_SPAWN_CHANCE + VANILLA_DEAD_BUSH_SPAWN_CHANCE) {
                        chunk.setBlockState(plantPos, Blocks.DEAD_BUSH.defaultBlockState(), false);
                    }
                }
                else if (belowState.is(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get())) {
                    if (random.nextFloat() < RADIOACTIVE_WILTED_LILY_SPAWN_CHANCE) {
                        setBlockSafe(chunk, plantPos, ModBlocks.RADIOACTIVE_WILTED_LILY);
                    }
                }
                else if (belowState.is(ModBlocks.RADIOACTIVE_COARSE_DIRT.get())) {
                    if (random.nextFloat() < RADIOACTIVE_DESERT_GRASS_SPAWN_CHANCE) {
                        setBlockSafe(chunk, plantPos, ModBlocks.RADIOACTIVE_DESERT_GRASS);
                    }
                }
            }
        }
    }

    /**
     * Scans six levels, from defaultHeight + 2 down to defaultHeight - 3, and returns the first Y
     * that is neither air nor a plant. If all six are empty, defaultHeight is returned.
     */
    private int getHeightAt(ChunkAccess chunk, int x, int z, int defaultHeight) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, defaultHeight, z);
        
        for (int y = defaultHeight + 2; y >= defaultHeight - 3; y--) {
            pos.setY(y);
            BlockState state = chunk.getBlockState(pos);
            // Plants are skipped so that a plant already placed is not taken as ground and stacked
            // on.
            if (!state.isAir() && !isPlantBlock(state)) {
                return y;
            }
        }
        return defaultHeight;
    }

    private boolean isPlantBlock(BlockState state) {
        try {
            return state.is(ModBlocks.RADIOACTIVE_DEAD_GRASS.get()) ||
                   state.is(Blocks.DEAD_BUSH) ||
                   state.is(ModBlocks.RADIOACTIVE_WILTED_LILY.get()) ||
                   state.is(ModBlocks.RADIOACTIVE_DESERT_GRASS.get());
        } catch (Exception e) {
            // If any mod block cannot be resolved, the state is treated as not a plant.
            return false;
        }
    }

    /**
     * Counts consecutive air blocks directly above pos, not counting pos itself, and stops at the
     * first solid block or after maxCheck blocks. The result is between 0 and maxCheck.
     */
    private int getAvailableSpace(ChunkAccess chunk, BlockPos pos, int maxCheck) {
        int space = 0;
        for (int y = 1; y <= maxCheck; y++) {
            BlockState state = chunk.getBlockState(pos.above(y));
            if (state.isAir()) {
                space++;
            } else {
                break;
            }
        }
        return space;
    }

    /**
     * A tree needs radioactive gravel below, air at pos, and at least MIN_TREE_HEIGHT free blocks
     * above pos.
     */
    private boolean canSpawnTree(ChunkAccess chunk, BlockPos pos) {
        try {
            BlockState groundState = chunk.getBlockState(pos.below());
            boolean validGround = groundState.is(ModBlocks.RADIOACTIVE_GRAVEL.get());
            boolean validSpace = chunk.getBlockState(pos).isAir();
            
            int availableSpace = getAvailableSpace(chunk, pos, MAX_TREE_HEIGHT);
            return validGround && validSpace && availableSpace >= MIN_TREE_HEIGHT;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The trunk grows from pos upward. Leaves and the branch are only placed at or below
     * pos.getY() + availableSpace, so they do not go past the measured air gap.
     */
    private void spawnTree(WorldGenRegion region, ChunkAccess chunk, BlockPos pos, Random random) {
        try {
            boolean hasLeaves = random.nextFloat() < LEAVES_CHANCE;
            int availableSpace = getAvailableSpace(chunk, pos, MAX_TREE_HEIGHT);
            
            // When availableSpace is 7, maxPossibleHeight is 7 and nextInt(4) gives a trunk of 4
            // to 7 logs.
            int maxPossibleHeight = Math.min(MAX_TREE_HEIGHT, availableSpace);
            if (maxPossibleHeight < MIN_TREE_HEIGHT) {
                return;
            }
            
            int treeHeight = MIN_TREE_HEIGHT + random.nextInt(maxPossibleHeight - MIN_TREE_HEIGHT + 1);
            
            for (int y = 0; y < treeHeight; y++) {
                BlockPos logPos = pos.above(y);
                setBlockSafe(chunk, logPos, ModBlocks.RADIOACTIVE_DEAD_LOG);
            }
            
            if (hasLeaves) {
                // topPos is the highest log, since logs fill pos through pos.above(treeHeight -
                // 1).
                BlockPos topPos = pos.above(treeHeight - 1);
                
                for (int dx = -2; dx <= 2; dx++) {
                    for (int dz = -2; dz <= 2; dz++) {
                        for (int dy = -1; dy <= 0; dy++) {
                            // This cell is the top log itself, so it is skipped.
                            if (dx == 0 && dz == 0 && dy == 0) continue;
                            
                            double distance = Math.sqrt(dx * dx + dz * dz);
                            // A distance cap of 2 keeps (2,0) but drops (2,1) at about 2.24, which
                            // gives 13 cells per layer.
                            if (distance <= 2.0) {
                                BlockPos leafPos = topPos.offset(dx, dy, dz);
                                
                                if (leafPos.getY() <= pos.getY() + availableSpace) {
                                    // The air check keeps the log below topPos, which lies in the
                                    // dy = -1 layer, from being replaced by leaves.
                                    if (chunk.getBlockState(leafPos).isAir()) {
                                        setBlockSafe(chunk, leafPos, ModBlocks.RADIOACTIVE_DEAD_LEAVES);
                                    }
                                }
                            }
                        }
                    }
                }
                
                // A single leaf caps the trunk directly above the top log.
                BlockPos topCenter = topPos.above();
                if (topCenter.getY() <= pos.getY() + availableSpace) {
                    if (chunk.getBlockState(topCenter).isAir()) {
                        setBlockSafe(chunk, topCenter, ModBlocks.RADIOACTIVE_DEAD_LEAVES);
                    }
                }
                
                // Branches exist only on leafy trees of at least six logs, and then only on a coin
                // flip.
                if (treeHeight >= 6 && random.nextBoolean()) {
                    // The branch sits halfway up the trunk. For example, a trunk of 7 logs gives a
                    // branch at height 3.
                    int branchHeight = treeHeight / 2;
                    int dirX = random.nextInt(3) - 1;
                    int dirZ = random.nextInt(3) - 1;
                    
                    // A zero direction would put the branch inside the trunk, so it is pushed one
                    // block along +X.
                    if (dirX == 0 && dirZ == 0) {
                        dirX = 1;
                    }
                    
                    BlockPos branchLogPos = pos.above(branchHeight).offset(dirX, 0, dirZ);
                    if (branchLogPos.getY() <= pos.getY() + availableSpace) {
                        if (chunk.getBlockState(branchLogPos).isAir()) {
                            setBlockSafe(chunk, branchLogPos, ModBlocks.RADIOACTIVE_DEAD_LOG);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Tree spawning failed
        }
    }

    @Override
    public void buildSurface(WorldGenRegion region, StructureManager structureManager, 
                           RandomState randomState, ChunkAccess chunk) {
        
        // Re-runs initBlocks if either field is unset before the columns are filled.
        if (SURFACE_BLOCKS == null || RADIOACTIVE_SALT == null) {
            initBlocks();
        }
        
        // The random is not seeded from the world or the chunk, so surface picks, plants and trees
        // can differ each time a chunk is generated.
        Random random = new Random();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();
        
        // The chunk's 16 by 16 columns are filled one at a time. Plant spawning happens inside
        // this loop, so it sees only the columns that have been written so far.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = minX + x;
                int worldZ = minZ + z;

                // Each wave maps sin*cos from -1..1 into 0..1. At (0,0), n1 = 0.5, n2 is about
                // 0.471 and n3 is about 0.241.
                double n1 = (Math.sin(worldX * 0.05) * Math.cos(worldZ * 0.05) + 1.0) / 2.0;
                double n2 = (Math.sin(worldX * 0.1 + 3.0) * Math.cos(worldZ * 0.1 + 2.0) + 1.0) / 2.0;
                double n3 = (Math.sin(worldX * 0.2 + 5.0) * Math.cos(worldZ * 0.2 + 1.0) + 1.0) / 2.0;

                // The weights sum to 1, so noise stays in 0..1. At (0,0) noise is about 0.439;
                // times 6 that is about 2.64, which rounds to 3, giving a surface at 202.
                double noise = n1 * 0.5 + n2 * 0.3 + n3 * 0.2;
                int heightAddition = (int) Math.round(noise * MAX_ADDITION);
                heightAddition = Mth.clamp(heightAddition, MIN_ADDITION, MAX_ADDITION);

                int surfaceHeight = BASE_HEIGHT + heightAddition;

                pos.set(worldX, BEDROCK_LEVEL, worldZ);
                chunk.setBlockState(pos, BEDROCK, false);

                for (int y = SALT_LAYER_START; y < surfaceHeight; y++) {
                    pos.set(worldX, y, worldZ);
                    chunk.setBlockState(pos, RADIOACTIVE_SALT, false);
                }

                pos.set(worldX, surfaceHeight, worldZ);
                BlockState surfaceBlock = SURFACE_BLOCKS[random.nextInt(SURFACE_BLOCKS.length)];
                chunk.setBlockState(pos, surfaceBlock, false);

                // Only the three dirt variants are checked, because spawnPlants places nothing on
                // salt or gravel.
                if (surfaceBlock.is(ModBlocks.RADIOACTIVE_DIRT.get()) ||
                    surfaceBlock.is(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get()) ||
                    surfaceBlock.is(ModBlocks.RADIOACTIVE_COARSE_DIRT.get())) {
                    
                    spawnPlants(region, random, chunk, worldX, worldZ, surfaceHeight);
                }
            }
        }
        
        int treesSpawned = 0;
        // Candidate points are local 2, 6 and 10 on each axis, which gives nine spots spread four
        // blocks apart. The loop conditions stop the search as soon as one tree is placed.
        for (int x = 2; x < 14 && treesSpawned < MAX_TREES_PER_CHUNK; x += 4) {
            for (int z = 2; z < 14 && treesSpawned < MAX_TREES_PER_CHUNK; z += 4) {
                int worldX = minX + x;
                int worldZ = minZ + z;
                
                int surfaceY = BASE_HEIGHT;
                // Scans downward to find the first solid block, and surfaceY becomes the block
                // above it. If nothing solid is found, surfaceY stays at BASE_HEIGHT.
                for (int y = BASE_HEIGHT + MAX_ADDITION - 1; y >= BEDROCK_LEVEL; y--) {
                    pos.set(worldX, y, worldZ);
                    if (!chunk.getBlockState(pos).isAir()) {
                        surfaceY = y + 1;
                        break;
                    }
                }
                
                BlockPos treePos = new BlockPos(worldX, surfaceY, worldZ);
                // The gravel test and the chance roll run before canSpawnTree, so the space scan
                // only runs for the roughly 4% of gravel spots that pass.
                if (chunk.getBlockState(treePos.below()).is(ModBlocks.RADIOACTIVE_GRAVEL.get()) &&
                    random.nextFloat() < TREE_SPAWN_CHANCE &&
                    canSpawnTree(chunk, treePos)) {
                    spawnTree(region, chunk, treePos, random);
                    treesSpawned++;
                }
            }
        }
    }

    @Override
    public void spawnOriginalMobs(WorldGenRegion region) {
    }

    @Override
    public int getGenDepth() {
        // Reports a generation depth of 480 blocks.
        return 480;
    }

    @Override
    public CompletableFuture<ChunkAccess> fillFromNoise(Blender blender, RandomState randomState, 
                                                       StructureManager structureManager, ChunkAccess chunk) {
        // Returns the chunk unchanged, so no noise terrain is produced and buildSurface writes all
        // the blocks.
        return CompletableFuture.completedFuture(chunk);
    }

    @Override
    public int getSeaLevel() {
        // Reports 205, the highest possible surface Y.
        return BASE_HEIGHT + MAX_ADDITION;
    }

    @Override
    public int getMinY() {
        return BEDROCK_LEVEL;
    }

    /**
     * Uses the same formula as buildSurface and adds 1, so the result is the first air block above
     * the surface. At (0,0) it returns 203.
     */
    @Override
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        double n1 = (Math.sin(x * 0.05) * Math.cos(z * 0.05) + 1.0) / 2.0;
        double n2 = (Math.sin(x * 0.1 + 3.0) * Math.cos(z * 0.1 + 2.0) + 1.0) / 2.0;
        double n3 = (Math.sin(x * 0.2 + 5.0) * Math.cos(z * 0.2 + 1.0) + 1.0) / 2.0;

        double noise = n1 * 0.5 + n2 * 0.3 + n3 * 0.2;
        int heightAddition = (int) Math.round(noise * MAX_ADDITION);
        heightAddition = Mth.clamp(heightAddition, MIN_ADDITION, MAX_ADDITION);

        return BASE_HEIGHT + heightAddition + 1;
    }

    @Override
    public NoiseColumn getBaseColumn(int x, int z, LevelHeightAccessor height, RandomState random) {
        // One entry per block in the level's build height, with index 0 holding the lowest Y.
        BlockState[] column = new BlockState[height.getHeight()];

        // This random is separate from the one in buildSurface, so the surface block reported here
        // need not match the one placed in the chunk.
        Random columnRandom = new Random();

        double n1 = (Math.sin(x * 0.05) * Math.cos(z * 0.05) + 1.0) / 2.0;
        double n2 = (Math.sin(x * 0.1 + 3.0) * Math.cos(z * 0.1 + 2.0) + 1.0) / 2.0;
        double n3 = (Math.sin(x * 0.2 + 5.0) * Math.cos(z * 0.2 + 1.0) + 1.0) / 2.0;

        double noise = n1 * 0.5 + n2 * 0.3 + n3 * 0.2;
        int heightAddition = (int) Math.round(noise * MAX_ADDITION);
        heightAddition = Mth.clamp(heightAddition, MIN_ADDITION, MAX_ADDITION);

        int surfaceHeight = BASE_HEIGHT + heightAddition;

        for (int y = height.getMinBuildHeight(); y < height.getMaxBuildHeight(); y++) {
            // With a minimum build height of -64, index 0 is Y -64, which is the bedrock layer.
            int index = y - height.getMinBuildHeight();

            // The bedrock test comes first, because -64 is also below surfaceHeight and would
            // otherwise be recorded as salt.
            if (y == BEDROCK_LEVEL) {
                column[index] = BEDROCK;
            } else if (y < surfaceHeight) {
                column[index] = RADIOACTIVE_SALT;
            } else if (y == surfaceHeight) {
                column[index] = SURFACE_BLOCKS[columnRandom.nextInt(SURFACE_BLOCKS.length)];
            } else {
                column[index] = Blocks.AIR.defaultBlockState();
            }
        }

        return new NoiseColumn(height.getMinBuildHeight(), column);
    }

    @Override
    public void addDebugScreenInfo(List<String> info, RandomState random, BlockPos pos) {
        // Recomputes the height addition for the position being inspected, using the same three
        // waves as buildSurface.
        double n1 = (Math.sin(pos.getX() * 0.05) * Math.cos(pos.getZ() * 0.05) + 1.0) / 2.0;
        double n2 = (Math.sin(pos.getX() * 0.1 + 3.0) * Math.cos(pos.getZ() * 0.1 + 2.0) + 1.0) / 2.0;
        double n3 = (Math.sin(pos.getX() * 0.2 + 5.0) * Math.cos(pos.getZ() * 0.2 + 1.0) + 1.0) / 2.0;

        double noise = n1 * 0.5 + n2 * 0.3 + n3 * 0.2;
        int heightAddition = (int) Math.round(noise * MAX_ADDITION);
        heightAddition = Mth.clamp(heightAddition, MIN_ADDITION, MAX_ADDITION);

    }
}
