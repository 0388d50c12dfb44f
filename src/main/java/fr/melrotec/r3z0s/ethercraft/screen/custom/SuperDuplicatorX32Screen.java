/*
 * Draws the client-side screen for a 32-input duplicator menu: a dark framed panel with two input
 * rows and two output rows of 16 slots each, lightning glyphs between each input and output row, a
 * vertical energy bar, and an outlined player inventory. init places one small retrieve button
 * above each input slot. Clicking a button sends a RetrieveInputPacketX32 carrying the block
 * position and slot index to the server. containerTick enables or disables each button from the
 * block entity's item handler every tick, and render reads that active flag to choose the button's
 * tooltip.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RetrieveInputPacketX32;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorX32Screen extends AbstractContainerScreen<SuperDuplicatorX32Menu> {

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
     * Input index i maps to row i / 16 and column i % 16, so index 16 is the first slot of the
     * second row.
     */
    private static final int INPUT_SLOTS = 32;
    private static final int OUTPUT_SLOTS = 32;
    private static final int SLOTS_PER_ROW = 16;

    /**
     * Holds one button per input slot, indexed by slot number. init fills it, and render and
     * containerTick read it, skipping any null entry.
     */
    private final Button[] retrieveButtons = new Button[INPUT_SLOTS];

    private static final int MARGIN = 8;
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_ROWS = 3;
    private static final int SLOTS_PER_ROW_PLAYER = 9;

    /**
     * All Y constants are offsets from the panel top. Each input row sits 30 px above its output
     * row (37 to 67), and the second pair repeats the first 72 px lower.
     */
    private static final int INPUT_ROW1_Y = 37;
    private static final int INPUT_ROW2_Y = 109;
    private static final int OUTPUT_ROW1_Y = 67;
    private static final int OUTPUT_ROW2_Y = 139;
    private static final int INVENTORY_START_Y = 177;

    /**
     * Buttons sit 16 px above their input row (21 against 37). An offset of 3 centres the 12 px
     * button in the 18 px column, since 3 + 12 + 3 = 18.
     */
    private static final int BUTTON_Y_ROW1 = 21;
    private static final int BUTTON_Y_ROW2 = 93;
    private static final int BUTTON_X_OFFSET = 3;

    /**
     * Y 56 falls between the bottom of the first input row (37 + 16 = 53) and the first output row
     * at 67. Row 2 uses the same spacing 72 px lower.
     */
    private static final int LIGHTNING_X_OFFSET = 6;
    private static final int LIGHTNING_Y_ROW1 = 56;
    private static final int LIGHTNING_Y_ROW2 = 128;


    /**
     * The energy bar starts 15 px above the first input row, at panel Y 22.
     */
    private static final int ENERGY_BAR_TOP_OFFSET = 15;

    public SuperDuplicatorX32Screen(SuperDuplicatorX32Menu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The width fits the grid and the bar: 8 margin + 16 × 18 = 296 px of slots, then the bar
        // from 309 to 321, then an 8 px right margin.
        this.imageWidth = 329;
        this.imageHeight = 259;
    }

    @Override
    protected void init() {
        super.init();
        // Centres the title across the panel. renderLabels draws in panel-relative coordinates, so
        // this value needs no screen offset.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;

        // Computes the top-left corner of the centred panel. renderBg and render repeat the same
        // calculation, so all three must stay in step.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        int startX = MARGIN;

        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Copied so the click lambda captures a fixed index; the loop variable itself is not
            // effectively final.
            final int slotIndex = i;
            int row = i / SLOTS_PER_ROW;
            int col = i % SLOTS_PER_ROW;

            // Example: i = 17 gives row 1 and column 1, so the button lands at x + 8 + 18 + 3 = x
            // + 29, y + 93.
            int buttonX = x + startX + col * SLOT_SIZE + BUTTON_X_OFFSET;
            int buttonY = y + (row == 0 ? BUTTON_Y_ROW1 : BUTTON_Y_ROW2);

            // A click only sends the packet, naming the block position and the slot index. The
            // screen changes nothing locally; any change to the slot must come back from the
            // server.
            retrieveButtons[i] = this.addRenderableWidget(Button.builder(Component.literal("X"), (button) -> {
                        PacketDistributor.sendToServer(
                                new RetrieveInputPacketX32(
                                        this.menu.getBlockEntity().getBlockPos(),
                                        slotIndex
                                )
                        );
                    })
                    .pos(buttonX, buttonY)
                    .size(12, 12)
                    .build());
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Background
        guiGraphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, DARK_BACKGROUND);
        // These four 1 px strips frame the panel. They are drawn after the full background fill so
        // they stay on top of it.
        guiGraphics.fill(x, y, x + this.imageWidth, y + 1, DARKER_BORDER);
        guiGraphics.fill(x, y + this.imageHeight - 1, x + this.imageWidth, y + this.imageHeight, DARKER_BORDER);
        guiGraphics.fill(x, y, x + 1, y + this.imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + this.imageWidth - 1, y, x + this.imageWidth, y + this.imageHeight, DARKER_BORDER);

        int startX = MARGIN;
        int inputRow1Y = y + INPUT_ROW1_Y;
        int inputRow2Y = y + INPUT_ROW2_Y;
        int outputRow1Y = y + OUTPUT_ROW1_Y;
        int outputRow2Y = y + OUTPUT_ROW2_Y;

        // Each pass handles one column, drawing all four grid rows and both lightning glyphs for
        // it.
        for (int i = 0; i < SLOTS_PER_ROW; i++) {
            int slotX = x + startX + i * SLOT_SIZE;
            drawBlockSlotWithBorder(guiGraphics, slotX, inputRow1Y, INPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, inputRow2Y, INPUT_BORDER);

            // Output slots ROUGE
            drawBlockSlotWithBorder(guiGraphics, slotX, outputRow1Y, OUTPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, outputRow2Y, OUTPUT_BORDER);

            // Lightning symbols
            int lightningX = slotX + LIGHTNING_X_OFFSET;
            guiGraphics.drawString(this.font, Component.literal("⚡"), lightningX, y + LIGHTNING_Y_ROW1, LIGHTNING_COLOR, false);
            guiGraphics.drawString(this.font, Component.literal("⚡"), lightningX, y + LIGHTNING_Y_ROW2, LIGHTNING_COLOR, false);
        }

        // Player inventory
        int inventoryStartY = y + INVENTORY_START_Y;
        // The hotbar sits 4 px below the three inventory rows: 177 + 3 × 18 + 4 = 235 from the
        // panel top. It ends at 251, inside the 259 px height.
        int hotbarY = inventoryStartY + (PLAYER_INVENTORY_ROWS * SLOT_SIZE) + 4;
        // The inventory label is placed 10 px above the grid, on the same line as the energy text
        // drawn later.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, x + MARGIN, inventoryStartY - 10, TEXT_COLOR);

        // Vertical Energy Bar COMPACTE
        int energyBarX = x + this.imageWidth - MARGIN - 12;
        // The bar runs from panel Y 22 down to the bottom of the second output row (139 + 18 =
        // 157), a height of 135. render recomputes this span for the hover check.
        int energyBarY = y + INPUT_ROW1_Y - ENERGY_BAR_TOP_OFFSET;
        int energyBarHeight = (outputRow2Y + SLOT_SIZE) - energyBarY;

        guiGraphics.fill(energyBarX, energyBarY, energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR_BG);

        int energyProgress = this.menu.getEnergyProgress();
        // The progress is scaled as a percentage of the bar height. For example, 50 gives 0.5 ×
        // 135 = 67.5, truncated to 67 px, filled upward from the bottom.
        int filledHeight = (int)((energyProgress / 100.0) * energyBarHeight);

        // The fill is skipped when progress rounds down to zero pixels.
        if (filledHeight > 0) {
            guiGraphics.fill(energyBarX, energyBarY + energyBarHeight - filledHeight,
                    energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR);
        }

        // Energy text
        String energyText = this.menu.getEnergy() + " RF";
        // Subtracting the text width right-aligns the energy text at the margin, which is the
        // bar's right edge.
        guiGraphics.drawString(this.font, Component.literal(energyText),
                x + this.imageWidth - MARGIN - this.font.width(energyText),
                inventoryStartY - 10, TEXT_COLOR);

        // Player inventory slots
        for (int row = 0; row < PLAYER_INVENTORY_ROWS; row++) {
            for (int col = 0; col < SLOTS_PER_ROW_PLAYER; col++) {
                int slotX = x + MARGIN + col * SLOT_SIZE;
                int slotY = inventoryStartY + row * SLOT_SIZE;
                // Unlike the block slots, player slot frames are drawn inside the 16 × 16 square,
                // one pixel on each side.
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 16, PLAYER_SLOT_BACKGROUND);
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 1, 0xFF555555);
                guiGraphics.fill(slotX, slotY + 15, slotX + 16, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX, slotY, slotX + 1, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX + 15, slotY, slotX + 16, slotY + 16, 0xFF555555);
            }
        }

        // Hotbar slots
        for (int col = 0; col < SLOTS_PER_ROW_PLAYER; col++) {
            // These are the same inset frames as the inventory grid, for the single hotbar row at
            // hotbarY.
            int slotX = x + MARGIN + col * SLOT_SIZE;
            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 16, PLAYER_SLOT_BACKGROUND);
            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 1, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY + 15, slotX + 16, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY, slotX + 1, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX + 15, hotbarY, slotX + 16, hotbarY + 16, 0xFF555555);
        }
    }

    /**
     * Fills a 16 × 16 square, then draws a 1 px frame just outside it, giving an 18 × 18 outer
     * size. With 18 px spacing, neighbouring frames touch without overlapping.
     */
    private void drawBlockSlotWithBorder(GuiGraphics guiGraphics, int x, int y, int borderColor) {
        guiGraphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        // Example: for a slot at x = 100 the frame spans 99 to 117, and the next slot's frame
        // starts at 117.
        guiGraphics.fill(x - 1, y - 1, x + 17, y, borderColor);
        guiGraphics.fill(x - 1, y + 16, x + 17, y + 17, borderColor);
        guiGraphics.fill(x - 1, y - 1, x, y + 17, borderColor);
        guiGraphics.fill(x + 16, y - 1, x + 17, y + 17, borderColor);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // super.render draws the background, slots and buttons, and renderTooltip adds hovered
        // item tooltips. The custom tooltips below are drawn after these, so they appear on top.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // Energy bar tooltip
        int energyBarX = x + this.imageWidth - MARGIN - 12;
        int energyBarY = y + INPUT_ROW1_Y - ENERGY_BAR_TOP_OFFSET;
        // This must produce the same height as renderBg (135 px) so the hover area matches the
        // drawn bar.
        int energyBarHeight = (y + OUTPUT_ROW2_Y + SLOT_SIZE) - energyBarY;

        // The bounds are inclusive, so the pixel column at energyBarX + 12 also triggers the
        // tooltip.
        if (mouseX >= energyBarX && mouseX <= energyBarX + 12 &&
                mouseY >= energyBarY && mouseY <= energyBarY + energyBarHeight) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal(this.menu.getEnergy() + " / " + this.menu.getMaxEnergy() + " RF"),
                    mouseX, mouseY);
        }

        // Retrieve buttons tooltips
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Only the first hovered button shows a tooltip; the break stops the search there.
            if (retrieveButtons[i] != null && retrieveButtons[i].isMouseOver(mouseX, mouseY)) {
                // The active flag reflects the slot contents that containerTick read on the last
                // tick.
                if (retrieveButtons[i].active) {
                    guiGraphics.renderTooltip(this.font,
                            Component.literal("Retrieve item from INPUT slot " + (i + 1)),
                            mouseX, mouseY);
                } else {
                    guiGraphics.renderTooltip(this.font,
                            Component.literal("INPUT slot " + (i + 1) + " empty"),
                            mouseX, mouseY);
                }
                break;
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only the title is drawn here. The inventory label and energy text are drawn in renderBg
        // in screen coordinates.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, TITLE_COLOR);
    }

    @Override
    public void containerTick() {
        super.containerTick();

        // Every tick, handler indices 0 to 31 are read as the input slots, the same indices the
        // retrieve packet sends. An empty stack deactivates the button, so it ignores clicks.
        for (int i = 0; i < INPUT_SLOTS; i++) {
            if (retrieveButtons[i] != null) {
                int slotIndex = i;
                net.minecraft.world.item.ItemStack slotItem =
                        this.menu.getBlockEntity().getItemHandler().getStackInSlot(slotIndex);
                boolean hasItem = !slotItem.isEmpty();
                retrieveButtons[i].active = hasItem;
                // The § codes colour the label green when the slot holds an item and grey when it
                // is empty.
                retrieveButtons[i].setMessage(hasItem ?
                        Component.literal("§aX") :
                        Component.literal("§7X"));
            }
        }
    }
}
