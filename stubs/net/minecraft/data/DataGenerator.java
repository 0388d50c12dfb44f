// Stand-in for Minecraft's DataGenerator: only what EtherCraft calls.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataGenerator {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataGenerator.class);
    private final PackOutput packOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path rootOutputFolder) { this.packOutput = new PackOutput(rootOutputFolder); }

    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean toRun, T provider) {
        if (toRun && providersToRun.putIfAbsent(provider.getName(), provider) != null)
            throw new IllegalStateException("Duplicate provider: " + provider.getName());
        return provider;
    }

    public <T extends DataProvider> T addProvider(boolean toRun, DataProvider.Factory<T> factory) {
        return addProvider(toRun, factory.create(packOutput));
    }

    public void run() throws IOException {
        for (DataProvider provider : providersToRun.values()) {
            long start = System.nanoTime();
            try {
                // Each provider is run with CachedOutput.NO_CACHE and waited on before the next
                // starts; Minecraft keeps a hash cache to skip unchanged files.
                provider.run(CachedOutput.NO_CACHE).join();
            } catch (CompletionException e) {
                if (e.getCause() instanceof RuntimeException re) throw re;
                throw e;
            }
            LOGGER.info("{} finished after {} ms", provider.getName(), (System.nanoTime() - start) / 1_000_000);
        }
    }
}
