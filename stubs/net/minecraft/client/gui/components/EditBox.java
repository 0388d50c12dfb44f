// Stand-in for Minecraft's EditBox: only what EtherCraft calls. The cursor stays at the end of the text.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean isEditable = true;
    private Predicate<String> filter = s -> true;
    @Nullable private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(@Nullable Consumer<String> responder) { this.responder = responder; }
    public void setFilter(Predicate<String> filter) { this.filter = filter; }
    public void setEditable(boolean editable) { this.isEditable = editable; }
    public String getValue() { return value; }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) changed(value.substring(0, maxLength));
    }

    public void setValue(String text) {
        if (filter.test(text)) changed(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public void insertText(String text) {
        StringBuilder kept = new StringBuilder();
        for (char c : text.toCharArray()) if (c >= ' ' && c != '\u00a7' && c != 127) kept.append(c);
        String next = value + kept;
        if (next.length() > maxLength) next = next.substring(0, maxLength);
        if (filter.test(next)) changed(next);
    }

    /**
     * The responder runs only when the text differs; Minecraft's box calls it on each set or edit,
     * even with equal text.
     */
    private void changed(String next) {
        boolean differs = !next.equals(value);
        value = next;
        if (differs && responder != null) responder.accept(next);
    }

    public boolean canConsumeInput() { return visible && isFocused() && isEditable; }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!canConsumeInput() || codePoint < ' ' || codePoint == '\u00a7' || codePoint == 127) return false;
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        // Only backspace edits, dropping the last character; delete, arrows, home and end are
        // claimed but do nothing, and copy or paste shortcuts go unhandled, unlike Minecraft.
        if (keyCode == 259 && !value.isEmpty()) {
            String next = value.substring(0, value.length() - 1);
            if (filter.test(next)) changed(next);
        }
        // Backspace, delete, arrows, home and end are editing keys; other keys go on to the screen.
        return keyCode == 259 || keyCode == 261 || keyCode == 262 || keyCode == 263 || keyCode == 268 || keyCode == 269;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {}

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}
}
