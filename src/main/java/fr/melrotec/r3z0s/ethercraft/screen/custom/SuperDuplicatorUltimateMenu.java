/*
 * Slotless menu bound to a block position. It holds no items and syncs no data. It keeps only the
 * position, which the screen can read back, and the level access used for the validity check.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;

public class SuperDuplicatorUltimateMenu extends AbstractContainerMenu {

    private final BlockPos pos;
    private final ContainerLevelAccess access;

    public SuperDuplicatorUltimateMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // Client path: the position written by the server is the only payload.
        this(id, inv, buf.readBlockPos());
    }

    public SuperDuplicatorUltimateMenu(int id, Inventory inv, BlockPos pos) {
        super(ModMenuTypes.SUPER_DUPLICATOR_ULTIMATE_MENU.get(), id);
        this.pos    = pos;
        this.access = ContainerLevelAccess.create(inv.player.level(), pos);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // With no slots there is nothing to move, so a shift-click always gives EMPTY.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.SUPER_DUPLICATOR_ULTIMATE.get());
    }

    public BlockPos getPos() { return pos; }
}
