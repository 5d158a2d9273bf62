/*
 * Drives the game through GameHost and the Player helpers, as a player would, with one screen or
 * action per test. Each test checks the game's fields, drawn pixels, started intents and the
 * GameServer's answers. Every test gets its own server, either through GameHost.start or by
 * setting GameHost.server before launch, and stop shuts that server down afterwards. Mode numbers
 * name the screens: 3 is play, 4 about and 2 the top three, as the assertions show.
 */
package ru.solberen.xonix;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.solberen.xonix.GameHost.frame;
import static ru.solberen.xonix.GameHost.tap;
import static ru.solberen.xonix.Player.*;

/** Each screen and action of the game, through the taps and clicks a player makes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {
    @After
    public void stop() {
        GameHost.stopServer();
    }

    @Test
    public void startShowsLicenceScreenAndOkStartsNormalGame() throws IOException {
        MainActivity game = GameHost.start();
        // The first frame is the waiting screen and the second is the licence screen, with Mode
        // -1.
        frame(game);
        Bitmap licence = frame(game);
        assertEquals(-1, game.Mode);
        assertTrue(GAMES.Demo);
        assertEquals(Color.rgb(255, 100, 100), licence.getPixel(20, 48));
        // One launch leaves both of the server's counters at 1.
        GAMES.ServerReadStat();
        assertEquals(1, GAMES.Stat1);
        assertEquals(1, GAMES.Stat2);

        // A tap at the top centre opens the pay page at the server's address.
        tap(game, 400, 48);
        assertEquals(GameHost.server.address + "pay.html", shadowOf(game).getNextStartedActivity().getDataString());
        // The centre tap is Ok, which starts a normal game in mode 1 at level 1, already moving.
        tap(game, 400, 240);
        frame(game);
        assertEquals(3, game.Mode);
        assertEquals(1, game.ModeX);
        assertEquals(1, game.Level);
        assertTrue(game.myview2.Move);
    }

    @Test
    public void playDrawsTrailAndCapturesPocket() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        // Each row is an arrow's box and the number of frames drawn after tapping it: down 8,
        // right 8, then up 12. That must be enough for the trail to close a pocket.
        int[][] path = {{v.aArD, v.bArD, v.cArD, v.dArD, 8}, {v.aArR, v.bArR, v.cArR, v.dArR, 8},
                {v.aArU, v.bArU, v.cArU, v.dArU, 12}};
        for (int[] step : path) {
            tapBox(game, step[0], step[1], step[2], step[3]);
            for (int f = 0; f < step[4]; f++) frame(game);
        }
        assertEquals(1, v.Gang);
        assertEquals(50, v.Lifes);
        int open = 0;
        // The field is 45 by 30 cells; no cell may still hold 2, and the sum of the cell values is
        // taken as the open count.
        for (int i = 1; i <= 45; i++)
            for (int j = 1; j <= 30; j++) {
                assertTrue(v.A[i][j] != 2);
                open += v.A[i][j];
            }
        // The open count must fall below 41*26 = 1066, so part of the field was taken.
        assertTrue(open < 41 * 26);
        assertEquals(0, v.A[24][3]);
        // Proc is the open share in whole percent of the 45*30 = 1350 cells, so 1000 open cells
        // give 74.
        assertEquals(open * 100 / 1350, v.Proc);
        assertEquals(v.DoScore(), v.Lines);

        // Two taps on the field pause the movement and then resume it.
        tapField(game);
        assertFalse(v.Move);
        tapField(game);
        assertTrue(v.Move);
    }

    @Test
    public void modeButtonsStartNewGameAtLevelOne() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        int[][] buttons = {{v.aBut2, v.bBut2, v.cBut2, v.dBut2}, {v.aBut3, v.bBut3, v.cBut3, v.dBut3},
                {v.aBut1, v.bBut1, v.cBut1, v.dBut1}};
        int[] modes = {2, 3, 1};
        for (int k = 0; k < 3; k++) {
            // Level and Lifes are changed before each tap so that the reset to level 1 and 50
            // lives shows; the order 2, 3, 1 makes every tap change ModeX.
            game.Level = 4;
            v.Lifes = 7;
            tapBox(game, buttons[k][0], buttons[k][1], buttons[k][2], buttons[k][3]);
            assertEquals(modes[k], game.ModeX);
            assertEquals(1, game.Level);
            assertEquals(50, v.Lifes);
            assertTrue(v.Move);
        }
    }

    @Test
    public void topThreeShowsStoredTableAndTapReturns() throws IOException {
        // The server is set directly, so the champions preference can be written before launch
        // reads it.
        GameHost.server = new gameserver.GameServer(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE).edit()
                .putString("Cham01_Name", "Ann").putString("Cham01_Score", "9000").commit();
        MainActivity game = ok(GameHost.launch());
        MainActivity.GraphicsView v = game.myview2;
        tapField(game);
        tapBox(game, v.aBut5, v.bBut5, v.cBut5, v.dBut5);
        assertEquals(2, game.Mode);
        assertEquals("Ann", v.Cham[1][1]);
        assertEquals(9000, v.Scores[1]);
        // Places with no stored entry show "Unknown".
        assertEquals("Unknown", v.Cham[2][1]);
        tapField(game);
        assertEquals(3, game.Mode);
    }

    @Test
    public void gameWonTakesNameUpdatesTopThreeAndSendsResult() throws IOException {
        MainActivity game = licensed("Winner");
        assertFalse(GAMES.Demo);

        // Winning the last level as Zoe puts her first in the top three, with Lines as her score.
        winLastLevel(game, "Zoe");
        assertEquals(2, game.Mode);
        assertEquals("Zoe", game.myview2.Cham[1][1]);
        assertEquals(String.valueOf(game.myview2.Lines), game.myview2.Cham[1][2]);

        // Leaving the top three goes to mode 6, where the next frame sends the result. The empty
        // world table gives place 1, and the win is counted for mode 1.
        tapField(game);
        assertEquals(6, game.Mode);
        frame(game);
        assertEquals("1", GAMES.WTPlaceX);
        GAMES.ServerReadStat();
        assertEquals(1, GAMES.Stat[1]);
        tapField(game);
        assertEquals(3, game.Mode);
    }

    @Test
    public void worldTopTenShowsServerTable() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        // Two results are stored before the table is opened, so the table holds two rows.
        GAMES.ServerWriteRes("Bob", "Russia", "Moscow", "M", 5000, "#", "#");
        GAMES.ServerWriteRes("Eve", "Russia", "Moscow", "M", 7000, "#", "#");
        tapField(game);
        tapBox(game, v.aBut6, v.bBut6, v.cBut6, v.dBut6);
        assertEquals(7, game.Mode);
        assertEquals(2, GAMES.WTState);
        // The frame loads the table: the higher score comes first, and "#" fills places the table
        // does not reach.
        frame(game);
        assertEquals("Eve", GAMES.WTNick[1]);
        assertEquals("Bob", GAMES.WTNick[2]);
        assertEquals("#", GAMES.WTNick[3]);
        tapField(game);
        assertEquals(3, game.Mode);
    }

    @Test
    public void optionsCycleLanguageToggleSoundAndSave() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        tapField(game);
        // The first button is cut from a frame before the language changes, so it can be compared
        // afterwards.
        Bitmap english = Bitmap.createBitmap(frame(game), v.aBut1, v.bBut1, v.cBut1 - v.aBut1, v.dBut1 - v.bBut1);
        tapBox(game, v.aBut7, v.bBut7, v.cBut7, v.dBut7);
        assertEquals(8, game.Mode);
        // Each flag tap steps W_L by one and wraps after 9, so the tenth tap gives 10 % 10 = 0.
        for (int k = 1; k <= 10; k++) {
            tapBox(game, v.aFlag, v.bFlag, v.cFlag, v.dFlag);
            assertEquals(k % 10, game.W_L);
        }
        // One more tap sets language 1, and then the sound is turned off; both settings are saved
        // at once as text.
        tapBox(game, v.aFlag, v.bFlag, v.cFlag, v.dFlag);
        tapBox(game, v.aSound, v.bSound, v.cSound, v.dSound);
        assertFalse(v.O_SoundW);
        android.content.SharedPreferences p = game.getSharedPreferences("Champions", Context.MODE_PRIVATE);
        assertEquals("1", p.getString("Lang", ""));
        assertEquals("0", p.getString("Sound", ""));
        // A tap in the lower left corner leaves the screen.
        tapBox(game, 5, 440, 60, 470);
        assertEquals(3, game.Mode);
        Bitmap russian = Bitmap.createBitmap(frame(game), v.aBut1, v.bBut1, v.cBut1 - v.aBut1, v.dBut1 - v.bBut1);
        // The button drawn in language 1 must differ from the one drawn before the change.
        assertFalse(russian.sameAs(english));

        // Every string named L_..._0 must have non-empty text in languages 1 to 9; GetStr receives
        // the name with _0 replaced by _, together with the language number.
        for (java.lang.reflect.Field name : R.string.class.getFields())
            if (name.getName().matches("L_.*_0"))
                for (byte lang = 1; lang <= 9; lang++)
                    assertTrue(name.getName() + lang, v.GetStr(name.getName().replace("_0", "_"), lang).length() > 0);
    }

    @Test
    public void aboutOpensPagesAndTwentyCaptionTapsTurnToDemo() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        assertEquals(4, game.Mode);
        // With N_Link set to 1, the third link opens L_Link11.
        v.N_Link = 1;
        tapBox(game, v.aAbLink3, v.bAbLink3, v.cAbLink3, v.dAbLink3);
        assertEquals(v.L_Link11, shadowOf(game).getNextStartedActivity().getDataString());
        tapBox(game, v.aThank, v.bThank, v.cThank, v.dThank);
        assertEquals(GAMES.LinkYandex, shadowOf(game).getNextStartedActivity().getDataString());
        tapBox(game, v.aHelp, v.bHelp, v.cHelp, v.dHelp);
        assertEquals(v.LinkHelp, shadowOf(game).getNextStartedActivity().getDataString());

        assertEquals(2, GAMES.LicStat);
        // Twenty taps on the about caption switch the licence status from 2 to 3, while the game
        // stays a demo and the name becomes Tester-Admin.
        for (int k = 0; k < 20; k++) tapBox(game, v.aAbCap, v.bAbCap, v.cAbCap, v.dAbCap);
        assertEquals(3, GAMES.LicStat);
        assertTrue(GAMES.Demo);
        assertEquals("Tester-Admin", game.NewName);
        tapBox(game, 5, 440, 60, 470);
        assertEquals(3, game.Mode);
    }

    @Test
    public void worldStatsShowCountsAndLikeOnce() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        // Statistics are mode 15; the next frame reads them from the server.
        tapBox(game, v.aStat, v.bStat, v.cStat, v.dStat);
        assertEquals(15, game.Mode);
        frame(game);
        assertEquals(1, GAMES.Stat1);
        assertEquals(0, GAMES.Stat3);
        // The second like tap is ignored: Stat3 rises only once, and OWasLike records the like.
        tapBox(game, v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike);
        tapBox(game, v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike);
        assertTrue(v.OWasLike);
        assertEquals(1, GAMES.Stat3);
        assertEquals("Newbie", GAMES.Stat4);
        // Leaving the statistics returns to the about screen, mode 4.
        tapBox(game, 5, 440, 60, 470);
        assertEquals(4, game.Mode);
    }

    @Test
    public void licenceKeyShowsCodeCopiesItAndClearsWrongKey() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        tapBox(game, v.aKeyL, v.bKeyL, v.cKeyL, v.dKeyL);
        assertEquals(16, game.Mode);
        // The first button shows the key field and the device code, which is the CRC code of the
        // device name.
        click(game, R.id.button1);
        assertEquals(View.VISIBLE, game.findViewById(R.id.EditText02).getVisibility());
        String code = text(game, R.id.EditText01);
        assertEquals(GAMES.IMEIToCode1(GAMES.getDeviceName()), code);
        assertEquals("Demo-version", text(game, R.id.TextView03));
        // The second button copies the code to the clipboard.
        click(game, R.id.button2);
        ClipboardManager clip = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A wrong key goes to mode 17. The next frame checks it and returns to the about screen,
        // clearing the key in memory and in the preferences; reading with the default "?" proves
        // that an empty value was written.
        type(game, R.id.EditText02, "WRONG-KEY");
        click(game, R.id.button1);
        assertEquals(17, game.Mode);
        frame(game);
        assertEquals(4, game.Mode);
        assertEquals("", GAMES.DiDKey);
        assertTrue(GAMES.Demo);
        assertEquals("", game.getSharedPreferences("Champions", Context.MODE_PRIVATE).getString("DiDKey", "?"));
    }

    @Test
    public void accountCreatesLogsOutAndInSavesAndDeletes() throws IOException {
        MainActivity game = play();
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        tapBox(game, v.aAcc, v.bAcc, v.cAcc, v.dAcc);
        assertEquals(21, game.Mode);
        // A fresh server reports no members.
        click(game, R.id.button1);
        assertEquals("Members: 0", text(game, R.id.TextViewA1));
        type(game, R.id.EditTextA1, "Alex");
        type(game, R.id.EditTextA2, PW);
        type(game, R.id.EditTextA3, "alex@mail.ru");
        type(game, R.id.EditTextA4, "Moscow");
        type(game, R.id.EditTextA5, "Russia");
        click(game, R.id.buttoncreate);
        assertEquals(game.getString(R.string.L_AcCreateY_0), text(game, R.id.TextViewMes));
        assertEquals(2, GAMES.AcOpen);
        assertEquals("Members: 1", text(game, R.id.TextViewA1));

        // The exit button toggles between logged out (1) and logged in (2); logging back in reads
        // the account's e-mail again.
        click(game, R.id.buttonexit);
        assertEquals(1, GAMES.AcOpen);
        click(game, R.id.buttonexit);
        assertEquals(2, GAMES.AcOpen);
        assertEquals("alex@mail.ru", GAMES.AcUser.EMail);
        click(game, R.id.buttonsave);
        assertTrue(GAMES.AcIsOnDisk);

        // A relaunch on the same server reads the saved account and starts logged in.
        MainActivity next = ok(GameHost.launch());
        assertEquals(2, GAMES.AcOpen);
        assertEquals("Alex", GAMES.AcUser.Nick);
        assertEquals("Russia", GAMES.AcUser.Country1);
        about(next);
        tapBox(next, next.myview2.aAcc, next.myview2.bAcc, next.myview2.cAcc, next.myview2.dAcc);
        click(next, R.id.button1);
        // Deleting clears the saved account and its Nick preference; button1 then leaves to the
        // about screen.
        click(next, R.id.buttondelete);
        assertFalse(GAMES.AcIsOnDisk);
        assertEquals("", next.getSharedPreferences("Account", Context.MODE_PRIVATE).getString("Nick", "?"));
        click(next, R.id.button1);
        assertEquals(4, next.Mode);
    }

    @Test
    public void accountPagesShowGameTopTenAndDiDs() throws IOException {
        GameHost.server = new gameserver.GameServer(0);
        // The account with 40 DiDs is stored before launch, so the game finds it at start.
        savedAccount("Pat", 40);
        MainActivity game = ok(GameHost.launch());
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        // The account pages are 22 for the game record, 23 for the game's top ten and 24 for DiDs;
        // Ne moves forward, Pr moves back and Ac returns to the about screen.
        pages(game);
        assertEquals(22, game.Mode);
        assertTrue(XXX0.WTGood);
        assertEquals(1, XXX0.AcGame.Place);
        tapBox(game, v.aBtnNe, v.bBtnNe, v.cBtnNe, v.dBtnNe);
        assertEquals(23, game.Mode);
        assertTrue(GAMES.WTGood);
        tapBox(game, v.aBtnNe, v.bBtnNe, v.cBtnNe, v.dBtnNe);
        assertEquals(24, game.Mode);
        assertEquals(40, GAMES.AcUser.R04);
        tapBox(game, v.aBtnPr, v.bBtnPr, v.cBtnPr, v.dBtnPr);
        assertEquals(23, game.Mode);
        tapBox(game, v.aBtnAc, v.bBtnAc, v.cBtnAc, v.dBtnAc);
        assertEquals(4, game.Mode);
    }

    @Test
    public void ratedGameRecordsStartAndLastLife() throws IOException {
        MainActivity game = licensed("Rita");
        MainActivity.GraphicsView v = game.myview2;
        // rated leaves the account logged in and rated, with AcOpen 3.
        rated(game);
        assertEquals(3, GAMES.AcOpen);

        // Starting a game in mode 1 while rated opens a rated game and shows its toast.
        tapBox(game, v.aBut1, v.bBut1, v.cBut1, v.dBut1);
        assertTrue(GAMES.AcGameOn);
        assertEquals(game.getString(R.string.L_AcMes3_0), ShadowToast.getTextOfLatestToast());
        // With one life left and the first xMoA, yMoA entry placed one step along y from the
        // player, the next frame takes the last life and closes the rated game.
        v.Lifes = 1;
        v.xMoA[1] = v.xMe;
        v.yMoA[1] = v.yMe + 1;
        frame(game);
        assertEquals(0, v.Lifes);
        assertFalse(GAMES.AcGameOn);
        // The record shows one game, with both Best and Rating equal to Lines.
        XXX0.UsersReadGameXXX("Rita", PW, GAMES.AcGameID);
        assertEquals(1, XXX0.AcGame.Kon);
        assertEquals(v.Lines, XXX0.AcGame.Best);
        assertEquals(v.Lines, XXX0.AcGame.Rating, 1e-9);

        tapBox(game, v.aBut1, v.bBut1, v.cBut1, v.dBut1);
        // The second game ends inside the tap handler: a 2 is put in the cell at jMe + 1, Kak and
        // GoMe are set, and the right-arrow tap with one life left ends the game without a frame.
        v.Lifes = 1;
        v.Kak = 1;
        v.GoMe = 4;
        v.A[v.iMe][v.jMe + 1] = 2;
        tapBox(game, v.aArR, v.bArR, v.cArR, v.dArR);
        assertFalse(GAMES.AcGameOn);
        XXX0.UsersReadGameXXX("Rita", PW, GAMES.AcGameID);
        // Kon reaches 2, and the rating, the mean result per game, again equals Lines.
        assertEquals(2, XXX0.AcGame.Kon);
        assertEquals(v.Lines, XXX0.AcGame.Rating, 1e-9);
    }
}
