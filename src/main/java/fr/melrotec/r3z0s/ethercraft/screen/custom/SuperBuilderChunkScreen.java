package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Super Builder Chunk GUI
 * Layout 4 panneaux  — taille GUI 550 px
 *
 * Constantes de position (relatives à leftPos/topPos) :
 *  – Titre              : y=6,   centré
 *  – Panneau CARTE      : x=12–220, y=18–90  (208×72)
 *  – Panneau STATS      : x=230–538, y=18–90 (308×72)
 *  – Titre zone blocs   : y=104
 *  – Slots blocs        : y séries de 18 à partir de y=116
 *  – Slots inventaire   : y=316+ / hotbar 374
 *  – Bouton Start/Stop  : x=452, y=60 (panneau STATS)
 *  – Bouton Reload      : x=82,  y=43 (panneau CARTE)
 */
public class SuperBuilderChunkScreen extends AbstractContainerScreen<SuperBuilderChunkMenu> {

    // Widgets
    private Button startStopButton;
    private Button reloadCardButton;

    // Cache des valeurs
    private int     lastEnergy = -1;
    /**
     * Starts false, so an active machine gets its label reset on the first refresh. init already
     * builds the label from the current state.
     */
    private boolean lastActive = false;
    private String  areaLine   = "";
    private String  yzLine     = "";

    public SuperBuilderChunkScreen(SuperBuilderChunkMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth  = SuperBuilderChunkMenu.GUI_WIDTH;
        this.imageHeight = SuperBuilderChunkMenu.GUI_HEIGHT;
        this.titleLabelY = 6;
    }

    // =========================================================================
    // Init — recalculé à chaque resize du GUI
    // =========================================================================
    @Override
    protected void init() {
        super.init();
        int left = this.leftPos;
        int top  = this.topPos;

        // Centrer le titre horizontalement
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;

        // ── Panneau CARTE (gauche) ────────────────────────────────────────
        // Bouton Reload : à droite du slot carte
        this.reloadCardButton = Button.builder(
                Component.literal("⟳ Reload Card"),
                b -> reloadCard()
        ).bounds(left + 82, top + 43, 90, 18).build();

        // ── Panneau STATS (droite) ────────────────────────────────────────
        // Bouton Start/Stop : milieu du panneau, aligné à droite
        this.startStopButton = Button.builder(
                Component.literal(getStartStopText()),
                b -> toggleStartStop()
        ).bounds(left + 452, top + 60, 80, 24).build();

        // init runs again on every resize and builds new buttons, so these fields always point at
        // the current widgets.
        this.addRenderableWidget(reloadCardButton);
        this.addRenderableWidget(startStopButton);

        // Must come after the buttons exist, because it may call setMessage on startStopButton.
        refreshFromBlockEntity();
    }

    private String getStartStopText() {
        return this.menu.isActive() ? "■ STOP" : "▶ START";
    }

    /**
     * Only the position is sent. The label changes later, when the synced active flag flips and
     * containerTick refreshes it.
     */
    private void toggleStartStop() {
        fr.melrotec.r3z0s.ethercraft.network.StartStopBuilderPacket.sendToServer(
                this.menu.blockEntity.getBlockPos()
        );
    }

    private void reloadCard() {
        fr.melrotec.r3z0s.ethercraft.network.SetAreaFromCardPacket.sendToServer(
                this.menu.blockEntity.getBlockPos()
        );
    }

    // =========================================================================
    // Données live depuis le BlockEntity
    // =========================================================================
    private void refreshFromBlockEntity() {
        boolean active = this.menu.isActive();
        if (lastActive != active) {
            startStopButton.setMessage(Component.literal(getStartStopText()));
            lastActive = active;
        }

        BlockPos min = this.menu.blockEntity.getAreaMin();
        BlockPos max = this.menu.blockEntity.getAreaMax();

        // BlockPos.ZERO means "no area". An area with either corner at the origin also shows as
        // unset.
        if (min.equals(BlockPos.ZERO) || max.equals(BlockPos.ZERO)) {
            areaLine = "§cNo area set!";
            yzLine   = "";
        } else {
            areaLine = "§aArea: X: " + min.getX() + " → " + max.getX();
            yzLine   = "Y: " + min.getY() + " → " + max.getY()
                    + "   Z: " + min.getZ() + " → " + max.getZ();
        }
    }

    // =========================================================================
    // Rendu principal
    // =========================================================================
    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background, slots and widgets. The hovered-item tooltip is drawn
        // afterwards so it stays on top.
        super.render(gui, mouseX, mouseY, partialTick);  // widgets
        this.renderTooltip(gui, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top  = this.topPos;

        // ── Fond global ───────────────────────────────────────────────────
        gui.fill(left, top, left + this.imageWidth, top + this.imageHeight, 0xFF1A1A1A);
        gui.renderOutline(left, top, this.imageWidth, this.imageHeight, 0xFFAAAAAA);

        // ── Panneau 1 : CARTE (gauche) ────────────────────────────────────
        gui.fill(left + 12,  top + 18, left + 220, top + 90, 0xFF2D2D2D);
        // The card panel spans x 12 to 220 and the stats panel spans x 230 to 538, both from y 18
        // to 90.
        gui.renderOutline(left + 12,  top + 18, 208, 72, 0xFF555555);
        gui.fill(left + 230, top + 18, left + 538, top + 90, 0xFF2D2D2D);
        gui.renderOutline(left + 230, top + 18, 308, 72, 0xFF555555);

        // ── Panneau 3 : ZONE BLOCS (full-width, après panels 1 & 2) ────────────────
        int outputTop = top + 98;
        int outputPanelHeight = 190;
        // outputBottom is top + 288, so invTop is top + 298.
        int outputBottom = outputTop + outputPanelHeight;
        gui.fill(left + 12, outputTop, left + 538, outputBottom, 0xFF2D2D2D);
        gui.renderOutline(left + 12, outputTop, 526, outputPanelHeight, 0xFF555555);

        // ── Panneau 4 : INVENTAIRE JOUEUR (tout en bas, après panel 3) ────────────────
        int invTop = outputBottom + 10;  // Après le panel 3
        int invFirstRowY = 316;          // Début de la première ligne
        int hotbarY = invFirstRowY + 3 * 18 + 4;  // Hotbar (374)
        // top + 374 + 74 = top + 448, so invHeight is 150.
        int invBottom = top + hotbarY + 74;    // Fin du panel (hotbar + padding)
        int invHeight = invBottom - invTop;
        gui.fill(left + 12, invTop, left + 538, invBottom, 0xFF2D2D2D);
        gui.renderOutline(left + 12, invTop, 526, invHeight, 0xFF555555);

        // ── Labels de panneaux ────────────────────────────────────────────
        gui.drawString(this.font, Component.literal("§l§6SUPER BUILDER CHUNK"),
                left + this.imageWidth / 2 - 80, top + 6, 0xFFAA00);
        gui.drawString(this.font, Component.literal("Builder Card"),
                left + 16, top + 22, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Statistics"),
                left + 234, top + 22, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Block Slots (252)"),
                left + this.imageWidth / 2 - 60, outputTop + 6, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Inventory"),
                left + this.imageWidth / 2 - 30, invTop + 6, 0xFFFFFF);

        // ── Slot CARTE : outline (le slot lui-même est rendu par Minecraft) ───
        // Position du slot 0 : leftPos + 26, topPos + 44
        gui.renderOutline(left + 25, top + 43, 18, 18, 0xFF88FF88);

        // Texte zone carte
        gui.drawString(this.font, Component.literal(areaLine), left + 16, top + 68, 0xAAAAAA);
        if (!yzLine.isEmpty())
            gui.drawString(this.font, Component.literal(yzLine), left + 16, top + 78, 0xAAAAAA);

        // ── Barre d'énergie ───────────────────────────────────────────────
        int energy    = this.menu.getEnergy();
        int maxEnergy = this.menu.getMaxEnergy();
        // With maxEnergy at 0, the float division gives Infinity (or NaN when energy is also 0).
        // The cast turns these into Integer.MAX_VALUE or 0, and the min then caps the width at
        // 260.
        int barWidth  = (int)((float)energy / maxEnergy * 260);  // longueur barre de 260px
        barWidth = Math.min(barWidth, 260);
        gui.fill(left + 234, top + 42, left + 494, top + 52, 0xFF333333);  // fond barre
        // Green above 70 % of the maximum, yellow above 30 %, red otherwise. For example, 800 of
        // 1000 is green.
        int ec = energy > maxEnergy * 0.7 ? 0xFF00FF00 : energy > maxEnergy * 0.3 ? 0xFFFFFF00 : 0xFFFF0000;
        gui.fill(left + 234, top + 42, left + 234 + barWidth, top + 52, ec);
        gui.drawString(this.font,
                Component.literal(String.format("%,d / %,d RF", energy, maxEnergy)),
                left + 234, top + 55, 0xFFFFFF);

        // ── Status ────────────────────────────────────────────────────────
        String status = this.menu.isActive() ? "§a● ACTIVE" : "§c● STOPPED";
        gui.drawString(this.font, Component.literal(status),
                left + 234, top + 70, this.menu.isActive() ? 0x88FF88 : 0xFF8888);

        // ── Slots de sortie blocs (dessin des cases) ──────────────────────
        int outStartX = left + 23;
        int[] outY = {116, 134, 152, 170, 188, 206, 224, 242, 260};
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 28; c++) {
                int sx = outStartX + c * 18;
                int sy = top + outY[r];
                // Each outline starts one pixel outside the 16-px slot and is 18 px wide, the same
                // as the slot pitch.
                gui.renderOutline(sx - 1, sy - 1, 18, 18, 0xFF888888);
            }
        }

        // ── Slots inventaire joueur (3 lignes + hotbar) ─
        int invStartX = left + (this.imageWidth - 162) / 2;  // Centré
        for (int r = 0; r < 3; r++) {
            int sy = top + invFirstRowY + r * 18;
            for (int c = 0; c < 9; c++) {
                int sx = invStartX + c * 18;
                gui.renderOutline(sx - 1, sy - 1, 18, 18, 0xFF555555);
            }
        }
        // Hotbar
        int hotbarY2 = top + hotbarY;
        for (int c = 0; c < 9; c++) {
            int sx = invStartX + c * 18;
            gui.renderOutline(sx - 1, hotbarY2 - 1, 18, 18, 0xFF555555);
        }
    }

    @Override
    protected void renderLabels(GuiGraphics gui, int mouseX, int mouseY) {
        // Labels gérés dans renderBg
    }

    @Override
    public void containerTick() {
        // The area text and button label are recomputed every client tick from the block entity
        // and the synced data.
        super.containerTick();
        refreshFromBlockEntity();
    }
}
