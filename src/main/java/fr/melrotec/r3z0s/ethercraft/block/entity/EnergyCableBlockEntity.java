/*
 * Links energy cables into networks that move energy from adjacent storages able to extract to
 * adjacent storages able to receive. Static maps keyed by a network UUID hold each network's
 * cable, provider and consumer positions and the last game tick it transferred, while each cable
 * holds its id and caches of neighbour storages. scanNetwork walks the connected cables, gives
 * them all a fresh id, rebuilds the sets and copies its caches to every cable it found. Each
 * server tick the first cable of a network to tick moves energy for the whole network, and callers
 * can also push energy in through receiveEnergy.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class EnergyCableBlockEntity extends BlockEntity implements IEnergyStorage {

    private UUID networkId = null;

    /**
     * Shared by every cable instance and not saved to disk; only each cable's own id is written,
     * so these maps are rebuilt by scans after loading.
     */
    private static final Map<UUID, Set<BlockPos>> NETWORK_CABLES = new HashMap<>();
    private static final Map<UUID, Set<BlockPos>> NETWORK_PROVIDERS = new HashMap<>();
    private static final Map<UUID, Set<BlockPos>> NETWORK_CONSUMERS = new HashMap<>();
    private static final Map<UUID, Long> LAST_TRANSFER_TICK = new HashMap<>();

    // Cache des capacités machines adjacentes
    private final Map<BlockPos, IEnergyStorage> providerCache = new HashMap<>();
    private final Map<BlockPos, IEnergyStorage> consumerCache = new HashMap<>();

    public EnergyCableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENERGY_CABLE_BE.get(), pos, state);
    }

    /**
     * Runs only on the server. A cable with a saved id re-registers and rescans, which gives its
     * whole network a fresh id; a cable without one joins a neighbour's network or starts its own.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        if (level != null && !level.isClientSide) {
            if (networkId != null) {
                addToNetwork();
                scanNetwork();
            } else {
                joinNetwork();
            }
        }
    }

    /**
     * Neighbours are checked in Direction.values() order and the first cable that has an id is
     * adopted; the following scanNetwork still replaces that id with a new one shared by the whole
     * connected group.
     */
    private void joinNetwork() {
        if (level == null || level.isClientSide) return;

        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = worldPosition.relative(dir);
            BlockEntity be = level.getBlockEntity(neighborPos);
            if (be instanceof EnergyCableBlockEntity neighbor && neighbor.networkId != null) {
                networkId = neighbor.networkId;
                addToNetwork();
                scanNetwork();
                setChanged();
                return;
            }
        }

        // No neighbouring cable has an id, so a new network starts with empty sets for cables,
        // providers and consumers.
        networkId = UUID.randomUUID();
        NETWORK_CABLES.put(networkId, new HashSet<>());
        NETWORK_PROVIDERS.put(networkId, new HashSet<>());
        NETWORK_CONSUMERS.put(networkId, new HashSet<>());
        addToNetwork();
        scanNetwork();
        setChanged();
    }

    private void addToNetwork() {
        Set<BlockPos> cables = NETWORK_CABLES.computeIfAbsent(networkId, k -> new HashSet<>());
        cables.add(worldPosition);
    }

    public void scanNetwork() {
        if (level == null || level.isClientSide || networkId == null) return;

        Set<BlockPos> newCables = new HashSet<>();
        Set<BlockPos> newProviders = new HashSet<>();
        Set<BlockPos> newConsumers = new HashSet<>();

        Deque<BlockPos> toScan = new ArrayDeque<>();
        toScan.push(worldPosition);
        // One fresh id per scan, given to every cable reached, so two networks joined by a new
        // cable end up under a single id.
        UUID id = UUID.randomUUID();

        while (!toScan.isEmpty()) {
            BlockPos current = toScan.pop();

            // Positions already visited are skipped, since a cable can be pushed more than once
            // before it is popped.
            if (newCables.contains(current)) continue;

            BlockEntity be = level.getBlockEntity(current);
            if (be instanceof EnergyCableBlockEntity cable) {
                // Drops the registry entries under the cable's old id, including its last transfer
                // tick, so stale ids of merged networks do not linger.
                for (Map<UUID, ?> map : List.of(NETWORK_CABLES, NETWORK_PROVIDERS, NETWORK_CONSUMERS, LAST_TRANSFER_TICK)) map.remove(cable.networkId);
                cable.networkId = id;

                newCables.add(current);

                for (Direction dir : Direction.values()) {
                    BlockPos neighborPos = current.relative(dir);
                    BlockEntity neighborBe = level.getBlockEntity(neighborPos);

                    // Neighbouring cables are walked through, never recorded as storages.
                    if (neighborBe instanceof EnergyCableBlockEntity) {
                        if (!newCables.contains(neighborPos)) {
                            toScan.push(neighborPos);
                        }
                    } else {
                        // The storage is asked for from the side that faces this cable.
                        IEnergyStorage storage = level.getCapability(
                            Capabilities.EnergyStorage.BLOCK,
                            neighborPos,
                            dir.getOpposite()
                        );

                        // A storage that can both extract and receive is put in both the provider
                        // and the consumer set.
                        if (storage != null) {
                            if (storage.canExtract()) {
                                newProviders.add(neighborPos);
                                providerCache.put(neighborPos, storage);
                            }
                            if (storage.canReceive()) {
                                newConsumers.add(neighborPos);
                                consumerCache.put(neighborPos, storage);
                            }
                        }
                    }
                }
            }
        }

        // The first cable popped is this one, so networkId already holds the new id here and the
        // fresh sets are stored under it.
        NETWORK_CABLES.put(networkId, newCables);
        NETWORK_PROVIDERS.put(networkId, newProviders);
        NETWORK_CONSUMERS.put(networkId, newConsumers);

        // Trims cache entries for positions the scan no longer found; entries it did find were put
        // in during the walk.
        providerCache.keySet().retainAll(newProviders);
        consumerCache.keySet().retainAll(newConsumers);
        // Every other cable of the network gets a copy of these caches, so whichever cable ticks
        // first finds the same storages.
        for (BlockPos p : newCables) {
            if (level.getBlockEntity(p) instanceof EnergyCableBlockEntity cable && cable != this) {
                cable.providerCache.clear();
                cable.providerCache.putAll(providerCache);
                cable.consumerCache.clear();
                cable.consumerCache.putAll(consumerCache);
                cable.setChanged();
            }
        }

        setChanged();
    }

    public static void tick(Level level, BlockPos pos, BlockState state, EnergyCableBlockEntity be) {
        if (level.isClientSide) return;
        if (be.networkId == null) return;

        long currentTick = level.getGameTime();
        Long lastTick = LAST_TRANSFER_TICK.get(be.networkId);
        // Stops a network from transferring more than once per game tick when several of its
        // cables tick.
        if (lastTick != null && lastTick == currentTick) return;

        LAST_TRANSFER_TICK.put(be.networkId, currentTick);

        Set<BlockPos> providers = NETWORK_PROVIDERS.get(be.networkId);
        Set<BlockPos> consumers = NETWORK_CONSUMERS.get(be.networkId);

        // Nothing moves unless the network has at least one provider and one consumer.
        if (providers == null || consumers == null || providers.isEmpty() || consumers.isEmpty()) return;

        List<IEnergyStorage> activeProviders = new ArrayList<>();
        long totalAvailable = 0;

        for (BlockPos p : providers) {
            IEnergyStorage provider = be.providerCache.get(p);
            // Positions missing from this cable's cache are looked up with no side and cached for
            // later ticks.
            if (provider == null) {
                provider = level.getCapability(Capabilities.EnergyStorage.BLOCK, p, null);
                if (provider != null) be.providerCache.put(p, provider);
            }

            if (provider != null && provider.canExtract()) {
                // A simulated extract of Integer.MAX_VALUE reports how much the provider could
                // give right now without taking it; the sum is kept as a long so many providers
                // cannot overflow an int.
                int available = provider.extractEnergy(Integer.MAX_VALUE, true);
                if (available > 0) {
                    activeProviders.add(provider);
                    totalAvailable += available;
                }
            }
        }

        if (totalAvailable <= 0) return;

        List<IEnergyStorage> activeConsumers = new ArrayList<>();
        for (BlockPos c : consumers) {
            IEnergyStorage consumer = be.consumerCache.get(c);
            if (consumer == null) {
                consumer = level.getCapability(Capabilities.EnergyStorage.BLOCK, c, null);
                if (consumer != null) be.consumerCache.put(c, consumer);
            }

            if (consumer != null && consumer.canReceive()) {
                int maxReceive = consumer.receiveEnergy(Integer.MAX_VALUE, true);
                if (maxReceive > 0) activeConsumers.add(consumer);
            }
        }

        if (activeConsumers.isEmpty()) return;

        // First pass hands each consumer at most the remaining amount divided by the consumer
        // count, recomputed as energy is given. Example: 100 available and three consumers taking
        // up to 50 each get 33, then 67/3 = 22, then 45/3 = 15, leaving 30 for the second pass.
        long toDistribute = totalAvailable;
        int consumerCount = activeConsumers.size();

        for (IEnergyStorage consumer : activeConsumers) {
            if (toDistribute <= 0) break;

            int maxReceive = consumer.receiveEnergy(Integer.MAX_VALUE, true);
            int share = (int) Math.min(maxReceive, toDistribute / consumerCount);

            if (share > 0) {
                int received = consumer.receiveEnergy(share, false);
                toDistribute -= received;
            }
        }

        // Second pass fills consumers in list order with whatever is left; in the example above
        // the first consumer takes 17 and the second takes the last 13.
        if (toDistribute > 0) {
            for (IEnergyStorage consumer : activeConsumers) {
                if (toDistribute <= 0) break;

                int maxReceive = consumer.receiveEnergy(Integer.MAX_VALUE, true);
                int toSend = (int) Math.min(maxReceive, toDistribute);

                if (toSend > 0) {
                    int received = consumer.receiveEnergy(toSend, false);
                    toDistribute -= received;
                }
            }
        }

        // Energy is handed to consumers first, and only the amount they accepted is then extracted
        // from the providers in list order.
        long extractedTotal = totalAvailable - toDistribute;
        if (extractedTotal <= 0) return;

        for (IEnergyStorage provider : activeProviders) {
            if (extractedTotal <= 0) break;

            int toExtract = (int) Math.min(provider.extractEnergy(Integer.MAX_VALUE, true), extractedTotal);

            if (toExtract > 0) {
                int extracted = provider.extractEnergy(toExtract, false);
                extractedTotal -= extracted;
            }
        }
    }

    /**
     * Fills the network's consumers one after another in set order until the offer is used up,
     * rather than sharing it evenly, and returns how much was accepted; providers are not touched.
     */
    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (level == null || level.isClientSide || networkId == null) return 0;

        Set<BlockPos> consumers = NETWORK_CONSUMERS.get(networkId);
        if (consumers == null || consumers.isEmpty()) return 0;

        int remaining = maxReceive;
        for (BlockPos consumerPos : consumers) {
            IEnergyStorage consumer = consumerCache.get(consumerPos);
            if (consumer == null) {
                consumer = level.getCapability(Capabilities.EnergyStorage.BLOCK, consumerPos, null);
                if (consumer != null) consumerCache.put(consumerPos, consumer);
            }
            if (consumer == null || !consumer.canReceive()) continue;

            int received = consumer.receiveEnergy(remaining, simulate);
            remaining -= received;
            if (remaining <= 0) break;
        }

        return maxReceive - remaining;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        return 0;
    }

    @Override
    public int getEnergyStored() {
        return 0;
    }

    @Override
    public int getMaxEnergyStored() {
        return 0;
    }

    @Override
    public boolean canExtract() {
        return false;
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    /**
     * The same cable serves as the storage for every side, including a null side.
     */
    public IEnergyStorage getCapability(@Nullable Direction direction) {
        return this;
    }

    /**
     * Only removes this position from the cable set; provider and consumer sets stay as they are.
     * When the last cable goes, every registry entry for the network is dropped and the id is
     * cleared.
     */
    public void removeFromNetwork() {
        if (level == null || level.isClientSide || networkId == null) return;

        Set<BlockPos> cables = NETWORK_CABLES.get(networkId);
        if (cables != null) {
            cables.remove(worldPosition);
            if (cables.isEmpty()) {
                NETWORK_CABLES.remove(networkId);
                NETWORK_PROVIDERS.remove(networkId);
                NETWORK_CONSUMERS.remove(networkId);
                LAST_TRANSFER_TICK.remove(networkId);
                networkId = null;
            }
        }
        setChanged();
    }

    public UUID getNetworkId() {
        return networkId;
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        if (networkId != null) {
            tag.putUUID("networkId", networkId);
        }
    }

    /**
     * Creates empty sets under the loaded id so the registry has entries for it even before any
     * scan runs.
     */
    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("networkId")) {
            networkId = tag.getUUID("networkId");
            NETWORK_CABLES.computeIfAbsent(networkId, k -> new HashSet<>());
            NETWORK_PROVIDERS.computeIfAbsent(networkId, k -> new HashSet<>());
            NETWORK_CONSUMERS.computeIfAbsent(networkId, k -> new HashSet<>());
        }
    }
}
