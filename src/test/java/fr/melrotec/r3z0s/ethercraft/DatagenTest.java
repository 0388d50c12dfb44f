/*
 * Runs the mod's data-generation entry point once into a temporary folder and checks the JSON it
 * writes: block states, block and item models, loot tables, tags and the compostables data map. It
 * then checks that each ethercraft parent named by an item model, and each model named by a
 * pressure plate's block state, exists as a written file.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.ModLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    /**
     * Static so the BeforeAll method can write into it once and both tests read the same output.
     */
    @TempDir
    static Path out;

    // The README's data command: exec:java -Dexec.args="--data DIR".
    @BeforeAll
    static void runTheDataCommand() throws IOException {
        // Every path read below is resolved against out.
        ModLoader.main(new String[]{"--data", out.toString()});
    }

    @Test
    void theDataCommandWritesEachProvidersFiles() throws IOException {
        // A block state with no properties has a single variant keyed by the empty string.
        assertEquals("ethercraft:block/super_tron_ore", read("assets/ethercraft/blockstates/super_tron_ore")
                .getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString());
        assertEquals("ethercraft:block/super_tron_ore", read("assets/ethercraft/models/block/super_tron_ore")
                .getAsJsonObject("textures").get("all").getAsString());
        assertEquals("ethercraft:item/super_tron_dust", read("assets/ethercraft/models/item/super_tron_dust")
                .getAsJsonObject("textures").get("layer0").getAsString());

        String oreTable = read("data/ethercraft/loot_table/blocks/super_tron_ore").toString();
        // The ore's loot table must name the dust and Fortune; the planks' table must name the
        // planks themselves.
        assertTrue(oreTable.contains("\"ethercraft:super_tron_dust\"") && oreTable.contains("minecraft:fortune"), oreTable);
        assertTrue(read("data/ethercraft/loot_table/blocks/radioactive_dead_planks").toString().contains("\"ethercraft:radioactive_dead_planks\""));

        assertTrue(read("data/minecraft/tags/block/mineable/pickaxe").toString().contains("\"ethercraft:super_hector_ore\""));
        assertTrue(read("data/ethercraft/tags/block/needs_hector_tool").toString().contains("\"ethercraft:super_bitcoin_block\""));
        assertTrue(read("data/minecraft/tags/item/pickaxes").toString().contains("\"ethercraft:super_hector_pickaxe\""));

        // assertEquals on floats is exact here, so the parsed chance must read back as 0.11f.
        assertEquals(0.11f, read("data/neoforge/data_maps/item/compostables").getAsJsonObject("values")
                .getAsJsonObject("ethercraft:wei_berries").get("chance").getAsFloat());
    }

    // The pressure plates' item models and block states stand on the block models written beside them.
    @Test
    void everyBlockModelThatAnItemModelOrAPressurePlateNamesIsWritten() throws IOException {
        Path models = out.resolve("assets/ethercraft/models");
        int pressurePlates = 0;
        try (Stream<Path> items = Files.list(models.resolve("item"))) {
            for (Path item : (Iterable<Path>) items::iterator) {
                JsonObject json = JsonParser.parseString(Files.readString(item)).getAsJsonObject();
                // An item model with no parent gets "" and is skipped, as are parents outside
                // ethercraft, such as vanilla ones.
                String parent = json.has("parent") ? json.get("parent").getAsString() : "";
                if (!parent.startsWith("ethercraft:")) continue;
                // substring(11) drops "ethercraft:", which is 11 characters: "ethercraft:block/x"
                // becomes models/block/x.json.
                assertTrue(Files.isRegularFile(models.resolve(parent.substring(11) + ".json")), item + " -> " + parent);
                if (!item.getFileName().toString().endsWith("_pressure_plate.json")) continue;
                pressurePlates++;
                // The item file name doubles as the block name: x_pressure_plate.json leads to
                // blockstates/x_pressure_plate.json.
                String name = item.getFileName().toString().replace(".json", "");
                JsonObject variants = read("assets/ethercraft/blockstates/" + name).getAsJsonObject("variants");
                // Both powered states must point at written models.
                for (String powered : new String[]{"false", "true"}) {
                    String model = variants.getAsJsonObject("powered=" + powered).get("model").getAsString();
                    assertTrue(Files.isRegularFile(models.resolve(model.substring(11) + ".json")), name + " -> " + model);
                }
            }
        }
        // Exactly 15 item models ending in _pressure_plate.json with an ethercraft parent were
        // checked.
        assertEquals(15, pressurePlates);
    }

    private static JsonObject read(String path) throws IOException {
        Path file = out.resolve(path + ".json");
        // Checked first so a missing file fails with its path instead of a parse error.
        assertTrue(Files.isRegularFile(file), "no " + file);
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
