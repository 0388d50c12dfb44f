/*
 * Portal lighter with fixed blocks: a SUPER_R3Z0S_BLOCK frame lights an R3Z0S_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_R3Z0S_steel extends PortalIgniterItem {

    public flint_and_R3Z0S_steel() {
        super(ModBlocks.SUPER_R3Z0S_BLOCK, ModBlocks.R3Z0S_PORTAL);
    }
}
