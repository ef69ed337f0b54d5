// Stand-in for Minecraft's DataComponents: the item stack components that Sulker reads and writes.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Only three components exist in this stub; Minecraft defines many more.
 */
public final class DataComponents {
    public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", Component.CODEC);
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", ItemContainerContents.CODEC);
    public static final DataComponentType<Identifier> TOOLTIP_STYLE = register("tooltip_style", Identifier.CODEC);

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, new DataComponentType<>(codec));
    }
}
