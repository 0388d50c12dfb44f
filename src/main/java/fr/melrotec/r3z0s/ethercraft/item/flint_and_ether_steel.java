/*
 * Portal lighter with fixed blocks: a SUPER_ETHER_BLOCK frame lights an ETHER_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_ether_steel extends PortalIgniterItem {

    public flint_and_ether_steel() {
        super(ModBlocks.SUPER_ETHER_BLOCK, ModBlocks.ETHER_PORTAL);
    }
}
