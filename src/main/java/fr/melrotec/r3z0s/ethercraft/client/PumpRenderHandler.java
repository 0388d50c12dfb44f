package fr.melrotec.r3z0s.ethercraft.client;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

// The block each pump is draining, as the server last reported it.
public class PumpRenderHandler {
    private static final Map<BlockPos, BlockPos> MINING_POSITIONS = new HashMap<>();

    public static void updateMiningPos(BlockPos pumpPos, @Nullable BlockPos miningPos) {
        if (miningPos == null) {
            MINING_POSITIONS.remove(pumpPos);
        } else {
            MINING_POSITIONS.put(pumpPos, miningPos);
        }
    }
}
