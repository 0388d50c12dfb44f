/*
 * Carries a fluid tank's summary to an open client window through container data slots: fluid
 * count, the global extraction flag and the total amount. The server fills the slots from the
 * block entity at construction and after each broadcastChanges, and the client reads them through
 * the getters. The client constructor creates empty slot storage and looks up the block entity
 * from the position in the opening buffer. The total is also split into two 16-bit halves in a
 * second holder and rebuilt from them by getTotalFluidAmount, and a server-side open sends the
 * player a direct sync.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.EtherCraft;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperTankFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class SuperTankFluidMenu extends AbstractContainerMenu {

    private final SuperTankFluidBlockEntity entity;
    private final ContainerData data;
    private final ContainerData totalData = new SimpleContainerData(2); // totalFluid low/high 16 bits

    // Constructeur côté CLIENT
    public SuperTankFluidMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // The block position must be the first value in the buffer; whatever block entity sits
        // there is cast in the main constructor.
        this(id, inv,
                inv.player.level().getBlockEntity(extraData.readBlockPos()),
                new SimpleContainerData(3)); // fluidCount, isExtracting, totalFluid
    }

    // Constructeur côté SERVEUR
    public SuperTankFluidMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.SUPER_TANK_FLUID_MENU.get(), id);

        // Another kind of block entity fails the cast with a ClassCastException, while null passes
        // through and leaves entity null.
        this.entity = (SuperTankFluidBlockEntity) entity;
        this.data = data;

        // Registering both holders lets the container sync their values; client and server must
        // register them in this same order.
        addDataSlots(data);
        addDataSlots(totalData);

        updateDataSlots();

        if (!inv.player.level().isClientSide && inv.player instanceof ServerPlayer serverPlayer) {
            this.entity.syncToPlayer(serverPlayer);
            EtherCraft.LOGGER.debug("Menu opened by player {}, sending sync packet", serverPlayer.getName().getString());
        }
    }

    private void updateDataSlots() {
        if (entity != null) {
            data.set(0, entity.getFluidsList().size());
            data.set(1, entity.isGlobalExtractionEnabled() ? 1 : 0);
            int total = entity.getTotalFluidAmount();
            data.set(2, total);
            // Container data goes to clients as 16-bit values, so the total is split: 70000
            // becomes 4464 low and 1 high.
            totalData.set(0, total & 0xFFFF);
            totalData.set(1, total >>> 16);
        }
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // Slots are refreshed after super.broadcastChanges, so each call sends the values set by
        // the previous call or by the constructor.
        updateDataSlots();
    }

    public int getFluidCount() {
        return data.get(0);
    }

    public boolean isExtractionEnabled() {
        return data.get(1) == 1;
    }

    public int getTotalFluidAmount() {
        // Masking the low half keeps it unsigned; with 4464 and 1 this gives 4464 | 65536 = 70000.
        return (totalData.get(0) & 0xFFFF) | (totalData.get(1) << 16);
    }

    public List<SuperTankFluidBlockEntity.TankFluid> getFluidsList() {
        // Reads the block entity's own list rather than a synced slot.
        return entity.getFluidsList();
    }

    public SuperTankFluidBlockEntity getBlockEntity() {
        return entity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // Valid only while the same block entity is still at its position and the player is within
        // 8 blocks of its centre, since 64 is 8 squared.
        return entity != null &&
                entity.getBlockPos() != null &&
                player.level().getBlockEntity(entity.getBlockPos()) == entity &&
                player.distanceToSqr(entity.getBlockPos().getX() + 0.5,
                        entity.getBlockPos().getY() + 0.5,
                        entity.getBlockPos().getZ() + 0.5) <= 64.0;
    }
}
