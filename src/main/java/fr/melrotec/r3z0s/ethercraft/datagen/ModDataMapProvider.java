/*
 * Declares, during data generation, that six berry items can go into a composter, each with a 0.11
 * chance of raising the compost level, by adding them to NeoForge's compostable data map.
 */
package fr.melrotec.r3z0s.ethercraft.datagen;

import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.DataMapProvider;
import net.neoforged.neoforge.registries.datamaps.builtin.Compostable;
import net.neoforged.neoforge.registries.datamaps.builtin.NeoForgeDataMaps;

public class ModDataMapProvider extends DataMapProvider {

    protected ModDataMapProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(packOutput, lookupProvider);
    }

    @Override
    protected void gather() {
        // Each entry is keyed by the item's registry id, and the false flag marks it as not
        // replacing the values that other packs give the same item.
        builder(NeoForgeDataMaps.COMPOSTABLES)
                .add(ModItems.BLOCK_BERRIES.getId(), new Compostable(0.11f), false)
                .add(ModItems.CRYPTO_BERRIES.getId(), new Compostable(0.11f), false)
                .add(ModItems.ETHER_BERRIES.getId(), new Compostable(0.11f), false)
                .add(ModItems.HASH_BERRIES.getId(), new Compostable(0.11f), false)
                .add(ModItems.NODE_BERRIES.getId(), new Compostable(0.11f), false)
                .add(ModItems.WEI_BERRIES.getId(), new Compostable(0.11f), false)
        ;
    }
}
