package com.pelvevel.cleanprison;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Main;
import org.junit.Before;

/**
 * Starts the stand-in server as the start does: a fresh copy of the sample server folder as the
 * working directory, the plug-in's jar in plugins/, then lines typed as players and the console.
 */
public abstract class PluginServer {
	/**
	 * Equal to Main.getPrefix().
	 */
	protected static final String P = "§8[§aAdvancedPrison§8] §a";
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	protected Main host;

	@Before
	public void start() throws Exception {
		// The build must set both the sample and jar properties.
		Path dir = Paths.get("").toAbsolutePath(), sample = Paths.get(System.getProperty("sample"));
		try (Stream<Path> old = Files.walk(dir)) {
			// Deepest paths go first, so each folder is empty before it is deleted; the folder
			// itself stays.
			old.filter(p -> !p.equals(dir)).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		List<Path> files;
		try (Stream<Path> walk = Files.walk(sample)) {
			// Files.walk lists each folder before its contents, so copying in that order creates
			// folders before their files.
			files = walk.filter(p -> !p.equals(sample)).collect(Collectors.toList());
		}
		for (Path p : files) {
			Files.copy(p, dir.resolve(sample.relativize(p).toString()));
		}
		Files.copy(Paths.get(System.getProperty("jar")), dir.resolve("plugins/AdvancedPrison.jar"));
		// Everything the server prints goes into buffer, which run reads.
		host = new Main(new PrintStream(buffer, true, "UTF-8"));
	}

	/** Runs the lines and returns what was printed since the last call. */
	protected String run(String... lines) {
		for (String line : lines) {
			host.line(line);
		}
		// Output is cleared after reading, so each call sees only its own lines.
		String out = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
		buffer.reset();
		return out;
	}

	protected static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue("missing: " + part + "\nin:\n" + out, out.contains(part));
		}
	}

	protected static int count(String out, String part) {
		// -1 keeps trailing empty pieces, so count("xax", "x") splits into "", "a", "" and gives
		// 2.
		return out.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	protected static String file(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
