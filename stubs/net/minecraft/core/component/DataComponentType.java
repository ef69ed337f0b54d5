// Stand-in for Minecraft's DataComponentType: a kind of data an item stack may carry, with its codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

public record DataComponentType<T>(Codec<T> codec) {
}
