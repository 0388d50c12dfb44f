/*
 * Builds the route manager menu for a block position together with extra data. createMenu writes
 * the position into a fresh registry-aware buffer, then lets extraDataWriter append its own data,
 * and passes the buffer to the menu type's factory.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MenuProviderWithBuffer implements MenuProvider {
    private final BlockPos pos;
    private final Consumer<FriendlyByteBuf> extraDataWriter;
    
    public MenuProviderWithBuffer(BlockPos pos, Consumer<FriendlyByteBuf> extraDataWriter) {
        this.pos = pos;
        this.extraDataWriter = extraDataWriter;
    }
    
    @Override
    public Component getDisplayName() {
        // An empty translation key, so no real title text is provided.
        return Component.translatable("");
    }
    
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        FriendlyByteBuf extraData = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        extraData.writeBlockPos(pos);
        extraDataWriter.accept(extraData);
        
        // The cast holds because the buffer was created as a RegistryFriendlyByteBuf.
        return ModMenuTypes.ITEM_ROUTE_MANAGER_MENU.get().create(containerId, playerInventory, (RegistryFriendlyByteBuf) extraData);
    }
}
