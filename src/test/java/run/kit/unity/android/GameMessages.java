package run.kit.unity.android;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

/**
 * Captures standard output for a test, where the engine stand-in prints each message to the game
 * as a line `object.method(message)`.
 */
public class GameMessages extends ExternalResource {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream saved;

	@Override
	protected void before() {
		saved = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	@Override
	protected void after() {
		System.setOut(saved);
	}

	/** What was printed since the last call, once the main looper is idle. */
	public String printed() {
		ShadowLooper.idleMainLooper();
		String printed = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return printed;
	}

	/** The messages to the game object UnityBehaviour since the last call, without its name. */
	public List<String> messages() {
		List<String> messages = new ArrayList<>();
		for (String line : printed().split("\n")) {
			if (line.startsWith("UnityBehaviour.")) messages.add(line.substring("UnityBehaviour.".length()));
		}
		return messages;
	}
}
