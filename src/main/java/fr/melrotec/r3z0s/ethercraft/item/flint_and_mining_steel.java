/*
 * Portal lighter with fixed blocks: a SUPER_MINING_BLOCK frame lights a MINING_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_mining_steel extends PortalIgniterItem {

    public flint_and_mining_steel() {
        super(ModBlocks.SUPER_MINING_BLOCK, ModBlocks.MINING_PORTAL);
    }
}
