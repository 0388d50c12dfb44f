// Stand-in for NeoForge's ModContainer: only what EtherCraft calls.
package net.neoforged.fml;

import javax.annotation.Nullable;
import net.neoforged.bus.api.IEventBus;

public abstract class ModContainer {
    protected final String modId;

    protected ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    @Nullable
    public abstract IEventBus getEventBus();
}
