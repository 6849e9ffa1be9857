// Stand-in for Fabric API's ResourceLoader (not Fabric): keeps the builtin packs for the stand-in pack repository.
package net.fabricmc.fabric.api.resource.v1;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public final class ResourceLoader {
	private static final List<BuiltinPack> BUILTIN_PACKS = new ArrayList<>();

	private ResourceLoader() {
	}

	// The pack's folder is resourcepacks/<path of id> in the mod's files; false when the mod has none.
	public static boolean registerBuiltinPack(class_2960 id, ModContainer container, class_2561 displayName, PackActivationType activationType) {
		Optional<Path> root = container.findPath("resourcepacks/" + id.method_12832());
		if (root.isEmpty()) {
			return false;
		}
		BUILTIN_PACKS.add(new BuiltinPack(id, root.get()));
		return true;
	}

	// Host: read by the stand-in pack repository.
	public static List<BuiltinPack> builtinPacks() {
		return Collections.unmodifiableList(BUILTIN_PACKS);
	}

	public record BuiltinPack(class_2960 id, Path root) {
	}
}
