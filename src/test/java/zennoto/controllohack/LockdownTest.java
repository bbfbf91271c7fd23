/*
 * Runs a started check through the console host and reads the printed lines. It checks which
 * actions are blocked for Bob and Staff but not for Eve, who is online without a role, and what
 * each participant's quitting leads to.
 */
package zennoto.controllohack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Lockdown during a check, leaving it. */
class LockdownTest {

    @TempDir
    Path folder;

    @Test
    void participantsAreLockedDownOthersAreNot() throws Exception {
        // Eve has no role in the check, so her lines show whether the blocks reach only the two
        // participants.
        String out = Host.check(folder, "Bob place", "Bob break", "Bob drop", "Bob hurt", "Bob hunger",
                "Staff place", "Staff break", "Staff drop", "Staff hurt", "Staff hunger",
                "Eve place", "Eve break", "Eve drop", "Eve hurt", "Eve hunger", "Bob /spawn", "Staff /spawn");
        for (String action : new String[] {"place", "break", "drop", "hurt", "hunger"}) {
            assertTrue(out.contains("Bob " + action + ": cancelled") && out.contains("Staff " + action + ": cancelled"), out);
            assertTrue(out.contains("Eve " + action + ": allowed"), out);
        }
        // Only Bob's command is stopped, so Staff's /spawn reaches the host, which prints it as
        // run.
        assertTrue(!out.contains("[Bob runs] spawn") && out.contains("[Staff runs] spawn"), out);
    }

    @Test
    void controllatoQuittingIsPunished() throws Exception {
        String out = Host.check(folder, "Bob quit", "Staff inv");
        // Bob leaving counts against him: Staff is told and a ban command runs.
        assertTrue(out.contains("[Staff] §cL'utente e' §c§lUSCITO") && out.contains("[Staff runs] ban Bob Uscito durante il controllo hack"), out);
        // Staff then has the place and diamond from before the check.
        assertTrue(out.contains("Staff at world 1.0 64.0 1.0, effects []\nStaff slot 0: DIAMOND null"), out);
    }

    @Test
    void controlloreQuittingEndsTheCheck() throws Exception {
        String out = Host.check(folder, "Staff quit", "Bob inv", "Bob /spawn");
        // When Staff leaves, Bob gets his old place and dirt back and his commands run again.
        assertTrue(out.contains("Bob at world 5.0 64.0 5.0, effects []\nBob slot 0: DIRT null\n[Bob runs] spawn"), out);
        // No ban or other command is issued as Staff.
        assertFalse(out.contains("[Staff runs]"), out);
    }
}
