package ru.solberen.xonix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	/**
	 * Reassigned on every load or save, each time to a different preferences file.
	 */
	SharedPreferences sPref;
	byte Mode = 1;
	String NewName = "";
	String Pw = "";
	String NAME0 = "Newbie";
	byte W_L = 0;
	
	/**
	 * Draws the game screen scaled from an 800x440 layout to the real view size.
	 */
	public class GraphicsView extends View {

		float KK = 1;
		int Wi;
		int Hi;
		float KKG = 1;
		float KKV = 1;
		Bitmap BMDraw;
		Bitmap BMPole, BMPole3, BMPole4;
		Bitmap BMArL, BMArR, BMArU, BMArD;
		Bitmap BMSquareR, BMSquareV, BMSquareN, BMSquareA, BMSquareG;
		Bitmap BMFaceY, BMFaceR, BMFaceV, BMFaceN, BMFaceA, BMFaceG;
		Bitmap BMBGAll;
		Bitmap BMFirma, BMIcon, BMSoundY, BMSoundN, BMClock, BMEarth, BMHelp, BMThank, BMStat, BMKeyL;
		Bitmap BMButtonRL, BMButtonRR, BMButtonRT;
		Bitmap BMButtonGL, BMButtonGR, BMButtonGT;
		Bitmap BMButtonYL, BMButtonYR, BMButtonYT;
		Bitmap BMButtonVL, BMButtonVR, BMButtonVT;

		int aSvitok1 = 10, bSvitok1 = 10, cSvitok1 = 790, dSvitok1 = 430;//рамка диалогов
		int aPole = 165, bPole = 10, cPole = aPole + 470, dPole = bPole + 320;//рамка поля
		int aMode = 5, bMode = 250, cMode = aMode + 155, dMode = bMode + 85;//рамка разметов
		int aArL = 320, bArL = 360, cArL = aArL + 50, dArL = bArL + 50;//рама стрелки влево
		int aArR = 430, bArR = 360, cArR = aArR + 50, dArR = bArR + 50;//рама стрелки вправо
		int aArU = 375, bArU = 332, cArU = aArU + 50, dArU = bArU + 50;//рама стрелки вверх
		int aArD = 375, bArD = 390, cArD = aArD + 50, dArD = bArD + 50;//рама стрелки вниз

		int WKv;// размер клетки поля

		String[][] Cham;// Имена и очки чемпионов
		int[] Top;//TOP оценок по удачности игры
		int[] Scores;
		boolean O_SoundW;//вкл\выкл звука
		boolean OWasRun;//была ли игра ранее запущена
		boolean OWasLike;//была ли нажата кнопка нравится

		public void LoadBitmaps() {
			// Uses the measured size, so this only runs after the view has been measured. A zero
			// width or height makes createBitmap throw IllegalArgumentException.
			Wi = getMeasuredWidth();
			Hi = getMeasuredHeight();
			BMDraw = Bitmap.createBitmap(Wi, Hi,
					Bitmap.Config.ARGB_8888);
			// Scale factors against an 800x440 design layout; KK takes the smaller so drawn items
			// keep their proportions. Example: a 1600x1320 view gives KKG=2, KKV=3 and KK=2.
			KKG = (float) Wi / (float) 800;
			KKV = (float) Hi / (float) 440;
			if (KKG > KKV)
				KK = KKV;
			else
				KK = KKG;
			// The frame and arrow bitmaps below are sized from the frame fields and WKv as they
			// stand after this call.
			RecountXY();
			BitmapFactory.Options ops = new BitmapFactory.Options();
			ops.inScaled = false;
			LoadCaption();//Называем наконец наше детище как следует
			LoadBG();//Создаем бэкграунд

			
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);	
			
			// Field frame at design size 470x320, filled by stretching the frame image to fit.
			BMPole = Bitmap.createBitmap(cPole - aPole, dPole - bPole,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(BMPole);
			Bitmap BM;
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame1);			
			c.drawBitmap(BM, null, new Rect(0, 0, cPole - aPole,
					dPole - bPole), paint);
			BMPole3 = Bitmap.createBitmap(cSvitok1 - aSvitok1, dSvitok1
					- bSvitok1, Bitmap.Config.ARGB_8888);
			Canvas c1 = new Canvas(BMPole3);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame3);
			c1.drawBitmap(BM, null, new Rect(0, 0, cSvitok1 - aSvitok1,
					dSvitok1 - bSvitok1), paint);
			BMPole4 = Bitmap.createBitmap(cMode - aMode, dMode - bMode,
					Bitmap.Config.ARGB_8888);
			Canvas c2 = new Canvas(BMPole4);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame3);
			c2.drawBitmap(BM, null, new Rect(0, 0, cMode - aMode,
					dMode - bMode), paint);
			// Стрелки 4 штуки
			BMArL = Bitmap.createBitmap(cArL - aArL, dArL
					- bArL, Bitmap.Config.ARGB_8888);
			Canvas c3 = new Canvas(BMArL);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.arl);
			c3.drawBitmap(BM, null, new Rect(0, 0, cArL - aArL,
					dArL - bArL), paint);

			BMArR = Bitmap.createBitmap(cArR - aArR,
					dArR - bArR, Bitmap.Config.ARGB_8888);
			Canvas c4 = new Canvas(BMArR);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.arr);
			c4.drawBitmap(BM, null, new Rect(0, 0, cArR - aArR,
					dArR - bArR), paint);

			BMArU = Bitmap.createBitmap(cArU - aArU, dArU
					- bArU, Bitmap.Config.ARGB_8888);
			Canvas c5 = new Canvas(BMArU);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.aru);
			c5.drawBitmap(BM, null, new Rect(0, 0, cArU - aArU,
					dArU - bArU), paint);

			BMArD = Bitmap.createBitmap(cArD - aArD, dArD
					- bArD, Bitmap.Config.ARGB_8888);
			Canvas c6 = new Canvas(BMArD);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.ard);
			c6.drawBitmap(BM, null, new Rect(0, 0, cArD - aArD,
					dArD - bArD), paint);

			// Кубики
			BMSquareR = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c7 = new Canvas(BMSquareR);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.squarer);
			c7.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMSquareV = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c8 = new Canvas(BMSquareV);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.squarev);
			c8.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMSquareN = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c9 = new Canvas(BMSquareN);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.squaren);
			c9.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMSquareA = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c10 = new Canvas(BMSquareA);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.squarea);
			c10.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMSquareG = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c11 = new Canvas(BMSquareG);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.squareg);
			c11.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			// Лица
			BMFaceY = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c12 = new Canvas(BMFaceY);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.facey);
			c12.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMFaceR = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c13 = new Canvas(BMFaceR);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.facer);
			c13.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMFaceV = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c14 = new Canvas(BMFaceV);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.facev);
			c14.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMFaceN = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c15 = new Canvas(BMFaceN);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.facen);
			c15.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMFaceA = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c16 = new Canvas(BMFaceA);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.facea);
			c16.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			BMFaceG = Bitmap.createBitmap(WKv, WKv,
					Bitmap.Config.ARGB_8888);
			Canvas c17 = new Canvas(BMFaceG);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.faceg);
			c17.drawBitmap(BM, null, new Rect(0, 0, WKv, WKv), paint);
			// Бакграунды
			BMBGAll = Bitmap.createBitmap(Wi, Hi,
					Bitmap.Config.ARGB_8888);
			Canvas c18 = new Canvas(BMBGAll);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.bg);
			c18.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
			// вспомогательные битмапы		
			BMFirma = BitmapFactory.decodeResource(getResources(), R.drawable.ic_firma);
			BMIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
			BMSoundY = BitmapFactory.decodeResource(getResources(), R.drawable.soundy);
			BMSoundN = BitmapFactory.decodeResource(getResources(), R.drawable.soundn);
			BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
			BMEarth = BitmapFactory.decodeResource(getResources(), R.drawable.earth128);
			BMHelp = BitmapFactory.decodeResource(getResources(), R.drawable.help);
			BMThank = BitmapFactory.decodeResource(getResources(), R.drawable.baks);
			BMStat = BitmapFactory.decodeResource(getResources(), R.drawable.stats);
			BMKeyL = BitmapFactory.decodeResource(getResources(), R.drawable.keylic);
			BMButtonRL = BitmapFactory.decodeResource(getResources(), R.drawable.button_rl);
			BMButtonRR = BitmapFactory.decodeResource(getResources(), R.drawable.button_rr);
			BMButtonRT = BitmapFactory.decodeResource(getResources(), R.drawable.button_rt);
			BMButtonGL = BitmapFactory.decodeResource(getResources(), R.drawable.button_gl);
			BMButtonGR = BitmapFactory.decodeResource(getResources(), R.drawable.button_gr);
			BMButtonGT = BitmapFactory.decodeResource(getResources(), R.drawable.button_gt);
			BMButtonYL = BitmapFactory.decodeResource(getResources(), R.drawable.button_yl);
			BMButtonYR = BitmapFactory.decodeResource(getResources(), R.drawable.button_yr);
			BMButtonYT = BitmapFactory.decodeResource(getResources(), R.drawable.button_yt);
			BMButtonVL = BitmapFactory.decodeResource(getResources(), R.drawable.button_vl);
			BMButtonVR = BitmapFactory.decodeResource(getResources(), R.drawable.button_vr);
			BMButtonVT = BitmapFactory.decodeResource(getResources(), R.drawable.button_vt);
			
			
			// Определение Разметки по экрану
			if ((Wi < 480) | (Hi < 760)) {
				Mode = 0;
			}
		}

		/**
		 * Uses indices 1 to 3 only, so Cham needs at least 4 rows of 3 columns, and Top and Scores
		 * need at least 4 elements.
		 */
		void LoadChampions() {

			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			// строка
			Cham[1][1] = sPref.getString("Cham01_Name", "");
			Cham[1][2] = sPref.getString("Cham01_Score", "");
			Cham[2][1] = sPref.getString("Cham02_Name", "");
			Cham[2][2] = sPref.getString("Cham02_Score", "");
			Cham[3][1] = sPref.getString("Cham03_Name", "");
			Cham[3][2] = sPref.getString("Cham03_Score", "");
			NewName = sPref.getString("WTName", "");
			String S=sPref.getString("PHPPath", "");
			if(!S.equals(""))GAMES.PHPPath=S;
			// A missing "Sound" key leaves O_SoundW at its current value.
			S=sPref.getString("Sound", "");
			if(S.equals("1"))O_SoundW=true;
			if(S.equals("0"))O_SoundW=false;
			S=sPref.getString("Lang", "");
			// Byte.parseByte throws NumberFormatException on a non-numeric stored value.
			if(!S.equals(""))W_L=Byte.parseByte(S);
			// Reads keys Top1 to Top3. A missing key counts as 0.
			for (int i = 1; i <= 3; i++) {
				S = sPref.getString("Top" + i, "");
				if (S.equals("")) {
					Top[i] = 0;
				} else {
					Top[i] = Integer.parseInt(S);
				}
			}			
			NewName = sPref.getString("WTName", "");
			S=sPref.getString("OWasRun", "");
			if(S.equals("1"))OWasRun=true;
			if(S.equals("0"))OWasRun=false;
			if(S.equals(""))OWasRun=false;
			S=sPref.getString("OWasLike", "");
			if(S.equals("1"))OWasLike=true;
			if(S.equals("0"))OWasLike=false;
			if(S.equals(""))OWasLike=false;
			GAMES.DiDKey = sPref.getString("DiDKey", "");
			if (Cham[1][1] == "") {
				Cham[1][1] = "Unknown";
				Cham[1][2] = "0";
			}
			if (Cham[2][1] == "") {
				Cham[2][1] = "Unknown";
				Cham[2][2] = "0";
			}
			if (Cham[3][1] == "") {
				Cham[3][1] = "Unknown";
				Cham[3][2] = "0";
			}
			if (NewName.equals("")) {
				NewName = NAME0;
			}
			// Integer.parseInt throws NumberFormatException if a stored score is not a plain
			// integer.
			Scores[1] = Integer.parseInt(Cham[1][2]);
			Scores[2] = Integer.parseInt(Cham[2][2]);
			Scores[3] = Integer.parseInt(Cham[3][2]);
		}

		/**
		 * Writes the same keys that LoadChampions reads. Booleans are stored as "1" or "0" because
		 * the loader only checks those strings.
		 */
		void SaveChampions() {
			// сохранение настроек
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit();
			ed.putString("Cham01_Name", Cham[1][1]);
			ed.putString("Cham01_Score", Cham[1][2]);
			ed.putString("Cham02_Name", Cham[2][1]);
			ed.putString("Cham02_Score", Cham[2][2]);
			ed.putString("Cham03_Name", Cham[3][1]);
			ed.putString("Cham03_Score", Cham[3][2]);
			ed.putString("WTName", NewName);
			ed.putString("PHPPath", GAMES.PHPPath);
			String S;
			if(O_SoundW){S="1";}else {S="0";}
			ed.putString("Sound", S);
			S="" + W_L;
			ed.putString("Lang", S);
			for (int i = 1; i <= 3; i++) {
				S="" + Top[i];
				ed.putString("Top" + i, S);
			}
			if(OWasRun){S="1";}else{S="0";}
			ed.putString("OWasRun", S);
			if(OWasLike){S="1";}else{S="0";}
			ed.putString("OWasLike", S);
			S = GAMES.DiDKey;
			ed.putString("DiDKey", S);
			// commit writes synchronously and blocks the calling thread until the data is stored.
			ed.commit();
		}

		/**
		 * Returns true only when a non-empty nick is stored. Only then are the nick and password
		 * copied into GAMES.AcUser, even if the password is empty.
		 */
		public boolean LoadAcc() {//загрузка настроек аккаунта
			boolean RetBool = false;
			sPref = getSharedPreferences("Account", MODE_PRIVATE);
			String LNick=sPref.getString("Nick", "");
			String LPw=sPref.getString("Pw", "");
			if (!LNick.equals("")) {
				GAMES.AcUser.Nick=LNick;
				GAMES.AcUser.Pw=LPw;
				RetBool = true;
			}
			return RetBool;
		}

		/**
		 * Stretches x by the width factor, then shifts right by half the space left over when the
		 * item is scaled only by KK. This centres the item in its stretched slot. Example:
		 * LLeft=100, LWidth=50, KKG=2, KK=1.5 gives 200+12.5, which truncates to 212.
		 */
		public int KKLeft(int LLeft, int LWidth) {
			// что нужно для коррекции x-ой по размеру экрана
			return (int) (LLeft * KKG + LWidth * (KKG - KK)
					/ 2);
		}

		/**
		 * Same as KKLeft for y, using the height factor. When KKV equals KK the shift is zero.
		 */
		public int KKTops(int LTop, int LHeight) {
			// что нужно для коррекции y-ой по размеру экрана
			return (int) (LTop * KKV + LHeight * (KKV - KK)
					/ 2);
		}

		/**
		 * Scales a design-size length by the aspect-keeping factor and rounds to the nearest
		 * pixel.
		 */
		public int P(int x) {
			return Math.round(x * KK);
		}

		/**
		 * Same rounding, using the horizontal stretch factor.
		 */
		public int PG(int x) {
			return Math.round(x * KKG);
		}

		/**
		 * Same rounding, using the vertical stretch factor.
		 */
		public int PV(int y) {
			return Math.round(y * KKV);
		}
		
		/**
		 * The resource name is SRes with the language number appended, e.g. "title" and 1 look up
		 * "title1". getIdentifier returns 0 when no such string exists, and getString then throws
		 * Resources.NotFoundException.
		 */
		public String GetStr(String SRes,byte WL){
			return getString(getResources().getIdentifier(SRes+WL, "string", getPackageName()));			
		}
		
	}
}
