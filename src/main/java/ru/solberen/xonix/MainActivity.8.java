package ru.solberen.xonix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class MainActivity extends Activity {

	int Level;
	private int S_Click2;
	private int S_Tada;
	byte Mode = 1;
	byte ModeX = 1;
	byte W_L = 0;

	public class GraphicsView extends View {

		private Paint paint;
		Bitmap BMBGAll;
		Bitmap BMSquareG;
		Bitmap BMSquareR;
		Bitmap BMSquareN;
		Bitmap BMSquareV;
		Bitmap BMSquareA;
		Bitmap BMFaceN, BMFaceV, BMFaceA, BMFaceY, BMFaceG, BMFaceR; 

		boolean Move;
		int xMe;
		int yMe;

		byte[][] A;
		byte[] MaxMoA;
		byte[] MaxMoB;
		boolean Victory;
		int[] xMoA;
		int[] yMoA;
		int[] iMoB;
		int[] jMoB;
		int[] xMoB;
		int[] yMoB;
		
		public Bitmap DrawPole(Bitmap BMIn,byte[][] Grid) {	
			Canvas c = new Canvas(BMIn);
				
			c.drawBitmap(BMBGAll,0,0,null);
			int p;
			
			
			// Cells 1..45 by 1..30 map to pixels from the field origin, so cell (i, j) starts at
			// aPict + (i-1)*WKv; with WKv = 12, i = 3 gives 204.
			for (int i = 1; i <= 45; i++)
				for (int j = 1; j <= 30; j++) {
					// Only Level 1 to 5 pick a sprite or colour; any other Level leaves cells and
					// mobs undrawn.
					if (Grid[i][j] == 1) { 		
						if (Level==1)	c.drawBitmap(BMSquareR,aPict + (i - 1) * WKv, bPict + (j - 1) * WKv,null);		
						if (Level==2)	c.drawBitmap(BMSquareV,aPict + (i - 1) * WKv, bPict + (j - 1) * WKv,null);		
						if (Level==3)	c.drawBitmap(BMSquareN,aPict + (i - 1) * WKv, bPict + (j - 1) * WKv,null);		
						if (Level==4)	c.drawBitmap(BMSquareA,aPict + (i - 1) * WKv, bPict + (j - 1) * WKv,null);		
						if (Level==5)	c.drawBitmap(BMSquareG,aPict + (i - 1) * WKv, bPict + (j - 1) * WKv,null);			
						}
					if (Grid[i][j] == 2) { 
						if (Level==1) {paint.setColor(Color.argb(255, 255,0,0));}						
						if (Level==2) {paint.setColor(Color.argb(255, 255,0,255));}
						if (Level==3) {paint.setColor(Color.argb(255, 0,0,255));}
						if (Level==4) {paint.setColor(Color.argb(255, 0,255,255));}
						if (Level==5) {paint.setColor(Color.argb(255, 0,255,0));}						
							c.drawRect(aPict+(i - 1) * WKv, bPict+(j - 1) * WKv,
								   aPict+(i-0) * WKv, bPict+(j - 0) * WKv, paint);
						
						}					
				}
			
			if (Level==1)
				for (p = 1; p <= MaxMoA[Level]; p++)
					c.drawBitmap(BMFaceR,aPict +xMoA[p], bPict +yMoA[p], null);
								
			if (Level==2)
				for (p = 1; p <= MaxMoA[Level]; p++)
					c.drawBitmap(BMFaceV,aPict +xMoA[p], bPict +yMoA[p], null);
			if (Level==3)
				for (p = 1; p <= MaxMoA[Level]; p++)
					c.drawBitmap(BMFaceN,aPict +xMoA[p], bPict +yMoA[p], null);
			if (Level==4)
				for (p = 1; p <= MaxMoA[Level]; p++)
					c.drawBitmap(BMFaceA,aPict +xMoA[p], bPict +yMoA[p], null);
			if (Level==5)
				for (p = 1; p <= MaxMoA[Level]; p++)
					c.drawBitmap(BMFaceG,aPict +xMoA[p], bPict +yMoA[p], null);
								
			
			if (Level==1)
				for (p = 1; p <= MaxMoB[Level]; p++)
					c.drawBitmap(BMFaceR,aPict +xMoB[p], bPict +yMoB[p], null);
								
			if (Level==2)
				for (p = 1; p <= MaxMoB[Level]; p++)
					c.drawBitmap(BMFaceV,aPict +xMoB[p], bPict +yMoB[p], null);
			if (Level==3)
				for (p = 1; p <= MaxMoB[Level]; p++)
					c.drawBitmap(BMFaceN,aPict +xMoB[p], bPict +yMoB[p], null);
			if (Level==4)
				for (p = 1; p <= MaxMoB[Level]; p++)
					c.drawBitmap(BMFaceA,aPict +xMoB[p], bPict +yMoB[p], null);
			if (Level==5)
				for (p = 1; p <= MaxMoB[Level]; p++)
					c.drawBitmap(BMFaceG,aPict +xMoB[p], bPict +yMoB[p], null);
			
			c.drawBitmap(BMFaceY,aPict +xMe,bPict +yMe, null);	
			
			BMIn=MyWrite(BMIn,GetStr("L_Mode_",W_L),P(18),Color.BLUE,aMode,cMode,bMode+P(42),(byte) 4); 
			if	(ModeX==1) BMIn=MyWrite3D(BMIn,GetStr("L_Mode1_",W_L),P(18),Color.RED,aMode,cMode,bMode+P(62),(byte) 4);
			if	(ModeX==2) BMIn=MyWrite3D(BMIn,GetStr("L_Mode2_",W_L),P(18),Color.RED,aMode,cMode,bMode+P(62),(byte) 4);
			if	(ModeX==3) BMIn=MyWrite3D(BMIn,GetStr("L_Mode3_",W_L),P(18),Color.RED,aMode,cMode,bMode+P(62),(byte) 4);
			
			BMIn=MyWrite(BMIn,GetStr("L_Level_",W_L),P(18),Color.BLUE,aLevel,cLevel,bLevel+P(42),(byte) 4);
			BMIn=MyWrite3D(BMIn,Integer.toString(Level),P(18),Color.RED,aLevel,cLevel,bLevel+P(62),(byte) 4);	
			// The current percent goes in the left half of the level box and the target
			// Proz[Level] in the right half.
			BMIn=MyWrite3D(BMIn,Integer.toString(Proc)+"%",P(16),Color.RED,aLevel,(aLevel+cLevel)/2,bLevel+P(60),(byte) 4);	
			BMIn=MyWrite3D(BMIn,Integer.toString(Proz[Level])+"%",P(16),Color.RED,(aLevel+cLevel)/2,cLevel,bLevel+P(60),(byte) 4);	
			
			BMIn=MyWrite(BMIn,GetStr("L_Score_",W_L),P(18),Color.BLUE,aScore,cScore,bScore+P(42),(byte) 4);
			BMIn=MyWrite3D(BMIn,Integer.toString(Lines),P(18),Color.RED,aScore,cScore,bScore+P(62),(byte) 4);	
			
			BMIn=MyWrite(BMIn,GetStr("L_Lifes_",W_L),P(18),Color.BLUE,aMoves,cMoves,bMoves+P(42),(byte) 4);
			BMIn=MyWrite3D(BMIn,Integer.toString(Lifes),P(18),Color.RED,aMoves,cMoves,bMoves+P(62),(byte) 4);	
			
			
			return BMIn;
		}
		
		
		int Proz[];
		
		int Proc; // процент закрытых клеток поля
		
		
		int Gang;
		byte Lifes;
		int Lines;
		
		
 	    int aPict=180;int bPict=10;
 	    /**
 	     * Each right edge cX is 155 pixels past aX; for example, cMode is 160.
 	     */
 	    int aMode= 5;int bMode=250;	int cMode=aMode+155;
 	    int aLevel=5;int bLevel=340;int cLevel=aLevel+155;
		int aScore=640;int bScore=250;int cScore=aScore+155;
		int aMoves=640;int bMoves=340;int cMoves=aMoves+155;
		
		int WKv;

		public void MakePole() {

			int[][] gridX = new int[2001][3];
			int i, j, m, S, p;

			// Trail cells (2) become 0 before the fill, so the fill never spreads through them.
			for (i = 1; i <= 45; i++)
				for (j = 1; j <= 30; j++)
					if ( A[i][j] == 2) 	A[i][j] = 0;
			// заливка от каждого моба B: все связанные с ним клетки помечаются как 3
			for (p = 1; p <= MaxMoB[Level]; p++) {

				// A mob standing on a cell already marked 3 by an earlier mob's fill is skipped,
				// so shared regions are filled only once.
				if ( A[iMoB[p]][jMoB[p]] == 1) {

					// Only the first 2000 slots are reset; a zero x in a slot marks the end of the
					// queue, which works because field coordinates start at 1.
					for (i = 1; i <= 2000; i++) {
						gridX[i][1] = 0;
						gridX[i][2] = 0;
					}

					A[iMoB[p]][jMoB[p]] = 3;
					gridX[1][1] = iMoB[p];
					gridX[1][2] = jMoB[p];
					m = 2;

					// This is an 8-neighbour flood fill using gridX as a FIFO queue, with m as the
					// next free slot; it handles at most 1066 queue entries.
					for (i = 1; i <= 1066; i++) {
						if (gridX[i][1] == 0) break;


						// Neighbour reads reach index 0 and indices 46 and 31, so A needs a border
						// on every side that never holds 1.
						if (A[gridX[i][1] - 1][gridX[i][2] - 1] == 1) {
							A[gridX[i][1] - 1][gridX[i][2] - 1] = 3;
							gridX[m][1] = gridX[i][1] - 1;
							gridX[m][2] = gridX[i][2] - 1;
							m++;
						}
						if (A[gridX[i][1] + 0][gridX[i][2] - 1] == 1) {
							A[gridX[i][1] + 0][gridX[i][2] - 1] = 3;
							gridX[m][1] = gridX[i][1] + 0;
							gridX[m][2] = gridX[i][2] - 1;
							m++;
						}
						if (A[gridX[i][1] + 1][gridX[i][2] - 1] == 1) {
							A[gridX[i][1] + 1][gridX[i][2] - 1] = 3;
							gridX[m][1] = gridX[i][1] + 1;
							gridX[m][2] = gridX[i][2] - 1;
							m++;
						}

						if (A[gridX[i][1] - 1][gridX[i][2] + 0] == 1) {
							A[gridX[i][1] - 1][gridX[i][2] + 0] = 3;
							gridX[m][1] = gridX[i][1] - 1;
							gridX[m][2] = gridX[i][2] + 0;
							m++;
						}
						if (A[gridX[i][1] + 1][gridX[i][2] + 0] == 1) {
							A[gridX[i][1] + 1][gridX[i][2] + 0] = 3;
							gridX[m][1] = gridX[i][1] + 1;
							gridX[m][2] = gridX[i][2] + 0;
							m++;
						}

						if (A[gridX[i][1] - 1][gridX[i][2] + 1] == 1) {
							A[gridX[i][1] - 1][gridX[i][2] + 1] = 3;
							gridX[m][1] = gridX[i][1] - 1;
							gridX[m][2] = gridX[i][2] + 1;
							m++;
						}
						if (A[gridX[i][1] + 0][gridX[i][2] + 1] == 1) {
							A[gridX[i][1] + 0][gridX[i][2] + 1] = 3;
							gridX[m][1] = gridX[i][1] + 0;
							gridX[m][2] = gridX[i][2] + 1;
							m++;
						}
						if (A[gridX[i][1] + 1][gridX[i][2] + 1] == 1) {
							A[gridX[i][1] + 1][gridX[i][2] + 1] = 3;
							gridX[m][1] = gridX[i][1] + 1;
							gridX[m][2] = gridX[i][2] + 1;
							m++;
						}
					}
				}
			}
			
			
			// стираем старую залитую зону
			for (i = 1; i <= 45; i++)
				for (j = 1; j <= 30; j++)
					if (A[i][j] == 1) A[i][j] = 0; 
			
			// Cells marked 3 during the fill become 1; cells left at 1 were cleared to 0 just
			// above.
			for (i = 1; i <= 45; i++)
				for (j = 1; j <= 30; j++)
					if (A[i][j] == 3 )A[i][j] = 1;
			// считаем процент закрытых клеток
			S = 0;
			for (i = 1; i <= 45; i++)
				for (j = 1; j <= 30; j++)
					if (A[i][j] == 1 )	S++;
			// Proc is the integer percent of the 45x30 = 1350 cells that hold 1, truncated; for
			// example 675 cells give 50 and 1349 give 99.
			Proc = S * 100 / 1350;
			// Gang counts calls to MakePole.
			Gang++;
			

			Lines = DoScore();
			if (Proc > Proz[Level]) Zv_Sound(S_Click2);
			// This is the exact complement of the click test above, so each call plays exactly one
			// of the two sounds.
			if (Proc <= Proz[Level]) {
				 Move = false;
				 // A Mode below 1 plays no sound here.
				 if (Mode == 1) Zv_Sound(S_Tada);
				 if (Mode >= 2) Zv_Sound(S_Tada);

			    Victory = true;
			}
		}

	}

}
