/*
 * Portal lighter with fixed blocks: a SUPER_FALLOUT_BLOCK frame lights a FALLOUT_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_fallout_steel extends PortalIgniterItem {

    public flint_and_fallout_steel() {
        super(ModBlocks.SUPER_FALLOUT_BLOCK, ModBlocks.FALLOUT_PORTAL);
    }
}
