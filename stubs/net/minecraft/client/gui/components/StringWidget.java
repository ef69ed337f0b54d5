// Stand-in for Minecraft's StringWidget: a text label; clicking it does nothing.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    /**
     * Width, height and font are ignored; only the message is kept.
     */
    public StringWidget(int width, int height, Component message, Font font) {
        super(message);
    }
}
