/*
 * Draws and drives a paged storage screen: a 32-by-12 grid of storage cells, page buttons, a
 * search box, and the player's inventory and hotbar below. The screen keeps no item data of its
 * own. Each frame it reads stacks and counts from the menu by absolute slot index, and it forwards
 * clicks, page changes and search text to the menu. The isSearchMode and currentSearchTerm fields,
 * set by the search box responder, decide how the page buttons, page label and grid clicks behave.
 * Opening the screen sends a RequestSyncPacket to the server.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.RequestSyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperStorageUltimateScreen extends AbstractContainerScreen<SuperStorageUltimateMenu> {
    private static final int DARK_BACKGROUND = 0xFF1A1A1A;
    private static final int DARKER_BORDER = 0xFFAAAAAA;
    private static final int PLAYER_SLOT_BACKGROUND = 0xFF3A3A3A;
    private static final int TITLE_COLOR = 0xFFFFA500;
    private static final int SEARCH_LABEL_COLOR = 0xFFFFFF;

    /**
     * Grid origin, relative to leftPos/topPos. With 18-pixel cells, the 12 rows span y 30 to 246,
     * which stays clear of the page buttons above and the player inventory at y 259.
     */
    private static final int STORAGE_LEFT = 7;
    private static final int STORAGE_TOP = 30;
    private static final int SLOT_SIZE = 18;
    /**
     * A page holds COLS times ROWS cells, 32 × 12 = 384, the literal used below as the page
     * stride.
     */
    private static final int COLS = 32;
    private static final int ROWS = 12;

    private Button prevPageBtn;
    private Button nextPageBtn;
    private EditBox searchBox;
    private boolean isSearchMode = false;
    private String currentSearchTerm = "";

    private int hoverSlot = -1;

    @Override
    protected void init() {
        super.init();
        // leftPos and topPos are only valid here, after super.init has centred the panel from
        // imageWidth and imageHeight.
        int left = leftPos, top = topPos;

        prevPageBtn = Button.builder(Component.literal("<<"), btn -> {
            // In search mode the bounds are checked here: page 0 is the floor and totalSearchPages
            // minus one the ceiling. Outside search, paging limits are left to the menu.
            if (isSearchMode) {
                int newPage = menu.getCurrentPage() - 1;
                if (newPage >= 0) {
                    menu.searchItems(currentSearchTerm, newPage);
                }
            } else {
                menu.prevPage();
            }
        }).pos(left + 10, top + 8).size(20, 14).build();

        nextPageBtn = Button.builder(Component.literal(">>"), btn -> {
            if (isSearchMode) {
                int newPage = menu.getCurrentPage() + 1;
                if (newPage < menu.getTotalSearchPages()) {
                    menu.searchItems(currentSearchTerm, newPage);
                }
            } else {
                menu.nextPage();
            }
        }).pos(left + imageWidth - 30, top + 8).size(20, 14).build();

        addRenderableWidget(prevPageBtn);
        addRenderableWidget(nextPageBtn);

        int searchWidth = 120;
        int searchHeight = 16;
        int searchX = left + imageWidth - searchWidth - 10;
        // 346 - 95 + 68 puts the box at topPos + 319, 15 pixels below the label drawn in renderBg
        // at topPos + 304.
        int searchY = top + imageHeight - 95 + 68;

        searchBox = new EditBox(font, searchX, searchY, searchWidth, searchHeight, Component.literal(""));
        searchBox.setMaxLength(50);
        searchBox.setResponder(this::onSearchChanged);
        addRenderableWidget(searchBox);

        // Focusing the box both ways lets typing start at once, and keyPressed then keeps letters
        // from closing the screen.
        searchBox.setFocused(true);
        setFocused(searchBox);

        // init also runs again when the window is resized, so each resize sends this request
        // again.
        PacketDistributor.sendToServer(new RequestSyncPacket(menu.getPos()));
    }

    /**
     * An empty text leaves search mode and goes back to page 0 of the normal view. Any other text
     * restarts the search at page 0, so every edit resets the page.
     */
    private void onSearchChanged(String text) {
        if (text.isEmpty()) {
            isSearchMode = false;
            currentSearchTerm = "";
            menu.setSearchMode(false, "");
            menu.setCurrentPage(0);
        } else {
            isSearchMode = true;
            currentSearchTerm = text;
            menu.searchItems(text, 0);
        }
    }

    /**
     * The title and page text are drawn in renderBg instead, at custom positions.
     */
    @Override
    protected void renderLabels(GuiGraphics gui, int mouseX, int mouseY) {
        // Pas de labels standard
    }

    @Override
    public void render(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background, widgets and menu slots before the hover check, so the
        // custom tooltip is drawn on top of them.
        super.render(gui, mouseX, mouseY, partialTick);

        int page = menu.getCurrentPage();
        int firstSlot = page * 384;
        int baseX = leftPos + STORAGE_LEFT;
        int baseY = topPos + STORAGE_TOP;

        // Cells tile without overlapping, so at most one cell can match. Example: on page 2 with
        // the mouse in row 1, column 3, the slot is 768 + 32 + 3 = 803.
        hoverSlot = -1;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                int x = baseX + col * SLOT_SIZE;
                int y = baseY + row * SLOT_SIZE;
                if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                    int slotIdx = firstSlot + row * COLS + col;
                    hoverSlot = slotIdx;
                    break;
                }
            }
        }

        if (hoverSlot != -1) {
            ItemStack stack = menu.getStorageSlot(hoverSlot);
            if (!stack.isEmpty()) {
                // The count is read apart from the stack, as a long, and printed before the
                // display name; a count of 1500 gives "1500 " followed by the name.
                long count = menu.getStorageCount(hoverSlot);
                String countStr = String.valueOf(count);
                Component tooltip = Component.literal(countStr + " " + stack.getHoverName().getString());
                gui.renderTooltip(Minecraft.getInstance().font, tooltip, mouseX, mouseY);
            }
        }

        // This draws the standard tooltip for the menu's own slots, such as the player inventory.
        renderTooltip(gui, mouseX, mouseY);
        // Drawing the box again after the tooltips keeps it above the grid items.
        searchBox.render(gui, mouseX, mouseY, partialTick);
    }

    @Override
    protected void renderBg(GuiGraphics gui, float partialTick, int mouseX, int mouseY) {
        // Fond principal
        gui.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, DARK_BACKGROUND);
        gui.renderOutline(leftPos, topPos, imageWidth, imageHeight, DARKER_BORDER);

        // Titre
        Component title = Component.literal("SUPER STORAGE ULTIMATE");
        int titleWidth = Minecraft.getInstance().font.width(title);
        gui.drawString(Minecraft.getInstance().font, title,
                leftPos + imageWidth / 2 - titleWidth / 2, topPos + 6,
                TITLE_COLOR, false);

        String pageText;
        if (isSearchMode) {
            // Math.max keeps the label at "Page 1/1" when a search yields zero pages. The normal
            // view always shows 1000 as the total.
            pageText = "Page " + (menu.getCurrentPage() + 1) + "/" + Math.max(1, menu.getTotalSearchPages());
        } else {
            pageText = "Page " + (menu.getCurrentPage() + 1) + "/1000";
        }
        int pageWidth = Minecraft.getInstance().font.width(pageText);
        gui.drawString(Minecraft.getInstance().font, pageText,
                leftPos + imageWidth / 2 - pageWidth / 2, topPos + 18,
                SEARCH_LABEL_COLOR, false);

        int baseX = leftPos + STORAGE_LEFT;
        int baseY = topPos + STORAGE_TOP;
        int page = menu.getCurrentPage();
        int firstSlot = page * 384;

        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                // This uses the same index formula as render and mouseClicked, so the drawn item,
                // the hovered tooltip and the clicked slot all agree.
                int slotIdx = firstSlot + row * COLS + col;
                int x = baseX + col * SLOT_SIZE;
                int y = baseY + row * SLOT_SIZE;
                gui.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, PLAYER_SLOT_BACKGROUND);
                gui.renderOutline(x, y, SLOT_SIZE, SLOT_SIZE, DARKER_BORDER);

                ItemStack stack = menu.getStorageSlot(slotIdx);
                if (!stack.isEmpty()) {
                    // Items are drawn one pixel in from the cell edge so the 16-pixel icon sits
                    // inside the 18-pixel outline.
                    gui.renderFakeItem(stack, x + 1, y + 1);
                }
            }
        }

        Component searchLabel = Component.literal("Search Items / Blocks");
        int labelX = leftPos + imageWidth - Minecraft.getInstance().font.width(searchLabel) - 10;
        int labelY = topPos + imageHeight - 112 + 70;
        gui.drawString(Minecraft.getInstance().font, searchLabel, labelX, labelY, SEARCH_LABEL_COLOR, false);

        int invStartX = leftPos + 7;
        // Only frames are drawn here. The stacks in these 27 cells and the 9 hotbar cells at
        // invStartY + 58 come from the menu's slots, which super.render draws.
        int invStartY = topPos + 259;
        int hotbarY = invStartY + 58;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int x = invStartX + col * SLOT_SIZE;
                int y = invStartY + row * SLOT_SIZE;
                gui.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, PLAYER_SLOT_BACKGROUND);
                gui.renderOutline(x, y, SLOT_SIZE, SLOT_SIZE, DARKER_BORDER);
            }
        }

        for (int col = 0; col < 9; col++) {
            int x = invStartX + col * SLOT_SIZE;
            int y = hotbarY;
            gui.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, PLAYER_SLOT_BACKGROUND);
            gui.renderOutline(x, y, SLOT_SIZE, SLOT_SIZE, DARKER_BORDER);
        }
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // A focused search box takes every key but Escape, so a letter such as the inventory key is typed, not acted on
        if (searchBox.keyPressed(keyCode, scanCode, modifiers) || (searchBox.canConsumeInput() && keyCode != 256)) {
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // The search box gets first claim on characters; others fall through to default handling.
        if (searchBox.charTyped(codePoint, modifiers)) {
            return true;
        }
        return super.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The search box gets the click first, so clicking into it focuses it.
        if (searchBox.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }

        // Clicks on storage cells are handled only outside search mode. In search mode they fall
        // through to the default handling below.
        if (!isSearchMode) {
            int page = menu.getCurrentPage();
            int firstSlot = page * 384;
            int baseX = leftPos + STORAGE_LEFT;
            int baseY = topPos + STORAGE_TOP;

            for (int row = 0; row < ROWS; row++) {
                for (int col = 0; col < COLS; col++) {
                    int slotIdx = firstSlot + row * COLS + col;
                    int x = baseX + col * SLOT_SIZE;
                    int y = baseY + row * SLOT_SIZE;

                    if (mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE) {
                        // Any button other than 0, such as a right click, is passed as a non-left
                        // click; the shift state is read at click time.
                        boolean leftClick = (button == 0);
                        boolean shiftDown = hasShiftDown();
                        menu.handleStorageClick(slotIdx, leftClick, shiftDown);
                        return true;
                    }
                }
            }
        }

        // A click anywhere else unfocuses the box, so keys reach the screen again before the
        // default slot and widget handling runs.
        searchBox.setFocused(false);
        return super.mouseClicked(mouseX, mouseY, button);
    }

    public SuperStorageUltimateScreen(SuperStorageUltimateMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // The size is set in the constructor because super.init centres the panel from it.
        this.imageWidth = 590;
        this.imageHeight = 346;
    }
}
