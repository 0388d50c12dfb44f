/*
 * Checks the mod's world generation in two ways: by building one chunk of the fallout dimension
 * with its generator, and by following the JSON the data run writes from biome modifier to placed
 * feature to configured feature. The data run fills one temporary folder before any test, and read
 * resolves every entry there and fails when a file is missing. keys gathers the registry keys held
 * in a class's public fields by reflection and checks how many there are, so adding or removing a
 * key also means changing the expected count.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.worldgen.ModBiomeModifiers;
import fr.melrotec.r3z0s.ethercraft.worldgen.ModConfiguredFeatures;
import fr.melrotec.r3z0s.ethercraft.worldgen.ModPlacedFeatures;

import host.ModLoader;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldgenTest {
    /**
     * Each name gives an overworld modifier add_super_<name>_ore and a nether one
     * add_super_<name>_nether_ore.
     */
    private static final String[] ORES = {"hector", "poussin", "cardano", "tron", "dogecoin", "kava", "aptos", "osmosis", "solana", "tether", "tezos"};

    // The worldgen entries reach the game as the JSON that the data run writes.
    @TempDir
    static Path data;

    @BeforeAll
    static void generateData() throws IOException {
        ModLoader.runData(data);
    }

    // As the game loads the fallout dimension (its generator decoded by the registered codec) and runs a chunk's noise and surface steps.
    @Test
    void theFalloutGeneratorBuildsAChunkOfRadioactiveGroundWithItsPlants() throws IOException {
        TestWorld world = new TestWorld();
        JsonObject generatorJson;
        // The dimension file is read from the classpath, not from the folder the data run wrote.
        try (Reader reader = new InputStreamReader(WorldgenTest.class.getResourceAsStream("/data/ethercraft/dimension/fallout.json"), StandardCharsets.UTF_8)) {
            generatorJson = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("generator");
        }
        // The generator's type id picks the registered generator type, whose codec decodes the
        // rest of the generator JSON.
        ChunkGenerator generator = BuiltInRegistries.CHUNK_GENERATOR.get(ResourceLocation.parse(generatorJson.get("type").getAsString())).decode(generatorJson);
        ServerLevel fallout = world.level.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("ethercraft:fallout")));
        // Chunk 3,-2 covers block x 48 to 63 and z -32 to -17, the ranges the loops walk.
        ChunkAccess chunk = new ChunkAccess(new ChunkPos(3, -2), fallout);
        generator.fillFromNoise(null, null, null, chunk).join();
        generator.buildSurface(new WorldGenRegion(fallout), null, null, chunk);

        List<Block> ground = List.of(ModBlocks.RADIOACTIVE_DRIED_SALT.get(), ModBlocks.RADIOACTIVE_DIRT.get(), ModBlocks.RADIOACTIVE_GRAVEL.get(),
                ModBlocks.RADIOACTIVE_ROOTED_DIRT.get(), ModBlocks.RADIOACTIVE_COARSE_DIRT.get());
        Map<Block, Block> plantGround = Map.of(ModBlocks.RADIOACTIVE_DEAD_GRASS.get(), ModBlocks.RADIOACTIVE_DIRT.get(),
                Blocks.DEAD_BUSH, ModBlocks.RADIOACTIVE_DIRT.get(),
                ModBlocks.RADIOACTIVE_WILTED_LILY.get(), ModBlocks.RADIOACTIVE_ROOTED_DIRT.get(),
                ModBlocks.RADIOACTIVE_DESERT_GRASS.get(), ModBlocks.RADIOACTIVE_COARSE_DIRT.get());
        int plants = 0;
        for (int x = 48; x < 64; x++) {
            for (int z = -32; z < -16; z++) {
                assertEquals(Blocks.BEDROCK, chunk.getBlockState(new BlockPos(x, -64, z)).getBlock());
                int surface = -63;
                while (chunk.getBlockState(new BlockPos(x, surface, z)).is(ModBlocks.RADIOACTIVE_DRIED_SALT.get())) surface++;
                BlockState top = chunk.getBlockState(new BlockPos(x, surface, z));
                // The first block above the salt counts as ground unless it is air or a plant, in
                // which case surface steps down one: salt up to 202 with air at 203 gives surface
                // 202 with salt on top.
                if (top.isAir() || plantGround.containsKey(top.getBlock())) top = chunk.getBlockState(new BlockPos(x, --surface, z));
                assertTrue(surface >= 199 && surface <= 205, "surface at " + surface);
                assertTrue(ground.contains(top.getBlock()), top + " on top");
                // Every plant found above the ground, up to y 215, must stand on its own ground
                // block from plantGround, such as a wilted lily on radioactive rooted dirt.
                for (int y = surface + 1; y < 216; y++) {
                    BlockState state = chunk.getBlockState(new BlockPos(x, y, z));
                    if (!plantGround.containsKey(state.getBlock())) continue;
                    plants++;
                    assertEquals(plantGround.get(state.getBlock()), chunk.getBlockState(new BlockPos(x, y - 1, z)).getBlock(), state + " at " + y);
                }
            }
        }
        // At least one plant must appear in the chunk's 256 columns.
        assertTrue(plants > 0);
    }

    @Test
    void theFeaturesRegisterUnderTheirKeysAndEachPlacedOneNamesItsOwn() throws Exception {
        // read fails for any of the 29 configured keys that has no written JSON.
        for (ResourceKey<?> key : keys(ModConfiguredFeatures.class, 29)) read("worldgen/configured_feature", key.location().getPath());
        for (ResourceKey<?> key : keys(ModPlacedFeatures.class, 29)) {
            String path = key.location().getPath();
            // A placed key names its configured feature with "_placed" removed: a placed file
            // x_ore_placed must hold the feature "ethercraft:x_ore".
            assertEquals("ethercraft:" + path.replace("_placed", ""), read("worldgen/placed_feature", path).get("feature").getAsString());
        }
        for (ResourceKey<?> key : keys(ModBiomeModifiers.class, 30)) {
            JsonObject modifier = read("neoforge/biome_modifier", key.location().getPath());
            // Modifiers with no features list are skipped; for the rest, every listed placed
            // feature must have its file.
            if (!modifier.has("features")) continue;
            for (JsonElement placed : modifier.getAsJsonArray("features"))
                read("worldgen/placed_feature", ResourceLocation.parse(placed.getAsString()).getPath());
        }
    }

    @Test
    void eachOreFeaturePlacesItsOwnOre() throws IOException {
        for (String ore : ORES) {
            // For "tron" the overworld feature must target super_tron_ore and then
            // super_tron_deepslate_ore, in that order, and the nether one only
            // super_tron_nether_ore.
            assertEquals(List.of("ethercraft:super_" + ore + "_ore", "ethercraft:super_" + ore + "_deepslate_ore"), targets(ore, ""), ore);
            assertEquals(List.of("ethercraft:super_" + ore + "_nether_ore"), targets(ore, "_nether"), ore);
        }
    }

    // What the ore's biome modifier adds, through its placed feature, to the overworld or the nether.
    private static List<String> targets(String ore, String nether) throws IOException {
        JsonObject modifier = read("neoforge/biome_modifier", "add_super_" + ore + nether + "_ore");
        // The empty suffix marks the overworld modifier, which must use the overworld biome tag;
        // "_nether" marks the nether one and its tag.
        assertEquals(nether.isEmpty() ? "#minecraft:is_overworld" : "#minecraft:is_nether", modifier.get("biomes").getAsString());
        assertEquals(1, modifier.getAsJsonArray("features").size());
        String placed = ResourceLocation.parse(modifier.getAsJsonArray("features").get(0).getAsString()).getPath();
        // Only the path of the placed feature's "feature" id is used to find the configured file,
        // under the ethercraft folder.
        String feature = ResourceLocation.parse(read("worldgen/placed_feature", placed).get("feature").getAsString()).getPath();
        JsonObject json = read("worldgen/configured_feature", feature);
        // It must be the game's ore feature, whose config lists the blocks it replaces with as
        // target_states.
        assertEquals("minecraft:ore", json.get("feature").getAsString());
        List<String> out = new ArrayList<>();
        for (JsonElement target : json.getAsJsonObject("config").getAsJsonArray("target_states"))
            out.add(target.getAsJsonObject().getAsJsonObject("state").get("Name").getAsString());
        return out;
    }

    private static List<ResourceKey<?>> keys(Class<?> owner, int count) throws IllegalAccessException {
        List<ResourceKey<?>> out = new ArrayList<>();
        for (Field field : owner.getFields())
            if (field.get(null) instanceof ResourceKey<?> key) out.add(key);
        assertEquals(count, out.size(), owner.getSimpleName());
        return out;
    }

    private static JsonObject read(String folder, String path) throws IOException {
        Path file = data.resolve("data/ethercraft/" + folder + "/" + path + ".json");
        // Checking first gives a failure that names the missing file instead of an IOException
        // from readString.
        assertTrue(Files.isRegularFile(file), "no " + file);
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
