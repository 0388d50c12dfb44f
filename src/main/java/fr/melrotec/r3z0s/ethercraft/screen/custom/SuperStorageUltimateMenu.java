/*
 * Keeps the state behind a paged storage view of 384 slots per page, alongside the player's 27
 * inventory and 9 hotbar slots added as ordinary slots. The client instance holds only a cached
 * copy of the current page, filled by updatePageCache. It forwards page changes, searches and
 * storage clicks to the server as packets keyed by the block position. Whether an instance acts as
 * the server side is decided by whether it holds a block entity, and a server instance pushes page
 * 0 to the opening player when it is built.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperStorageUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.network.ChangePagePacket;
import fr.melrotec.r3z0s.ethercraft.network.SearchItemsPacket;
import fr.melrotec.r3z0s.ethercraft.network.StorageClickPacket;
import fr.melrotec.r3z0s.ethercraft.network.SyncStoragePagePacket;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class SuperStorageUltimateMenu extends AbstractContainerMenu {
    private final SuperStorageUltimateBlockEntity blockEntity;
    private final BlockPos pos;
    /**
     * Zero-based page index; the 384-slot window of the cache and the global slot numbers used by
     * the screen both derive from it.
     */
    private int currentPage = 0;

    /**
     * Client copy of one page: index i holds global slot currentPage * 384 + i, filled with
     * ItemStack.EMPTY in the constructor so lookups never return null before the first sync.
     */
    private ItemStack[] cachedStacks = new ItemStack[384];
    /**
     * Item amounts for the same 384 positions, kept as longs apart from the stacks; zero until a
     * page arrives.
     */
    private long[] cachedCounts = new long[384];

    private boolean isSearchMode = false;
    private String searchTerm = "";
    /**
     * Page count of the current search result, set from outside; it bounds client paging only
     * while in search mode.
     */
    private int totalSearchPages = 0;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        boolean server = blockEntity != null; // the page came from the client, which alone knows the search's pages
        // Example: outside search mode pages 0 to 999 pass and 1000 is dropped; on the client in
        // search mode with 3 result pages, only 0 to 2 pass.
        if (page < 0 || page >= (isSearchMode && !server ? totalSearchPages : 1000)) return;
        this.currentPage = page;
        // Only the client instance goes on to request the new page's contents.
        if (server) return;

        if (isSearchMode) {
            // In search mode the page is fetched as a fresh search with the same term rather than
            // as a plain page change.
            searchItems(searchTerm, page);
        } else {
            PacketDistributor.sendToServer(new ChangePagePacket(pos, page));
        }
    }

    /**
     * Out-of-range targets are rejected by setCurrentPage, so stepping past the first or last page
     * does nothing.
     */
    public void nextPage() {
        setCurrentPage(currentPage + 1);
    }

    public void prevPage() {
        setCurrentPage(currentPage - 1);
    }

    public BlockPos getPos() {
        return pos;
    }

    /**
     * Only stores the flag and term; it sends nothing and leaves currentPage as it is.
     */
    public void setSearchMode(boolean searchMode, String term) {
        this.isSearchMode = searchMode;
        this.searchTerm = term;
    }

    public boolean isSearchMode() {
        return isSearchMode;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public void setTotalSearchPages(int pages) {
        this.totalSearchPages = pages;
    }

    public int getTotalSearchPages() {
        return totalSearchPages;
    }

    /**
     * Only sends the request; nothing here changes currentPage, the cache or totalSearchPages.
     */
    public void searchItems(String term, int page) {
        PacketDistributor.sendToServer(new SearchItemsPacket(pos, term, page));
    }

    public void handleStorageClick(int storageSlot, boolean leftClick, boolean shiftDown) {
        // Clicks are dropped while searching, so storage is only changed from the plain paged
        // view.
        if (!isSearchMode) {
            PacketDistributor.sendToServer(new StorageClickPacket(pos, storageSlot, leftClick, shiftDown));
        }
    }

    public void updatePageCache(ItemStack[] stacks, long[] counts) {
        // Arrays of any other length are ignored and the previous page stays shown; cloning keeps
        // later changes to the caller's arrays out of the cache.
        if (stacks.length == 384 && counts.length == 384) {
            this.cachedStacks = stacks.clone();
            this.cachedCounts = counts.clone();
        }
    }

    public ItemStack getStorageSlot(int globalSlot) {
        // Example: on page 2, global slot 800 gives local 800 - 768 = 32, while slot 10 gives -758
        // and yields ItemStack.EMPTY.
        int first = currentPage * 384;
        int local = globalSlot - first;
        if (local >= 0 && local < cachedStacks.length) {
            return cachedStacks[local];
        }
        return ItemStack.EMPTY;
    }

    /**
     * Same window check as getStorageSlot; slots off the current page report 0.
     */
    public long getStorageCount(int globalSlot) {
        int first = currentPage * 384;
        int local = globalSlot - first;
        if (local >= 0 && local < cachedCounts.length) {
            return cachedCounts[local];
        }
        return 0;
    }

    /**
     * Without a block entity this instance acts as the client copy in setCurrentPage and
     * stillValid.
     */
    public SuperStorageUltimateMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, null);
    }

    public SuperStorageUltimateMenu(int id, Inventory inv, BlockPos pos, SuperStorageUltimateBlockEntity be) {
        super(ModMenuTypes.SUPER_STORAGE_ULTIMATE_MENU.get(), id);
        this.pos = pos;
        this.blockEntity = be;

        for (int i = 0; i < cachedStacks.length; i++) {
            cachedStacks[i] = ItemStack.EMPTY;
        }

        // Main inventory rows start at y 260, with the hotbar 58 pixels below; inventory indices 9
        // to 35 are the rows and 0 to 8 the hotbar.
        int invStartY = 260;
        int hotbarY = invStartY + 58;

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, invStartY + row * 18));
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(inv, col, 8 + col * 18, hotbarY));
        }

        // Only a server instance with a block entity sends page 0, matching the initial
        // currentPage.
        if (be != null && !inv.player.level().isClientSide) {
            SyncStoragePagePacket.sendPageToPlayer((ServerPlayer) inv.player, pos, 0);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-moving stacks does nothing for every slot, the player's own included.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // On the server the menu stays open only while the same block entity object is still at
        // pos; the client copy always reports valid.
        if (blockEntity != null) {
            return player.level().getBlockEntity(pos) == blockEntity;
        }
        return true;
    }
}
