package ru.solberen.xonix;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity {

	int Level;
	String NOCONNECT0 = "No Connect";
	byte W_L = 0;

	public class GraphicsView extends View {

		int aSvitok1=10;  int bSvitok1=10;
		int cSvitok1=790; int dSvitok1=430;
		/**
		 * These are corners as left, top, right, bottom, matching DrawButton's x, y, W1, H1, so
		 * the Like button is 340 by 50.
		 */
		int aBtnLike=230; int bBtnLike=380;
		int cBtnLike=570; int dBtnLike=430;
		Bitmap BMPole3; Bitmap BMStat;
		Bitmap BMButtonRR; Bitmap BMButtonRL; Bitmap BMButtonRT;
		Bitmap BMButtonGR; Bitmap BMButtonGL; Bitmap BMButtonGT;
		Bitmap BMButtonYR; Bitmap BMButtonYL; Bitmap BMButtonYT;
		Bitmap BMButtonVR; Bitmap BMButtonVL; Bitmap BMButtonVT;
        Bitmap BMClock;    Bitmap BMEarth;    Bitmap BMBG;
        int xBtnEr; int yBtnEr;
		int Wi;

		float KK=1f; float KKG=1f; float KKV=1f;
                      
        int Gang;                    
        byte Lifes;                  
        boolean Victory;             
        boolean OWasLike;

		public GraphicsView(Context context) {
			super(context);
		}
		
		// Draws a button from left/right/middle pieces of the given colour, with up to three texts
		public Bitmap DrawButton(Bitmap BMIn,int x,int y, int W1,int H1,String S1,String S2,String S3,String Col,int Flag,boolean Enabled){
	 		// W1 and H1 are the right and bottom edges, not sizes.
	 		int W=W1-x; int H=H1-y;
	 		Canvas c=new Canvas(BMIn);
			// Colours that match none of the four, including "aqua" and "navy" used with Flag 2,
			// keep the red pieces.
			Bitmap BMLL=BMButtonRL; Bitmap BMRR=BMButtonRR; Bitmap BMTT=BMButtonRT;
	 		if (Col.equals("red"))    {BMLL=BMButtonRL; BMRR=BMButtonRR; BMTT=BMButtonRT;}
	 		if (Col.equals("yellow")) {BMLL=BMButtonYL; BMRR=BMButtonYR; BMTT=BMButtonYT;}
	 		if (Col.equals("green"))  {BMLL=BMButtonGL; BMRR=BMButtonGR; BMTT=BMButtonGT;}
	 		if (Col.equals("violet")) {BMLL=BMButtonVL; BMRR=BMButtonVR; BMTT=BMButtonVT;}
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			// The end pieces are about two thirds of the height, rounded up to even. H=29 gives
			// 19, then 20.
			int j=(int)(H/1.5);
			if (j%2==1) j++;
			c.drawBitmap(BMLL,null,new Rect(x,y,x+j,y+H),paint);
			c.drawBitmap(BMRR,null,new Rect(x+W-j*1,y,x+W,y+H),paint);
			c.drawBitmap(BMTT,null,new Rect(x+j,y,x+W-j,y+H),paint);
		    paint.setAntiAlias(true);
		    paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			paint.setTextSize(20*KK);
			// F comes from the base size before any shrinking below, so the baseline y+(H-F)/2+F
			// is the same for every label length.
			float F=paint.getTextSize()*6/10; 
			// Later checks override earlier ones, so the longest threshold reached wins. The W_L
			// cases and the Like label come last and override the length rules.
			if (S1.length()>=14) paint.setTextSize(P(18));
			if (S1.length()>=16) paint.setTextSize(P(16));
			if (S1.length()>=18) paint.setTextSize(P(14));
			if (S1.length()>=20) paint.setTextSize(P(12));
			if (S1.length()>=22) paint.setTextSize(P(10));
			if (W_L==8&& S1.length()>=8)paint.setTextSize(P(15));
			if (W_L==9&& S1.length()>=7)paint.setTextSize(P(15));
			if (S1.equals(GetStr("L_Like_",W_L))) paint.setTextSize(P(20));
			if (Enabled) paint.setColor(Color.WHITE); else paint.setColor(Color.LTGRAY);
			Rect bounds = new Rect(0, 0, 0, 0);
			if (Flag==0){paint.getTextBounds(S1, 0, S1.length(), bounds);c.drawText(S1,x+(W-bounds.width())/2,y+(H-F)/2+F,paint);}
			// Flag 1 ignores Enabled and always draws white.
			if (Flag==1){paint.setColor(Color.WHITE);
							   paint.getTextBounds(S2, 0, S2.length(), bounds);
							   c.drawText(S1, x+40*KK, y+(H-F)/2+F, paint);
							   c.drawText(S2, x+W-40*KK-bounds.width(), y+(H-F)/2+F, paint);
						        }
			if (Flag==2){	   if (Col.equals("aqua")) paint.setColor(Color.WHITE);
							   if (Col.equals("navy")) paint.setColor(Color.CYAN);
							   paint.getTextBounds(S2, 0, S2.length(), bounds);c.drawText(S1, x+30*KK,           y+(H-F)/2+F, paint);
							                                                      c.drawText(S2, x+W-90*KK-bounds.width(), y+(H-F)/2+F, paint);
							                                                      paint.getTextBounds(S3, 0, S3.length(), bounds);
							                                                      c.drawText(S3, x+W-30*KK-bounds.width(), y+(H-F)/2+F, paint);
						        }
	 		// The method draws into BMIn itself and returns that same bitmap.
	 		return(BMIn);
	    }                                

		public Bitmap DrawReadWT(Bitmap BMIn,byte State){
	 		Canvas c=new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG,     0,0,null);       
			
			c.drawBitmap(BMPole3,aSvitok1,bSvitok1,null);
			// State 1 draws the clock and State 2 queries the server. Any other State leaves only
			// BMBG and BMPole3.
			if (State==1){
				c.drawBitmap(BMClock,null,new Rect(Wi/2-P( 15 ),P(  220), Wi/2+P( 15 ),P( 220 )+P( 30 )),paint);                  
				c.drawBitmap(BMEarth,null,new Rect(cSvitok1-(int)(150*KKG),bSvitok1+(int)(100*KKV),cSvitok1-(int)(150*KKG)+P(50),bSvitok1+(int)(100*KKV)+P(50)),paint);
		   	    BMIn=MyWrite3D(BMIn,"WORLD TOP TEN",P(28),Color.BLUE, 0,Wi,bSvitok1+PV(165),(byte) 4);
			}
			if (State==2){
				String K=GAMES.ServerReadKols(2);
				if (GAMES.WTGood)               BMIn=MyWrite(BMIn,MainActivity.this.getString(getResources().getIdentifier("L_WTAll_"+W_L ,"string",MainActivity.this.getPackageName()))+" "+K, P(16),Color.BLUE,   0,Wi, dSvitok1-P( 88 ),(byte)1);
				if (!GAMES.WTGood)              BMIn=MyWrite(BMIn,NOCONNECT0,P(16),Color.BLUE,  0,Wi, dSvitok1-P( 88 ) ,(byte)1);              
				c.drawBitmap(BMEarth,null,new Rect(cSvitok1-(int)(150*KKG),bSvitok1+(int)(100*KKV),cSvitok1-(int)(150*KKG)+P(50),bSvitok1+(int)(100*KKV)+P(50)),paint);
			   	BMIn=MyWrite3D(BMIn,"WORLD TOP TEN",P(28),Color.BLUE, 0,Wi,bSvitok1+PV(165),(byte)4);
				GAMES.ServerReadTop10(2);
				// WTGood is tested again after ServerReadTop10, and rows are drawn only if it
				// holds then.
				if (GAMES.WTGood) 
				{
				   // Slots 1 to 10 are read, so the arrays need at least eleven entries. A "#"
				   // nick marks a slot that is skipped.
				   for (int i=1;i<=10;i++){
				   if (!GAMES.WTNick[i].equals("#"))
				   {
					BMIn=MyWrite(BMIn,GAMES.WTPlace[i]+".",  P(16),Color.RED,  aSvitok1+P(160),0 ,bSvitok1+P(i*16+173),(byte)5);
					BMIn=MyWrite(BMIn,GAMES.WTNick[i]+" ",  P(16),Color.RED, aSvitok1+P(190), 0,bSvitok1+P(i*16+173), (byte)5);
					BMIn=MyWrite(BMIn,GAMES.WTScore[i]+" ",  P(16),Color.RED,  0,cSvitok1-P(160) ,bSvitok1+P(i*16+173), (byte)6);
					}
				}
	
				return(BMIn);
				}
				else {
					BMIn=MyWrite(BMIn,NOCONNECT0,P(16),Color.RED,   0,Wi, dSvitok1-P( 88 ) ,(byte)1);
				}
			}

			return(BMIn);
	    }
		
		public Bitmap DrawStat(Bitmap BMIn,byte State){
	 		Canvas c=new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG,     0,0,null);       
			BMIn=GAMES.MyWrite3D(BMIn,"WORLD STATS",P(40),Color.RED,  0,Wi, P( 55 ),(byte)4);
			c.drawBitmap(BMStat,null,new Rect(P( 110 ),P(  20), P(110)+P( 50 ),P( 20 )+P( 50 )), paint );                  
			if (State==1){
				c.drawBitmap(BMClock,null,new Rect(Wi/2-P( 15 ),P(  200), Wi/2+P( 15 ),P( 200 )+P( 30 )),paint);                  
			}
			if (State==2){
				GAMES.ServerReadStat();
				if (GAMES.WTGood){      
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat1_",W_L),P(20),Color.YELLOW,  P( 80 ), Wi, PV(125),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat2_",W_L),P(20),Color.YELLOW,  P( 80 ), Wi, PV(155),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat3_",W_L),P(20),Color.GREEN,  P( 80 ), Wi, PV(185),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat4_",W_L),P(20),Color.GREEN,  P( 80 ), Wi, PV(215),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Normal",P(20),Color.CYAN,  P( 80 ), Wi, PV(245),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Extra",P(20),Color.CYAN,  P( 80 ), Wi, PV(275),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Super",P(20),Color.CYAN,  P( 80 ), Wi, PV(305),(byte)5);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat1+"",P(20),Color.YELLOW,  0, Wi - P( 80 ), PV(125),(byte)6);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat2+"",P(20),Color.YELLOW,  0, Wi - P( 80 ), PV(155),(byte)6);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat3+"",P(20),Color.GREEN,  0, Wi - P( 80 ), PV(185),(byte)6);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat4,P(20),Color.GREEN,  0, Wi - P( 80 ), PV(215),(byte)6);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat[1]+"",P(20),Color.CYAN,  0, Wi - P( 80 ), PV(245),(byte)6);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat[2]+"",P(20),Color.CYAN,  0, Wi - P( 80 ), PV(275),(byte)6);
			         BMIn=GAMES.MyWrite(BMIn,GAMES.Stat[3]+"",P(20),Color.CYAN,  0, Wi - P( 80 ), PV(305),(byte)6);
			         // The button is drawn only after a good stats read, and its text turns grey
			         // once OWasLike is set.
			         BMIn=DrawButton(BMIn, aBtnLike, bBtnLike, cBtnLike, dBtnLike ,GetStr("L_Like_",W_L) ,"","","red",0,!OWasLike);
				}
				else {BMIn=GAMES.MyWrite(BMIn,NOCONNECT0,P(20),Color.RED,  0, Wi, PV( 170 ),(byte)1);}
			}
			return(BMIn);
	    }
		
		public Bitmap DrawError(Bitmap BMIn){
	 		Canvas c=new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
		   	// This centres the 190-wide button, and the position stays in the fields after
		   	// drawing.
		   	xBtnEr=(Wi-190)/2; yBtnEr=120;
           	c.drawBitmap(BMBG,     (float) 0,(float) 0,null);                
            // These lines pass fixed sizes and positions straight through, without P or PV.
            BMIn=MyWrite(BMIn, MainActivity.this.getString(getResources().getIdentifier("error1" ,"string",MainActivity.this.getPackageName())),14,Color.YELLOW, 0,Wi,30,(byte)1);
            BMIn=MyWrite(BMIn, MainActivity.this.getString(getResources().getIdentifier("error2" ,"string",MainActivity.this.getPackageName())),14,Color.YELLOW, 0,Wi,55,(byte)1);
            BMIn=MyWrite(BMIn, MainActivity.this.getString(getResources().getIdentifier("error3" ,"string",MainActivity.this.getPackageName())),14,Color.YELLOW, 0,Wi,80,(byte)1);
            BMIn=DrawButton(BMIn, xBtnEr, yBtnEr, xBtnEr+190, yBtnEr+ 29 ,"Ok","","","red",0,true);
            return(BMIn);
		}

		public int DoScore()
		{
			 // Level, remaining lives and Gang all feed the score. For example, Level 3, Lifes 2
			 // and Gang 400 give 2000+1000+600 = 3600. A Gang above 1000 makes its term negative.
			 int Result=10*(Level-1)*100+Lifes*500+(1000-Gang);
			 boolean z=Victory;
			 // The 1000 bonus needs both Victory and at least one life left, so the 3600 above
			 // becomes 4600.
			 if (Lifes>0&z) Result=Result+1000;
			 return(Result);		
		}

}



}
