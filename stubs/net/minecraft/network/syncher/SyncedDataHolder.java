// Stand-in for Minecraft's SyncedDataHolder: only what EtherCraft calls.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
