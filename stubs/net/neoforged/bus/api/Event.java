// Stand-in for NeoForge's Event: only what EtherCraft calls.
package net.neoforged.bus.api;

public abstract class Event {
    protected Event() {
    }
}
