/*
 * Draws a machine panel with two rows of sixteen item frames, green-edged inputs above red-edged
 * outputs. It also draws a vertical energy gauge on the right and slot backgrounds for the player
 * inventory and hotbar. A small X button over each input frame sends a RetrieveInputPacketX16 to
 * the server with the block entity's position and that slot's index. containerTick reads the block
 * entity's item handler every tick and turns each button on or off. Energy comes from the menu:
 * getEnergyProgress scales the gauge fill, and getEnergy and getMaxEnergy feed the label and the
 * hover tooltip.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RetrieveInputPacketX16;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorX16Screen extends AbstractContainerScreen<SuperDuplicatorX16Menu> {

    // --- Color constants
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

    // --- Slots and Buttons
    private static final int INPUT_SLOTS = 16;
    private static final int OUTPUT_SLOTS = 16;
    /**
     * Indexed like the input slots, 0 to 15. init fills it, and render and containerTick read it,
     * both skipping null entries.
     */
    private final Button[] retrieveButtons = new Button[16];

    // --- GUI specific
    private static final int MARGIN = 8;
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_ROWS = 3;
    private static final int SLOTS_PER_ROW = 9;
    /**
     * Offsets are from the panel top. Inputs sit at 37 and outputs at 37 + 18 + 12 = 67. Buttons
     * sit at 37 - 16 = 21, so a 12-high button ends at 33, just above the input frame's top edge
     * at 36. The gauge also starts at 21.
     */
    private static final int INPUT_SLOT_Y = 37;
    private static final int OUTPUT_SLOT_Y = INPUT_SLOT_Y + SLOT_SIZE + 12;
    private static final int INVENTORY_START_Y = OUTPUT_SLOT_Y + SLOT_SIZE + 15;
    private static final int BUTTON_Y_OFFSET = INPUT_SLOT_Y - 16;
    private static final int BUTTON_X_OFFSET = 3; // Un peu à droite
    private static final int LIGHTNING_X_OFFSET = 6; // À droite de l'input slot
    /**
     * Adding 37 - 17 = 20 to the input row's y puts the glyph at 57. That is in the gap between
     * the input frame's bottom edge at 53 and the output frame's top edge at 66.
     */
    private static final int LIGHTNING_Y_OFFSET = INPUT_SLOT_Y - 17;
    private static final int ENERGY_BAR_Y_OFFSET = BUTTON_Y_OFFSET;

    public SuperDuplicatorX16Screen(SuperDuplicatorX16Menu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The sixteenth frame starts at 8 + 15 * 18 = 278, and its border ends at 294. That is
        // left of the 12-wide gauge at 320 - 8 - 12 = 300.
        this.imageWidth = 320;
        this.imageHeight = 184;
    }

    @Override
    protected void init() {
        super.init();
        // Label coordinates are panel-relative because renderLabels draws in the panel's space.
        // This centres the title across the 320-pixel width.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;


        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        int startX = MARGIN;
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Copied into an effectively final local so each lambda keeps its own index, since the
            // loop counter itself cannot be captured.
            final int slotIndex = i;
            // Shifted 3 right of the frame so the 12-pixel button sits over the 16-pixel slot. For
            // example, slot 0 on a panel at x gets its button at x + 11.
            int buttonX = x + startX + (i * SLOT_SIZE) + BUTTON_X_OFFSET;
            int buttonY = y + BUTTON_Y_OFFSET;
            retrieveButtons[i] = this.addRenderableWidget(Button.builder(
                            Component.literal("X"),
                            button -> PacketDistributor.sendToServer(
                                    new RetrieveInputPacketX16(this.menu.getBlockEntity().getBlockPos(), slotIndex)
                            )
                    ).pos(buttonX, buttonY)
                    .size(12, 12)
                    .build());
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        guiGraphics.fill(x, y, x + this.imageWidth, y + this.imageHeight, DARK_BACKGROUND);
        // The four one-pixel edge fills must come after the dark fill, or the dark fill would
        // cover them.
        guiGraphics.fill(x, y, x + this.imageWidth, y + 1, DARKER_BORDER);
        guiGraphics.fill(x, y + this.imageHeight - 1, x + this.imageWidth, y + this.imageHeight, DARKER_BORDER);
        guiGraphics.fill(x, y, x + 1, y + this.imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + this.imageWidth - 1, y, x + this.imageWidth, y + this.imageHeight, DARKER_BORDER);

        int startX = MARGIN;
        int inputSlotY = y + INPUT_SLOT_Y;
        int outputSlotY = y + OUTPUT_SLOT_Y;
        for (int i = 0; i < INPUT_SLOTS; i++) {
            int slotX = x + startX + (i * SLOT_SIZE);
            drawBlockSlotWithBorder(guiGraphics, slotX, inputSlotY, INPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, outputSlotY, OUTPUT_BORDER);
            // Affichage de l'éclair à côté de l'emplacement d'entrée
            int lightningX = slotX + LIGHTNING_X_OFFSET;
            int lightningY = inputSlotY + LIGHTNING_Y_OFFSET;
            guiGraphics.drawString(this.font, Component.literal("⚡"), lightningX, lightningY, LIGHTNING_COLOR, false);
        }

        int bottomY = y + this.imageHeight - MARGIN;
        // Totals 76 pixels: three rows of 18, a 4-pixel gap and the 18-pixel hotbar. With the
        // bottom at 184 - 8 = 176, the inventory starts 100 below the panel top, and its label and
        // the energy text sit at 90.
        int inventoryTotalHeight = SLOT_SIZE * PLAYER_INVENTORY_ROWS + 4 + SLOT_SIZE; // 3 rows + gap + hotbar
        int inventoryStartY = bottomY - inventoryTotalHeight;
        int inventoryStartX = x + MARGIN;
        // Drawn here in screen coordinates because renderLabels is overridden to draw only the
        // title.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, inventoryStartX, inventoryStartY - 10, TEXT_COLOR);

        // Energy bar
        int energyBarX = x + this.imageWidth - MARGIN - 12;
        int energyBarY = y + ENERGY_BAR_Y_OFFSET;
        // Spans from 21 down to the output frames' bottom at 67 + 18 = 85, so the bar is 64 pixels
        // tall.
        int energyBarHeight = (outputSlotY + SLOT_SIZE) - y - ENERGY_BAR_Y_OFFSET;
        guiGraphics.fill(energyBarX, energyBarY, energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR_BG);
        int energyProgress = this.menu.getEnergyProgress();
        // Progress is treated as a percentage. For example, 50 gives 0.5 * 64 = 32 pixels, filled
        // upward from the bottom. Anything under one pixel truncates to 0, and nothing is drawn.
        int energyFill = (int)((energyProgress / 100.0) * energyBarHeight);
        if (energyFill > 0) {
            guiGraphics.fill(energyBarX, energyBarY + energyBarHeight - energyFill,
                    energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR);
        }
        String energyAmount = this.menu.getEnergy() + " RF";
        guiGraphics.drawString(this.font, Component.literal(energyAmount),
                x + this.imageWidth - MARGIN - this.font.width(energyAmount),
                inventoryStartY - 10, TEXT_COLOR);

        // Player inventory slots
        for (int row = 0; row < PLAYER_INVENTORY_ROWS; row++) {
            for (int col = 0; col < SLOTS_PER_ROW; col++) {
                int slotX = inventoryStartX + col * SLOT_SIZE;
                int slotY = inventoryStartY + row * SLOT_SIZE;
                // Each 18-pixel step gets a 16-pixel square with a lighter one-pixel edge on all
                // four sides, leaving a 2-pixel gap before the next square.
                guiGraphics.fill(slotX, slotY, slotX + SLOT_SIZE - 2, slotY + SLOT_SIZE - 2, PLAYER_SLOT_BACKGROUND);
                guiGraphics.fill(slotX, slotY, slotX + SLOT_SIZE - 2, slotY + 1, 0xFF555555);
                guiGraphics.fill(slotX, slotY + SLOT_SIZE - 3, slotX + SLOT_SIZE - 2, slotY + SLOT_SIZE - 2, 0xFF555555);
                guiGraphics.fill(slotX, slotY, slotX + 1, slotY + SLOT_SIZE - 2, 0xFF555555);
                guiGraphics.fill(slotX + SLOT_SIZE - 3, slotY, slotX + SLOT_SIZE - 2, slotY + SLOT_SIZE - 2, 0xFF555555);
            }
        }

        // Hotbar
        int hotbarY = inventoryStartY + (SLOT_SIZE * PLAYER_INVENTORY_ROWS) + 4;
        for (int col = 0; col < SLOTS_PER_ROW; col++) {
            int slotX = inventoryStartX + col * SLOT_SIZE;
            guiGraphics.fill(slotX, hotbarY, slotX + SLOT_SIZE - 2, hotbarY + SLOT_SIZE - 2, PLAYER_SLOT_BACKGROUND);
            guiGraphics.fill(slotX, hotbarY, slotX + SLOT_SIZE - 2, hotbarY + 1, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY + SLOT_SIZE - 3, slotX + SLOT_SIZE - 2, hotbarY + SLOT_SIZE - 2, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY, slotX + 1, hotbarY + SLOT_SIZE - 2, 0xFF555555);
            guiGraphics.fill(slotX + SLOT_SIZE - 3, hotbarY, slotX + SLOT_SIZE - 2, hotbarY + SLOT_SIZE - 2, 0xFF555555);
        }
    }

    private void drawBlockSlotWithBorder(GuiGraphics guiGraphics, int x, int y, int borderColor) {
        // The square fills 16 by 16, and the border is drawn one pixel outside it, so each frame
        // covers 18 by 18 starting at (x - 1, y - 1).
        guiGraphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        guiGraphics.fill(x - 1, y - 1, x + 17, y, borderColor);
        guiGraphics.fill(x - 1, y + 16, x + 17, y + 17, borderColor);
        guiGraphics.fill(x - 1, y - 1, x, y + 17, borderColor);
        guiGraphics.fill(x + 16, y - 1, x + 17, y + 17, borderColor);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        super.render(guiGraphics, mouseX, mouseY, delta);
        // Slot item tooltips come first. The energy and button tooltips below are drawn later, so
        // they appear over them.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // Uses the same numbers as renderBg: 300 from the panel's left, 21 to 85 down. Both places
        // must change together, or the hover area drifts off the bar.
        int energyBarX = x + this.imageWidth - 12 - 8;
        int energyBarY = y + ENERGY_BAR_Y_OFFSET;
        int energyBarHeight = (y + OUTPUT_SLOT_Y + SLOT_SIZE) - energyBarY;
        // The bounds are inclusive, so the hover area is one pixel wider and taller than the drawn
        // bar.
        if (mouseX >= energyBarX && mouseX <= energyBarX + 12 &&
                mouseY >= energyBarY && mouseY <= energyBarY + energyBarHeight) {
            guiGraphics.renderTooltip(this.font,
                    Component.literal(this.menu.getEnergy() + " / " + this.menu.getMaxEnergy() + " RF"),
                    mouseX, mouseY);
        }
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // Only the first hovered button gets a tooltip, because the break stops the loop
            // there. Slots are numbered from 1, so button 0 reads slot 1.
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
                break;
            }
        }
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, TITLE_COLOR);
    }

    @Override
    public void containerTick() {
        super.containerTick();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            if (retrieveButtons[i] != null) {
                // Checked each tick through the menu's block entity on the client, so each button
                // follows what that handler holds. An empty stack disables the button.
                boolean hasItem = !this.menu.getBlockEntity().getItemHandler().getStackInSlot(i).isEmpty();
                retrieveButtons[i].active = hasItem;
                if (hasItem) {
                    // The § codes colour the X green when a stack is present and grey when it is
                    // not.
                    retrieveButtons[i].setMessage(Component.literal("§aX"));
                } else {
                    retrieveButtons[i].setMessage(Component.literal("§7X"));
                }
            }
        }
    }
}
