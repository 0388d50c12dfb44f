/*
 * Area card with no behaviour beyond AreaCardItem's two-point selection.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

public class FluidCardItem extends AreaCardItem {
    public FluidCardItem(Properties properties) {
        super(properties);
    }
}
