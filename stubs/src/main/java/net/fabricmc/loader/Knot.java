// Stand-in for Fabric Loader, not the real one: a Java agent that hands the mods' mixin configs to the real Mixin
// library and applies them to net/minecraft/ classes as they load, and the calls of the mods' entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Knot implements ClassFileTransformer {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static boolean launched;
    private final IMixinTransformer mixins;
    private final ThreadLocal<Boolean> transforming = ThreadLocal.withInitial(() -> false);

    private Knot(IMixinTransformer mixins) { this.mixins = mixins; }

    /** Reads every fabric.mod.json on the class path and adds its mixin configs before any game class loads. */
    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                MODS.add(mod);
                if (mod.has("mixins")) for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            }
        }
        // An integrated server runs both sides in one process.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        instrumentation.addTransformer(new Knot(((KnotMixinService) MixinService.getService()).createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (name == null || !name.startsWith("net/minecraft/") || transforming.get()) return null;
        transforming.set(true);
        try {
            return mixins.transformClass(MixinEnvironment.getDefaultEnvironment(), name.replace('/', '.'), bytes);
        } catch (Throwable t) {
            // The JVM would drop the error and load the class without its mixins.
            System.err.println("Mixin could not be applied to " + name);
            t.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        } finally {
            transforming.set(false);
        }
    }

    /** Calls the mods' entrypoints, main before client, each once. */
    public static synchronized void launch() throws ReflectiveOperationException {
        if (launched) return;
        if (MODS.isEmpty()) throw new IllegalStateException("No mod loaded: start the game with -javaagent:stubs/target/stubs.jar");
        launched = true;
        for (String kind : new String[] {"main", "client"}) {
            for (JsonObject mod : MODS) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) continue;
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }
}
