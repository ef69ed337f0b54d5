/*
 * Checks what the ShulkerBoxScreen overlay draws and shows for templates saved by command or
 * written by hand, plus the low-count levels and how long a closed shulker is remembered. Frames
 * print one line per slot that has something drawn. Game.reset before each test gives default
 * settings and no templates.
 */
package dev.dorrelix.sulker.mixin;

import static dev.dorrelix.sulker.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.dorrelix.sulker.Game;
import dev.dorrelix.sulker.SulkerClient;
import dev.dorrelix.sulker.config.LowCountWarningLevel;
import dev.dorrelix.sulker.screen.ShulkerScreenMemory;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShulkerBoxScreenMixinTest {
    @BeforeEach
    void reset() throws IOException {
        Game.reset();
    }

    @Test
    void overlay() {
        play("open \"Kit\" 0=diamond*64 1=torch*64 2=oak_log*64 3=stone", "/sulker save counts");
        // Against the saved template: empty slot 0 gets the ghost diamond, slot 1 holds the wrong
        // item, slot 2 has 10 of 64 logs and warns under the default Any level, and slot 3
        // matches, so it is not listed.
        assertEquals("Frame of Kit:\nslot 0: fill #33FFFFFF, item 64 minecraft:diamond, fill #88000000\n"
            + "slot 1: fill #66AA3333\nslot 2: fill #57C58A20\n", play("open \"Kit\" 1=stone 2=oak_log*10 3=stone"));
        // Unnamed shulkers and names with no template draw nothing.
        assertEquals("Frame of Shulker Box:\nnothing drawn over the slots\n", play("open 1=stone"));
        assertEquals("Frame of Nope:\nnothing drawn over the slots\n", play("open \"Nope\" 1=stone"));
    }

    @Test
    void ghostTooltip() {
        play("open \"Kit\" 0=diamond", "/sulker save", "open \"Kit\"");
        assertTrue(play("hover 0").endsWith("tooltip: Diamond\n"));
        // An item on the cursor hides the ghost tooltip.
        Minecraft.getInstance().player.containerMenu.setCarried(new ItemStack(Items.TORCH));
        assertFalse(play("hover 0").contains("tooltip"));
        SulkerClient.CONFIG.values().showGhostTooltips = false;
        assertFalse(play("open \"Kit\"", "hover 0").contains("tooltip"));
    }

    @Test
    void handEditedTemplates() throws IOException {
        String gem = "\"displayItem\": \"diamond\", \"displayStack\": {\"id\": \"minecraft:diamond\", "
            + "\"components\": {\"minecraft:custom_name\": \"Gem\"}}";
        // Slot 30 is past the 27 slots of a shulker; slot 3 has a tag as its displayItem and no
        // itemTag.
        Files.writeString(Game.CONFIG.resolve("templates.json"), "{\"templates\": {\"Rules\": {\"slots\": ["
            + "{\"slot\": 0, " + gem + ", \"matchRule\": \"EXACT_ITEM\"},"
            + "{\"slot\": 1, " + gem + ", \"matchRule\": \"ITEM_IGNORE_NBT\"},"
            + "{\"slot\": 2, \"displayItem\": \"oak_log\", \"matchRule\": \"ITEM_TAG\", \"itemTag\": \"minecraft:logs\"},"
            + "{\"slot\": 3, \"displayItem\": \"#logs\", \"matchRule\": \"ITEM_TAG\"},"
            + "{\"slot\": 4, \"displayItem\": \"stone\", \"matchRule\": \"ITEM_TAG\", \"itemTag\": \"logs\"},"
            + "{\"slot\": 5, \"displayItem\": \"enchanted_book\", \"matchRule\": \"ANY_ENCHANTED_BOOK\"},"
            + "{\"slot\": 6, \"displayItem\": \"diamond_pickaxe\", \"matchRule\": \"ANY_DAMAGEABLE_OF_TYPE\"},"
            + "{\"slot\": 7, \"displayItem\": \"torch\", \"targetCount\": 10},"
            + "{\"slot\": 30, \"displayItem\": \"torch\"}]}}}");
        SulkerClient.TEMPLATES.load();
        // EXACT_ITEM fails for a plain diamond against the named Gem while ITEM_IGNORE_NBT passes,
        // birch logs pass the logs tag, stone fails it, and 4 of 10 torches warns; slots 3, 5 and
        // 6 pass.
        assertEquals("Frame of Rules:\nslot 0: fill #66AA3333\nslot 4: fill #66AA3333\nslot 7: fill #44C58A20\n", play(
            "open \"Rules\" 0=diamond 1=diamond*64 2=birch_log*64 3=birch_log 4=stone 5=enchanted_book 6=diamond_pickaxe 7=torch*4"));
        assertFalse(play("hover 30").contains("tooltip"));
        // Given contents follow the template: a full stack where no count is set, 10 torches where
        // one is, and nothing for slots 3 and 30.
        assertTrue(play("gamemode creative", "/sulker give Rules", "inventory").contains("named \"Rules\" holding 0=64 minecraft:diamond, "
            + "1=64 minecraft:diamond, 2=64 minecraft:oak_log, 4=64 minecraft:stone, 5=1 minecraft:enchanted_book, "
            + "6=1 minecraft:diamond_pickaxe, 7=10 minecraft:torch\n"));

        // Unreadable JSON: loading warns and leaves no templates, and after the next save the old
        // text is expected in templates.json.broken.
        Files.writeString(Game.CONFIG.resolve("templates.json"), "{\"templates\": [");
        assertTrue(Game.printed(SulkerClient.TEMPLATES::load).contains("WARN sulker - Could not load Sulker templates"));
        assertEquals(List.of(), SulkerClient.TEMPLATES.names());
        play("/sulker setitem 0 torch 1 New");
        assertEquals("{\"templates\": [", Game.file("templates.json.broken"));
    }

    @Test
    void lowCountLevels() {
        // 32 of 64 is exactly half and warns; 33 does not.
        assertTrue(LowCountWarningLevel.AT_OR_BELOW_50_PERCENT.shouldWarn(32, 64));
        assertFalse(LowCountWarningLevel.AT_OR_BELOW_50_PERCENT.shouldWarn(33, 64));
        assertTrue(LowCountWarningLevel.AT_OR_BELOW_25_PERCENT.shouldWarn(1, 2));
        assertTrue(LowCountWarningLevel.ANY_MISSING.shouldWarn(63, 64));
        // Under ANY_MISSING, 63 of 64 warns, but a count of 0 against 1 does not.
        assertFalse(LowCountWarningLevel.ANY_MISSING.shouldWarn(0, 1));
        assertFalse(LowCountWarningLevel.OFF.shouldWarn(0, 64));
    }

    @Test
    void memoryExpires() throws InterruptedException {
        SulkerClient.CONFIG.values().rememberClosedShulkerSeconds = 1;
        play("open \"Kit\"", "close");
        assertEquals("Kit", ShulkerScreenMemory.lastNamedShulker().orElseThrow().templateName());
        // 1100 ms gives 100 ms past the one-second memory before the shulker is expected to be
        // forgotten.
        Thread.sleep(1100);
        assertEquals(Optional.empty(), ShulkerScreenMemory.lastNamedShulker());
    }
}
