/*
 * Portal bound to the mod dimension named by the path it passes up.
 */
package fr.melrotec.r3z0s.ethercraft.block;

public class ModPortalBlockR3Z0S extends ModPortalBlock {

    public ModPortalBlockR3Z0S() {
        super("r3z0s");
    }
}
