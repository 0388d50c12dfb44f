/*
 * Draws the duplicator menu as a flat, hand-filled panel and turns page, collect and empty-slot
 * clicks into packets carrying the menu's mod id and block position. init builds all buttons from
 * the page it reads once, and containerTick keeps each "X" enabled only while its input slot holds
 * an item. Slot borders follow slot order in the menu: inputs first, then outputs, then the
 * player's slots.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.ChangeDuplicatorPagePacket;
import fr.melrotec.r3z0s.ethercraft.network.CollectDuplicatedItemsPacket;
import fr.melrotec.r3z0s.ethercraft.network.EmptySlotPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.neoforge.network.PacketDistributor;

public class ModDuplicatorScreen extends AbstractContainerScreen<ModDuplicatorMenu> {

    private static final int DARK_BACKGROUND = 0xFF1A1A1A;
    private static final int DARKER_BORDER = 0xFFAAAAAA;
    private static final int SLOT_BACKGROUND = 0xFF3A3A3A;
    private static final int TEXT_COLOR = 0xFFFFFF;
    private static final int TITLE_COLOR = 0xFFFFA500;
    private static final int INPUT_BORDER = 0xFF00FF00;
    private static final int OUTPUT_BORDER = 0xFFFF0000;
    private static final int PLAYER_BORDER = 0xFF555555;
    private static final int LIGHTNING_COLOR = 0xFFFFFF00;
    /**
     * Left offset of the control column holding the page buttons, page label and Collect;
     * renderLabels centers the page text over its 50-pixel width.
     */
    private static final int PANEL_X = 182;

    /**
     * One "X" button per input slot of the current page, in slot order, so containerTick can pair
     * button i with slot i.
     */
    private final List<Button> emptyButtons = new ArrayList<>();

    public ModDuplicatorScreen(ModDuplicatorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.imageWidth = 240;
        this.imageHeight = 331;
    }

    @Override
    protected void init() {
        super.init();
        // Centers the title: a 60-pixel-wide title gives (240 - 60) / 2 = 90.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
        this.titleLabelY = 6;

        int page = menu.getPage();
        // Both lambdas capture the page read above, so each click asks for one page away from the
        // page shown when init ran.
        Button previous = addRenderableWidget(Button.builder(Component.literal("<"), button -> changePage(page - 1))
                .bounds(leftPos + PANEL_X, topPos + 20, 24, 20).build());
        previous.active = page > 0;
        Button next = addRenderableWidget(Button.builder(Component.literal(">"), button -> changePage(page + 1))
                .bounds(leftPos + PANEL_X + 26, topPos + 20, 24, 20).build());
        // With 3 pages, page 0 disables "<" and page 2 disables ">".
        next.active = page < menu.getTotalPages() - 1;
        addRenderableWidget(Button.builder(Component.literal("Collect"),
                        button -> PacketDistributor.sendToServer(new CollectDuplicatedItemsPacket(menu.getModId(), menu.getPos())))
                .bounds(leftPos + PANEL_X, topPos + 60, 50, 20).build());

        // An "X" above each input slot gives its item back
        emptyButtons.clear();
        for (int i = 0; i < menu.getPageSlots(); i++) {
            Slot slot = menu.getSlot(i);
            // Absolute slot index across all pages, which EmptySlotPacket carries: if PAGE_SIZE
            // were 8, slot 3 on page 2 would be 2 * 8 + 3 = 19.
            int index = page * ModDuplicatorMenu.PAGE_SIZE + i;
            emptyButtons.add(addRenderableWidget(Button.builder(Component.literal("X"),
                            button -> PacketDistributor.sendToServer(new EmptySlotPacket(menu.getModId(), menu.getPos(), index)))
                    .pos(leftPos + slot.x + 2, topPos + slot.y - 16).size(12, 12).build()));
        }
    }

    /**
     * Sends the request with no bounds check and no local change; the active flags of "<" and ">"
     * are what keep the requested page in range.
     */
    private void changePage(int page) {
        PacketDistributor.sendToServer(new ChangeDuplicatorPagePacket(menu.getModId(), menu.getPos(), page));
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;
        // Fills the whole panel in the border color; the inset fill on the next line then covers
        // all but a 1-pixel frame.
        guiGraphics.fill(x, y, x + imageWidth, y + imageHeight, DARKER_BORDER);
        guiGraphics.fill(x + 1, y + 1, x + imageWidth - 1, y + imageHeight - 1, DARK_BACKGROUND);

        int pageSlots = menu.getPageSlots();
        for (int i = 0; i < menu.slots.size(); i++) {
            Slot slot = menu.getSlot(i);
            // With 8 page slots, indices 0-7 get the green input border, 8-15 the red output
            // border and 16 onward the gray player border.
            int border = i < pageSlots ? INPUT_BORDER : i < 2 * pageSlots ? OUTPUT_BORDER : PLAYER_BORDER;
            drawSlot(guiGraphics, x + slot.x, y + slot.y, border);
            if (i < pageSlots) {
                guiGraphics.drawString(font, Component.literal("⚡"), x + slot.x + 5, y + slot.y + 19, LIGHTNING_COLOR, false);
            }
        }

        guiGraphics.drawString(font, playerInventoryTitle, x + 8, y + 239, TEXT_COLOR);
    }

    /**
     * The 16 by 16 body plus four 1-pixel edges running from x - 1 to x + 17 make an 18 by 18
     * outlined square.
     */
    private void drawSlot(GuiGraphics guiGraphics, int x, int y, int borderColor) {
        guiGraphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        guiGraphics.fill(x - 1, y - 1, x + 17, y, borderColor);
        guiGraphics.fill(x - 1, y + 16, x + 17, y + 17, borderColor);
        guiGraphics.fill(x - 1, y - 1, x, y + 17, borderColor);
        guiGraphics.fill(x + 16, y - 1, x + 17, y + 17, borderColor);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(font, title, titleLabelX, titleLabelY, TITLE_COLOR);
        String pageInfo = (menu.getPage() + 1) + " / " + menu.getTotalPages();
        // Label coordinates are relative to the panel; the text is centered over the 50 pixels
        // spanned by "<" (24), the 2-pixel gap and ">" (24), at y 46 between the page buttons and
        // Collect.
        guiGraphics.drawString(font, pageInfo, PANEL_X + (50 - font.width(pageInfo)) / 2, 46, TEXT_COLOR);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void containerTick() {
        super.containerTick();
        // Refreshed every tick because slot contents can change while the screen stays open; an
        // empty slot's "X" is disabled.
        for (int i = 0; i < emptyButtons.size(); i++) {
            emptyButtons.get(i).active = menu.getSlot(i).hasItem();
        }
    }
}
