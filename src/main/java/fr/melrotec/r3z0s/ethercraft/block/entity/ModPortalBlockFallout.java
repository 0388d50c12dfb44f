/*
 * A ModPortalBlock fixed to the "fallout" key, which is passed to the parent constructor with
 * nothing else changed.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.block.ModPortalBlock;

public class ModPortalBlockFallout extends ModPortalBlock {

    public ModPortalBlockFallout() {
        super("fallout");
    }
}
