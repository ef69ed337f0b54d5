// Stand-in for Mod Menu's ModMenuApi: a mod's `modmenu` entrypoint, which may offer a config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
