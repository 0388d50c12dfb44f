/*
 * Two-slot machine with no energy or progress. Each tick it looks up an exchange-rate recipe for
 * slot 0 and assembles the result. If canOutput finds room in slot 1, it moves one input item's
 * worth over via convertOne.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.recipe.ExchangeRateRecipeInput;
import fr.melrotec.r3z0s.ethercraft.recipe.ModRecipes;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ExchangeRateMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// Exchanges the input (slot 0) for the result of its exchange-rate recipe (slot 1), one item a tick.
public class ExchangeRateBlockEntity extends InventoryBlockEntity implements MenuProvider {

    public ExchangeRateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.EXCHANGE_RATE_BE.get(), pos, state, 2);
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // If any step finds nothing (no recipe, or no room), both slots stay untouched. The lookup
        // runs on every tick, so at most one item converts per tick.
        ExchangeRateRecipeInput input = new ExchangeRateRecipeInput(inventory.getStackInSlot(0));
        level.getRecipeManager().getRecipeFor(ModRecipes.EXCHANGE_RATE_TYPE.get(), input, level)
                .map(recipe -> recipe.value().assemble(input, level.registryAccess()))
                .filter(this::canOutput)
                .ifPresent(this::convertOne);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ethercraft.exchange_rate");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu gets this entity directly, with no ContainerData.
        return new ExchangeRateMenu(id, inventory, this);
    }
}
