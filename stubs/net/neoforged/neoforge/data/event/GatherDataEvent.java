// Stand-in for NeoForge's GatherDataEvent: only what EtherCraft calls.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final ModContainer modContainer;
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    // The built-in registries, and a lookup for datapack registries (enchantments, features ...) that hands references for any key.
    private final CompletableFuture<HolderLookup.Provider> lookupProvider =
            CompletableFuture.completedFuture(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));

    public GatherDataEvent(ModContainer modContainer, DataGenerator generator, ExistingFileHelper existingFileHelper) {
        this.modContainer = modContainer;
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
    }

    public ModContainer getModContainer() { return modContainer; }
    public DataGenerator getGenerator() { return generator; }
    public PackOutput getPackOutput() { return generator.getPackOutput(); }
    public ExistingFileHelper getExistingFileHelper() { return existingFileHelper; }
    public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return lookupProvider; }
    /**
     * Always true here, like the three flags around it; NeoForge answers each from the data run's
     * arguments.
     */
    public boolean includeServer() { return true; }
    public boolean includeClient() { return true; }
    public boolean includeDev() { return true; }
    public boolean includeReports() { return true; }
}
