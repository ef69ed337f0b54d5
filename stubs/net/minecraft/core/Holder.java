// Stand-in for Minecraft's Holder: a registered value, asked which tags it is in.
package net.minecraft.core;

import net.minecraft.tags.TagKey;

@FunctionalInterface
public interface Holder<T> {
    boolean is(TagKey<T> tag);
}
