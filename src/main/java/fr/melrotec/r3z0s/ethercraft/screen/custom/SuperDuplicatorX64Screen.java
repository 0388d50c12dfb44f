/*
 * Draws the client-side screen for a 64-input duplicator menu: two rows of 32 green-framed input
 * slots, each followed by a red-framed output row, with a lightning glyph between each pair, a
 * vertical energy gauge on the right and the player's inventory below. init places a small X
 * button above each input slot, and clicking one sends a RetrieveInputPacketX64 with the block
 * position and slot index to the server. containerTick re-reads the block entity's item handler
 * every client tick to enable or grey out each button. render adds tooltips for the energy gauge
 * and the hovered button on top of the default rendering. renderBg, init and render each recompute
 * positions from the same constants, so those constants must stay consistent across all three.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RetrieveInputPacketX64;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorX64Screen extends AbstractContainerScreen<SuperDuplicatorX64Menu> {

    // Colors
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

    // Grid constants
    private static final int INPUT_SLOTS = 64;
    private static final int OUTPUT_SLOTS = 64;
    /**
     * Input index i maps to row i / 32 and column i % 32, so the 64 inputs fill exactly two rows
     * in both the button loop and the drawing loop.
     */
    private static final int SLOTS_PER_ROW = 32;

    // Buttons for retrieval
    private final Button[] retrieveButtons = new Button[INPUT_SLOTS];

    // Layout constants
    private static final int MARGIN = 8;
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_ROWS = 3;
    private static final int SLOTS_PER_ROW_PLAYER = 9;
    private static final int INPUT_ROW1_Y = 37;
    private static final int INPUT_ROW2_Y = 109;
    /**
     * Resolves to 67: the first output row sits 12 px below the 18 px first input row, which
     * leaves room for the lightning glyph.
     */
    private static final int OUTPUT_ROW1_Y = INPUT_ROW1_Y + SLOT_SIZE + 12;
    /**
     * Resolves to 139: 54 px below the first output row's bottom (67 + 18 = 85), making space for
     * the second button row at 93 and the second input row at 109.
     */
    private static final int OUTPUT_ROW2_Y = OUTPUT_ROW1_Y + SLOT_SIZE + 54;
    private static final int INVENTORY_START_Y = 177;

    /**
     * 21 and 93: each button row starts 16 px above its input row, so a 12 px button ends at 33,
     * just above the slot frame at 36.
     */
    private static final int BUTTON_Y_ROW1 = INPUT_ROW1_Y - 16;
    private static final int BUTTON_Y_ROW2 = INPUT_ROW2_Y - 16;
    private static final int BUTTON_X_OFFSET = 3;// center of button on slot
    private static final int LIGHTNING_X_OFFSET = MARGIN - 2;
    /**
     * 56 and 128: the glyph lands between an input row's bottom (37 + 16 = 53) and the output row
     * at 67, and likewise between 125 and 139.
     */
    private static final int LIGHTNING_Y_ROW1 = BUTTON_Y_ROW1 + 35;
    private static final int LIGHTNING_Y_ROW2 = BUTTON_Y_ROW2 + 35;

    private static final int ENERGY_BAR_TOP_OFFSET = 15;
    private static final int EXTRA_HEIGHT = 49;



    public SuperDuplicatorX64Screen(SuperDuplicatorX64Menu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // 8 px margin plus 32 columns of 18 px reaches 584, leaving 33 px on the right for the 12
        // px energy bar and its 8 px margin.
        this.imageWidth = 617;
        // The hotbar ends at 177 + 58 + 16 = 251, so 259 leaves an 8 px bottom margin.
        this.imageHeight = 259;
    }

    @Override
    protected void init() {
        super.init();
        // This is panel-relative because renderLabels draws inside the panel; a 90 px title gives
        // (617 - 90) / 2 = 263.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;

        // Create retrieve buttons for each input slot
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        int startX = MARGIN;

        for (int i = 0; i < INPUT_SLOTS; i++) {
            // The click lambda needs an effectively final value, and the loop variable i is not.
            final int slotIndex = i;
            int row = i / SLOTS_PER_ROW;
            int col = i % SLOTS_PER_ROW;
            // For example, slot 33 is row 1, column 1: x + 8 + 18 + 3 = x + 29, at y + 93.
            int buttonX = x + startX + col * SLOT_SIZE + BUTTON_X_OFFSET;
            int buttonY = y + (row == 0 ? BUTTON_Y_ROW1 : BUTTON_Y_ROW2);

            retrieveButtons[i] = addRenderableWidget(
                    Button.builder(Component.literal("X"), button -> {
                        // Only the block position and slot index are sent, and the block entity is
                        // looked up at click time, not when the button is built.
                        PacketDistributor.sendToServer(
                                new RetrieveInputPacketX64(menu.getBlockEntity().getBlockPos(), slotIndex)
                        );
                    })
                            .pos(buttonX, buttonY)
                            .size(12, 12)
                            .build()
            );
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The origin is recomputed every frame from the current screen size, matching the origin
        // init used for the buttons.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // The dark panel is filled first; four 1 px strips then draw the grey outline on top of
        // it.
        guiGraphics.fill(x, y, x + imageWidth, y + imageHeight, DARK_BACKGROUND);

        guiGraphics.fill(x, y, x + imageWidth, y + 1, DARKER_BORDER);
        guiGraphics.fill(x, y + imageHeight - 1, x + imageWidth, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x, y, x + 1, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + imageWidth - 1, y, x + imageWidth, y + imageHeight, DARKER_BORDER);

        int startX = MARGIN;
        int startY = y + INPUT_ROW1_Y;
        int row2Y = y + INPUT_ROW2_Y;
        int outputRow1Y = y + OUTPUT_ROW1_Y;
        int outputRow2Y = y + OUTPUT_ROW2_Y;

        // One pass per column draws all four slot rows at the same x, so input slot c of a row
        // lines up above output slot c of its paired row.
        for (int i = 0; i < SLOTS_PER_ROW; i++) {
            int slotX = x + startX + i * SLOT_SIZE;
            drawBlockSlotWithBorder(guiGraphics, slotX, startY, INPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, row2Y, INPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, outputRow1Y, OUTPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, outputRow2Y, OUTPUT_BORDER);

            int lightningX = slotX + LIGHTNING_X_OFFSET;
            guiGraphics.drawString(font, Component.literal("⚡"),
                    lightningX, y + LIGHTNING_Y_ROW1, LIGHTNING_COLOR, false);
            guiGraphics.drawString(font, Component.literal("⚡"),
                    lightningX, y + LIGHTNING_Y_ROW2, LIGHTNING_COLOR, false);
        }

        int inventoryStartY = y + INVENTORY_START_Y;
        // 58 is three 18 px inventory rows (54) plus a 4 px gap, which puts the hotbar at y + 235.
        int hotbarY = inventoryStartY + 54 + 4;

        // The inventory title is drawn here in absolute coordinates because renderLabels is
        // overridden to draw only the screen title.
        guiGraphics.drawString(font, this.playerInventoryTitle,
                x + MARGIN, inventoryStartY - 10, TEXT_COLOR);

        int energyBarX = x + imageWidth - MARGIN - 12;
        int energyBarY = startY - ENERGY_BAR_TOP_OFFSET;
        // The bar runs from 15 px above the first input row to the bottom of the second output
        // row: (139 + 18) - (37 - 15) = 135 px.
        int energyBarHeight = outputRow2Y + 18 - (startY - ENERGY_BAR_TOP_OFFSET);


        guiGraphics.fill(energyBarX, energyBarY,
                energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR_BG);

        int energyProgress = menu.getEnergyProgress();
        // energyProgress is read as a value out of 100. For example, 50 gives 0.5 × 135 = 67.5,
        // cast down to 67 px, which fills upward from the bar's bottom; a fill of zero skips the
        // draw.
        int energyFill = (int) ((energyProgress / 100.0) * energyBarHeight);
        if (energyFill > 0) {
            guiGraphics.fill(energyBarX, energyBarY + energyBarHeight - energyFill,
                    energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR);
        }

        String energyText = menu.getEnergy() + " RF";
        // The energy text is right-aligned to the panel's right margin, on the same line as the
        // inventory title.
        guiGraphics.drawString(font, Component.literal(energyText),
                x + imageWidth - MARGIN - font.width(energyText), inventoryStartY - 10, TEXT_COLOR);

        for (int row = 0; row < PLAYER_INVENTORY_ROWS; row++) {
            for (int col = 0; col < SLOTS_PER_ROW_PLAYER; col++) {
                // These are backgrounds only, because the menu positions the real item slots;
                // these coordinates must match the menu's for items to sit inside the frames.
                int slotX = x + MARGIN + col * SLOT_SIZE;
                int slotY = inventoryStartY + row * SLOT_SIZE;

                // Each 16 px cell gets a 1 px lighter outline drawn inside its own bounds, unlike
                // drawBlockSlotWithBorder, which frames outside.
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 16, SLOT_BACKGROUND);
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 1, 0xFF555555);
                guiGraphics.fill(slotX, slotY + 15, slotX + 16, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX, slotY, slotX + 1, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX + 15, slotY, slotX + 16, slotY + 16, 0xFF555555);
            }
        }


        for (int col = 0; col < SLOTS_PER_ROW_PLAYER; col++) {
            int slotX = x + MARGIN + col * SLOT_SIZE;

            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 16, SLOT_BACKGROUND);
            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 1, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY + 15, slotX + 16, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY, slotX + 1, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX + 15, hotbarY, slotX + 16, hotbarY + 16, 0xFF555555);
        }




    }

    /**
     * Fills the 16 × 16 cell at (x, y) and draws a 1 px border outside it, covering x - 1 to x +
     * 17, so neighbouring 18 px columns have touching borders.
     */
    private void drawBlockSlotWithBorder(GuiGraphics guiGraphics, int x, int y, int borderColor) {
        guiGraphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);

        guiGraphics.fill(x - 1, y - 1, x + 17, y, borderColor);
        guiGraphics.fill(x - 1, y + 16, x + 17, y + 17, borderColor);
        guiGraphics.fill(x - 1, y - 1, x, y + 17, borderColor);
        guiGraphics.fill(x + 16, y - 1, x + 17, y + 17, borderColor);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // super.render draws the background, slots, items and widgets first, so the tooltips below
        // are drawn over them.
        super.render(guiGraphics, mouseX, mouseY, delta);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        int startY = y + INPUT_ROW1_Y;
        int outputRow2Y = y + OUTPUT_ROW2_Y;

        int energyBarX = x + imageWidth - MARGIN - 12;
        int energyBarY = startY - ENERGY_BAR_TOP_OFFSET;
        // This repeats renderBg's gauge geometry (135 px tall at x + 597); change both places
        // together or the hover area drifts away from the drawn bar.
        int energyBarHeight = outputRow2Y + 18 - (startY - ENERGY_BAR_TOP_OFFSET);

        if (mouseX >= energyBarX && mouseX <= energyBarX + 12 &&
                mouseY >= energyBarY && mouseY <= energyBarY + energyBarHeight) {
            guiGraphics.renderTooltip(font,
                    Component.literal(menu.getEnergy() + " / " + menu.getMaxEnergy() + " RF"),
                    mouseX, mouseY);
        }

        // The loop stops at the first hovered button; 12 px buttons on an 18 px stride never
        // overlap, so at most one can match.
        for (int i = 0; i < INPUT_SLOTS; i++) {
            if (retrieveButtons[i] != null && retrieveButtons[i].isMouseOver(mouseX, mouseY)) {
                if (retrieveButtons[i].active) {
                    guiGraphics.renderTooltip(font,
                            Component.literal("Retrieve item from INPUT slot " + (i + 1)),
                            mouseX, mouseY);
                } else {
                    guiGraphics.renderTooltip(font,
                            Component.literal("INPUT slot " + (i + 1) + " empty"),
                            mouseX, mouseY);
                }
                break;
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Only the title is drawn, in orange at the position set in init; leaving out super keeps
        // the default inventory label from being drawn as well.
        guiGraphics.drawString(font, this.title, this.titleLabelX, this.titleLabelY, TITLE_COLOR);
    }

    @Override
    public void containerTick() {
        super.containerTick();

        for (int i = 0; i < INPUT_SLOTS; i++) {
            if (retrieveButtons[i] != null) {
                // Button i follows item-handler slot i, and an empty stack disables it.
                boolean hasItem = !menu.getBlockEntity().getItemHandler().getStackInSlot(i).isEmpty();
                retrieveButtons[i].active = hasItem;
                if (hasItem) {
                    // §a and §7 are Minecraft formatting codes for green and grey, so enabled
                    // buttons show a green X and disabled ones a grey X.
                    retrieveButtons[i].setMessage(Component.literal("§aX"));
                } else {
                    retrieveButtons[i].setMessage(Component.literal("§7X"));
                }
            }
        }
    }

}
