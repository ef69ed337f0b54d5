// Stand-in for Minecraft's RegistryAccess: the registries that a codec may look values up in.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key);

    static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
                Registry<T> registry = (Registry<T>) registries.getValue(key.location());
                if (registry == null) {
                    throw new IllegalStateException("Missing registry: " + key.location());
                }
                return registry;
            }
        };
    }
}
