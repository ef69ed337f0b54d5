// Stand-in for Minecraft's TranslatableContents: a translation key, shown in English as the words of its last part
// (`item.minecraft.oak_log` is Oak Log, `container.shulkerBox` is Shulker Box).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String getKey) implements ComponentContents {
    @Override
    public String text() {
        String words = getKey.substring(getKey.lastIndexOf('.') + 1).replaceAll("([a-z])([A-Z])", "$1 $2").replace('_', ' ');
        StringBuilder text = new StringBuilder();
        for (String word : words.split(" ")) {
            text.append(text.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return text.toString();
    }
}
