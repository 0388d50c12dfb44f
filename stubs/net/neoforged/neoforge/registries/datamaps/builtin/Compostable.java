// Stand-in for NeoForge's Compostable: only what EtherCraft calls.
package net.neoforged.neoforge.registries.datamaps.builtin;

public record Compostable(float chance) {}
