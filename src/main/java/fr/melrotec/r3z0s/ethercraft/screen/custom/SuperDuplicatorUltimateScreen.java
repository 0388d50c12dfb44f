/*
 * Shows a paged grid of buttons, one for each entry in a fixed list of mod identifiers, drawn over
 * a plain panel. Clicking a button sends an OpenModDuplicatorPacket to the server with that
 * identifier and the menu's position. init builds the two page-turning arrows and the first grid.
 * changePage moves currentPage within range, rebuilds the grid through refreshModButtons, and lets
 * updateNavButtons disable whichever arrow would leave the range. render then draws the title and
 * a "page / total" line over everything each frame.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.network.OpenModDuplicatorPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperDuplicatorUltimateScreen extends AbstractContainerScreen<SuperDuplicatorUltimateMenu> {
    /**
     * The constructor hands this to the parent, and render draws it, so the heading always comes
     * from this translation key whatever title the screen is opened with.
     */
    private static final Component TITLE = Component.translatable("gui.ethercraft.super_duplicator_ultimate.title");
    // Grid layout constants
    private static final int BUTTON_WIDTH = 160;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTONS_PER_ROW = 3;
    private static final int START_X = 10;
    private static final int START_Y = 30;
    private static final int SPACING_X = 5;
    private static final int SPACING_Y = 5;
    private static final int ROWS_PER_PAGE = 14;
    private static final int BUTTONS_PER_PAGE = BUTTONS_PER_ROW * ROWS_PER_PAGE; // 42
    /**
     * List order is screen order. With these 83 entries and 42 per page, page one shows indexes 0
     * to 41 and page two shows 42 to 82.
     */
    private static final List<String> BUTTON_NAMES = List.of(
            "actuallyadditions", "advancedperipherals", "ae2", "ae2netanalyser", "ae2things",
            "ae2wtlib", "aeinfinitybooster", "amendments", "angelring", "apothic_enchanting",
            "aquaculture", "bhc", "botanypots", "botanypotstiers", "wands",
            "chickenchunks", "chipped", "chisel", "comforts", "computercraft",
            "cookingforblockheads", "crafting_on_a_stick", "craftingstation", "create",
            "bellsandwhistles", "create_mechanical_extruder", "dankstorage", "darkutils",
            "draconicevolution", "easy_mob_farm", "easy_piglins", "easy_villagers",
            "elevatorid", "enderio", "enderstorage", "ethercraft", "everlastingabilities",
            "farmersdelight", "fluxnetworks", "hammerlib", "immersiveengineering",
            "ironchest", "ironfurnaces", "irons_spellbooks", "jumbofurnace", "livingthings",
            "lootr", "mekanism", "mekanismadditions", "mekanismcovers",
            "mekanismgenerators", "mekanismtools", "metalbarrels", "minecraft",
            "mob_grinding_utils", "naturescompass", "nyctography", "oritech",
            "pigpen", "portablemobs", "rangedpumps", "rechiseled", "rftoolsbase",
            "rftoolsbuilder", "rftoolspower", "rftoolsstorage", "rftoolsutility",
            "runelic", "securitycraft", "simplylight", "solarflux", "sophisticatedbackpacks",
            "sophisticatedcore", "storagedrawers", "supplementaries", "tankstorage",
            "tempad", "trashcans", "twilightforest", "waystones", "xycraft_machines",
            "xycraft_override", "xycraft_world"
    );
    /**
     * Zero-based. init does not reset it, so running init again keeps the page that was shown.
     */
    private int currentPage = 0;
    private int totalPages;
    /**
     * Holds only the buttons of the page now shown, separate from the arrows, so refreshModButtons
     * can remove just these.
     */
    private List<Button> modButtons = new ArrayList<>();
    private Button prevButton;
    private Button nextButton;

    public SuperDuplicatorUltimateScreen(SuperDuplicatorUltimateMenu menu, Inventory inv, Component title) {
        super(menu, inv, TITLE);
        // Panel size. Every method recentres the panel from these values with (screen - panel) /
        // 2.
        this.imageWidth = 510;
        this.imageHeight = 410;
    }

    @Override
    protected void init() {
        super.init();
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        // Ceiling division: (83 + 41) / 42 = 2 pages. The guard below keeps at least one page for
        // an empty list, so the indicator reads 1 / 1 and both arrows stay inactive.
        totalPages = (BUTTON_NAMES.size() + BUTTONS_PER_PAGE - 1) / BUTTONS_PER_PAGE;
        if (totalPages == 0) totalPages = 1;

        // Previous page button
        prevButton = Button.builder(Component.literal("<<"), btn -> changePage(-1))
                .bounds(left + 10, top + imageHeight - 25, 50, 20)
                .build();
        // Next page button
        nextButton = Button.builder(Component.literal(">>"), btn -> changePage(1))
                .bounds(left + imageWidth - 60, top + imageHeight - 25, 50, 20)
                .build();

        addRenderableWidget(prevButton);
        addRenderableWidget(nextButton);
        // The arrows must already exist at this point, because updateNavButtons writes to both of
        // them.
        refreshModButtons();
        updateNavButtons();
    }

    private void changePage(int delta) {
        int newPage = currentPage + delta;
        // A delta that would leave 0 to totalPages - 1 does nothing, so the grid is rebuilt only
        // when the page actually changes.
        if (newPage >= 0 && newPage < totalPages) {
            currentPage = newPage;
            refreshModButtons();
            updateNavButtons();
        }
    }

    private void refreshModButtons() {
        // The previous page's widgets come off the screen first. Without this, earlier pages'
        // buttons would stay drawn and clickable under the new ones.
        modButtons.forEach(this::removeWidget);
        modButtons.clear();
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        int startIndex = currentPage * BUTTONS_PER_PAGE;
        // The last page may be short. On page two, endIndex is min(84, 83) = 83, which gives 41
        // buttons; the last one, at index 40 in the page, lands in row 13, column 1.
        int endIndex = Math.min(startIndex + BUTTONS_PER_PAGE, BUTTON_NAMES.size());

        for (int i = startIndex; i < endIndex; i++) {
            String modName = BUTTON_NAMES.get(i);
            int indexInPage = i - startIndex;
            int row = indexInPage / BUTTONS_PER_ROW;
            int col = indexInPage % BUTTONS_PER_ROW;
            int x = left + START_X + col * (BUTTON_WIDTH + SPACING_X);
            int y = top + START_Y + row * (BUTTON_HEIGHT + SPACING_Y);
            Button button = Button.builder(
                            Component.translatable("mod." + modName),
                            btn -> PacketDistributor.sendToServer(new OpenModDuplicatorPacket(modName, this.menu.getPos()))
                    )
                    .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build();
            modButtons.add(button);
            addRenderableWidget(button);
        }
    }

    private void updateNavButtons() {
        // With a single page, both arrows stay inactive.
        prevButton.active = currentPage > 0;
        nextButton.active = currentPage < totalPages - 1;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = (this.width - this.imageWidth) / 2;
        int top = (this.height - this.imageHeight) / 2;
        // Filling the whole rectangle grey and then the inset rectangle dark leaves a one-pixel
        // grey frame.
        guiGraphics.fill(left, top,
                left + imageWidth, top + imageHeight,
                0xFFAAAAAA);
        guiGraphics.fill(left + 1, top + 1, left + imageWidth - 1, top + imageHeight - 1,
                0xFF1A1A1A);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Do not render default labels
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // This text is drawn after super.render, so it sits over the panel and widgets. Centring
        // on the whole screen width matches the panel's centre.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // Draw custom title (no shadow)
        int titleX = (this.width - this.font.width(TITLE)) / 2;
        int titleY = (this.height - this.imageHeight) / 2 + 10;
        guiGraphics.drawString(this.font, TITLE, titleX, titleY, 0xFFFFA500, false);
        // Draw page indicator
        String pageInfo = (currentPage + 1) + " / " + totalPages;
        int pageInfoWidth = this.font.width(pageInfo);
        int pageInfoX = (this.width - pageInfoWidth) / 2;
        // Placed 20 up from the panel bottom, level with the arrows, which start 25 up.
        int pageInfoY = (this.height - this.imageHeight) / 2 + this.imageHeight - 20;
        guiGraphics.drawString(this.font, pageInfo, pageInfoX, pageInfoY, 0xFFFFFF, true);
    }
}
