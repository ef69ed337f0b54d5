// Stand-in for Minecraft's player Inventory: 36 slots, the first 9 of them the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

public class Inventory extends SimpleContainer {
    public static final int INVENTORY_SIZE = 36;

    /**
     * Needs no player and, unlike Minecraft's, has no armor or offhand slots.
     */
    public Inventory() {
        super(INVENTORY_SIZE);
    }

    public static int getSelectionSize() {
        return 9;
    }

    public static boolean isHotbarSlot(int slot) {
        return slot >= 0 && slot < getSelectionSize();
    }

    public int getFreeSlot() {
        for (int slot = 0; slot < INVENTORY_SIZE; slot++) {
            if (getItem(slot).isEmpty()) {
                return slot;
            }
        }
        return -1;
    }
}
