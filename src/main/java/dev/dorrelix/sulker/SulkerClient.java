/*
 * Client entry point that keeps shared config and template stores as static singletons, loads both
 * at startup and then registers the client commands with the template store.
 */
package dev.dorrelix.sulker;

import dev.dorrelix.sulker.command.SulkerCommands;
import dev.dorrelix.sulker.config.ConfigStore;
import dev.dorrelix.sulker.template.TemplateStore;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SulkerClient implements ClientModInitializer {
    public static final String MOD_ID = "sulker";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final ConfigStore CONFIG = new ConfigStore();
    public static final TemplateStore TEMPLATES = new TemplateStore();

    @Override
    public void onInitializeClient() {
        // Both loads run before registration, so the commands receive the template store after its
        // load call.
        CONFIG.load();
        TEMPLATES.load();
        SulkerCommands.register(TEMPLATES);
    }
}
