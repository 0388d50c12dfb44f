/*
 * Stores any number of distinct fluids, one entry per fluid type, each capped at
 * Integer.MAX_VALUE, and exposes them both as a NeoForge fluid handler and through a menu. The
 * server-side map is the real contents. Every executed fill, drain or toggle marks the block
 * changed and pushes a SyncTankDataPacket to nearby players. On the client that packet rebuilds a
 * separate list of name-and-amount entries, and the getters switch to that list when the level is
 * client-side. While global extraction is on, each server tick pushes up to 1000 mB of every
 * extraction-enabled fluid into each adjacent fluid handler.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.network.SyncTankDataPacket;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperTankFluidMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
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

import org.jetbrains.annotations.Nullable;

public class SuperTankFluidBlockEntity extends BlockEntity implements MenuProvider, IFluidHandler {

    /**
     * Keyed by fluid, so filling with a fluid already present grows its single entry. Index-based
     * access elsewhere uses this map's current iteration order, which can change whenever an entry
     * is added or removed.
     */
    private final Map<Fluid, TankFluid> fluids = new HashMap<>();
    private static final int MAX_CAPACITY_PER_FLUID = Integer.MAX_VALUE;

    private boolean globalExtractionEnabled = false;

    // Client-side copy of the tank contents, filled from sync packets
    private List<TankFluid> clientFluids = new ArrayList<>();

    /**
     * Feeds the menu three values: slot 0 is the number of stored fluids (the client list on the
     * client side), slot 1 is the global extraction flag as 1 or 0, and slot 2 is the total amount
     * across all fluids. Only slot 1 can be written back.
     */
    protected final ContainerData data = new SimpleContainerData(3) {
        @Override
        public int get(int pIndex) {
            return switch (pIndex) {
                case 0 -> {
                    if (level != null && level.isClientSide) {
                        yield clientFluids.size();
                    } else {
                        yield fluids.size();
                    }
                }
                case 1 -> globalExtractionEnabled ? 1 : 0;
                case 2 -> getTotalFluidAmount();
                default -> 0;
            };
        }

        @Override
        public void set(int pIndex, int pValue) {
            if (pIndex == 1) {
                // Any value other than 1 turns global extraction off.
                globalExtractionEnabled = pValue == 1;
            }
        }
    };

    public SuperTankFluidBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SUPER_TANK_FLUID_BE.get(), pos, blockState);
    }

    public static void tick(Level level, BlockPos blockPos, BlockState state, SuperTankFluidBlockEntity blockEntity) {
        if (level.isClientSide) {
            return;
        }

        // Per-fluid extraction flags only take effect while this global flag is on.
        if (blockEntity.globalExtractionEnabled) {
            blockEntity.extractToAllSides();
        }
    }

    /**
     * Visits the six directions in Direction.values() order. For each neighbour that exposes a
     * fluid handler on the facing side, it offers every extraction-enabled fluid in turn, so one
     * tick can move up to 1000 mB per fluid per side.
     */
    private void extractToAllSides() {
        if (level == null || level.isClientSide) return;

        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = worldPosition.relative(direction);
            IFluidHandler neighborHandler = level.getCapability(Capabilities.FluidHandler.BLOCK, neighborPos, direction.getOpposite());

            if (neighborHandler != null) {
                // Iterate over a copy: draining a fluid completely removes it from the map
                for (Map.Entry<Fluid, TankFluid> entry : new ArrayList<>(fluids.entrySet())) {
                    TankFluid tankFluid = entry.getValue();

                    if (!tankFluid.extractionEnabled || tankFluid.fluidStack.isEmpty()) {
                        continue;
                    }

                    FluidStack toExtract = tankFluid.fluidStack.copy();
                    // Caps each transfer at 1000 mB; for example, with 2500 mB stored only 1000 is
                    // offered, and with 300 stored all 300 are offered.
                    toExtract.setAmount(Math.min(1000, toExtract.getAmount()));

                    // Simulating first means only what the neighbour will accept is drained. For
                    // example, if it accepts 600 of the 1000 offered, exactly 600 leaves the tank.
                    int filled = neighborHandler.fill(toExtract, IFluidHandler.FluidAction.SIMULATE);
                    if (filled > 0) {
                        FluidStack extracted = this.drain(new FluidStack(tankFluid.fluidStack.getFluid(), filled), IFluidHandler.FluidAction.EXECUTE);
                        neighborHandler.fill(extracted, IFluidHandler.FluidAction.EXECUTE);
                    }
                }
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        return new SuperTankFluidMenu(i, inventory, this, data);
    }

    /**
     * On the client, the tank count and contents come from the last sync packet, not from the
     * server map.
     */
    @Override
    public int getTanks() {
        if (level != null && level.isClientSide) {
            return clientFluids.size();
        }
        return fluids.size();
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        if (level != null && level.isClientSide) {
            if (tank >= 0 && tank < clientFluids.size()) {
                return clientFluids.get(tank).fluidStack;
            }
            return FluidStack.EMPTY;
        }

        if (tank >= 0 && tank < fluids.size()) {
            // Tank indices follow the map's current iteration order, so the same index can name a
            // different fluid after a fluid is added or removed.
            return new ArrayList<>(fluids.values()).get(tank).fluidStack;
        }
        return FluidStack.EMPTY;
    }

    @Override
    public int getTankCapacity(int tank) {
        // Every tank reports the same per-fluid cap regardless of index.
        return MAX_CAPACITY_PER_FLUID;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return true;
    }

    @Override
    public int fill(FluidStack resource, IFluidHandler.FluidAction action) {
        if (resource.isEmpty()) {
            return 0;
        }

        Fluid fluid = resource.getFluid();
        TankFluid existing = fluids.get(fluid);

        // A fluid not yet stored gets a new entry holding a copy of the resource, so the caller's
        // stack is not kept. A simulated fill reports the same amount without creating the entry.
        if (existing == null) {
            int toFill = Math.min(resource.getAmount(), MAX_CAPACITY_PER_FLUID);
            if (action.execute() && toFill > 0) {
                FluidStack toAdd = resource.copy();
                toAdd.setAmount(toFill);
                TankFluid newFluid = new TankFluid(toAdd);
                fluids.put(fluid, newFluid);
                setChanged();
                syncToClient();
            }
            return toFill;
        }

        // Space is measured against the cap for this fluid only, so growing by at most that space
        // cannot push the amount past Integer.MAX_VALUE.
        int space = MAX_CAPACITY_PER_FLUID - existing.fluidStack.getAmount();
        int filled = Math.min(resource.getAmount(), space);

        if (action.execute() && filled > 0) {
            existing.fluidStack.grow(filled);
            setChanged();
            syncToClient();
        }

        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, IFluidHandler.FluidAction action) {
        if (resource.isEmpty()) {
            return FluidStack.EMPTY;
        }

        Fluid fluid = resource.getFluid();
        TankFluid existing = fluids.get(fluid);

        // Only the fluid type of the request is matched; a fluid not in the map drains nothing.
        if (existing == null || existing.fluidStack.isEmpty()) {
            return FluidStack.EMPTY;
        }

        int drained = Math.min(resource.getAmount(), existing.fluidStack.getAmount());
        FluidStack result = new FluidStack(resource.getFluid(), drained);

        if (action.execute() && drained > 0) {
            existing.fluidStack.shrink(drained);
            // An entry that reaches zero is removed, so getTanks shrinks and later tank indices
            // shift down.
            if (existing.fluidStack.isEmpty()) {
                fluids.remove(fluid);
            }
            setChanged();
            syncToClient();
        }

        return result;
    }

    /**
     * Drains from the first non-empty fluid in map iteration order only, even if that fluid holds
     * less than maxDrain.
     */
    @Override
    public FluidStack drain(int maxDrain, IFluidHandler.FluidAction action) {
        for (TankFluid fluid : fluids.values()) {
            if (!fluid.fluidStack.isEmpty()) {
                return drain(new FluidStack(fluid.fluidStack.getFluid(), maxDrain), action);
            }
        }
        return FluidStack.EMPTY;
    }

    public List<TankFluid> getFluidsList() {
        if (level != null && level.isClientSide) {
            return clientFluids;
        }
        return new ArrayList<>(fluids.values());
    }

    /**
     * Index follows the server map's iteration order; an index out of range does nothing.
     */
    public void toggleFluidExtraction(int index) {
        if (index >= 0 && index < fluids.size()) {
            new ArrayList<>(fluids.values()).get(index).toggleExtraction();
            setChanged();
            syncToClient();
        }
    }

    public void toggleGlobalExtraction() {
        globalExtractionEnabled = !globalExtractionEnabled;
        setChanged();
        syncToClient();
    }

    public boolean isGlobalExtractionEnabled() {
        return globalExtractionEnabled;
    }

    public void toggleExtractionGlobal() {
    }

    public boolean isExtractionEnabled() {
        return false;
    }

    /**
     * Has two modes. Server entries wrap a real FluidStack. Client entries built from a sync
     * packet hold an empty stack plus a display name and amount, and the client getters fall back
     * to those fields.
     */
    public static class TankFluid {
        private FluidStack fluidStack;
        private boolean extractionEnabled = false;
        private String clientFluidName = "";
        private int clientAmount = 0;

        public TankFluid(FluidStack fluidStack) {
            this.fluidStack = fluidStack;
        }

        /**
         * Builds a client-side entry whose fluid stack is empty, so getClientFluidName and
         * getClientAmount return the packet values.
         */
        public TankFluid(String fluidName, int amount, boolean extractionEnabled) {
            this.fluidStack = FluidStack.EMPTY;
            this.clientFluidName = fluidName;
            this.clientAmount = amount;
            this.extractionEnabled = extractionEnabled;
        }

        public FluidStack getFluidStack() {
            return fluidStack;
        }

        public boolean isExtractionEnabled() {
            return extractionEnabled;
        }

        public void toggleExtraction() {
            extractionEnabled = !extractionEnabled;
        }

        public String getClientFluidName() {
            if (!fluidStack.isEmpty()) {
                return fluidStack.getFluid().getFluidType().getDescription().getString();
            }
            return clientFluidName;
        }

        public int getClientAmount() {
            if (!fluidStack.isEmpty()) {
                return fluidStack.getAmount();
            }
            return clientAmount;
        }
    }

    @Override
    public void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        // Writes an explicit id string into the tag alongside the superclass data.
        tag.putString("id", "ethercraft:super_tank_fluid");

        net.minecraft.nbt.ListTag fluidsList = new net.minecraft.nbt.ListTag();
        for (Map.Entry<Fluid, TankFluid> entry : fluids.entrySet()) {
            TankFluid tankFluid = entry.getValue();
            Fluid fluid = entry.getKey();
            // Empty entries are skipped, so a save and reload drops any fluid with zero amount.
            if (!tankFluid.fluidStack.isEmpty()) {
                CompoundTag fluidTag = new CompoundTag();
                net.minecraft.resources.ResourceLocation fluidId = net.minecraft.core.registries.BuiltInRegistries.FLUID.getKey(fluid);
                fluidTag.putString("fluid_id", fluidId.toString());
                fluidTag.putInt("amount", tankFluid.fluidStack.getAmount());
                fluidTag.putBoolean("extraction", tankFluid.extractionEnabled);
                fluidsList.add(fluidTag);
            }
        }
        tag.put("fluids", fluidsList);

        tag.putBoolean("global_extraction_enabled", globalExtractionEnabled);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        // On the client the tag is ignored, including update tags passed in by handleUpdateTag.
        // Client contents change only through onSyncPacket. When the level is not yet set, the tag
        // is read.
        if (level != null && level.isClientSide) {
            return;
        }

        // Loading replaces the whole contents instead of merging with what is already stored.
        fluids.clear();

        if (tag.contains("fluids")) {
            // Type 10 selects compound tags, the type written by saveAdditional. Entries with a
            // missing field, an unparsable id or an unregistered fluid are skipped.
            net.minecraft.nbt.ListTag fluidsList = tag.getList("fluids", 10);
            for (int i = 0; i < fluidsList.size(); i++) {
                CompoundTag fluidTag = fluidsList.getCompound(i);
                if (fluidTag.contains("fluid_id") && fluidTag.contains("amount")) {
                    String fluidIdStr = fluidTag.getString("fluid_id");
                    net.minecraft.resources.ResourceLocation fluidId = net.minecraft.resources.ResourceLocation.tryParse(fluidIdStr);
                    if (fluidId != null) {
                        java.util.Optional<Fluid> optionalFluid = net.minecraft.core.registries.BuiltInRegistries.FLUID.getOptional(fluidId);
                        if (optionalFluid.isPresent()) {
                            Fluid fluid = optionalFluid.get();
                            int amount = fluidTag.getInt("amount");
                            boolean extraction = fluidTag.getBoolean("extraction");

                            FluidStack stack = new FluidStack(fluid, amount);
                            TankFluid tankFluid = new TankFluid(stack);
                            tankFluid.extractionEnabled = extraction;
                            fluids.put(fluid, tankFluid);
                        }
                    }
                }
            }
        }

        globalExtractionEnabled = tag.getBoolean("global_extraction_enabled");

        if (level != null && !level.isClientSide) {
            syncToClient();
        }
    }

    /**
     * Replaces the whole client list with the packet contents, in the order the server sent them,
     * and copies the global flag so the menu's data slot 1 reflects it.
     */
    public void onSyncPacket(List<SyncTankDataPacket.FluidData> fluidDataList, boolean globalExtractionEnabled) {
        clientFluids.clear();

        for (SyncTankDataPacket.FluidData data : fluidDataList) {
            TankFluid clientFluid = new TankFluid(data.fluidName(), data.amount(), data.extractionEnabled());
            clientFluids.add(clientFluid);
        }

        this.globalExtractionEnabled = globalExtractionEnabled;

        if (level != null && level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    public void syncToClient() {
        if (level != null && !level.isClientSide) {
            List<SyncTankDataPacket.FluidData> fluidDataList = new ArrayList<>();
            for (TankFluid fluid : fluids.values()) {
                String fluidName = fluid.fluidStack.getFluid().getFluidType().getDescription().getString();
                fluidDataList.add(new SyncTankDataPacket.FluidData(fluidName, fluid.fluidStack.getAmount(), fluid.extractionEnabled));
            }

            SyncTankDataPacket packet = new SyncTankDataPacket(worldPosition, fluidDataList, globalExtractionEnabled);

            // Sends only to server players within 64 blocks, since 4096 is 64 squared, measured to
            // the block's corner. Players farther away see stale contents until a later sync or
            // until syncToPlayer is called for them.
            for (Player player : level.players()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    double distance = player.distanceToSqr(worldPosition.getX(), worldPosition.getY(), worldPosition.getZ());
                    if (distance < 4096) {
                        serverPlayer.connection.send(packet);
                    }
                }
            }

            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
            setChanged();
        }
    }

    /**
     * Same payload as syncToClient, sent to one player regardless of distance and without a block
     * update or marking the block changed.
     */
    public void syncToPlayer(ServerPlayer player) {
        if (level != null && !level.isClientSide) {
            List<SyncTankDataPacket.FluidData> fluidDataList = new ArrayList<>();
            for (TankFluid fluid : fluids.values()) {
                String fluidName = fluid.fluidStack.getFluid().getFluidType().getDescription().getString();
                fluidDataList.add(new SyncTankDataPacket.FluidData(fluidName, fluid.fluidStack.getAmount(), fluid.extractionEnabled));
            }

            SyncTankDataPacket packet = new SyncTankDataPacket(worldPosition, fluidDataList, globalExtractionEnabled);
            player.connection.send(packet);
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        if (level != null && !level.isClientSide) {
            // Also flags the block entity to the server level as changed, on top of the base
            // bookkeeping.
            level.blockEntityChanged(worldPosition);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (level != null && !level.isClientSide) {
            // Pushes the loaded contents to nearby clients as soon as the block entity joins a
            // server level.
            syncToClient();
        }
    }

    /**
     * Uses the synced client amounts on the client and the real stacks on the server.
     */
    public int getTotalFluidAmount() {
        if (level != null && level.isClientSide) {
            return clientFluids.stream().mapToInt(TankFluid::getClientAmount).sum();
        }
        return fluids.values().stream().mapToInt(tf -> tf.fluidStack.getAmount()).sum();
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag carries the full saved contents, but on a client-side level
        // loadAdditional ignores it.
        CompoundTag tag = super.getUpdateTag(registries);
        saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }

    /**
     * A null tag leaves the current contents untouched.
     */
    public void loadFromItem(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag != null) {
            this.loadAdditional(tag, registries);
        }
    }

    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) {
        this.saveAdditional(tag, registries);
    }

    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        this.loadAdditional(tag, registries);
    }
}
