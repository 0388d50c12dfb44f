/*
 * A two-slot machine menu for the exchange rate block entity; the client builds it from the block
 * position read from the opening buffer, the server from the block entity itself.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.ExchangeRateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class ExchangeRateMenu extends MachineMenu<ExchangeRateBlockEntity> {

    public ExchangeRateMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (ExchangeRateBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public ExchangeRateMenu(int id, Inventory inv, ExchangeRateBlockEntity blockEntity) {
        super(ModMenuTypes.EXCHANGE_RATE_MENU.get(), id, inv, blockEntity);
    }
}
