/*
 * Portal lighter with fixed blocks: a SUPER_BASE_BLOCK frame lights a BASE_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_base_steel extends PortalIgniterItem {

    public flint_and_base_steel() {
        super(ModBlocks.SUPER_BASE_BLOCK, ModBlocks.BASE_PORTAL);
    }
}
