// Stand-in for Minecraft's MutableComponent: only what EtherCraft calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;

// A literal text or a translation key with arguments, followed by its siblings. There is no
// language file here, so a key reads as itself, with %s / %n$s filled from the arguments.
public class MutableComponent implements Component {
    @Nullable private final String text;
    @Nullable private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(String text) {
        return append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public MutableComponent plainCopy() {
        return new MutableComponent(text, key, args);
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(text != null ? text : format());
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }

    private String format() {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c != '%') {
                sb.append(c);
                continue;
            }
            int j = i + 1;
            while (j < key.length() && Character.isDigit(key.charAt(j))) j++;
            if (j < key.length() && key.charAt(j) == '$' && j > i + 1) {
                if (j + 1 >= key.length() || key.charAt(j + 1) != 's') return key;
                sb.append(arg(Integer.parseInt(key.substring(i + 1, j)) - 1));
                i = j + 1;
            } else if (j == i + 1 && j < key.length() && key.charAt(j) == 's') {
                sb.append(arg(next++));
                i = j;
            } else if (j == i + 1 && j < key.length() && key.charAt(j) == '%') {
                sb.append('%');
                i = j;
            } else {
                return key;
            }
        }
        return sb.toString();
    }

    private String arg(int index) {
        // An index past the arguments gives an empty string here; in the game the whole
        // translation fails to format and shows its raw text instead.
        if (index < 0 || index >= args.length) return "";
        Object arg = args[index];
        return arg instanceof Component c ? c.getString() : String.valueOf(arg);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof MutableComponent m && Objects.equals(text, m.text) && Objects.equals(key, m.key)
                && Arrays.equals(args, m.args) && siblings.equals(m.siblings));
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), siblings);
    }

    @Override
    public String toString() {
        return text != null ? "literal{" + text + "}" + (siblings.isEmpty() ? "" : siblings) : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}" + (siblings.isEmpty() ? "" : siblings);
    }
}
