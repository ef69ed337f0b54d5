/*
 * Drives each /sulker subcommand through Game.play, compares the exact text printed by the last
 * line, then checks the stored templates through SulkerClient.TEMPLATES or templates.json.
 * Game.reset runs before each test, so there are no templates, the player is in survival and the
 * inventory is empty. A line such as open "Kit" 0=diamond*5 shows a shulker named Kit with five
 * diamonds in slot 0, and tab lines print completions one per line.
 */
package dev.dorrelix.sulker.command;

import static dev.dorrelix.sulker.Game.file;
import static dev.dorrelix.sulker.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.dorrelix.sulker.Game;
import dev.dorrelix.sulker.SulkerClient;
import dev.dorrelix.sulker.template.ShulkerTemplate;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SulkerCommandsTest {
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    private static ShulkerTemplate template(String name) {
        return SulkerClient.TEMPLATES.find(name).orElseThrow();
    }

    @Test
    void save() throws IOException {
        assertEquals("Template saved: Kit\n", play("open \"Kit\" 0=diamond*5", "/sulker save"));
        // No open line here: the name comes from the shulker opened before, which
        // recentShulkerAndBadInput shows failing once remembering is off.
        assertEquals("Template saved: Kit\n", play("/sulkersave"));
        assertEquals("minecraft:diamond", template("Kit").slots.get(0).displayItem);
        assertNull(template("Kit").slots.get(0).targetCount);
        assertFalse(file("templates.json").contains("\"targetCount\": 5"));
    }

    @Test
    void saveWithCounts() {
        assertEquals("Template saved with counts: Kit\n", play("open \"Kit\" 0=diamond*5", "/sulker save counts"));
        assertEquals("Template saved with counts: Kit\n", play("/sulker save absolute"));
        assertEquals(5, template("Kit").slots.get(0).targetCount);
    }

    @Test
    void list() {
        assertEquals("No templates\n", play("/sulkerlist"));
        // setitem with a name creates the template; list prints names in order, not creation
        // order, so beta, made first, comes second.
        assertEquals("Alpha\nbeta\n", play("/sulker setitem 0 torch 1 beta", "/sulker setitem 0 torch 1 Alpha", "/sulker list"));
    }

    @Test
    void delete() throws IOException {
        assertEquals("Template deleted: Kit\n", play("open \"Kit\" 0=diamond", "/sulker save", "/sulker delete Kit"));
        assertEquals("No template: Kit\n", play("/sulkerdelete Kit"));
        // Without a name, delete falls back to the remembered shulker, Kit, which /sulker save has
        // just stored again.
        assertEquals("Template deleted: Kit\n", play("/sulker save", "/sulkerdelete"));
        assertFalse(file("templates.json").contains("Kit"));
    }

    @Test
    void give() {
        assertEquals("Creative only\n", play("/sulker setitem 2 ender_pearl 16 Kit", "/sulker give Kit"));
        assertEquals("No template: Nope\n", play("gamemode creative", "/sulker give Nope"));
        // The server sees menu slot 36 for inventory slot 0, while the tenth give lands in
        // inventory slot 9, which the menu also numbers 9.
        assertEquals("[server] creative slot 36: 1 minecraft:shulker_box\nShulker given: Kit\n", play("/sulker give Kit"));
        assertEquals("slot 0: 1 minecraft:shulker_box named \"Kit\" holding 2=16 minecraft:ender_pearl\n", play("inventory"));
        assertEquals("[server] creative slot 9: 1 minecraft:shulker_box\nShulker given: Kit\n", play(
            "/sulker give Kit", "/sulker give Kit", "/sulker give Kit", "/sulker give Kit", "/sulker give Kit",
            "/sulker give Kit", "/sulker give Kit", "/sulker give Kit", "/sulker give Kit"));
        // 1 + 9 + 26 gives fill all 36 slots, so the next one reports Inventory full.
        for (int slot = 10; slot < 36; slot++) {
            play("/sulker give Kit");
        }
        assertEquals("Inventory full\n", play("/sulker give Kit"));
    }

    @Test
    void rename() {
        play("/sulker setitem 0 torch 1 My Kit", "/sulker setitem 0 torch 1 Other");
        assertEquals("Template renamed: My Kit -> Your Kit\n", play("/sulker rename \"My Kit\" \"Your Kit\""));
        assertEquals("No template: My Kit\n", play("/sulker rename \"My Kit\" Mine"));
        assertEquals("Template exists: Other\n", play("/sulker rename \"Your Kit\" Other"));
        assertEquals("Template name required\n", play("/sulker rename \"\" Mine"));
        assertEquals(List.of("Other", "Your Kit"), SulkerClient.TEMPLATES.names());
        assertEquals("Your Kit", template("Your Kit").name);
    }

    @Test
    void copy() {
        assertEquals("Template copied: Kit -> Kit 2\n", play("/sulker setitem 0 torch 1 Kit", "/sulker copy Kit \"Kit 2\""));
        assertEquals("Template exists: Kit 2\n", play("/sulker copy Kit \"Kit 2\""));
        assertEquals("minecraft:torch", template("Kit 2").slots.get(0).displayItem);
    }

    @Test
    void itemCount() {
        // itemcount with no name edits the remembered Kit and sets a count even though Kit was
        // saved without counts.
        assertEquals("Slot 0 count: 12\n", play("open \"Kit\" 0=ender_pearl*4", "/sulker save", "/sulker itemcount 0 12"));
        assertEquals(12, template("Kit").slots.get(0).targetCount);
        // Ender pearls stack to 16, so 17 is refused and the cap is named.
        assertEquals("Count too high: 16\n", play("/sulker itemcount 0 17 Kit"));
        assertEquals("No item in slot: 1\n", play("/sulker itemcount 1 2 Kit"));
        assertEquals("No template: Nope\n", play("/sulker itemcount 0 2 Nope"));
        assertEquals("Slot 0 count cleared\n", play("/sulker itemcount 0 clear Kit"));
        assertNull(template("Kit").slots.get(0).targetCount);
    }

    @Test
    void setItem() {
        assertEquals("Slot 3: minecraft:diamond x5\n", play("/sulker setitem 3 diamond 5 New Kit"));
        // Item before slot is also accepted: torch 4 2 means slot 4, torch, count 2.
        assertEquals("Slot 4: minecraft:torch x2\n", play("/sulker setitem torch 4 2 New Kit"));
        assertEquals("Unknown item: foo\n", play("/sulker setitem 3 foo 5 New Kit"));
        assertEquals("Count too high: 16\n", play("/sulker setitem 3 ender_pearl 17 New Kit"));
        assertEquals(5, template("New Kit").slots.get(3).targetCount);
        assertEquals("minecraft:torch", template("New Kit").slots.get(4).displayItem);
    }

    @Test
    void nameCompletion() {
        play("/sulker setitem 0 torch 1 My \"Kit\"", "/sulker setitem 0 torch 1 Mine");
        assertEquals("My \"Kit\"\n", play("tab /sulker give My"));
        // The same kind of prefix is completed differently: give offers the bare name, rename a
        // quoted and escaped one, and m matches both names regardless of case.
        assertEquals("Mine\n\"My \\\"Kit\\\"\"\n", play("tab /sulker rename m"));
        assertEquals("Mine\n", play("tab /sulker setitem torch 0 2 Mi"));
        play("/sulker setitem 0 torch 1 Kit:2");
        // Kit:2 is quoted because ':' is not allowed in an unquoted string.
        assertEquals("\"Kit:2\"\n", play("tab /sulker copy K"));
    }

    @Test
    void recentShulkerAndBadInput() {
        // With remembering off, commands that need the last shulker find none, even right after an
        // open line.
        SulkerClient.CONFIG.values().rememberClosedShulkerSeconds = 0;
        assertEquals("Open named shulker\n", play("open \"Kit\" 0=diamond", "/sulker save"));
        assertEquals("Open named shulker\n", play("/sulker itemcount 0 1"));
        // The error cursor is 7, after sulker and its space; at 10 or less no ... is put in front.
        assertEquals("Unknown or incomplete command, see below for error\nsulker <--[HERE]\n", play("/sulker foo"));
        // Cursor 17 sits at the 27, so the context is the ten characters from 7 to 17 with ... in
        // front; slots run 0 to 26.
        assertEquals("Integer must not be more than 26, found 27\n...itemcount <--[HERE]\n", play("/sulker itemcount 27 1"));
        assertEquals("Integer must not be less than 1, found 0\n...emcount 0 <--[HERE]\n", play("/sulker itemcount 0 0"));
        assertEquals(List.of(), SulkerClient.TEMPLATES.names());
    }
}
