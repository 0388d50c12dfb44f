// Stand-in for Minecraft's Property: only what EtherCraft calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final Class<T> clazz;
    private final String name;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() { return name; }

    public Class<T> getValueClass() { return clazz; }

    public abstract Collection<T> getPossibleValues();

    public abstract String getName(T value);

    public abstract Optional<T> getValue(String value);

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Property<?> p && clazz == p.clazz && name.equals(p.name)
                && getPossibleValues().equals(p.getPossibleValues());
    }

    @Override
    public int hashCode() { return 31 * clazz.hashCode() + name.hashCode(); }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + ", values=" + getPossibleValues() + "}"; }
}
