// Stand-in for Minecraft's RegistryOps: a DynamicOps that carries the registries along to the codecs.
package net.minecraft.resources;

import com.google.gson.JsonElement;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.RegistryAccess;

public record RegistryOps<T>(DynamicOps<T> delegate, RegistryAccess registries) implements DynamicOps<T> {
    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryAccess registries) {
        return new RegistryOps<>(delegate, registries);
    }

    @Override
    public T convertFromJson(JsonElement json) {
        return delegate.convertFromJson(json);
    }

    @Override
    public JsonElement convertToJson(T input) {
        return delegate.convertToJson(input);
    }
}
