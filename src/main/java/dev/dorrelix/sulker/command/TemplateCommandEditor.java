/*
 * Edits slots of stored shulker templates from client commands: it sets or clears a slot's target
 * count, or assigns an item to a slot. Each public method first resolves a template name, taken
 * from the argument or else from the most recently remembered named shulker screen. It then
 * validates the input, changes the SlotDefinition in place and hands the template back through
 * TemplateStore.put. Methods return 1 on success and 0 after sending a feedback message, which is
 * the int result command handlers return.
 */
package dev.dorrelix.sulker.command;

import dev.dorrelix.sulker.screen.ShulkerLayoutSnapshot;
import dev.dorrelix.sulker.screen.ShulkerScreenMemory;
import dev.dorrelix.sulker.template.ShulkerTemplate;
import dev.dorrelix.sulker.template.SlotDefinition;
import dev.dorrelix.sulker.template.TemplateFactory;
import dev.dorrelix.sulker.template.TemplateStackCodec;
import dev.dorrelix.sulker.template.TemplateStore;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

final class TemplateCommandEditor {
    private TemplateCommandEditor() {
    }

    /**
     * Needs an existing template and a slot that expects an item, so unlike setItem it never
     * creates templates or slots. The count is checked against the max stack size of the slot's
     * display stack and then normalized by TemplateFactory.
     */
    static int setItemCount(
        FabricClientCommandSource source,
        TemplateStore templates,
        int slotIndex,
        int count,
        String templateName
    ) {
        String name = templateNameOrRecent(source, templateName);
        if (name == null) {
            return 0;
        }

        ShulkerTemplate template = existingTemplate(source, templates, name);
        if (template == null) {
            return 0;
        }

        SlotDefinition slot = template.slot(slotIndex).orElse(null);
        if (slot == null || !slot.expectsItem()) {
            source.sendFeedback(Component.literal("No item in slot: " + slotIndex));
            return 0;
        }

        // Uses the encoded stack first, then the stored item id, then an empty stack; an empty
        // stack limits the count to 1.
        ItemStack displayStack = displayStack(slot);
        if (!validTargetCount(source, displayStack, count)) {
            return 0;
        }

        slot.targetCount = TemplateFactory.normalizedTargetCount(displayStack, count);
        // The slot was changed in place on the found template, and put passes that same template
        // back to the store.
        templates.put(template);
        source.sendFeedback(Component.literal("Slot " + slotIndex + " count: " + slot.targetCount));
        return 1;
    }

    /**
     * Sets targetCount to null instead of removing the slot, so the slot keeps its item; no count
     * is validated here.
     */
    static int clearItemCount(
        FabricClientCommandSource source,
        TemplateStore templates,
        int slotIndex,
        String templateName
    ) {
        String name = templateNameOrRecent(source, templateName);
        if (name == null) {
            return 0;
        }

        ShulkerTemplate template = existingTemplate(source, templates, name);
        if (template == null) {
            return 0;
        }

        SlotDefinition slot = template.slot(slotIndex).orElse(null);
        if (slot == null || !slot.expectsItem()) {
            source.sendFeedback(Component.literal("No item in slot: " + slotIndex));
            return 0;
        }

        slot.targetCount = null;
        templates.put(template);
        source.sendFeedback(Component.literal("Slot " + slotIndex + " count cleared"));
        return 1;
    }

    /**
     * Item and count are validated before the name is resolved, so bad input fails before the
     * store is touched. A missing template or slot is created instead of rejected.
     */
    static int setItem(
        FabricClientCommandSource source,
        TemplateStore templates,
        int slotIndex,
        String itemName,
        int count,
        String templateName
    ) {
        Item item = item(source, itemName);
        if (item == null) {
            return 0;
        }

        ItemStack stack = new ItemStack(item, 1);
        if (!validTargetCount(source, stack, count)) {
            return 0;
        }

        String name = templateNameOrRecent(source, templateName);
        if (name == null) {
            return 0;
        }

        ShulkerTemplate template = templates.find(name)
            .orElseGet(() -> new ShulkerTemplate(name));
        SlotDefinition slot = slotDefinition(template, slotIndex);
        Identifier itemId = BuiltInRegistries.ITEM.getKey(item);

        // Overwrites every item field of the slot, and itemTag is nulled so a tag from an earlier
        // definition does not remain alongside the new item.
        slot.displayItem = itemId.toString();
        slot.displayStack = TemplateStackCodec.encodeDisplayStack(stack);
        slot.matchRule = TemplateFactory.defaultRuleFor(stack);
        slot.itemTag = null;
        // Example: count 64 for stone passes validation (max 64) and is then normalized; count 65
        // would already have been rejected.
        slot.targetCount = TemplateFactory.normalizedTargetCount(stack, count);

        templates.put(template);
        source.sendFeedback(Component.literal("Slot " + slotIndex + ": " + itemId + " x" + slot.targetCount));
        return 1;
    }

    /**
     * Null means no name argument was given, so the last remembered named shulker supplies the
     * name. An explicit name is trimmed, and a blank one fails with the same message as a missing
     * shulker screen.
     */
    private static String templateNameOrRecent(
        FabricClientCommandSource source,
        String templateName
    ) {
        if (templateName != null) {
            String name = templateName.trim();
            if (name.isBlank()) {
                source.sendFeedback(Component.literal("Open named shulker"));
                return null;
            }
            return name;
        }

        ShulkerLayoutSnapshot snapshot = recentNamedShulker(source);
        return snapshot == null ? null : snapshot.templateName();
    }

    /**
     * Returning null from orElseGet turns the empty Optional into null after the feedback, so
     * callers only test for null.
     */
    private static ShulkerLayoutSnapshot recentNamedShulker(FabricClientCommandSource source) {
        return ShulkerScreenMemory.lastNamedShulker()
            .orElseGet(() -> {
                source.sendFeedback(Component.literal("Open named shulker"));
                return null;
            });
    }

    private static ShulkerTemplate existingTemplate(
        FabricClientCommandSource source,
        TemplateStore templates,
        String name
    ) {
        return templates.find(name)
            .orElseGet(() -> {
                source.sendFeedback(Component.literal("No template: " + name));
                return null;
            });
    }

    /**
     * Returns the existing slot or appends a new one with this index to template.slots; it reaches
     * the store only when the caller puts the template.
     */
    private static SlotDefinition slotDefinition(ShulkerTemplate template, int slotIndex) {
        return template.slot(slotIndex)
            .orElseGet(() -> {
                SlotDefinition slot = new SlotDefinition(slotIndex);
                template.slots.add(slot);
                return slot;
            });
    }

    private static Item item(
        FabricClientCommandSource source,
        String itemName
    ) {
        // tryParse returns null for a malformed identifier. A well-formed but unregistered id
        // yields Items.AIR from the registry, so it is treated as unknown, and so is air itself.
        Identifier itemId = Identifier.tryParse(itemName);
        if (itemId == null) {
            source.sendFeedback(Component.literal("Unknown item: " + itemName));
            return null;
        }

        Item item = BuiltInRegistries.ITEM.getValue(itemId);
        if (item == Items.AIR) {
            source.sendFeedback(Component.literal("Unknown item: " + itemName));
            return null;
        }
        return item;
    }

    private static ItemStack displayStack(SlotDefinition slot) {
        return TemplateStackCodec.decodeDisplayStack(slot.displayStack)
            .orElseGet(() -> {
                Identifier itemId = Identifier.tryParse(slot.displayItem);
                if (itemId == null) {
                    return ItemStack.EMPTY;
                }
                Item item = BuiltInRegistries.ITEM.getValue(itemId);
                if (item == Items.AIR) {
                    return ItemStack.EMPTY;
                }
                return new ItemStack(item, 1);
            });
    }

    /**
     * Only an upper bound is checked: an ender pearl (max 16) with count 20 fails with "Count too
     * high: 16". Zero or negative counts pass on to normalizedTargetCount.
     */
    private static boolean validTargetCount(
        FabricClientCommandSource source,
        ItemStack stack,
        int count
    ) {
        int maxStackSize = stack.isEmpty() ? 1 : stack.getMaxStackSize();
        if (count > maxStackSize) {
            source.sendFeedback(Component.literal("Count too high: " + maxStackSize));
            return false;
        }
        return true;
    }
}
