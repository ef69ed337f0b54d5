// Stand-in for Mod Menu: its config button asks each mod's `modmenu` entrypoint for the factory and opens the screen
// that it makes on top of the current screen.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class ModMenu {
    private ModMenu() {
    }

    public static void openConfigScreen() {
        Minecraft minecraft = Minecraft.getInstance();
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            Screen screen = api.getModConfigScreenFactory().create(minecraft.screen);
            if (screen != null) {
                minecraft.setScreen(screen);
            }
        }
    }
}
