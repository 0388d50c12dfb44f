/*
 * Client screen that lists a cable network's item routes in four columns (item, source,
 * destination, actions) and lets the player edit, toggle or delete them by sending packets. init
 * lays out the fixed headers and footer. refreshData copies containers and routes from the menu's
 * block entity, sorts them and calls updateRouteRows, which rebuilds one row of widgets per route.
 * A pencil button opens a list of containers below its row, and while that list is open isEditing
 * and preventRefresh block every refresh path, because a rebuild would also clear the selection
 * buttons. Picking an entry or cancelling goes through cancelEditing, which turns refreshing back
 * on and rebuilds the rows. Routes are never changed locally; the screen rereads getClientRoutes
 * on the periodic refresh in render.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.network.DeleteItemRoutePacket;
import fr.melrotec.r3z0s.ethercraft.network.EditRoutePacket;
import fr.melrotec.r3z0s.ethercraft.network.OpenCableScreenPacket;
import fr.melrotec.r3z0s.ethercraft.network.ToggleItemRoutePacket;

import java.util.ArrayList;
import java.util.Comparator;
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
import net.minecraft.world.item.ItemStack;

public class ItemRouteManagerScreen extends AbstractContainerScreen<ItemRouteManagerMenu> {
    private static final int TOP_MARGIN = 40;
    private static final int COLUMN_WIDTH = 170;
    private static final int COLUMN_1_X = 20;
    /**
     * Columns are 170 px wide with 20 px gaps, so the four start at x offsets 20, 210, 400 and
     * 590, and the last ends at 760 inside the 830 px panel.
     */
    private static final int COLUMN_2_X = 20 + COLUMN_WIDTH + 20;
    private static final int COLUMN_3_X = 20 + (COLUMN_WIDTH + 20) * 2;
    private static final int COLUMN_4_X = 20 + (COLUMN_WIDTH + 20) * 3;
    private static final int ROW_SPACING = 24;
    /**
     * At most 13 routes get rows; 13 × 24 gives the 312 px list height used for the separators and
     * the overflow label.
     */
    private static final int MAX_ROWS = 13;
    private static final int BUTTON_HEIGHT = 22;
    
    /**
     * Y of the first route row (startY + 10); row i sits at sourceButtonY + i × 24, and selection
     * lists are placed relative to it.
     */
    private int sourceButtonY;
    private int startY;
    private int totalRowsHeight;
    
    private Button backButton;
    private Button refreshButton;
    
    /**
     * Widgets of the rows currently shown, kept so clearAllDynamicButtons can remove them before a
     * rebuild.
     */
    private final List<RouteRow> routeRows = new ArrayList<>();
    
    /**
     * Network container positions mapped to display names; empty until refreshData reads the block
     * entity.
     */
    private Map<BlockPos, String> containers = Map.of();
    private List<ItemCableBlockEntity.AdvancedRouteInfo> routes = new ArrayList<>();
    
    /**
     * Set while a source or destination selection list is open; it blocks the refresh button, the
     * periodic refresh and the row actions.
     */
    private boolean isEditing = false;
    private boolean isEditingSource = false;
    private boolean isEditingDestination = false;
    private int editingRowIndex = -1;
    private ItemCableBlockEntity.AdvancedRouteInfo editingRoute = null;
    private final List<Button> selectionButtons = new ArrayList<>();
    /**
     * Text renderables added with addRenderableOnly sit only in renderables, so they are tracked
     * here and removed from that list by hand.
     */
    private final List<Renderable> selectionLabels = new ArrayList<>();
    private final List<Renderable> routeLabels = new ArrayList<>();
    
    /**
     * Makes refreshData return early while a selection list is open, since a rebuild would clear
     * the selection buttons through clearAllDynamicButtons.
     */
    private boolean preventRefresh = false;
    
    /**
     * Groups the seven widgets of one route row so they can be removed together.
     */
    private static class RouteRow {
        Button itemButton;
        Button sourceButton;
        Button destButton;
        Button toggleButton;
        Button deleteButton;
        Button editSourceButton;
        Button editDestButton;
        int index;
        ItemCableBlockEntity.AdvancedRouteInfo route;
        
        RouteRow(Button item, Button source, Button dest, Button toggle, Button delete, Button editSource, Button editDest, int idx, ItemCableBlockEntity.AdvancedRouteInfo r) {
            this.itemButton = item;
            this.sourceButton = source;
            this.destButton = dest;
            this.toggleButton = toggle;
            this.deleteButton = delete;
            this.editSourceButton = editSource;
            this.editDestButton = editDest;
            this.index = idx;
            this.route = r;
        }
    }
    
    /**
     * The 830 × 420 panel size is what super.init uses to centre the screen and compute leftPos
     * and topPos.
     */
    public ItemRouteManagerScreen(ItemRouteManagerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 830;
        this.imageHeight = 420;
    }
    
    @Override
    protected void init() {
        // super.init computes leftPos and topPos, which every position below depends on.
        super.init();
        refreshData();

        final int titleY = topPos + 10;
        this.startY = topPos + TOP_MARGIN;
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawCenteredString(
                font, 
                "§l§5ITEM ROUTE MANAGER", 
                leftPos + imageWidth / 2, 
                titleY, 
                0xFFAAFF
            );
        });
        
        // Headers
        this.sourceButtonY = startY + 10;
        this.totalRowsHeight = MAX_ROWS * ROW_SPACING;
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawString(
                font, 
                "§l§b█ ITEM", 
                leftPos + COLUMN_1_X, 
                startY - 15, 
                0x55FFFF
            );
            // A 1 px underline just above startY, spanning the 170 px column from 2 px left of its
            // start.
            guiGraphics.fill(leftPos + COLUMN_1_X - 2, startY - 3, leftPos + COLUMN_1_X + COLUMN_WIDTH - 2, startY - 2, 0xFF55FFFF);
        });
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawString(
                font, 
                "§l§a█ SOURCE", 
                leftPos + COLUMN_2_X, 
                startY - 15, 
                0x55FF55
            );
            guiGraphics.fill(leftPos + COLUMN_2_X - 2, startY - 3, leftPos + COLUMN_2_X + COLUMN_WIDTH - 2, startY - 2, 0xFF55FF55);
        });
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawString(
                font, 
                "§l§e█ DESTINATION", 
                leftPos + COLUMN_3_X, 
                startY - 15, 
                0xFFFF55
            );
            guiGraphics.fill(leftPos + COLUMN_3_X - 2, startY - 3, leftPos + COLUMN_3_X + COLUMN_WIDTH - 2, startY - 2, 0xFFFFFF55);
        });
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawString(
                font, 
                "§l§d█ ACTIONS", 
                leftPos + COLUMN_4_X, 
                startY - 15, 
                0xFF55FF
            );
            guiGraphics.fill(leftPos + COLUMN_4_X - 2, startY - 3, leftPos + COLUMN_4_X + COLUMN_WIDTH - 2, startY - 2, 0xFFFF55FF);
        });
        
        // Séparateurs verticaux
        int separatorTop = sourceButtonY - 5;
        // Separators run from 5 px above the first row to 10 px below the last possible row: from
        // sourceButtonY - 5 to sourceButtonY + 322, a 327 px line.
        int separatorBottom = sourceButtonY + totalRowsHeight + 10;
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            // Each separator sits 8 px past a column's right edge, inside the 20 px gap, for
            // example at offset 198 between columns 1 and 2.
            int x1 = leftPos + COLUMN_1_X + COLUMN_WIDTH + 8;
            guiGraphics.fill(x1, separatorTop, x1 + 1, separatorBottom, 0xFF666666);
            
            int x2 = leftPos + COLUMN_2_X + COLUMN_WIDTH + 8;
            guiGraphics.fill(x2, separatorTop, x2 + 1, separatorBottom, 0xFF666666);
            
            int x3 = leftPos + COLUMN_3_X + COLUMN_WIDTH + 8;
            guiGraphics.fill(x3, separatorTop, x3 + 1, separatorBottom, 0xFF666666);
        });
        
        // Footer buttons sit 35 px above the panel's bottom edge.
        int buttonY = topPos + imageHeight - 35;
        backButton = Button.builder(Component.literal("§c◀ BACK TO CABLE"), button -> {
            if (minecraft != null && minecraft.getConnection() != null) {
                // The container is closed first, then the server is asked, with this cable's
                // position, to open the cable screen.
                minecraft.player.closeContainer();
                minecraft.getConnection().send(new OpenCableScreenPacket(menu.getBlockEntity().getBlockPos()));
            }
        }).bounds(leftPos + 20, buttonY, 120, BUTTON_HEIGHT)
          .tooltip(Tooltip.create(Component.literal("Return to cable screen")))
          .build();
        addRenderableWidget(backButton);
        
        refreshButton = Button.builder(Component.literal("§a⟲ REFRESH"), button -> {
            // Ignored while a selection list is open; refreshData would also return early then.
            if (!isEditing) {
                refreshData();
            }
        }).bounds(leftPos + 150, buttonY, 90, BUTTON_HEIGHT)
          .tooltip(Tooltip.create(Component.literal("Refresh routes list")))
          .build();
        addRenderableWidget(refreshButton);
        
        addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            // Counts are read on each frame, so they always show the result of the latest
            // refreshData.
            int routesCount = routes.size();
            int containersCount = containers.size();
            String stats = String.format("§7Routes: §d%d   §7Containers: §b%d", routesCount, containersCount);
            
            int textWidth = font.width(stats);
            // Right-aligned 8 px from the panel edge and about vertically centred on the 22 px
            // footer buttons (buttonY + 11 - 4).
            guiGraphics.drawString(
                font,
                stats,
                leftPos + imageWidth - textWidth - 8,
                buttonY + BUTTON_HEIGHT/2 - 4,
                0xFFFFFF
            );
        });
        
        // Rows are rebuilt here because the refreshData call above ran before sourceButtonY was
        // set for this layout, so its rows used the earlier value.
        updateRouteRows();
    }
    
    /**
     * Copies containers and routes from the block entity, sorts the routes by the item's
     * description text so rows keep the same order across refreshes, and rebuilds the rows.
     */
    private void refreshData() {
        if (preventRefresh) return;
        
        containers = menu.getBlockEntity().getContainersInNetwork();
        // A new list is made, so the sort below only reorders this screen's copy.
        routes = new ArrayList<>(menu.getBlockEntity().getClientRoutes());
        
        routes.sort(Comparator.comparing(r -> r.item.getDescription().getString()));
        
        updateRouteRows();
    }
    
    /**
     * Removes every row widget and label, plus any open selection list, before updateRouteRows
     * lays out new ones; without this each refresh would stack duplicate widgets.
     */
    private void clearAllDynamicButtons() {
        for (RouteRow row : routeRows) {
            removeWidget(row.itemButton);
            removeWidget(row.sourceButton);
            removeWidget(row.destButton);
            removeWidget(row.toggleButton);
            removeWidget(row.deleteButton);
            removeWidget(row.editSourceButton);
            removeWidget(row.editDestButton);
        }
        routeRows.clear();
        for (Renderable label : routeLabels) {
            // Labels were added with addRenderableOnly, so they are only in renderables and must
            // be taken out directly.
            renderables.remove(label);
        }
        routeLabels.clear();
        clearSelectionButtons();
    }
    
    private void clearSelectionButtons() {
        for (Button btn : selectionButtons) {
            removeWidget(btn);
        }
        selectionButtons.clear();
        for (Renderable label : selectionLabels) {
            renderables.remove(label);
        }
        selectionLabels.clear();
    }
    
    private void cancelEditing() {
        isEditing = false;
        isEditingSource = false;
        isEditingDestination = false;
        editingRowIndex = -1;
        editingRoute = null;
        clearSelectionButtons();
        // preventRefresh must be cleared before refreshData, or the call would return at its guard
        // and the rows would not be rebuilt.
        preventRefresh = false;
        refreshData();
    }
    
    /**
     * Opens a list of every network container under the given row in the source column; clicking
     * one sends an EditRoutePacket with that container as source, plus the route's current
     * destination and active flag.
     */
    private void showSourceSelection(int rowIndex, ItemCableBlockEntity.AdvancedRouteInfo route) {
        // Set first so no refresh can clear the list built below.
        preventRefresh = true;
        isEditing = true;
        clearSelectionButtons();
        
        isEditingSource = true;
        isEditingDestination = false;
        editingRowIndex = rowIndex;
        editingRoute = route;
        
        // This local startY shadows the field; the list begins 2 px under the row, so row 2 gives
        // sourceButtonY + 48 + 22 + 2 = sourceButtonY + 72.
        int startY = sourceButtonY + rowIndex * ROW_SPACING + BUTTON_HEIGHT + 2;
        int btnIndex = 0;
        
        Renderable title = addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawString(
                font,
                "§lSelect SOURCE for: §b" + new ItemStack(route.item).getHoverName().getString(),
                leftPos + COLUMN_2_X,
                startY - 12,
                0x55FF55
            );
        });
        selectionLabels.add(title);
        
        for (Map.Entry<BlockPos, String> entry : containers.entrySet()) {
            BlockPos pos = entry.getKey();
            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());
            String displayText = name + coords;
            // Texts longer than 30 characters are cut to 27 plus "...", keeping them at 30.
            if (displayText.length() > 30) displayText = displayText.substring(0, 27) + "...";
            
            // The route's current source is marked with a check.
            String prefix = pos.equals(route.source) ? "§a✓ " : "§7";
            
            // Entries are stacked every 22 px with 20 px tall buttons, leaving a 2 px gap between
            // them.
            Button btn = Button.builder(
                Component.literal(prefix + displayText),
                b -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(route.item);
                        minecraft.getConnection().send(new EditRoutePacket(
                            menu.getBlockEntity().getBlockPos(),
                            itemId,
                            pos,
                            route.destination,
                            route.active
                        ));
                    }
                    // Leaves editing mode whether or not the packet could be sent.
                    cancelEditing();
                }
            ).bounds(leftPos + COLUMN_2_X, startY + btnIndex * (BUTTON_HEIGHT), COLUMN_WIDTH, 20).build();
            
            addRenderableWidget(btn);
            selectionButtons.add(btn);
            btnIndex++;
        }
        
        // Cancel goes 5 px below the slot after the last entry.
        Button cancelBtn = Button.builder(
            Component.literal("§c✖ Cancel"),
            b -> cancelEditing()
        ).bounds(leftPos + COLUMN_2_X, startY + btnIndex * (BUTTON_HEIGHT) + 5, COLUMN_WIDTH, 20).build();
        
        addRenderableWidget(cancelBtn);
        selectionButtons.add(cancelBtn);
    }
    
    /**
     * Works like showSourceSelection but in the destination column; the route's own source is left
     * out of the list, and extra buttons delete the route or cancel.
     */
    private void showDestinationSelection(int rowIndex, ItemCableBlockEntity.AdvancedRouteInfo route) {
        preventRefresh = true;
        isEditing = true;
        clearSelectionButtons();
        
        isEditingDestination = true;
        isEditingSource = false;
        editingRowIndex = rowIndex;
        editingRoute = route;
        
        int startY = sourceButtonY + rowIndex * ROW_SPACING + BUTTON_HEIGHT + 2;
        int btnIndex = 0;
        
        Renderable title = addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
            guiGraphics.drawString(
                font,
                "§lSelect DESTINATION for: §b" + new ItemStack(route.item).getHoverName().getString(),
                leftPos + COLUMN_3_X,
                startY - 12,
                0xFFFF55
            );
        });
        selectionLabels.add(title);
        
        for (Map.Entry<BlockPos, String> entry : containers.entrySet()) {
            BlockPos pos = entry.getKey();
            // Skipping the current source means a destination picked here never equals the route's
            // source.
            if (pos.equals(route.source)) continue;
            
            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());
            String displayText = name + coords;
            if (displayText.length() > 30) displayText = displayText.substring(0, 27) + "...";
            
            String prefix = pos.equals(route.destination) ? "§a✓ " : "§7";
            
            Button btn = Button.builder(
                Component.literal(prefix + displayText),
                b -> {
                    if (minecraft != null && minecraft.getConnection() != null) {
                        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(route.item);
                        minecraft.getConnection().send(new EditRoutePacket(
                            menu.getBlockEntity().getBlockPos(),
                            itemId,
                            route.source,
                            pos,
                            route.active
                        ));
                    }
                    cancelEditing();
                }
            ).bounds(leftPos + COLUMN_3_X, startY + btnIndex * (BUTTON_HEIGHT), COLUMN_WIDTH, 20).build();
            
            addRenderableWidget(btn);
            selectionButtons.add(btn);
            btnIndex++;
        }
        
        // Sends an EditRoutePacket for this item with null source and destination and active set
        // to false, then leaves editing mode.
        Button removeBtn = Button.builder(
            Component.literal("§c✖ DELETE ROUTE"),
            b -> {
                if (minecraft != null && minecraft.getConnection() != null) {
                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(route.item);
                    minecraft.getConnection().send(new EditRoutePacket(
                        menu.getBlockEntity().getBlockPos(),
                        itemId,
                        null,
                        null,
                        false
                    ));
                }
                cancelEditing();
            }
        ).bounds(leftPos + COLUMN_3_X, startY + btnIndex * (BUTTON_HEIGHT) + 5, COLUMN_WIDTH, 20).build();
        
        addRenderableWidget(removeBtn);
        selectionButtons.add(removeBtn);
        
        // Placed 30 px below the slot after the list: a 5 px gap, the 20 px delete button, then
        // another 5 px gap.
        Button cancelBtn = Button.builder(
            Component.literal("§c✖ Cancel"),
            b -> cancelEditing()
        ).bounds(leftPos + COLUMN_3_X, startY + btnIndex * (BUTTON_HEIGHT) + 30, COLUMN_WIDTH, 20).build();
        
        addRenderableWidget(cancelBtn);
        selectionButtons.add(cancelBtn);
    }
    
    /**
     * Rebuilds the visible rows from routes: a placeholder message when there are none, otherwise
     * one row per route up to 13, plus a count label for any left over.
     */
    private void updateRouteRows() {
        clearAllDynamicButtons();
        
        if (routes.isEmpty()) {
            Renderable label = addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
                guiGraphics.drawCenteredString(
                    font,
                    "§7No routes configured. Create routes in the main cable screen.",
                    leftPos + imageWidth / 2,
                    sourceButtonY + 50,
                    0xAAAAAA
                );
            });
            routeLabels.add(label);
            return;
        }
        
        // With 20 routes, i runs from 0 to 12 and the label below reports 7 more.
        for (int i = 0; i < Math.min(routes.size(), MAX_ROWS); i++) {
            ItemCableBlockEntity.AdvancedRouteInfo route = routes.get(i);
            // Captured by the edit handlers so the selection list opens under this row.
            final int idx = i;
            
            // Colonne 1: Item
            String itemName = new ItemStack(route.item).getHoverName().getString();
            // Names longer than 20 characters become 17 plus "..."; the full name stays in the
            // tooltip.
            String shortName = itemName.length() > 20 ? itemName.substring(0, 17) + "..." : itemName;
            
            Button itemBtn = Button.builder(
                Component.literal("§b" + shortName),
                btn -> {}
            ).bounds(leftPos + COLUMN_1_X, sourceButtonY + i * ROW_SPACING, COLUMN_WIDTH, BUTTON_HEIGHT)
             .tooltip(Tooltip.create(Component.literal(itemName)))
             .build();
            // Disabled so the button only displays the item name.
            itemBtn.active = false;
            addRenderableWidget(itemBtn);
            
            // Colonne 2: Source avec bouton d'édition
            String sourceName = route.sourceName;
            // Source names longer than 17 characters become 14 plus "...", leaving room for the
            // coordinates in the 150 px button.
            String shortSource = sourceName.length() > 17 ? sourceName.substring(0, 14) + "..." : sourceName;
            String sourceCoords = String.format(" [%d,%d,%d]", 
                route.source.getX(), route.source.getY(), route.source.getZ());
            
            Button editSourceBtn = Button.builder(
                Component.literal("✎"),
                btn -> {
                    // Ignored while another selection list is open.
                    if (!isEditing) {
                        showSourceSelection(idx, route);
                    }
                }
            ).bounds(leftPos + COLUMN_2_X, sourceButtonY + i * ROW_SPACING, 18, BUTTON_HEIGHT)
             .tooltip(Tooltip.create(Component.literal("Edit source")))
             .build();
            addRenderableWidget(editSourceBtn);
            
            Button sourceBtn = Button.builder(
                Component.literal("§a" + shortSource + sourceCoords),
                btn -> {}
            ).bounds(leftPos + COLUMN_2_X + 20, sourceButtonY + i * ROW_SPACING, COLUMN_WIDTH - 20, BUTTON_HEIGHT)
             .tooltip(Tooltip.create(Component.literal(sourceName + sourceCoords)))
             .build();
            sourceBtn.active = false;
            addRenderableWidget(sourceBtn);
            
            // Colonne 3: Destination avec bouton d'édition
            String destName = route.destName;
            String shortDest = destName.length() > 17 ? destName.substring(0, 14) + "..." : destName;
            String destCoords = String.format(" [%d,%d,%d]", 
                route.destination.getX(), route.destination.getY(), route.destination.getZ());
            
            Button editDestBtn = Button.builder(
                Component.literal("✎"),
                btn -> {
                    if (!isEditing) {
                        showDestinationSelection(idx, route);
                    }
                }
            ).bounds(leftPos + COLUMN_3_X, sourceButtonY + i * ROW_SPACING, 18, BUTTON_HEIGHT)
             .tooltip(Tooltip.create(Component.literal("Edit destination")))
             .build();
            addRenderableWidget(editDestBtn);
            
            Button destBtn = Button.builder(
                Component.literal("§e" + shortDest + destCoords),
                btn -> {}
            ).bounds(leftPos + COLUMN_3_X + 20, sourceButtonY + i * ROW_SPACING, COLUMN_WIDTH - 20, BUTTON_HEIGHT)
             .tooltip(Tooltip.create(Component.literal(destName + destCoords)))
             .build();
            destBtn.active = false;
            addRenderableWidget(destBtn);
            
            // Colonne 4: Actions
            Button toggleBtn = Button.builder(
                Component.literal(route.active ? "§aACTIVE" : "§cINACTIVE"),
                btn -> {
                    // The route is identified by the cable position and the item's registry id;
                    // the label changes only after a later refresh reads the updated route.
                    if (!isEditing && minecraft != null && minecraft.getConnection() != null) {
                        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(route.item);
                        minecraft.getConnection().send(new ToggleItemRoutePacket(
                            menu.getBlockEntity().getBlockPos(), itemId));
                    }
                }
            ).bounds(leftPos + COLUMN_4_X, sourceButtonY + i * ROW_SPACING, 65, BUTTON_HEIGHT).build();
            addRenderableWidget(toggleBtn);
            
            Button deleteBtn = Button.builder(
                Component.literal("§c✖"),
                btn -> {
                    // Also identifies the route by item id; the row stays until a refresh no
                    // longer finds the route.
                    if (!isEditing && minecraft != null && minecraft.getConnection() != null) {
                        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(route.item);
                        minecraft.getConnection().send(new DeleteItemRoutePacket(
                            menu.getBlockEntity().getBlockPos(), itemId));
                    }
                }
            ).bounds(leftPos + COLUMN_4_X + 70, sourceButtonY + i * ROW_SPACING, 20, BUTTON_HEIGHT)
             .tooltip(Tooltip.create(Component.literal("Delete this route")))
             .build();
            addRenderableWidget(deleteBtn);
            
            routeRows.add(new RouteRow(itemBtn, sourceBtn, destBtn, toggleBtn, deleteBtn, editSourceBtn, editDestBtn, i, route));
        }
        
        if (routes.size() > MAX_ROWS) {
            int more = routes.size() - MAX_ROWS;
            // Placed 5 px below the last possible row slot.
            Renderable label = addRenderableOnly((guiGraphics, mouseX, mouseY, partialTick) -> {
                guiGraphics.drawString(
                    font,
                    "§7... and " + more + " more route(s)",
                    leftPos + COLUMN_2_X,
                    sourceButtonY + MAX_ROWS * ROW_SPACING + 5,
                    0xAAAAAA
                );
            });
            routeLabels.add(label);
        }
    }
    
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Dark panel fill first, then four 2 px border strips drawn over its edges.
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF1A1A1A);
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + 2, 0xFFAAAAAA);
        guiGraphics.fill(leftPos, topPos + imageHeight - 2, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos, topPos, leftPos + 2, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos + imageWidth - 2, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
    }
    
    /**
     * Left empty so the default container title and inventory labels are not drawn over this
     * layout.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }
    
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Refreshes every 40 render calls while no selection list is open; tickCounter counts
        // frames, not game ticks, so the interval depends on frame rate.
        if (!isEditing) {
            tickCounter++;
            if (tickCounter >= 40) {
                // Each refresh rebuilds all row widgets.
                refreshData();
                tickCounter = 0;
            }
        }   
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so any hovered slot tooltip appears over the widgets.
        renderTooltip(guiGraphics, mouseX, mouseY);
        
        if (isEditing) {
            guiGraphics.drawString(
                font,
                "§eEditing mode - Select a destination",
                leftPos + 20,
                topPos + imageHeight - 50,
                0xFFFF55
            );
        }
    }
    
    /**
     * Render calls since the last periodic refresh; reset to 0 once it reaches 40.
     */
    private int tickCounter = 0;
}
