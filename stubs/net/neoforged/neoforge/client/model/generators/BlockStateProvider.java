// Stand-in for NeoForge's BlockStateProvider: only what EtherCraft calls.
// Writes assets/<ns>/blockstates/<block>.json and the block and item models made along the way.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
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
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallBlock;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private static final String[] HORIZONTAL = {"east", "north", "south", "west"};
    // Each block maps to its VariantBlockStateBuilder or to a finished multipart JsonObject.
    private final Map<Block, Object> registeredBlocks = new LinkedHashMap<>();
    private final PackOutput output;
    protected final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {}
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {}
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.clear();
        itemModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        List<CompletableFuture<?>> futures = new ArrayList<>();
        futures.add(blockModels.generateAll(cache));
        futures.add(itemModels.generateAll(cache));
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        registeredBlocks.forEach((block, state) -> futures.add(DataProvider.saveStable(cache,
                state instanceof VariantBlockStateBuilder v ? v.toJson() : (JsonObject) state, paths.json(key(block)))));
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Block States: " + modid; }

    public BlockModelProvider models() { return blockModels; }

    public ItemModelProvider itemModels() { return itemModels; }

    public ResourceLocation modLoc(String name) { return ResourceLocation.fromNamespaceAndPath(modid, name); }

    public ResourceLocation mcLoc(String name) { return ResourceLocation.withDefaultNamespace(name); }

    private ResourceLocation key(Block block) { return BuiltInRegistries.BLOCK.getKey(block); }

    private String name(Block block) { return key(block).getPath(); }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = key(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), ModelProvider.BLOCK_FOLDER + "/" + name.getPath());
    }

    private static ResourceLocation extend(ResourceLocation rl, String suffix) {
        return ResourceLocation.fromNamespaceAndPath(rl.getNamespace(), rl.getPath() + suffix);
    }

    public ModelFile cubeAll(Block block) { return models().cubeAll(name(block), blockTexture(block)); }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        Object existing = registeredBlocks.computeIfAbsent(block, VariantBlockStateBuilder::new);
        if (existing instanceof VariantBlockStateBuilder builder) return builder;
        throw new IllegalStateException("Block " + key(block) + " already has a multipart block state");
    }

    public void simpleBlock(Block block, ModelFile model) { getVariantBuilder(block).setModels("", new ConfiguredModel(model)); }

    public void simpleBlock(Block block) { simpleBlock(block, cubeAll(block)); }

    public void simpleBlockItem(Block block, ModelFile model) { itemModels().getBuilder(name(block)).parent(model); }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    // Direction.toYRot of a horizontal direction name.
    private static int yRot(String direction) {
        return switch (direction) {
            case "south" -> 0;
            case "west" -> 90;
            case "north" -> 180;
            default -> 270;
        };
    }

    private static ConfiguredModel model(ModelFile file, int x, int y, boolean uvLock) {
        return new ConfiguredModel(file, x, ((y % 360) + 360) % 360, uvLock);
    }

    private void multipart(Block block, JsonArray parts) {
        JsonObject root = new JsonObject();
        root.add("multipart", parts);
        if (registeredBlocks.putIfAbsent(block, root) != null) throw new IllegalStateException("Block state of " + key(block) + " defined twice");
    }

    private static JsonObject part(JsonObject when, ModelFile file, int y, boolean uvLock) {
        JsonObject part = new JsonObject();
        if (when != null) part.add("when", when);
        part.add("apply", model(file, 0, y, uvLock).toJson());
        return part;
    }

    private static JsonObject when(String property, String value) {
        JsonObject when = new JsonObject();
        when.addProperty(property, value);
        return when;
    }

    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        String base = key(block).toString();
        ModelFile vertical = models().fromParent(base, "cube_column", "side", side, "end", end);
        ModelFile horizontal = models().fromParent(base + "_horizontal", "cube_column_horizontal", "side", side, "end", end);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        builder.setModels("axis=x", model(horizontal, 90, 90, false));
        builder.setModels("axis=y", model(vertical, 0, 0, false));
        builder.setModels("axis=z", model(horizontal, 90, 0, false));
    }

    public void logBlock(RotatedPillarBlock block) { axisBlock(block, blockTexture(block), extend(blockTexture(block), "_top")); }

    public void stairsBlock(StairBlock block, ResourceLocation texture) { stairsBlock(block, texture, texture, texture); }

    public void stairsBlock(StairBlock block, ResourceLocation side, ResourceLocation bottom, ResourceLocation top) {
        String base = key(block).toString();
        Object[] textures = {"side", side, "bottom", bottom, "top", top};
        ModelFile straight = models().fromParent(base, "stairs", textures);
        ModelFile inner = models().fromParent(base + "_inner", "inner_stairs", textures);
        ModelFile outer = models().fromParent(base + "_outer", "outer_stairs", textures);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (String facing : HORIZONTAL)
            for (String half : new String[]{"bottom", "top"})
                for (String shape : new String[]{"inner_left", "inner_right", "outer_left", "outer_right", "straight"}) {
                    // The stairs model faces east; left corners turn a quarter back, upside-down corners a quarter on.
                    int y = yRot(facing) + 90;
                    if (shape.endsWith("left")) y += 270;
                    if (!shape.equals("straight") && half.equals("top")) y += 90;
                    y %= 360;
                    ModelFile file = shape.equals("straight") ? straight : shape.startsWith("inner") ? inner : outer;
                    builder.setModels("facing=" + facing + ",half=" + half + ",shape=" + shape,
                            model(file, half.equals("top") ? 180 : 0, y, y != 0 || half.equals("top")));
                }
    }

    public void slabBlock(SlabBlock block, ResourceLocation doubleslab, ResourceLocation texture) {
        String base = key(block).toString();
        ModelFile bottom = models().fromParent(base, "slab", "side", texture, "bottom", texture, "top", texture);
        ModelFile top = models().fromParent(base + "_top", "slab_top", "side", texture, "bottom", texture, "top", texture);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        builder.setModels("type=bottom", new ConfiguredModel(bottom));
        builder.setModels("type=double", new ConfiguredModel(models().getExistingFile(doubleslab)));
        builder.setModels("type=top", new ConfiguredModel(top));
    }

    public void buttonBlock(ButtonBlock block, ResourceLocation texture) {
        String base = key(block).toString();
        ModelFile up = models().fromParent(base, "button", "texture", texture);
        ModelFile pressed = models().fromParent(base + "_pressed", "button_pressed", "texture", texture);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (String face : new String[]{"ceiling", "floor", "wall"})
            for (String facing : HORIZONTAL)
                for (boolean powered : new boolean[]{false, true}) {
                    int x = face.equals("floor") ? 0 : face.equals("wall") ? 90 : 180;
                    int y = face.equals("ceiling") ? yRot(facing) : yRot(facing) + 180;
                    builder.setModels("face=" + face + ",facing=" + facing + ",powered=" + powered,
                            model(powered ? pressed : up, x, y, face.equals("wall")));
                }
    }

    public void pressurePlateBlock(PressurePlateBlock block, ResourceLocation texture) {
        String base = key(block).toString();
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        builder.setModels("powered=false", new ConfiguredModel(models().fromParent(base, "pressure_plate_up", "texture", texture)));
        builder.setModels("powered=true", new ConfiguredModel(models().fromParent(base + "_down", "pressure_plate_down", "texture", texture)));
    }

    public void fenceBlock(FenceBlock block, ResourceLocation texture) {
        String base = key(block).toString();
        ModelFile post = models().fromParent(base + "_post", "fence_post", "texture", texture);
        ModelFile side = models().fromParent(base + "_side", "fence_side", "texture", texture);
        JsonArray parts = new JsonArray();
        parts.add(part(null, post, 0, false));
        for (String dir : new String[]{"north", "east", "south", "west"}) parts.add(part(when(dir, "true"), side, yRot(dir) + 180, true));
        multipart(block, parts);
    }

    public void fenceGateBlock(FenceGateBlock block, ResourceLocation texture) {
        String base = key(block).toString();
        ModelFile gate = models().fromParent(base, "template_fence_gate", "texture", texture);
        ModelFile open = models().fromParent(base + "_open", "template_fence_gate_open", "texture", texture);
        ModelFile wall = models().fromParent(base + "_wall", "template_fence_gate_wall", "texture", texture);
        ModelFile wallOpen = models().fromParent(base + "_wall_open", "template_fence_gate_wall_open", "texture", texture);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (String facing : HORIZONTAL)
            for (boolean inWall : new boolean[]{false, true})
                for (boolean isOpen : new boolean[]{false, true})
                    builder.setModels("facing=" + facing + ",in_wall=" + inWall + ",open=" + isOpen,
                            model(inWall ? (isOpen ? wallOpen : wall) : (isOpen ? open : gate), 0, yRot(facing), true));
    }

    public void wallBlock(WallBlock block, ResourceLocation texture) {
        String base = key(block).toString();
        ModelFile post = models().fromParent(base + "_post", "template_wall_post", "wall", texture);
        ModelFile side = models().fromParent(base + "_side", "template_wall_side", "wall", texture);
        ModelFile tall = models().fromParent(base + "_side_tall", "template_wall_side_tall", "wall", texture);
        JsonArray parts = new JsonArray();
        parts.add(part(when("up", "true"), post, 0, false));
        for (String dir : new String[]{"north", "east", "south", "west"}) {
            parts.add(part(when(dir, "low"), side, yRot(dir) + 180, true));
            parts.add(part(when(dir, "tall"), tall, yRot(dir) + 180, true));
        }
        multipart(block, parts);
    }

    public void doorBlockWithRenderType(DoorBlock block, ResourceLocation bottom, ResourceLocation top, String renderType) {
        String base = key(block).toString();
        Map<String, ModelFile> models = new LinkedHashMap<>();
        for (String half : new String[]{"bottom", "top"})
            for (String hinge : new String[]{"left", "right"})
                for (String open : new String[]{"", "_open"}) {
                    String suffix = "_" + half + "_" + hinge + open;
                    models.put(suffix, models().fromParent(base + suffix, "door" + suffix, "bottom", bottom, "top", top).renderType(renderType));
                }
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (String facing : HORIZONTAL)
            for (String half : new String[]{"lower", "upper"})
                for (String hinge : new String[]{"left", "right"})
                    for (boolean open : new boolean[]{false, true}) {
                        // Closed doors face east at y=0; an open door swings a quarter turn towards its hinge.
                        int y = yRot(facing) + 90 + (open ? (hinge.equals("left") ? 90 : 270) : 0);
                        ModelFile file = models.get("_" + (half.equals("lower") ? "bottom" : "top") + "_" + hinge + (open ? "_open" : ""));
                        builder.setModels("facing=" + facing + ",half=" + half + ",hinge=" + hinge + ",open=" + open, model(file, 0, y, false));
                    }
    }

    public void trapdoorBlockWithRenderType(TrapDoorBlock block, ResourceLocation texture, boolean orientable, String renderType) {
        String base = key(block).toString();
        String template = orientable ? "template_orientable_trapdoor_" : "template_trapdoor_";
        ModelFile bottom = models().fromParent(base + "_bottom", template + "bottom", "texture", texture).renderType(renderType);
        ModelFile top = models().fromParent(base + "_top", template + "top", "texture", texture).renderType(renderType);
        ModelFile open = models().fromParent(base + "_open", template + "open", "texture", texture).renderType(renderType);
        VariantBlockStateBuilder builder = getVariantBuilder(block);
        for (String facing : HORIZONTAL)
            for (String half : new String[]{"bottom", "top"})
                for (boolean isOpen : new boolean[]{false, true}) {
                    int y = orientable || isOpen ? yRot(facing) + 180 : 0;
                    // NeoForge turns an open top trapdoor upside down (x 180 and y plus 180) only
                    // when the trapdoor is orientable. This stub does so for every open top
                    // trapdoor, so a plain trapdoor's open top states get x 180 here.
                    boolean flipped = isOpen && half.equals("top");
                    builder.setModels("facing=" + facing + ",half=" + half + ",open=" + isOpen,
                            model(isOpen ? open : half.equals("top") ? top : bottom, flipped ? 180 : 0, flipped ? y + 180 : y, false));
                }
    }
}
