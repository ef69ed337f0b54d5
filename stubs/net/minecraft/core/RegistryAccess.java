// Stand-in for Minecraft's RegistryAccess: the registries that codecs may look values up in.
package net.minecraft.core;

public record RegistryAccess(Registry<? extends Registry<?>> registries) {
    public static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        return new RegistryAccess(registries);
    }
}
