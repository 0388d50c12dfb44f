/*
 * Groups touching cable blocks into networks identified by a UUID and moves items between the item
 * containers that border them. All network state sits in static maps shared by every cable holding
 * that UUID: cable positions, adjacent containers with display names, a single source container,
 * one route per item type, an active flag, a transfer mode and the last transfer time. On the
 * server, tick() joins or creates a network, rescans it by flood fill, pushes the source's
 * contents to nearby players, and moves routed items while the network is active. Route and source
 * setters change the shared maps and then send a block update plus a route packet. Every cable
 * writes the network's configuration into its own NBT, and the first cable loaded for a UUID
 * restores it.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.network.SyncAllRoutesPacket;
import fr.melrotec.r3z0s.ethercraft.network.SyncItemDataPacket;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemCableMenu;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity placed in each cable block; it is also the menu provider whose menu reads the live
 * values in data.
 */
public class ItemCableBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * 54-slot inventory saved under "buffer". Every slot change marks the entity dirty and sends a
     * block update, so clients get the new contents through getUpdateTag.
     */
    private final ItemStackHandler buffer = new ItemStackHandler(54) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            syncToClient();
        }
    };

    /**
     * Null until joinNetwork or loadAdditional assigns it. While it is null, the mutators return
     * early and the getters return empty or default values.
     */
    private UUID networkId = null;

    // === VARIABLES STATIQUES ===
    private static final Map<UUID, Set<BlockPos>> NETWORK_CABLES = new HashMap<>();
    /**
     * Keyed by container position. The value is the block's display name, used as the label in
     * route listings. A position appears only if its block exposes an item handler on the face
     * touching a cable.
     */
    private static final Map<UUID, Map<BlockPos, String>> NETWORK_CONTAINERS = new HashMap<>();
    /**
     * One source per network. Every route draws from it, so the per-route source arguments
     * accepted below all overwrite this single entry.
     */
    private static final Map<UUID, BlockPos> NETWORK_SOURCE = new HashMap<>();
    /**
     * One route per item type per network; storing a second route for the same item replaces the
     * first.
     */
    private static final Map<UUID, Map<ItemKey, ItemRoute>> NETWORK_ROUTES = new HashMap<>();
    /**
     * Missing entries read as false, so a network moves nothing until it is toggled on.
     */
    private static final Map<UUID, Boolean> NETWORK_ACTIVE = new HashMap<>();
    /**
     * Missing entries read as NORMAL.
     */
    private static final Map<UUID, TransferMode> NETWORK_MODE = new HashMap<>();
    /**
     * Game time of the last transfer, shared by the whole network. Whichever cable ticks first
     * past the interval does the transfer, so adding cables does not make transfers more frequent.
     */
    private static final Map<UUID, Long> NETWORK_LAST_TRANSFER = new HashMap<>();

    /**
     * The ordinal is written to NBT and exposed as menu value 3, so the order of the constants
     * must stay fixed.
     */
    public enum TransferMode {
        NORMAL(64),             // 64 items par cycle
        ALL(999999);           // tout transf√©rer instantan√©ment

        /**
         * Per-cable item cap for one slot move. transferAllItems multiplies it by the cable count,
         * so NORMAL on a 3-cable network moves up to 192 items from a slot.
         */
        public final int rate;
        TransferMode(int rate) { this.rate = rate; }
    }

    // === CACHES ===
    private List<ClientItemInfo> clientItemsCache = new ArrayList<>();
    /**
     * Filled only by receiveItemSync and receiveAllRoutes when packets arrive; the getters return
     * these lists themselves, not copies.
     */
    private List<AdvancedRouteInfo> clientRoutesCache = new ArrayList<>();

    // === TIMERS ===
    private long lastNetworkScan = 0;
    /**
     * Per-entity game times of the last rescan and item sync. Because they start at zero, both run
     * on the first tick after the cable has a network, once the game time is past 40 and 20.
     */
    private long lastItemSync = 0;

    // === DATA POUR LE MENU ===
    protected final ContainerData data = new SimpleContainerData(5) {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> getNetworkActive() ? 1 : 0;
                case 1 -> getNetworkCablesCount();
                case 2 -> getNetworkContainersCount();
                case 3 -> getTransferMode().ordinal();
                // Reads the source container live; on the client it is always 0 because
                // getTotalItemsInSource returns early there.
                case 4 -> getTotalItemsInSource();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
        }
    };

    /**
     * The type comes from the mod's registered block entity type, so this must only be built for
     * cable blocks.
     */
    public ItemCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ITEM_CABLE_BE.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Runs only for a cable whose networkId came from NBT on the server. It re-registers the
        // position and rebuilds the container list, which is never saved. Cables without an id
        // wait for tick to call joinNetwork.
        if (level != null && !level.isClientSide && networkId != null) {
            addToNetwork(this);
            scanNetwork();
            syncToClient();
            syncAllRoutesToClient();
        }
    }

    // === M√âTHODES DE DONN√âES ===
    private int getNetworkCablesCount() {
        if (networkId == null) return 0;
        Set<BlockPos> cables = NETWORK_CABLES.get(networkId);
        return cables != null ? cables.size() : 0;
    }

    private int getNetworkContainersCount() {
        if (networkId == null) return 0;
        Map<BlockPos, String> containers = NETWORK_CONTAINERS.get(networkId);
        return containers != null ? containers.size() : 0;
    }

    /**
     * Every cable with the same networkId reads the same flag.
     */
    public boolean getNetworkActive() {
        if (networkId == null) return false;
        return NETWORK_ACTIVE.getOrDefault(networkId, false);
    }

    public TransferMode getTransferMode() {
        if (networkId == null) return TransferMode.NORMAL;
        return NETWORK_MODE.getOrDefault(networkId, TransferMode.NORMAL);
    }

    /**
     * Alternates NORMAL and ALL for the whole network, since the mode lives in the shared map.
     */
    public void toggleTransferMode() {
        if (networkId == null) return;
        TransferMode current = getTransferMode();
        TransferMode next = (current == TransferMode.NORMAL) ? TransferMode.ALL : TransferMode.NORMAL;
        NETWORK_MODE.put(networkId, next);
        setChanged();
        syncToClient();
    }

    private void setNetworkActive(boolean active) {
        if (networkId == null) return;
        NETWORK_ACTIVE.put(networkId, active);
    }

    /**
     * Flips the shared flag; the next tick of any cable in the network sees it in its transfer
     * check.
     */
    public void toggleNetworkActive() {
        if (networkId == null) return;
        boolean newState = !getNetworkActive();
        setNetworkActive(newState);
        syncToClient();
    }

    // === TICK ===
    public static void tick(Level level, BlockPos pos, BlockState state, ItemCableBlockEntity entity) {
        // All network work is server-side; clients only receive data through packets and update
        // tags.
        if (level.isClientSide) return;

        if (entity.networkId == null) {
            // Returns straight after joining, so the first scan and sync of an adopted network
            // happen on later ticks.
            entity.joinNetwork();
            return;
        }

        // Scan rapide (2s)
        if (level.getGameTime() - entity.lastNetworkScan > 40) {
            entity.scanNetwork();
            entity.lastNetworkScan = level.getGameTime();
        }

        // Sync items pour le menu (toutes les secondes)
        if (level.getGameTime() - entity.lastItemSync > 20) {
            entity.syncItemsToClient();
            entity.lastItemSync = level.getGameTime();
        }

        // Transfert (toutes les 5 ticks = 0.25s)
        if (entity.getNetworkActive() && level.getGameTime() - NETWORK_LAST_TRANSFER.getOrDefault(entity.networkId, 0L) > 5) {
            entity.transferAllItems();
            NETWORK_LAST_TRANSFER.put(entity.networkId, level.getGameTime());
        }
    }

    // === M√âTHODES R√âSEAU ===
    private void joinNetwork() {
        if (level == null || level.isClientSide) return;

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = worldPosition.relative(dir);
            BlockEntity be = level.getBlockEntity(neighborPos);
            if (be instanceof ItemCableBlockEntity neighbor && neighbor.networkId != null) {
                this.networkId = neighbor.networkId;
                addToNetwork(this);
                setChanged();
                syncToClient();
                syncAllRoutesToClient();
                return;
            }
        }

        // Nouveau r√©seau
        this.networkId = UUID.randomUUID();
        NETWORK_CABLES.put(networkId, new HashSet<>());
        NETWORK_CONTAINERS.put(networkId, new HashMap<>());
        NETWORK_ROUTES.put(networkId, new HashMap<>());
        NETWORK_ACTIVE.put(networkId, false);
        NETWORK_MODE.put(networkId, TransferMode.NORMAL);
        addToNetwork(this);
        scanNetwork();
        setChanged();
        syncToClient();
        syncAllRoutesToClient();
    }

    /**
     * Always adds to this cable's networkId, whatever network the argument belongs to; callers
     * pass this.
     */
    private void addToNetwork(ItemCableBlockEntity newCable) {
        Set<BlockPos> cables = NETWORK_CABLES.computeIfAbsent(networkId, k -> new HashSet<>());
        cables.add(newCable.worldPosition);
    }

    /**
     * Depth-first flood fill over adjacent cable block entities, starting at this cable. The cable
     * and container sets it finds replace the network's stored sets wholesale. Afterwards the
     * source and any route whose container is no longer attached are pruned.
     */
    private void scanNetwork() {
        if (level == null || level.isClientSide || networkId == null) return;

        Set<BlockPos> newCables = new HashSet<>();
        Map<BlockPos, String> newContainers = new HashMap<>();
        Deque<BlockPos> toScan = new ArrayDeque<>();

        // Used as a stack via push/pop; visiting order does not matter because the result is a
        // set.
        toScan.push(worldPosition);

        while (!toScan.isEmpty()) {
            BlockPos current = toScan.pop();
            // A position can be pushed twice before it is visited, so visited cables are skipped
            // when popped.
            if (newCables.contains(current)) continue;

            BlockEntity be = level.getBlockEntity(current);
            if (be instanceof ItemCableBlockEntity cable) {
                // Cables without an id are claimed by this network. Cables already holding another
                // id are still counted here but keep that id.
                if (cable.networkId == null) {
                    cable.networkId = networkId;
                }
                newCables.add(current);

                for (Direction dir : Direction.values()) {
                    BlockPos neighborPos = current.relative(dir);
                    BlockEntity neighborBe = level.getBlockEntity(neighborPos);

                    if (neighborBe instanceof ItemCableBlockEntity) {
                        if (!newCables.contains(neighborPos)) {
                            toScan.push(neighborPos);
                        }
                    } else {
                        // Queries the capability on the container face that touches the current
                        // cable. Any non-cable neighbour exposing a handler counts as a container.
                        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, neighborPos, dir.getOpposite());
                        if (handler != null) {
                            var state = level.getBlockState(neighborPos);
                            String blockName = state.getBlock().getName().getString();
                            // The map is keyed by position, so a container touching several cables
                            // is listed once.
                            newContainers.put(neighborPos, blockName);
                        }
                    }
                }
            }
        }

        NETWORK_CABLES.put(networkId, newCables);
        NETWORK_CONTAINERS.put(networkId, newContainers);

        BlockPos source = NETWORK_SOURCE.get(networkId);
        // The source is dropped when it is no longer attached; transfers then stop until a new one
        // is set.
        if (source != null && !newContainers.containsKey(source)) {
            NETWORK_SOURCE.remove(networkId);
        }

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes != null) {
            // Routes store only a destination, so each route is checked only for that destination
            // still being attached.
            routes.entrySet().removeIf(entry -> {
                ItemRoute route = entry.getValue();
                return !newContainers.containsKey(route.destination);
            });
        }
        setChanged();
        syncToClient();
        syncAllRoutesToClient();
    }

    /**
     * Sends the source container's non-empty stacks, each with its slot index, to every server
     * player within 64 blocks (squared distance below 4096) of this cable. It sends nothing when
     * there is no source or no handler.
     */
    public void syncItemsToClient() {
        if (level == null || level.isClientSide) return;

        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source == null) return;

        // The null side asks for the container's handler without a face.
        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, source, null);
        if (handler == null) return;

        List<SyncItemDataPacket.ItemData> itemDataList = new ArrayList<>();
        for (int i = 0; i < handler.getSlots(); i++) {
            net.minecraft.world.item.ItemStack stack = handler.getStackInSlot(i);
            if (!stack.isEmpty()) {
                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
                itemDataList.add(new SyncItemDataPacket.ItemData(itemId, stack.getCount(), i));
            }
        }

        SyncItemDataPacket packet = new SyncItemDataPacket(worldPosition, itemDataList);

        for (Player player : level.players()) {
            if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                double distance = player.distanceToSqr(worldPosition.getX(), worldPosition.getY(), worldPosition.getZ());
                if (distance < 64 * 64) {
                    serverPlayer.connection.send(packet);
                }
            }
        }
    }

    /**
     * Builds one entry per route, each paired with the network's single source, and sends it to
     * players within 64 blocks. If routes, source or containers are missing, an empty list is
     * still sent, which clears the client's route cache.
     */
    public void syncAllRoutesToClient() {
        if (level == null || level.isClientSide || networkId == null) return;

        List<SyncAllRoutesPacket.RouteData> routeDataList = new ArrayList<>();
        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        BlockPos source = NETWORK_SOURCE.get(networkId);
        Map<BlockPos, String> containers = NETWORK_CONTAINERS.get(networkId);

        if (routes != null && source != null && containers != null) {
            for (Map.Entry<ItemKey, ItemRoute> entry : routes.entrySet()) {
                ItemKey key = entry.getKey();
                ItemRoute route = entry.getValue();

                ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(key.item());
                routeDataList.add(new SyncAllRoutesPacket.RouteData(
                        itemId,
                        source,
                        route.destination,
                        route.active
                ));
            }
        }

        SyncAllRoutesPacket packet = new SyncAllRoutesPacket(worldPosition, routeDataList);

        for (Player player : level.players()) {
            if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                double distance = player.distanceToSqr(worldPosition.getX(), worldPosition.getY(), worldPosition.getZ());
                if (distance < 64 * 64) {
                    serverPlayer.connection.send(packet);
                }
            }
        }
    }

    /**
     * Client-side handler for SyncItemDataPacket; it replaces the cached list instead of merging
     * into it.
     */
    public void receiveItemSync(List<SyncItemDataPacket.ItemData> itemDataList) {
        clientItemsCache.clear();
        for (SyncItemDataPacket.ItemData data : itemDataList) {
            var item = BuiltInRegistries.ITEM.get(data.itemId());
            if (item != null) {
                clientItemsCache.add(new ClientItemInfo(item, data.count(), data.slot()));
            }
        }
    }

    /**
     * Container names are looked up in the static map of the running JVM and fall back to
     * "Unknown" when the position is not found there.
     */
    public void receiveAllRoutes(List<SyncAllRoutesPacket.RouteData> routeDataList) {
        clientRoutesCache.clear();
        Map<BlockPos, String> containers = NETWORK_CONTAINERS.getOrDefault(networkId, new HashMap<>());

        for (SyncAllRoutesPacket.RouteData data : routeDataList) {
            var item = BuiltInRegistries.ITEM.get(data.itemId());
            if (item != null) {
                clientRoutesCache.add(new AdvancedRouteInfo(
                        item,
                        data.source(),
                        data.destination(),
                        data.active(),
                        containers.getOrDefault(data.source(), "Unknown"),
                        containers.getOrDefault(data.destination(), "Unknown")
                ));
            }
        }
    }

    /**
     * For each active route it finds the first source slot holding that route's item and simulates
     * extracting up to the rate. It inserts a copy into the destination slot by slot and then
     * really extracts only the amount that fit. At most one source slot is served per route per
     * call.
     */
    private void transferAllItems() {
        if (level == null || level.isClientSide || networkId == null || !getNetworkActive()) return;

        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source == null) return;

        IItemHandler sourceHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, source, null);
        if (sourceHandler == null) return;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes == null || routes.isEmpty()) return;

        int cableCount = getNetworkCablesCount();
        TransferMode mode = getTransferMode();
        // Example: NORMAL with 3 cables gives 64 * 3 = 192; a network with zero cables counted
        // still uses a factor of 1.
        int transferRate = mode.rate * Math.max(1, cableCount);
        boolean transferred = false;

        for (Map.Entry<ItemKey, ItemRoute> entry : routes.entrySet()) {
            ItemKey itemKey = entry.getKey();
            ItemRoute route = entry.getValue();
            if (!route.active) continue;

            IItemHandler destHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, route.destination, null);
            if (destHandler == null) continue;

            for (int slot = 0; slot < sourceHandler.getSlots(); slot++) {
                net.minecraft.world.item.ItemStack stackInSlot = sourceHandler.getStackInSlot(slot);
                // Matches by Item alone, so stacks of the same item with different components all
                // follow the same route.
                if (!stackInSlot.isEmpty() && stackInSlot.getItem().equals(itemKey.item)) {
                    int available = stackInSlot.getCount();
                    int toTransfer = Math.min(transferRate, available);

                    // Simulated extraction, so the source is unchanged if the destination accepts
                    // nothing.
                    net.minecraft.world.item.ItemStack extracted = sourceHandler.extractItem(slot, toTransfer, true);

                    if (!extracted.isEmpty() && extracted.getCount() != 0) {
                        // A copy is offered so extracted still holds the original count for the
                        // comparison below.
                        net.minecraft.world.item.ItemStack remaining = insertItemStacked(destHandler, extracted.copy());

                        if (remaining.getCount() < extracted.getCount()) {
                            // Seule la quantite effectivement inseree est retiree de la source
                            int transferredCount = extracted.getCount() - remaining.getCount();
                            sourceHandler.extractItem(slot, transferredCount, false);
                            transferred = true;
                        }
                        // Stops after the first slot that yielded items, whether or not the
                        // destination accepted them.
                        break;
                    }
                }
            }
        }

        // Players only get a fresh item list when at least one item moved.
        if (transferred) {
            syncItemsToClient();
        }
    }

    /**
     * Offers the stack to each slot in order and passes the remainder on, stopping once it is
     * empty. It inserts for real and returns what did not fit, which is an empty stack when
     * everything fit.
     */
    private net.minecraft.world.item.ItemStack insertItemStacked(IItemHandler handler, net.minecraft.world.item.ItemStack stack) {
        for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
            stack = handler.insertItem(i, stack, false);
        }
        return stack;
    }

    // === GESTION DES ROUTES ET CONTENEURS ===
    public void setSourceContainer(BlockPos pos) {
        if (networkId == null) return;
        if (getContainersInNetwork().containsKey(pos)) {
            NETWORK_SOURCE.put(networkId, pos);
            setChanged();
            syncToClient();
            syncItemsToClient();
            syncAllRoutesToClient();
        }
    }

    /**
     * A null destination deletes the item's route. The destination is stored without checking the
     * containers map, so the next scanNetwork drops it if it is not attached.
     */
    public void setItemDestination(Item item, BlockPos destination, boolean active) {
        if (networkId == null || item == null) return;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.computeIfAbsent(networkId, k -> new HashMap<>());
        ItemKey key = new ItemKey(item);

        if (destination == null) {
            routes.remove(key);
        } else {
            routes.put(key, new ItemRoute(destination, active));
        }

        setChanged();
        syncToClient();
        syncAllRoutesToClient();
    }

    /**
     * Rejects null arguments, identical endpoints, and either endpoint missing from the scanned
     * containers. The source it is given becomes the network-wide source, so all existing routes
     * start drawing from it too.
     */
    public void setAdvancedItemRoute(Item item, BlockPos source, BlockPos destination, boolean active) {
        if (networkId == null || item == null || source == null || destination == null || source.equals(destination)) return;

        Map<BlockPos, String> containers = NETWORK_CONTAINERS.get(networkId);
        if (containers == null || !containers.containsKey(source) || !containers.containsKey(destination)) {
            return;
        }

        NETWORK_SOURCE.put(networkId, source);

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.computeIfAbsent(networkId, k -> new HashMap<>());
        ItemKey key = new ItemKey(item);
        routes.put(key, new ItemRoute(destination, active));

        setChanged();
        syncToClient();
        syncAllRoutesToClient();
    }

    /**
     * Only arguments that are non-null are checked against the containers. A null destination
     * removes the route. Otherwise an existing route object is changed in place, so holders of
     * that object see the change. Does nothing if the network has no routes map yet.
     */
    public void editRoute(Item item, BlockPos newSource, BlockPos newDestination, boolean active) {
        if (networkId == null || item == null) return;

        Map<BlockPos, String> containers = NETWORK_CONTAINERS.get(networkId);
        if (containers == null) return;

        if (newSource != null && !containers.containsKey(newSource)) return;
        if (newDestination != null && !containers.containsKey(newDestination)) return;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes == null) return;

        ItemKey key = new ItemKey(item);
        if (newDestination == null) {
            routes.remove(key);
        } else {
            if (newSource != null) {
                NETWORK_SOURCE.put(networkId, newSource);
            }
            ItemRoute route = routes.get(key);
            if (route != null) {
                route.destination = newDestination;
                route.active = active;
            } else {
                routes.put(key, new ItemRoute(newDestination, active));
            }
        }

        setChanged();
        syncToClient();
        syncAllRoutesToClient();
    }

    /**
     * Syncs only when a routes map exists, even if the item had no route.
     */
    public void removeItemRoute(Item item) {
        if (networkId == null || item == null) return;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes != null) {
            routes.remove(new ItemKey(item));
            setChanged();
            syncToClient();
            syncAllRoutesToClient();
        }
    }

    /**
     * Flips an existing route's flag; for an item with no route it does nothing and sends nothing.
     */
    public void toggleItemRoute(Item item) {
        if (networkId == null || item == null) return;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes == null) return;

        ItemKey key = new ItemKey(item);
        ItemRoute route = routes.get(key);
        if (route != null) {
            route.active = !route.active;
            setChanged();
            syncToClient();
            syncAllRoutesToClient();
        }
    }

    // === M√âTHODES POUR LES BOUTONS ===
    public void transferAllNow() {
        if (networkId == null) return;

        TransferMode oldMode = getTransferMode();
        NETWORK_MODE.put(networkId, TransferMode.ALL);

        transferAllItems();

        NETWORK_MODE.put(networkId, oldMode);
    }

    /**
     * Clears routes and source, deactivates, and resets the mode; the cable and container sets and
     * the last transfer time are kept.
     */
    public void resetAllData() {
        if (networkId == null) return;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes != null) {
            routes.clear();
        }

        NETWORK_SOURCE.remove(networkId);
        setNetworkActive(false);
        NETWORK_MODE.put(networkId, TransferMode.NORMAL);

        setChanged();
        syncToClient();
        syncAllRoutesToClient();
    }

    // === GETTERS ===
    public BlockPos getSourceContainer() {
        if (networkId == null) return null;
        return NETWORK_SOURCE.get(networkId);
    }

    /**
     * Returns the live shared map when one exists, so edits by the caller change the network. The
     * fallback empty map is not stored.
     */
    public Map<ItemKey, ItemRoute> getRoutes() {
        if (networkId == null) return new HashMap<>();
        return NETWORK_ROUTES.getOrDefault(networkId, new HashMap<>());
    }

    /**
     * Same sharing rule as getRoutes: the live map when present, otherwise an unstored empty map.
     */
    public Map<BlockPos, String> getContainersInNetwork() {
        if (networkId == null) return new HashMap<>();
        return NETWORK_CONTAINERS.getOrDefault(networkId, new HashMap<>());
    }

    public List<ClientItemInfo> getClientItems() {
        return clientItemsCache;
    }

    public List<AdvancedRouteInfo> getClientRoutes() {
        return clientRoutesCache;
    }

    /**
     * Server-side counterpart of receiveAllRoutes that reads the maps directly. Names come from
     * containers.get and can be null; the list is empty while no source is set.
     */
    public List<AdvancedRouteInfo> getAllRoutes() {
        List<AdvancedRouteInfo> allRoutes = new ArrayList<>();
        if (networkId == null) return allRoutes;

        Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
        BlockPos source = NETWORK_SOURCE.get(networkId);
        Map<BlockPos, String> containers = NETWORK_CONTAINERS.get(networkId);

        if (routes != null && source != null && containers != null) {
            for (Map.Entry<ItemKey, ItemRoute> entry : routes.entrySet()) {
                ItemKey key = entry.getKey();
                ItemRoute route = entry.getValue();

                allRoutes.add(new AdvancedRouteInfo(
                        key.item(),
                        source,
                        route.destination,
                        route.active,
                        containers.get(source),
                        containers.get(route.destination)
                ));
            }
        }

        return allRoutes;
    }

    public UUID getNetworkId() {
        return networkId;
    }

    public int getNetworkSize() {
        return getNetworkCablesCount();
    }

    /**
     * Removes this position from the cable set. When it was the last cable, every map entry for
     * the network is deleted and the id cleared. Otherwise the remaining cables update the sets on
     * their own next scans.
     */
    public void removeFromNetwork() {
        if (level == null || level.isClientSide || networkId == null) return;

        Set<BlockPos> cables = NETWORK_CABLES.get(networkId);
        if (cables != null) {
            cables.remove(worldPosition);
            if (cables.isEmpty()) {
                NETWORK_CABLES.remove(networkId);
                NETWORK_CONTAINERS.remove(networkId);
                NETWORK_SOURCE.remove(networkId);
                NETWORK_ROUTES.remove(networkId);
                NETWORK_ACTIVE.remove(networkId);
                NETWORK_MODE.remove(networkId);
                NETWORK_LAST_TRANSFER.remove(networkId);
                networkId = null;
            }
        }

        setChanged();
        syncToClient();
    }

    public ItemStackHandler getBuffer() {
        return buffer;
    }

    /**
     * Flag 3 sends the update to clients and triggers getUpdatePacket, which carries getUpdateTag.
     */
    private void syncToClient() {
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new ItemCableMenu(id, inv, this, this.data);
    }

    // === SAUVEGARDE NBT ===
    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("buffer", buffer.serializeNBT(registries));

        if (networkId != null) {
            tag.putUUID("networkId", networkId);

            BlockPos source = NETWORK_SOURCE.get(networkId);
            if (source != null) {
                tag.putInt("sourceX", source.getX());
                tag.putInt("sourceY", source.getY());
                tag.putInt("sourceZ", source.getZ());
            }

            tag.putBoolean("networkActive", getNetworkActive());
            tag.putInt("transferMode", getTransferMode().ordinal());

            Map<ItemKey, ItemRoute> routes = NETWORK_ROUTES.get(networkId);
            if (routes != null && !routes.isEmpty()) {
                ListTag routesList = new ListTag();
                for (Map.Entry<ItemKey, ItemRoute> entry : routes.entrySet()) {
                    CompoundTag routeTag = new CompoundTag();
                    Item item = entry.getKey().item();
                    ItemRoute route = entry.getValue();

                    ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(item);
                    routeTag.putString("item", itemId.toString());
                    routeTag.putInt("destX", route.destination.getX());
                    routeTag.putInt("destY", route.destination.getY());
                    routeTag.putInt("destZ", route.destination.getZ());
                    routeTag.putBoolean("active", route.active);
                    routesList.add(routeTag);
                }
                tag.put("routes", routesList);
            }
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        if (tag.contains("buffer")) {
            buffer.deserializeNBT(registries, tag.getCompound("buffer"));
        }

        if (tag.contains("networkId")) {
            networkId = tag.getUUID("networkId");
            // On a client running alongside an integrated server, both sides share these static
            // maps, so the client stops after reading the id and leaves them to the server.
            if (level != null && level.isClientSide && ServerLifecycleHooks.getCurrentServer() != null) return;
            // A null level is treated as the server. A client connected to a remote server always
            // counts as not known, so its maps follow every update tag.
            boolean known = (level == null || !level.isClientSide) && NETWORK_ROUTES.containsKey(networkId);

            NETWORK_CABLES.computeIfAbsent(networkId, k -> new HashSet<>());
            NETWORK_CONTAINERS.computeIfAbsent(networkId, k -> new HashMap<>());
            NETWORK_ROUTES.computeIfAbsent(networkId, k -> new HashMap<>());

            if (!known && tag.contains("sourceX")) {
                BlockPos source = new BlockPos(
                        tag.getInt("sourceX"),
                        tag.getInt("sourceY"),
                        tag.getInt("sourceZ")
                );
                NETWORK_SOURCE.put(networkId, source);
            }

            if (!known && tag.contains("networkActive")) {
                NETWORK_ACTIVE.put(networkId, tag.getBoolean("networkActive"));
            }

            if (!known && tag.contains("transferMode")) {
                // The stored ordinal indexes TransferMode.values(), matching the order written by
                // saveAdditional.
                NETWORK_MODE.put(networkId, TransferMode.values()[tag.getInt("transferMode")]);
            }

            if (!known && tag.contains("routes")) {
                // Type 10 is the NBT compound tag, the element type written for each route.
                ListTag routesList = tag.getList("routes", 10);
                Map<ItemKey, ItemRoute> routes = new HashMap<>();

                for (int i = 0; i < routesList.size(); i++) {
                    CompoundTag routeTag = routesList.getCompound(i);
                    String itemIdStr = routeTag.getString("item");
                    // Entries whose id cannot be parsed, or whose item is not registered, are
                    // skipped.
                    ResourceLocation itemId = ResourceLocation.tryParse(itemIdStr);
                    if (itemId != null) {
                        Optional<Item> optionalItem = BuiltInRegistries.ITEM.getOptional(itemId);
                        if (optionalItem.isPresent()) {
                            Item item = optionalItem.get();
                            BlockPos dest = new BlockPos(
                                    routeTag.getInt("destX"),
                                    routeTag.getInt("destY"),
                                    routeTag.getInt("destZ")
                            );
                            boolean active = routeTag.getBoolean("active");

                            routes.put(new ItemKey(item), new ItemRoute(dest, active));
                        }
                    }
                }
                // Replaces the network's routes map with the loaded one.
                NETWORK_ROUTES.put(networkId, routes);
            }
        }

        // Server-side registration when the level is set here; otherwise onLoad re-registers the
        // position.
        if (networkId != null && level != null && !level.isClientSide) {
            addToNetwork(this);
        }
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Carries the full save data, including buffer and network configuration, so clients get
        // networkId, source, routes and mode.
        CompoundTag tag = super.getUpdateTag(registries);
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }

    // === CLASSES INTERNES ===
    public static class ItemRoute {
        public BlockPos destination;
        public boolean active;

        public ItemRoute(BlockPos destination, boolean active) {
            this.destination = destination;
            this.active = active;
        }
    }

    /**
     * Map key for routes, compared by Item identity. hashCode needs a non-null item; the route
     * setters reject null first.
     */
    public record ItemKey(Item item) {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemKey itemKey = (ItemKey) o;
            return item == itemKey.item;
        }

        @Override
        public int hashCode() {
            return item.hashCode();
        }
    }

    /**
     * slot is the index in the source container where the stack was read.
     */
    public record ClientItemInfo(Item item, int count, int slot) {}

    /**
     * Display row for a route. The names may be "Unknown" when built by receiveAllRoutes, or null
     * when built by getAllRoutes.
     */
    public static class AdvancedRouteInfo {
        public final Item item;
        public final BlockPos source;
        public final BlockPos destination;
        public final boolean active;
        public final String sourceName;
        public final String destName;

        public AdvancedRouteInfo(Item item, BlockPos source, BlockPos destination, boolean active, String sourceName, String destName) {
            this.item = item;
            this.source = source;
            this.destination = destination;
            this.active = active;
            this.sourceName = sourceName;
            this.destName = destName;
        }
    }
    /**
     * Moves every non-empty source slot, whatever its item, into the given position, ignoring
     * routes and the rate. It requires an active network, a source and handlers at both positions.
     * The destination is not checked against the containers map.
     */
    public void transferAllToDestination(BlockPos destination) {
        if (level == null || level.isClientSide || networkId == null || !getNetworkActive()) return;

        // R√©cup√©rer la source
        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source == null) return;

        // R√©cup√©rer les handlers
        IItemHandler sourceHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, source, null);
        IItemHandler destHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, destination, null);

        if (sourceHandler == null || destHandler == null) return;

        // Passage temporaire en mode ALL
        TransferMode oldMode = getTransferMode();
        // The loop below does not read the mode; it is set to ALL and put back afterwards.
        NETWORK_MODE.put(networkId, TransferMode.ALL);

        // Transf√©rer TOUS les items de la source vers la destination
        for (int slot = 0; slot < sourceHandler.getSlots(); slot++) {
            net.minecraft.world.item.ItemStack stack = sourceHandler.getStackInSlot(slot);
            if (!stack.isEmpty()) {
                // Example: a slot of 64 where the destination takes 10 leaves a remainder of 54,
                // so 10 are extracted from that slot.
                net.minecraft.world.item.ItemStack toTransfer = stack.copy();
                net.minecraft.world.item.ItemStack remaining = insertItemStacked(destHandler, toTransfer);

                int transferred = toTransfer.getCount() - remaining.getCount();
                if (transferred > 0) {
                    sourceHandler.extractItem(slot, transferred, false);
                }
            }
        }

        // Restaurer le mode
        NETWORK_MODE.put(networkId, oldMode);

        // Synchroniser
        syncItemsToClient();
    }
    /**
     * Sum of stack counts over all source slots; 0 on the client, without a network, without a
     * source, or without a handler.
     */
    public int getTotalItemsInSource() {
        if (level == null || level.isClientSide || networkId == null) return 0;

        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source == null) return 0;

        IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, source, null);
        if (handler == null) return 0;

        int total = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            total += handler.getStackInSlot(i).getCount();
        }
        return total;
    }

    /**
     * Sets the shared mode without marking the entity dirty or sending any update.
     */
    public void setTransferModeForced(TransferMode mode) {
        if (networkId != null) {
            NETWORK_MODE.put(networkId, mode);
        }
    }
}
