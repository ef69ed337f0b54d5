// Stand-in for Minecraft's ShulkerBoxMenu: the box's 27 slots, then the player's 27 inventory and 9 hotbar slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu(Inventory playerInventory) {
        Container box = new SimpleContainer(27);
        for (int slot = 0; slot < 27; slot++) {
            // These plain slots accept any item, while Minecraft's box slots refuse shulker boxes.
            addSlot(new Slot(box, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        }
        for (int slot = 9; slot < Inventory.INVENTORY_SIZE; slot++) {
            addSlot(new Slot(playerInventory, slot, 8 + slot % 9 * 18, 84 + (slot / 9 - 1) * 18));
        }
        for (int slot = 0; slot < Inventory.getSelectionSize(); slot++) {
            addSlot(new Slot(playerInventory, slot, 8 + slot * 18, 142));
        }
    }
}
