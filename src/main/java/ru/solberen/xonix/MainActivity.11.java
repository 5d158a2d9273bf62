package ru.solberen.xonix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

public class MainActivity extends Activity {


    private MediaPlayer mediaPlayer2;

    private int S_Tada;
    private int S_DemoLi;
    /**
     * Screen selector read by onDraw: -1 is the loading and Ok screen, 0 adds the error overlay,
     * 15 stats, 17 key check, 22 to 26 account.
     */
    byte Mode = 1;



    String NewName = "";
    String Pw = "";


    boolean Nachalo1;
    int Level;
    byte ModeX = 1;










    public class GraphicsView extends View {

        byte N_G = 79; //id Игры
        byte V_G = 6;  //Ver Игры
        String VGT = "1.6SL";
        int L_G = 100;

        String KeyNews = "NewsXonix2.5";
        String LicKeyYYY = "LicxXx1.6SYes";
        String LicKeyNNN = "LicxXx1.6SDemo";
        String ShowAdvKeyL = "ShowAdvxXx1.6S";

        int Lines;



        boolean First;
        boolean FirstInMenu;
        boolean O_SoundW;
        boolean OWasRun;


        Bitmap BMDraw;
        Bitmap BMClock;
        private Paint paint;

        boolean PleaseWait = true;



        public GraphicsView(Context context) {
            super(context);
        }


        @Override
        protected void onDraw(Canvas canvas) {

            // The first frame only paints the wait screen and redraws, so the slow setup below
            // runs after it is on screen.
            if (PleaseWait) {
                // Mode -1 keeps onDraw in the setup branch until something else changes Mode.
                MainActivity.this.Mode = -1;
                int W = this.getMeasuredWidth();
                int H = this.getMeasuredHeight();
                String S = "Please Wait...";
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);

                paint.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W, H, paint);
                paint.setColor(Color.RED);

                paint.setTextSize(30);
                Rect bounds = new Rect(0, 0, 0, 0);
                paint.getTextBounds(S, 0, S.length(), bounds);
                BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
                canvas.drawBitmap(BMClock, W / 2 - 24, H / 2 - 50, null);
                canvas.drawText(S, W / 2 - bounds.width() / 2, H / 2 - bounds.height() / 2 + 50, paint);
                PleaseWait = false;
                invalidate();
            } else {

                if (MainActivity.this.Mode == -1) {

                    int W = this.getMeasuredWidth();
                    int H = this.getMeasuredHeight();
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setDither(true);
                    paint.setFilterBitmap(true);

                    paint.setColor(Color.argb(255, 200, 255, 200));
                    canvas.drawRect(0, 0, W, H, paint);

                    paint.setColor(Color.argb(255, 255, 100, 100));
                    canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);



                    String S1 = "Ok";
                    paint.setColor(Color.WHITE);
                    // Text size scales 30 at 900 px width, e.g. W = 1080 gives 36.
                    paint.setTextSize(W * 30 / 900);
                    Rect bounds = new Rect(0, 0, 0, 0);
                    paint.getTextBounds(S1, 0, S1.length(), bounds);
                    canvas.drawText(S1, W / 2 - bounds.width() / 2, H * 5 / 10 + bounds.height() / 2, paint);


                    GAMES.imei = GAMES.getDeviceName();


                    GAMES.LicKeyY = LicKeyYYY;
                    GAMES.LicKeyN = LicKeyNNN;

                    // First stays true while Mode is -1, so these blocks run again on every redraw
                    // of this screen.
                    if (First) {
                        GAMES.N_G = N_G;
                        GAMES.V_G = V_G;
                        GAMES.L_G = L_G;
                        GAMES.VGT = VGT;
                        GAMES.X_G = 79;
                    }


                    if (First) {
                        LoadChampions();
                        GAMES.ReadLinkWT();
                        GAMES.ReadLinkStat();
                    }

                    //Счетчик
                    if (First) if (!NewName.equals("Owner-Dev")) {
                        // Skipped for the name Owner-Dev. The second argument is 1 only while
                        // OWasRun is false, and it is set and saved right after.
                        if (OWasRun) {
                            GAMES.ServerWriteStat1(1, 0);
                        } else {
                            GAMES.ServerWriteStat1(1, 1);
                        }
                    }
                    OWasRun = true;
                    SaveChampions();



                    if (First) {
                        GAMES.AcOpen = 1;
                        GAMES.AcIsOnDisk = false;
                        GAMES.AcGameID = "xxxxo";
                        GAMES.Index = XXX0.Index;
                        GAMES.AcGameOn = false;
                        GAMES.ShowAdvKey = ShowAdvKeyL;
                        GAMES.ReadShowAdv();
                        if (LoadAcc()) {
                            GAMES.AcIsOnDisk = true;
                            GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
                            if (GAMES.ResultPOST.equals("0")) GAMES.AcOpen = 2;
                            if (GAMES.ResultPOST.equals("0")) {
                                String L = GAMES.UsersReadLics(N_G <= 80);
                                boolean z = GAMES.WTGood;
                                // L must be at least 80 long. With N_G = 79 the substring is index
                                // 78, the 79th character.
                                if ((L.length() >= 80) & (z)) {
                                    GAMES.LicOnLine = L.substring(N_G - 1, N_G).equals("Y");
                                }
                            }
                        }
                        // Slots 1 to 10 are filled and slot 0 is not, so AcTop10 needs at least 11
                        // entries.
                        for (int q = 1; q <= 10; q++)
                            GAMES.AcTop10[q] = new GAMES.TDiDTop10();
                        GAMES.KeyNews = KeyNews;
                        GAMES.ReadPay();
                    }

                    // Demo starts true and is cleared only by LicStat 0 or 1 or an online license.
                    // ReadDemo may change LicStat, so the checks come after it.
                    GAMES.Demo = true;
                    if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey))
                        GAMES.LicStat = 0;
                    if (GAMES.LicStat != 0)
                        GAMES.ReadDemo();
                    if (GAMES.LicStat == 0) GAMES.Demo = false;//Полная версия
                    if (GAMES.LicStat == 1) GAMES.Demo = false;
                    if (GAMES.LicOnLine) GAMES.Demo = false;//Онлайн Лицензия




                    // This and the LicStat >= 2 offline case below are complementary, so exactly
                    // one banner is drawn.
                    if ((GAMES.LicStat <= 1) | GAMES.LicOnLine) {

                        String S3 = "";


                        // Moving AcOpen from 2 to 3 makes UsersReadGameXXX run once per open
                        // account.
                        if (GAMES.AcOpen == 2) {
                            GAMES.AcOpen = 3;
                            XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);

                        }


                        // A negative LicStat without an online license leaves S3 empty.
                        if ((GAMES.LicStat == 0)&GAMES.LicOnLine) S3 = "License: Online+Full";
                        if ((GAMES.LicStat == 1)&GAMES.LicOnLine) S3 = "License: Online+FreeWare";
                        if ((GAMES.LicStat >= 2)&GAMES.LicOnLine) S3 = "License: Online";
                        if ((GAMES.LicStat == 0)&!GAMES.LicOnLine) S3 = "License: Full";
                        if ((GAMES.LicStat == 1)&!GAMES.LicOnLine) S3 = "License: FreeWare";
                        paint.setColor(Color.RED);
                        paint.setTextSize(W * 25 / 900);
                        paint.getTextBounds(S3, 0, S3.length(), bounds);
                        canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
                    }
                    if ((GAMES.LicStat >= 2)&!GAMES.LicOnLine) {
                        Zv_Sound(S_DemoLi);

                        String S3 = "";
                        // Other LicStat values still get the red bar, with empty text.
                        if (GAMES.LicStat == 2) S3 = "I can not license the game! No Internet? Click me!";
                        if (GAMES.LicStat == 3) S3 = "The game is no longer freeware! Click me!";

                        paint.setColor(Color.argb(255, 255, 100, 100));
                        canvas.drawRect(10, H * 1 / 20, W - 10, H * 3 / 20, paint);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(W * 25 / 900);
                        paint.getTextBounds(S3, 0, S3.length(), bounds);
                        canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);

                    }


                } else {

                    // First is cleared only here, after Mode has left -1, and Mode is forced to 3
                    // whatever value left -1.
                    if (First) {
                        LoadBitmaps();
                        First = false;
                        FirstInMenu = true;
                        MainActivity.this.Mode = 3;
                        Nachalo1 = true;
                        Level = 1;
                        ModeX = 1;
                        Lines = 0;

                        CreateBGAll();
                    }



                    if (MainActivity.this.Mode == 15) {
                        BMDraw = DrawStat(BMDraw, GAMES.WTState);
                        canvas.drawBitmap(BMDraw, 0, 0, null);
                        // WTState goes from 1 to 2 with a redraw, so DrawStat is called once more
                        // with 2 on the next frame.
                        if (GAMES.WTState == 1) {
                            GAMES.WTState = 2;
                            invalidate();
                        }
                    }
                    if (MainActivity.this.Mode == 17) {
                        // A key that does not match is cleared. Either way Mode becomes 4 before
                        // DrawPage below, so page 4 is drawn in this same frame.
                        if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
                            if (GAMES.LicStat != 0) Zv_Sound(S_Tada);
                            GAMES.LicStat = 0;
                            GAMES.Demo = false;
                        } else {
                            GAMES.DiDKey = "";
                            if (GAMES.LicStat >= 2) Zv_Sound(S_DemoLi);
                        }
                        SaveChampions();
                        MainActivity.this.Mode = 4;
                    }

                    // DrawPage also runs for these modes and is drawn after this.
                    if ((MainActivity.this.Mode >= 22) & (MainActivity.this.Mode <= 26)) {
                        BMDraw = DrawAccount(BMDraw, MainActivity.this.Mode);
                        canvas.drawBitmap(BMDraw, 0, 0, null);
                    }


                    if (MainActivity.this.Mode != 15) {
                        BMDraw = DrawPage(BMDraw, MainActivity.this.Mode);


                        canvas.drawBitmap(BMDraw, 0, 0, null);

                        // Music starts once, on the first menu frame, and only when O_SoundW is
                        // set.
                        if (FirstInMenu) {
                            FirstInMenu = false;
                            if (O_SoundW) MainActivity.this.mediaPlayer2.start();
                        }
                    }



                    // Drawn after the page, so the error shows on top.
                    if (MainActivity.this.Mode == 0) {
                        BMDraw = DrawError(BMDraw);
                        canvas.drawBitmap(BMDraw, 0, 0, null);
                    }


                }
            }
        }
    }

}
