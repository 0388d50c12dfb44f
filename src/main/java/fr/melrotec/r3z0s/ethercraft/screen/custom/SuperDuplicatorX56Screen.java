/*
 * Draws the client screen for a duplicator block with 56 input slots. Two rows of 28 green-framed
 * input slots each sit above a row of red-framed output slots, beside a vertical energy bar and
 * the player inventory. init adds a retrieve button above every input slot, and clicking it sends
 * RetrieveInputPacketX56 with the block position and the slot's 0-based index. Each client tick,
 * containerTick sets a button active only while the block entity's item handler holds a stack in
 * that slot. render then uses the active flag to choose the button tooltip and shows a
 * stored/maximum energy tooltip over the bar.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RetrieveInputPacketX56;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorX56Screen extends AbstractContainerScreen<SuperDuplicatorX56Menu> {

    private static final int DARK_BACKGROUND = 0xFF1A1A1A;
    private static final int DARKER_BORDER = 0xFFAAAAAA;
    private static final int PLAYER_SLOT_BACKGROUND = 0xFF3A3A3A;
    private static final int ENERGY_BAR_BG = 0xFF333333;
    private static final int ENERGY_BAR = 0xFF00FF00;
    private static final int SLOT_BACKGROUND = 0xFF3A3A3A;
    private static final int TEXT_COLOR = 0xFFFFFF;
    private static final int TITLE_COLOR = 0xFFFFA500;

    // Slot borders colors
    private static final int INPUT_BORDER = 0xFF00FF00;
    private static final int OUTPUT_BORDER = 0xFFFF0000;
    private static final int LIGHTNING_COLOR = 0xFFFFFF00;

    // Slot constants
    private static final int INPUT_SLOTS = 56;
    private static final int OUTPUT_SLOTS = 56;

    /**
     * Two rows of 28 hold the 56 inputs. Index i maps to row i / 28 and column i % 28, so index 40
     * is row 1, column 12.
     */
    private static final int SLOTS_PER_ROW = 28;

    // Retrieve buttons, one per input slot
    private final Button[] retrieveButtons = new Button[56];

    // Size and spacing constants
    private static final int MARGIN = 8;
    /**
     * Pitch between columns: a 16-pixel slot plus its 1-pixel outer frame on both sides.
     */
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_ROWS = 3;
    private static final int SLOTS_PER_ROW_PLAYER = 9;

    // Row positions
    private static final int INPUT_ROW1_Y = 37;
    /**
     * The second input row starts 72 pixels below the first. Each output row sits 30 pixels under
     * its input row.
     */
    private static final int INPUT_ROW2_Y = 109;
    private static final int OUTPUT_ROW1_Y = 67;
    private static final int OUTPUT_ROW2_Y = 139;
    private static final int INVENTORY_START_Y = 177;

    // Button position constants
    private static final int BUTTON_Y_ROW1 = INPUT_ROW1_Y - 16;
    /**
     * Buttons start 16 pixels above their input row, so the 12-pixel button ends 4 pixels above
     * the slot top.
     */
    private static final int BUTTON_Y_ROW2 = INPUT_ROW2_Y - 16;
    private static final int BUTTON_X_OFFSET = 3;

    // Lightning position constants
    private static final int LIGHTNING_X_OFFSET = 6;
    private static final int LIGHTNING_Y_ROW1 = INPUT_ROW1_Y + 19;
    /**
     * The bolt falls 19 pixels below an input row's top, in the gap before the output row starts
     * at 30.
     */
    private static final int LIGHTNING_Y_ROW2 = INPUT_ROW2_Y + 19;

    // Energy bar constants
    private static final int ENERGY_BAR_TOP_OFFSET = 15;
    /**
     * Gives 259 pixels of height in total, enough for the hotbar, which ends at offset 235 + 16 =
     * 251.
     */
    private static final int EXTRA_HEIGHT = 49;

    public SuperDuplicatorX56Screen(SuperDuplicatorX56Menu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        // 28 columns of 18 pixels after the 8-pixel margin reach 512. The energy bar starts at 545
        // - 8 - 12 = 525, leaving a 13-pixel gap.
        this.imageWidth = 545;
        this.imageHeight = 210 + EXTRA_HEIGHT;  // Height + 49
    }

    @Override
    protected void init() {
        super.init();

        // Centres the title across the full panel width. renderLabels draws it relative to the
        // panel origin.
        this.titleLabelX = (imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;

        // For a window 1000 pixels wide, x = (1000 - 545) / 2 = 227. The buttons are placed once
        // from this value.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // 28 buttons on each row for the input slots
        int startX = MARGIN;

        for (int i = 0; i < INPUT_SLOTS; i++) {
            // The lambda needs an effectively final copy, so each button keeps its own index.
            final int slotIndex = i;

            int row = i / SLOTS_PER_ROW;
            int col = i % SLOTS_PER_ROW;

            // For i = 40 the button lands at x + 8 + 216 + 3 = x + 227, at y + 93 above the second
            // input row.
            int buttonX = x + startX + (col * SLOT_SIZE) + BUTTON_X_OFFSET;
            int buttonY = y + (row == 0 ? BUTTON_Y_ROW1 : BUTTON_Y_ROW2);

            retrieveButtons[i] = addRenderableWidget(
                    Button.builder(Component.literal("X"), (btn) -> {
                                // Sends the 0-based index with the position of the menu's block
                                // entity, read at click time.
                                PacketDistributor.sendToServer(
                                        new RetrieveInputPacketX56(
                                                this.menu.getBlockEntity().getBlockPos(),
                                                slotIndex
                                        )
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
        // Recomputed each frame and must match the origin init used for the buttons.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // GUI background
        guiGraphics.fill(x, y, x + imageWidth, y + imageHeight, DARK_BACKGROUND);

        // Borders
        guiGraphics.fill(x, y, x + imageWidth, y + 1, DARKER_BORDER);
        guiGraphics.fill(x, y + imageHeight - 1, x + imageWidth, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x, y, x + 1, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + imageWidth - 1, y, x + imageWidth, y + imageHeight, DARKER_BORDER);

        // Input/Output slots
        int startX = MARGIN;
        int inputRow1Y = y + INPUT_ROW1_Y;
        int inputRow2Y = y + INPUT_ROW2_Y;
        int outputRow1Y = y + OUTPUT_ROW1_Y;
        int outputRow2Y = y + OUTPUT_ROW2_Y;

        // Slots for 28 columns
        for (int i = 0; i < SLOTS_PER_ROW; i++) {
            // Each column draws its four framed slots and two bolts, so 28 passes cover all 112
            // slot frames.
            int slotX = x + startX + (i * SLOT_SIZE);

            // Input slots with green border
            drawBlockSlotWithBorder(guiGraphics, slotX, inputRow1Y, INPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, inputRow2Y, INPUT_BORDER);

            // Output slots with red border
            drawBlockSlotWithBorder(guiGraphics, slotX, outputRow1Y, OUTPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, outputRow2Y, OUTPUT_BORDER);

            // Yellow lightning bolt between each row
            int lightningX = slotX + LIGHTNING_X_OFFSET;
            guiGraphics.drawString(this.font, Component.literal("⚡"), lightningX, y + LIGHTNING_Y_ROW1, LIGHTNING_COLOR, false);
            guiGraphics.drawString(this.font, Component.literal("⚡"), lightningX, y + LIGHTNING_Y_ROW2, LIGHTNING_COLOR, false);
        }

        // Player inventory
        int inventoryStartY = y + INVENTORY_START_Y;
        // The hotbar starts at offset 177 + 3 × 18 + 4 = 235, a 4-pixel gap below the inventory
        // rows.
        int hotbarY = inventoryStartY + (PLAYER_INVENTORY_ROWS * SLOT_SIZE) + 4;

        // Drawn here because renderLabels is overridden to show only the title. It sits 10 pixels
        // above the inventory rows.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, x + MARGIN, inventoryStartY - 10, TEXT_COLOR);

        // Energy bar - vertical
        int energyBarX = x + imageWidth - MARGIN - 12;
        int energyBarY = y + INPUT_ROW1_Y - ENERGY_BAR_TOP_OFFSET;
        // Spans from offset 22 down to the second output row's bottom at 157, a fixed 135 pixels.
        int energyBarHeight = (outputRow2Y + SLOT_SIZE) - (y + INPUT_ROW1_Y - ENERGY_BAR_TOP_OFFSET);

        guiGraphics.fill(energyBarX, energyBarY, energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR_BG);

        int energyProgress = this.menu.getEnergyProgress();
        // The progress value is treated as a percentage. At 25 the fill is 33.75, truncated to 33
        // pixels and drawn up from the bottom. A fill of 0 is skipped by the check.
        int energyFill = (int)((energyProgress / 100.0) * energyBarHeight);
        if (energyFill > 0) {
            guiGraphics.fill(energyBarX, energyBarY + energyBarHeight - energyFill,
                    energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR);
        }

        String energyAmount = this.menu.getEnergy() + " RF";
        // Subtracting the text width right-aligns the text to the inner margin, on the inventory
        // label's baseline.
        guiGraphics.drawString(this.font, Component.literal(energyAmount),
                x + imageWidth - MARGIN - this.font.width(energyAmount),
                inventoryStartY - 10, TEXT_COLOR);

        // Player inventory slots
        for (int row = 0; row < PLAYER_INVENTORY_ROWS; row++) {
            for (int col = 0; col < SLOTS_PER_ROW_PLAYER; col++) {
                int slotX = x + MARGIN + (col * SLOT_SIZE);
                int slotY = inventoryStartY + (row * SLOT_SIZE);

                // The 1-pixel outline sits inside the 16-pixel square, so player slots stay 16
                // pixels wide with no outer frame.
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 16, PLAYER_SLOT_BACKGROUND);
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 1, 0xFF555555);
                guiGraphics.fill(slotX, slotY + 15, slotX + 16, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX, slotY, slotX + 1, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX + 15, slotY, slotX + 16, slotY + 16, 0xFF555555);
            }
        }

        // Hotbar
        for (int col = 0; col < SLOTS_PER_ROW_PLAYER; col++) {
            int slotX = x + MARGIN + (col * SLOT_SIZE);

            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 16, PLAYER_SLOT_BACKGROUND);
            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 1, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY + 15, slotX + 16, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY, slotX + 1, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX + 15, hotbarY, slotX + 16, hotbarY + 16, 0xFF555555);
        }
    }

    /**
     * Paints the 16x16 interior, then four 1-pixel strips around it, making an 18x18 frame from x
     * - 1 to x + 17.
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
        // The base render draws the background, buttons and slots, and renderTooltip adds the
        // hovered item's tooltip. The energy and button tooltips are drawn afterwards, on top.
        super.render(guiGraphics, mouseX, mouseY, delta);
        renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;
        int energyBarX = x + imageWidth - MARGIN - 12;
        int energyBarY = y + INPUT_ROW1_Y - ENERGY_BAR_TOP_OFFSET;
        // The y terms cancel, giving the same 135 pixels as in renderBg.
        int energyBarHeight = (y + OUTPUT_ROW2_Y + SLOT_SIZE) - (y + INPUT_ROW1_Y - ENERGY_BAR_TOP_OFFSET);

        if (mouseX >= energyBarX && mouseX <= energyBarX + 12 &&
                mouseY >= energyBarY && mouseY <= energyBarY + energyBarHeight) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal(this.menu.getEnergy() + " / " + this.menu.getMaxEnergy() + " RF"),
                    mouseX, mouseY);
        }

        // X button tooltips
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Null until init fills the array. The active flag comes from containerTick.
            if (retrieveButtons[i] != null && retrieveButtons[i].isMouseOver(mouseX, mouseY)) {
                if (retrieveButtons[i].active) {
                    guiGraphics.renderTooltip(this.font,
                            Component.literal("Retrieve item from INPUT slot " + (i + 1)),
                            mouseX, mouseY);
                } else {
                    guiGraphics.renderTooltip(this.font,
                            Component.literal("INPUT slot " + (i + 1) + " empty"),
                            mouseX, mouseY);
                }
                // With 18-pixel spacing and 12-pixel buttons, no two buttons overlap, so only the
                // first hovered one gets a tooltip.
                break;
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int x, int y) {
        // Only the title is drawn, in orange. The inventory label and energy text come from
        // renderBg.
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, TITLE_COLOR);
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // Update buttons state based on input slots content
        for (int i = 0; i < INPUT_SLOTS; i++) {
            if (retrieveButtons[i] != null) {
                // Reads the client-side item handler of the block entity each tick for slots 0 to
                // 55.
                boolean hasItem = !this.menu.getBlockEntity().getItemHandler()
                        .getStackInSlot(i).isEmpty();
                // An inactive button ignores clicks, so an empty slot sends no packet. §a and §7
                // colour the label green or gray.
                retrieveButtons[i].active = hasItem;
                if (hasItem) {
                    retrieveButtons[i].setMessage(Component.literal("§aX"));
                } else {
                    retrieveButtons[i].setMessage(Component.literal("§7X"));
                }
            }
        }
    }
}
