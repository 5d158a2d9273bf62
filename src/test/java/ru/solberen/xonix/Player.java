/*
 * Scripts player actions for the Robolectric tests on top of GameHost's tap and frame. Screen
 * steps tap the centre of a rectangle whose corners are read from the activity's GraphicsView at
 * the moment of the call, then run one frame. Form steps click, fill or read views found by id.
 * Account helpers write the GAMES statics and the "Account" preferences directly. buyWith chains
 * savedAccount, launch, ok, about, pages and buyLicence in that order, so the new start finds the
 * account.
 */
package ru.solberen.xonix;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import ru.solberen.units.GAMES;

import static ru.solberen.xonix.GameHost.frame;
import static ru.solberen.xonix.GameHost.tap;

/** What a player does: taps on the game view, clicks and typing in the forms. */
final class Player {
    static final String PW = "secret7";

    /** Starts the game and taps Ok: a Normal game is under way. */
    static MainActivity play() throws IOException {
        return ok(GameHost.start());
    }

    static MainActivity ok(MainActivity game) {
        frame(game);
        frame(game);
        tap(game, 400, 240);
        frame(game);
        return game;
    }

    /** Taps the middle of the box a, b, c, d and draws the next frame. */
    static void tapBox(MainActivity game, int a, int b, int c, int d) {
        // Corners are averaged as floats, so the box 5, 440, 60, 470 is tapped at (32.5, 455).
        tap(game, (a + c) / 2f, (b + d) / 2f);
        frame(game);
    }

    static void tapField(MainActivity game) {
        MainActivity.GraphicsView v = game.myview2;
        tapBox(game, v.aPict, v.bPict, v.cPict, v.dPict);
    }

    /** Pauses the game and opens the About screen. */
    static void about(MainActivity game) {
        MainActivity.GraphicsView v = game.myview2;
        // The field is tapped only while Move is set, so about works both from a running game and
        // from one that is already paused.
        if (v.Move) tapField(game);
        tapBox(game, v.aBut8, v.bBut8, v.cBut8, v.dBut8);
    }

    static void click(MainActivity game, int id) {
        game.findViewById(id).performClick();
    }

    static void type(MainActivity game, int id, String text) {
        ((EditText) game.findViewById(id)).setText(text);
    }

    static String text(MainActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** An account on the server's stand-in with dids credited by the test's own call, saved for the next start. */
    static void savedAccount(String nick, int dids) {
        // Reads GameHost.server at call time, so after buyWith swaps in a new server the account
        // goes to that one.
        GAMES.PHPPath = GameHost.server.address;
        GAMES.AcUser = new GAMES.TDiDUser();
        GAMES.AcUser.Nick = nick;
        GAMES.AcUser.Pw = PW;
        GAMES.UsersCreateAc(GAMES.AcUser);
        GAMES.UsersSaveDiDs(dids);
        // commit writes synchronously, so a launch right after it finds Nick and Pw in the Account
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("Account", Context.MODE_PRIVATE).edit()
                .putString("Nick", nick).putString("Pw", PW).commit();
    }

    /** From About to the account pages, through the account form's Pages button. */
    static void pages(MainActivity game) {
        MainActivity.GraphicsView v = game.myview2;
        tapBox(game, v.aAcc, v.bAcc, v.cAcc, v.dAcc);
        click(game, R.id.button1);
        click(game, R.id.buttonA2);
        frame(game);
    }

    /** On page 22, to the DiDs page and its Buy button. */
    static void buyLicence(MainActivity game) {
        MainActivity.GraphicsView v = game.myview2;
        // Two taps on Ne lead from page 22 to the DiDs page; started from another page, they end
        // elsewhere.
        tapBox(game, v.aBtnNe, v.bBtnNe, v.cBtnNe, v.dBtnNe);
        tapBox(game, v.aBtnNe, v.bBtnNe, v.cBtnNe, v.dBtnNe);
        tapBox(game, v.aAcDiDs2, v.bAcDiDs2, v.cAcDiDs2, v.dAcDiDs2);
    }

    /** A game licensed online: the account's DiDs buy the licence on the DiDs page; back in the game, paused. */
    static MainActivity licensed(String nick) throws IOException {
        MainActivity game = buyWith(nick, 0, 0);
        MainActivity.GraphicsView v = game.myview2;
        tapBox(game, v.aBtnAc, v.bBtnAc, v.cBtnAc, v.dBtnAc);
        tapBox(game, 5, 440, 60, 470);
        return game;
    }

    /**
     * On a fresh stand-in, an account logged in with the price plus extra DiDs, whose balance the test's own
     * call then changes by more; then to the DiDs page and its Buy button.
     */
    static MainActivity buyWith(String nick, int extra, int more) throws IOException {
        // A new server on a free port for every call means no accounts, results or licences are
        // left from earlier calls.
        GameHost.stopServer();
        GameHost.server = new gameserver.GameServer(0);
        savedAccount(nick, GameHost.server.price + extra);
        MainActivity game = ok(GameHost.launch());
        // more is credited after launch, so the game's balance and the server's can differ: extra
        // -1 with more 1 leaves the game one short, and extra 0 with more -1 leaves the server one
        // short.
        GAMES.UsersSaveDiDs(more);
        about(game);
        pages(game);
        buyLicence(game);
        return game;
    }

    /** From the paused game, ticks Rated games in the account form and comes back. */
    static void rated(MainActivity game) {
        MainActivity.GraphicsView v = game.myview2;
        about(game);
        tapBox(game, v.aAcc, v.bAcc, v.cAcc, v.dAcc);
        while (game.Mode > 21) tapBox(game, v.aBtnPr, v.bBtnPr, v.cBtnPr, v.dBtnPr);
        click(game, R.id.button1);
        // A click toggles the box, so calling rated twice unticks Rated games.
        click(game, R.id.checkBox1);
        click(game, R.id.button1);
        tapBox(game, 5, 440, 60, 470);
    }

    /** Level 5 reaches its target; the name form takes name and shows the top three. */
    static void winLastLevel(MainActivity game, String name) {
        game.Level = 5;
        game.Nachalo1 = true;
        game.Mode = 3;
        frame(game);
        game.myview2.Proc = 10;
        frame(game);
        click(game, R.id.button1);
        type(game, R.id.EditText, name);
        click(game, R.id.button1);
        frame(game);
    }

    private Player() {
    }
}
