/*
 * Runs the plug-in in the console host on scripted lines, then checks the printed output and the
 * saved config.yml for enabling and disabling, /chsetpos, /controllohack, the countdown and
 * admission. TempDir gives each test a fresh folder. A second run over the same folder acts as a
 * restart that reads the config the first run wrote.
 */
package zennoto.controllohack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static zennoto.controllohack.Host.assertBefore;
import static zennoto.controllohack.Host.assertRestored;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Start and stop, /chsetpos, /controllohack, countdown, admission. */
class StartTest {

    @TempDir
    Path folder;

    private String config() throws Exception {
        // The host puts plug-in data under plugins/ plus the name from plugin.yml, so this is the
        // file the plug-in saves.
        return Files.readString(folder.resolve("plugins/ControlloHack/config.yml"));
    }

    @Test
    void startSavesConfigAndStopWarnsOnlyDuringACheck() throws Exception {
        // Al lacks the setposition permission, so /chsetpos is refused even though it also has no
        // role argument. stop then disables the plug-in with no check running.
        String idle = Host.run(folder, "join Al", "Al /chsetpos", "stop");
        assertTrue(idle.contains("[INFO] [ControlloHack] Plugin scritto da") && idle.contains("[Al] §cNon hai il permesso"), idle);
        // On the first start the file is written with tempo_ammissione at 30.
        assertTrue(config().contains("tempo_ammissione: 30"));
        // Disabling while no check runs logs no error.
        assertFalse(idle.contains("SEVERE"), idle);

        // wait 1 advances the clock by 20 ticks, enough for the first countdown line. Stopping
        // during the check has to log the disable error.
        String busy = Host.check(folder, "wait 1", "stop");
        assertTrue(busy.contains("[Bob ACTION_BAR] §c§lTempo rimanente: §630"), busy);
        assertTrue(busy.contains("[SEVERE] [ControlloHack] Errore: il plugin sta venendo disattivato"), busy);
    }

    @Test
    void setPosStoresFlooredBlockAndWorldAcrossRestart() throws Exception {
        // Positions are floored per axis: 10.7 gives 10.0 and -3.2 gives -4.0, not -3.0. The role
        // is matched regardless of case.
        String out = Host.run(folder, "join Staff controllohack.setposition",
                "Staff goto 10.7 70 -3.2", "Staff /chsetpos controllore", "Staff goto 20 70 20", "Staff /chsetpos CONTROLLATO");
        assertTrue(out.contains("§6CONTROLLORE§7 salvato.") && out.contains("§6CONTROLLATO§7 salvato."), out);
        assertTrue(config().contains("nome_mondo: world") && config().contains("controllore_x: 10.0") && config().contains("controllore_z: -4.0"));

        // The second run reads both positions back, so /controllohack works without /chsetpos and
        // sends both players there.
        String restarted = Host.run(folder, "join Staff controllohack.do", "join Bob", "Staff /controllohack Bob", "Staff inv", "Bob inv");
        assertTrue(restarted.contains("Staff at world 10.0 70.0 -4.0") && restarted.contains("Bob at world 20.0 70.0 20.0"), restarted);
    }

    @Test
    void setPosRefusals() throws Exception {
        // console may not set a position and Al lacks the permission. Staff gives first no role,
        // then an unknown one.
        String out = Host.run(folder, "console /chsetpos controllore", "join Al", "Al /chsetpos controllore",
                "join Staff controllohack.setposition", "Staff /chsetpos", "Staff /chsetpos altrove");
        assertTrue(out.contains("[console] §cNon e' consentito") && out.contains("[Al] §cNon hai il permesso"), out);
        // The missing role and the unknown role each get the usage message, so it appears exactly
        // twice.
        assertEquals(2, out.split("\\[Staff\\] §cUtilizzo corretto").length - 1, out);
        // controllore_x keeps 404, the value it has before any position is saved.
        assertTrue(config().contains("controllore_x: 404"));
    }

    @Test
    void controlloHackStartsTheCheck() throws Exception {
        // Bob's own dirt is replaced by the two choice items, and he gets night vision at the
        // controllato spot. Staff goes to the controllore spot with no effect. The countdown line
        // comes after these inventory lines.
        String out = Host.check(folder, "Bob inv", "Staff inv", "wait 1");
        assertTrue(out.contains("Bob at world 20.0 70.0 20.0, effects [NIGHT_VISION]\nBob slot 0: DIAMOND §b§lAMMETTI\n"
                + "Bob slot 1: EMERALD §2§lACCETTA CONTROLLO\nStaff at world 10.0 70.0 -4.0, effects []\n[Bob ACTION_BAR]"), out);
        // Staff's bar counts down from the same 30 while waiting for Bob.
        assertTrue(out.contains("[Staff ACTION_BAR] §c§lAttendi accettazione: §630"), out);
    }

    @Test
    void controlloHackRefusals() throws Exception {
        // The first /controllohack comes before any /chsetpos, and the second after only the
        // controllore one; this gives the two setup refusals. The later attempts run with both
        // positions saved.
        String out = Host.run(folder, "join Staff controllohack.do controllohack.setposition", "join Bob", "join Al",
                "join Vip controllohack.bypass", "Staff /controllohack Bob", "Staff /chsetpos controllore",
                "Staff /controllohack Bob", "Staff /chsetpos controllato", "console /controllohack Bob", "Al /controllohack Bob",
                "Staff /controllohack", "Staff /controllohack Nessuno", "Staff /controllohack Vip", "Staff /controllohack Staff",
                "Staff /controllohack Bob", "Staff /controllohack Al");
        for (String refusal : new String[] {"#SET_WORLD", "#SET_LOCATIONS", "[console] §cNon puoi eseguire", "[Al] §cNon puoi eseguire",
                "specificare un player", "§6Nessuno§7 non e' online", "§6Vip§7 ha il permesso di bypassare", "da solo!", "già occupata"}) {
            assertTrue(out.contains(refusal), refusal + " in:\n" + out);
        }
        // Exactly one check starts. The final /controllohack Al comes while it runs and gets the
        // busy refusal.
        assertEquals(1, out.split("e' appena cominciato").length - 1, out);
    }

    @Test
    void countdownRunsOutThenRefusalBanTwoSecondsLater() throws Exception {
        // After wait 30 the countdown is over. The ban follows two seconds later, so the console
        // line said after one more second has to print between the warning and the ban.
        String out = Host.check(folder, "wait 30", "Bob /spawn", "Bob drop", "wait 1", "console /say 1s", "wait 1", "Bob inv", "Staff inv");
        // The bar goes down to 1 and never shows 0.
        assertTrue(out.contains("Tempo rimanente: §61§") && !out.contains("Tempo rimanente: §60"), out);
        // Still in the check while the warning shows.
        assertTrue(!out.contains("[Bob runs] spawn") && out.contains("Bob drop: cancelled"), out);
        assertBefore(out, "[Staff ACTION_BAR] §4§l! §c§lRifiuto collaborazione", "[console runs] say 1s");
        assertBefore(out, "[console runs] say 1s", "[Staff runs] ban Bob Rifiuto del controllo hack");
        // The delayed ban ends the check and restores both players.
        assertRestored(out);
    }

    @Test
    void diamondAdmitsAndEndsTheCheck() throws Exception {
        // The right-click on a block admits nothing. Only the later right-click in air, with the
        // diamond in the held slot 0, admits, after the console marker.
        String out = Host.check(folder, "Bob rightclick block", "console /say clic", "Bob rightclick", "Bob inv", "Staff inv");
        assertBefore(out, "[console runs] say clic", "[Staff] §cL'utente ha §lAMMESSO");
        assertTrue(out.contains("[Staff runs] ban Bob Ammissione di uso di hack"), out);
        assertRestored(out);
    }
}
