// Stand-in for Minecraft's Component: only what EtherCraft calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    @Override
    String getString();

    List<Component> getSiblings();

    MutableComponent plainCopy();

    /**
     * Deep-copies siblings; Minecraft's copy puts the same sibling objects into a new list.
     */
    default MutableComponent copy() {
        MutableComponent copy = plainCopy();
        getSiblings().forEach(s -> copy.append(s.copy()));
        return copy;
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

}
