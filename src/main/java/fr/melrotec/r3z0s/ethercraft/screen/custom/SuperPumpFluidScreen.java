/*
 * Client screen for a pump block's menu: it draws a dark panel layout with a card section, an
 * energy and status section and slot frames, and has two buttons. The reload button reads the
 * corner points stored on the card in slot 0 and sends them to the server in an
 * UpdatePumpAreaPacket. The start/stop button sends a TogglePumpPacket, but refuses on the client
 * to start when no card or no area is present. refreshFromBlockEntity runs in init and on every
 * container tick; it turns the menu's block entity state into a button label and two cached text
 * lines, which renderBg draws each frame.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.item.custom.FluidCardItem;
import fr.melrotec.r3z0s.ethercraft.network.TogglePumpPacket;
import fr.melrotec.r3z0s.ethercraft.network.UpdatePumpAreaPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class SuperPumpFluidScreen extends AbstractContainerScreen<SuperPumpFluidMenu> {

    private Button startStopButton;
    private Button reloadCardButton;

    private int lastEnergy = -1;
    private boolean lastActive = false;
    /**
     * Card and area lines built by refreshFromBlockEntity and only read by renderBg, so the
     * strings are not rebuilt every frame; an empty lastAreaInfo means the second line is skipped.
     */
    private String lastCardInfo = "";
    private String lastAreaInfo = "";

    public SuperPumpFluidScreen(SuperPumpFluidMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 460;
        this.imageHeight = 218;
        this.titleLabelY = 6;
    }

    @Override
    protected void init() {
        super.init();
        int left = this.leftPos;
        int top = this.topPos;

        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;

        reloadCardButton = Button.builder(Component.literal("⟳ Reload Card"), button -> reloadCard())
                .bounds(left + 82, top + 48, 90, 18)
                .build();

        startStopButton = Button.builder(Component.literal("▶ START"), button -> toggleStartStop())
                .bounds(left + 373, top + 72, 70, 18)
                .build();

        this.addRenderableWidget(reloadCardButton);
        this.addRenderableWidget(startStopButton);

        // Runs after both buttons exist, because refreshFromBlockEntity may call setMessage on
        // startStopButton; lastActive starts false, which matches the initial START label, so the
        // label only changes if the pump is already active.
        refreshFromBlockEntity();
    }

    /**
     * Takes the area from the card itself, not from the block entity's stored points, and pushes
     * it to the server; each of the three outcomes shows a message in the action bar (overlay flag
     * true) instead of in chat.
     */
    private void reloadCard() {
        ItemStack card = this.menu.blockEntity.getInventory().getStackInSlot(0);
        if (!card.isEmpty()) {
            net.minecraft.core.BlockPos pointA = FluidCardItem.getPointA(card);
            net.minecraft.core.BlockPos pointB = FluidCardItem.getPointB(card);

            // Both corners must be present on the card; with only one set, nothing is sent.
            if (pointA != null && pointB != null) {
                new UpdatePumpAreaPacket(this.menu.blockEntity.getBlockPos(),
                        pointA.getX(), pointA.getY(), pointA.getZ(),
                        pointB.getX(), pointB.getY(), pointB.getZ()).sendToServer();
                // The success message is shown as soon as the packet is sent; the screen does not
                // wait for any reply from the server.
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§aArea reloaded from card!"), true);
            } else {
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§cCard has incomplete points!"), true);
            }
        } else {
            Minecraft.getInstance().player.displayClientMessage(Component.literal("§cNo card inserted!"), true);
        }
    }

    /**
     * Reads the block entity held by the menu, so the text can only change on the client as fast
     * as that object's state does; called from init and from containerTick.
     */
    private void refreshFromBlockEntity() {
        boolean isActive = this.menu.blockEntity.isActive();
        // Rebuilds the button text only when the active flag has flipped since the last call.
        if (lastActive != isActive) {
            startStopButton.setMessage(Component.literal(isActive ? "■ STOP" : "▶ START"));
            lastActive = isActive;
        }

        ItemStack card = this.menu.blockEntity.getInventory().getStackInSlot(0);
        if (!card.isEmpty()) {
            BlockPos pointA = this.menu.blockEntity.getPointA();
            BlockPos pointB = this.menu.blockEntity.getPointB();

            // Both X coordinates being 0 is taken to mean no area has been stored. For example, A
            // at (0, 64, 10) and B at (0, 70, 20) shows "No area set!", while A.x = 5 shows the X,
            // Y and Z ranges.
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
     * Only starting is checked here: stopping always sends the packet. Starting needs a card in
     * slot 0 and an area that passes the same both-X-zero test used for the display text.
     */
    private void toggleStartStop() {
        boolean newState = !this.menu.blockEntity.isActive();
        if (newState) {
            ItemStack card = this.menu.blockEntity.getInventory().getStackInSlot(0);
            if (card.isEmpty()) {
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§cCannot start: No card inserted!"), true);
                return;
            }
            BlockPos pointA = this.menu.blockEntity.getPointA();
            BlockPos pointB = this.menu.blockEntity.getPointB();
            if (pointA.getX() == 0 && pointB.getX() == 0) {
                Minecraft.getInstance().player.displayClientMessage(Component.literal("§cCannot start: No area set!"), true);
                return;
            }
        }
        // Sends the target state, not a toggle request, so the server receives the opposite of the
        // active flag the client saw at the moment of the click.
        new TogglePumpPacket(this.menu.blockEntity.getBlockPos(), newState).sendToServer();
    }

    /**
     * Refreshing on each tick keeps the START/STOP label and area text in step with the block
     * entity while the screen stays open.
     */
    @Override
    protected void containerTick() {
        super.containerTick();
        refreshFromBlockEntity();
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        super.render(gui, mouseX, mouseY, partialTick);
        this.renderTooltip(gui, mouseX, mouseY);
    }

    /**
     * Draws everything, including text that would normally go in renderLabels, in absolute screen
     * coordinates offset from leftPos/topPos. The fill calls take two corners, while renderOutline
     * takes width and height.
     */
    @Override
    protected void renderBg(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        int left = this.leftPos;
        int top = this.topPos;

        // PANEL PRINCIPAL
        gui.fill(left, top, left + this.imageWidth, top + this.imageHeight, 0xFF1a1a1a);
        gui.renderOutline(left, top, this.imageWidth, this.imageHeight, 0xFFAAAAAA);

        // Card slot panel
        gui.fill(left + 12, top + 22, left + 220, top + 95, 0xFF2d2d2d);
        gui.renderOutline(left + 12, top + 22, 208, 73, 0xFF555555);

        // Stats panel
        gui.fill(left + 230, top + 22, left + 448, top + 95, 0xFF2d2d2d);
        gui.renderOutline(left + 230, top + 22, 218, 73, 0xFF555555);

        // Inventory panel BIEN CENTRÉ
        int invTop = top + 102;
        int invBottom = top + 208;
        gui.fill(left + 12, invTop, left + 448, invBottom, 0xFF2d2d2d);
        gui.renderOutline(left + 12, invTop, 436, invBottom - invTop, 0xFF555555);

        // TITRES
        gui.drawString(this.font, Component.literal("§l§6SUPER FLUID PUMP"), left + (this.imageWidth - this.font.width("SUPER FLUID PUMP")) / 2, top + 6, 0xFFAA00);
        gui.drawString(this.font, Component.literal("Fluid Card"), left + 16, top + 27, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Statistics"), left + 234, top + 27, 0xFFFFFF);
        gui.drawString(this.font, Component.literal("Inventory"), left + this.imageWidth / 2 - 40, invTop + 6, 0xFFFFFF);

        // Infos carte + zone
        gui.drawString(this.font, Component.literal(lastCardInfo), left + 16, top + 68, 0xAAAAAA);
        if (!lastAreaInfo.isEmpty()) {
            gui.drawString(this.font, Component.literal(lastAreaInfo), left + 16, top + 78, 0xAAAAAA);
        }

        // Energy
        int energy = this.menu.blockEntity.getEnergy();
        int maxEnergy = this.menu.blockEntity.getMaxEnergy();
        // Scales stored energy to a 190-pixel bar. For example, 5,000 of 10,000 RF gives 0.5 × 190
        // = 95 pixels; the float division keeps the fraction that integer division would drop.
        int barWidth = (int) (((float) energy / maxEnergy) * 190);
        // Caps the bar at the width of its grey track (left + 234 to left + 424) if energy ever
        // exceeds maxEnergy.
        barWidth = Math.min(barWidth, 190);

        gui.fill(left + 234, top + 45, left + 424, top + 55, 0xFF333333);
        // Green above 70% of capacity, yellow above 30%, red otherwise; the checks are strict, so
        // with a 10,000 RF maximum exactly 7,000 RF is yellow and exactly 3,000 RF is red.
        int ec = (energy > maxEnergy * 0.7) ? 0xFF00FF00 : (energy > maxEnergy * 0.3) ? 0xFFFFFF00 : 0xFFFF0000;
        gui.fill(left + 234, top + 45, left + 234 + barWidth, top + 55, ec);

        gui.drawString(this.font, Component.literal(String.format("%,d / %,d RF", energy, maxEnergy)), left + 234, top + 60, 0xFFFFFF);

        // Status
        String status = this.menu.blockEntity.isActive() ? "§a● ACTIVE" : "§c● STOPPED";
        gui.drawString(this.font, Component.literal(status), left + 234, top + 75, this.menu.blockEntity.isActive() ? 0x88FF88 : 0xFF8888);

        // CARTE
        gui.renderOutline(left + 25, top + 48, 18, 18, 0xFF88FF88);

        // INVENTAIRE JOUEUR - 100% CENTRÉ
        int invStartX = left + 149;
        int invFirstRowY = top + 122;

        // Three rows of nine frames for the player's main inventory, spaced 18 pixels apart
        // starting at left + 149, top + 122.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int x = invStartX + col * 18;
                int y = invFirstRowY + row * 18;
                // The 18-pixel frame starts one pixel up and to the left of the slot position, so
                // it surrounds the 16-pixel item area drawn there.
                gui.renderOutline(x - 1, y - 1, 18, 18, 0xFF555555);
            }
        }

        // Hotbar row sits below the three main rows (3 × 18 = 54) plus an 8-pixel gap: 122 + 54 +
        // 8 = 184 below the top.
        int hotbarY = invFirstRowY + 54 + 8;
        for (int col = 0; col < 9; col++) {
            int x = invStartX + col * 18;
            gui.renderOutline(x - 1, hotbarY - 1, 18, 18, 0xFF555555);
        }
    }

    /**
     * Left empty so the default title and inventory labels are not drawn over the custom layout;
     * the title is drawn in renderBg instead.
     */
    @Override
    protected void renderLabels(GuiGraphics gui, int mouseX, int mouseY) {
        // Vide
    }
}
