/*
 * Container for the builder block that holds one card slot, a 252-slot block grid and the player's
 * 36 inventory slots, added in that order. The constructor adds them in the order that matches the
 * index ranges quickMoveStack computes. Item slots wrap the block entity's item handler directly.
 * Three synced ints carry energy, maximum energy and the active flag through the ContainerData.
 * stillValid ties the menu to the block at the entity's position.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperBuilderChunkBlockEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.BuilderCardItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.SlotItemHandler;

public class SuperBuilderChunkMenu extends AbstractContainerMenu {

    // === GUI dimensions ===
    public static final int GUI_WIDTH  = 550;
    public static final int GUI_HEIGHT = 408;

    // Référence au BlockEntity
    public final SuperBuilderChunkBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    // === Constructeur client (données réseau) ===
    public SuperBuilderChunkMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // Client path: reads the block position written by the server, looks the entity up in the
        // client's own level and casts it; the new three-value data is filled in by the data slot
        // sync.
        this(id, inv, (SuperBuilderChunkBlockEntity) inv.player.level()
                .getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperBuilderChunkMenu(int id, Inventory inv, SuperBuilderChunkBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.SUPER_BUILDER_CHUNK_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.level = inv.player.level();
        this.data  = data;

        // ===================================================================
        // SLOT 0 — Carte de construction (panneau gauche, slot unique)
        // Position : x=26, y=44
        // ItemStackHandler slot 0
        // ===================================================================
        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 26, 44) {
            @Override
            public boolean mayPlace(net.minecraft.world.item.ItemStack stack) {
                return stack.getItem() instanceof BuilderCardItem;
            }
        });

        // ===================================================================
        // SLOTS 1–252 — Blocs de construction (252 slots)
        //
        // Grille : 28 colonnes × 9 lignes (fixe)
        // Slots 1–252 de l'ItemStackHandler
        // ===================================================================
        int outputStartX = 23;
        // Nine rows at an 18-pixel pitch; the 28 columns starting at x 23 end at 23 + 27 * 18 + 16
        // = 525.
        int[] outputY = {116, 134, 152, 170, 188, 206, 224, 242, 260};

        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 28; col++) {
                // Row-major mapping from grid to handler, for example row 2, column 5 gives 1 + 56
                // + 5 = 62; menu indices equal handler indices 1 to 252, so the handler needs at
                // least 253 slots.
                int slotIndex = 1 + (row * 28) + col;
                this.addSlot(new SlotItemHandler(
                        blockEntity.getInventory(),
                        slotIndex,
                        outputStartX + col * 18,
                        outputY[row]
                ));
            }
        }

        // ===================================================================
        // SLOTS INVENTAIRE JOUEUR (27 slots) + HOTBAR (9 slots)
        // Standard Minecraft : 3 lignes + 1 hotbar
        //
        // Indices dans l'inventaire Player standard :
        //   Slots 9–35 = 3 lignes inventaire (y=316)
        //   Slots 0–8  = hotbar (y=316+54+4 = 374)
        // ===================================================================
        int invStartX = 194;  // Centré : (550 - 162) / 2 = 194
        int invFirstRowY = 316;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // These become menu indices 253 to 279 (player slots 9 to 35); the hotbar follows
                // as menu indices 280 to 288.
                this.addSlot(new Slot(
                        inv,
                        col + row * 9 + 9,   // indices 9–35 dans l'inventaire Player
                        invStartX + col * 18,
                        invFirstRowY + row * 18
                ));
            }
        }

        // Hotbar (slots 0–8 dans l'inventaire Player)
        int hotbarY = invFirstRowY + 3 * 18 + 4;
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inv, col, invStartX + col * 18, hotbarY));
        }

        // ===================================================================
        // SYNC DES DONNÉES (énergie, status actif...)
        // ===================================================================
        this.addDataSlots(data);
    }

    // === Quick-move (Shift-clic) ===
    @Override
    public net.minecraft.world.item.ItemStack quickMoveStack(
            net.minecraft.world.entity.player.Player player, int index) {

        // Returns a copy of the original stack when something moved, or EMPTY so the caller stops
        // repeating the shift-click.
        net.minecraft.world.inventory.Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return net.minecraft.world.item.ItemStack.EMPTY;

        net.minecraft.world.item.ItemStack stack = slot.getItem();
        net.minecraft.world.item.ItemStack copy  = stack.copy();

        // Sous-ensembles de slots
        int cardSlotCount   = 1;    // slot 0  → indices 0
        int blockSlotCount  = 252;  // slots 1–252
        int playerInvCount  = 36;   // slots 253–288

        // Blocs:   indices 1 → 1+252-1  = 252
        // Joueur:  indices 1+252 → +35  = 253–288
        int blockSlotsStart = 1;
        int blockSlotsEnd   = blockSlotsStart + blockSlotCount;
        int playerStart     = blockSlotsEnd;
        int playerEnd       = playerStart + playerInvCount;

        // Any index below 253 (card or block slot) goes to the player range; with the reverse flag
        // set the search starts at menu index 288, so the hotbar fills before the main rows.
        if (index < playerStart) {
            // Depuis un slot du GUI → vers l'inventaire joueur
            if (!this.moveItemStackTo(stack, playerStart, playerEnd, true))
                return net.minecraft.world.item.ItemStack.EMPTY;
        } else {
            //  Depuis l'inventaire joueur → vers le GUI
            if (stack.getItem() instanceof BuilderCardItem) {
                // Cards only try slot 0, and every other stack from the player goes to the block
                // grid.
                if (!this.moveItemStackTo(stack, 0, cardSlotCount, false))
                    return net.minecraft.world.item.ItemStack.EMPTY;
            } else {
                if (!this.moveItemStackTo(stack, blockSlotsStart, blockSlotsEnd, false))
                    return net.minecraft.world.item.ItemStack.EMPTY;
            }
        }

        // moveItemStackTo shrinks the stack in place; an emptied source slot is cleared, and
        // otherwise it is marked changed so the partial move is kept.
        if (stack.isEmpty()) slot.set(net.minecraft.world.item.ItemStack.EMPTY);
        else slot.setChanged();

        return copy;
    }

    // === Validité ===
    @Override
    public boolean stillValid(net.minecraft.world.entity.player.Player player) {
        // Checks through ContainerLevelAccess that the block at the entity's position is still the
        // builder block and that the player is close enough; if not, the menu closes.
        return stillValid(ContainerLevelAccess.create(level, blockEntity.getBlockPos()),
                player, ModBlocks.SUPER_BUILDER_CHUNK.get());
    }

    // =========================================================================
    // Accesseurs sync
    // =========================================================================
    public int getEnergy()    { return this.data.get(0); }
    public int getMaxEnergy() { return this.data.get(1); }
    public boolean isActive() { return this.data.get(2) == 1; }
}
