/*
 * Builds templates from existing item stacks, such as the contents of an open box's menu. Each
 * non-empty stack among the first 27 sets its slot's item id, encoded display stack and default
 * match rule. Empty stacks leave their slot as ShulkerTemplate created it. Counts are stored only
 * when requested and are clamped to the item's stack limit.
 */
package dev.dorrelix.sulker.template;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class TemplateFactory {
	private TemplateFactory() {
	}

	public static ShulkerTemplate fromMenuSlots(String templateName, List<Slot> menuSlots) {
		// Every menu slot is mapped; fromItemStacks ignores those past index 26.
		return fromItemStacks(templateName, menuSlots.stream().map(Slot::getItem).toList());
	}

	public static ShulkerTemplate fromItemStacks(String templateName, List<ItemStack> stacks) {
		return fromItemStacks(templateName, stacks, false);
	}

	public static ShulkerTemplate fromItemStacks(String templateName, List<ItemStack> stacks, boolean saveCounts) {
		ShulkerTemplate template = new ShulkerTemplate(templateName);
		for (int i = 0; i < TemplateShulkerStackFactory.SHULKER_SLOT_COUNT && i < stacks.size(); i++) {
			ItemStack stack = stacks.get(i);
			// Relies on the ShulkerTemplate constructor having added the definitions in order, so
			// list index i holds slot i.
			SlotDefinition slot = template.slots.get(i);
			if (stack.isEmpty()) {
				continue;
			}

			Identifier itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
			slot.displayItem = itemId.toString();
			slot.displayStack = TemplateStackCodec.encodeDisplayStack(stack);
			slot.matchRule = defaultRuleFor(stack);
			if (saveCounts) {
				slot.targetCount = normalizedTargetCount(stack, stack.getCount());
			}
		}
		return template;
	}

	public static MatchRule defaultRuleFor(ItemStack stack) {
		// Enchanted books are checked before damageability and get their own rule.
		if (stack.getItem() == Items.ENCHANTED_BOOK) {
			return MatchRule.ANY_ENCHANTED_BOOK;
		}

		if (stack.isDamageableItem()) {
			return MatchRule.ANY_DAMAGEABLE_OF_TYPE;
		}

		return MatchRule.EXACT_ITEM;
	}

	public static int normalizedTargetCount(ItemStack stack, int count) {
		int maxStackSize = stack == null || stack.isEmpty() ? 1 : stack.getMaxStackSize();
		// Examples: count 100 with a limit of 64 gives 64; count 0 gives 1; a null or empty stack
		// uses a limit of 1, so the result is always 1.
		return Math.clamp(count, 1, Math.max(1, maxStackSize));
	}
}
