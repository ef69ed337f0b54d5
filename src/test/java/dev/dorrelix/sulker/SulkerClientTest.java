/*
 * Checks what starting the game leaves behind: default settings and an empty template map in the
 * written files, a fallback to defaults when config.json is malformed, a working list command, and
 * extractTooltip declared on ShulkerBoxScreen.
 */
package dev.dorrelix.sulker;

import static dev.dorrelix.sulker.Game.CONFIG;
import static dev.dorrelix.sulker.Game.play;
import static dev.dorrelix.sulker.Game.printed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;

class SulkerClientTest {
    @Test
    void startWritesDefaultsRegistersCommandsAndAppliesTheMixin() throws Exception {
        assertTrue(Game.writtenAtStart.contains("\"lowCountWarningLevel\": \"ANY_MISSING\""));
        assertTrue(Game.writtenAtStart.contains("\"templates\": {}"));
        Game.reset();

        // The trailing comma makes the JSON invalid, so the 5 is not used and the default 60 is
        // expected.
        Files.writeString(CONFIG.resolve("config.json"), "{\"rememberClosedShulkerSeconds\": 5,");
        assertTrue(printed(SulkerClient.CONFIG::load).contains("WARN sulker - Could not load Sulker config"));
        assertEquals(60, SulkerClient.CONFIG.values().rememberClosedShulkerSeconds());

        assertEquals("No templates\n", play("/sulker list"));
        Class.forName("net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen")
            .getDeclaredMethod("extractTooltip", GuiGraphicsExtractor.class, int.class, int.class);
    }
}
