/*
 * Client-side screen for a fluid cable block entity, laid out in four columns: source tank, fluids
 * in the source, route actions, and destination tank. Data flows one way: refreshData copies
 * tanks, fluids, routes and the source from the menu's block entity into fields, and the update
 * methods rebuild widgets from those copies. Clicks never change the copies directly. They send
 * packets with the cable's position to the server, then re-read the block entity. Two state
 * fields, selectingSource and expandedRowIndex, decide which transient widget lists exist, and
 * render re-reads the data and rebuilds the fluid rows every tenth frame.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.network.ResetCablePacket;
import fr.melrotec.r3z0s.ethercraft.network.SetCableTankPacket;
import fr.melrotec.r3z0s.ethercraft.network.SetFluidRoutePacket;
import fr.melrotec.r3z0s.ethercraft.network.ToggleCableNetworkPacket;
import fr.melrotec.r3z0s.ethercraft.network.ToggleFluidRoutePacket;

import java.util.ArrayList;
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
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.material.Fluid;

/**
 * Built widgets are tracked in lists so that each rebuild can remove exactly the widgets it added
 * earlier before it adds new ones.
 */
public class FluidCableScreen extends AbstractContainerScreen<FluidCableMenu> {

    // --- CONSTANTES DE POSITIONNEMENT ---
    private static final int TOP_MARGIN = 45;
    /**
     * Each column is 180 wide and the columns start 195 apart, which leaves a 15-pixel gutter
     * where the vertical separators are drawn.
     */
    private static final int COLUMN_WIDTH = 180;

    private static final int COLUMN_1_X = 15;
    private static final int COLUMN_2_X = 210;
    private static final int COLUMN_3_X = 405;
    private static final int COLUMN_4_X = 600;

    private static final int BUTTON_HEIGHT = 22;
    private static final int ROW_SPACING = 26;
    private static final int MAX_ROWS = 8;

    // --- ÉLÉMENTS D'INTERFACE ---
    private Button sourceSelectorButton;
    private Button networkToggleButton;
    private Button resetButton;
    private final List<Button> sourceButtons = new ArrayList<>();
    private final List<FluidRow> fluidRows = new ArrayList<>();
    private final List<Button> destinationButtons = new ArrayList<>();
    private Renderable fluidMessage = null;
    private Renderable destinationHeader = null;

    // --- ÉTAT ---
    private boolean selectingSource = false;
    /**
     * Index of the fluid row whose destination list is open, or -1 when no list is open.
     */
    private int expandedRowIndex = -1;

    // --- DONNÉES CLIENTES ---
    private BlockPos currentSource = null;
    /**
     * Maps a tank position to its display name. It starts empty and is replaced as a whole by
     * refreshData, never modified in place.
     */
    private Map<BlockPos, String> tanks = Map.of();
    private List<FluidCableBlockEntity.ClientFluidInfo> fluids = new ArrayList<>();
    private Map<FluidCableBlockEntity.FluidKey, FluidCableBlockEntity.FluidRoute> routes = Map.of();

    /**
     * Counts render calls, which are frames rather than game ticks, between data refreshes.
     */
    private int tickCounter = 0;

    // --- STRUCTURE POUR UNE LIGNE DE FLUIDE ---
    private static class FluidRow {
        /**
         * Holds the widgets and data of one displayed fluid row so updateFluidRows can remove the
         * row's buttons on the next rebuild.
         */
        Button fluidButton;
        Button chooseButton;
        Button toggleButton;
        Button destinationButton;
        int index;
        Fluid fluid;
        int amount;
        BlockPos destination;
        boolean active;

        /**
         * destination, active and destinationButton are not constructor parameters. The caller
         * sets them after construction, and destinationButton stays null when the route has no
         * destination.
         */
        FluidRow(Button fluid, Button choose, Button toggle, int idx, Fluid f, int a) {
            this.fluidButton = fluid;
            this.chooseButton = choose;
            this.toggleButton = toggle;
            this.index = idx;
            this.fluid = f;
            this.amount = a;
        }
    }

    // =========================================================================
    //  CONSTRUCTEUR
    // =========================================================================

    public FluidCableScreen(FluidCableMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        // The width is sized to hold four columns: the last column ends at 600 + 180 = 780,
        // leaving a margin to the 830 edge.
        this.imageWidth = 830;
        this.imageHeight = 420;
    }

    // =========================================================================
    //  INITIALISATION
    // =========================================================================

    @Override
    protected void init() {
        // super.init positions leftPos and topPos from imageWidth and imageHeight, so every
        // coordinate computed below depends on it running first.
        super.init();

        // Charger les données initiales
        refreshData();

        // refreshData has already run above because getSourceButtonText and the update methods
        // called further down read the tanks, fluids and currentSource fields.
        int titleY = topPos + 8;
        int startY = topPos + TOP_MARGIN;

        // --- TITRE PRINCIPAL ---
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            // The lambdas read leftPos and topPos at draw time, but titleY and startY are captured
            // once when init runs.
            Component title = Component.literal("§l§6FLUID NETWORK MANAGER");
            guiGraphics.drawCenteredString(font, title, leftPos + imageWidth / 2, titleY, 0xFFFFAA);
        });

        // Ligne décorative sous le titre
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.fill(leftPos + 15, titleY + 12, leftPos + imageWidth - 15, titleY + 13, 0xFFAAAAAA);
        });

        // --- EN-TÊTES DE COLONNES ---

        // Colonne SOURCE
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§a█ SOURCE", leftPos + COLUMN_1_X, startY - 15, 0x55FF55);
            // The underline runs from two pixels left of the column start across the full column
            // width.
            guiGraphics.fill(leftPos + COLUMN_1_X - 2, startY - 3,
                    leftPos + COLUMN_1_X + COLUMN_WIDTH - 2, startY - 2, 0xFF55FF55);
        });

        // Colonne FLUIDES
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§b█ FLUIDS", leftPos + COLUMN_2_X, startY - 15, 0x55FFFF);
            guiGraphics.fill(leftPos + COLUMN_2_X - 2, startY - 3,
                    leftPos + COLUMN_2_X + COLUMN_WIDTH - 2, startY - 2, 0xFF55FFFF);
        });

        // Colonne ACTIONS
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§d█ ACTIONS", leftPos + COLUMN_3_X, startY - 15, 0xFF55FF);
            guiGraphics.fill(leftPos + COLUMN_3_X - 2, startY - 3,
                    leftPos + COLUMN_3_X + COLUMN_WIDTH - 2, startY - 2, 0xFFFF55FF);
        });

        // Colonne DESTINATION
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§l§e█ DESTINATION", leftPos + COLUMN_4_X, startY - 15, 0xFFFF55);
            guiGraphics.fill(leftPos + COLUMN_4_X - 2, startY - 3,
                    leftPos + COLUMN_4_X + COLUMN_WIDTH - 2, startY - 2, 0xFFFFFF55);
        });

        // --- SÉPARATEURS VERTICAUX ---
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            // Each separator sits 8 pixels past a column's end. For column 1 that is 15 + 180 + 8
            // = 203, just before column 2 starts at 210.
            guiGraphics.fill(leftPos + COLUMN_1_X + COLUMN_WIDTH + 8, topPos + TOP_MARGIN - 10,
                    leftPos + COLUMN_1_X + COLUMN_WIDTH + 9, topPos + imageHeight - 50, 0xFF666666);
            guiGraphics.fill(leftPos + COLUMN_2_X + COLUMN_WIDTH + 8, topPos + TOP_MARGIN - 10,
                    leftPos + COLUMN_2_X + COLUMN_WIDTH + 9, topPos + imageHeight - 50, 0xFF666666);
            guiGraphics.fill(leftPos + COLUMN_3_X + COLUMN_WIDTH + 8, topPos + TOP_MARGIN - 10,
                    leftPos + COLUMN_3_X + COLUMN_WIDTH + 9, topPos + imageHeight - 50, 0xFF666666);
        });

        // =====================================================================
        // BOUTON SÉLECTEUR DE SOURCE
        // =====================================================================
        int sourceButtonY = startY + 10;
        // Opening or closing the source list also collapses any expanded row and removes its
        // destination list, so the two lists are not shown together.
        sourceSelectorButton = Button.builder(getSourceButtonText(), btn -> {
            selectingSource = !selectingSource;
            expandedRowIndex = -1;
            // When selection is being turned off, this call only removes the old buttons, because
            // it returns before building new ones.
            updateSourceButtons();
            clearDestinationButtons();
        }).bounds(leftPos + COLUMN_1_X, sourceButtonY, COLUMN_WIDTH, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Click to change the network source")))
                .build();
        addRenderableWidget(sourceSelectorButton);

        // Builds the source list (only when selection is on) and the fluid rows from the data just
        // loaded.
        updateSourceButtons();
        updateFluidRows();

        // =====================================================================
        // BOUTONS D'ACTION EN BAS
        // =====================================================================

        int bottomY = topPos + imageHeight - 35;

        // Bouton Activer/Désactiver le réseau
        networkToggleButton = Button.builder(getNetworkButtonText(), btn -> {
            // The packet carries only the cable position. The button label is not flipped here;
            // render re-reads the network state from the block entity every frame.
            if (minecraft != null && minecraft.getConnection() != null) {
                minecraft.getConnection().send(new ToggleCableNetworkPacket(
                        menu.getBlockEntity().getBlockPos()));
            }
        }).bounds(leftPos + 8, bottomY, 120, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Enable/Disable fluid transfer")))
                .build();
        addRenderableWidget(networkToggleButton);

        // Bouton RESET
        resetButton = Button.builder(Component.literal("§cRESET"), btn -> {
            // After sending the reset, local state is cleared and data re-read. The fluid rows are
            // not rebuilt here; the periodic refresh in render rebuilds them.
            if (minecraft != null && minecraft.getConnection() != null) {
                minecraft.getConnection().send(new ResetCablePacket(
                        menu.getBlockEntity().getBlockPos()));
            }
            selectingSource = false;
            expandedRowIndex = -1;
            clearDestinationButtons();
            refreshData();
        }).bounds(leftPos + 8 + 125, bottomY, 140, BUTTON_HEIGHT)
                .tooltip(Tooltip.create(Component.literal("Reset all routes and source")))
                .build();
        addRenderableWidget(resetButton);

        // Informations sur le réseau
        this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            // Both counts are read from the block entity on every frame rather than from the
            // cached fields.
            int cables = menu.getBlockEntity().getNetworkSize();
            int tankCount = menu.getBlockEntity().getTanksInNetwork().size();

            String stats = "§7Cables: §e" + cables + "   §7Tanks: §b" + tankCount;
            int textWidth = font.width(stats);

            // Right-aligned: the text ends 8 pixels before the right edge, at x = leftPos + 830 -
            // textWidth - 8.
            guiGraphics.drawString(font, stats,
                    leftPos + imageWidth - textWidth - 8, bottomY + 15, 0xFFFFFF);
        });
    }

    // =========================================================================
    //  MÉTHODES D'AIDE
    // =========================================================================

    private Component getSourceButtonText() {
        // As a side effect this refreshes currentSource, and render calls it every frame, so
        // currentSource tracks the block entity even between full refreshes.
        currentSource = menu.getBlockEntity().getSourceTank();
        if (currentSource != null) {
            // Falls back to "Unknown" when the source position is not in the cached tank map.
            String name = tanks.getOrDefault(currentSource, "Unknown");
            return Component.literal("§a✔ " + name + " [" +
                    currentSource.getX() + "," + currentSource.getY() + "," + currentSource.getZ() + "]");
        }
        return Component.literal("§7[ Click to choose a source ]");
    }

    private Component getNetworkButtonText() {
        return Component.literal(
                menu.getBlockEntity().getNetworkActive() ? "§cSTOP" : "§aSTART"
        );
    }

    /**
     * Only replaces the cached data and rebuilds no widgets. Callers that need updated rows follow
     * it with updateFluidRows.
     */
    private void refreshData() {
        tanks = menu.getBlockEntity().getTanksInNetwork();
        fluids = menu.getBlockEntity().getClientFluids();
        routes = menu.getBlockEntity().getRoutes();
        currentSource = menu.getBlockEntity().getSourceTank();
    }

    /**
     * The header was added with addRenderableOnly, so it is not a widget and is removed from
     * renderables directly. Removing a null header from the list simply finds nothing.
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
     * Rebuilds the source selection list from the cached tanks. The list is built only while
     * selectingSource is true, but old buttons are removed in either case.
     */
    private void updateSourceButtons() {
        // Supprimer les anciens boutons
        for (Button btn : sourceButtons) {
            removeWidget(btn);
        }
        sourceButtons.clear();

        if (!selectingSource) return;

        // The list starts just below the selector button: topPos + 45 + 10 + 22 + 5 = topPos + 82,
        // while the selector spans topPos + 55 to topPos + 77.
        int startY = topPos + TOP_MARGIN + 10 + BUTTON_HEIGHT + 5;
        int index = 0;

        for (Map.Entry<BlockPos, String> entry : tanks.entrySet()) {
            BlockPos pos = entry.getKey();
            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());

            // Marks the tank that is currently the source with a green check.
            String prefix = pos.equals(currentSource) ? "§a✓ " : "§7";

            // Choosing a tank closes the list and rebuilds the fluid rows for the new source. The
            // buttons are not removed here; render hides them because selectingSource becomes
            // false.
            Button btn = Button.builder(Component.literal(prefix + name + coords), b -> {
                if (minecraft != null && minecraft.getConnection() != null) {
                    minecraft.getConnection().send(new SetCableTankPacket(
                            menu.getBlockEntity().getBlockPos(), pos, true));
                }
                selectingSource = false;
                clearDestinationButtons();
                refreshData();
                updateFluidRows();
            }).bounds(leftPos + COLUMN_1_X, startY + (index * ROW_SPACING),
                    COLUMN_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal("Set as source: " + name)))
                    .build();

            addRenderableWidget(btn);
            sourceButtons.add(btn);
            index++;
        }

        // Si aucun tank disponible
        if (tanks.isEmpty()) {
            // A disabled placeholder is kept in sourceButtons so it is hidden and removed exactly
            // like real entries.
            Button infoBtn = Button.builder(Component.literal("§7No tanks connected to network"), b -> {})
                    .bounds(leftPos + COLUMN_1_X, startY, COLUMN_WIDTH, BUTTON_HEIGHT)
                    .build();
            infoBtn.active = false;
            addRenderableWidget(infoBtn);
            sourceButtons.add(infoBtn);
        }
    }

    /**
     * Rebuilds the fluid, action and destination-display widgets from the cached data. It does not
     * touch an open destination list.
     */
    private void updateFluidRows() {
        // Supprimer les anciennes lignes
        for (FluidRow row : fluidRows) {
            removeWidget(row.fluidButton);
            removeWidget(row.chooseButton);
            removeWidget(row.toggleButton);
            if (row.destinationButton != null) removeWidget(row.destinationButton);
        }
        fluidRows.clear();
        // The previous status message is dropped first because every exit path below may add a new
        // one.
        renderables.remove(fluidMessage);
        fluidMessage = null;

        // Three outcomes: a hint when no source is set, a notice when the source holds no fluids,
        // or one row per fluid up to MAX_ROWS.
        if (currentSource == null) {
            fluidMessage = this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
                guiGraphics.drawCenteredString(font, "§c❌ No source selected",
                        leftPos + COLUMN_2_X + COLUMN_WIDTH/2, topPos + TOP_MARGIN + 40, 0xFF5555);
                guiGraphics.drawCenteredString(font, "§7Click the SOURCE button on the left",
                        leftPos + COLUMN_2_X + COLUMN_WIDTH/2, topPos + TOP_MARGIN + 60, 0xAAAAAA);
            });
            return;
        }

        if (fluids.isEmpty()) {
            fluidMessage = this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
                guiGraphics.drawCenteredString(font, "§7No fluids in source",
                        leftPos + COLUMN_2_X + COLUMN_WIDTH/2, topPos + TOP_MARGIN + 50, 0xAAAAAA);
            });
            return;
        }

        int startY = topPos + TOP_MARGIN + 10;

        // At most eight rows are built. Row i sits at startY + i * 26, so row 7 is at topPos + 55
        // + 182 = topPos + 237.
        for (int i = 0; i < Math.min(fluids.size(), MAX_ROWS); i++) {
            FluidCableBlockEntity.ClientFluidInfo fluidInfo = fluids.get(i);
            Fluid fluid = fluidInfo.fluid();
            int amount = fluidInfo.amount();

            String fluidName = fluid.getFluidType().getDescription().getString();
            // The "%,d" format adds grouping separators for the default locale, so 12000 prints as
            // "12,000" in an English locale.
            String amountText = String.format("%,d", amount);

            // Trouver la route associée
            FluidCableBlockEntity.FluidRoute route = null;
            // Takes the first route whose key has the same fluid and ignores the key's other
            // parts. If several keys share a fluid, the map's iteration order decides which one is
            // used.
            for (Map.Entry<FluidCableBlockEntity.FluidKey, FluidCableBlockEntity.FluidRoute> entry : routes.entrySet()) {
                if (entry.getKey().fluid().equals(fluid)) {
                    route = entry.getValue();
                    break;
                }
            }

            // Effectively final copies that the button lambdas below capture.
            final int idx = i;
            final Fluid currentFluid = fluid;

            String fluidText = String.format("§b%s §7[%s mB]", fluidName, amountText);

            // Bouton du fluide (affichage seul)
            Button fluidBtn = Button.builder(Component.literal(fluidText), btn -> {})
                    .bounds(leftPos + COLUMN_2_X, startY + (i * ROW_SPACING),
                            COLUMN_WIDTH, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal(fluidName + " - " + amount + " mB")))
                    .build();
            // Disabled so the button acts as a label and does nothing on click.
            fluidBtn.active = false;
            addRenderableWidget(fluidBtn);

            // Bouton "Choose destination"
            Button chooseBtn = Button.builder(Component.literal("§7Choose"), btn -> {
                // Clicking the expanded row's Choose button collapses it. Clicking another row
                // replaces the open list with that row's list.
                if (expandedRowIndex == idx) {
                    expandedRowIndex = -1;
                    clearDestinationButtons();
                } else {
                    expandedRowIndex = idx;
                    clearDestinationButtons();
                    showDestinationsForRow(idx, currentFluid);
                }
            }).bounds(leftPos + COLUMN_3_X, startY + (i * ROW_SPACING),
                            110, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal("Choose a destination")))
                    .build();
            addRenderableWidget(chooseBtn);

            // Bouton Activer/Désactiver la route
            boolean isActive = route != null && route.active;
            // A row counts as active only when a route exists and its active flag is set. Clicking
            // only sends a toggle packet; the label changes when the rows are next rebuilt from
            // refreshed data.
            Button toggleBtn = Button.builder(
                    Component.literal(isActive ? "§aACTIVE" : "§cINACTIVE"),
                    b -> {
                        if (minecraft != null && minecraft.getConnection() != null) {
                            // The fluid is sent to the server as its registry id, not as the Fluid
                            // object.
                            var fluidId = BuiltInRegistries.FLUID.getKey(currentFluid);
                            minecraft.getConnection().send(new ToggleFluidRoutePacket(
                                    menu.getBlockEntity().getBlockPos(), fluidId));
                        }
                    }).bounds(leftPos + COLUMN_3_X + 115,
                            startY + (i * ROW_SPACING),
                            65, BUTTON_HEIGHT)
                    .tooltip(Tooltip.create(Component.literal(isActive ? "Deactivate" : "Activate")))
                    .build();
            addRenderableWidget(toggleBtn);

            // Bouton de destination actuelle
            Button destDisplayBtn = null;
            // The current destination is shown only when the route exists and has a destination,
            // so the fourth column stays empty for unrouted fluids.
            if (route != null && route.destination != null) {
                BlockPos dest = route.destination;
                String destName = tanks.getOrDefault(dest, "?");
                String destText = String.format("§e%s [%d,%d,%d]",
                        destName, dest.getX(), dest.getY(), dest.getZ());

                destDisplayBtn = Button.builder(Component.literal(destText), btn -> {})
                        .bounds(leftPos + COLUMN_4_X, startY + (i * ROW_SPACING),
                                COLUMN_WIDTH, BUTTON_HEIGHT)
                        .build();
                destDisplayBtn.active = false;
                addRenderableWidget(destDisplayBtn);
            }

            // Keeping every widget of the row in the record lets the next rebuild remove all of
            // them, including the optional destination display.
            FluidRow row = new FluidRow(fluidBtn, chooseBtn, toggleBtn, idx, fluid, amount);
            row.destination = route != null ? route.destination : null;
            row.active = isActive;
            row.destinationButton = destDisplayBtn;
            fluidRows.add(row);
        }

        // Indication s'il y a plus de fluides que les lignes affichées
        if (fluids.size() > MAX_ROWS) {
            // For example, 11 fluids give "... and 3 more". The line is drawn at topPos + 45 + 20
            // + 8 * 26 = topPos + 273.
            int more = fluids.size() - MAX_ROWS;
            fluidMessage = this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
                guiGraphics.drawString(font, "§7... and " + more + " more fluid(s)",
                        leftPos + COLUMN_2_X, topPos + TOP_MARGIN + 20 + (MAX_ROWS * ROW_SPACING), 0xAAAAAA);
            });
        }
    }

    /**
     * Lists every tank except the source as a possible destination for one row's fluid, with a
     * Clear button at the end of the list.
     */
    private void showDestinationsForRow(int rowIndex, Fluid fluid) {
        // Guards against an index left over from rows that have since been rebuilt with fewer
        // entries.
        if (rowIndex >= fluidRows.size()) return;

        // The list starts just under the chosen row. For row 2 that is topPos + 45 + 10 + 52 + 22
        // + 8 = topPos + 137, and the header sits 12 pixels above.
        int startY = topPos + TOP_MARGIN + 10 + (rowIndex * ROW_SPACING) + BUTTON_HEIGHT + 8;
        int btnIndex = 0;

        int fRowIndex = rowIndex;

        destinationHeader = this.addRenderableOnly((guiGraphics, mx, my, pt) -> {
            guiGraphics.drawString(font, "§lChoose a destination:",
                    leftPos + COLUMN_4_X, startY - 12, 0xFFFFFF);
        });

        // The source tank is skipped, so with only one tank the list holds nothing but the Clear
        // button.
        for (Map.Entry<BlockPos, String> entry : tanks.entrySet()) {
            BlockPos pos = entry.getKey();

            // Exclure la source
            if (pos.equals(currentSource)) continue;

            String name = entry.getValue();
            String coords = String.format(" [%d,%d,%d]", pos.getX(), pos.getY(), pos.getZ());
            String displayText = name + coords;

            // Sends the chosen tank as the route destination, then closes the list and rebuilds
            // the rows so the new destination can show.
            Button destBtn = Button.builder(Component.literal("§7" + displayText), b -> {
                if (minecraft != null && minecraft.getConnection() != null) {
                    var fluidId = BuiltInRegistries.FLUID.getKey(fluid);
                    minecraft.getConnection().send(new SetFluidRoutePacket(
                            menu.getBlockEntity().getBlockPos(), fluidId, pos));
                }
                expandedRowIndex = -1;
                clearDestinationButtons();
                refreshData();
                updateFluidRows();
            }).bounds(leftPos + COLUMN_4_X, startY + (btnIndex * 24),
                            COLUMN_WIDTH, 20)
                    .build();
            addRenderableWidget(destBtn);
            destinationButtons.add(destBtn);
            btnIndex++;
        }

        // Bouton Clear
        Button clearBtn = Button.builder(Component.literal("§c✖ Clear"), b -> {
            // Sending a null destination asks the server to clear this fluid's route destination.
            if (minecraft != null && minecraft.getConnection() != null) {
                var fluidId = BuiltInRegistries.FLUID.getKey(fluid);
                minecraft.getConnection().send(new SetFluidRoutePacket(
                        menu.getBlockEntity().getBlockPos(), fluidId, null));
            }
            expandedRowIndex = -1;
            clearDestinationButtons();
            refreshData();
            updateFluidRows();
        }).bounds(leftPos + COLUMN_4_X, startY + (btnIndex * 24) + 2,
                        COLUMN_WIDTH, 20)
                .build();
        addRenderableWidget(clearBtn);
        // Added to destinationButtons so clearDestinationButtons removes it together with the tank
        // entries.
        destinationButtons.add(clearBtn);
    }

    // =========================================================================
    //  RENDU
    // =========================================================================

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Fond sombre élégant
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFF1A1A1A);

        // Bordure fine
        guiGraphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + 2, 0xFFAAAAAA);
        // Together the four fills draw a 2-pixel frame over the dark background: bottom, left and
        // right edges here, top edge above.
        guiGraphics.fill(leftPos, topPos + imageHeight - 2, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos, topPos, leftPos + 2, topPos + imageHeight, 0xFFAAAAAA);
        guiGraphics.fill(leftPos + imageWidth - 2, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFAAAAAA);
    }

    /**
     * Left empty so the default container title and inventory labels are not drawn over the custom
     * layout.
     */
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Rafraîchir les données toutes les 10 images
        tickCounter++;
        // Every tenth frame the data is re-read and the fluid rows are rebuilt, so changes made by
        // the server appear without reopening the screen.
        if (tickCounter >= 10) {
            refreshData();
            updateFluidRows();
            tickCounter = 0;
        }

        // Widgets and background are drawn first, then the tooltip for whatever is under the
        // mouse.
        super.render(guiGraphics, mouseX, mouseY, delta);
        renderTooltip(guiGraphics, mouseX, mouseY);

        // Both labels are recomputed every frame from the block entity, which is how the source
        // and START/STOP labels follow server changes.
        sourceSelectorButton.setMessage(getSourceButtonText());
        networkToggleButton.setMessage(getNetworkButtonText());

        // Afficher/masquer les boutons de sélection de source
        for (Button btn : sourceButtons) {
            // Source entries are hidden rather than removed whenever selection is off, for example
            // after a tank was picked.
            btn.visible = selectingSource;
        }

        // Infos sur la source actuelle en bas
        if (currentSource != null) {
            // Shows the current source's name and coordinates above the bottom buttons, or "?"
            // when the source is not in the cached tank map.
            String sourceName = tanks.getOrDefault(currentSource, "?");
            guiGraphics.drawString(font, "§7Source: §a" + sourceName,
                    leftPos + 8, topPos + imageHeight - 70, 0xFFFFFF);
            guiGraphics.drawString(font, "§7Coords: §f" + currentSource.getX() + ", " + currentSource.getY() + ", " + currentSource.getZ(),
                    leftPos + 8, topPos + imageHeight - 55, 0xFFFFFF);
        }
    }
}
