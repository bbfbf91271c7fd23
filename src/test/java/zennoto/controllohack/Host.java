package zennoto.controllohack;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.stream.Stream;

import consolehost.ConsoleHost;

/** Runs the console host, which loads the plug-in through plugin.yml, on typed lines and gives back what it printed. */
final class Host {

    /** Staff (controllore, holding a diamond at 1 64 1) starts a check on Bob (holding dirt at 5 64 5); Eve looks on. */
    private static final String[] CHECK = {
        "join Staff controllohack.do controllohack.setposition", "join Bob", "join Eve",
        "Staff goto 10.7 70 -3.2", "Staff /chsetpos controllore", "Staff goto 20 70 20", "Staff /chsetpos controllato",
        "Staff goto 1 64 1", "Staff give DIAMOND", "Bob goto 5 64 5", "Bob give DIRT",
        "Staff /controllohack Bob"};

    private Host() {
    }

    /**
     * Each call is a new server on the same folder, so a config.yml written by an earlier call is
     * read again; the end of the lines acts as stop.
     */
    static String run(Path folder, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] in = String.join("\n", lines).getBytes(StandardCharsets.UTF_8);
        // UTF-8 both ways, since the messages matched in the tests carry § codes.
        ConsoleHost.run(new ByteArrayInputStream(in), new PrintStream(out, true, StandardCharsets.UTF_8), folder.toFile());
        return out.toString(StandardCharsets.UTF_8);
    }

    /** A running check, then the given lines. */
    static String check(Path folder, String... lines) throws Exception {
        return run(folder, Stream.concat(Stream.of(CHECK), Stream.of(lines)).toArray(String[]::new));
    }

    /** A check that Bob has accepted with his emerald, then the given lines. */
    static String accepted(Path folder, String... lines) throws Exception {
        // The check puts the emerald in slot 1 and the diamond in slot 0, so Bob holds slot 1
        // before right-clicking.
        return check(folder, Stream.concat(Stream.of("Bob hold 1", "Bob rightclick"), Stream.of(lines)).toArray(String[]::new));
    }

    /** Both have the inventory and position from before the check; needs the lines "Bob inv" and "Staff inv". */
    static void assertRestored(String out) {
        for (String line : new String[] {"Bob at world 5.0 64.0 5.0, effects []", "Bob slot 0: DIRT null",
                "Staff at world 1.0 64.0 1.0, effects []", "Staff slot 0: DIAMOND null"}) {
            assertTrue(out.contains(line), line + " in:\n" + out);
        }
    }

    /** first is printed, and before second. */
    static void assertBefore(String out, String first, String second) {
        // Without the contains test a missing first gives indexOf -1 and would pass; a missing
        // second gives -1 and fails.
        assertTrue(out.contains(first) && out.indexOf(first) < out.indexOf(second), first + " before " + second + " in:\n" + out);
    }
}
