package ru.solberen.xonix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class MainActivity extends Activity {
    /**
     * View that lays the screen out from fixed base coordinates. Each element keeps a box as a/b
     * (left, top) and c/d (right, bottom), with c and d written as a or b plus a width or height
     * so the size stays visible.
     */
    public class GraphicsView extends View {
        // Общие переменные
        int Wi, Hi;
        // Отступы картинки внутри поля и размер клетки
        int PX, PY;
        int WKv;
        int aCaption = 90, bCaption = 140;
        int cCaption = bCaption + 250, dCaption = bCaption + 65;
        int aSvitok1 = 10, bSvitok1 = 10;
        int cSvitok1 = bSvitok1 + 780, dSvitok1 = bSvitok1 + 420;
        int aPole = 165, bPole = 10;
        int cPole = aPole + 470, dPole = bPole + 320;
        int aPict = 180, bPict = 10;
        int cPict = aPict + 440, dPict = bPict + 320;
        int aMode = 5, bMode = 250;
        int cMode = aMode + 155, dMode = bMode + 85;
        int aLevel = 5, bLevel = 340;
        int cLevel = aLevel + 155, dLevel = bLevel + 85;
        int aScore = 640, bScore = 250;
        int cScore = aScore + 155, dScore = bScore + 85;
        int aMoves = 640, bMoves = 340;
        int cMoves = aMoves + 155, dMoves = bMoves + 85;
        int aArL = 320, bArL = 360;
        int cArL = aArL + 50, dArL = bArL + 50;
        int aArR = 430, bArR = 360;
        int cArR = aArR + 50, dArR = bArR + 50;
        int aArU = 375, bArU = 332;
        int cArU = aArU + 50, dArU = bArU + 50;
        int aArD = 375, bArD = 390;
        int cArD = aArD + 50, dArD = bArD + 50;
        int aBut1 = 5, bBut1 = 10;
        int cBut1 = aBut1 + 155, dBut1 = bBut1 + 40;
        int aBut2 = 5, bBut2 = 65;
        int cBut2 = aBut2 + 155, dBut2 = bBut2 + 40;
        int aBut3 = 5, bBut3 = 120;
        int cBut3 = aBut3 + 155, dBut3 = bBut3 + 40;
        int aBut4 = 5, bBut4 = 175;
        int cBut4 = aBut4 + 155, dBut4 = bBut4 + 40;
        int aBut5 = 640, bBut5 = 10;
        int cBut5 = aBut5 + 155, dBut5 = bBut5 + 40;
        int aBut6 = 640, bBut6 = 65;
        int cBut6 = aBut6 + 155, dBut6 = bBut6 + 40;
        int aBut7 = 640, bBut7 = 120;
        int cBut7 = aBut7 + 155, dBut7 = bBut7 + 40;
        int aBut8 = 640, bBut8 = 175;
        int cBut8 = aBut8 + 155, dBut8 = bBut8 + 40;
        int aRamkaX = 10, bRamkaX = 10;
        int cRamkaX = aRamkaX + 460, dRamkaX = bRamkaX + 740;
        int aAbCap = 175, bAbCap = 140;
        int cAbCap = aAbCap + 450, dAbCap = bAbCap + 75;
        int bAbVer = 222, bAbDate = 255, bAbMe = 292;
        int bAbLink1 = 330;
        int aAbLink3 = 240, bAbLink3 = 330;
        int cAbLink3 = aAbLink3 + 320, dAbLink3 = bAbLink3 + 21;
        /**
         * The boxes set to zero here get their real values in RecountXY from the scroll box, the
         * width or P(...) offsets, not from these numbers.
         */
        int aAbFirma = 0, bAbFirma = 0;
        int cAbFirma = aAbFirma + 0, dAbFirma = bAbFirma + 0;
        int aAbIcon = 0, bAbIcon = 0;
        int cAbIcon = aAbIcon + 0, dAbIcon = bAbIcon + 0;
        int aHelp = 0, bHelp = 0;
        int cHelp = aHelp + 0, dHelp = bHelp + 0;
        int aThank = 0, bThank = 0;
        int cThank = aThank + 0, dThank = bThank + 0;
        int aStat = 0, bStat = 0;
        int cStat = aStat + 0, dStat = bStat + 0;
        int aKeyL = 0, bKeyL = 0;
        int cKeyL = aKeyL + 0, dKeyL = bKeyL + 0;
        int aAcc = 740, bAcc = 10;
        int cAcc = aAcc + 50, dAcc = bAcc + 50;
        int aBtnLike = 230, bBtnLike = 380;
        int cBtnLike = aBtnLike + 340, dBtnLike = bBtnLike + 50;
        int aFlag = 190, bFlag = 150;
        int cFlag = aFlag + 90, dFlag = bFlag + 180;
        int aSound = 470, bSound = 165;
        int cSound = aSound + 160, dSound = bSound + 160;
        int aBtnAc = 0, bBtnAc = 0;
        int cBtnAc = aBtnAc + 0, dBtnAc = bBtnAc + 0;
        int aBtnPr = 20, bBtnPr = 15;
        int cBtnPr = aBtnPr + 65, dBtnPr = bBtnPr + 35;
        int aBtnNe = 0, bBtnNe = 0;
        int cBtnNe = aBtnNe + 0, dBtnNe = bBtnNe + 0;
        int aAcDiDs1 = 0, bAcDiDs1 = 0;

        /**
         * Rescales every box in place. The fields are overwritten, so a second call would rescale
         * values that are already scaled. It must run once, after whatever KKLeft, KKTops, KK, P,
         * Wi and Hi depend on is set.
         */
        void RecountXY() {
            int x1, y1, x2, y2;
            // Корректировка масштабируемых координат

            // Заголовок APP
            x1 = aCaption;
            y1 = bCaption;
            x2 = cCaption;
            y2 = dCaption;
            aCaption = (int) (KKLeft(x1, x2 - x1));
            bCaption = (int) (KKTops(y1, y2 - y1));
            cCaption = (int) (aCaption + (x2 - x1) * KK);
            dCaption = (int) (bCaption + (y2 - y1) * KK);
            x1 = aSvitok1;
            y1 = bSvitok1;
            x2 = cSvitok1;
            y2 = dSvitok1;
            aSvitok1 = (int) (KKLeft(x1, x2 - x1));
            bSvitok1 = (int) (KKTops(y1, y2 - y1));
            cSvitok1 = (int) (aSvitok1 + (x2 - x1) * KK);
            dSvitok1 = (int) (bSvitok1 + (y2 - y1) * KK);

            // Поле с картинкой
            x1 = aPole;
            y1 = bPole;
            x2 = cPole;
            y2 = dPole;
            aPole = (int) (KKLeft(x1, x2 - x1));
            bPole = (int) (KKTops(y1, y2 - y1));
            cPole = (int) (aPole + (x2 - x1) * KK);
            dPole = (int) (bPole + (y2 - y1) * KK);
            int Pad = 0;
            int i;
            // Подбор высоты поля, чтобы она без остатка делилась на клетки
            for (i = 0; i <= 10; i++) {
                Pad = (int) ((float) ((dPole - bPole - i) * 10 / 320));
                if (((dPole - bPole - i - Pad * 2) % 4) == 0) {
                    break;
                }
            }
            PY = Pad;
            // At base size this gives 300 / 30 = 10. The width loop below needs WKv, so this step
            // must come first.
            WKv = (dPole - bPole - i - Pad * 2) / 30;
            // Only the bottom edge is trimmed. bPict and dPict are taken from the trimmed edges,
            // so they must follow this line.
            dPole -= i;
            bPict = bPole + Pad;
            dPict = dPole - Pad;
            // Подбор ширины поля под 45 клеток
            for (i = 0; i <= 10; i++) {
                Pad = (int) ((float) ((cPole - aPole - i) * 10 / 470));
                if ((cPole - aPole - i - Pad * 2) == (WKv * 45)) {
                    break;
                }
            }
            PX = Pad;
            cPole -= i;
            // The right edge loses i and the left edge moves right by i / 2. aPict and cPict read
            // these adjusted edges, so they come after.
            aPole += (i / 2);
            aPict = aPole + PX;
            cPict = cPole - PX;
            // Left
            x1 = aArL;
            y1 = bArL;
            x2 = cArL;
            y2 = dArL;
            aArL = (int) (KKLeft(x1, x2 - x1));
            bArL = (int) (KKTops(y1, y2 - y1));
            cArL = (int) (aArL + (x2 - x1) * KK);
            dArL = (int) (bArL + (y2 - y1) * KK);
            // Right
            x1 = aArR;
            y1 = bArR;
            x2 = cArR;
            y2 = dArR;
            aArR = (int) (KKLeft(x1, x2 - x1));
            bArR = (int) (KKTops(y1, y2 - y1));
            cArR = (int) (aArR + (x2 - x1) * KK);
            dArR = (int) (bArR + (y2 - y1) * KK);
            // Up
            x1 = aArU;
            y1 = bArU;
            x2 = cArU;
            y2 = dArU;
            aArU = (int) (KKLeft(x1, x2 - x1));
            bArU = (int) (KKTops(y1, y2 - y1));
            cArU = (int) (aArU + (x2 - x1) * KK);
            dArU = (int) (bArU + (y2 - y1) * KK);
            // Down
            x1 = aArD;
            y1 = bArD;
            x2 = cArD;
            y2 = dArD;
            aArD = (int) (KKLeft(x1, x2 - x1));
            bArD = (int) (KKTops(y1, y2 - y1));
            cArD = (int) (aArD + (x2 - x1) * KK);
            dArD = (int) (bArD + (y2 - y1) * KK);
            x1 = aBut1;
            y1 = bBut1;
            x2 = cBut1;
            y2 = dBut1;
            aBut1 = (int) (KKLeft(x1, x2 - x1));
            bBut1 = (int) (KKTops(y1, y2 - y1));
            cBut1 = (int) (aBut1 + (x2 - x1) * KK);
            dBut1 = (int) (bBut1 + (y2 - y1) * KK);
            x1 = aBut2;
            y1 = bBut2;
            x2 = cBut2;
            y2 = dBut2;
            aBut2 = (int) (KKLeft(x1, x2 - x1));
            bBut2 = (int) (KKTops(y1, y2 - y1));
            cBut2 = (int) (aBut2 + (x2 - x1) * KK);
            dBut2 = (int) (bBut2 + (y2 - y1) * KK);
            x1 = aBut3;
            y1 = bBut3;
            x2 = cBut3;
            y2 = dBut3;
            aBut3 = (int) (KKLeft(x1, x2 - x1));
            bBut3 = (int) (KKTops(y1, y2 - y1));
            cBut3 = (int) (aBut3 + (x2 - x1) * KK);
            dBut3 = (int) (bBut3 + (y2 - y1) * KK);
            x1 = aBut4;
            y1 = bBut4;
            x2 = cBut4;
            y2 = dBut4;
            aBut4 = (int) (KKLeft(x1, x2 - x1));
            bBut4 = (int) (KKTops(y1, y2 - y1));
            cBut4 = (int) (aBut4 + (x2 - x1) * KK);
            dBut4 = (int) (bBut4 + (y2 - y1) * KK);

            x1 = aBut5;
            y1 = bBut5;
            x2 = cBut5;
            y2 = dBut5;
            aBut5 = (int) (KKLeft(x1, x2 - x1));
            bBut5 = (int) (KKTops(y1, y2 - y1));
            cBut5 = (int) (aBut5 + (x2 - x1) * KK);
            dBut5 = (int) (bBut5 + (y2 - y1) * KK);
            x1 = aBut6;
            y1 = bBut6;
            x2 = cBut6;
            y2 = dBut6;
            aBut6 = (int) (KKLeft(x1, x2 - x1));
            bBut6 = (int) (KKTops(y1, y2 - y1));
            cBut6 = (int) (aBut6 + (x2 - x1) * KK);
            dBut6 = (int) (bBut6 + (y2 - y1) * KK);
            x1 = aBut7;
            y1 = bBut7;
            x2 = cBut7;
            y2 = dBut7;
            aBut7 = (int) (KKLeft(x1, x2 - x1));
            bBut7 = (int) (KKTops(y1, y2 - y1));
            cBut7 = (int) (aBut7 + (x2 - x1) * KK);
            dBut7 = (int) (bBut7 + (y2 - y1) * KK);
            x1 = aBut8;
            y1 = bBut8;
            x2 = cBut8;
            y2 = dBut8;
            aBut8 = (int) (KKLeft(x1, x2 - x1));
            bBut8 = (int) (KKTops(y1, y2 - y1));
            cBut8 = (int) (aBut8 + (x2 - x1) * KK);
            dBut8 = (int) (bBut8 + (y2 - y1) * KK);

            x1 = aLevel;
            y1 = bLevel;
            x2 = cLevel;
            y2 = dLevel;
            aLevel = (int) (KKLeft(x1, x2 - x1));
            bLevel = (int) (KKTops(y1, y2 - y1));
            cLevel = (int) (aLevel + (x2 - x1) * KK);
            dLevel = (int) (bLevel + (y2 - y1) * KK);

            x1 = aMode;
            y1 = bMode;
            x2 = cMode;
            y2 = dMode;
            aMode = (int) (KKLeft(x1, x2 - x1));
            bMode = (int) (KKTops(y1, y2 - y1));
            cMode = (int) (aMode + (x2 - x1) * KK);
            dMode = (int) (bMode + (y2 - y1) * KK);

            x1 = aScore;
            y1 = bScore;
            x2 = cScore;
            y2 = dScore;
            aScore = (int) (KKLeft(x1, x2 - x1));
            bScore = (int) (KKTops(y1, y2 - y1));
            cScore = (int) (aScore + (x2 - x1) * KK);
            dScore = (int) (bScore + (y2 - y1) * KK);
            x1 = aMoves;
            y1 = bMoves;
            x2 = cMoves;
            y2 = dMoves;
            aMoves = (int) (KKLeft(x1, x2 - x1));
            bMoves = (int) (KKTops(y1, y2 - y1));
            cMoves = (int) (aMoves + (x2 - x1) * KK);
            dMoves = (int) (bMoves + (y2 - y1) * KK);
            x1 = aRamkaX;
            y1 = bRamkaX;
            x2 = cRamkaX;
            y2 = dRamkaX;
            aRamkaX = (int) (KKLeft(x1, x2 - x1));
            bRamkaX = (int) (KKTops(y1, y2 - y1));
            cRamkaX = (int) (aRamkaX + (x2 - x1) * KK);
            dRamkaX = (int) (bRamkaX + (y2 - y1) * KK);

            x1 = aAbCap;
            y1 = bAbCap;
            x2 = cAbCap;
            y2 = dAbCap;
            aAbCap = (int) (KKLeft(x1, x2 - x1));
            bAbCap = (int) (KKTops(y1, y2 - y1));
            cAbCap = (int) (aAbCap + (x2 - x1) * KK);
            dAbCap = (int) (bAbCap + (y2 - y1) * KK);

            // Only the top coordinate is kept for these text rows. The second argument is a fixed
            // height, not one taken from a stored box.
            bAbVer = KKTops(bAbVer, 30);
            bAbDate = KKTops(bAbDate, 40);
            bAbMe = KKTops(bAbMe, 40);
            // Ссылка
            bAbLink1 = KKTops(bAbLink1, 18);
            x1 = aAbLink3;
            y1 = bAbLink3;
            x2 = cAbLink3;
            y2 = dAbLink3;
            aAbLink3 = (int) (KKLeft(x1, x2 - x1));
            bAbLink3 = (int) (KKTops(y1, y2 - y1));
            cAbLink3 = (int) (aAbLink3 + (x2 - x1) * KK);
            dAbLink3 = (int) (bAbLink3 + (y2 - y1) * KK);

            // These boxes are placed relative to the scroll box, so they must come after
            // aSvitok1..dSvitok1 are rescaled above.
            aAbFirma = aSvitok1 + P(105);
            bAbFirma = bSvitok1 + P(240);
            cAbFirma = aAbFirma + P(70);
            dAbFirma = bAbFirma + P(70);
            aAbIcon = cSvitok1 - P(175);
            bAbIcon = bSvitok1 + P(240);
            cAbIcon = aAbIcon + P(70);
            dAbIcon = bAbIcon + P(70);

            aThank = aSvitok1 + P(115);
            bThank = bSvitok1 + P(115);
            cThank = aThank + P(50);
            dThank = bThank + P(50);
            aHelp = cSvitok1 - P(165);
            bHelp = bSvitok1 + P(115);
            cHelp = aHelp + P(50);
            dHelp = bHelp + P(50);
            aStat = aSvitok1 + P(115);
            bStat = bSvitok1 + P(170);
            cStat = aStat + P(50);
            dStat = bStat + P(50);
            aKeyL = cSvitok1 - P(165);
            bKeyL = bSvitok1 + P(170);
            cKeyL = aKeyL + P(50);
            dKeyL = bKeyL + P(50);
            x1 = aBtnLike;
            y1 = bBtnLike;
            x2 = cBtnLike;
            y2 = dBtnLike;
            aBtnLike = (int) (KKLeft(x1, x2 - x1));
            bBtnLike = (int) (KKTops(y1, y2 - y1));
            cBtnLike = (int) (aBtnLike + (x2 - x1) * KK);
            dBtnLike = (int) (bBtnLike + (y2 - y1) * KK);

            x1 = aAcc;
            y1 = bAcc;
            x2 = cAcc;
            y2 = dAcc;
            aAcc = (int) (KKLeft(x1, x2 - x1));
            bAcc = (int) (KKTops(y1, y2 - y1));
            cAcc = (int) (aAcc + (x2 - x1) * KK);
            dAcc = (int) (bAcc + (y2 - y1) * KK);

            // Кнопки:
            aBtnAc = P(10);
            // Anchored to the bottom edge: its bottom sits P(10) above Hi, and its height is
            // P(40).
            bBtnAc = Hi - P(10) - P(40);
            cBtnAc = Wi - P(10);
            dBtnAc = bBtnAc + P(40);

            x1 = aBtnPr;
            y1 = bBtnPr;
            x2 = cBtnPr;
            y2 = dBtnPr;
            aBtnPr = (int) (KKLeft(x1, x2 - x1));
            bBtnPr = (int) (KKTops(y1, y2 - y1));
            cBtnPr = (int) (aBtnPr + (x2 - x1) * KK);
            dBtnPr = (int) (bBtnPr + (y2 - y1) * KK);

            // Mirror of BtnPr across the width. It must follow the BtnPr rescale. For example,
            // with BtnPr at 20..85 and Wi = 800, BtnNe spans 715..780.
            aBtnNe = Wi - cBtnPr;
            bBtnNe = bBtnPr;
            cBtnNe = Wi - aBtnPr;
            dBtnNe = dBtnPr;

            // Centred on Wi / 2, with the same P(150) offset on each side.
            aAcDiDs1 = Wi / 2 - P(150);
            bAcDiDs1 = P(250);
            cAcDiDs1 = Wi / 2 + P(150);
            dAcDiDs1 = P(290);
            aAcDiDs2 = Wi / 2 - P(150);
            bAcDiDs2 = P(300);
            cAcDiDs2 = Wi / 2 + P(150);
            dAcDiDs2 = P(340);

            x1 = aFlag;
            y1 = bFlag;
            x2 = cFlag;
            y2 = dFlag;
            aFlag = (int) (KKLeft(x1, x2 - x1));
            bFlag = (int) (KKTops(y1, y2 - y1));
            cFlag = (int) (aFlag + (x2 - x1) * KK);
            dFlag = (int) (bFlag + (y2 - y1) * KK);

            x1 = aSound;
            y1 = bSound;
            x2 = cSound;
            y2 = dSound;
            aSound = (int) (KKLeft(x1, x2 - x1));
            bSound = (int) (KKTops(y1, y2 - y1));
            cSound = (int) (aSound + (x2 - x1) * KK);
            dSound = (int) (bSound + (y2 - y1) * KK);

        }

        // ------------------------------------------------------------
        public Bitmap MyWrite(Bitmap BMIn, String S, int Size, int MyColor, int x1,
                              int x2, int y, byte Kak) {
            Canvas c = new Canvas(BMIn);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(Size);
            paint.setColor(MyColor);

            // The text bounds are used to centre or right-align the text, and in modes 1-3 to
            // shift it down by its height.
            Rect bounds = new Rect(0, 0, 0, 0);
            paint.getTextBounds(S, 0, S.length(), bounds);

            // Kak 1-3 treat y as the top of the text, so the baseline is at y plus the text
            // height. Kak 4-6 use y as the baseline. In both groups the order is centred between
            // x1 and x2, left at x1, then right-aligned to end at x2. Any other Kak draws nothing.
            if (Kak == 1) {
                c.drawText(S, (x2 - x1 - bounds.width()) / 2 + x1, bounds.height()
                        + y, paint);
            }
            if (Kak == 2) {
                c.drawText(S, x1, bounds.height() + y, paint);
            }
            if (Kak == 3) {
                c.drawText(S, x2 - bounds.width(), bounds.height() + y, paint);
            }
            if (Kak == 4) {
                c.drawText(S, (x2 - x1 - bounds.width()) / 2 + x1, y, paint);
            }
            if (Kak == 5) {
                c.drawText(S, x1, y, paint);
            }
            if (Kak == 6) {
                c.drawText(S, x2 - bounds.width(), y, paint);
            }
            return BMIn;
        }

        //------------------------------------------------------------
        public Bitmap MyWrite3D(Bitmap BMIn, String S ,int Size, int MyColor, int x1, int x2, int y, byte Kak)
        {
            int Col=Color.argb(255, 128, 0, 0);
            if (MyColor==Color.RED  ) Col=Color.argb(255, 128, 0, 0);
            if (MyColor==Color.GREEN) Col=Color.argb(255, 0, 128, 0);
            if (MyColor==Color.YELLOW) Col=Color.argb(255, 128, 128, 0);
            if (MyColor==Color.CYAN) Col=Color.argb(255, 0, 128, 128);
            if (MyColor==Color.BLUE) Col=Color.argb(255, 0, 64, 128);

            BMIn=MyWrite(BMIn,S,Size,Col, x1 + 2, x2 + 2, y + 2, Kak);
            BMIn=MyWrite(BMIn,S,Size,MyColor, x1     , x2    , y    , Kak);
            return BMIn;
        }
    }
}
