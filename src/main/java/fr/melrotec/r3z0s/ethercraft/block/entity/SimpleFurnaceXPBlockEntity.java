/*
 * Each tick looks up a smelting recipe for slot 0. With room in slot 1 and 20 energy available, it
 * pays the energy and advances progress. When progress reaches the cooking time, it converts one
 * item and adds the recipe's experience to a float store that collectXP drains. Progress, maximum,
 * energy and rounded experience reach the menu through a four-value ContainerData. maxProgress is
 * not saved and is recomputed on the next working tick.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SimpleFurnaceXPMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;

// Smelts slot 0 into slot 1 with the game's smelting recipes, on energy, and keeps the recipes' experience.
public class SimpleFurnaceXPBlockEntity extends InventoryBlockEntity implements MenuProvider {
    private static final int ENERGY_CAPACITY = 100_000;
    /**
     * A full store of 100,000 covers 5,000 working ticks, and a recipe with cooking time 200 costs
     * 4,000 energy per item.
     */
    private static final int ENERGY_PER_TICK = 20;

    private final FurnaceEnergy energyStorage = new FurnaceEnergy();
    private int progress = 0;
    private int maxProgress = 0;
    private float experience = 0;

    /**
     * Read-only view for the menu: index 0 is progress, 1 the maximum, 2 energy, 3 rounded
     * experience; other indexes read 0.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                case 2 -> energyStorage.getEnergyStored();
                case 3 -> Math.round(experience);
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
        }

        @Override
        public int getCount() {
            return 4;
        }
    };

    public SimpleFurnaceXPBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SIMPLE_FURNACE_XP_BE.get(), pos, state, 2);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        SingleRecipeInput input = new SingleRecipeInput(inventory.getStackInSlot(0));
        Optional<RecipeHolder<SmeltingRecipe>> recipe = level.getRecipeManager().getRecipeFor(RecipeType.SMELTING, input, level);
        // No recipe or no room resets progress, so a blocked or changed input starts again from
        // zero.
        if (recipe.isEmpty() || !canOutput(recipe.get().value().getResultItem(level.registryAccess()))) {
            progress = 0;
            return;
        }
        // Without enough energy, progress freezes instead of resetting, and nothing else happens
        // this tick.
        if (!energyStorage.consume(ENERGY_PER_TICK)) return;

        // Refreshed from the current recipe on each working tick, so the menu's maximum follows
        // the input.
        maxProgress = recipe.get().value().getCookingTime();
        // Pre-increment: with a cooking time of 200, the item converts on the 200th paid tick.
        if (++progress >= maxProgress) {
            convertOne(recipe.get().value().assemble(input, level.registryAccess()));
            // Fractional experience accumulates: three items at 0.35 give 1.05, which shows and
            // pays out as 1 point.
            experience += recipe.get().value().getExperience();
            progress = 0;
        }
        setChanged();
    }

    // The stored experience, in whole points; the store is emptied.
    public int collectXP() {
        // Math.round rounds half up, so 2.5 stored gives 3; any fraction left is dropped when the
        // store is cleared.
        int xp = Math.round(experience);
        experience = 0;
        setChanged();
        return xp;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Energy is stored as EnergyStorage's own tag. After a load, maxProgress reads 0 until the
        // next working tick.
        tag.put("energy", energyStorage.serializeNBT(registries));
        tag.putInt("progress", progress);
        tag.putFloat("experience", experience);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Energy is read only when the key exists, leaving the store at its initial 0 otherwise.
        if (tag.contains("energy")) {
            energyStorage.deserializeNBT(registries, tag.get("energy"));
        }
        progress = tag.getInt("progress");
        experience = tag.getFloat("experience");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ethercraft.simple_furnace_xp");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new SimpleFurnaceXPMenu(id, inventory, this, this.data);
    }

    // Takes energy in from outside; only the furnace uses it up.
    private class FurnaceEnergy extends EnergyStorage {
        FurnaceEnergy() {
            // Capacity and receive limit are both 100,000, so one receive call can fill an empty
            // store; the extract limit of 0 blocks outside draining.
            super(ENERGY_CAPACITY, ENERGY_CAPACITY, 0);
        }

        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            int received = super.receiveEnergy(toReceive, simulate);
            if (received > 0 && !simulate) setChanged();
            return received;
        }

        /**
         * All or nothing: with 15 stored, a request for 20 fails and leaves the 15, so the tick
         * waits for more energy.
         */
        boolean consume(int amount) {
            if (energy < amount) return false;
            energy -= amount;
            return true;
        }
    }
}
