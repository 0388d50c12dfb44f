// Stand-in for NeoForge's ServerLifecycleHooks: only what EtherCraft calls.
package net.neoforged.neoforge.server;

import host.ModLoader;
import net.minecraft.server.MinecraftServer;

// The stand-in runs client and server in one JVM, as a single-player game does: its server is always there.
public class ServerLifecycleHooks {
    /**
     * NeoForge returns null when no server is running, but this stub always returns
     * ModLoader.server().
     */
    public static MinecraftServer getCurrentServer() {
        return ModLoader.server();
    }
}
