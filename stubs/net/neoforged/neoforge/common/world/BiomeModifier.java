// Stand-in for NeoForge's BiomeModifier: only what EtherCraft calls.
package net.neoforged.neoforge.common.world;

public interface BiomeModifier {
}
