package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperPumpFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.FluidCardItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

public class SuperPumpFluidMenu extends AbstractContainerMenu {
    public final SuperPumpFluidBlockEntity blockEntity;
    private final ContainerLevelAccess access;

    public SuperPumpFluidMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (SuperPumpFluidBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public SuperPumpFluidMenu(int id, Inventory inv, SuperPumpFluidBlockEntity blockEntity) {
        super(ModMenuTypes.SUPER_PUMP_FLUID_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.access = ContainerLevelAccess.create(inv.player.level(), blockEntity.getBlockPos());

        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 26, 49) {
            @Override public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FluidCardItem;
            }
        });

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inv, col + row * 9 + 9, 149 + col * 18, 122 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inv, col, 149 + col * 18, 184));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index == 0) {
            if (!this.moveItemStackTo(stack, 1, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!(stack.getItem() instanceof FluidCardItem) || !this.moveItemStackTo(stack, 0, 1, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.SUPER_PUMP_FLUID.get());
    }
}
