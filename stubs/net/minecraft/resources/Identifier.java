// Stand-in for Minecraft's Identifier: namespace:path, where a missing namespace means minecraft and only
// lower-case letters, digits and `_ - .` (and `/` in the path) are allowed.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = Codec.STRING.xmap(Identifier::parse, Identifier::toString);

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier parse(String location) {
        Identifier identifier = tryParse(location);
        if (identifier == null) {
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in identifier: " + location);
        }
        return identifier;
    }

    public static Identifier tryParse(String location) {
        if (location == null) {
            return null;
        }
        int separator = location.indexOf(':');
        String namespace = separator < 0 ? "minecraft" : location.substring(0, separator);
        String path = location.substring(separator + 1);
        // An empty namespace, as in ":stone", fails here; the game reads it as minecraft.
        if (namespace.isEmpty() || !namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]*")) {
            return null;
        }
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
