// Stand-in for Minecraft's ItemContainerContents: the items a container item holds, encoded as
// [{"slot": N, "item": {...}}, ...] for the non-empty slots.
package net.minecraft.world.item.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    public static final Codec<ItemContainerContents> CODEC = Codec.of(contents -> {
        JsonArray slots = new JsonArray();
        for (int slot = 0; slot < contents.items.size(); slot++) {
            if (!contents.items.get(slot).isEmpty()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("slot", slot);
                entry.add("item", ItemStack.CODEC.toJson(contents.items.get(slot)));
                slots.add(entry);
            }
        }
        return slots;
    }, json -> {
        // Always 27 slots, so a slot of 27 or more is out of range; the game sizes the list from
        // the highest slot, up to 256.
        NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);
        for (JsonElement entry : json.getAsJsonArray()) {
            items.set(entry.getAsJsonObject().get("slot").getAsInt(), ItemStack.CODEC.fromJson(entry.getAsJsonObject().get("item")));
        }
        return fromItems(items);
    });

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        // Keeps trailing empty slots; the game trims the list after the last non-empty one.
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    public List<ItemStack> items() {
        return items;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ItemContainerContents contents) || contents.items.size() != items.size()) {
            return false;
        }
        for (int slot = 0; slot < items.size(); slot++) {
            if (!ItemStack.matches(items.get(slot), contents.items.get(slot))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return items.size();
    }
}
