// Stand-in for Minecraft's Connection: only what EtherCraft calls.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;

// Client and server share one JVM and one level: vanilla packets have nowhere else to go.
public class Connection {
    public void send(Packet<?> packet) {
    }
}
