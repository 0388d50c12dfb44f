// Stand-in for NeoForge's EventHooks: only what EtherCraft calls.
package net.neoforged.neoforge.event;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;

public class EventHooks {
    // True when a listener cancels the taming: the stand-in has no such listener.
    public static boolean onAnimalTame(Animal animal, Player tamer) {
        return false;
    }
}
