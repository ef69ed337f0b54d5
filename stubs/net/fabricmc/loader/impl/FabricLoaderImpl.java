// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, applies its mixin configs with the
// real Mixin library (through ByteBuddy's agent) before their targets load, creates its entrypoints, loads every
// mixin target (a failed apply fails the start), then calls the `client` entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.MixinServiceKnot;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Map<String, List<Object>> entrypoints = new HashMap<>();
    private final List<Throwable> mixinFailures = Collections.synchronizedList(new ArrayList<>());

    @Override
    public Path getConfigDir() {
        // Resolves against the working directory; Fabric Loader puts the config folder under the
        // game directory.
        return Path.of("config").toAbsolutePath();
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    public void load() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }

        System.setProperty("mixin.service", MixinServiceKnot.class.getName());
        MixinBootstrap.init();
        for (JsonObject mod : mods) {
            if (mod.has("mixins")) {
                // Only plain string entries are read; Fabric also accepts objects that give a
                // config name and an environment.
                mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceKnot.createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable failure) {
                    mixinFailures.add(failure);
                    return null;
                }
            }
        });
        for (JsonObject mod : mods) {
            if (mod.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> entry : mod.getAsJsonObject("entrypoints").entrySet()) {
                    for (JsonElement className : entry.getValue().getAsJsonArray()) {
                        // Each entry must be a class name with a no-argument constructor; Fabric
                        // also accepts an object with an adapter and a value, and a Class::member
                        // reference.
                        Object entrypoint = Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
                        entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(entrypoint);
                    }
                }
            }
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        if (!mixinFailures.isEmpty()) {
            throw new IllegalStateException("Mixin apply failed", mixinFailures.getFirst());
        }
        getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }
}
