/*
 * Portal bound to the mod dimension named by the path it passes up.
 */
package fr.melrotec.r3z0s.ethercraft.block;

public class ModPortalBlockMining extends ModPortalBlock {

    public ModPortalBlockMining() {
        super("mining");
    }
}
