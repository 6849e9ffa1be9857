// Stand-in for Minecraft's ActionResult (not the game): the results Version Builder returns, one instance each.
package net.minecraft;

public interface class_1269 {
	class_9859 field_5811 = new class_9859();
	class_9857 field_5814 = new class_9857();
	class_9860 field_21466 = new class_9860();

	// Pass
	final class class_9859 implements class_1269 {
		private class_9859() {
		}
	}

	// Fail
	final class class_9857 implements class_1269 {
		private class_9857() {
		}
	}

	// Success; CONSUME is one
	final class class_9860 implements class_1269 {
		private class_9860() {
		}
	}
}
