// Stand-in for Minecraft's ItemStack: an item, a count and data components, with its codec
// ({"id": ..., "count": ..., "components": {...}}).
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final Codec<ItemStack> CODEC = Codec.of(ItemStack::toJson, ItemStack::fromJson);

    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    private static JsonElement toJson(ItemStack stack) {
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("Empty item stack");
        }
        JsonObject json = new JsonObject();
        json.addProperty("id", BuiltInRegistries.ITEM.getKey(stack.item).toString());
        json.addProperty("count", stack.count);
        if (!stack.components.isEmpty()) {
            JsonObject components = new JsonObject();
            stack.components.forEach((type, value) ->
                components.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encodeValue(type, value)));
            json.add("components", components);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static <V> JsonElement encodeValue(DataComponentType<V> type, Object value) {
        return type.codec().toJson((V) value);
    }

    private static ItemStack fromJson(JsonElement input) {
        JsonObject json = input.getAsJsonObject();
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(json.get("id").getAsString()));
        if (item == Items.AIR) {
            throw new IllegalArgumentException("Unknown item: " + json.get("id"));
        }
        // Any count is accepted; the game's codec requires 1 to 99.
        ItemStack stack = new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1);
        if (json.has("components")) {
            json.getAsJsonObject("components").asMap().forEach((name, value) -> {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(name));
                if (type == null) {
                    throw new IllegalArgumentException("Unknown component: " + name);
                }
                stack.components.put(type, type.codec().fromJson(value));
            });
        }
        return stack;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int getMaxStackSize() {
        // Reads the item's default and ignores components, unlike the game, which reads the max
        // stack size component.
        return item.getDefaultMaxStackSize();
    }

    public boolean isDamageableItem() {
        // Looks only at the item, not at the stack's damage and unbreakable components as the game
        // does.
        return item.canBeDepleted();
    }

    public Holder<Item> typeHolder() {
        return getItem().builtInRegistryHolder();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        // Only values set on this stack are seen; in the game the item's default components also
        // answer.
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : item.getName();
    }

    public Optional<TooltipComponent> getTooltipImage() {
        // Always empty; the game asks the item, which can give an image, as bundles do.
        return Optional.empty();
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.components.equals(second.components);
    }

    public static boolean matches(ItemStack first, ItemStack second) {
        return isSameItemSameComponents(first, second) && first.getCount() == second.getCount();
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
