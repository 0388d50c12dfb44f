// Stand-in for NeoForge's ExistingFileHelper: only what EtherCraft calls.
// No game assets are available here, so it behaves as a disabled helper: every resource is taken to exist.
package net.neoforged.neoforge.common.data;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ExistingFileHelper {
    private final Set<String> generated = new HashSet<>();

    public boolean isEnabled() { return false; }

    public boolean exists(ResourceLocation location, PackType packType, String pathSuffix, String pathPrefix) { return true; }

    public void trackGenerated(ResourceLocation location, PackType packType, String pathSuffix, String pathPrefix) {
        generated.add(packType + ":" + location.getNamespace() + "/" + pathPrefix + "/" + location.getPath() + pathSuffix);
    }
}
