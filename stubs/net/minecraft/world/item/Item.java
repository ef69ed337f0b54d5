// Stand-in for Minecraft's Item: stack size, durability and the item tags it belongs to.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class Item {
    private final int maxStackSize;
    private final int maxDamage;
    private final Set<Identifier> tags;

    public Item(int maxStackSize, int maxDamage, Set<Identifier> tags) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
        this.tags = tags;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    public boolean canBeDepleted() {
        return maxDamage > 0;
    }

    public Holder<Item> builtInRegistryHolder() {
        return tag -> tags.contains(tag.location());
    }

    public Component getName() {
        Identifier key = BuiltInRegistries.ITEM.getKey(this);
        // Every item gets an "item." key, blocks such as stone included, which the game names with
        // a "block." key.
        return Component.translatable("item." + key.namespace() + "." + key.path());
    }
}
