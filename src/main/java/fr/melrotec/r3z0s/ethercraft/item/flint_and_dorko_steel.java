/*
 * Portal lighter with fixed blocks: a SUPER_DORKO_BLOCK frame lights a DORKO_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_dorko_steel extends PortalIgniterItem {

    public flint_and_dorko_steel() {
        super(ModBlocks.SUPER_DORKO_BLOCK, ModBlocks.DORKO_PORTAL);
    }
}
