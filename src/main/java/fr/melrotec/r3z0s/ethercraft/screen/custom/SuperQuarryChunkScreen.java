/*
 * Client screen for the quarry menu. It draws the card, statistics, output and inventory panels,
 * and frames around the slots that SuperQuarryChunkMenu positions. The reload button calls
 * setAreaFromCard directly on the menu's block entity, and the start/stop button sends a
 * ToggleQuarryPacket after the same card-and-area checks as the pump screen.
 * refreshFromBlockEntity runs on init and every container tick, caching the button label and area
 * text that renderBg draws each frame.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.ToggleQuarryPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class SuperQuarryChunkScreen extends AbstractContainerScreen<SuperQuarryChunkMenu> {

    private Button startStopButton;
    private Button reloadCardButton;

    private int lastEnergy = -1;
    private boolean lastActive = false;
    /**
     * Text lines filled by refreshFromBlockEntity and drawn by renderBg; an empty lastAreaInfo
     * hides the second line.
     */
    private String lastCardInfo = "";
    private String lastAreaInfo = "";

    public SuperQuarryChunkScreen(SuperQuarryChunkMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 550;
        this.imageHeight = 408;
        this.titleLabelY = 6;
    }

    @Override
    protected void init() {
        super.init();
        int left = this.leftPos;
        int top = this.topPos;

        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;

        reloadCardButton = Button.builder(Component.literal("⟳ Reload Card"), button -> reloadCard())
                .bounds(left + 82, top + 43, 90, 18).build();
        startStopButton = Button.builder(Component.literal("▶ START"), button -> toggleStartStop())
                .bounds(left + 452, top + 60, 80, 24).build();

        this.addRenderableWidget(reloadCardButton);
        this.addRenderableWidget(startStopButton);
        // Must follow the button creation because it may change startStopButton's label.
        refreshFromBlockEntity();
    }

    /**
     * Acts on the block entity instance held by this client screen and sends no packet; the
     * confirmation message is shown whatever setAreaFromCard did.
     */
    private void reloadCard() {
        this.menu.blockEntity.setAreaFromCard();
        Minecraft.getInstance().player.displayClientMessage(Component.literal("§aCard reloaded! Area updated."), true);
    }

    /**
     * Updates the button text only when the active flag has changed, then rebuilds the two area
     * lines from the block entity's card and stored points.
     */
    private void refreshFromBlockEntity() {
        boolean isActive = this.menu.blockEntity.isActive();
        if (lastActive != isActive) {
            startStopButton.setMessage(Component.literal(isActive ? "■ STOP" : "▶ START"));
            lastActive = isActive;
        }

        // Uses the block entity's getCard rather than reading a slot index directly.
        ItemStack card = this.menu.blockEntity.getCard();
        if (!card.isEmpty()) {
            net.minecraft.core.BlockPos pointA = this.menu.blockEntity.getPointA();
            net.minecraft.core.BlockPos pointB = this.menu.blockEntity.getPointB();

            // Both X coordinates at 0 count as "no area set", the same test toggleStartStop uses
            // to block starting.
            if (pointA.getX() == 0 && pointB.getX() == 0) {
                lastCardInfo = "§cNo area set! Click 'Reload Card'";
                lastAreaInfo = "";
            } else {
                lastCardInfo = "§aArea: §7X: " + pointA.getX() + " → " + pointB.getX();
                lastAreaInfo = "§7Y: " + pointA.getY() + " → " + pointB.getY() + "     Z: " + pointA.getZ() + " → " + pointB.getZ();
            }
        } else {
            lastCardInfo = "§cNo card inserted!";
            lastAreaInfo = "";
        }
    }

    /**
     * Stopping is never blocked; starting needs a card and an area whose corner X values are not
     * both 0.
     */
    private void toggleStartStop() {
        boolean newState = !this.menu.blockEntity.isActive();
        if (newState) {
            ItemStack card = this.menu.blockEntity.getCard();
            if (card.isEmpty()) {
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§cCannot start: No card inserted!"), true);
                return;
            }
            net.minecraft.core.BlockPos pointA = this.menu.blockEntity.getPointA();
            net.minecraft.core.BlockPos pointB = this.menu.blockEntity.getPointB();
            if (pointA.getX() == 0 && pointB.getX() == 0) {
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§cCannot start: No area set! Click 'Reload Card'"), true);
                return;
            }
        }
        // Carries the requested new state, computed as the opposite of the active flag seen on
        // this client.
        new ToggleQuarryPacket(this.menu.blockEntity.getBlockPos(), newState).sendToServer();
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);
        this.renderTooltip(gui, mouseX, mouseY);
    }

    /**
     * Everything is drawn here with absolute coordinates built from leftPos/topPos; fill takes two
     * corners and renderOutline a width and height.
     */
    @Override
    protected void renderBg(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;

        // PANEL PRINCIPAL
        gui.fill(left, top, left + this.imageWidth, top + this.imageHeight, 0xFF1a1a1a);
        gui.renderOutline(left, top, this.imageWidth, this.imageHeight, 0xFFAAAAAA);

        // Card slot panel - 72px
        gui.fill(left + 12, top + 18, left + 220, top + 90, 0xFF2d2d2d);
        gui.renderOutline(left + 12, top + 18, 208, 72, 0xFF555555);

        // Stats panel - 72px
        gui.fill(left + 230, top + 18, left + 538, top + 90, 0xFF2d2d2d);
        gui.renderOutline(left + 230, top + 18, 308, 72, 0xFF555555);

        // Output panel - 190px de haut
        int outputTop = top + 98; // 18 + 72 + 8 (petit espace)
        int outputBottom = outputTop + 190;
        gui.fill(left + 12, outputTop, left + 538, outputBottom, 0xFF2d2d2d);
        gui.renderOutline(left + 12, outputTop, 526, 190, 0xFF555555);

        // Inventory panel
        int invTop = outputBottom + 10; // Petit espace de 10
        // Slot rows are stored relative to the menu's origin and need topPos added; 316 and 374
        // must match invFirstRowY and hotbarY in SuperQuarryChunkMenu.
        int invFirstRowY = 316; // Slot Y quand invTop = 298
        int hotbarY = invFirstRowY + 54 + 4; // 374
        int invBottom = hotbarY + 74;
        int invHeight = invBottom - invTop;
        gui.fill(left + 12, invTop, left + 538, invBottom, 0xFF2d2d2d);
        gui.renderOutline(left + 12, invTop, 526, invHeight, 0xFF555555);

        // TITRES
        gui.drawString(this.font, Component.literal("§l§6SUPER QUARRY CHUNK"), left + this.imageWidth / 2 - 60, top + 6, 0xFFAA00);
        gui.drawString(this.font, Component.literal("Quarry Card"), left + 16, top + 22, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Statistics"), left + 234, top + 22, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Output (252 slots)"), left + this.imageWidth / 2 - 60, outputTop + 6, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Inventory"), left + this.imageWidth / 2 - 30, invTop + 6, 0xFFFFFF);

        // Infos carte + zone
        gui.drawString(this.font, Component.literal(lastCardInfo), left + 16, top + 68, 0xAAAAAA);
        if (!lastAreaInfo.isEmpty()) {
            gui.drawString(this.font, Component.literal(lastAreaInfo), left + 16, top + 78, 0xAAAAAA);
        }

        // Energy
        int energy = this.menu.blockEntity.getEnergy();
        int maxEnergy = this.menu.blockEntity.getMaxEnergy();
        // Scales energy to a 260-pixel bar: 2,500 of 10,000 RF gives 0.25 × 260 = 65 pixels, and
        // Math.min caps it at the track width from left + 234 to left + 494.
        int barWidth = (int) (((float) energy / maxEnergy) * 260);
        barWidth = Math.min(barWidth, 260);

        gui.fill(left + 234, top + 42, left + 494, top + 52, 0xFF333333);
        // Strict thresholds: above 70% of maxEnergy is green, above 30% is yellow, anything else
        // red.
        int ec = (energy > maxEnergy * 0.7) ? 0xFF00FF00 : (energy > maxEnergy * 0.3) ? 0xFFFFFF00 : 0xFFFF0000;
        gui.fill(left + 234, top + 42, left + 234 + barWidth, top + 52, ec);

        gui.drawString(this.font, Component.literal(String.format("%,d / %,d RF", energy, maxEnergy)), left + 234, top + 55, 0xFFFFFF);

        // Status
        String status = this.menu.blockEntity.isActive() ? "§a● ACTIVE" : "§c● STOPPED";
        gui.drawString(this.font, Component.literal(status), left + 234, top + 70, this.menu.blockEntity.isActive() ? 0x88FF88 : 0xFF8888);

        // CARTE - renderOutline uniquement
        gui.renderOutline(left + 25, top + 43, 18, 18, 0xFF88FF88);

        // OUTPUT - 9 lignes × 28 colonnes = 252 slots (SANS BACKGROUND)
        int outStartX = left + (this.imageWidth - (28 * 18)) / 2;
        // Must match the row Y values in SuperQuarryChunkMenu; each frame is drawn one pixel
        // outside the 16-pixel slot area.
        int[] outY = {116, 134, 152, 170, 188, 206, 224, 242, 260}; // 9 lignes collées
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 28; col++) {
                int x = outStartX + col * 18;
                int y = top + outY[row];
                gui.renderOutline(x - 1, y - 1, 18, 18, 0xFF888888);
            }
        }

        // INVENTAIRE JOUEUR - BIEN CENTRÉ (SANS BACKGROUND)
        int invStartX = left + (this.imageWidth - (9 * 18)) / 2;
        for (int row = 0; row < 3; row++) {
            // Row Y is topPos plus 316, 334 or 352.
            int y = top + invFirstRowY + row * 18;
            for (int col = 0; col < 9; col++) {
                int x = invStartX + col * 18;
                gui.renderOutline(x - 1, y - 1, 18, 18, 0xFF555555);
            }
        }

        // Hotbar - RENDER OUTLINE
        for (int col = 0; col < 9; col++) {
            int x = invStartX + col * 18;
            gui.renderOutline(x - 1, top + hotbarY - 1, 18, 18, 0xFF555555);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics gui, int mouseX, int mouseY) {
        // Vide
    }

    /**
     * Key code 256 is GLFW's escape key; it closes the screen and returns true so the key is not
     * passed on to the default handling.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { onClose(); return true; }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Runs every client tick while the screen is open, keeping the label and area text current.
     */
    @Override
    public void containerTick() {
        super.containerTick();
        refreshFromBlockEntity();
    }
}
