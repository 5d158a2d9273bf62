/*
 * Checks the game's rules on MainActivity under Robolectric at an 800 by 480 landscape mdpi
 * screen, driving it through Player's helpers and GameHost.frame. Many tests set public fields of
 * the activity or its GraphicsView by hand, such as A, the enemy limits and positions, Proc, Lifes
 * or Level. They then run one frame or call a view method directly and assert on fields, GAMES
 * statics, preferences and text on screen. Account and licence tests use the GameServer in
 * GameHost.server, which stop shuts down after every test.
 */
package ru.solberen.xonix;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.solberen.xonix.GameHost.frame;
import static ru.solberen.xonix.Player.*;

/** The rules, branches and error paths that the screens and actions rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
    @After
    public void stop() {
        GameHost.stopServer();
    }

    @Test
    public void checkSaAcceptsOnlyWellFormedFields() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).create().get();
        // 1 is a rejection; the accepted samples give 3 when Latin and 2 when Cyrillic. The second
        // argument picks which rules apply, so "пароль12" is refused under 3 although Cyrillic
        // words pass under 2 and 5.
        assertEquals(1, game.CheckSA("", 1));
        assertEquals(1, game.CheckSA("A", 1));
        assertEquals(3, game.CheckSA("Alex_1", 1));
        assertEquals(1, game.CheckSA("Алекс", 1));
        assertEquals(1, game.CheckSA("Alex12345678901234", 1));
        assertEquals(2, game.CheckSA("Москва", 2));
        assertEquals(1, game.CheckSA("New York", 2));
        assertEquals(1, game.CheckSA("abc", 3));
        assertEquals(1, game.CheckSA("пароль12", 3));
        assertEquals(3, game.CheckSA("a@b.ru", 4));
        assertEquals(1, game.CheckSA("@mail.ru", 4));
        assertEquals(1, game.CheckSA("alex.mail.ru", 4));
        assertEquals(2, game.CheckSA("Россия", 5));
    }

    @Test
    public void accountFormNamesFirstBadFieldTakenNickAndWrongPassword() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        tapBox(game, v.aAcc, v.bAcc, v.cAcc, v.dAcc);
        click(game, R.id.button1);
        type(game, R.id.EditTextA1, "Alex");
        type(game, R.id.EditTextA2, PW);
        type(game, R.id.EditTextA3, "alex-mail.ru");
        type(game, R.id.EditTextA4, "");
        type(game, R.id.EditTextA5, "Russia");
        // Only one message shows, for the first bad field. It is Wr3 for the email while A4 is
        // also empty, Wr2 once only A4 is left, and Wr5 when the nick goes bad as well, so the
        // nick is checked before both.
        click(game, R.id.buttoncreate);
        assertEquals(game.getString(R.string.L_AcWr3_0), text(game, R.id.TextViewMes));
        type(game, R.id.EditTextA3, "alex@mail.ru");
        click(game, R.id.buttoncreate);
        assertEquals(game.getString(R.string.L_AcWr2_0), text(game, R.id.TextViewMes));
        type(game, R.id.EditTextA1, "A");
        click(game, R.id.buttoncreate);
        assertEquals(game.getString(R.string.L_AcWr5_0), text(game, R.id.TextViewMes));
        assertEquals(1, GAMES.AcOpen);

        savedAccount("Taken", 0);
        GAMES.AcUser = new GAMES.TDiDUser();
        type(game, R.id.EditTextA1, "Taken");
        type(game, R.id.EditTextA4, "Moscow");
        click(game, R.id.buttoncreate);
        assertEquals(game.getString(R.string.L_AcEstNick_0), text(game, R.id.TextViewMes));
        assertEquals(1, GAMES.AcOpen);
        assertEquals("00.00.0000", GAMES.AcUser.DateR);

        type(game, R.id.EditTextA2, "wrong77");
        click(game, R.id.buttonexit);
        assertEquals(game.getString(R.string.L_AcEnterErr_0), text(game, R.id.TextViewMes));
        assertEquals(1, GAMES.AcOpen);
        assertEquals("Taken", GAMES.AcUser.Nick);
        assertEquals(PW, GAMES.AcUser.Pw);
    }

    /** A field with a wall of trail down column col: the B enemies stand at (ib1, jb1) and (ib2, jb2). */
    private static void wall(MainActivity.GraphicsView v, int col, int ib1, int jb1, int ib2, int jb2) {
        for (int i = 1; i <= 45; i++)
            for (int j = 1; j <= 30; j++) v.A[i][j] = (byte) (i >= 3 && i <= 43 && j >= 3 && j <= 28 ? 1 : 0);
        // The trail column splits the inner 41 by 26 block of 1s into col - 3 columns on the left
        // and 43 - col on the right; for col 10 that is 7 and 33.
        for (int j = 3; j <= 28; j++) v.A[col][j] = 2;
        v.iMoB[1] = ib1;
        v.jMoB[1] = jb1;
        v.iMoB[2] = ib2;
        v.jMoB[2] = jb2;
    }

    @Test
    public void makePoleCapturesOnlyPartsWithoutBEnemyAndCountsPercent() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        tapField(game);
        wall(v, 10, 20, 10, 30, 20);
        // Both B enemies lie right of column 10, so the 7-column left part and the wall become 0
        // and the right part stays 1. Proc is 33 * 26 * 100 / 1350 = 63 in integer division, the
        // open share of all 45 * 30 cells.
        v.MakePole();
        assertEquals(0, v.A[5][5]);
        assertEquals(0, v.A[10][5]);
        assertEquals(1, v.A[11][5]);
        assertEquals(33 * 26 * 100 / 1350, v.Proc);
        assertFalse(v.Victory);

        wall(v, 10, 5, 5, 30, 20);
        // With an enemy on each side nothing is captured; only the wall turns to 0, giving (7 +
        // 33) * 26 * 100 / 1350 = 77.
        v.MakePole();
        assertEquals(1, v.A[5][5]);
        assertEquals((7 + 33) * 26 * 100 / 1350, v.Proc);

        wall(v, 6, 4, 5, 5, 6);
        // Both enemies are left of column 6, so only its 3 columns stay open: 3 * 26 * 100 / 1350
        // = 5, low enough to set Victory and stop Move.
        v.MakePole();
        assertEquals(3 * 26 * 100 / 1350, v.Proc);
        assertTrue(v.Victory);
        assertFalse(v.Move);
    }

    @Test
    public void doScoreCountsLevelLivesMovesAndWinBonus() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        game.Level = 3;
        v.Lifes = 2;
        v.Gang = 400;
        v.Victory = false;
        // Taken together, these asserts make each life worth 1000 (4600 with two lives, 2600 with
        // none) and Victory worth 1000 (3600 to 4600).
        assertEquals(3600, v.DoScore());
        v.Victory = true;
        assertEquals(4600, v.DoScore());
        v.Lifes = 0;
        assertEquals(3600 - 1000, v.DoScore());
    }

    @Test
    public void livesAreLostOnOwnTrailByAEnemyAndByBEnemyOnTrail() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        v.MaxMoA = new byte[] {0, 0, 0, 0, 0, 0};
        v.MaxMoB = new byte[] {0, 0, 0, 0, 0, 0};
        v.A[23][3] = 2;
        tapBox(game, v.aArD, v.bArD, v.cArD, v.dArD);
        for (int f = 0; f < 6; f++) frame(game);
        assertEquals(49, v.Lifes);
        assertEquals(1, v.A[23][3]);
        assertEquals(v.iMeBegin, v.iMe);

        v.MaxMoA = new byte[] {0, 1, 1, 1, 1, 1};
        v.xMoA[1] = v.xMe;
        v.yMoA[1] = v.yMe + 1;
        frame(game);
        assertEquals(48, v.Lifes);
        assertTrue(v.Imun);

        v.MaxMoA = new byte[] {0, 0, 0, 0, 0, 0};
        v.MaxMoB = new byte[] {0, 1, 1, 1, 1, 1};
        v.Imun = false;
        v.A[10][10] = 2;
        v.xMoB[1] = 290;
        v.yMoB[1] = 190;
        // B enemy 1 is put back at (290, 190) before each frame. With trail only at [10][10]
        // nothing is lost; once [30][20] holds trail too, a life goes and both trail cells return
        // to 1.
        frame(game);
        assertEquals(48, v.Lifes);
        v.xMoB[1] = 290;
        v.yMoB[1] = 190;
        v.A[30][20] = 2;
        frame(game);
        assertEquals(47, v.Lifes);
        assertEquals(1, v.A[30][20]);
        assertEquals(1, v.A[10][10]);
    }

    @Test
    public void reachedTargetLetsTapStartNextLevelKeepingLives() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        v.Lifes = 40;
        v.Proc = 10;
        // Proc 10 counts as the target reached, so one frame sets Konez and stops Move. The field
        // tap then starts level 2 with the 40 lives kept and Proc 78, which is 41 * 26 * 100 /
        // 1350 for the whole inner block.
        frame(game);
        assertTrue(v.Konez);
        assertFalse(v.Move);
        tapField(game);
        assertEquals(2, game.Level);
        assertEquals(40, v.Lifes);
        assertTrue(v.Move);
        assertEquals(78, v.Proc);
    }

    @Test
    public void topThreeInsertsScoreInItsPlaceOnlyOutsideDemo() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        enterTopThree(game, 6000);
        assertEquals("Unknown", v.Cham[1][1]);
        assertEquals(3, game.KONEZ);

        game = licensed("Ted");
        v = game.myview2;
        // Scores entered in the order 6000, 9000, 7000, 6500, 500 end as 9000, 7000, 6500: each
        // insertion shifts lower places down, and 6000 and 500 drop out.
        enterTopThree(game, 6000);
        enterTopThree(game, 9000);
        enterTopThree(game, 7000);
        enterTopThree(game, 6500);
        enterTopThree(game, 500);
        assertEquals("9000", v.Cham[1][2]);
        assertEquals("7000", v.Cham[2][2]);
        assertEquals("6500", v.Cham[3][2]);
        assertEquals(7000, v.Scores[2]);
        assertEquals("7000", game.getSharedPreferences("Champions", Context.MODE_PRIVATE).getString("Cham02_Score", ""));
    }

    private static void enterTopThree(MainActivity game, int score) {
        game.KONEZ = 3;
        game.myview2.Lines = score;
        game.Mode = 2;
        frame(game);
    }

    @Test
    public void ratingIsMeanResultPerGame() {
        // AcRatingDown turns 100 over 2 games into 50. AcRatingUp adds 300 to 50 * 2 and divides
        // by 2 again: (100 + 300) / 2 = 200.
        double down = GAMES.AcRatingDown(100, 2, 1.0, 0.0, 1.0);
        assertEquals(50, down, 1e-9);
        assertEquals(200, GAMES.AcRatingUp(down, 2, 300, 0.0, 1.0), 1e-9);
    }

    @Test
    public void onlineLicenceIsBoughtOnlyWithEnoughDiDsShownAndOnServer() throws IOException {
        buyWith("Poor", -1, 1);
        assertFalse(GAMES.LicOnLine);
        assertEquals(GameHost.server.price - 1, GAMES.AcUser.R04);

        // Spent logs in with exactly the price, but the server loses 1 after launch, so the
        // purchase fails there: Demo stays and position 78 of the licence string stays 'N'.
        buyWith("Spent", 0, -1);
        assertFalse(GAMES.LicOnLine);
        assertTrue(GAMES.Demo);
        assertEquals(GameHost.server.price - 1, GAMES.AcUser.R04);
        assertEquals('N', GAMES.UsersReadLics(true).charAt(78));

        licensed("Rich");
        assertTrue(GAMES.LicOnLine);
        assertFalse(GAMES.Demo);
        assertEquals(0, GAMES.AcUser.R04);
        assertEquals('Y', GAMES.UsersReadLics(true).charAt(78));
    }

    @Test
    public void ratedWinPlacedFirstInWorldTableEarnsBonusDiDs() throws IOException {
        MainActivity game = licensed("Ace");
        MainActivity.GraphicsView v = game.myview2;
        rated(game);
        tapBox(game, v.aBut1, v.bBut1, v.cBut1, v.dBut1);
        winLastLevel(game, "Ace");
        assertTrue(GAMES.WTAccount);
        tapField(game);
        // With no other rated account the result is place "1". The licence left 0 DiDs, so R04
        // equals Bonus1; the next frame leaves it there, crediting the bonus once, and the toast
        // names it.
        frame(game);
        assertEquals("1", GAMES.WTPlaceX);
        assertEquals(XXX0.Bonus1, GAMES.AcUser.R04);
        frame(game);
        assertEquals(XXX0.Bonus1, GAMES.AcUser.R04);
        assertEquals(game.getString(R.string.L_AcDiDsWin_0) + " " + XXX0.Bonus1 + " DiDs!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverGoneGivesNoConnectAndNoLicence() throws IOException {
        MainActivity game = GameHost.start();
        // The server is stopped between start and the Ok tap, so everything after finds no server:
        // LicStat is 2, Demo is set, and WTGood is false after But6 and after Stat. Like moves
        // Mode to 15 without setting OWasLike.
        GameHost.stopServer();
        ok(game);
        assertEquals(2, GAMES.LicStat);
        assertTrue(GAMES.Demo);
        MainActivity.GraphicsView v = game.myview2;
        tapField(game);
        tapBox(game, v.aBut6, v.bBut6, v.cBut6, v.dBut6);
        frame(game);
        assertFalse(GAMES.WTGood);
        tapField(game);
        about(game);
        tapBox(game, v.aStat, v.bStat, v.cStat, v.dStat);
        frame(game);
        assertFalse(GAMES.WTGood);
        tapBox(game, v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike);
        assertEquals(15, game.Mode);
        assertFalse(v.OWasLike);
    }
}
