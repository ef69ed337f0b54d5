// Stand-in for Minecraft's renderer: records what a frame draws (fills with their colour, items with their count,
// the tooltip) so that a run can print it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public record Drawn(int x, int y, String what) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    public List<Component> tooltip;

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn(x1, y1, String.format("fill #%08X", color)));
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        drawn.add(new Drawn(x, y, "item " + stack));
    }

    /**
     * Only the lines are kept; the font, image, position and style are ignored.
     */
    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<TooltipComponent> image, int x, int y,
            Identifier style) {
        tooltip = lines;
    }
}
