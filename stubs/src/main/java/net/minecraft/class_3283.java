// Stand-in for Minecraft's ResourcePackManager (not the game): the vanilla pack and the builtin packs Fabric's ResourceLoader keeps.
package net.minecraft;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.fabric.api.resource.v1.ResourceLoader;

public class class_3283 {
	private final List<String> available = new ArrayList<>();
	private final List<String> selected = new ArrayList<>();

	public class_3283() {
		method_14445();
		this.selected.add("vanilla");
	}

	// A builtin pack counts only while its folder is still in the mod's files.
	public void method_14445() {
		this.available.clear();
		this.available.add("vanilla");
		for (ResourceLoader.BuiltinPack pack : ResourceLoader.builtinPacks()) {
			if (Files.isDirectory(pack.root())) {
				this.available.add(pack.id().toString());
			}
		}
		this.selected.retainAll(this.available);
	}

	public Collection<String> method_29210() {
		return List.copyOf(this.selected);
	}

	// Ids that are not available are left out.
	public void method_14447(Collection<String> ids) {
		this.selected.clear();
		for (String id : ids) {
			if (this.available.contains(id) && !this.selected.contains(id)) {
				this.selected.add(id);
			}
		}
	}

	public boolean method_29207(String id) {
		return this.available.contains(id);
	}

	// Host: the ids the repository lists.
	public List<String> available() {
		return List.copyOf(this.available);
	}
}
