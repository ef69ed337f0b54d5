/*
 * Recognises a shulker box screen whose title names a template and pairs that name with the menu's
 * slot list. fromScreen returns empty for other screens, blank titles, the default shulker box
 * titles, and menus with fewer than 27 slots. snapshot copies the first 27 stacks so the stored
 * layout does not follow later changes.
 */
package dev.dorrelix.sulker.screen;

import dev.dorrelix.sulker.template.TemplateShulkerStackFactory;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public record ShulkerScreenContext(String templateName, List<Slot> slots) {
	public static Optional<ShulkerScreenContext> fromScreen(Screen screen) {
		if (!(screen instanceof ShulkerBoxScreen shulkerScreen)) {
			return Optional.empty();
		}

		String templateName = templateName(shulkerScreen.getTitle());
		// A box shown under its default translated name is not treated as a template box, even
		// though its title text is not blank.
		if (templateName.isBlank() || isVanillaShulkerTitle(shulkerScreen.getTitle())) {
			return Optional.empty();
		}

		AbstractContainerMenu menu = shulkerScreen.getMenu();
		if (menu.slots.size() < TemplateShulkerStackFactory.SHULKER_SLOT_COUNT) {
			return Optional.empty();
		}

		// The slot list is the menu's own list, so reads through it see live contents.
		return Optional.of(new ShulkerScreenContext(templateName, menu.slots));
	}

	public ShulkerLayoutSnapshot snapshot() {
		List<ItemStack> copiedStacks = slots.stream()
			.limit(TemplateShulkerStackFactory.SHULKER_SLOT_COUNT)
			.map(slot -> slot.getItem().copy())
			.toList();
		return new ShulkerLayoutSnapshot(templateName, copiedStacks);
	}

	private static String templateName(Component title) {
		return title == null ? "" : title.getString().trim();
	}

	private static boolean isVanillaShulkerTitle(Component title) {
		if (title == null || !(title.getContents() instanceof TranslatableContents translatable)) {
			return false;
		}

		String key = translatable.getKey();
		// Matches the generic container key and coloured block keys such as
		// block.minecraft.red_shulker_box.
		return "container.shulkerBox".equals(key)
			|| key.startsWith("block.minecraft.") && key.endsWith("_shulker_box");
	}
}
