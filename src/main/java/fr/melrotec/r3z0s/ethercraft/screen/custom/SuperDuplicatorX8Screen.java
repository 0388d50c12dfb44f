/*
 * Draws the client-side screen for an eight-input duplicator menu: one row of eight green-framed
 * input slots above one row of red-framed output slots, with a lightning glyph between each pair,
 * an energy gauge on the right and the player's inventory anchored to the bottom. init adds an X
 * button above each input slot, and clicking one sends a RetrieveInputPacketX8 with the block
 * position and slot index to the server. containerTick enables or greys each button every tick
 * from the block entity's item handler. render layers energy and button tooltips over the default
 * rendering. Most positions here are literal offsets repeated across methods, so they have to be
 * changed together.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RetrieveInputPacketX8;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorX8Screen extends AbstractContainerScreen<SuperDuplicatorX8Menu> {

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
     * This sets the button array size and the per-slot loops in init, render and containerTick;
     * renderBg draws its eight columns with a literal 8 instead.
     */
    private static final int INPUT_SLOTS = 8;

    private final Button[] retrieveButtons = new Button[INPUT_SLOTS];

    private static final int MARGIN = 8;
    private static final int SLOT_SIZE = 18;
    private static final int PLAYER_INVENTORY_ROWS = 3;
    /**
     * This is the column count of the player inventory grid, not of the machine slots.
     */
    private static final int SLOTS_PER_ROW = 9;

    public SuperDuplicatorX8Screen(SuperDuplicatorX8Menu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Eight 18 px columns starting at x + 7 end at 151, leaving room for the 12 px energy bar
        // at 156–168 and an 8 px right margin.
        this.imageWidth = 176;
        this.imageHeight = 184;
    }

    @Override
    protected void init() {
        super.init();
        // This is panel-relative because renderLabels draws inside the panel; a 60 px title gives
        // (176 - 60) / 2 = 58.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // The start is 7 rather than MARGIN so the buttons line up with the slot columns that
        // renderBg draws from the same 7 px start.
        int startX = 7;

        for (int i = 0; i < INPUT_SLOTS; i++) {
            // The click lambda needs an effectively final value, and the loop variable i is not.
            final int slotIndex = i;
            // Button i sits at x + 10 + 18i, 3 px into its slot, and at y + 21, so the 12 px
            // button ends at 33, above the input frame at 36.
            int buttonX = x + startX + i * 18 + 3;
            int buttonY = y + 21;

            retrieveButtons[i] = addRenderableWidget(
                    Button.builder(Component.literal("X"), button -> {
                        // Only the block position and slot index are sent; the block entity is
                        // looked up when the button is clicked.
                        PacketDistributor.sendToServer(
                                new RetrieveInputPacketX8(menu.getBlockEntity().getBlockPos(), slotIndex)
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

        guiGraphics.fill(x, y, x + imageWidth, y + imageHeight, DARK_BACKGROUND);

        guiGraphics.fill(x, y, x + imageWidth, y + 1, DARKER_BORDER);
        guiGraphics.fill(x, y + imageHeight - 1, x + imageWidth, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x, y, x + 1, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + imageWidth - 1, y, x + imageWidth, y + imageHeight, DARKER_BORDER);

        int startX = 7;

        int inputSlotY = y + 36;
        // The input frame spans 36–54, which leaves the 56 px glyph line between it and this row
        // at 66.
        int outputSlotY = y + 66;  // UNE SEULE LIGNE OUTPUT

        // Each column draws its input and output frames at the same x, pairing input i with output
        // i visually.
        for (int i = 0; i < 8; i++) {
            int slotX = x + startX + i * 18;
            drawBlockSlotWithBorder(guiGraphics, slotX, inputSlotY, INPUT_BORDER);
            drawBlockSlotWithBorder(guiGraphics, slotX, outputSlotY, OUTPUT_BORDER);

            int lightningX = slotX + 6;
            int lightningY = inputSlotY + 20;  // Entre les 2 slots
            guiGraphics.drawString(font, Component.literal("⚡"), lightningX, lightningY, LIGHTNING_COLOR, false);
        }

        // Inventaire ancré en bas
        int bottomY = y + imageHeight - 8;
        int inventoryTotalHeight = 3 * 18 + 4 + 18;  // 3 lignes + espace + hotbar = 76px
        // y + 176 - 76 gives y + 100, so the inventory label lands at y + 90 and the hotbar at y +
        // 158.
        int inventoryStartY = bottomY - inventoryTotalHeight;
        int inventoryStartX = x + MARGIN;

        guiGraphics.drawString(font, this.playerInventoryTitle,
                inventoryStartX, inventoryStartY - 10, TEXT_COLOR);

        // Energy bar
        int energyBarX = x + imageWidth - MARGIN - 12;
        int energyBarY = y + 21;
        // The bar runs from y + 21 to the output frame's bottom: (66 + 18) - 21 = 63 px.
        int energyBarHeight = (outputSlotY + 18) - y - 21;  // ALIGNÉ avec slots

        guiGraphics.fill(energyBarX, energyBarY, energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR_BG);

        int energyProgress = menu.getEnergyProgress();
        // energyProgress is read as a value out of 100. For example, 40 gives 0.4 × 63 = 25.2,
        // cast down to 25 px, which fills upward from the bottom; a fill of zero skips the draw.
        int energyFill = (int) ((energyProgress / 100.0) * energyBarHeight);
        if (energyFill > 0) {
            guiGraphics.fill(energyBarX, energyBarY + energyBarHeight - energyFill,
                    energyBarX + 12, energyBarY + energyBarHeight, ENERGY_BAR);
        }

        String energyText = menu.getEnergy() + " RF";
        // The energy text is right-aligned to the right margin, on the same line as the inventory
        // title.
        guiGraphics.drawString(font, Component.literal(energyText),
                x + imageWidth - MARGIN - font.width(energyText),
                inventoryStartY - 10, TEXT_COLOR);

        // Inventaire
        for (int row = 0; row < PLAYER_INVENTORY_ROWS; row++) {
            for (int col = 0; col < SLOTS_PER_ROW; col++) {
                int slotX = inventoryStartX + col * SLOT_SIZE;
                // These are backgrounds only, because the menu places the real item slots; these
                // coordinates must match the menu's slot positions for items to sit inside the
                // frames.
                int slotY = inventoryStartY + row * SLOT_SIZE;

                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 16, SLOT_BACKGROUND);
                guiGraphics.fill(slotX, slotY, slotX + 16, slotY + 1, 0xFF555555);
                guiGraphics.fill(slotX, slotY + 15, slotX + 16, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX, slotY, slotX + 1, slotY + 16, 0xFF555555);
                guiGraphics.fill(slotX + 15, slotY, slotX + 16, slotY + 16, 0xFF555555);
            }
        }

        int hotbarY = inventoryStartY + 54 + 4;  // GAP 4px ici aussi
        for (int col = 0; col < SLOTS_PER_ROW; col++) {
            int slotX = inventoryStartX + col * SLOT_SIZE;

            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 16, SLOT_BACKGROUND);
            guiGraphics.fill(slotX, hotbarY, slotX + 16, hotbarY + 1, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY + 15, slotX + 16, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX, hotbarY, slotX + 1, hotbarY + 16, 0xFF555555);
            guiGraphics.fill(slotX + 15, hotbarY, slotX + 16, hotbarY + 16, 0xFF555555);
        }
    }

    /**
     * Here (x, y) is the top-left of an 18 × 18 frame: a 1 px border from x to x + 18 around a 16
     * px background starting at x + 1, so adjacent 18 px columns touch without overlapping.
     */
    private void drawBlockSlotWithBorder(GuiGraphics guiGraphics, int x, int y, int borderColor) {
        guiGraphics.fill(x + 1, y + 1, x + 17, y + 17, SLOT_BACKGROUND);
        guiGraphics.fill(x, y, x + 18, y + 1, borderColor);
        guiGraphics.fill(x, y + 17, x + 18, y + 18, borderColor);
        guiGraphics.fill(x, y, x + 1, y + 18, borderColor);
        guiGraphics.fill(x + 17, y, x + 18, y + 18, borderColor);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // super.render draws the background, slots, items and widgets first, so the tooltips below
        // are drawn over them.
        super.render(guiGraphics, mouseX, mouseY, delta);
        this.renderTooltip(guiGraphics, mouseX, mouseY);

        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        int energyBarX = x + imageWidth - MARGIN - 12;
        int energyBarY = y + 21;
        // This gives the same 63 px as renderBg, but written with the literals 66 and 21; change
        // both places if the output row or the bar's top moves.
        int energyBarHeight = (y + 66 + 18) - (y + 21);  // ALIGNÉ avec slots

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
        // Only the title is drawn; leaving out super keeps the default inventory label from being
        // drawn in addition to the one renderBg places.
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
                    // §a and §7 are Minecraft formatting codes, giving a green X when enabled and
                    // a grey X when disabled.
                    retrieveButtons[i].setMessage(Component.literal("§aX"));
                } else {
                    retrieveButtons[i].setMessage(Component.literal("§7X"));
                }
            }
        }
    }

}
