/*
 * Compares a slot's actual stack against its SlotDefinition and works out what the template
 * expects there. evaluate checks in a fixed order (empty, wrong item, low count), so the first
 * failing check decides the status, and a slot with no expectation yields an empty Optional.
 * displayStack resolves the expected item, and expectedCount and the match rules build on it.
 */
package dev.dorrelix.sulker.match;

import dev.dorrelix.sulker.config.SulkerConfig;
import dev.dorrelix.sulker.template.MatchRule;
import dev.dorrelix.sulker.template.SlotDefinition;
import dev.dorrelix.sulker.template.TemplateStackCodec;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TemplateMatcher {
    public Optional<SlotMatchStatus> evaluate(SlotDefinition definition, ItemStack actual) {
        // Uses a fresh default config, so low counts are judged at ANY_MISSING.
        return evaluate(definition, actual, new SulkerConfig());
    }

    public Optional<SlotMatchStatus> evaluate(SlotDefinition definition, ItemStack actual, SulkerConfig config) {
        if (definition == null || !definition.expectsItem()) {
            return Optional.empty();
        }

        if (actual.isEmpty()) {
            return Optional.of(SlotMatchStatus.EMPTY_EXPECTED);
        }

        if (!matches(definition, actual)) {
            return Optional.of(SlotMatchStatus.WRONG_ITEM);
        }

		// Count is checked only after the item matches, so a wrong item never reports LOW_COUNT.
		int expectedCount = expectedCount(definition);
		if (config.shouldWarnLowCount(actual.getCount(), expectedCount)) {
            return Optional.of(SlotMatchStatus.LOW_COUNT);
        }

        return Optional.of(SlotMatchStatus.MATCHING);
    }

    public ItemStack displayStack(SlotDefinition definition) {
        if (definition == null || !definition.expectsItem()) {
            return ItemStack.EMPTY;
        }

        // The saved full stack takes priority; the bare item id is used only when decoding yields
        // nothing.
        Optional<ItemStack> savedDisplayStack = TemplateStackCodec.decodeDisplayStack(definition.displayStack);
        if (savedDisplayStack.isPresent()) {
            return savedDisplayStack.get();
        }

        Identifier itemId = Identifier.tryParse(definition.displayItem);
        if (itemId == null) {
            return ItemStack.EMPTY;
        }

        Item item = BuiltInRegistries.ITEM.getValue(itemId);
        // The item registry gives air for an unknown id, which is treated as no expectation.
        if (item == Items.AIR) {
            return ItemStack.EMPTY;
        }

        return new ItemStack(item, 1);
    }

    /**
     * With no targetCount, a full stack is expected (64 for most items, or 1 if there is no
     * display stack). Otherwise targetCount is clamped to the range 1 to the maximum stack size,
     * e.g. 100 for an ender pearl gives 16.
     */
    public int expectedCount(SlotDefinition definition) {
        if (definition == null || definition.targetCount == null) {
            ItemStack displayStack = displayStack(definition);
            if (displayStack.isEmpty()) {
                return 1;
            }
            return Math.max(1, displayStack.getMaxStackSize());
        }

        ItemStack displayStack = displayStack(definition);
        // With no display stack, the target itself is the upper bound, so only the lower bound of
        // 1 applies.
        int maxStackSize = displayStack.isEmpty() ? definition.targetCount : displayStack.getMaxStackSize();
        return Math.clamp(definition.targetCount, 1, Math.max(1, maxStackSize));
    }

    /**
     * Unlike expectedCount, a missing targetCount shows as 1 rather than a full stack.
     */
    public int displayCount(SlotDefinition definition) {
        if (definition == null || definition.targetCount == null) {
            return 1;
        }

        return expectedCount(definition);
    }

    private boolean matches(SlotDefinition definition, ItemStack actual) {
        MatchRule rule = definition.matchRule == null ? MatchRule.EXACT_ITEM : definition.matchRule;
        return switch (rule) {
            case EXACT_ITEM -> matchesExactItem(definition, actual);
            case ITEM_IGNORE_NBT -> matchesItemId(definition, actual);
            case ITEM_TAG -> matchesTag(definition, actual);
            // Any enchanted book passes, whatever item the definition names.
            case ANY_ENCHANTED_BOOK -> actual.getItem() == Items.ENCHANTED_BOOK;
            case ANY_DAMAGEABLE_OF_TYPE -> actual.isDamageableItem() && matchesItemId(definition, actual);
        };
    }

    private boolean matchesExactItem(SlotDefinition definition, ItemStack actual) {
        ItemStack expected = displayStack(definition);
        if (expected.isEmpty()) {
            return false;
        }

        // Enchanted books match regardless of their enchantments, and damageable items match by id
        // alone, so wear and enchantments don't mark a tool as wrong; everything else must match
        // both item and components.
        if (expected.getItem() == Items.ENCHANTED_BOOK && actual.getItem() == Items.ENCHANTED_BOOK) {
            return true;
        }

        if (expected.isDamageableItem() && actual.isDamageableItem()) {
            return matchesItemId(definition, actual);
        }

        return ItemStack.isSameItemSameComponents(expected, actual);
    }

    private boolean matchesItemId(SlotDefinition definition, ItemStack actual) {
        Identifier expectedId = Identifier.tryParse(definition.displayItem);
        // Compares against displayItem rather than the decoded stack, so a definition without a
        // parseable displayItem never matches by id.
        return expectedId != null && expectedId.equals(BuiltInRegistries.ITEM.getKey(actual.getItem()));
    }

    private boolean matchesTag(SlotDefinition definition, ItemStack actual) {
        String tag = definition.itemTag;
        // Without an itemTag, a displayItem such as "#minecraft:logs" is read as a tag id after
        // the hash.
        if ((tag == null || tag.isBlank()) && definition.displayItem != null && definition.displayItem.startsWith("#")) {
            tag = definition.displayItem.substring(1);
        }

        Identifier tagId = Identifier.tryParse(tag);
        if (tagId == null) {
            return false;
        }

        TagKey<Item> tagKey = TagKey.create(Registries.ITEM, tagId);
        return actual.typeHolder().is(tagKey);
    }
}
