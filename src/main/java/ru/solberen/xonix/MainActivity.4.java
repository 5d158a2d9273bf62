package ru.solberen.xonix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.View;

public class MainActivity extends Activity {
    private SoundPool Sounds;
    int Level;
    byte ModeX = 1;
    byte W_L =0;
    public class GraphicsView extends View {
        /**
         * Each c or d is the right or bottom edge: a or b plus the width or height. The field is
         * 470x320 (165,10 to 635,330) and every button is 155x40. Button tops are 55 px apart,
         * which leaves 15 px between buttons.
         */
        int aCaption = 90, bCaption = 140, cCaption = 390, dCaption = 205, aPole = 165, bPole = 10, cPole = aPole + 470, dPole = bPole + 320, aMode = 5, bMode = 250, aLevel = 5, bLevel = 340, aScore = 640, bScore = 250, aMoves = 640, bMoves = 340, aArL = 320, bArL = 360, aArR = 430, bArR = 360,aArU = 375, bArU = 332, aArD = 375, bArD = 390,aBut1 = 5, bBut1 = 10, cBut1 = aBut1 + 155, dBut1 = bBut1 + 40,aBut2 = 5, bBut2 = 65, cBut2 = aBut2 + 155, dBut2 = bBut2 + 40, aBut3 = 5, bBut3 = 120, cBut3 = aBut3 + 155, dBut3 = bBut3 + 40, aBut4 = 5, bBut4 = 175, cBut4 = aBut4 + 155, dBut4 = bBut4 + 40,aBut5 = 640, bBut5 = 10, cBut5 = aBut5 + 155, dBut5 = bBut5 + 40, aBut6 = 640, bBut6 = 65, cBut6 = aBut6 + 155, dBut6 = bBut6 + 40, aBut7 = 640, bBut7 = 120, cBut7 = aBut7 + 155, dBut7 = bBut7 + 40, aBut8 = 640, bBut8 = 175, cBut8 = aBut8 + 155, dBut8 = bBut8 + 40, aAcc = 740, bAcc = 10, cAcc = 790, dAcc = 60, aFlag = 190, bFlag = 150, cFlag = aFlag + 90, dFlag = bFlag + 180;
        Bitmap BMCaption,BMFlag,BMBG, BMBGAll, BMPole, BMPole4, BMArL, BMArR, BMArU, BMArD;
        int Hi, PX, PY, Wi;
        String[][] Cham = new String[4][3];
        String[][] Players = new String[4][4];
        int[] Scores = new int[4];
        /**
         * Indices 1..5 are filled in the constructor; index 0 stays 0.
         */
        int[] Proz = new int[6];
        int[] Sco = new int[4];
        int[] Kon = new int[4];
        /**
         * The coordinate and direction arrays below are sized MaxMo + 1 = 7 when the view is
         * created. Raising MaxMo later does not grow them. Entries of MaxMoA and MaxMoB are at
         * most 6, so they stay within index 0..6.
         */
        byte MaxMo = 6;
        byte[] MaxMoA = {0, 1, 2, 3, 4, 5};
        byte[] MaxMoB = {0, 2, 3, 4, 5, 6};
        int[] iMoA = new int[MaxMo + 1];      //Координаты фигурок
        int[] jMoA = new int[MaxMo + 1];
        int[] xMoA = new int[MaxMo + 1];
        int[] yMoA = new int[MaxMo + 1];
        int[] iMoB = new int[MaxMo + 1];
        int[] jMoB = new int[MaxMo + 1];
        int[] xMoB = new int[MaxMo + 1];
        int[] yMoB = new int[MaxMo + 1];
        byte O_Speed = 5;
        boolean O_SoundW  = true;             //true-с ЗВУКОМ, false-без звука
        int NPlayer = 0;
        int xBtnEr = 0, yBtnEr = 0;
        boolean First = true, FirstInMenu = true, FlagBeginGame = false;
        int NewMesto = 0;
        int[] Top = new int[4];
        byte[][] A = new byte[47][32];
        int Moves = 0;
        boolean Konez = true, WasTaDa = false, Win = false;
        byte Lifes = 50;
        /**
         * Column 23 is the middle of the 47 columns of A (indices 0..46).
         */
        int iMeBegin = 23, jMeBegin = 1;
        boolean Victory = false;
        int DeleteKey = 0;
        byte GoMe = 0, Kak = 0, Key = 0;
        boolean[] GoLA = new boolean[MaxMo + 1], GoRA = new boolean[MaxMo + 1], GoDA = new boolean[MaxMo + 1], GoUA = new boolean[MaxMo + 1], GoLB = new boolean[MaxMo + 1], GoRB = new boolean[MaxMo + 1], GoDB = new boolean[MaxMo + 1], GoUB = new boolean[MaxMo + 1];
        boolean OWasRun = false, OWasLike = false;
        public GraphicsView(Context context) {
            super(context);
            Proz[1] = 10; Proz[2] = 12; Proz[3] = 15; Proz[4] = 18; Proz[5] = 20;
        }
        public void Zv_Sound(int SoundIn) {
            // Plays at full volume on both channels with priority 1, no loop (0) and normal rate
            // (1). SoundIn must be an ID returned by SoundPool.load.
            if (O_SoundW) Sounds.play(SoundIn, 1, 1, 1, 0, 1);
        }
        /**
         * Draws into BMIn itself, so BMIn must be mutable; the returned bitmap is that same BMIn.
         * For LAcOpen outside 1..3, BM still holds the star, and the star is drawn again, small,
         * in the quarter.
         */
        public Bitmap ShowAcc(Bitmap BMIn, byte LAcOpen ){
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint(); paint.setAntiAlias(true); paint.setDither(true); paint.setFilterBitmap(true);
            Bitmap BM = BitmapFactory.decodeResource(getResources(),R.drawable.starac128);
            c.drawBitmap(BM, null, new Rect(aAcc, bAcc, cAcc, dAcc), paint);
            if (LAcOpen==1) BM =  BitmapFactory.decodeResource(getResources(),R.drawable.lampr); //красный
            if (LAcOpen==2) BM =  BitmapFactory.decodeResource(getResources(),R.drawable.lampy); //желтый
            if (LAcOpen==3) BM =  BitmapFactory.decodeResource(getResources(),R.drawable.lampg); //зеленый
            // For the star at 740,10–790,60 this quarter is 765,10–790,35.
            c.drawBitmap(BM, null, new Rect(aAcc+(cAcc-aAcc)/2, bAcc, cAcc, bAcc+(dAcc-bAcc)/2), paint); //правая верхняя четверть
            return (BMIn);
        }
        public void LoadCaption(){
            Bitmap BM1 = null;
            BitmapFactory.Options ops = new BitmapFactory.Options(); ops.inScaled = false;
            Paint paint = new Paint();paint.setAntiAlias(true); paint.setDither(true); paint.setFilterBitmap(true);
            // The caption is 300x65, and the source image is stretched to fill it whatever its own
            // size.
            BMCaption = Bitmap.createBitmap(cCaption-aCaption, dCaption-bCaption, Bitmap.Config.ARGB_8888);
            // W_L must be 0..9, or BM1 is still null when it is drawn below. Only W_L 1 has its
            // own caption; every other value uses the English one.
            if (W_L == 0) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 1) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_rus);
            if (W_L == 2) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 3) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 4) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 5) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 6) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 7) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 8) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if (W_L == 9) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            Canvas c = new Canvas(BMCaption);
            c.drawBitmap(BM1, null, new Rect(0,0, cCaption-aCaption, dCaption-bCaption), paint);
            // The flag is 90x180.
            BMFlag = Bitmap.createBitmap(cFlag-aFlag, dFlag-bFlag, Bitmap.Config.ARGB_8888);
            // BM1 is reused here. Every W_L in 0..9 replaces it, so the caption picture is never
            // drawn as a flag.
            if (W_L == 0) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_eng);
            if (W_L == 1) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_rus);
            if (W_L == 2) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_ger);
            if (W_L == 3) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_fra);
            if (W_L == 4) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_spa);
            if (W_L == 5) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_chi);
            if (W_L == 6) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_ita);
            if (W_L == 7) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_cze);
            if (W_L == 8) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_jap);
            if (W_L == 9) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.flag_kor);
            Canvas d = new Canvas(BMFlag);
            d.drawBitmap(BM1, null, new Rect(0,0,cFlag-aFlag,dFlag-bFlag), paint);
        }

        /**
         * Wi and Hi must hold positive values first, because Bitmap.createBitmap rejects zero or
         * negative sizes. The background picture is stretched over the whole Wi x Hi.
         */
        public void LoadBG(){
            BitmapFactory.Options ops = new BitmapFactory.Options(); ops.inScaled = false;
            Bitmap BM =  BitmapFactory.decodeResource(getResources(),R.drawable.bg);
            BMBG = Bitmap.createBitmap(Wi,Hi, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMBG);
            Paint paint = new Paint();
            paint.setAntiAlias(true); paint.setDither(true); paint.setFilterBitmap(true);
            c.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
        }
        /**
         * Composes the whole static screen onto BMBGAll. BMBGAll must already exist as a mutable
         * bitmap, and LoadBG must have run first. BMPole, BMPole4 and the arrow bitmaps must be
         * loaded. Later draws cover earlier ones, so the background goes first and the buttons
         * last.
         */
        public void CreateBGAll(){
            BitmapFactory.Options ops = new BitmapFactory.Options(); ops.inScaled = false;
            Paint paint = new Paint(); paint.setAntiAlias(true); paint.setDither(true); paint.setFilterBitmap(true);
            Bitmap BM = null;
            Canvas c = new Canvas(BMBGAll);
            c.drawBitmap(BMBG, 0 , 0, null);
            // The Mode and Level panels go in the left column under the buttons, and Score and
            // Moves in the right column at the same heights.
            c.drawBitmap(BMPole4, aMode, bMode, null);
            c.drawBitmap(BMPole4, aLevel, bLevel, null);
            c.drawBitmap(BMPole4, aScore, bScore, null);
            c.drawBitmap(BMPole4, aMoves, bMoves, null);
            c.drawBitmap(BMPole, aPole, bPole, null);  // 470,320
            boolean a22, b22;
            a22 = ModeX == 1;
            b22 = Level == 1;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic11);//11
            a22 = ModeX == 1; b22 = Level == 2;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic12);//12
            a22 = ModeX == 1; b22 = Level == 3;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic13);//13
            a22 = ModeX == 1; b22 = Level == 4;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic14);//14
            a22 = ModeX == 1; b22 = Level == 5;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic15);//15
            a22 = ModeX == 2; b22 = Level == 1;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic21);//21
            a22 = ModeX == 2; b22 = Level == 2;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic22);//22
            a22 = ModeX == 2; b22 = Level == 3;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic23);//23
            a22 = ModeX == 2; b22 = Level == 4;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic24);//24
            a22 = ModeX == 2; b22 = Level == 5;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic25);//25
            a22 = ModeX == 3; b22 = Level == 1;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic31);//31
            a22 = ModeX == 3; b22 = Level == 2;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic32);//32
            a22 = ModeX == 3; b22 = Level == 3;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic33);//33
            a22 = ModeX == 3; b22 = Level == 4;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic34);//34
            a22 = ModeX == 3; b22 = Level == 5;
            if (a22 & b22) BM = BitmapFactory.decodeResource(getResources(), R.drawable.pic35);//35
            // The picture is inset by PX and PY on every side of the field 165,10–635,330. With PX
            // = PY = 10 it fills 175,20–625,320, which is 450x300. BM is still null here unless
            // ModeX is 1..3 and Level is 1..5.
            c.drawBitmap(BM, null, new Rect(aPole+PX, bPole+PY, cPole-PX, dPole-PY), paint); //Картинка

            // The four arrows sit around 375,360. Left and right are on row 360, up is above at
            // 332 and down is below at 390.
            c.drawBitmap(BMArL, aArL , bArL, null);
            c.drawBitmap(BMArR, aArR , bArR, null);
            c.drawBitmap(BMArU, aArU , bArU, null);
            c.drawBitmap(BMArD, aArD , bArD, null);

            BMBGAll = DrawButton(BMBGAll, aBut1, bBut1 , cBut1, dBut1, GetStr("L_Mode1_", W_L), "", "", "red", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut2, bBut2 , cBut2, dBut2, GetStr("L_Mode2_", W_L), "", "", "yellow", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut3, bBut3 , cBut3, dBut3, GetStr("L_Mode3_", W_L), "", "", "green", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut4, bBut4 , cBut4, dBut4, GetStr("L_Exit_", W_L), "", "", "violet", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut5, bBut5 , cBut5, dBut5, GetStr("L_Top3_", W_L), "", "", "red", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut6, bBut6 , cBut6, dBut6, GetStr("L_WT_", W_L), "", "", "yellow", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut7, bBut7 , cBut7, dBut7, GetStr("L_Opt_", W_L), "", "", "green", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut8, bBut8 , cBut8, dBut8, GetStr("L_About_", W_L), "", "", "violet", 0, true);


        }


    }
}
