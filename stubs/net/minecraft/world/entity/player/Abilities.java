// Stand-in for Minecraft's Abilities: only what EtherCraft calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean mayfly;
    public boolean instabuild;
}
