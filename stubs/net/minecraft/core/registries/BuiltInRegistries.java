// Stand-in for Minecraft's BuiltInRegistries: items and data component types, filled when first touched.
package net.minecraft.core.registries;

import java.util.Objects;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(null);
    /**
     * Only item and data component type registries exist here, while Minecraft has many more.
     */
    public static final Registry<Item> ITEM = Registry.register(REGISTRY, Registries.ITEM.location().path(),
        new Registry<>(Identifier.withDefaultNamespace("air")));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = Registry.register(REGISTRY,
        Registries.DATA_COMPONENT_TYPE.location().path(), new Registry<>(null));

    static {
        Objects.hash(Items.AIR, DataComponents.CUSTOM_NAME);
    }

    private BuiltInRegistries() {
    }
}
