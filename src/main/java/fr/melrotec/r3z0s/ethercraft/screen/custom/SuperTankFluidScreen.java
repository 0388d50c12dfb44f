/*
 * Draws the fluid tank window with plain fills and text: a header, one row per fluid with its
 * number, name, amount in mB and extraction status, and a total line at the bottom. Rows come from
 * the block entity list exposed by the menu and use each entry's client-side name and amount. The
 * empty-state line and the total come from the menu's synced data slots instead. Label coordinates
 * are relative to the window's top-left corner.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperTankFluidBlockEntity;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SuperTankFluidScreen extends AbstractContainerScreen<SuperTankFluidMenu> {
    private int tickCounter = 0;

    public SuperTankFluidScreen(SuperTankFluidMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.imageWidth = 220;
        this.imageHeight = 200;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Fond noir
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF1A1A1A);
        // Bordures
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + 1, 0xFFAAAAAA);
        // Together with the fill above, these four 1-pixel fills draw the top, bottom, left and
        // right edges.
        guiGraphics.fill(leftPos, topPos + imageHeight - 1, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos, topPos, leftPos + 1, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos + imageWidth - 1, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Titre
        guiGraphics.drawCenteredString(font, Component.literal("\u00a7l\u00a76SUPER FLUID TANK"),
                imageWidth / 2, 5, 0xFFFFAA);

        // Ligne
        guiGraphics.fill(10, 18, imageWidth - 10, 19, 0xFFAAAAAA);

        // En-têtes
        guiGraphics.drawString(font, Component.literal("\u00a7l#"), 12, 22, 0xFFFFFF);
        guiGraphics.drawString(font, Component.literal("\u00a7lFluid"), 30, 22, 0xFFFFFF);
        guiGraphics.drawString(font, Component.literal("\u00a7lAmount"), 150, 22, 0xFFFFFF);

        // Ligne
        guiGraphics.fill(10, 34, imageWidth - 10, 35, 0xFFAAAAAA);

        List<SuperTankFluidBlockEntity.TankFluid> fluids = menu.getFluidsList();

        // Both a null and an empty list take the empty branch.
        if (fluids == null || fluids.isEmpty()) {
            guiGraphics.drawCenteredString(font, Component.literal("\u00a77Empty"), imageWidth / 2, imageHeight / 2 - 10, 0xFFFFFF);
            // Also prints the synced count and total, which come from data slots rather than from
            // the list.
            guiGraphics.drawString(font, Component.literal("\u00a77DataSlots - Count: " + menu.getFluidCount() + " Total: " + menu.getTotalFluidAmount()), 12, 45, 0xFFFFFF);
        } else {
            int y = 40;

            for (int i = 0; i < fluids.size(); i++) {
                SuperTankFluidBlockEntity.TankFluid fluid = fluids.get(i);
                String fluidName = fluid.getClientFluidName();
                int amount = fluid.getClientAmount();

                // Entries with no client name are skipped without using a row, so the shown
                // numbers keep index + 1 and can have gaps.
                if (fluidName != null && !fluidName.isEmpty()) {
                    // Numéro
                    guiGraphics.drawString(font, Component.literal("\u00a77" + (i + 1)), 12, y, 0xFFFFFF);

                    // Nom du fluide
                    String displayName = fluidName;
                    // Names wider than 110 pixels are cut to 100 pixels plus an ellipsis, keeping
                    // them clear of the Amount column at x 150.
                    if (font.width(displayName) > 110) {
                        displayName = font.plainSubstrByWidth(displayName, 100) + "...";
                    }
                    guiGraphics.drawString(font, Component.literal("\u00a7f" + displayName), 30, y, 0xFFFFFF);

                    // Quantité
                    String amountText = amount + " mB";
                    guiGraphics.drawString(font, Component.literal("\u00a7b" + amountText), 150, y, 0xFFFFFF);

                    // Statut
                    String status = fluid.isExtractionEnabled() ? "\u00a7a[E]" : "\u00a7c[S]";
                    // Drawn at x 200: green [E] when extraction is on for that fluid, red [S]
                    // otherwise.
                    guiGraphics.drawString(font, Component.literal(status), 200, y, 0xFFFFFF);

                    y += 15;

                    // Rows stop once y passes imageHeight - 40 = 160: starting at 40 in steps of
                    // 15, the row at 160 is the ninth and last, keeping clear of the footer rule
                    // at 170.
                    if (y > imageHeight - 40) break;
                }
            }
        }

        guiGraphics.fill(10, imageHeight - 30, imageWidth - 10, imageHeight - 29, 0xFFAAAAAA);
        // The footer always shows the synced total rebuilt from its two halves, not a sum of the
        // listed rows.
        int totalAmount = menu.getTotalFluidAmount();
        guiGraphics.drawString(font, Component.literal("\u00a77Total: \u00a7b" + totalAmount + " mB"), 12, imageHeight - 25, 0xFFFFFF);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        tickCounter++;
        // super.render calls renderLabels every frame, so the list shows the block entity's state
        // as of each frame.
        super.render(guiGraphics, mouseX, mouseY, delta);

        renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
