/*
 * Builds a menu over a pump block entity: one slot from the block entity's inventory that takes
 * only fluid card items, then the player's inventory. The buffer constructor finds the block
 * entity at the position read from the network. access keeps that level and position so stillValid
 * can check them against the pump block.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperPumpFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.FluidCardItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

public class SuperPumpFluidMenu extends ModContainerMenu {
    public final SuperPumpFluidBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public SuperPumpFluidMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (SuperPumpFluidBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public SuperPumpFluidMenu(int id, Inventory inv, SuperPumpFluidBlockEntity blockEntity) {
        super(ModMenuTypes.SUPER_PUMP_FLUID_MENU.get(), id);
        this.blockEntity = blockEntity;
        // This is built once from the block entity's own level and position. stillValid pairs it
        // with the pump block to decide whether the menu may stay open.
        this.access = ContainerLevelAccess.create(inv.player.level(), blockEntity.getBlockPos());

        // Index 0 of the block entity's inventory becomes the menu's first slot. mayPlace refuses
        // every stack whose item is not a FluidCardItem.
        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 26, 49) {
            @Override public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FluidCardItem;
            }
        });

        addPlayerInventory(inv, 149, 122, 184);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return quickMove(index, 1, 1);
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.SUPER_PUMP_FLUID.get());
    }
}
