/*
 * Keeps the named templates in memory and stores them as pretty-printed JSON in
 * sulker/templates.json under the loader's config directory. load replaces the in-memory set from
 * disk and writes a file when none exists. When reading or parsing fails, load starts with an
 * empty set and moves the unreadable file aside with a .broken suffix. Each successful put,
 * remove, rename or copy writes the whole set back, and save failures are only logged. Map keys
 * are the authoritative names, since load overwrites each template's name with its key.
 */
package dev.dorrelix.sulker.template;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.dorrelix.sulker.SulkerClient;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;

public class TemplateStore {
	/**
	 * Null fields are written as explicit nulls rather than left out.
	 */
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

	private final Path filePath;
	private TemplateFile templates = new TemplateFile();

	public TemplateStore() {
		this.filePath = FabricLoader.getInstance().getConfigDir().resolve("sulker/templates.json");
	}

	public void load() {
		if (!Files.exists(this.filePath)) {
			// A missing file is created from the current in-memory set, so a first start gives an
			// empty set rather than an error.
			save();
			return;
		}

		try (Reader reader = Files.newBufferedReader(this.filePath)) {
			TemplateFile loaded = GSON.fromJson(reader, TemplateFile.class);
			// Gson returns null for an empty file, which is treated as an empty set.
			this.templates = loaded == null ? new TemplateFile() : loaded;
			// A document such as {} leaves the map null, so a default map is filled in.
			if (this.templates.templates == null) {
				this.templates.templates = new TemplateFile().templates;
			}
			this.templates.templates.forEach((name, template) -> template.name = name);
		} catch (IOException | RuntimeException exception) {
			SulkerClient.LOGGER.warn("Could not load Sulker templates from {}", this.filePath, exception);
			this.templates = new TemplateFile();
			try {
				// REPLACE_EXISTING overwrites an earlier .broken file; with the original gone, the
				// next load writes a fresh file.
				Files.move(this.filePath, this.filePath.resolveSibling(this.filePath.getFileName() + ".broken"), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException moveException) {
				SulkerClient.LOGGER.warn("Could not keep unreadable Sulker templates aside", moveException);
			}
		}
	}

	public void save() {
		try {
			// Creates the sulker directory before the first write.
			Files.createDirectories(this.filePath.getParent());
			try (Writer writer = Files.newBufferedWriter(this.filePath)) {
				GSON.toJson(this.templates, writer);
			}
		} catch (IOException exception) {
			SulkerClient.LOGGER.warn("Could not save Sulker templates to {}", this.filePath, exception);
		}
	}

	public Optional<ShulkerTemplate> find(String name) {
		return Optional.ofNullable(this.templates.templates.get(name));
	}

	public boolean contains(String name) {
		return this.templates.templates.containsKey(name);
	}

	/**
	 * Sorted without regard to case; the returned list is unmodifiable.
	 */
	public List<String> names() {
		return this.templates.templates.keySet().stream()
			.sorted(String.CASE_INSENSITIVE_ORDER)
			.toList();
	}

	public void put(ShulkerTemplate template) {
		// Stores the given object itself under its name, replacing any template already using that
		// name.
		this.templates.templates.put(template.name, template);
		save();
	}

	public boolean remove(String name) {
		boolean removed = this.templates.templates.remove(name) != null;
		if (removed) {
			save();
		}
		return removed;
	}

	public boolean rename(String oldName, String newName) {
		// Removing first means a rename to the same name still works, and an existing template
		// under newName is replaced.
		ShulkerTemplate template = this.templates.templates.remove(oldName);
		if (template == null) {
			return false;
		}

		// The stored entry is a copy carrying newName, so its name field matches its key.
		this.templates.templates.put(newName, template.copy(newName));
		save();
		return true;
	}

	public boolean copy(String fromName, String toName) {
		ShulkerTemplate template = this.templates.templates.get(fromName);
		if (template == null) {
			return false;
		}

		// Overwrites any template already stored under toName with an independent copy.
		this.templates.templates.put(toName, template.copy(toName));
		save();
		return true;
	}

	public Path filePath() {
		return this.filePath;
	}
}
