/*
 * Area card with no behaviour beyond AreaCardItem's two-point selection.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

public class QuarryCardItem extends AreaCardItem {
    public QuarryCardItem(Properties properties) {
        super(properties);
    }
}
