/*
 * Defines four cable modes, each with a lower-case serialized name, a fixed cycle order through
 * next(), and two checks for whether a mode lets energy in or out.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum CableMode implements StringRepresentable {
    INPUT("input"),
    OUTPUT("output"),
    BIDIRECTIONAL("bidirectional"),
    DISABLED("disabled");
    
    private final String name;
    
    CableMode(String name) {
        this.name = name;
    }
    
    @Override
    public @NotNull String getSerializedName() {
        return name;
    }
    
    /**
     * Cycles INPUT, OUTPUT, BIDIRECTIONAL, DISABLED and back to INPUT; the switch names every
     * constant, so a new mode must be added here too.
     */
    public CableMode next() {
        return switch(this) {
            case INPUT -> OUTPUT;
            case OUTPUT -> BIDIRECTIONAL;
            case BIDIRECTIONAL -> DISABLED;
            case DISABLED -> INPUT;
        };
    }
    
    /**
     * BIDIRECTIONAL passes both checks and DISABLED passes neither.
     */
    public boolean canInput() {
        return this == INPUT || this == BIDIRECTIONAL;
    }
    
    public boolean canOutput() {
        return this == OUTPUT || this == BIDIRECTIONAL;
    }
}
