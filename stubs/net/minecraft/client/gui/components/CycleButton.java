// Stand-in for Minecraft's CycleButton: each click moves to the next of its values, from the one in force.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final Builder<T> builder;
    private final OnValueChange<T> onValueChange;
    private T value;

    private CycleButton(Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(null);
        this.name = name;
        this.builder = builder;
        this.onValueChange = onValueChange;
        setValue(builder.initialValue);
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier, T initialValue) {
        return new Builder<>(valueStringifier, initialValue);
    }

    private void setValue(T value) {
        this.value = value;
        Component label = builder.valueStringifier.apply(value);
        // The label joins name and value as plain text, where the game builds it from a
        // translatable pattern.
        setMessage(builder.displayOnlyValue ? label : Component.literal(name.getString() + ": " + label.getString()));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Always steps forward and wraps to the first value; the game steps backward while Shift
        // is held.
        setValue(builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size()));
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        private final T initialValue;
        private List<T> values = List.of();
        private boolean displayOnlyValue;

        private Builder(Function<T, Component> valueStringifier, T initialValue) {
            this.valueStringifier = valueStringifier;
            this.initialValue = initialValue;
        }

        public Builder<T> withValues(List<T> values) {
            this.values = values;
            return this;
        }

        public Builder<T> displayOnlyValue() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> create(Component name, OnValueChange<T> onValueChange) {
            return new CycleButton<>(name, this, onValueChange);
        }
    }
}
