/*
 * Extends the two-slot machine menu with four synced values of the furnace block entity, turning
 * them into cook progress, energy and stored experience for the screen, and sends the block
 * position to the server when the player collects experience.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SimpleFurnaceXPBlockEntity;
import fr.melrotec.r3z0s.ethercraft.network.CollectXpPacketSimpleFurnaceXP;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.neoforged.neoforge.network.PacketDistributor;

public class SimpleFurnaceXPMenu extends MachineMenu<SimpleFurnaceXPBlockEntity> {
    private final ContainerData data;

    public SimpleFurnaceXPMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (SimpleFurnaceXPBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(4));
    }

    // data: 0 progress, 1 cooking time, 2 energy, 3 stored experience
    public SimpleFurnaceXPMenu(int id, Inventory inv, SimpleFurnaceXPBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.SIMPLE_FURNACE_XP_MENU.get(), id, inv, blockEntity);
        this.data = data;
        // Registered after MachineMenu has added its slots; the four values are synced into the
        // client's blank SimpleContainerData(4).
        this.addDataSlots(data);
    }

    public boolean isCooking() {
        return data.get(0) > 0;
    }

    public int getCookProgressScaled(int pixels) {
        int maxProgress = data.get(1);
        // Scales progress to a bar length: 50 of 200 ticks over 24 pixels gives 50 * 24 / 200 = 6;
        // a cooking time of 0 yields 0 instead of dividing by zero.
        return maxProgress != 0 ? data.get(0) * pixels / maxProgress : 0;
    }

    public int getEnergyStored() {
        return data.get(2);
    }

    public int getEnergyMaxStored() {
        // Read from the block entity's energy storage rather than from the synced values.
        return blockEntity.getEnergyStorage().getMaxEnergyStored();
    }

    public int getXpStored() {
        return data.get(3);
    }

    public void collectXP() {
        // Sends the block position to the server in a CollectXpPacketSimpleFurnaceXP.
        PacketDistributor.sendToServer(new CollectXpPacketSimpleFurnaceXP(blockEntity.getBlockPos()));
    }
}
