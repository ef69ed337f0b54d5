/*
 * Opens the game once per JUnit launcher session and gives tests a text interface to it. At
 * session start it deletes the Sulker files, calls Main.start and keeps what start wrote in
 * writtenAtStart. play feeds lines to Main.run and returns only what the last line printed, as
 * captured by printed. reset returns the files, loaded settings, screen, game mode and inventory
 * to a fixed state before tests.
 */
package dev.dorrelix.sulker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// Starts the stand-in game as its start command does, before test discovery loads any screen class; tests then
// play it line by line.
public class Game implements LauncherSessionListener {
    public static final Path CONFIG = Path.of("config/sulker");
    /**
     * config.json followed by templates.json as they stood right after Main.start; null until the
     * session opens.
     */
    public static String writtenAtStart;

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Files.deleteIfExists(CONFIG.resolve("config.json"));
            Files.deleteIfExists(CONFIG.resolve("templates.json"));
            Files.deleteIfExists(CONFIG.resolve("templates.json.broken"));
            Main.start();
            writtenAtStart = file("config.json") + file("templates.json");
        } catch (Exception exception) {
            // Rethrown unchecked because the overridden listener method cannot declare checked
            // exceptions.
            throw new IllegalStateException(exception);
        }
    }

    // Plays the lines and returns what the last one printed.
    public static String play(String... lines) {
        // Needs at least one line: with none, the range 0 to -1 makes Arrays.stream throw.
        Arrays.stream(lines, 0, lines.length - 1).forEach(Main::run);
        return printed(() -> Main.run(lines[lines.length - 1]));
    }

    public static String printed(Runnable action) {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Runs after setOut, so System.out is already the capturing stream and errors land in the
        // same buffer.
        System.setErr(System.out);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    public static String file(String name) throws IOException {
        return Files.readString(CONFIG.resolve(name));
    }

    public static void reset() throws IOException {
        Files.writeString(CONFIG.resolve("config.json"), "{}");
        Files.writeString(CONFIG.resolve("templates.json"), "{}");
        SulkerClient.CONFIG.load();
        SulkerClient.TEMPLATES.load();
        Minecraft.getInstance().setScreen(null);
        play("gamemode survival");
        for (int slot = 0; slot < 36; slot++) {
            Minecraft.getInstance().player.getInventory().setItem(slot, ItemStack.EMPTY);
        }
    }
}
