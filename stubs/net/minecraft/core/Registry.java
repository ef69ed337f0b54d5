// Stand-in for Minecraft's registries: values by identifier and back; a defaulted registry answers its default
// (air, for items) for what it does not hold.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();
    private final Identifier defaultKey;

    public Registry(Identifier defaultKey) {
        this.defaultKey = defaultKey;
    }

    public static <V, T extends V> T register(Registry<V> registry, String path, T value) {
        Identifier key = Identifier.withDefaultNamespace(path);
        registry.values.put(key, value);
        registry.keys.put(value, key);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.getOrDefault(value, defaultKey);
    }

    public T getValue(Identifier key) {
        T value = values.get(key);
        return value == null && defaultKey != null ? values.get(defaultKey) : value;
    }
}
