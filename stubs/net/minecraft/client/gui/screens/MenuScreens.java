// Stand-in for Minecraft's MenuScreens: opens the screen of a container that the server opened (here, always a
// shulker box) with the player's inventory.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ShulkerBoxMenu;

public final class MenuScreens {
    private MenuScreens() {
    }

    public static void create(Minecraft minecraft, Component title) {
        ShulkerBoxMenu menu = new ShulkerBoxMenu(minecraft.player.getInventory());
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(new ShulkerBoxScreen(menu, minecraft.player.getInventory(), title));
    }
}
