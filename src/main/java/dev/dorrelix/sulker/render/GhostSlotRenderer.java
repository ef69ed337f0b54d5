/*
 * Draws hints over a shulker box screen for slots that differ from a template. For each of the
 * first 27 menu slots that has a definition, TemplateMatcher gives a status from the definition,
 * the current stack and the config. Matching slots and slots with no status are skipped. Expected
 * items in empty slots are drawn as faded ghost items, and wrong items get a fixed tint. Short
 * stacks get a tint whose alpha grows with the number of missing items.
 */
package dev.dorrelix.sulker.render;

import dev.dorrelix.sulker.SulkerClient;
import dev.dorrelix.sulker.config.SulkerConfig;
import dev.dorrelix.sulker.match.SlotMatchStatus;
import dev.dorrelix.sulker.match.TemplateMatcher;
import dev.dorrelix.sulker.template.ShulkerTemplate;
import dev.dorrelix.sulker.template.SlotDefinition;
import dev.dorrelix.sulker.template.TemplateShulkerStackFactory;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class GhostSlotRenderer {
	private static final int SLOT_SIZE = 16;
	private static final int GHOST_BACKDROP = 0x33FFFFFF;
	private static final int GHOST_FADE = 0x88000000;
	private static final int WRONG_BACKDROP = 0x66AA3333;
	/**
	 * Alpha byte left at zero so lowCountBackdrop can OR in a computed alpha.
	 */
	private static final int LOW_COUNT_RGB = 0x00C58A20;
	/**
	 * Alpha reached when the stack holds one item or none.
	 */
	private static final int LOW_COUNT_MAX_ALPHA = 102;

	private final TemplateMatcher matcher = new TemplateMatcher();

	public void render(
		AbstractContainerScreen<?> screen,
		GuiGraphicsExtractor context,
		ShulkerTemplate template,
		int left,
		int top
	) {
		List<Slot> slots = screen.getMenu().slots;
		SulkerConfig config = SulkerClient.CONFIG.values();

		// Bounded by both the box size and the menu size, so a short slot list cannot cause an
		// out-of-range get.
		for (int i = 0; i < TemplateShulkerStackFactory.SHULKER_SLOT_COUNT && i < slots.size(); i++) {
			Slot slot = slots.get(i);
			Optional<SlotDefinition> definition = template.slot(i);
			if (definition.isEmpty()) {
				continue;
			}

			Optional<SlotMatchStatus> status = matcher.evaluate(definition.get(), slot.getItem(), config);
			// An empty status means the matcher gives no verdict for this slot, so nothing is
			// drawn.
			if (status.isEmpty() || status.get() == SlotMatchStatus.MATCHING) {
				continue;
			}

			// Slot positions are relative to the container, and left and top move them into screen
			// space.
			int x = left + slot.x;
			int y = top + slot.y;
			renderSlot(context, config, definition.get(), slot.getItem(), status.get(), x, y);
		}
	}

	private void renderSlot(
		GuiGraphicsExtractor context,
		SulkerConfig config,
		SlotDefinition definition,
		ItemStack actual,
		SlotMatchStatus status,
		int x,
		int y
	) {
		switch (status) {
			case EMPTY_EXPECTED -> {
				if (config.renderGhostItems()) {
					renderGhost(context, definition, x, y);
				}
			}
			case WRONG_ITEM -> {
				if (config.showWrongItemTint()) {
					context.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, WRONG_BACKDROP);
				}
			}
			// Unlike the other cases, this tint has no config switch; a result of 0 has zero alpha
			// and draws nothing visible.
			case LOW_COUNT -> context.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, lowCountBackdrop(definition, actual));
			default -> {
			}
		}
	}

	private void renderGhost(GuiGraphicsExtractor context, SlotDefinition definition, int x, int y) {
		ItemStack displayStack = matcher.displayStack(definition);
		if (displayStack.isEmpty()) {
			return;
		}

		// Backdrop, then the item, then a translucent dark layer over it; this order is what makes
		// the item look faded.
		context.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, GHOST_BACKDROP);
		context.fakeItem(displayStack.copyWithCount(matcher.displayCount(definition)), x, y);
		context.fill(x, y, x + SLOT_SIZE, y + SLOT_SIZE, GHOST_FADE);
	}

	private int lowCountBackdrop(SlotDefinition definition, ItemStack actual) {
		int expectedCount = matcher.expectedCount(definition);
		// An expected count of one or less gives a fully transparent colour, which also keeps the
		// divisor below from reaching zero.
		if (expectedCount <= 1) {
			return 0;
		}

		int missing = Math.max(0, expectedCount - actual.getCount());
		// Example: expected 64, actual 32 gives missing 32, ratio 32/63 ≈ 0.508, alpha round(102 ×
		// 0.508) = 52; an actual count of 1 or 0 gives the full 102.
		double missingRatio = missing / (double) (expectedCount - 1);
		int alpha = (int) Math.round(LOW_COUNT_MAX_ALPHA * Math.min(1D, missingRatio));
		return (alpha << 24) | LOW_COUNT_RGB;
	}
}
