// Stand-in for Minecraft's LocalPlayer: the inventory, the open container, and creative's infinite materials.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();
    public AbstractContainerMenu containerMenu;

    public Inventory getInventory() {
        return inventory;
    }

    public boolean hasInfiniteMaterials() {
        return Minecraft.getInstance().gameMode.getPlayerMode().isCreative();
    }
}
