// Stand-in for NeoForge's RegisterCapabilitiesEvent: only what EtherCraft calls.
package net.neoforged.neoforge.capabilities;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterCapabilitiesEvent extends Event implements IModBusEvent {
    private int registered;

    public <T, C> void registerBlock(BlockCapability<T, C> capability, IBlockCapabilityProvider<T, C> provider, Block... blocks) {
        if (blocks.length == 0) throw new IllegalArgumentException("Must register at least one block");
        for (Block block : blocks) capability.addBlock(block, provider);
        registered++;
    }

    @SuppressWarnings("unchecked")
    public <T, C, BE extends BlockEntity> void registerBlockEntity(BlockCapability<T, C> capability, BlockEntityType<BE> blockEntityType,
                                                                 ICapabilityProvider<? super BE, C, T> provider) {
        capability.addBlockEntity(blockEntityType, (ICapabilityProvider<BlockEntity, C, T>) provider);
        registered++;
    }

    /**
     * registeredCount belongs only to this stub; NeoForge's event has no such counter.
     */
    public int registeredCount() {
        return registered;
    }
}
