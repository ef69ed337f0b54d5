/*
 * Builds the in-game options page for Sulker from the shared store's current values. Each widget
 * writes its change straight into the live SulkerConfig and saves the store at once, so there is
 * no separate apply or cancel step.
 */
package dev.dorrelix.sulker.config;

import dev.dorrelix.sulker.SulkerClient;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.network.chat.Component;

public class SulkerConfigScreen extends OptionsSubScreen {
    /**
     * Choices for the memory button; the stored value is clamped to 0–300, and memoryLabel shows 0
     * as Off.
     */
    private static final List<Integer> MEMORY_SECONDS = List.of(0, 15, 30, 60, 120, 300);
	/**
	 * OFF is listed last, so cycling runs from the most eager warning to the least before
	 * switching the feature off.
	 */
	private static final List<LowCountWarningLevel> LOW_COUNT_WARNING_LEVELS = List.of(
		LowCountWarningLevel.ANY_MISSING,
		LowCountWarningLevel.AT_OR_BELOW_75_PERCENT,
		LowCountWarningLevel.AT_OR_BELOW_50_PERCENT,
		LowCountWarningLevel.AT_OR_BELOW_25_PERCENT,
		LowCountWarningLevel.OFF);

    public SulkerConfigScreen(Screen parent) {
        super(parent, Minecraft.getInstance().options, Component.literal("Sulker"));
    }

    @Override
    protected void addOptions() {
        list.addHeader(Component.literal("Overlays"));

        // Each lambda assigns the public Boolean field directly, and checkbox wraps it so the
        // change is saved right away.
        list.addSmall(List.of(
                checkbox("Ghost items", config().renderGhostItems(), value -> config().renderGhostItems = value),
                checkbox("Ghost tooltips", config().showGhostTooltips(), value -> config().showGhostTooltips = value),
                checkbox("Wrong item tint", config().showWrongItemTint(), value -> config().showWrongItemTint = value)
        ));

        list.addSmall(settingLabel("Highlight low item count"), lowCountWarningButton());

        list.addHeader(Component.literal("Saving"));

        list.addSmall(
                settingLabel("Remember last shulker for"),
                memoryButton()
        );
    }

    private Checkbox checkbox(String label, boolean selected, BooleanSetting setting) {
        return Checkbox.builder(Component.literal(label), font)
                .selected(selected)
                .onValueChange((checkbox, value) -> {
                    // The value is set before saving because save serializes whatever the config
                    // holds at that moment.
                    setting.set(value);
                    SulkerClient.CONFIG.save();
                })
                .build();
    }

    private AbstractWidget memoryButton() {
		// Starts from the clamped accessor value, not the raw field, so a null field shows as 60.
		return CycleButton.builder(this::memoryLabel, config().rememberClosedShulkerSeconds())
				.withValues(MEMORY_SECONDS)
				.displayOnlyValue()
				.create(Component.literal("Closed shulker memory"), (button, value) -> {
					config().rememberClosedShulkerSeconds = value;
					SulkerClient.CONFIG.save();
                });
    }

	private AbstractWidget lowCountWarningButton() {
		// Starts from the effective level, so a false showLowCountTint flag shows as Off.
		return CycleButton.builder(LowCountWarningLevel::label, config().lowCountWarningLevel())
				.withValues(LOW_COUNT_WARNING_LEVELS)
				.displayOnlyValue()
				.create(Component.literal("Low count warning"), (button, value) -> {
					// Goes through the setter rather than the field so showLowCountTint is updated
					// too; otherwise a level picked after OFF would stay hidden behind a false
					// flag.
					config().setLowCountWarningLevel(value);
					SulkerClient.CONFIG.save();
				});
		}

    private AbstractWidget settingLabel(String label) {
        return new StringWidget(150, 20, Component.literal(label), font);
    }

    private Component memoryLabel(int seconds) {
        if (seconds <= 0) {
            return Component.literal("Off");
        }
        return Component.literal(seconds + "s");
    }

    private SulkerConfig config() {
        return SulkerClient.CONFIG.values();
    }

    /**
     * Primitive setter that checkbox uses for the three Boolean fields.
     */
    @FunctionalInterface
    private interface BooleanSetting {
        void set(boolean value);
    }
}
