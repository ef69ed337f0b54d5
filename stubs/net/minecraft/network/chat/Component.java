// Stand-in for Minecraft's chat Component: literal or translatable text, equal by its contents.
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public final class Component {
    public static final Codec<Component> CODEC = Codec.STRING.xmap(Component::literal, Component::getString);

    private final ComponentContents contents;

    private Component(ComponentContents contents) {
        this.contents = contents;
    }

    public static Component literal(String text) {
        return new Component(new PlainTextContents(text));
    }

    public static Component translatable(String key) {
        return new Component(new TranslatableContents(key));
    }

    public ComponentContents getContents() {
        return contents;
    }

    public String getString() {
        return contents.text();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Component component && contents.equals(component.contents);
    }

    @Override
    public int hashCode() {
        return contents.hashCode();
    }

    @Override
    public String toString() {
        // Gives the plain text, where the game's component prints its contents, style and
        // siblings.
        return getString();
    }
}
