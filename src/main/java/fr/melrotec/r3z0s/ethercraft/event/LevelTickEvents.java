/*
 * After every level tick, passes server levels to SuperDuplicatorUltimateBlockEntity.tickAll, so
 * those block entities are driven once per tick in each server level. Client levels are skipped.
 */
package fr.melrotec.r3z0s.ethercraft.event;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorUltimateBlockEntity;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber(modid = "ethercraft", bus = EventBusSubscriber.Bus.GAME)
public class LevelTickEvents {

    @SubscribeEvent
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            SuperDuplicatorUltimateBlockEntity.tickAll(serverLevel);
        }
    }
}
