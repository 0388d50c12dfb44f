/*
 * Client-side screen for an item cable block entity. It lays out four columns (source, items in
 * source, actions, destination) above a bottom bar of network-wide buttons and stats. refreshData
 * pulls containers, item entries, routes and the source from the menu's block entity, then merges
 * the entries into per-item totals. updateSourceButtons, updateItemRows and the two destination
 * builders turn those caches into buttons, removing their earlier buttons first. Clicks either
 * send a packet over the client connection or flip selectingSource, selectingDestinationForAll and
 * expandedRowIndex, which decide which transient button sets exist. render re-reads data every
 * tenth call and rebuilds the item rows, so server-side effects show up without reopening the
 * screen.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.network.OpenRouteManagerPacket;
import fr.melrotec.r3z0s.ethercraft.network.ResetItemNetworkPacket;
import fr.melrotec.r3z0s.ethercraft.network.SetItemRoutePacket;
import fr.melrotec.r3z0s.ethercraft.network.SetItemSourcePacket;
import fr.melrotec.r3z0s.ethercraft.network.ToggleItemModePacket;
import fr.melrotec.r3z0s.ethercraft.network.ToggleItemNetworkPacket;
import fr.melrotec.r3z0s.ethercraft.network.ToggleItemRoutePacket;
import fr.melrotec.r3z0s.ethercraft.network.TransferAllToDestinationPacket;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemCableScreen extends AbstractContainerScreen<ItemCableMenu> {

    /**
     * Offsets are relative to leftPos and topPos. The column x values work out to 20, 210, 400 and
     * 590, so each 170-wide column is followed by a 20-pixel gap, and the fourth column ends at
     * 760, inside the 830-wide panel.
     */
    private static final int TOP_MARGIN = 40;
    private static final int COLUMN_WIDTH = 170;
    private static final int COLUMN_1_X = 20;
    private static final int COLUMN_2_X = COLUMN_1_X + COLUMN_WIDTH + 20;
    private static final int COLUMN_3_X = COLUMN_2_X + COLUMN_WIDTH + 20;
    private static final int COLUMN_4_X = COLUMN_3_X + COLUMN_WIDTH + 20;
    /**
     * Buttons are 22 high on a 24 pitch, which leaves a 2-pixel gap between rows. MAX_ROWS caps
     * the item list at 13 rows, or 312 pixels.
     */
    private static final int BUTTON_HEIGHT = 22;
    private static final int ROW_SPACING = 24;
    private static final int MAX_ROWS = 13;
    private static final int BOTTOM_BUTTON_WIDTH = 110;
    private static final int BOTTOM_PADDING = 8;
    /**
     * The Choose and toggle buttons share column 3: 83 + a 3-pixel gap + 83 = 169, one pixel under
     * COLUMN_WIDTH.
     */
    private static final int CHOOSE_BUTTON_WIDTH = 83;

    private static final int TOGGLE_BUTTON_WIDTH = 83;

    /**
     * Set in init and reused by the row builders, which place row i at sourceButtonY + i *
     * ROW_SPACING.
     */
    private int sourceButtonY;
    private int startY;
    private int totalRowsHeight;

    private Button sourceSelectorButton;
    private Button networkToggleButton;
    private Button modeToggleButton;
    private Button transferAllButton;
    private Button routeManagerButton;
    private Button resetButton;
    /**
     * Transient button sets, tracked so that the matching rebuild or clear method can call
     * removeWidget on exactly those buttons before adding new ones.
     */
    private final List<Button> sourceButtons = new ArrayList<>();
    private final List<ItemRow> itemRows = new ArrayList<>();
    private final List<Button> destinationButtons = new ArrayList<>();

    /**
     * expandedRowIndex holds the row whose destination list is open, or -1 for none. A click
     * compares it with the clicked row, so a second click on the same Choose button closes the
     * list.
     */
    private boolean selectingSource = false;
    private boolean selectingDestinationForAll = false;
    private int expandedRowIndex = -1;

    /**
     * Caches filled by refreshData. containers maps a position to a display name and drives every
     * source and destination list; items holds the raw entries and uniqueItems the merged per-item
     * totals shown in rows.
     */
    private BlockPos currentSource = null;
    private Map<BlockPos, String> containers = Map.of();
    private List<ItemCableBlockEntity.ClientItemInfo> items = new ArrayList<>();
    private List<ItemCableBlockEntity.ClientItemInfo> uniqueItems = new ArrayList<>();
    private Map<ItemCableBlockEntity.ItemKey, ItemCableBlockEntity.ItemRoute> routes = Map.of();
    /**
     * Counts render calls since the last periodic refresh.
     */
    private int tickCounter = 0;
    /**
     * Handles returned by addRenderableOnly, kept so the header and the overflow label can be
     * taken out of renderables when their lists are cleared or rebuilt.
     */
    private Renderable destinationHeader = null;
    private Renderable moreItemsLabel = null;

    /**
     * Bookkeeping for one visible item row. The buttons are kept so updateItemRows can remove
     * them, and the route fields record what the row displayed.
     */
    private static class ItemRow {
        Button itemButton;
        Button chooseButton;
        Button toggleButton;
        Button destinationButton;
        int index;
        Item item;
        int count;
        int slot;
        BlockPos destination;
        boolean active;

        ItemRow(Button item, Button choose, Button toggle, int idx, Item i, int c, int s) {
            this.itemButton = item;
            this.chooseButton = choose;
            this.toggleButton = toggle;
            this.index = idx;
            this.item = i;
            this.count = c;
            this.slot = s;
        }
    }

    /**
     * The panel is 830 by 420; AbstractContainerScreen.init uses these sizes to centre leftPos and
     * topPos.
     */
    public ItemCableScreen(ItemCableMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.imageWidth = 830;
        this.imageHeight = 420;
    }

    @Override
    protected void init() {
        // super.init sets leftPos and topPos, which every position below depends on, so it must
        // run first. refreshData then fills the caches that the initial labels and rows read.
        super.init();
        refreshData();

        int titleY = topPos + 10;
        startY = topPos + TOP_MARGIN;

        // The title is centred on the panel, 10 pixels below its top edge.
        addRenderableOnly((guiGraphics, mx, my, pt) ->
                guiGraphics.drawCenteredString(font, "§l§6ITEM NETWORK MANAGER", leftPos + imageWidth/2, titleY, 0xFFFFAA));

        addRenderableOnly((guiGraphics, mx, my, pt) -> {
            // These header lambdas read the startY field at draw time. Each underline is a 1-pixel
            // fill from startY - 3 to startY - 2, shifted 2 pixels left of the column start.
            guiGraphics.drawString(font, "§l§a█ SOURCE", leftPos + COLUMN_1_X, startY - 15, 0x55FF55);
            guiGraphics.fill(leftPos + COLUMN_1_X - 2, startY - 3, leftPos + COLUMN_1_X + COLUMN_WIDTH - 2, startY - 2, 0xFF55FF55);
        });

        addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§b█ ITEMS IN SOURCE", leftPos + COLUMN_2_X, startY - 15, 0x55FFFF);
            guiGraphics.fill(leftPos + COLUMN_2_X - 2, startY - 3, leftPos + COLUMN_2_X + COLUMN_WIDTH - 2, startY - 2, 0xFF55FFFF);
        });

        addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§d█ ACTIONS", leftPos + COLUMN_3_X, startY - 15, 0xFF55FF);
            guiGraphics.fill(leftPos + COLUMN_3_X - 2, startY - 3, leftPos + COLUMN_3_X + COLUMN_WIDTH - 2, startY - 2, 0xFFFF55FF);
        });

        addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§e█ DESTINATION", leftPos + COLUMN_4_X, startY - 15, 0xFFFF55);
            guiGraphics.fill(leftPos + COLUMN_4_X - 2, startY - 3, leftPos + COLUMN_4_X + COLUMN_WIDTH - 2, startY - 2, 0xFFFFFF55);
        });

        // sourceButtonY is topPos + 50, which is the y of both the selector button and item row 0.
        // totalRowsHeight is 13 * 24 = 312.
        sourceButtonY = startY + 10;
        totalRowsHeight = MAX_ROWS * ROW_SPACING;

        // The vertical dividers run from topPos + 45 down to topPos + 372 (50 + 312 + 10).
        int separatorTop = sourceButtonY - 5;
        int separatorBottom = sourceButtonY + totalRowsHeight + 10;

        addRenderableOnly((guiGraphics, mx, my, pt) -> {
            // Each divider is 1 pixel wide at column end + 8. For example, 20 + 170 + 8 = 198
            // falls halfway into the 20-pixel gap before the next column at 210.
            guiGraphics.fill(leftPos + COLUMN_1_X + COLUMN_WIDTH + 8, separatorTop,
                    leftPos + COLUMN_1_X + COLUMN_WIDTH + 9, separatorBottom, 0xFF666666);
            guiGraphics.fill(leftPos + COLUMN_2_X + COLUMN_WIDTH + 8, separatorTop,
                    leftPos + COLUMN_2_X + COLUMN_WIDTH + 9, separatorBottom, 0xFF666666);
            guiGraphics.fill(leftPos + COLUMN_3_X + COLUMN_WIDTH + 8, separatorTop,
                    leftPos + COLUMN_3_X + COLUMN_WIDTH + 9, separatorBottom, 0xFF666666);
        });

        // Toggles the source list and closes both the transfer-all list and any per-row
        // destination list.
        sourceSelectorButton = Button.builder(getSourceButtonText(), btn -> {
            selectingSource = !selectingSource;
            selectingDestinationForAll = false;
            expandedRowIndex = -1;
            updateSourceButtons();
            clearDestinationButtons();
        })
                .bounds(leftPos + COLUMN_1_X, sourceButtonY, COLUMN_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Click to change the network source")))
                .build();
        addRenderableWidget(sourceSelectorButton);

        // Builds the source list, which stays empty unless selectingSource is set, and the item
        // rows from the fresh caches.
        updateSourceButtons();
        updateItemRows();

        // The bottom bar sits 8 pixels above the panel's lower edge, at topPos + 390. Five
        // 110-wide buttons step by 115, so they start at x offsets 8, 123, 238, 353 and 468.
        int buttonY = topPos + imageHeight - BUTTON_HEIGHT - BOTTOM_PADDING;
        int buttonSpacing = 5;
        int currentX = leftPos + 8;

        // Only sends a packet. The label is not changed here; render re-reads it from the block
        // entity every call.
        networkToggleButton = Button.builder(getNetworkButtonText(), btn -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        minecraft.getConnection().send(new ToggleItemNetworkPacket(menu.getBlockEntity().getBlockPos()));
                    }
                })
                .bounds(currentX, buttonY, BOTTOM_BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Enable/Disable item transfer")))
                .build();
        addRenderableWidget(networkToggleButton);
        currentX += BOTTOM_BUTTON_WIDTH + buttonSpacing;

        modeToggleButton = Button.builder(getModeButtonText(), btn -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        minecraft.getConnection().send(new ToggleItemModePacket(menu.getBlockEntity().getBlockPos()));
                    }
                })
                .bounds(currentX, buttonY, BOTTOM_BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Switch between NORMAL and ALL transfer mode")))
                .build();
        addRenderableWidget(modeToggleButton);
        currentX += BOTTOM_BUTTON_WIDTH + buttonSpacing;

        // Needs a source. With one, it toggles the transfer-all destination list and collapses any
        // expanded row; without one, it shows an action-bar message instead.
        transferAllButton = Button.builder(Component.literal("§6TRANSFER ALL"), btn -> {
                    if (currentSource != null) {
                        selectingDestinationForAll = !selectingDestinationForAll;
                        expandedRowIndex = -1;
                        if (selectingDestinationForAll) {
                            showDestinationForAll();
                        } else {
                            clearDestinationButtons();
                        }
                    } else {
                        if (minecraft != null && minecraft.player != null) {
                            minecraft.player.displayClientMessage(Component.literal("§cPlease select a source first!"), true);
                        }
                    }
                })
                .bounds(currentX, buttonY, BOTTOM_BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Select a destination to transfer ALL items")))
                .build();
        addRenderableWidget(transferAllButton);
        currentX += BOTTOM_BUTTON_WIDTH + buttonSpacing;

        routeManagerButton = Button.builder(Component.literal("§5ROUTE MANAGER"), btn -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        minecraft.getConnection().send(new OpenRouteManagerPacket(menu.getBlockEntity().getBlockPos()));
                    }
                })
                .bounds(currentX, buttonY, BOTTOM_BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Open advanced route manager")))
                .build();
        addRenderableWidget(routeManagerButton);
        currentX += BOTTOM_BUTTON_WIDTH + buttonSpacing;

        // Sends the reset, then clears all local selection state and re-reads the caches. Later
        // block-entity changes arrive through the periodic refresh in render.
        resetButton = Button.builder(Component.literal("§cRESET ALL"), btn -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        minecraft.getConnection().send(new ResetItemNetworkPacket(menu.getBlockEntity().getBlockPos()));
                    }
                    selectingSource = false;
                    selectingDestinationForAll = false;
                    expandedRowIndex = -1;
                    clearDestinationButtons();
                    refreshData();
                })
                .bounds(currentX, buttonY, BOTTOM_BUTTON_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Reset all routes and source")))
                .build();
        addRenderableWidget(resetButton);

        // The stats are read from the menu on every draw and right-aligned 8 pixels inside the
        // panel edge. y = buttonY + 11 - 4 places the text line near the middle of the 22-high
        // button band.
        addRenderableOnly((guiGraphics, mx, my, pt) -> {
            int cables = menu.getNetworkCables();
            int containers = menu.getNetworkContainers();
            int totalItems = menu.getTotalItems();
            String stats = String.format("§7Cables: §e%d   §7Containers: §b%d   §7Total items: §d%d",
                    cables, containers, totalItems);
            int textWidth = font.width(stats);
            guiGraphics.drawString(font, stats,
                    leftPos + imageWidth - textWidth - 8,
                    buttonY + BUTTON_HEIGHT / 2 - 4,
                    0xFFFFFF);
        });
    }

    /**
     * Has a side effect: it reassigns currentSource from the block entity. Because render calls it
     * every frame, currentSource follows the block entity more often than the other caches do.
     * Names longer than 20 characters are cut to 17 plus "...", so a 25-character name becomes 20
     * characters.
     */
    private Component getSourceButtonText() {
        currentSource = menu.getBlockEntity().getSourceContainer();
        if (currentSource != null) {
            String name = containers.getOrDefault(currentSource, "Unknown");
            if (name.length() > 20) name = name.substring(0, 17) + "...";
            return Component.literal("§a✔ " + name + " [" + currentSource.getX() + "," +
                    currentSource.getY() + "," + currentSource.getZ() + "]");
        }
        return Component.literal("§7[ Click to choose a source ]");
    }

    private Component getNetworkButtonText() {
        return Component.literal(menu.getBlockEntity().getNetworkActive() ? "§cSTOP" : "§aSTART");
    }

    private Component getModeButtonText() {
        // Any mode value other than 0 is labelled ALL.
        return Component.literal(menu.getTransferMode() == 0 ? "§7NORMAL" : "§6ALL");
    }

    /**
     * The order matters: filterAndSortUniqueItems reads items, so it must run after items is
     * replaced.
     */
    private void refreshData() {
        containers = menu.getBlockEntity().getContainersInNetwork();
        items = menu.getBlockEntity().getClientItems();
        routes = menu.getBlockEntity().getRoutes();
        currentSource = menu.getBlockEntity().getSourceContainer();
        filterAndSortUniqueItems();
    }

    /**
     * Sums counts per Item across entries; for example, entries of 64 and 10 for the same item
     * become one entry of 74, with slot set to 0. The sort is by total, descending. It is stable,
     * so items with equal totals keep the HashMap's unspecified iteration order.
     */
    private void filterAndSortUniqueItems() {
        uniqueItems.clear();
        Map<Item, Integer> itemCounts = new HashMap<>();

        for (ItemCableBlockEntity.ClientItemInfo itemInfo : items) {
            Item item = itemInfo.item();
            int count = itemInfo.count();
            itemCounts.put(item, itemCounts.getOrDefault(item, 0) + count);
        }

        for (Map.Entry<Item, Integer> entry : itemCounts.entrySet()) {
            uniqueItems.add(new ItemCableBlockEntity.ClientItemInfo(entry.getKey(), entry.getValue(), 0));
        }

        uniqueItems.sort(Comparator.comparingInt(ItemCableBlockEntity.ClientItemInfo::count).reversed());
    }

    /**
     * Removes the current destination buttons, whether from a row or from transfer-all. The header
     * was added with addRenderableOnly, so it lives only in renderables and is removed from that
     * list directly.
     */
    private void clearDestinationButtons() {
        for (Button btn : destinationButtons) {
            removeWidget(btn);
        }
        destinationButtons.clear();
        renderables.remove(destinationHeader);
        destinationHeader = null;
    }

    /**
     * Always removes the previous source buttons first, so calling this with selectingSource false
     * simply closes the list.
     */
    private void updateSourceButtons() {
        for (Button btn : sourceButtons) {
            removeWidget(btn);
        }
        sourceButtons.clear();

        if (!selectingSource) return;

        // This local startY shadows the field. The list begins just below the selector button,
        // with one row per container on the ROW_SPACING pitch, in the containers map's iteration
        // order.
        int startY = sourceButtonY + BUTTON_HEIGHT + 8;
        int index = 0;

        for (Map.Entry<BlockPos, String> entry : containers.entrySet()) {
            BlockPos pos = entry.getKey();
            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());

            String prefix = pos.equals(currentSource) ? "§a✓ " : "§7";
            // Picking a source sends the packet, closes the list and rebuilds the rows from
            // re-read data. The source buttons stay registered; the visibility loop in render
            // hides them, because selectingSource is now false.
            Button btn = Button.builder(Component.literal(prefix + name + coords), b -> {
                        if (minecraft != null && minecraft.getConnection() != null) {
                            minecraft.getConnection().send(new SetItemSourcePacket(
                                    menu.getBlockEntity().getBlockPos(), pos));
                        }
                        selectingSource = false;
                        clearDestinationButtons();
                        refreshData();
                        updateItemRows();
                    })
                    .bounds(leftPos + COLUMN_1_X, startY + index * ROW_SPACING, COLUMN_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal("Set as source: " + name)))
                    .build();

            addRenderableWidget(btn);
            sourceButtons.add(btn);
            index++;
        }

        // With no containers, a disabled placeholder is shown. It is added to sourceButtons so the
        // next rebuild removes it as well.
        if (containers.isEmpty()) {
            Button infoBtn = Button.builder(Component.literal("§7No containers connected"), b -> {})
                    .bounds(leftPos + COLUMN_1_X, startY, COLUMN_WIDTH, BUTTON_HEIGHT)
                    .build();
            infoBtn.active = false;
            addRenderableWidget(infoBtn);
            sourceButtons.add(infoBtn);
        }
    }

    /**
     * Lists every container except the current source as a 280-wide button, starting at topPos +
     * 240 (420 - 180). The header sits 15 pixels above the list and a Cancel button 5 pixels below
     * the last entry; with no other containers, only Cancel appears.
     */
    private void showDestinationForAll() {
        clearDestinationButtons();

        int startY = topPos + imageHeight - 180;
        int btnIndex = 0;

        destinationHeader = addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§lSelect ONE destination for ALL items:",
                    leftPos + COLUMN_1_X, startY - 15, 0xFFFF55);
        });

        for (Map.Entry<BlockPos, String> entry : containers.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.equals(currentSource)) continue;

            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());
            String displayText = name + coords;

            // Sends the transfer request, closes the list and shows an action-bar message. It does
            // not refresh the caches, so changes appear with the periodic refresh.
            Button destBtn = Button.builder(Component.literal("§7" + displayText), b -> {
                        if (minecraft != null && minecraft.getConnection() != null) {
                            minecraft.getConnection().send(new TransferAllToDestinationPacket(
                                    menu.getBlockEntity().getBlockPos(), pos));
                        }
                        selectingDestinationForAll = false;
                        clearDestinationButtons();
                        if (minecraft != null && minecraft.player != null) {
                            minecraft.player.displayClientMessage(
                                    Component.literal("§aTransferring ALL items to " + name), true);
                        }
                    })
                    .bounds(leftPos + COLUMN_1_X, startY + btnIndex * ROW_SPACING, 280, 20)
                    .build();

            addRenderableWidget(destBtn);
            destinationButtons.add(destBtn);
            btnIndex++;
        }

        Button cancelBtn = Button.builder(Component.literal("§c✖ Cancel"), b -> {
                    selectingDestinationForAll = false;
                    clearDestinationButtons();
                })
                .bounds(leftPos + COLUMN_1_X, startY + btnIndex * ROW_SPACING + 5, 280, 20)
                .build();

        addRenderableWidget(cancelBtn);
        destinationButtons.add(cancelBtn);
    }

    /**
     * Rebuilds from scratch: every previous row's buttons and the overflow label are removed
     * before anything is added, so the repeated calls from render never stack widgets. Nothing is
     * built without a source or when there are no items.
     */
    private void updateItemRows() {
        for (ItemRow row : itemRows) {
            removeWidget(row.itemButton);
            removeWidget(row.chooseButton);
            removeWidget(row.toggleButton);
            if (row.destinationButton != null) {
                removeWidget(row.destinationButton);
            }
        }
        itemRows.clear();
        renderables.remove(moreItemsLabel);
        moreItemsLabel = null;

        if (currentSource == null) {
            return;
        }

        if (uniqueItems.isEmpty()) {
            return;
        }

        // Row i shows uniqueItems[i], so the rows hold up to 13 of the largest totals.
        for (int i = 0; i < Math.min(uniqueItems.size(), MAX_ROWS); i++) {
            ItemCableBlockEntity.ClientItemInfo itemInfo = uniqueItems.get(i);
            Item item = itemInfo.item();
            int count = itemInfo.count();

            String itemName = new ItemStack(item).getHoverName().getString();
            // Display names longer than 17 characters become 14 plus "...", keeping the label at
            // 17 characters before the count.
            String shortName = itemName.length() > 17 ? itemName.substring(0, 14) + "..." : itemName;

            // Takes the first route, in the map's iteration order, whose key item matches this
            // item. Any other parts of the key are ignored here.
            ItemCableBlockEntity.ItemRoute route = null;
            for (Map.Entry<ItemCableBlockEntity.ItemKey, ItemCableBlockEntity.ItemRoute> entry : routes.entrySet()) {
                if (entry.getKey().item().equals(item)) {
                    route = entry.getValue();
                    break;
                }
            }

            // Copies made for the lambdas. idx is the row position that gets compared with
            // expandedRowIndex, and currentItem identifies the item in the packets.
            final int idx = i;
            Item currentItem = item;

            String itemText = String.format("§b%s §7[%d]", shortName, count);
            Button itemBtn = Button.builder(Component.literal(itemText), btn -> {})
                    .bounds(leftPos + COLUMN_2_X, sourceButtonY + i * ROW_SPACING, COLUMN_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal(itemName + " - " + count + " items")))
                    .build();
            // Disabled, so this label-only button cannot be clicked.
            itemBtn.active = false;
            addRenderableWidget(itemBtn);

            // Clicking the expanded row's Choose button collapses it. Clicking another row's
            // button cancels transfer-all, clears whatever destination list is open and opens this
            // row's list.
            Button chooseBtn = Button.builder(Component.literal("§7Choose"), btn -> {
                        if (expandedRowIndex == idx) {
                            expandedRowIndex = -1;
                            clearDestinationButtons();
                        } else {
                            expandedRowIndex = idx;
                            selectingDestinationForAll = false;
                            clearDestinationButtons();
                            showDestinationsForRow(idx, currentItem);
                        }
                    })
                    .bounds(leftPos + COLUMN_3_X, sourceButtonY + i * ROW_SPACING, CHOOSE_BUTTON_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal("Choose a destination for this item")))
                    .build();
            addRenderableWidget(chooseBtn);

            // A row with no matching route counts as inactive.
            boolean isActive = route != null && route.active;

            // Sends only the item's registry id. The label flips once refreshed route data
            // rebuilds the rows.
            Button toggleBtn = Button.builder(Component.literal(isActive ? "§aACTIVE" : "§cINACTIVE"), b -> {
                        if (minecraft != null && minecraft.getConnection() != null) {
                            ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(currentItem);
                            minecraft.getConnection().send(new ToggleItemRoutePacket(menu.getBlockEntity().getBlockPos(), itemId));
                        }
                    })
                    .bounds(leftPos + COLUMN_3_X + CHOOSE_BUTTON_WIDTH + 3, sourceButtonY + i * ROW_SPACING, TOGGLE_BUTTON_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal(isActive ? "Deactivate" : "Activate")))
                    .build();
            addRenderableWidget(toggleBtn);

            Button destDisplayBtn = null;
            // The destination is shown only when the matched route has one. Names longer than 14
            // characters become 11 plus "...", and a position missing from containers shows as
            // "?".
            if (route != null && route.destination != null) {
                BlockPos dest = route.destination;
                String destName = containers.getOrDefault(dest, "?");
                String shortDest = destName.length() > 14 ? destName.substring(0, 11) + "..." : destName;
                String destText = String.format("§e%s [%d,%d,%d]", shortDest, dest.getX(), dest.getY(), dest.getZ());
                destDisplayBtn = Button.builder(Component.literal(destText), btn -> {})
                        .bounds(leftPos + COLUMN_4_X, sourceButtonY + i * ROW_SPACING, COLUMN_WIDTH, BUTTON_HEIGHT)
                        .build();
                destDisplayBtn.active = false;
                addRenderableWidget(destDisplayBtn);
            }

            // slot is passed as 0, matching the merged entries.
            ItemRow row = new ItemRow(itemBtn, chooseBtn, toggleBtn, i, item, count, 0);
            row.destinationButton = destDisplayBtn;
            row.destination = route != null ? route.destination : null;
            row.active = isActive;
            itemRows.add(row);
        }

        // For example, 20 items give "... and 7 more item(s)", drawn 5 pixels below the 13-row
        // area.
        if (uniqueItems.size() > MAX_ROWS) {
            int more = uniqueItems.size() - MAX_ROWS;
            moreItemsLabel = addRenderableOnly((guiGraphics, mx, my, pt) -> {
                guiGraphics.drawString(font, "§7... and " + more + " more item(s)",
                        leftPos + COLUMN_2_X, sourceButtonY + totalRowsHeight + 5, 0xAAAAAA);
            });
        }
    }

    /**
     * Returns when rowIndex is past the rows built so far, for example when no rows exist because
     * there is no source.
     */
    private void showDestinationsForRow(int rowIndex, Item item) {
        if (rowIndex >= itemRows.size()) return;

        // The list begins 2 pixels under the row's buttons in column 4, with entries on a 22 pitch
        // at height 20.
        int startY = sourceButtonY + rowIndex * ROW_SPACING + BUTTON_HEIGHT + 2;
        int btnIndex = 0;

        for (Map.Entry<BlockPos, String> entry : containers.entrySet()) {
            BlockPos pos = entry.getKey();
            if (pos.equals(currentSource)) continue;

            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());
            String displayText = name + coords;

            // Routes this item to the clicked container, then collapses the row and rebuilds the
            // rows from re-read data.
            Button destBtn = Button.builder(Component.literal("§7" + displayText), b -> {
                        if (minecraft != null && minecraft.getConnection() != null) {
                            ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(item);
                            minecraft.getConnection().send(new SetItemRoutePacket(
                                    menu.getBlockEntity().getBlockPos(), itemId, pos));
                        }
                        expandedRowIndex = -1;
                        clearDestinationButtons();
                        refreshData();
                        updateItemRows();
                    })
                    .bounds(leftPos + COLUMN_4_X, startY + btnIndex * 22, COLUMN_WIDTH, 20)
                    .build();

            addRenderableWidget(destBtn);
            destinationButtons.add(destBtn);
            btnIndex++;
        }

        // Sends a null destination for the item. The Clear button sits 2 pixels lower than the
        // entry pitch would put it.
        Button clearBtn = Button.builder(Component.literal("§c✖ Clear"), b -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(item);
                        minecraft.getConnection().send(new SetItemRoutePacket(
                                menu.getBlockEntity().getBlockPos(), itemId, null));
                    }
                    expandedRowIndex = -1;
                    clearDestinationButtons();
                    refreshData();
                    updateItemRows();
                })
                .bounds(leftPos + COLUMN_4_X, startY + btnIndex * 22 + 2, COLUMN_WIDTH, 20)
                .build();

        addRenderableWidget(clearBtn);
        destinationButtons.add(clearBtn);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // A dark panel fill with a 2-pixel grey border, drawn as four edge strips.
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF1A1A1A);
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + 2, 0xFFAAAAAA);
        guiGraphics.fill(leftPos, topPos + imageHeight - 2, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos, topPos, leftPos + 2, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos + imageWidth - 2, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
    }

    /**
     * An empty override, so the default title and inventory labels are not drawn over the custom
     * layout.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Re-read the block entity data every 10 frames
        tickCounter++;
        // Only the rows are rebuilt here, so any open destination list and expandedRowIndex stay
        // as they are. Resetting the counter to 0 makes the next refresh happen 10 calls later.
        if (tickCounter >= 10) {
            refreshData();
            updateItemRows();
            tickCounter = 0;
        }

        // Tooltips are drawn after the screen so they appear on top of it.
        super.render(guiGraphics, mouseX, mouseY, delta);
        renderTooltip(guiGraphics, mouseX, mouseY);

        // The labels are set after super.render has drawn, so any change becomes visible from the
        // next frame.
        sourceSelectorButton.setMessage(getSourceButtonText());
        networkToggleButton.setMessage(getNetworkButtonText());
        modeToggleButton.setMessage(getModeButtonText());

        // Hides source buttons that remain registered after a source is picked, since that handler
        // clears selectingSource without removing them.
        for (Button btn : sourceButtons) {
            btn.visible = selectingSource;
        }

        // Footer lines drawn directly each frame at topPos + 355 and topPos + 370. A source
        // missing from containers shows as "?".
        if (currentSource != null) {
            String sourceName = containers.getOrDefault(currentSource, "?");
            guiGraphics.drawString(font, "§7Source: §a" + sourceName, leftPos + 8, topPos + imageHeight - 65, 0xFFFFFF);
            guiGraphics.drawString(font, "§7Coords: §a" + currentSource.getX() + ", " + currentSource.getY() + ", " + currentSource.getZ(),
                    leftPos + 8, topPos + imageHeight - 50, 0xFFFFFF);
        }
    }
}
