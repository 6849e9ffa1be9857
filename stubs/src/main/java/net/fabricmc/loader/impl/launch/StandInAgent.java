// Stand-in for Fabric Loader's Mixin bootstrap (not Fabric): a Java agent that starts Mixin with the configs
// fabric.mod.json names and hands every class the system class loader loads to Mixin's transformer.
package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInAgent {
	private static IMixinTransformer transformer;

	private StandInAgent() {
	}

	public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
		MixinBootstrap.init();
		for (JsonElement config : modJson().getAsJsonArray("mixins")) {
			Mixins.addConfiguration(config.getAsString());
		}
		// Mixin applies nothing until the environment has left PREINIT, and gotoPhase is not public.
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		transformer = StandInMixinService.transformerFactory.createTransformer();
		instrumentation.addTransformer(new Transformer());
		System.err.println("[loader] Mixin started with " + Mixins.getConfigs().size() + " config(s)");
	}

	static boolean active() {
		return transformer != null;
	}

	// Force-loads every target that no class load has reached yet, so a mistake in any mixin is reported.
	public static void audit() {
		transformer.audit(MixinEnvironment.getCurrentEnvironment());
	}

	public static JsonObject modJson() {
		return readJson("fabric.mod.json");
	}

	// A JSON object from the classpath: fabric.mod.json or a mixin config.
	static JsonObject readJson(String resource) {
		try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException(resource + " can't be read from the classpath", e);
		}
	}

	private static final class Transformer implements ClassFileTransformer {
		@Override
		public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
			// Mixin and ASM load their own classes while transforming; they are never targets.
			if (loader != ClassLoader.getSystemClassLoader() || className == null || className.startsWith("org/spongepowered/")
					|| className.startsWith("org/objectweb/asm/")) {
				return null;
			}
			try {
				byte[] transformed = transformer.transformClassBytes(className.replace('/', '.'), className.replace('/', '.'), bytes);
				return transformed == bytes ? null : transformed;
			} catch (Throwable t) {
				// The JVM would drop this silently and load the class untransformed.
				StandInLogger.keep(Level.ERROR, "Transforming " + className + " failed", t);
				return null;
			}
		}
	}
}
