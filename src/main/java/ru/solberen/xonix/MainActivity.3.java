package ru.solberen.xonix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import ru.solberen.units.GAMES;

public class MainActivity
        extends Activity
{
    TextView TextViewA, TextViewB;
    EditText Edit1, Edit2, Edit3, Edit4, Edit5, Edit6;
    RadioButton Radio1, Radio2;
    byte W_L = 0;
    CheckBox CheckBox1;
    Button buttonA1, buttonA2, buttonA3, buttonA4;

    public void OnMyButtonClickExit(View v)
    {
        Edit1 = findViewById(R.id.EditTextA1);
        Edit2 = findViewById(R.id.EditTextA2);
        Edit3 = findViewById(R.id.EditTextA3);
        Edit4 = findViewById(R.id.EditTextA4);
        Edit5 = findViewById(R.id.EditTextA5);
        Edit6 = findViewById(R.id.EditTextA6);

        Radio1 = findViewById(R.id.radioA0);
        Radio2 = findViewById(R.id.radioA1);

        CheckBox1 = findViewById(R.id.checkBox1);

        TextViewA = findViewById(R.id.TextViewA1);
        TextViewB = findViewById(R.id.TextViewMes);

        buttonA1 = findViewById(R.id.buttoncreate);
        buttonA2 = findViewById(R.id.buttonexit);
        buttonA3 = findViewById(R.id.buttonsave);
        buttonA4 = findViewById(R.id.buttondelete);

        TextViewB.setText("");

        // Both checks must return 3 before anything changes. The non-short-circuit & means CheckSA
        // runs on both fields even when the first one fails.
        boolean BB = CheckSA(Edit1.getText().toString(), 1) == 3
                & CheckSA(Edit2.getText().toString(), 3) == 3;

        if (BB)
        {
            // AcOpen 1 means logged out, so this press is a login attempt. Any other value (2, or
            // 3 set by CheckBoxClick) goes to the logout branch.
            if (GAMES.AcOpen == 1) //Вход под учётной записью
            {
                // AcUser gets the typed nick and password before the read. This snapshot lets the
                // failure branch put every field back, leaving the previous account state intact.
                GAMES.TDiDUser AcUserTemp = new GAMES.TDiDUser();
                AcUserTemp.City      = GAMES.AcUser.City;
                AcUserTemp.Country1  = GAMES.AcUser.Country1;
                AcUserTemp.Country2  = GAMES.AcUser.Country2;
                AcUserTemp.DateR     = GAMES.AcUser.DateR;
                AcUserTemp.EMail     = GAMES.AcUser.EMail;
                AcUserTemp.Nick      = GAMES.AcUser.Nick;
                AcUserTemp.Pw        = GAMES.AcUser.Pw;
                AcUserTemp.Sex       = GAMES.AcUser.Sex;
                AcUserTemp.R01       = GAMES.AcUser.R01;
                AcUserTemp.R02       = GAMES.AcUser.R02;
                AcUserTemp.R03       = GAMES.AcUser.R03;
                AcUserTemp.R04       = GAMES.AcUser.R04;
                AcUserTemp.R05       = GAMES.AcUser.R05;
                AcUserTemp.R06       = GAMES.AcUser.R06;

                GAMES.AcUser.Nick = Edit1.getText().toString();
                GAMES.AcUser.Pw = Edit2.getText().toString();

                // The nick and password passed here are the ones just copied from Edit1 and Edit2.
                GAMES.UsersReadAc (GAMES.AcUser.Nick, GAMES.AcUser.Pw);

                // A ResultPOST of "0" is the only result treated as a successful login. Anything
                // else restores the snapshot.
                if (GAMES.ResultPOST.equals("0"))
                {
                    GAMES.AcOpen = 2;

                    Edit3.setText(GAMES.AcUser.EMail);
                    Edit4.setText(GAMES.AcUser.City);
                    Edit5.setText(GAMES.AcUser.Country1);
                    Edit6.setText(GAMES.AcUser.DateR);

                    if (GAMES.AcUser.Sex.equals("M"))
                        Radio1.setChecked(true);
                    else
                        Radio2.setChecked(true);

                    Edit1.setEnabled(false);
                    Edit1.setCursorVisible(false);
                    // A null key listener makes the field read-only even if it regains focus.
                    // Logout gives back an editable listener.
                    Edit1.setKeyListener(null);
                    Edit1.setFocusableInTouchMode(false);

                    Edit2.setEnabled(false);
                    Edit2.setCursorVisible(false);
                    Edit2.setKeyListener(null);
                    Edit2.setFocusableInTouchMode(false);

                    Edit3.setEnabled(false);
                    Edit3.setCursorVisible(false);
                    Edit3.setKeyListener(null);
                    Edit3.setFocusableInTouchMode(false);

                    Edit4.setEnabled(false);
                    Edit4.setCursorVisible(false);
                    Edit4.setKeyListener(null);
                    Edit4.setFocusableInTouchMode(false);

                    Edit5.setEnabled(false);
                    Edit5.setCursorVisible(false);
                    Edit5.setKeyListener(null);
                    Edit5.setFocusableInTouchMode(false);

                    Radio1.setEnabled(false);
                    Radio2.setEnabled(false);

                    // The second argument is true exactly when N_G is 80 or less.
                    GAMES.LicOnLine = GAMES.IsOnLineLic(GAMES.N_G, GAMES.N_G <= 80);

                    // Demo is true only when there is no online licence and LicStat is 2 or more.
                    GAMES.Demo = !GAMES.LicOnLine & GAMES.LicStat >= 2;

                    // In demo mode the checkbox stays disabled, so AcOpen cannot move from 2 to 3.
                    CheckBox1.setEnabled(!GAMES.Demo);

                    buttonA1.setEnabled(false);
                    buttonA2.setEnabled(true);
                    buttonA3.setEnabled(true);
                    buttonA4.setEnabled(false);

                    // buttonA2 is both the login and logout button. Its label shows what the next
                    // press will do.
                    buttonA2.setText("Log Out");
                }
                else
                {
                    // The resource name is built from W_L, e.g. W_L = 0 gives "L_AcEnterErr_0". A
                    // string with that name must exist for every W_L in use, since getIdentifier
                    // returns 0 for a missing name.
                    TextViewB.setText(getResources().getIdentifier("L_AcEnterErr_" + W_L, "string", getPackageName()));

                    GAMES.AcUser.City           = AcUserTemp.City;
                    GAMES.AcUser.Country1       = AcUserTemp.Country1;
                    GAMES.AcUser.Country2       = AcUserTemp.Country2;
                    GAMES.AcUser.DateR          = AcUserTemp.DateR;
                    GAMES.AcUser.EMail          = AcUserTemp.EMail;
                    GAMES.AcUser.Nick           = AcUserTemp.Nick;
                    GAMES.AcUser.Pw             = AcUserTemp.Pw;
                    GAMES.AcUser.Sex            = AcUserTemp.Sex;
                    GAMES.AcUser.R01            = AcUserTemp.R01;
                    GAMES.AcUser.R02            = AcUserTemp.R02;
                    GAMES.AcUser.R03            = AcUserTemp.R03;
                    GAMES.AcUser.R04            = AcUserTemp.R04;
                    GAMES.AcUser.R05            = AcUserTemp.R05;
                    GAMES.AcUser.R06            = AcUserTemp.R06;
                }
            }
            else //Выход из учётной записи - поля снова доступны для ввода
            {
                // Returning to 1 makes the next press of the same button a login attempt.
                GAMES.AcOpen = 1;

                Edit1.setEnabled(true);
                Edit1.setCursorVisible(true);
                // A throwaway EditText supplies the default key listener, undoing the null
                // listener set at login.
                Edit1.setKeyListener((new EditText(getApplicationContext())).getKeyListener());
                Edit1.setFocusableInTouchMode(true);

                Edit2.setEnabled(true);
                Edit2.setCursorVisible(true);
                Edit2.setKeyListener((new EditText(getApplicationContext())).getKeyListener());
                Edit2.setFocusableInTouchMode(true);

                Edit3.setEnabled(true);
                Edit3.setCursorVisible(true);
                Edit3.setKeyListener((new EditText(getApplicationContext())).getKeyListener());
                Edit3.setFocusableInTouchMode(true);

                Edit4.setEnabled(true);
                Edit4.setCursorVisible(true);
                Edit4.setKeyListener((new EditText(getApplicationContext())).getKeyListener());
                Edit4.setFocusableInTouchMode(true);

                Edit5.setEnabled(true);
                Edit5.setCursorVisible(true);
                Edit5.setKeyListener((new EditText(getApplicationContext())).getKeyListener());
                Edit5.setFocusableInTouchMode(true);

                Radio1.setEnabled(true);
                Radio2.setEnabled(true);

                // Unchecking as well as disabling keeps the checkbox from showing a leftover state
                // 3 while logged out.
                CheckBox1.setEnabled(false);
                CheckBox1.setChecked(false);

                buttonA1.setEnabled(true);
                buttonA2.setEnabled(true);
                buttonA3.setEnabled(true);
                buttonA4.setEnabled(false);

                buttonA2.setText("Log In");

                // With LicOnLine false, Demo reduces to LicStat >= 2.
                GAMES.LicOnLine = false; //It's like exiting
                GAMES.Demo = !GAMES.LicOnLine & GAMES.LicStat >= 2;

                GAMES.AcUser.R04 = 0;

                // A game running under the account cannot continue after logout. It is ended and
                // the user is told why.
                if (GAMES.AcGameOn)
                {
                    TextViewB.setText(getResources().getIdentifier("L_ReiDown_" + W_L, "string", getPackageName()));
                    GAMES.AcGameOn = false;
                }
            }
        }
        else
            TextViewB.setText(getResources().getIdentifier("L_AcWr6_" + W_L, "string", getPackageName()));
    }

    /**
     * Save and Delete are kept mutually exclusive, and AcIsOnDisk follows which one was pressed
     * last.
     */
    public void OnMyButtonClickSave(View v)
    {
        buttonA3 = findViewById(R.id.buttonsave);
        buttonA4 = findViewById(R.id.buttondelete);

        SaveAcc();

        GAMES.AcIsOnDisk = true;

        buttonA3.setEnabled(false);
        buttonA4.setEnabled(true);
    }

    public void OnMyButtonClickDelete(View v)
    {
        buttonA3 = findViewById(R.id.buttonsave);
        buttonA4 = findViewById(R.id.buttondelete);

        DeleteAcc();

        GAMES.AcIsOnDisk = false;

        buttonA3.setEnabled(true);
        buttonA4.setEnabled(false);
    }

    /**
     * This only moves between states 2 and 3: 2 to 3 when checked, 3 to 2 when unchecked. AcOpen 1
     * is left untouched.
     */
    public void CheckBoxClick(View v)
    {
        CheckBox1 = findViewById(R.id.checkBox1);

        boolean B1 = CheckBox1.isChecked();
        if (GAMES.AcOpen == 2 & B1)
            GAMES.AcOpen = 3;

        // This reads the checkbox again instead of negating B1. The state change above does not
        // affect the box, so both reads agree.
        B1 = !CheckBox1.isChecked();
        if ((GAMES.AcOpen == 3) & B1)
            GAMES.AcOpen = 2;

        // Unchecking while an account game runs ends that game. Checking never ends one, because
        // AcOpen would then be 3.
        if (GAMES.AcGameOn & (GAMES.AcOpen == 2))
        {
            TextViewB.setText(getResources().getIdentifier("L_ReiDown_" + W_L, "string", getPackageName()));
            GAMES.AcGameOn = false;
        }
    }

    public class GraphicsView extends View
    {
        /**
         * "phone" is the value of Context.TELEPHONY_SERVICE, so the cast to TelephonyManager
         * matches.
         */
        TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this.getSystemService("phone");
        private Paint paint;
        int Imuk;
        boolean Imun;

        byte N_G = 79;
        byte V_G = 6;
        String VGT = "1.6SL", Version_G = "V 1.6SL";

        int L_G = 100;
        /**
         * These arrays each hold ten entries. The same position in each array belongs together.
         */
        String[] L_Me = {"J. Smith", "\u0414\u0436. \u0421\u043c\u0438\u0442", "J. Smith", "J. Smith",
                "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith"};
        String[] L_Date = {"December 12, 2022", "12 \u0414\u0435\u043a\u0430\u0431\u0440\u044f, 2022",
                "12. Dezember 2022", "12 D\u00e9cembre 2022", "12 Diciembre 2022", "2022 \u5e74 12 \u6708 12 \u65e5",
                "12 Dicembre 2022", "12. Prosince 2022", "2022 \u5e74 12 \u6708 12 \u65e5",
                "2022\ub144 12\uc6d4 12\uc77c"};
        String[] L_Game = {"Xonix", "\u041a\u0441\u043e\u043d\u0438\u043a\u0441", "Xonix", "Xonix", "Xonix", "Xonix",
                "Xonix", "Xonix", "Xonix", "Xonix"};
        String  L_Link11 = "http://www.author-site.example/progr/xxx.html";
        String  L_Link12 = "www.author-site.example/progr/xxx.html";
        String  L_Link21 = "http://www.games-studio.example/progr/xxx.php";
        String  L_Link22 = "www.games-studio.example/progr/xxx.php";
        byte N_Link = 1;

        boolean Slow = true;
        String KeyNews = "NewsXonix2.5", LicKeyYYY = "LicxXx1.6SYes", LicKeyNNN = "LicxXx1.6SDemo",
                ShowAdvKeyL = "ShowAdvxXx1.6S",
                LinkHelp = "http://www.games-studio.example/progr/xxx.php#Label_Xonix",
                LinkYandex = GAMES.LinkYandex;

        boolean Legal = true;

        // Screen rectangles: left, top, right, bottom
        int aCaption = 90  , bCaption = 140 , cCaption = 390          , dCaption = 205;
        int aSvitok1 = 10  , bSvitok1 = 10  , cSvitok1 = 790          , dSvitok1 = 430;
        int aPole    = 165 , bPole    = 10  , cPole    = aPole + 470  , dPole    = bPole + 320;
        int aPict    = 180 , bPict    = 10  , cPict    = aPict + 440  , dPict    = bPict + 320;
        int aMode    = 5   , bMode    = 250 , cMode    = aMode + 155  , dMode    = bMode + 85;
        int aLevel   = 5   , bLevel   = 340 , cLevel   = aLevel + 155 , dLevel   = bLevel + 85;
        int aScore   = 640 , bScore   = 250 , cScore   = aScore + 155 , dScore   = bScore + 85;
        int aMoves   = 640 , bMoves   = 340 , cMoves   = aMoves + 155 , dMoves   = bMoves + 85;
        /**
         * Arrow pads are 50 x 50 and form a cross. Left spans x 320-370 and right spans 430-480,
         * both at y 360-410. Up (y 332-382) and down (y 390-440) share x 375-425, so up and down
         * overlap left and right vertically.
         */
        int aArL     = 320 , bArL     = 360 , cArL     = aArL + 50    , dArL     = bArL + 50;
        int aArR     = 430 , bArR     = 360 , cArR     = aArR + 50    , dArR     = bArR + 50;
        int aArU     = 375 , bArU     = 332 , cArU     = aArU + 50    , dArU     = bArU + 50;
        int aArD     = 375 , bArD     = 390 , cArD     = aArD + 50    , dArD     = bArD + 50;
        /**
         * The left button column is 155 x 40, stepping every 55 down from 10 (10, 65, 120, 175).
         * The right column at x 640 repeats the same steps.
         */
        int aBut1    = 5   , bBut1    = 10  , cBut1    = aBut1 + 155  , dBut1    = bBut1 + 40;
        int aBut2    = 5   , bBut2    = 65  , cBut2    = aBut2 + 155  , dBut2    = bBut2 + 40;
        int aBut3    = 5   , bBut3    = 120 , cBut3    = aBut3 + 155  , dBut3    = bBut3 + 40;
        int aBut4    = 5   , bBut4    = 175 , cBut4    = aBut4 + 155  , dBut4    = bBut4 + 40;
        int aBut5    = 640 , bBut5    = 10  , cBut5    = aBut5 + 155  , dBut5    = bBut5 + 40;
        int aBut6    = 640 , bBut6    = 65  , cBut6    = aBut6 + 155  , dBut6    = bBut6 + 40;
        int aBut7    = 640 , bBut7    = 120 , cBut7    = aBut7 + 155  , dBut7    = bBut7 + 40;
        int aBut8    = 640 , bBut8    = 175 , cBut8    = aBut8 + 155  , dBut8    = bBut8 + 40;
        int aRamkaX  = 10  , bRamkaX  = 10  , cRamkaX  = 470          , dRamkaX  = 750;
        int aAbCap   = 175 , bAbCap   = 140 , cAbCap   = 625          , dAbCap   = 215;
        int                  bAbVer   = 222;
        int                  bAbDate  = 255;
        int                  bAbMe    = 292;
        int                  bAbLink1 = 330;
        int aAbLink3 = 240 , bAbLink3 = 330 , cAbLink3 = 560          , dAbLink3 = 351;
        /**
         * All-zero rectangles are empty, so no point falls inside them until real bounds are
         * assigned.
         */
        int aAbFirma = 0   , bAbFirma = 0   , cAbFirma = 0            , dAbFirma = 0;
        int aAbIcon  = 0   , bAbIcon  = 0   , cAbIcon  = 0            , dAbIcon  = 0;
        int aHelp    = 0   , bHelp    = 0   , cHelp    = 0            , dHelp    = 0;
        int aThank   = 0   , bThank   = 0   , cThank   = 0            , dThank   = 0;
        int aStat    = 0   , bStat    = 0   , cStat    = 0            , dStat    = 0;
        int aKeyL    = 0   , bKeyL    = 0   , cKeyL    = 0            , dKeyL    = 0;
        /**
         * The account button is a 50 x 50 square in the top-right corner, x 740-790, y 10-60.
         */
        int aAcc     = 740 , bAcc     = 10  , cAcc     = 790          , dAcc     = 60;
        int aBtnLike = 230 , bBtnLike = 380 , cBtnLike = 570          , dBtnLike = 430;
        int aFlag    = 190 , bFlag    = 150 , cFlag    = aFlag + 90   , dFlag    = bFlag + 180;
        int aSound   = 470 , bSound   = 165 , cSound   = aSound + 160 , dSound   = bSound + 160;

        int aBtnAc   = 0   , bBtnAc   = 0   , cBtnAc   = 0            , dBtnAc   = 0;
        int aBtnPr   = 20  , bBtnPr   = 15  , cBtnPr   = aBtnPr + 65  , dBtnPr   = bBtnPr + 35;
        int aBtnNe   = 0   , bBtnNe   = 0   , cBtnNe   = 0            , dBtnNe   = 0;

        int aAcDiDs1 = 0   , bAcDiDs1 = 0   , cAcDiDs1 = 0            , dAcDiDs1 = 0;
        int aAcDiDs2 = 0   , bAcDiDs2 = 0   , cAcDiDs2 = 0            , dAcDiDs2 = 0;

        int aReadWTAn = 0  , bReadWTAn = 0  , cReadWTAn = 0           , dReadWTAn = 0;
        int aReadWTAc = 0  , bReadWTAc = 0  , cReadWTAc = 0           , dReadWTAc = 0;

        int     Wi, Hi, PX, PY, xMe, yMe, iMe, jMe, WKv, Gang, Proc, Res, Lines;
        float   touchX = 0, touchY = 0;
        boolean Move, PleaseWait = true;

        /**
         * A scale factor of 1 means coordinates are used as written until something sets another
         * factor.
         */
        float KK = 1f;
        float KKG = 1f;
        float KKV = 1f;

        Bitmap BMCaption;
        Bitmap BMPole;
        Bitmap BMPict;
        Bitmap BMHelp;
        Bitmap BMThank;
        Bitmap BMStat;
        Bitmap BMPole3;
        Bitmap BMPole4;

        Bitmap BMIcon;
        Bitmap BMFirma;

        Bitmap BMKeyL;
        Bitmap BMFlag;

        Bitmap BMBG, BMBGAll, BMDraw, BMClock;
        Bitmap BMArU, BMArD, BMArR, BMArL;
        Bitmap BMButtonGL, BMButtonGT, BMButtonGR, BMButtonRL, BMButtonRT, BMButtonRR;
        Bitmap BMButtonYL, BMButtonYT, BMButtonYR, BMButtonVL, BMButtonVT, BMButtonVR;
        Bitmap BMSound, BMSoundN, BMSoundY, BMEarth;
        Bitmap BMFaceG, BMFaceR, BMFaceY, BMFaceV, BMFaceA, BMFaceN;
        Bitmap BMSquareA, BMSquareR, BMSquareN, BMSquareG, BMSquareV;

        String [][] Cham;
        String [][] Players;
        int [] Scores,Sco,Kon;
        int NPlayer;
        int xBtnEr, yBtnEr;
        int NewMesto;
        int [] Top;
        byte [][] A;
        int Moves;
        boolean Konez, WasTaDa, Win;
        byte Lifes;
        int [] Proz;
        int iMeBegin, jMeBegin;
        byte MaxMo;
        byte [] MaxMoA, MaxMoB;

        /**
         * Only FirstInMenu is written out. The other flags get Java's default of false.
         */
        boolean First, FlagBeginGame, Victory,
                FirstInMenu = false;

    }
}
