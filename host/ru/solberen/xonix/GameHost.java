/*
 * Runs the game under Robolectric against a fresh GameServer, then draws it and taps it from test
 * code. start and launch set the static game state and the "PHPPath" preference before they build
 * MainActivity, so they must run before frame or tap. frame runs the main looper's queue and
 * renders myview2 into a bitmap, which save writes out as a PNG. The server field is shared with
 * JobsTest and is stopped after each test, so no test reuses another test's server.
 */
package ru.solberen.xonix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import gameserver.GameServer;
import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's host here: Robolectric stands in for the device. It starts the game server's stand-in
 * from stubs/, points the preference "PHPPath" at it, launches MainActivity on an 800x480 landscape
 * screen, draws the game view's frames and sends it taps. Run alone it is the start command (see
 * README): it draws "Please Wait", the licence screen, taps Ok, draws the game screen, and saves each
 * screen as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameHost {
    /**
     * Set by start or directly by a test; launch reads its address, so it must be non-null before
     * launch is called.
     */
    public static GameServer server;

    /** A fresh game server's stand-in, then the game on it. */
    public static MainActivity start() throws IOException {
        // Stops any server left by an earlier call before a new one replaces it in server.
        stopServer();
        server = new GameServer(0);
        return launch();
    }

    /** Launches the game as a new process would, on the running stand-in. */
    public static MainActivity launch() {
        // A new process starts the units afresh; Robolectric keeps an app's statics between runs.
        GAMES.LicOnLine = false;
        GAMES.AcUser = new GAMES.TDiDUser();
        XXX0.AcGame = new XXX0.TAcGame();
        // Every media source reports a 1000 ms length and no preparation delay, so Robolectric's
        // media player has information for each sound the game loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // commit writes synchronously, so the address is already stored when the activity reads
        // the preference during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Champions", Context.MODE_PRIVATE).edit()
                .putString("PHPPath", server.address).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Draws one frame of the game view, as the device does after invalidate(). */
    public static Bitmap frame(MainActivity game) {
        // Runs whatever the main looper has queued, such as invalidations and posted game steps,
        // so the drawn frame includes them.
        shadowOf(Looper.getMainLooper()).idle();
        View view = game.myview2;
        // The view must already be laid out, because its width and height size the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A finger put down on the game view at x, y. */
    public static void tap(MainActivity game, float x, float y) {
        // Only a down event is sent, with zero down and event times; no up event follows.
        game.myview2.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    public static void save(Bitmap bitmap, String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void run() throws IOException {
        MainActivity game = start();
        save(frame(game), "1-please-wait");
        Bitmap licence = frame(game);
        save(licence, "2-licence");
        // The centre of the 800x480 frame is 400, 240, where the licence screen's Ok is tapped.
        tap(game, licence.getWidth() / 2f, licence.getHeight() / 2f);
        save(frame(game), "3-game");
        System.out.println("screens saved in " + new File("target/screens").getAbsolutePath());
    }
}
