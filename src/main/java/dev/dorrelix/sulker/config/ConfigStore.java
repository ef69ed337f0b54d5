/*
 * Keeps one SulkerConfig in memory and mirrors it to a pretty-printed JSON file under the loader's
 * config directory. load reads the file, normalizes the result and writes it back, so a readable
 * file is rewritten in normalized form, while a missing or unreadable file is replaced by
 * defaults. save normalizes before every write and logs I/O failures instead of throwing them.
 */
package dev.dorrelix.sulker.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.dorrelix.sulker.SulkerClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigStore {
    /**
     * serializeNulls keeps null fields in the output, but normalize runs before each write, so the
     * Boolean wrappers are already filled in by then.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

    private final Path filePath;
    private SulkerConfig config = new SulkerConfig();

    public ConfigStore() {
        this.filePath = FabricLoader.getInstance().getConfigDir().resolve("sulker/config.json");
    }

    public void load() {
        if (!Files.exists(filePath)) {
            save();
            return;
        }

        try (Reader reader = Files.newBufferedReader(filePath)) {
            SulkerConfig loaded = GSON.fromJson(reader, SulkerConfig.class);
            // Gson returns null for an empty file, which falls back to defaults here.
            config = loaded == null ? new SulkerConfig() : loaded;
            config.normalize();
        } catch (IOException | RuntimeException exception) {
            SulkerClient.LOGGER.warn("Could not load Sulker config from {}", filePath, exception);
            config = new SulkerConfig();
        }

        save();
    }

    public void save() {
        config.normalize();
        try {
            Files.createDirectories(filePath.getParent());
            try (Writer writer = Files.newBufferedWriter(filePath)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            SulkerClient.LOGGER.warn("Could not save Sulker config to {}", filePath, exception);
        }
    }

    public SulkerConfig values() {
        return config;
    }

    public Path filePath() {
        return filePath;
    }
}
