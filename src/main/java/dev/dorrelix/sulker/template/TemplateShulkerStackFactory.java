/*
 * Turns a template into a shulker box item stack. The stack's custom name is the template name,
 * and its container holds each expected item at its expected count. A definition leaves its
 * position empty when its slot number is outside 0 to 26, it expects no item, or its display stack
 * is empty.
 */
package dev.dorrelix.sulker.template;

import dev.dorrelix.sulker.match.TemplateMatcher;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

public final class TemplateShulkerStackFactory {
	/**
	 * Number of slots in a shulker box; loops and range checks across these classes are bounded by
	 * it.
	 */
	public static final int SHULKER_SLOT_COUNT = 27;
	private static final TemplateMatcher MATCHER = new TemplateMatcher();

	private TemplateShulkerStackFactory() {
	}

	public static ItemStack fromTemplate(ShulkerTemplate template) {
		ItemStack shulker = new ItemStack(Items.SHULKER_BOX);
		shulker.set(DataComponents.CUSTOM_NAME, Component.literal(template.name));
		shulker.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(templateContents(template)));
		return shulker;
	}

	private static NonNullList<ItemStack> templateContents(ShulkerTemplate template) {
		// Starting from 27 empty stacks keeps unfilled positions empty and lets set work at any
		// valid index.
		NonNullList<ItemStack> contents = NonNullList.withSize(SHULKER_SLOT_COUNT, ItemStack.EMPTY);
		for (SlotDefinition definition : template.slots) {
			if (definition.slot < 0 || definition.slot >= SHULKER_SLOT_COUNT || !definition.expectsItem()) {
				continue;
			}

			ItemStack displayStack = MATCHER.displayStack(definition);
			if (!displayStack.isEmpty()) {
				// A later definition with the same slot number overwrites an earlier one.
				contents.set(definition.slot, displayStack.copyWithCount(MATCHER.expectedCount(definition)));
			}
		}
		return contents;
	}
}
