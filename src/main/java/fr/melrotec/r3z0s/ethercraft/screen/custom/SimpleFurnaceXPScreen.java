/*
 * Client-side container screen that draws a furnace-style panel with flat colour fills instead of
 * a texture. It paints an outer frame, input and output slot boxes, a cook-progress arrow, 36
 * player-slot boxes and a vertical energy gauge. Values are read from the menu on every frame: the
 * cooking flag, cook progress, energy and stored XP. Only a fire animation counter is kept between
 * frames. renderBg paints the background first; render then lets the superclass draw slots and
 * widgets before overlaying the title, the energy and XP texts and their hover tooltips, and a
 * button added in init asks the menu to collect XP.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SimpleFurnaceXPScreen extends AbstractContainerScreen<SimpleFurnaceXPMenu> {

    // Couleurs (format Minecraft)
    private static final int COLOR_BACKGROUND = 0xFF1A1A1A;      // Gris foncé
    private static final int COLOR_BORDER = 0xFFAAAAAA;          // Gris clair (bordure GUI)
    private static final int COLOR_SLOT = 0xFF2D2D2D;            // Gris très foncé
    private static final int COLOR_SLOT_BORDER = 0xFF666666;     // Gris moyen (bordure slots)
    private static final int COLOR_ENERGY_BG = 0xFF222222;       // Gris très foncé
    private static final int COLOR_ENERGY_FILL_START = 0xFF00FF00;   // Vert vif
    private static final int COLOR_ENERGY_FILL_END = 0xFF00AA00;     // Vert foncé
    private static final int COLOR_ARROW = 0xFFFFFF00;           // Jaune vif
    private static final int COLOR_ARROW_BORDER = 0xFF888888;    // Gris (bordure flèche)
    private static final int COLOR_XP_TEXT = 0x33FF33;           // Vert
    private static final int COLOR_TITLE = 0xFFCC66;             // Or
    private static final int COLOR_ENERGY_TEXT = 0xFFFFFF;       // Blanc

    private Button collectButton;
    /**
     * Cycles 0 to 19 while the menu reports cooking, advancing once per background draw, so its
     * pace follows the frame rate rather than game ticks.
     */
    private int animationFire = 0;

    public SimpleFurnaceXPScreen(SimpleFurnaceXPMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Set before the superclass init runs, which centres the 280 by 165 panel with these
        // values to get leftPos and topPos.
        this.imageWidth = 280;
        this.imageHeight = 165;
    }

    @Override
    protected void init() {
        super.init();
        // Bouton "Collecter XP" aligné avec énergie (côté droit)
        int buttonX = this.leftPos + this.imageWidth - 75;
        int buttonY = this.topPos + 142 - 2;

        collectButton = this.addRenderableWidget(
                Button.builder(
                        Component.literal("Collect XP"),
                        button -> {
                            // The stored amount is read from the menu at click time, and a click
                            // with nothing stored does nothing.
                            if (this.menu.getXpStored() > 0) {
                                this.menu.collectXP();
                            }
                        })
                        .bounds(buttonX, buttonY, 70, 18)
                        .build()
        );
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        // Same centring as leftPos and topPos; render recomputes it the same way, so both places
        // must stay in step.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // ===== FOND PRINCIPAL COMPLET =====
        gfx.fill(x, y, x + this.imageWidth, y + this.imageHeight, COLOR_BACKGROUND);

        // BORDURES GUI
        int borderThickness = 1;
        // One-pixel frame drawn over the fill as four strips: top, bottom, left, right; the
        // corners are painted twice.
        gfx.fill(x, y, x + this.imageWidth, y + borderThickness, COLOR_BORDER);
        gfx.fill(x, y + this.imageHeight - borderThickness, x + this.imageWidth, y + this.imageHeight, COLOR_BORDER);
        gfx.fill(x, y, x + borderThickness, y + this.imageHeight, COLOR_BORDER);
        gfx.fill(x + this.imageWidth - borderThickness, y, x + this.imageWidth, y + this.imageHeight, COLOR_BORDER);

        // ===== FOUR =====
        int furnaceX = x + 70;
        int furnaceY = y + 25;

        // Flamme animée
        if (this.menu.isCooking()) {
            // Only advances while cooking, so the counter stays at its last value once cooking
            // stops.
            animationFire = (animationFire + 1) % 20;
            int flamaSize = 8 + (animationFire / 5);
        }

        // ===== FLÈCHE DE CUISSON =====
        int inputSlotX = x + 56;
        int outputSlotX = x + 116;
        int slotWidth = 16;
        int arrowWidth = 22;
        // Centres the arrow in the gap between the input slot's right edge and the output slot:
        // (x+56 + 16 + x+116) / 2 - 11 gives x+83, so the 22-pixel arrow spans x+83 to x+105.
        int arrowX = (inputSlotX + slotWidth + outputSlotX) / 2 - arrowWidth / 2;
        int arrowY = y + 39;
        int arrowHeight = 8;

        // Bordure grise de la flèche
        // Haut
        gfx.fill(arrowX, arrowY, arrowX + arrowWidth, arrowY + 1, COLOR_ARROW_BORDER);
        // Bas
        gfx.fill(arrowX, arrowY + arrowHeight - 1, arrowX + arrowWidth, arrowY + arrowHeight, COLOR_ARROW_BORDER);
        // Gauche
        gfx.fill(arrowX, arrowY, arrowX + 1, arrowY + arrowHeight, COLOR_ARROW_BORDER);
        // Droite
        gfx.fill(arrowX + arrowWidth - 1, arrowY, arrowX + arrowWidth, arrowY + arrowHeight, COLOR_ARROW_BORDER);

        // Pointe de la flèche (grise)
        int pointLength = 2;
        // The tip is a 2-pixel-wide column just right of the border, built one row per pixel of
        // arrow height, in the border grey.
        for (int i = 0; i < arrowHeight; i++) {
            gfx.fill(arrowX + arrowWidth, arrowY + i, arrowX + arrowWidth + pointLength, arrowY + i + 1, COLOR_ARROW_BORDER);
        }

        // Intérieur de la flèche (jaune selon progression)
        if (this.menu.isCooking()) {
            // Progress is scaled to the 20 pixels inside the one-pixel borders; each pass fills
            // one 1-pixel column from the left, between the top and bottom borders.
            int progress = this.menu.getCookProgressScaled(arrowWidth - 2);
            for (int i = 0; i < progress; i++) {
                gfx.fill(arrowX + 1 + i, arrowY + 1, arrowX + 2 + i, arrowY + arrowHeight - 1, COLOR_ARROW);
            }
        }

        // ===== SLOTS INPUT/OUTPUT avec bordures =====
        drawSlot(gfx, x + 56, y + 35);
        drawSlot(gfx, x + 116, y + 35);

        // Slots inventaire joueur
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                drawSlot(gfx, x + 8 + j * 18, y + 84 + i * 18);
            }
        }
        for (int k = 0; k < 9; k++) {
            drawSlot(gfx, x + 8 + k * 18, y + 142);
        }

        // ===== BARRE D'ÉNERGIE =====
        int barX = x + this.imageWidth - 28;
        int barY = y + 30;
        int barWidth = 12;
        int barHeight = 80;

        // Fond
        gfx.fill(barX, barY, barX + barWidth, barY + barHeight, COLOR_ENERGY_BG);

        // Remplissage (gradient)
        int energyStored = this.menu.getEnergyStored();
        int energyMax = this.menu.getEnergyMaxStored();
        // The fill grows from the bottom, and Math.max keeps a zero maximum from dividing by zero,
        // which leaves the bar empty. Example: 250 of 1000 gives 80 * 250 / 1000 = 20 pixels,
        // drawn from barY+60 to barY+80.
        int fillHeight = (barHeight * energyStored) / Math.max(energyMax, 1);
        if (fillHeight > 0) {
            gfx.fillGradient(barX, barY + barHeight - fillHeight, barX + barWidth, barY + barHeight,
                    COLOR_ENERGY_FILL_START, COLOR_ENERGY_FILL_END);
        }

        // Bordure
        gfx.fill(barX - 1, barY - 1, barX + barWidth + 1, barY, 0xFF444444);
        gfx.fill(barX - 1, barY + barHeight, barX + barWidth + 1, barY + barHeight + 1, 0xFF444444);
        gfx.fill(barX - 1, barY, barX, barY + barHeight, 0xFF444444);
        gfx.fill(barX + barWidth, barY, barX + barWidth + 1, barY + barHeight, 0xFF444444);
    }

    /**
     * Paints a 16-pixel box at the given top-left corner: a dark fill first, then a one-pixel
     * lighter frame on each side.
     */
    private void drawSlot(GuiGraphics gfx, int x, int y) {
        int slotSize = 16;
        // Fond du slot
        gfx.fill(x, y, x + slotSize, y + slotSize, COLOR_SLOT);

        // Bordure 1 pixel
        gfx.fill(x, y, x + slotSize, y + 1, COLOR_SLOT_BORDER);                                  // Haut
        gfx.fill(x, y + slotSize - 1, x + slotSize, y + slotSize, COLOR_SLOT_BORDER);            // Bas
        gfx.fill(x, y, x + 1, y + slotSize, COLOR_SLOT_BORDER);                                  // Gauche
        gfx.fill(x + slotSize - 1, y, x + slotSize, y + slotSize, COLOR_SLOT_BORDER);            // Droite
    }

    /**
     * Left empty so the superclass's default title and inventory labels are not drawn; all text is
     * drawn in render.
     */
    @Override
    protected void renderLabels(GuiGraphics gfx, int mouseX, int mouseY) {
        // Vide - titre et textes gérés dans render()
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // The superclass draws the background, slots, items and widgets first, so everything below
        // is painted on top of them.
        super.render(gfx, mouseX, mouseY, partialTick);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // ===== TITRE EN HAUT =====
        String title = "SIMPLE FURNACE XP";
        // The § codes in the literal apply bold and gold through Minecraft's legacy formatting.
        gfx.drawCenteredString(this.font, Component.literal("§l§6" + title), x + this.imageWidth / 2, y + 5, COLOR_TITLE);

        // ===== POSITIONS ALIGNÉES (côté droit) =====
        int buttonX = x + this.imageWidth - 75;           // Bouton à gauche
        int buttonRight = buttonX + 70;                   // Bord droit du bouton
        int barX = x + this.imageWidth - 28;              // Barre à droite
        int barY = y + 30;
        int barHeight = 80;

        // ===== TEXTE ÉNERGIE (aligné à droite avec la barre) =====
        int energy = this.menu.getEnergyStored();
        int maxEnergy = this.menu.getEnergyMaxStored();
        String energyText = energy + " / " + maxEnergy + " RF";
        int energyWidth = this.font.width(energyText);
        // Aligner le texte sur la droite avec la fin du bouton/barre
        int energyX = buttonRight - energyWidth;
        int energyY = barY + barHeight + 2 + 3;
        gfx.drawString(this.font, energyText, energyX, energyY, COLOR_ENERGY_TEXT, true);

        // ===== TEXTE XP (centré entre bouton et barre) =====
        int buttonRightLocal = buttonX + 70;
        int barLeft = barX;
        // buttonRightLocal is x+275 and barLeft is x+252, so this is -23; integer division halves
        // it to -11, giving centerX = x+264, and the text is centred on that point and then moved
        // 2 more pixels left.
        int availableWidth = barLeft - buttonRightLocal;
        int xpStored = this.menu.getXpStored();
        String xpText = "XP: " + formatNumber(xpStored);
        int xpWidth = this.font.width(xpText);
        int centerX = buttonRightLocal + (availableWidth / 2);
        int xpX = centerX - xpWidth / 2 - 2;  // ← décale de 2 pixels vers la gauche
        int xpY = y + 128;
        gfx.drawString(this.font, xpText, xpX, xpY, COLOR_XP_TEXT, true);

        // ===== TOOLTIPS =====
        // Tooltip barre d'énergie
        if (mouseX >= barX && mouseX <= barX + 12 && mouseY >= barY && mouseY <= barY + 80) {
            gfx.renderTooltip(this.font, Component.literal(energy + " / " + maxEnergy + " RF"), mouseX, mouseY);
        }

        // Tooltip texte énergie
        if (mouseX >= energyX && mouseX <= energyX + energyWidth &&
                mouseY >= energyY && mouseY <= energyY + this.font.lineHeight) {
            gfx.renderTooltip(this.font, Component.literal(energy + " / " + maxEnergy + " RF"), mouseX, mouseY);
        }

        // Tooltip texte XP
        if (xpStored > 0 && mouseX >= xpX && mouseX <= xpX + xpWidth &&
                mouseY >= xpY && mouseY <= xpY + this.font.lineHeight) {
            gfx.renderTooltip(this.font, Component.literal(xpStored + " XP"), mouseX, mouseY);
        }

        // Drawn last so the hovered slot's item tooltip lands above the text overlays.
        this.renderTooltip(gfx, mouseX, mouseY);
    }

    // ===== FONCTION DE FORMATAGE =====
    private String formatNumber(int number) {
        // Values under 1000 are shown as they are, negatives included. Larger values are divided
        // into K, M or B with 3, 6 and 3 decimals, and the regex strips the fraction only when
        // every decimal is zero: 2000 becomes 2.000K and then 2K, while 1500 stays 1.500K.
        if (number < 1000) {
            return String.valueOf(number);
        } else if (number < 1_000_000) {
            return String.format("%.3fK", (double) number / 1000).replaceAll("\\.0+K$", "K");
        } else if (number < 1_000_000_000) {
            return String.format("%.6fM", (double) number / 1_000_000).replaceAll("\\.0+M$", "M");
        } else {
            return String.format("%.3fB", (double) number / 1_000_000_000).replaceAll("\\.0+B$", "B");
        }
    }

    @Override
    public void removed() {
        super.removed();
    }
}
