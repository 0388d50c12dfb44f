// Stand-in for Minecraft's SynchedEntityData: only what EtherCraft calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SynchedEntityData {
    // Last id given per class; a subclass numbers on from its nearest superclass that has ids.
    private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
    private final SyncedDataHolder entity;
    private final Map<Integer, DataItem<?>> itemsById;

    private SynchedEntityData(SyncedDataHolder entity, Map<Integer, DataItem<?>> itemsById) {
        this.entity = entity;
        this.itemsById = itemsById;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            if (ID_POOL.containsKey(c)) {
                id = ID_POOL.get(c) + 1;
                break;
            }
        }
        if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        ID_POOL.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> accessor) {
        DataItem<T> item = (DataItem<T>) itemsById.get(accessor.id());
        if (item == null) throw new IllegalArgumentException("Synched data " + accessor.id() + " was not defined for " + entity.getClass().getName());
        return item;
    }

    public <T> T get(EntityDataAccessor<T> accessor) { return item(accessor).value; }

    public <T> void set(EntityDataAccessor<T> accessor, T value) { set(accessor, value, false); }

    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = item(accessor);
        if (force || !Objects.equals(value, item.value)) {
            // No dirty flag is set here; the game also marks the item and the whole set dirty so
            // that the change is sent to clients.
            item.value = value;
            entity.onSyncedDataUpdated(accessor);
        }
    }

    private static final class DataItem<T> {
        private T value;

        private DataItem(T value) { this.value = value; }
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, DataItem<?>> itemsById = new HashMap<>();

        public Builder(SyncedDataHolder entity) { this.entity = entity; }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (itemsById.containsKey(accessor.id())) throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            itemsById.put(accessor.id(), new DataItem<>(value));
            return this;
        }

        /**
         * No gap check here; the game's build fails when an id below the highest defined one is
         * left undefined.
         */
        public SynchedEntityData build() { return new SynchedEntityData(entity, itemsById); }
    }
}
