/*
 * Runs the mod's startup entry point with standard output captured. It then checks the printed
 * registration counts and that each ethercraft menu type has a screen factory.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ModLoader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;

import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void theStartLoadsTheModAndPrintsWhatItRegistered() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // An autoflushing UTF-8 stream, so the buffer decodes with the same charset below.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            ModLoader.main(new String[0]);
        } finally {
            // Restored in finally, so a failing start does not leave System.out pointing at the
            // buffer.
            System.setOut(out);
        }
        // Runs of spaces collapse to one, so padding between a label and its count cannot break
        // the match.
        String text = printed.toString(StandardCharsets.UTF_8).replaceAll(" +", " ");
        for (String line : new String[]{"blocks: 361", "block entity types: 72", "menu types: 22", "entity types: 1",
                "creative tabs: 7", "payloads: 57", "screens: 22", "entity renderers: 1", "capabilities: 34"}) {
            assertTrue(text.contains(line), line + " in\n" + text);
        }

        int menus = 0;
        for (MenuType<?> type : BuiltInRegistries.MENU) {
            if (!BuiltInRegistries.MENU.getKey(type).getNamespace().equals("ethercraft")) continue;
            menus++;
            assertTrue(MenuScreens.getScreenFactory(type).isPresent(), "screen for " + BuiltInRegistries.MENU.getKey(type));
        }
        // Must agree with the printed menu and screen counts of 22.
        assertEquals(22, menus);
    }
}
