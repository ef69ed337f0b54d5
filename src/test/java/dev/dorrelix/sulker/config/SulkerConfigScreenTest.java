/*
 * Checks the settings screen as text, and what loading a hand-edited config.json does to bad
 * values.
 */
package dev.dorrelix.sulker.config;

import static dev.dorrelix.sulker.Game.file;
import static dev.dorrelix.sulker.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrelix.sulker.Game;
import dev.dorrelix.sulker.SulkerClient;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class SulkerConfigScreenTest {
    @Test
    void settingsScreen() throws IOException {
        Game.reset();
        assertEquals("Sulker\n== Overlays ==\n0: [x] Ghost items   1: [x] Ghost tooltips\n2: [x] Wrong item tint\n"
            + "3: Highlight low item count   4: Any\n== Saving ==\n5: Remember last shulker for   6: 60s\n",
            play("open \"Kit\" 0=diamond*64 1=torch", "/sulker save counts", "config"));
        assertTrue(play("click 0").contains("0: [ ] Ghost items"));
        // The level cycles 75%, 50%, 25%, Off, Any from the starting Any, so six clicks end on
        // 75%.
        for (String level : List.of("75%", "50%", "25%", "Off", "Any", "75%")) {
            assertTrue(play("click 4").contains("4: " + level));
        }
        // Memory cycles from 60s through 120s, 300s and Off to 15s.
        for (String memory : List.of("120s", "300s", "Off", "15s")) {
            assertTrue(play("click 6").contains("6: " + memory));
        }
        // The clicks alone have written config.json; the test has no save step before reading it.
        assertTrue(file("config.json").contains("\"renderGhostItems\": false,\n  \"showGhostTooltips\": true,\n  "
            + "\"showWrongItemTint\": true,\n  \"lowCountWarningLevel\": \"AT_OR_BELOW_75_PERCENT\",\n  "
            + "\"showLowCountTint\": true,\n  \"rememberClosedShulkerSeconds\": 15"));
        // 48 of 64 diamonds is exactly 75%, so the new level warns and slot 0 gets a fill.
        assertEquals("Frame of Kit:\nslot 0: fill #1AC58A20\n", play("close", "open \"Kit\" 0=diamond*48"));
    }

    @Test
    void loadNormalizes() throws IOException {
        // Every value here is off: a null, a level whose tint is switched off, and 301 seconds.
        Files.writeString(Game.CONFIG.resolve("config.json"), "{\"renderGhostItems\": null, \"lowCountWarningLevel\": "
            + "\"AT_OR_BELOW_50_PERCENT\", \"showLowCountTint\": false, \"rememberClosedShulkerSeconds\": 301}");
        SulkerClient.CONFIG.load();
        SulkerConfig config = SulkerClient.CONFIG.values();
        assertEquals(true, config.renderGhostItems);
        // With showLowCountTint false the level is expected as OFF, and 301 comes back as 300, the
        // top of the cycle in the screen test.
        assertEquals(LowCountWarningLevel.OFF, config.lowCountWarningLevel);
        assertEquals(300, config.rememberClosedShulkerSeconds);
    }
}
