// Stand-in for Minecraft's Checkbox: a label with a box that a click ticks or clears.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;
    private final OnValueChange onValueChange;

    private Checkbox(Component message, boolean selected, OnValueChange onValueChange) {
        super(message);
        this.selected = selected;
        this.onValueChange = onValueChange;
    }

    /**
     * The font is ignored in this stub, whereas the game's builder keeps it to size the box and
     * its label.
     */
    public static Builder builder(Component message, Font font) {
        return new Builder(message);
    }

    public boolean selected() {
        return selected;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        selected = !selected;
        onValueChange.onValueChange(this, selected);
    }

    public interface OnValueChange {
        void onValueChange(Checkbox checkbox, boolean value);
    }

    public static class Builder {
        private final Component message;
        private boolean selected;
        private OnValueChange onValueChange = (checkbox, value) -> {
        };

        private Builder(Component message) {
            this.message = message;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder onValueChange(OnValueChange onValueChange) {
            this.onValueChange = onValueChange;
            return this;
        }

        public Checkbox build() {
            return new Checkbox(message, selected, onValueChange);
        }
    }
}
