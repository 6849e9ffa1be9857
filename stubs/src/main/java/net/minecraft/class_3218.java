// Stand-in for Minecraft's ServerWorld (not the game): a server level that loads entities and generates chunks.
package net.minecraft;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;
	private final class_1966 biomeSource;

	public class_3218(MinecraftServer server, class_5321<class_1937> dimension, class_7699 enabledFeatures, class_1966 biomeSource, int minY, int maxY) {
		super(dimension, false, minY, maxY, enabledFeatures);
		this.server = server;
		this.biomeSource = biomeSource;
	}

	@Override
	public MinecraftServer method_8503() {
		return this.server;
	}

	// Read from the server each time: the server may build its registries after its levels.
	@Override
	public class_5455 method_30349() {
		return this.server.method_30611();
	}

	public class_1928 method_64395() {
		return this.server.gameRules();
	}

	public class_1966 biomeSource() {
		return this.biomeSource;
	}

	public void addEntity(class_1297 entity) {
		entity.setLevel(this);
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
	}

	// The generator places what the chunk holds (terrain and features); then the chunk is complete.
	public class_2818 generateChunk(int chunkX, int chunkZ, Consumer<class_2818> generator) {
		class_2818 chunk = new class_2818(this, new class_1923(chunkX, chunkZ));
		generator.accept(chunk);
		ServerChunkEvents.CHUNK_GENERATE.invoker().onChunkGenerate(this, chunk);
		return chunk;
	}
}
