// Stand-in for NeoForge's IModBusEvent: only what EtherCraft calls.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
