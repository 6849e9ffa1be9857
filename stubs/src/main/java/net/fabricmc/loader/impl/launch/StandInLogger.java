// Stand-in for Fabric Loader's Mixin logger (not Fabric): logs to stderr and keeps every Mixin warning and error.
package net.fabricmc.loader.impl.launch;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

public final class StandInLogger extends LoggerAdapterAbstract {
	private static final List<String> PROBLEMS = new ArrayList<>();

	StandInLogger(String name) {
		super(name);
	}

	// Every warning and error Mixin reported, and every exception its transformer threw, in order.
	public static synchronized List<String> problems() {
		return List.copyOf(PROBLEMS);
	}

	static synchronized void keep(Level level, String message, Throwable throwable) {
		String line = "[mixin/" + level + "] " + message + (throwable != null ? " (" + throwable + ")" : "");
		PROBLEMS.add(line);
		System.err.println(line);
		if (throwable != null) {
			throwable.printStackTrace();
		}
	}

	@Override
	public String getType() {
		return "Stand-in stderr logger";
	}

	@Override
	public void catching(Level level, Throwable t) {
		// The level argument is ignored, so every caught exception is kept as a warning. Mixin's
		// Log4j adapter logs it at the level it is given.
		log(Level.WARN, "Catching " + t, t);
	}

	@Override
	public void log(Level level, String message, Object... params) {
		FormattedMessage formatted = new FormattedMessage(message, params);
		log(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
	}

	@Override
	public void log(Level level, String message, Throwable t) {
		if (level == Level.WARN || level == Level.ERROR || level == Level.FATAL) {
			keep(level, "[" + getId() + "] " + message, t);
		} else if (level == Level.INFO) {
			System.err.println("[" + getId() + "/INFO] " + message);
		}
	}

	@Override
	public <T extends Throwable> T throwing(T t) {
		log(Level.WARN, "Throwing " + t, t);
		return t;
	}
}
