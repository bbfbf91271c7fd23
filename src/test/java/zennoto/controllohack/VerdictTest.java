/*
 * Scripts checks past Bob's acceptance and tests the verdict items Staff receives, the command
 * each verdict runs, when the check ends and how chat is routed. Host.accepted selects Bob's slot
 * 1, the emerald, and right-clicks it before each test's own lines.
 */
package zennoto.controllohack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zennoto.controllohack.Host.assertBefore;
import static zennoto.controllohack.Host.assertRestored;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Acceptance, verdicts, private chat. */
class VerdictTest {

    @TempDir
    Path folder;

    @Test
    void emeraldAcceptsAndGivesTheControlloreTheVerdicts() throws Exception {
        // Bob holds nothing after accepting, and Staff gets the three verdict items in slots 0 to
        // 2. Forty seconds pass with no command, so acceptance stops the countdown.
        String out = Host.accepted(folder, "Bob inv", "Staff inv", "wait 40");
        assertTrue(out.contains("[Bob ACTION_BAR] §2§lHai accettato il controllo.") && !out.contains("Bob slot"), out);
        assertTrue(out.contains("Staff slot 0: DIRT §4§lRifiuto controllo\nStaff slot 1: REDSTONE §4§lCheat Trovati\nStaff slot 2: EMERALD_BLOCK §2§lPulito"), out);
        assertFalse(out.contains("[Staff runs]"), out);
    }

    @Test
    void redstoneFindsCheats() throws Exception {
        String out = Host.accepted(folder, "Staff hold 1", "Staff rightclick", "Bob /spawn");
        // The cheat verdict bans with no wait and ends the check, as Bob's /spawn runs again.
        assertTrue(out.contains("[Staff runs] ban Bob Hack trovati durante il controllo") && out.contains("[Bob runs] spawn"), out);
    }

    @Test
    void emeraldBlockIsCleanAndRunsNoCommand() throws Exception {
        // wait 3 gives any delayed step time. The clean verdict still runs no command and restores
        // both players.
        String out = Host.accepted(folder, "Staff hold 2", "Staff rightclick", "wait 3", "Bob inv", "Staff inv");
        assertTrue(out.contains("[Bob ACTION_BAR] §aControllo hack terminato.") && !out.contains("[Staff runs]"), out);
        assertRestored(out);
    }

    @Test
    void dirtRefusesAndBansTwoSecondsLater() throws Exception {
        // As with the countdown, the ban comes two seconds after the warning, with the one-second
        // console line between them.
        String out = Host.accepted(folder, "Staff hold 0", "Staff rightclick", "wait 1", "console /say 1s", "wait 1", "Bob inv", "Staff inv");
        assertBefore(out, "Ban imminente", "[console runs] say 1s");
        assertBefore(out, "[console runs] say 1s", "[Staff runs] ban Bob Rifiuto del controllo hack");
        assertRestored(out);
    }

    @Test
    void anOffHandItemDoesNotRunTheStepTwice() throws Exception {
        // swap moves the redstone to the off hand, so the right-click fires a second, off-hand
        // event. The dirt verdict must still give a single red bar line and throw nothing.
        String out = Host.accepted(folder, "Staff hold 1", "Staff swap", "Staff hold 0", "Staff rightclick", "wait 2");
        assertTrue(out.indexOf("[Staff ACTION_BAR] §4") == out.lastIndexOf("[Staff ACTION_BAR] §4") && !out.contains("Exception"), out);
    }

    @Test
    void chatIsSwallowedUntilAcceptanceThenPrivate() throws Exception {
        // Before acceptance, chat from either participant is dropped. After it, their lines reach
        // only the two of them, with a role prefix, while Eve's chat goes to everyone.
        String out = Host.check(folder, "Bob say zitto", "Staff say muto", "Bob hold 1", "Bob rightclick",
                "Bob say ciao", "Staff say salve", "Eve say pubblico");
        assertFalse(out.contains("zitto") || out.contains("muto") || out.contains("[Eve] §"), out);
        assertTrue(out.contains("[Bob] §c§lCONTROLLATO §7Bob §9> §7ciao\n[Staff] §c§lCONTROLLATO §7Bob §9> §7ciao\n"
                + "[Staff] §b§lCONTROLLORE §7Staff §9> §7salve\n[Bob] §b§lCONTROLLORE §7Staff §9> §7salve\n"
                + "[Staff] Eve: pubblico\n[Bob] Eve: pubblico\n[Eve] Eve: pubblico"), out);
    }
}
