/*
 * Hands Mod Menu a factory that builds the Sulker settings screen, passing it the parent screen.
 */
package dev.dorrelix.sulker.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.dorrelix.sulker.config.SulkerConfigScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SulkerConfigScreen::new;
    }
}
