/*
 * Portal lighter with fixed blocks: a SUPER_MELIODAS_BLOCK frame lights a MELIODAS_PORTAL.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

public class flint_and_meliodas_steel extends PortalIgniterItem {

    public flint_and_meliodas_steel() {
        super(ModBlocks.SUPER_MELIODAS_BLOCK, ModBlocks.MELIODAS_PORTAL);
    }
}
