/*
 * Draws the exchange rate menu with filled rectangles instead of a texture: a bordered panel, a
 * two-part arrow between the machine slots, and a frame behind every slot of the menu, the
 * player's inventory included. Labels and tooltips are drawn over it.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class ExchangeRateScreen extends AbstractContainerScreen<ExchangeRateMenu> {
    /**
     * Colours are ARGB ints, with alpha in the top byte.
     */
    private static final int COLOR_BACKGROUND = 0xFF1A1A1A;
    private static final int COLOR_BORDER = 0xFFAAAAAA;
    private static final int COLOR_SLOT = 0xFF2D2D2D;
    private static final int COLOR_SLOT_BORDER = 0xFF666666;
    private static final int COLOR_ARROW = 0xFFFFFF00;
    private static final int COLOR_TEXT = 0xFFFFFF;

    public ExchangeRateScreen(ExchangeRateMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        // Filled one pixel larger on each side first, so the panel drawn over it leaves a
        // one-pixel border.
        gfx.fill(x - 1, y - 1, x + this.imageWidth + 1, y + this.imageHeight + 1, COLOR_BORDER);
        gfx.fill(x, y, x + this.imageWidth, y + this.imageHeight, COLOR_BACKGROUND);

        // Arrow from the input to the output
        gfx.fill(x + 80, y + 42, x + 108, y + 44, COLOR_ARROW);
        // A 2 x 6 head at the end of the 28-pixel shaft and centred on it: the shaft spans y + 42
        // to 44, the head y + 40 to 46.
        gfx.fill(x + 108, y + 40, x + 110, y + 46, COLOR_ARROW);

        for (Slot slot : this.menu.slots) {
            // Slot coordinates are relative to the panel and items are 16 pixels square, so an
            // 18-pixel frame from slot - 1 leaves a one-pixel rim around the 16-pixel fill.
            gfx.fill(x + slot.x - 1, y + slot.y - 1, x + slot.x + 17, y + slot.y + 17, COLOR_SLOT_BORDER);
            gfx.fill(x + slot.x, y + slot.y, x + slot.x + 16, y + slot.y + 16, COLOR_SLOT);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics gfx, int mouseX, int mouseY) {
        // The false argument draws the text without a shadow.
        gfx.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, COLOR_TEXT, false);
        gfx.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, COLOR_TEXT, false);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        super.render(gfx, mouseX, mouseY, partialTick);
        this.renderTooltip(gfx, mouseX, mouseY);
    }
}
