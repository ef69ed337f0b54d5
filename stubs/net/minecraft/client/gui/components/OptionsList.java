// Stand-in for Minecraft's OptionsList: rows of an options screen, each a header or up to two widgets.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class OptionsList {
    public record Entry(Component header, List<AbstractWidget> widgets) {
    }

    public final List<Entry> entries = new ArrayList<>();

    public void addHeader(Component header) {
        entries.add(new Entry(header, List.of()));
    }

    public void addSmall(AbstractWidget left, AbstractWidget right) {
        entries.add(new Entry(null, right == null ? List.of(left) : List.of(left, right)));
    }

    public void addSmall(List<AbstractWidget> widgets) {
        for (int index = 0; index < widgets.size(); index += 2) {
            addSmall(widgets.get(index), index + 1 < widgets.size() ? widgets.get(index + 1) : null);
        }
    }
}
