/*
 * Draws the Hector menu without a texture, sizing the panel from HectorMenu's constants and
 * framing only active slots, so the storage frames vanish with the storage slots while the upgrade
 * is out.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class HectorScreen extends AbstractContainerScreen<HectorMenu> {
    private static final int COLOR_BACKGROUND = 0xFFC6C6C6;
    private static final int COLOR_BORDER = 0xFF555555;
    private static final int COLOR_SLOT = 0xFF8B8B8B;
    private static final int COLOR_SLOT_BORDER = 0xFF373737;

    public HectorScreen(HectorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The default image size is too small for the 814-pixel-wide layout, so width and height
        // come from HectorMenu.
        this.imageWidth = HectorMenu.WIDTH;
        this.imageHeight = HectorMenu.HEIGHT;
        this.inventoryLabelX = HectorMenu.INVENTORY_X;
        // The label sits 11 pixels above the player's grid, inside the 14-pixel gap HectorMenu
        // leaves for it.
        this.inventoryLabelY = HectorMenu.INVENTORY_Y - 11;
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        gfx.fill(x, y, x + this.imageWidth, y + this.imageHeight, COLOR_BACKGROUND);
        // Drawn after the fill so the border stays on top of the background.
        gfx.renderOutline(x, y, this.imageWidth, this.imageHeight, COLOR_BORDER);

        // Storage slots only show while the Super Hector Upgrade is in
        for (Slot slot : this.menu.slots) {
            // Equipment and player slots keep Slot's default isActive, so only storage frames come
            // and go.
            if (slot.isActive()) {
                gfx.fill(x + slot.x - 1, y + slot.y - 1, x + slot.x + 17, y + slot.y + 17, COLOR_SLOT_BORDER);
                gfx.fill(x + slot.x, y + slot.y, x + slot.x + 16, y + slot.y + 16, COLOR_SLOT);
            }
        }
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        super.render(gfx, mouseX, mouseY, partialTick);
        this.renderTooltip(gfx, mouseX, mouseY);
    }
}
