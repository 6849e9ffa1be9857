// Stand-in for Minecraft's MultiNoiseUtil (not the game): the noise point a biome is picked for.
package net.minecraft;

public final class class_6544 {
	private class_6544() {
	}

	public record class_6553(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
		long distanceTo(class_6553 other) {
			long t = this.temperature - other.temperature;
			long h = this.humidity - other.humidity;
			long c = this.continentalness - other.continentalness;
			long e = this.erosion - other.erosion;
			long d = this.depth - other.depth;
			long w = this.weirdness - other.weirdness;
			return t * t + h * h + c * c + e * e + d * d + w * w;
		}
	}
}
