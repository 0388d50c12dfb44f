/*
 * Draws the client-side screen for the single-slot duplicator menu. The screen is a flat dark
 * panel with hand-drawn slot frames, an energy bar and a small button that sends a
 * RetrieveInputPacket with the block's position to the server. All layout is pixel offsets from
 * the panel's top-left corner, recomputed from the same centring formula in init, renderBg and
 * render, so the three must change together. containerTick sets the button's enabled state and
 * colour each tick from slot 0 of the block entity's item handler, and render reads that state to
 * pick the button tooltip.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RetrieveInputPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorX1Screen extends AbstractContainerScreen<SuperDuplicatorX1Menu> {

    /**
     * Colours are ARGB, with the top byte as alpha; 0xFF makes a fill fully opaque.
     */
    private static final int DARK_BACKGROUND = 0xFF1A1A1A;
    private static final int DARKER_BORDER = 0xFFAAAAAA;
    private static final int PLAYER_SLOT_BACKGROUND = 0xFF3A3A3A;
    private static final int ENERGY_BAR_BG = 0xFF333333;
    private static final int ENERGY_BAR = 0xFF00FF00;
    private static final int SLOT_BACKGROUND = 0xFF3A3A3A;
    private static final int TEXT_COLOR = 0xFFFFFF;
    private static final int TITLE_COLOR = 0xFFFFA500;
    private static final int INPUT_BORDER = 0xFF00FF00;
    private static final int OUTPUT_BORDER = 0xFFFF0000;
    private static final int LIGHTNING_COLOR = 0xFFFFFF00;

    /**
     * Built in init; containerTick and render both check it for null before using it.
     */
    private Button retrieveInputButton;

    /**
     * Pitch of one slot cell: 16 px of slot plus a 2 px gap, used as the step by the player
     * inventory loops.
     */
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_ROWS = 3;
    private static final int SLOTS_PER_ROW = 9;

    private static final int MARGIN = 8;

    public SuperDuplicatorX1Screen(SuperDuplicatorX1Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Panel size in pixels. The centring formula and every bottom-anchored offset in renderBg
        // derive from it: the inventory grid starts 184 - 8 - 76 = 100 px down.
        this.imageWidth = 176;
        this.imageHeight = 184;
    }

    @Override
    protected void init() {
        super.init();
        // Centres the title in the panel. The label coordinates are relative to the panel corner
        // because renderLabels draws in panel-local space; a 60 px wide title gives X = (176 - 60)
        // / 2 = 58.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;

        // Same top-left corner the base class keeps in leftPos/topPos, recomputed because the
        // button needs absolute screen coordinates.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // The 12x12 button spans x+82..x+94, centred on x+88 like the frames below it. Its click
        // handler only sends the packet; any resulting change reaches the screen through
        // containerTick reading slot 0.
        this.retrieveInputButton = this.addRenderableWidget(Button.builder(Component.literal("X"),
                        button -> PacketDistributor.sendToServer(new RetrieveInputPacket(this.getMenu().getBlockEntity().getBlockPos())))
                .pos(x + 82, y + 20).size(12, 12).build());
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Background
        guiGraphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, DARK_BACKGROUND);

        // Bordures
        guiGraphics.fill(x, y, x + this.imageWidth, y + 1, DARKER_BORDER);
        guiGraphics.fill(x, y + this.imageHeight - 1, x + this.imageWidth, y + this.imageHeight, DARKER_BORDER);
        guiGraphics.fill(x, y, x + 1, y + this.imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + this.imageWidth - 1, y, x + this.imageWidth, y + this.imageHeight, DARKER_BORDER);

        // === SLOTS BLOCS (CENTRÉS) ===
        int blockSlotsCenterX = x + this.imageWidth / 2 - 9;
        // Starting 9 px left of centre puts the 18 px frame at x+79..x+97. The input frame covers
        // y+36..y+54 and the output frame y+66..y+84; the energy bar height here and the 66 in
        // render both depend on these offsets.
        int inputSlotY = y + 36;

        // INPUT bloc - bordure verte
        drawBlockSlotWithBorder(guiGraphics, blockSlotsCenterX, inputSlotY, INPUT_BORDER);

        // OUTPUT bloc - bordure rouge
        int outputSlotY = inputSlotY + 30;
        drawBlockSlotWithBorder(guiGraphics, blockSlotsCenterX, outputSlotY, OUTPUT_BORDER);

        // Lightning entre INPUT et OUTPUT
        int lightningX = blockSlotsCenterX + 6;
        int lightningY = inputSlotY + 20;
        // The glyph lands at x+85, y+56, in the 12 px gap between the two frames.
        guiGraphics.drawString(this.font, Component.literal("⚡"), lightningX, lightningY, LIGHTNING_COLOR);

        // === INVENTAIRE JOUEUR ===
        // Position fixe calculée depuis le bas
        int bottomY = y + this.imageHeight - MARGIN;
        // Three rows of 18, a 4 px gap, then the hotbar row. Anchoring this from the bottom puts
        // the grid at y+100, its label at y+90 and the hotbar at y+158.
        int inventoryTotalHeight = 3 * SLOT_SIZE + 4 + SLOT_SIZE; // 76 pixels
        int inventoryStartY = bottomY - inventoryTotalHeight;
        int inventoryStartX = x + MARGIN;

        // Titre "Inventory" juste au-dessus de l'inventaire
        int titleY = inventoryStartY - 10;
        guiGraphics.drawString(this.font, this.playerInventoryTitle,
                inventoryStartX, titleY, TEXT_COLOR);

        // The bar takes the 12 px column that ends 8 px from the right edge (x+156..x+168). It
        // runs from y+20 down to the bottom of the output frame, a height of 84 - 20 = 64 px.
        int energyBarX = x + this.imageWidth - MARGIN - 12;
        int energyBarY = y + 20;
        int energyBarWidth = 12;
        int energyBarHeight = (outputSlotY + SLOT_SIZE) - (y + 20);

        // Fond de la barre
        guiGraphics.fill(energyBarX, energyBarY,
                energyBarX + energyBarWidth, energyBarY + energyBarHeight, ENERGY_BAR_BG);

        // Remplissage
        int energyProgress = this.menu.getEnergyProgress();
        // Progress is treated as a percentage from 0 to 100, and the cast truncates: 50 gives 32
        // px, while 1 gives 0.64 and draws nothing. The fill grows upward from the bar's bottom
        // edge.
        int energyFill = (int) ((energyProgress / 100.0) * energyBarHeight);
        if (energyFill > 0) {
            guiGraphics.fill(energyBarX, energyBarY + energyBarHeight - energyFill,
                    energyBarX + energyBarWidth, energyBarY + energyBarHeight, ENERGY_BAR);
        }

        // Texte énergie
        String energyAmount = this.menu.getEnergy() + " RF";
        // Right-aligned so the text ends at the bar's right edge, on the same line as the
        // inventory label.
        guiGraphics.drawString(this.font, Component.literal(energyAmount),
                x + this.imageWidth - MARGIN - this.font.width(energyAmount), titleY, TEXT_COLOR);

        // Inventaire (3 rangées × 9 slots)
        for (int row = 0; row < PLAYER_INVENTORY_ROWS; row++) {
            for (int col = 0; col < SLOTS_PER_ROW; col++) {
                int slotX = inventoryStartX + col * SLOT_SIZE;
                int slotY = inventoryStartY + row * SLOT_SIZE;
                // Each cell is a 16 px square inside the 18 px pitch, outlined by four 1 px fills,
                // which leaves a 2 px gap between cells.
                int slotSize = 16;

                guiGraphics.fill(slotX, slotY, slotX + slotSize, slotY + slotSize, PLAYER_SLOT_BACKGROUND);
                guiGraphics.fill(slotX, slotY, slotX + slotSize, slotY + 1, 0xFF555555);
                guiGraphics.fill(slotX, slotY + slotSize - 1, slotX + slotSize, slotY + slotSize, 0xFF555555);
                guiGraphics.fill(slotX, slotY, slotX + 1, slotY + slotSize, 0xFF555555);
                guiGraphics.fill(slotX + slotSize - 1, slotY, slotX + slotSize, slotY + slotSize, 0xFF555555);
            }
        }

        // === HOTBAR - DESSINÉ ===
        int hotbarY = inventoryStartY + PLAYER_INVENTORY_ROWS * SLOT_SIZE + 4;

        // Same cell drawing as the grid, as a single row at y+158.
        for (int col = 0; col < SLOTS_PER_ROW; col++) {
            int slotX = inventoryStartX + col * SLOT_SIZE;
            int slotSize = 16;

            guiGraphics.fill(slotX, hotbarY, slotX + slotSize, hotbarY + slotSize, PLAYER_SLOT_BACKGROUND);
            guiGraphics.fill(slotX, hotbarY, slotX + slotSize, hotbarY + 1, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY + slotSize - 1, slotX + slotSize, hotbarY + slotSize, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY, slotX + 1, hotbarY + slotSize, 0xFF555555);
            guiGraphics.fill(slotX + slotSize - 1, hotbarY, slotX + slotSize, hotbarY + slotSize, 0xFF555555);
        }
    }

    /**
     * Draws only a 1 px outline of an 18 px square whose top-left is (x, y); the interior keeps
     * the panel background.
     */
    private void drawBlockSlotWithBorder(GuiGraphics guiGraphics, int x, int y, int borderColor) {
        guiGraphics.fill(x, y, x + SLOT_SIZE, y + 1, borderColor);
        guiGraphics.fill(x, y + SLOT_SIZE - 1, x + SLOT_SIZE, y + SLOT_SIZE, borderColor);
        guiGraphics.fill(x, y, x + 1, y + SLOT_SIZE, borderColor);
        guiGraphics.fill(x + SLOT_SIZE - 1, y, x + SLOT_SIZE, y + SLOT_SIZE, borderColor);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // The base render draws the background, widgets, slots and labels. Item tooltips follow,
        // so the energy and button tooltips below are drawn after them.
        super.render(guiGraphics, mouseX, mouseY, delta);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        // Tooltip énergie
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        int energyBarX = x + this.imageWidth - MARGIN - 12;
        int energyBarY = y + 20;
        // Same height as in renderBg, with the output frame offset written as 66 (36 + 30): 84 -
        // 20 = 64.
        int energyBarHeight = (y + 66 + SLOT_SIZE) - (y + 20);

        // Both ends are inclusive, so the hover area is one pixel wider and taller than the drawn
        // bar.
        if (mouseX >= energyBarX && mouseX <= energyBarX + 12 &&
                mouseY >= energyBarY && mouseY <= energyBarY + energyBarHeight) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal(this.menu.getEnergy() + " / " + this.menu.getMaxEnergy() + " RF"),
                    mouseX, mouseY);
        }

        // The text follows the active flag last set by containerTick instead of rereading the
        // slot.
        if (retrieveInputButton != null && retrieveInputButton.isMouseOver(mouseX, mouseY)) {
            if (retrieveInputButton.active) {
                guiGraphics.renderTooltip(this.font, Component.literal("Retrieve the item from INPUT slot"), mouseX, mouseY);
            } else {
                guiGraphics.renderTooltip(this.font, Component.literal("INPUT slot empty"), mouseX, mouseY);
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Draws only the title. The player inventory label is drawn in renderBg instead, at a
        // position anchored to the grid.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, TITLE_COLOR);
    }

    @Override
    public void containerTick() {
        super.containerTick();
        if (retrieveInputButton != null) {
            // Reads slot 0 of the block entity's item handler on every tick; the button is enabled
            // only while that slot holds an item.
            retrieveInputButton.active = !this.menu.getBlockEntity().getItemHandler().getStackInSlot(0).isEmpty();
            if (retrieveInputButton.active) {
                // §a and §7 are Minecraft formatting codes for green and grey, so the button's
                // colour shows whether it is usable.
                retrieveInputButton.setMessage(Component.literal("§aX"));
            } else {
                retrieveInputButton.setMessage(Component.literal("§7X"));
            }
        }
    }
}
