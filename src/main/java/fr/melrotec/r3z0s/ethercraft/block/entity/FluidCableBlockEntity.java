/*
 * Joins face-adjacent fluid cables into networks named by a UUID and moves fluid from one chosen
 * source tank to a destination tank per fluid type. Network state (cable positions, neighbouring
 * fluid-handler blocks, source, routes, active flag, last transfer time) lives in static maps
 * keyed by that UUID, so every cable entity reads and writes the same copy. On the server, each
 * tick joins or creates a network, then on separate intervals rescans it by flood fill, sends the
 * source's contents to nearby players, and runs a transfer pass. Each cable saves the whole
 * network state into its own NBT, and loading restores it only for a network not yet known. The
 * menu reads live figures through the ContainerData, and the cable also exposes its own one-tank
 * buffer as a fluid handler.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.EtherCraft;
import fr.melrotec.r3z0s.ethercraft.network.SyncFluidDataPacket;
import fr.melrotec.r3z0s.ethercraft.screen.custom.FluidCableMenu;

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
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public class FluidCableBlockEntity extends BlockEntity implements MenuProvider, IFluidHandler {
    /**
     * Holds 16000 mB; onContentsChanged marks the entity dirty so buffer changes get saved. Only
     * the IFluidHandler methods below use this buffer; network transfers go straight from tank to
     * tank and never pass through it.
     */
    private final FluidTank buffer = new FluidTank(16000) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };

    /**
     * Stays null until tick calls joinNetwork or loadAdditional reads a saved id; every network
     * accessor returns empty, zero or false while it is null.
     */
    private UUID networkId = null;

    /**
     * Cable positions, rewritten by each scan and added to by addToNetwork; its size is the cable
     * count used for the transfer rate.
     */
    private static final Map<UUID, Set<BlockPos>> NETWORK_CABLES = new HashMap<>();
    /**
     * Non-cable neighbours exposing a block fluid handler, mapped to the block's display name;
     * only these positions can become the source.
     */
    private static final Map<UUID, Map<BlockPos, String>> NETWORK_TANKS = new HashMap<>();
    /**
     * At most one source position per network; scanNetwork removes it once it is no longer a key
     * of the tanks map.
     */
    private static final Map<UUID, BlockPos> NETWORK_SOURCE = new HashMap<>();
    /**
     * One route per fluid type; routes whose destination stops being a known tank are removed on
     * the next scan.
     */
    private static final Map<UUID, Map<FluidKey, FluidRoute>> NETWORK_ROUTES = new HashMap<>();
    private static final Map<UUID, Boolean> NETWORK_ACTIVE = new HashMap<>();
    /**
     * Game time of the network's last transfer pass, shared so that a network runs one pass per
     * interval however many of its cables tick.
     */
    private static final Map<UUID, Long> NETWORK_LAST_TRANSFER = new HashMap<>();

    /**
     * Client-side only: filled by receiveFluidSync and read through getClientFluids.
     */
    private List<ClientFluidInfo> clientFluidsCache = new ArrayList<>();
    /**
     * Per-cable timers starting at 0, so the first scan and sync fire as soon as game time passes
     * their interval.
     */
    private long lastNetworkScan = 0;
    private long lastFluidSync = 0;

    public FluidCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FLUID_CABLE_BE.get(), pos, state);
    }

    /**
     * Five values for the menu: 0 buffer amount, 1 buffer capacity, 2 network active as 1 or 0, 3
     * cable count, 4 tank count; any other index reads 0. Values are computed on each get, so set
     * has nothing to store.
     */
    protected final ContainerData data = new SimpleContainerData(5) {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> buffer.getFluidAmount();
                case 1 -> buffer.getCapacity();
                case 2 -> getNetworkActive() ? 1 : 0;
                case 3 -> getNetworkCablesCount();
                case 4 -> getNetworkTanksCount();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
        }
    };

    @Override
    public void onLoad() {
        super.onLoad();

        // Only a server cable that already has a restored id re-registers and rescans here; a
        // cable with no id waits for tick to join a network.
        if (level != null && !level.isClientSide && networkId != null) {
            addToNetwork(this);
            scanNetwork();
            syncToClient();
            EtherCraft.LOGGER.debug("Câble chargé avec réseau: " + networkId);
        }
    }

    private int getNetworkCablesCount() {
        if (networkId == null) return 0;
        Set<BlockPos> cables = NETWORK_CABLES.get(networkId);
        return cables != null ? cables.size() : 0;
    }

    private int getNetworkTanksCount() {
        if (networkId == null) return 0;
        Map<BlockPos, String> tanks = NETWORK_TANKS.get(networkId);
        return tanks != null ? tanks.size() : 0;
    }

    public boolean getNetworkActive() {
        if (networkId == null) return false;
        // A network with no stored flag, such as one rebuilt by loadAdditional from a tag without
        // networkActive, counts as inactive.
        return NETWORK_ACTIVE.getOrDefault(networkId, false);
    }

    private void setNetworkActive(boolean active) {
        if (networkId == null) return;
        // The flag is network-wide and this method sends no update; callers sync afterwards.
        NETWORK_ACTIVE.put(networkId, active);
        EtherCraft.LOGGER.debug("Réseau " + networkId + " " + (active ? "ACTIVÉ" : "DÉSACTIVÉ"));
    }

    public void toggleNetworkActive() {
        if (networkId == null) return;
        // Flipping from any one cable turns transfers on or off for every cable in the network.
        boolean newState = !getNetworkActive();
        setNetworkActive(newState);
        syncToClient();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, FluidCableBlockEntity entity) {
        // Work is done only on the server. A cable that just joined returns at once and starts
        // scanning on the next tick.
        if (level.isClientSide) return;

        if (entity.networkId == null) {
            entity.joinNetwork();
            return;
        }

        // The comparisons are strict, so with ticks every game tick a scan runs every 41 ticks and
        // a fluid sync every 21.
        if (level.getGameTime() - entity.lastNetworkScan > 40) {
            entity.scanNetwork();
            entity.lastNetworkScan = level.getGameTime();
        }

        if (level.getGameTime() - entity.lastFluidSync > 20) {
            entity.syncFluidsToClient();
            entity.lastFluidSync = level.getGameTime();
        }

        // The timestamp is per network: if it stores 100, a cable ticking at 105 sees 5 > 5 false,
        // and the first cable ticking at 106 transfers and stores 106, so the network's other
        // cables skip that tick.
        if (entity.getNetworkActive() && level.getGameTime() - NETWORK_LAST_TRANSFER.getOrDefault(entity.networkId, 0L) > 5) {
            entity.transferAllFluids();
            NETWORK_LAST_TRANSFER.put(entity.networkId, level.getGameTime());
        }
    }

    private void joinNetwork() {
        if (level == null || level.isClientSide) return;

        // Neighbours are checked in Direction.values() order and the first cable that already has
        // an id is adopted; this cable joins that network without rescanning it.
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = worldPosition.relative(dir);
            BlockEntity be = level.getBlockEntity(neighborPos);

            if (be instanceof FluidCableBlockEntity neighbor && neighbor.networkId != null) {
                this.networkId = neighbor.networkId;
                addToNetwork(this);
                setChanged();
                syncToClient();
                EtherCraft.LOGGER.debug("Câble a rejoint le réseau: " + networkId);
                return;
            }
        }

        // With no neighbour holding an id, a new network starts inactive with empty maps, and the
        // scan below hands its id to every connected cable whose id is still null.
        networkId = UUID.randomUUID();
        NETWORK_CABLES.put(networkId, new HashSet<>());
        NETWORK_TANKS.put(networkId, new HashMap<>());
        NETWORK_ROUTES.put(networkId, new HashMap<>());
        NETWORK_ACTIVE.put(networkId, false);
        addToNetwork(this);
        scanNetwork();
        setChanged();
        syncToClient();
        EtherCraft.LOGGER.debug("Nouveau réseau créé: " + networkId);
    }

    private void addToNetwork(FluidCableBlockEntity newCable) {
        // computeIfAbsent covers a network whose cable set is missing, as after a load; the set
        // used is this cable's network, whatever newCable's id is.
        Set<BlockPos> cables = NETWORK_CABLES.computeIfAbsent(networkId, k -> new HashSet<>());
        cables.add(newCable.worldPosition);
    }

    /**
     * Depth-first flood fill from this cable, using the deque as a stack, across face-adjacent
     * cable entities. A cable reached with a different non-null id keeps it but is still counted
     * into this network's set.
     */
    private void scanNetwork() {
        if (level == null || level.isClientSide || networkId == null) return;

        Set<BlockPos> newCables = new HashSet<>();
        Map<BlockPos, String> newTanks = new HashMap<>();
        Deque<BlockPos> toScan = new ArrayDeque<>();

        toScan.push(worldPosition);

        while (!toScan.isEmpty()) {
            BlockPos current = toScan.pop();

            // A position can be pushed several times before it is popped, so positions already
            // visited are skipped.
            if (newCables.contains(current)) continue;

            BlockEntity be = level.getBlockEntity(current);
            if (be instanceof FluidCableBlockEntity cable) {
                if (cable.networkId == null) {
                    cable.networkId = networkId;
                }
                newCables.add(current);

                for (Direction dir : Direction.values()) {
                    BlockPos neighborPos = current.relative(dir);
                    BlockEntity neighborBe = level.getBlockEntity(neighborPos);

                    if (neighborBe instanceof FluidCableBlockEntity) {
                        if (!newCables.contains(neighborPos)) {
                            toScan.push(neighborPos);
                        }
                    } else {
                        // The capability is queried on the neighbour's face that touches the
                        // cable: for a tank east of the cable, dir is EAST and the tank's WEST
                        // face is asked.
                        IFluidHandler handler = level.getCapability(
                                Capabilities.FluidHandler.BLOCK,
                                neighborPos,
                                dir.getOpposite()
                        );
                        if (handler != null) {
                            BlockState state = level.getBlockState(neighborPos);
                            String blockName = state.getBlock().getName().getString();
                            // Keyed by position, so a tank touched by several cables is listed
                            // once.
                            newTanks.put(neighborPos, blockName);
                        }
                    }
                }
            }
        }

        // Both sets are replaced outright, so any cable or tank not reachable from this cable,
        // including positions added by addToNetwork, drops out.
        NETWORK_CABLES.put(networkId, newCables);
        NETWORK_TANKS.put(networkId, newTanks);

        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source != null && !newTanks.containsKey(source)) {
            NETWORK_SOURCE.remove(networkId);
            EtherCraft.LOGGER.debug("Source supprimée car plus valide");
        }

        // Routes are kept through rescans unless their destination is no longer among the found
        // tanks.
        Map<FluidKey, FluidRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes != null) {
            routes.entrySet().removeIf(entry -> {
                FluidRoute route = entry.getValue();
                return !newTanks.containsKey(route.destination);
            });
        }

        // Runs on every scan, so each cable marks itself dirty and sends a block update about
        // every 41 ticks.
        setChanged();
        syncToClient();
    }

    // ==================== SYNC ====================

    private void syncFluidsToClient() {
        // Reports only the source tank's contents: every non-empty tank of its handler, queried
        // with no side, as a fluid registry id and amount.
        if (level == null || level.isClientSide || networkId == null) return;

        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source == null) return;

        IFluidHandler handler = level.getCapability(
                Capabilities.FluidHandler.BLOCK,
                source,
                null
        );

        if (handler == null) return;

        List<SyncFluidDataPacket.FluidData> fluidDataList = new ArrayList<>();

        for (int i = 0; i < handler.getTanks(); i++) {
            FluidStack fluid = handler.getFluidInTank(i);
            if (!fluid.isEmpty()) {
                ResourceLocation fluidId = BuiltInRegistries.FLUID.getKey(fluid.getFluid());
                fluidDataList.add(new SyncFluidDataPacket.FluidData(fluidId, fluid.getAmount()));
            }
        }

        // The packet carries this cable's position, so the client stores the list in this cable's
        // own cache; each cable of a network sends its own packet.
        SyncFluidDataPacket packet = new SyncFluidDataPacket(worldPosition, fluidDataList);

        // Envoyer aux joueurs à moins de 64 blocs
        for (Player player : level.players()) {
            if (player instanceof ServerPlayer serverPlayer) {
                double distance = player.distanceToSqr(
                        worldPosition.getX(),
                        worldPosition.getY(),
                        worldPosition.getZ()
                );
                // Squared distance, so 4096 means 64 blocks, measured to the cable's corner
                // coordinates rather than its centre.
                if (distance < 4096) {
                    serverPlayer.connection.send(packet);
                }
            }
        }
    }

    public void receiveFluidSync(List<SyncFluidDataPacket.FluidData> fluidDataList) {
        // The cache is replaced on each packet, and entries whose fluid lookup gives null are
        // dropped.
        this.clientFluidsCache.clear();

        for (SyncFluidDataPacket.FluidData data : fluidDataList) {
            Fluid fluid = BuiltInRegistries.FLUID.get(data.fluidId());
            if (fluid != null) {
                this.clientFluidsCache.add(new ClientFluidInfo(fluid, data.amount()));
            }
        }
    }

    // ==================== TRANSFERT ====================

    private void transferAllFluids() {
        // A pass needs the network active, a source that still exposes a fluid handler, and at
        // least one route.
        if (level == null || level.isClientSide || networkId == null) return;

        if (!getNetworkActive()) {
            return;
        }

        BlockPos source = NETWORK_SOURCE.get(networkId);
        if (source == null) return;

        IFluidHandler sourceHandler = level.getCapability(
                Capabilities.FluidHandler.BLOCK,
                source,
                null
        );

        if (sourceHandler == null) return;

        Map<FluidKey, FluidRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes == null || routes.isEmpty()) return;

        int cableCount = getNetworkCablesCount();
        // 1000 mB per cable and per route each pass, at least 1000: a 3-cable network may move up
        // to 3000 mB per route every 6 ticks.
        int transferRate = 1000 * Math.max(1, cableCount);
        boolean transferred = false;

        for (Map.Entry<FluidKey, FluidRoute> entry : routes.entrySet()) {
            FluidKey fluidKey = entry.getKey();
            FluidRoute route = entry.getValue();

            // Inactive routes and destinations without a fluid handler are skipped and do not stop
            // the other routes.
            if (!route.active) continue;

            IFluidHandler destHandler = level.getCapability(
                    Capabilities.FluidHandler.BLOCK,
                    route.destination,
                    null
            );

            if (destHandler == null) continue;

            // Chercher le fluide dans la source
            FluidStack fluidInSource = null;
            // Only the first source tank holding the route's fluid is used, so its amount alone
            // caps this route's transfer.
            for (int i = 0; i < sourceHandler.getTanks(); i++) {
                FluidStack tankFluid = sourceHandler.getFluidInTank(i);
                if (!tankFluid.isEmpty() && tankFluid.getFluid().equals(fluidKey.fluid)) {
                    fluidInSource = tankFluid;
                    break;
                }
            }

            if (fluidInSource == null || fluidInSource.isEmpty()) continue;

            // Example: rate 3000 and 1200 mB in the tank gives 1200 to try; if the destination's
            // simulated fill accepts 800, only 800 is drained.
            int amountToTry = Math.min(transferRate, fluidInSource.getAmount());
            FluidStack fluidToTransfer = new FluidStack(fluidKey.fluid, amountToTry);

            // Simuler le remplissage
            int canAccept = destHandler.fill(fluidToTransfer, FluidAction.SIMULATE);
            if (canAccept <= 0) continue;

            // Extraire exactement la quantité acceptée
            FluidStack toDrain = new FluidStack(fluidKey.fluid, canAccept);
            // A drain may return less than was asked, so the real fill below uses the drained
            // stack, not canAccept.
            FluidStack drained = sourceHandler.drain(toDrain, FluidAction.EXECUTE);

            if (drained.isEmpty() || drained.getAmount() <= 0) continue;

            // Remplir la destination
            int filled = destHandler.fill(drained, FluidAction.EXECUTE);
            if (filled > 0) {
                transferred = true;

                // Si pas tout a été rempli, remettre le reste dans la source
                if (filled < drained.getAmount()) {
                    // Whatever was drained but not filled is put back into the source, so a
                    // partial fill changes no totals.
                    FluidStack remainder = drained.copy();
                    remainder.shrink(filled);
                    sourceHandler.fill(remainder, FluidAction.EXECUTE);
                }
            } else {
                // Rien n'a été rempli, remettre le tout dans la source
                sourceHandler.fill(drained, FluidAction.EXECUTE);
            }
        }

        // Clients get fresh amounts only after a pass that actually moved fluid.
        if (transferred) {
            syncFluidsToClient();
        }
    }

    // ==================== GETTERS/SETTERS ====================

    public void setSourceTank(BlockPos pos) {
        // A position that is not a tank found by the last scan is ignored; on success both a block
        // update and the source contents go out so the menu shows them at once.
        if (networkId != null && getTanksInNetwork().containsKey(pos)) {
            NETWORK_SOURCE.put(networkId, pos);
            setChanged();
            syncToClient();
            syncFluidsToClient();
            EtherCraft.LOGGER.debug("Source définie à " + pos);
        }
    }

    /**
     * Définir une destination pour un fluide
     */
    public void setFluidDestination(FluidStack fluid, BlockPos destination, boolean active) {
        // Routes are keyed by Fluid alone, so a stack's amount and data do not matter; a null
        // destination removes the route, and any other value replaces the old route and its active
        // flag.
        if (networkId == null || fluid == null || fluid.isEmpty()) return;

        Map<FluidKey, FluidRoute> routes = NETWORK_ROUTES.computeIfAbsent(networkId, k -> new HashMap<>());
        FluidKey key = new FluidKey(fluid.getFluid());

        if (destination == null) {
            routes.remove(key);
        } else {
            // The destination is not checked against the tank list here; if it is not a scanned
            // tank, the next scan removes the route.
            routes.put(key, new FluidRoute(destination, active));
        }

        setChanged();
        syncToClient();
    }

    /**
     * Activer/désactiver une route spécifique
     */
    public void toggleFluidRoute(FluidStack fluid) {
        // Flips the shared FluidRoute in place; a fluid with no route leaves everything unchanged.
        if (networkId == null || fluid == null || fluid.isEmpty()) return;

        Map<FluidKey, FluidRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes == null) return;

        FluidKey key = new FluidKey(fluid.getFluid());
        FluidRoute route = routes.get(key);

        if (route != null) {
            route.active = !route.active;
            setChanged();
            syncToClient();
        }
    }

    /**
     * Nettoie toutes les routes et la source, et désactive le réseau, sans détruire le câble
     */
    public void resetAllData() {
        // The cable and tank sets stay, so the network keeps working as a network with no source,
        // no routes and transfers off.
        if (networkId == null) return;

        // Vider les routes et la source (ne PAS supprimer réseau, câbles, tanks)
        Map<FluidKey, FluidRoute> routes = NETWORK_ROUTES.get(networkId);
        if (routes != null) {
            routes.clear();
        }

        NETWORK_SOURCE.remove(networkId);
        setNetworkActive(false);

        setChanged();
        syncToClient();

        EtherCraft.LOGGER.debug("Toutes les données du réseau " + networkId + " ont été réinitialisées");
    }

    // ==================== GETTERS ====================

    public BlockPos getSourceTank() {
        // Returns null both when the cable has no network and when no source is set.
        if (networkId == null) return null;
        return NETWORK_SOURCE.get(networkId);
    }

    /**
     * Obtenir toutes les routes
     */
    public Map<FluidKey, FluidRoute> getRoutes() {
        // When the network has routes this is the shared map itself, so changes made through it
        // change the network; otherwise it is a new empty map that is not stored.
        if (networkId == null) return new HashMap<>();
        return NETWORK_ROUTES.getOrDefault(networkId, new HashMap<>());
    }

    public Map<BlockPos, String> getTanksInNetwork() {
        if (networkId == null) return new HashMap<>();
        return NETWORK_TANKS.getOrDefault(networkId, new HashMap<>());
    }

    /**
     * Returns the cache list itself, whose contents change on the next sync.
     */
    public List<ClientFluidInfo> getClientFluids() {
        return clientFluidsCache;
    }

    public UUID getNetworkId() {
        return networkId;
    }

    public int getNetworkSize() {
        return getNetworkCablesCount();
    }

    // ==================== REMOVE FROM NETWORK ====================

    public void removeFromNetwork() {
        // Only this cable's position is removed. The last cable to leave clears all six maps for
        // the network and its own id, while remaining cables keep the id and rebuild the sets on
        // their next scans.
        if (level == null || level.isClientSide || networkId == null) return;

        Set<BlockPos> cables = NETWORK_CABLES.get(networkId);
        if (cables != null) {
            cables.remove(worldPosition);

            if (cables.isEmpty()) {
                NETWORK_CABLES.remove(networkId);
                NETWORK_TANKS.remove(networkId);
                NETWORK_SOURCE.remove(networkId);
                NETWORK_ROUTES.remove(networkId);
                NETWORK_ACTIVE.remove(networkId);
                NETWORK_LAST_TRANSFER.remove(networkId);
                networkId = null;
                EtherCraft.LOGGER.debug("Réseau supprimé car plus aucun câble");
            }
        }

        setChanged();
        syncToClient();
    }

    // ==================== SYNC CLIENT ====================

    private void syncToClient() {
        // Sends with old and new state equal and flag 3, which makes the server send this entity's
        // update packet to clients tracking the chunk.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    // ==================== MENU PROVIDER ====================

    @Override
    public Component getDisplayName() {
        return Component.translatable("");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        // The menu gets this entity and the live ContainerData, so the values it shows are
        // computed on each read.
        return new FluidCableMenu(id, inv, this, data);
    }

    // ==================== FLUID HANDLER ====================

    @Override
    public int getTanks() {
        // Every fluid-handler method here acts on the single buffer tank and never on the network.
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return buffer.getFluidInTank(tank);
    }

    public int getTankCapacity(int tank) {
        return buffer.getTankCapacity(tank);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return buffer.isFluidValid(tank, stack);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        return buffer.fill(resource, action);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return buffer.drain(resource, action);
    }

    public FluidStack drain(int maxDrain, FluidAction action) {
        return buffer.drain(maxDrain, action);
    }

    // ==================== SAVE/LOAD ====================

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        // The buffer is always saved; the network fields only when the cable has an id.
        CompoundTag bufferTag = new CompoundTag();
        buffer.writeToNBT(registries, bufferTag);
        tag.put("buffer", bufferTag);

        if (networkId != null) {
            tag.putUUID("networkId", networkId);

            BlockPos source = NETWORK_SOURCE.get(networkId);
            if (source != null) {
                tag.putInt("sourceX", source.getX());
                tag.putInt("sourceY", source.getY());
                tag.putInt("sourceZ", source.getZ());
            }

            tag.putBoolean("networkActive", getNetworkActive());

            Map<FluidKey, FluidRoute> routes = NETWORK_ROUTES.get(networkId);
            if (routes != null && !routes.isEmpty()) {
                ListTag routesList = new ListTag();
                for (Map.Entry<FluidKey, FluidRoute> entry : routes.entrySet()) {
                    CompoundTag routeTag = new CompoundTag();
                    Fluid fluid = entry.getKey().fluid();
                    FluidRoute route = entry.getValue();

                    // Fluids are saved by registry id, and positions as three separate ints.
                    ResourceLocation fluidId = BuiltInRegistries.FLUID.getKey(fluid);
                    routeTag.putString("fluid", fluidId.toString());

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
            buffer.readFromNBT(registries, tag.getCompound("buffer"));
        }

        if (tag.contains("networkId")) {
            networkId = tag.getUUID("networkId");
            // On a client while a server runs in the same process, only the id is taken, so the
            // client copy of the tag does not overwrite the static maps the server also uses.
            if (level != null && level.isClientSide && ServerLifecycleHooks.getCurrentServer() != null) return;
            // Must be computed before the computeIfAbsent calls below create a routes entry. When
            // the network is already known on the server, the saved source, flag and routes are
            // ignored, so the first cable loaded, or the live state, wins; a remote client is
            // never "known" and takes the tag's values each time.
            boolean known = (level == null || !level.isClientSide) && NETWORK_ROUTES.containsKey(networkId);

            NETWORK_CABLES.computeIfAbsent(networkId, k -> new HashSet<>());
            NETWORK_TANKS.computeIfAbsent(networkId, k -> new HashMap<>());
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

            if (!known && tag.contains("routes")) {
                // 10 is the NBT compound tag type, so only compound entries are read.
                ListTag routesList = tag.getList("routes", 10);
                Map<FluidKey, FluidRoute> routes = new HashMap<>();

                for (int i = 0; i < routesList.size(); i++) {
                    CompoundTag routeTag = routesList.getCompound(i);
                    String fluidIdStr = routeTag.getString("fluid");
                    // Malformed ids give null and unregistered fluids an empty Optional; both
                    // routes are dropped and the rest still load.
                    ResourceLocation fluidId = ResourceLocation.tryParse(fluidIdStr);

                    if (fluidId != null) {
                        Optional<Fluid> optionalFluid = BuiltInRegistries.FLUID.getOptional(fluidId);
                        if (optionalFluid.isPresent()) {
                            Fluid fluid = optionalFluid.get();
                            BlockPos dest = new BlockPos(
                                    routeTag.getInt("destX"),
                                    routeTag.getInt("destY"),
                                    routeTag.getInt("destZ")
                            );
                            boolean active = routeTag.getBoolean("active");
                            routes.put(new FluidKey(fluid), new FluidRoute(dest, active));
                        }
                    }
                }

                NETWORK_ROUTES.put(networkId, routes);
            }
        }

        // When the level is not yet set, registering the position is left to onLoad.
        if (networkId != null && level != null && !level.isClientSide) {
            addToNetwork(this);
        }
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag from getUpdateTag, which includes the full saved network
        // data.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Routes, source and active flag travel to the client in this tag, so the client menu can
        // show them.
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        // Goes through loadAdditional, whose client checks decide whether the static maps are
        // touched.
        loadAdditional(tag, registries);
    }

    public void cycleMode(Direction direction) {
    }

    public void setSelectedFluid(Object o) {
    }

    public void setDestTank(BlockPos targetPos) {
    }

    // ==================== CLASSES INTERNES ====================

    /**
     * Représente une route de destination pour un fluide
     */
    public static class FluidRoute {
        /**
         * Mutable, so toggling a route changes the object held in the shared routes map.
         */
        public BlockPos destination;
        public boolean active;

        public FluidRoute(BlockPos destination, boolean active) {
            this.destination = destination;
            this.active = active;
        }
    }

    /**
     * Keys are equal only for the same Fluid instance, and equal keys share that instance's hash
     * code.
     */
    public record FluidKey(Fluid fluid) {
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FluidKey fluidKey = (FluidKey) o;
            return fluid == fluidKey.fluid;
        }

        @Override
        public int hashCode() {
            return fluid.hashCode();
        }
    }

    /**
     * One non-empty source tank as received on the client: its fluid and its amount.
     */
    public record ClientFluidInfo(Fluid fluid, int amount) {
    }

    public boolean isNetworkActive() {
        return false;
    }
}
