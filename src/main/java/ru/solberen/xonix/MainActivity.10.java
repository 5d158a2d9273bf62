package ru.solberen.xonix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

// Account, club and ranking screens of the game, and the routines that start and
// finish an online session.
public class MainActivity extends Activity {

	String Pw = "";
	byte W_L=0;
	public class GraphicsView extends View {
		 	int Wi;
           	int Hi;
            /**
             * Indexed by W_L, so W_L must stay within 0..9.
             */
            String L_Game[]={"Xonix","Ксоникс","Xonix","Xonix","Xonix","Xonix","Xonix","Xonix","Xonix","Xonix"};
           
			int aBtnAc = (int)(0);
			int bBtnAc = (int)(0)
					;
		    int cBtnAc = (int)(0)
		    ;
		    int dBtnAc = (int)(0)
		    ;
			int aBtnPr = (int)(20);
			int bBtnPr = (int)(15);
		    /**
		     * The Pr rectangle spans 20,15 to 85,50, which is 65 wide and 35 tall.
		     */
		    int cBtnPr = aBtnPr+65
		    ;
		    int dBtnPr = bBtnPr+35
		    ;
			int aBtnNe = (int)(0);
			int bBtnNe = (int)(0);
		    int cBtnNe = (int)(0)
		    ;
		    int dBtnNe = (int)(0)
		    ;

			int aAcDiDs1 = (int)(0);
			int bAcDiDs1 = (int)(0);
			int cAcDiDs1 = (int)(0);
			int dAcDiDs1 = (int)(0);
			int aAcDiDs2 = (int)(0);
			int bAcDiDs2 = (int)(0);
			int cAcDiDs2 = (int)(0);
			int dAcDiDs2 = (int)(0);
		    int[] Kon;
			/**
			 * Only acts when AcOpen is 3; otherwise it returns false without any message. Kon and
			 * the rating are saved to the server before play starts.
			 */
			public boolean BEGIN_AC()
	        {
		    boolean Bo=false;

	    	   if (GAMES.AcOpen==3) 
	    	   { 
	    	    	XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
	    	    	Boolean InfoGGood1=false;
	    	    	if (XXX0.WTGood) InfoGGood1=true;
	    	    	int SaveK;
	    	    	double SaveR;
	    	    	if (InfoGGood1) 
	    	    	{  
	    	    		SaveK=XXX0.AcGame.Kon;
	    	    		SaveR=XXX0.AcGame.Rating;
	    	    		// Kon is raised before AcRatingDown, so the call sees the new count: a
	    	    		// stored 4 is passed as 5.
	    	    		XXX0.AcGame.Kon=XXX0.AcGame.Kon+1;
	    	    		XXX0.AcGame.Rating=GAMES.AcRatingDown(XXX0.AcGame.Rating, XXX0.AcGame.Kon, 1.0, 0.0, 1.0);
	    	    		XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID, XXX0.AcGame);
	    	    		Bo=XXX0.WTGood;
	    	    		// A failed save puts the local copy back, so it keeps matching what the
	    	    		// server holds.
	    	    		if (Bo==false) 
	    	    			{XXX0.AcGame.Kon=SaveK; 
	    	    			 XXX0.AcGame.Rating=SaveR;}
	    	    	}
	    	    	// END_AC records a result only when this flag is true, so a failed start also
	    	    	// skips the end.
	    	    	GAMES.AcGameOn=Bo;
	    	    	if (Bo==true)
	    	    	{
	                Toast toast = Toast.makeText(getApplicationContext(), 
                            GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG);
                    toast.show(); 
	    	    	}
                    if (Bo==false)
                    {
                    	Toast toast = Toast.makeText(getApplicationContext(), 
                                "No Connect!", Toast.LENGTH_LONG);
                        toast.show(); 
                    }
	    	    }
	    	return Bo;
	    }

	    /**
	     * Uses the Kon already raised in BEGIN_AC and does not raise it again.
	     */
	    public boolean END_AC(int Ress)
	    {
	    	boolean Bo=false;
		    		if (GAMES.AcGameOn)
		    		{
	    	    	XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
	    	    	Boolean InfoGGood1=false;
	    	    	if (XXX0.WTGood) InfoGGood1=true;
	    	    	int SaveB;
	    	    	double SaveR;
	    	    	if (InfoGGood1) 
	    	    	{  
	    	    		SaveB=XXX0.AcGame.Best; 
	    	    		SaveR=XXX0.AcGame.Rating;
	    	    		XXX0.AcGame.Rating=GAMES.AcRatingUp(XXX0.AcGame.Rating, XXX0.AcGame.Kon, Ress, 0.0, 1.0);
	    	    		// Best only changes on a strictly higher result; a tie keeps the old
	    	    		// value.
	    	    		if (Ress>XXX0.AcGame.Best) XXX0.AcGame.Best=(int) Ress;
	    	    		XXX0.UsersSaveGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID, XXX0.AcGame);
	    	    		Bo=XXX0.WTGood;
	    	    		if (Bo==false) {XXX0.AcGame.Best=SaveB; XXX0.AcGame.Rating=SaveR;}
	    	    	}
	    	    	if (Bo==false)
	    	    	{
	                Toast toast = Toast.makeText(getApplicationContext(), 
                            GetStr("L_AcMes1_", W_L), Toast.LENGTH_LONG);
                     toast.show(); 
	    	    	}
	    	    	// Cleared even when the save failed, so a second call does nothing and returns
	    	    	// false.
	    	    	GAMES.AcGameOn=false;
		    		}
	    		return Bo;
	    }

	    /**
	     * Draws one account page chosen by N onto BMIn and returns the bitmap from the last text
	     * or button call. N is 22 (my game), 23 (top ten) or 24 (DiDs); other values get only the
	     * background, title, arrows and Ok button.
	     */
	    public Bitmap DrawAccount(Bitmap BMIn,int N)
	    	{
	    		Canvas c = new Canvas(BMIn);
	    		Paint paint = new Paint();  
	    		paint.setAntiAlias(true);  
	    		paint.setDither(true);  
	    		paint.setFilterBitmap(true);
				Bitmap.Config conf = Bitmap.Config.ARGB_8888;
	    		String Ss="";
	    		int T, H, F, O;;
	    		int[] W=new int[10];
	    		Bitmap bitmap;
	    		int W0= P(90), W1=P(55);
	    		int W2= P(38), W3=P(55);
	    		bitmap = Bitmap.createBitmap(Wi, Hi, conf);
	    		Bitmap BG0 = BitmapFactory.decodeResource(getResources(), R.drawable.bga);
				c.drawBitmap(BG0, null, new Rect(0,0,Wi,Hi) , paint);	    		
				bitmap=GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_", W_L), P(30), Color.YELLOW, 0, Wi, P(30), (byte)4);
                // The accl image shows from page 22 up and accr only up to page 23, so page 24
                // gets no accr image.
                if (N>=22) 
	        	{	        		
		    		Bitmap.createBitmap(cBtnPr-aBtnPr, dBtnPr-bBtnPr,conf);
	           		Bitmap ArL = BitmapFactory.decodeResource(getResources(), R.drawable.accl); 
		    		c.drawBitmap(ArL, null, new Rect(aBtnPr, bBtnPr, cBtnPr,dBtnPr) , paint);	
	        	}
	        	
		    	if (N<=23) 
		    	{	        		
		    		Bitmap.createBitmap(cBtnNe-aBtnNe, dBtnNe-bBtnNe,conf);
	           		Bitmap ArL = BitmapFactory.decodeResource(getResources(), R.drawable.accr); 
		    		c.drawBitmap(ArL, null, new Rect(aBtnNe, bBtnNe, cBtnNe,dBtnNe) , paint);	
		    	}
		    	// Two columns with edges W[0..2] and six rows; row i spans i*H+T to (i+1)*H+T, F
		    	// is the text baseline within a row and O the inset from the column edge.
		    	if (N==22)//Мои игры
                {
		    		W[0]=P(10);
		    		W[1]=Wi/2;
		    		W[2]= Wi-P(10);
		    		T= P(70);
		    		H= P(44);
		    		F= P(28);
		    		O= P(20);
		    		XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
	    	    	Boolean InfoGGood1=false;
	    	    	if (XXX0.WTGood) InfoGGood1=true;
	    	    	Boolean InfoGGood2=false;
	    	    	String Place="-";
	    	    	if (InfoGGood1) 
	    	    	{  
	    	    		Place=GAMES.UsersReadPlace(XXX0.AcGame.Rating, GAMES.AcGameID);
	    	    		if (GAMES.WTGood) { XXX0.AcGame.Place=Integer.parseInt(Place); InfoGGood2 = true; };
	    	    	}
		    		bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcInfoG_", W_L), P(24), Color.YELLOW, 0, Wi, P(55), (byte)4);
		    		for (int i=0; i<=5; i++)
		    		{
		    			if ((i % 2)==1)	GAMES.Gradient(bitmap,255, 100,100, 255,255,255 , W[0],i*H+T ,W[2] ,(i+1)*H+T);
		    			if ((i % 2)==0)	GAMES.Gradient(bitmap,255, 255,100, 255,255,255 , W[0],i*H+T ,W[2] ,(i+1)*H+T);
		    			paint.setColor(Color.argb(255, 128, 0, 0));
		    			paint.setStyle(Paint.Style.STROKE);
		    			// The +1 on the right and bottom lets the borders of neighbouring cells
		    			// overlap.
		    			for (int j=0; j<=1; j++) c.drawRect(W[j], i*H+T, W[j+1]+1, (i+1)*H+T+1, paint);
		    			paint.setStyle(Paint.Style.FILL);	    			
		    			if (i==0) bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcGame_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==0) bitmap=GAMES.MyWrite3D(bitmap, L_Game[W_L], P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==1) bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcPlayer_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==2) bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcRating_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==3) bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcPlace_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==4) bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcKons_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==5) bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcBest_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			boolean B=(!GAMES.AcUser.Nick.equals(""));
		    			B=InfoGGood1 & B;
		    			// Values appear only when AcOpen is at least 2, a nick is set and the game
		    			// read succeeded.
		    			if ((GAMES.AcOpen>=2) & B)
		    			{		    				
		    			if (i==1) bitmap=GAMES.MyWrite3D(bitmap, GAMES.AcUser.Nick, P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==2) bitmap=GAMES.MyWrite3D(bitmap, GAMES.PlusZero2(XXX0.AcGame.Rating), P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==3) bitmap=GAMES.MyWrite3D(bitmap, Place, P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==4) bitmap=GAMES.MyWrite3D(bitmap, XXX0.AcGame.Kon+"", P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==5) bitmap=GAMES.MyWrite3D(bitmap, XXX0.AcGame.Best+"", P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			}
		    			// InfoGGood2 is set only after a successful read, so this also covers a
		    			// failed read.
		    			if ((i>0) & !InfoGGood2) 
		    				  bitmap=GAMES.MyWrite3D(bitmap, "No Connect", P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    		}
                }                  
		    	// Six columns with edges W[0..6]; row 0 is the header and rows 1 to 10 are the
		    	// ranks.
		    	if (N==23)
		    	{
		    		W[0]=P(10);
		    		W[1]=P(50);
		    		W[2]=P(220);
		    		W[3]=P(400);
		    		W[4]=P(440);
		    		W[5]=P(620);
		    		W[6]= Wi-P(10);
		    		T=P(70);
		    		H=P(28);
		    		F=P(20);
		    		O=P(8);
		    		
		    		GAMES.UsersReadTop10(GAMES.AcGameID);
		    	    	Boolean InfoGGood1=false;
		    	    	if (GAMES.WTGood) InfoGGood1=true;
		    		bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcTop10R_", W_L), P(24), Color.YELLOW, 0, Wi, P(55), (byte)4);
		    		for (int i=0; i<=10; i++)
		    		{
		    			if (i==0) 
		    			{
				    		GAMES.Gradient(bitmap,255, 100,100, 255,255,255 , W[0],i*H+T ,W[6] ,(i+1)*H+T);
		    			}
		    			
		    			if ((i>0) & ((i % 2)==1))	
		    				GAMES.Gradient(bitmap,100, 255,100, 255,255,255 , W[0],i*H+T ,W[6] ,(i+1)*H+T);
		    			if ((i>0) & ((i % 2)==0))	
		    				GAMES.Gradient(bitmap,255, 255,100, 255,255,255 , W[0],i*H+T ,W[6] ,(i+1)*H+T);
		    			paint.setColor(Color.argb(255, 128, 0, 0));
		    			paint.setStyle(Paint.Style.STROKE);
		    			for (int j=0; j<=5; j++) c.drawRect(W[j], i*H+T, W[j+1]+1, (i+1)*H+T+1, paint);
		    			paint.setStyle(Paint.Style.FILL);	
		    			if (i==0) bitmap=GAMES.MyWrite(bitmap, "№", P(20), Color.argb(255, 128, 0, 0), W[0], W[1] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1Nick_", W_L), P(20), Color.argb(255, 128, 0, 0), W[1], W[2] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=GAMES.MyWrite(bitmap, "C",        P(20), Color.argb(255, 128, 0, 0), W[2], W[3] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1Sex_", W_L),  P(20), Color.argb(255, 128, 0, 0), W[3], W[4] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1City_", W_L), P(20), Color.argb(255, 128, 0, 0), W[4], W[5] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcRating_", W_L), P(20), Color.argb(255, 128, 0, 0), W[5], W[6] , i*H+T+F, (byte)4);
		    			
		    			// && stops row 0 from reading AcTop10, and AcTop10 needs at least 11
		    			// entries. A rank with an empty nick is left blank.
		    			if ((i>=1) && (!GAMES.AcTop10[i].Nick.equals("")) & (InfoGGood1)   ) 
		    			{
		    			 bitmap=GAMES.MyWrite(bitmap, i+".", P(20), Color.RED, W[0], W[1] , i*H+T+F, (byte)4);
			    		 bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Nick, P(20), Color.RED, W[1]+O, W[2] , i*H+T+F, (byte)5);
			    		 bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Country, P(20), Color.RED, W[2]+O, W[3] , i*H+T+F, (byte)5);
			    		 bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Sex, P(20), Color.RED, W[3], W[4] , i*H+T+F, (byte)4);
			    		 bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].City, P(20), Color.RED, W[4]+O, W[5] , i*H+T+F, (byte)5);
			    		 bitmap=GAMES.MyWrite(bitmap, GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20), Color.RED, W[5], W[6]-P(10) , i*H+T+F, (byte)6);
		    			}
		    			if ((i>=1) & !InfoGGood1) bitmap=GAMES.MyWrite(bitmap, "No Connect", P(20), Color.RED, W[1], W[2] , i*H+T+F, (byte)6);
		    		}
		    	}    	    	
		    	if (N==24)//DiDs
		    	{
		    		final int DH=64,H0=85;
		    		bitmap=GAMES.MyWrite3D(bitmap, "DiDs", P(24), Color.YELLOW, 0, Wi, P(55), (byte)4);
		    		Bitmap.createBitmap(P(DH), P(DH),conf);
		    		Bitmap DiDs1 = BitmapFactory.decodeResource(getResources(), R.drawable.dids1);
		    		c.drawBitmap(DiDs1, null, new Rect(P(30),P(H0), P(30)+P(DH), P(H0)+P(DH)) , paint);
		    		Bitmap.createBitmap(P(160), P(160),conf);
		    		Bitmap DiDs2 = BitmapFactory.decodeResource(getResources(), R.drawable.dids2);
		    		c.drawBitmap(DiDs2, null, new Rect(Wi/2-P(80), P(H0), Wi/2+P(80), P(H0)+ P(160)) , paint);
		    		bitmap=GAMES.MyWrite3D(bitmap, GAMES.AcUser.R04+"", P(44), Color.YELLOW, 0, Wi, P(170), (byte)4);
		    	    // Buying needs a balance of at least Price, a non-zero Price, AcOpen of at
		    	    // least 2 and no license yet. Topping up only needs AcOpen of at least 2.
		    	    boolean B1=(GAMES.AcUser.R04>=GAMES.Price);
		    	    B1=(GAMES.Price!=0) & B1 & (GAMES.AcOpen>=2);
		    	    B1=(!GAMES.LicOnLine) & B1;
		    	    boolean B2=(GAMES.AcOpen>=2);
		    	    bitmap=DrawButton(bitmap, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1, GetStr("L_AcPopol_", W_L), "red",  "", "", 0, B2);
		    	    bitmap=DrawButton(bitmap, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2, GetStr("L_AcBuyLic_", W_L), "red",  "", "", 0, B1);
		    		// At most one status line is written at P(370); a negative Price with no
		    		// license writes none.
		    		if (GAMES.LicOnLine) bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsBuyLic2_", W_L), (int)(P(24)), Color.YELLOW, 0, Wi, P(370), (byte)4);
		    		if (!GAMES.LicOnLine & (GAMES.Price>0))
		    			{
		    			Ss=GetStr("L_AcDiDsLicSt_", W_L)+" "+GAMES.Price+" DiDs"; 
		    			bitmap=GAMES.MyWrite(bitmap, Ss, (int)(P(24)), Color.YELLOW, 0, Wi, P(370), (byte)4);
		    		}
		    		if (!GAMES.LicOnLine & (GAMES.Price==0))
		    		{
		    			bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsLicRd_", W_L), (int)(P(24)), Color.YELLOW, 0, Wi, P(370), (byte)4);
		    		}
		    	}
 		    	// Drawn last and always enabled, so every page has a way back.
 		    	bitmap=DrawButton(bitmap, aBtnAc, bBtnAc, cBtnAc, dBtnAc, "Ok", "red",  "", "", 0, true);	        		    
		        
		    	return bitmap;
		    }		    	
		}
}
