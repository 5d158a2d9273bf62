package ru.solberen.xonix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

/**
 * Activity holding the game state shared with the inner GraphicsView, which draws every screen
 * through DrawPage.
 */
public class MainActivity extends Activity 
{
	byte Mode = 1;
	String NewName = "";
	/**
	 * Stage of the end-of-game screens: 0 while playing, 1 once the last level is won; DrawPage
	 * moves it from 3 to 4 after updating the top three and from 4 to 5 after the first
	 * result-screen pass.
	 */
	byte KONEZ = 0;
	   
	//-----------------------------------------------------------------
	private int S_Tada;
	private int S_Chpok;
	private int S_Click1,S_Click2,S_HaHa;
	//---------------------------------------------------------------------------------
	private MediaPlayer mediaPlayer;
	
	int Level;
	byte ModeX = 1;
	boolean Nachalo1;
	String COUNTRY0 = "Russia";
	String CITY0 = "Moscow";
	String NOCONNECT0 = "No Connect";
	byte W_L = 0;

    
  //****************************************************************************************************************************
  //****************************************************************************************************************************
	public class GraphicsView extends View 
	{

		
	    Bitmap BMBGAll; 
	    Bitmap BMPole3;
		Bitmap BMFirma;
	    Bitmap BMCaption;
	    Bitmap BMIcon;
	    Bitmap BMHelp;
	    Bitmap BMThank;
	    Bitmap BMStat;
	    Bitmap BMKeyL;
	    Bitmap BMSoundY;
	    Bitmap BMSoundN;
	    Bitmap BMFlag;
	    Bitmap BMClock;
	    Bitmap BMEarth;
	    Bitmap BMBG;
	    Bitmap BMDraw;

	    String Version_G = "V 1.6SL";
	    String[] L_Me = {"J. Smith", "\u0414\u0436. \u0421\u043c\u0438\u0442", "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith"};
	    
	    String L_Link12 = "www.author.example/progr/xxx.html"; 
	    String L_Link22 = "www.studio.example/progr/xxx.php"; 
	    
	    byte N_Link = 1;

	    //------------------------------------------------------------------
	    int aSvitok1 = 10; 
	    int bSvitok1 = 10; 
	    int cSvitok1 = 790; 
	    int aPict = 180;
	    int bPict = 10;
	    int cPict = aPict+440; 
	    int dPict = bPict+320; 
	    int aAbCap = 175; 
	    int bAbCap = 140; 
	    int cAbCap = 625; 
	    int dAbCap = 215; 
	    int bAbVer = 222; 
	    int bAbDate = 255;
	    int bAbMe = 292;
	    int bAbLink1 = 330;
	    int aAbFirma = 0; 
	    int bAbFirma = 0; 
	    int cAbFirma = 0; 
	    int dAbFirma = 0; 
	    int aAbIcon = 0; 
	    int bAbIcon = 0; 
	    int cAbIcon = 0; 
	    int dAbIcon = 0; 
	    int aHelp = 0; 
	    int bHelp = 0; 
	    int cHelp = 0; 
	    int dHelp = 0; 
	    int aThank = 0; 
	    int bThank = 0; 
	    int cThank = 0; 
	    int dThank = 0; 
	    int aStat = 0; 
	    int bStat = 0; 
	    int cStat = 0; 
	    int dStat = 0; 
	    int aKeyL = 0; 
	    int bKeyL = 0; 
	    int cKeyL = 0; 
	    int dKeyL = 0; 
	    int aFlag = 190; 
	    int bFlag = 150; 
	    int cFlag = aFlag+90; 
	    int dFlag = bFlag+180; 
	    int aSound = 470; 
	    int bSound = 165; 
	    int cSound = aSound+160; 
	    int dSound = bSound+160; 
	    
	    //------------------------------------------------------------------
	    float KK = 1.0f, KKG = 1.0f, KKV = 1.0f;
	    int Wi, WKv; 
	    String[][] Cham;
	    int[] Scores;
	    int NewMesto;
	    
	    byte[][] A;

	    int Moves, Lines, Gang;
	    byte Lifes;
	    boolean Konez, WasTaDa,Win;
	    int[] Proz;
	    int Proc;
	    
	    boolean Move;
	    int iMe, jMe, xMe, yMe;
	    int iMeBegin, jMeBegin;
	    byte[] MaxMoA;
	    byte[] MaxMoB;
	    boolean Victory;
	    int[] iMoA,jMoA,xMoA,yMoA;
	    int[] iMoB,jMoB,xMoB,yMoB;
	    byte GoMe;
	    boolean[] GoLA,GoRA,GoDA,GoUA;
	    boolean[] GoLB,GoRB,GoDB,GoUB; 
	    boolean Imun;
	    int Imuk;
	    byte Kak;
	    byte Key;
        byte O_Speed;
	    boolean O_SoundW;
	  //****************************************************************************************************************************
	  //****************************************************************************************************************************
	    
	    public Bitmap DrawPage(Bitmap BMIn, byte N)
	    {
	        // Draws screen N onto BMIn and returns the bitmap to show: 1 menu, 2 top three, 3 game
	        // frame, 4 about, 6 result, 7 server state, 8 flag and sound. Other values only return
	        // BMIn.
	        Canvas c = new Canvas(BMIn);
	  	    
	  	    byte i, j, i1, j1;
			
	  	    Paint paint = new Paint();
	  	    paint.setAntiAlias(true);
		    paint.setDither(true);
		    paint.setFilterBitmap(true);
		    
		    String s;
		    int I1;
		    
		    byte SPEED = 4;

		    //**************************************************************
		    //********************DRAWMENU**********************************
		    //**************************************************************
		    if (N == 1)
		    {
		       	    c.drawBitmap(BMBG, 0, 0, null);  
			        try { Thread.sleep(10);    } catch (InterruptedException e) { } 
	                invalidate();

	                
			        return BMIn;
		    }
		      
		    //**************************************************************
		    //********************TOPS**************************************
		    //**************************************************************
		    if (N == 2)
		    {
		        // Runs once per finished game: KONEZ moves from 3 to 4 right after. Demo games
		        // never enter the table.
		        if (KONEZ == 3 & !GAMES.Demo)
		        {
		            NewMesto = 0;
		            I1 = Lines; 
		            // Slots are 1 to 3, best first. A score equal to an existing one goes above
		            // it; a score below Scores[3] leaves NewMesto at 0 and the table unchanged.
		            if (I1 >= Scores[1] & NewMesto == 0) 
		                NewMesto = 1;
		            if (I1 >= Scores[2] & I1 < Scores[1] & NewMesto == 0) 
		                NewMesto = 2;
		            if (I1 >= Scores[3] & I1 < Scores[2] & NewMesto == 0) 
		                NewMesto = 3;
		            if (NewMesto == 1) 
		            {
		                // Shift from the bottom up so no entry is overwritten before it is copied
		                // down.
		                Cham[3][1] = Cham[2][1]; Cham[3][2] = Cham[2][2]; Scores[3] = Scores[2];
		                Cham[2][1] = Cham[1][1]; Cham[2][2] = Cham[1][2]; Scores[2] = Scores[1];
		                Cham[1][1] = NewName; Cham[1][2] = ""+I1; Scores[1] = I1;
		            }
		            if (NewMesto == 2) 
		            {
		                Cham[3][1] = Cham[2][1]; Cham[3][2] = Cham[2][2]; Scores[3] = Scores[2];
		                Cham[2][1] = NewName; Cham[2][2] = ""+I1; Scores[2] = I1;
		            }
		            if (NewMesto == 3) 
		            {
		                Cham[3][1] = NewName; Cham[3][2] = ""+I1; Scores[3] = I1;
		            }
		            SaveChampions();
		            KONEZ = 4;
		        }

	     	    c.drawBitmap(BMBG, 0, 0, null); 
	     	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
	    	    BMIn = MyWrite3D (BMIn, GetStr("L_Top3_", W_L), P(40), Color.BLUE, 0, Wi, KKTops(190, 40), (byte)4);
			    for (i = 1; i <= 3; i++)
			    {
			        s = Cham[i][1];
			        BMIn = MyWrite3D(BMIn, s, P(30), Color.RED, aSvitok1+P(120), 0, KKTops(195+40*i, 30), (byte)5);
			        BMIn = MyWrite3D(BMIn, Cham[i][2], P(30), Color.RED, 0, cSvitok1-P(120), KKTops(195+40*i, 30), (byte)6);
			    }

		    }
		          
		    //**************************************************************
		    //********************GAME**************************************
		    //**************************************************************
		    if (N == 3)
		    {
		        c.drawBitmap(BMBGAll, 0, 0, null);  
		        if (Nachalo1) 
		        {
		            // Level setup runs on the first game frame only and returns after drawing the
		            // fresh board.
		            Nachalo1 = false; 
		            Move = false; WasTaDa = false; 

                    O_Speed = (byte) (5*KK);
		            
		            // Lives and counters reset only on level 1; later levels carry them over.
		            if (Level == 1)
		            {
		                Moves = 0; 
                        Lines = 3500; 
		                Lifes = 50; Win = false; Gang = 0;
		            }
                    // A is indexed [column][row], 45 by 30 from 1. Everything starts at 0, then a
                    // border two cells wide stays 0 and the interior 3..43 by 3..28 becomes 1.
                    for (i = 1; i <= 30; i++) for (j = 1; j <= 45; j++) A[j][i] = 0;
	                for (i = 3; i <= 28; i++) for (j = 3; j <= 43; j++) A[j][i] = 1;
	                Konez = false; 
	                KONEZ = 0;
	                Victory = false;
	                Proc = 78;
	            
	                Lines = DoScore();
	
	                // A enemies start on 0 cells of the border ring; B enemies start inside the 1
	                // area.
	                iMoA[1] = 2;  jMoA[1] = 1; 
	                iMoA[2] = 44; jMoA[2] = 30;
	                iMoA[3] = 44; jMoA[3] = 1; 
	                iMoA[4] = 2;  jMoA[4] = 30;
	                iMoA[5] = 22; jMoA[5] = 30;
	                //
	                iMoB[1] = 6;  jMoB[1] = 6; 
	                iMoB[2] = 40; jMoB[2] = 25; 
	                iMoB[3] = 3;  jMoB[3] = 3;
	                iMoB[4] = 43; jMoB[4] = 28;
	                iMoB[5] = 43; jMoB[5] = 3;
	                iMoB[6] = 4;  jMoB[6] = 28;
	                
	                // Only the first MaxMoA[Level] and MaxMoB[Level] enemies move and collide on a
	                // level.
	                for (i = 1; i <= MaxMoA[Level]; i++) 
	                {
	                    // A cell index turns into a pixel origin as (index - 1) * WKv; with WKv =
	                    // 16, cell 2 is at 16.
	                    xMoA[i] = (iMoA[i] - 1) * WKv;
	                    yMoA[i] = (jMoA[i] - 1) * WKv;
	                }
	                for (i = 1; i <= MaxMoB[Level]; i++)
	                {
		                xMoB[i] = (iMoB[i] - 1)*WKv; yMoB[i] = (jMoB[i] - 1)*WKv;
		            }
	                 
		            GoMe = 0; iMe = iMeBegin; jMe = jMeBegin; xMe = (iMe - 1) * WKv; yMe = (jMe - 1) * WKv;
		            // A
		            GoLA[1] = false; GoRA[1] = true;  GoUA[1] = false; GoDA[1] = true;  
		            // In both groups, odd enemies start heading right and down and even ones left
		            // and up, so each moves diagonally.
		            GoLA[2] = true;  GoRA[2] = false; GoUA[2] = true;  GoDA[2] = false; 
		            GoLA[3] = false; GoRA[3] = true;  GoUA[3] = false; GoDA[3] = true;  
		            GoLA[4] = true;  GoRA[4] = false; GoUA[4] = true;  GoDA[4] = false; 
		            GoLA[5] = false; GoRA[5] = true;  GoUA[5] = false; GoDA[5] = true;  
			        // B                              
		            GoLB[1] = false; GoRB[1] = true;  GoUB[1] = false; GoDB[1] = true;  
		            GoLB[2] = true;  GoRB[2] = false; GoUB[2] = true;  GoDB[2] = false; 
		            GoLB[3] = false; GoRB[3] = true;  GoUB[3] = false; GoDB[3] = true;  
		            GoLB[4] = true;  GoRB[4] = false; GoUB[4] = true;  GoDB[4] = false; 
		            GoLB[5] = false; GoRB[5] = true;  GoUB[5] = false; GoDB[5] = true;  
		            GoLB[6] = true;  GoRB[6] = false; GoUB[6] = true;  GoDB[6] = false; 
		            Imun = false; Imuk = 0; Kak = 0;
		            
		            Move = true; Key = 0; 
		            CreateBGAll();
		            c.drawBitmap(BMBGAll, 0, 0, null); 
		            BMIn = DrawPole(BMIn, A);
		            invalidate();
		            return BMIn;
		        }
		        
		        //Key 5 pressed - pause or continue game **************************************************************************************
		        if (Key == 5 & Move)  {Move = false; Key = 0;} else if (Key == 5 & !Move) {Move = true; Key = 0;}
		        if (Move)
		        {
		            if (Key >= 1 & Key <= 4)
			        {
			            //IF CUT MY OWN LINE
			            if (Kak == 1)
			            {
			                // Moving while drawing a trail checks the cell ahead in the current
			                // direction (4 = down, 2 = up, 1 = left, 3 = right). Meeting a trail
			                // cell costs a life and turns the whole trail back to 1.
			                if ( (GoMe == 4) & (A[iMe][jMe+1] == 2) | 
			                	 (GoMe == 2) & (A[iMe][jMe-1] == 2) | 
			                	 (GoMe == 1) & (A[iMe-1][jMe] == 2) |
			                	 (GoMe == 3) & (A[iMe+1][jMe] == 2)  )
	                        {
			                    Lifes--;
		                    	 Lines = DoScore();
                                // Holds the drawing thread for 1.5 s so the death is visible
                                // before the reset.
                                Zv_Sound (S_Chpok);  try { Thread.sleep(1500);    } catch (InterruptedException e) { } 
			                    for (i = 3; i <= 43; i++) for (j = 3; j <= 28; j++) if (A[i][j] == 2) A[i][j] = 1;
		                        iMe = iMeBegin; jMe = jMeBegin; xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv;
		                        Kak = 0; GoMe = 0;
		                     	// Victory is set when the last life is lost, and the game halts.
		                     	if (Lifes == 0) {Victory = true; Move = false;
									Zv_Sound (S_HaHa);
			                    }
	                        }
			             }
			          //Save Go Me
		              byte WasGoMe = GoMe;
		              // Keys 1 to 4 are left, up, right and down. A key that would leave the field
		              // through the edge the player is on does not change GoMe.
		              if (Key == 4 & yMe < (dPict-bPict)) GoMe = 4;
		              if (Key == 2 & yMe > 0) GoMe = 2;
		              if (Key == 3 & xMe < (cPict-aPict)) GoMe = 3;
		              if (Key == 1 & xMe > 0)   GoMe = 1;
		            
		              // TEST IF CUT MY WAY OR NOT
		            	boolean b = false;
		              if (A[iMe][jMe] == 0) b = true; 
		              if (((WasGoMe == 1 & Key == 1) | (WasGoMe == 2 & Key == 2) | (WasGoMe == 3 & Key == 3) | (WasGoMe == 4 & Key == 4)) & b)
		              {
		                    // A second press in the current direction while on a 0 cell stops the
		                    // player. Down and right snap forward to the next cell (+2), up and
		                    // left to the cell holding the leading edge (+1). With WKv = 10 and
		                    // yMe = 37 going down, jMe becomes 5, so yMe = 40.
		                    if (WasGoMe == 4) {jMe = yMe / WKv + 2;} 
		                    if (WasGoMe == 2) {jMe = yMe / WKv + 1;}
		                    if (WasGoMe == 3) {iMe = xMe / WKv + 2;}
		                    if (WasGoMe == 1) {iMe = xMe / WKv + 1;}
		                    xMe = (iMe - 1)*WKv;  yMe = (jMe - 1)*WKv;  GoMe = 0;
		                    Zv_Sound(S_Click2);
		              }
		              else  Zv_Sound (S_Click1);
		            
		              // TEST IF CUT MY WAY
		              if ( GoMe != 0)
		              {
		            	  // On a turn, snap to a whole cell first, so the new direction runs along
		            	  // grid lines. A 1 cell under the turn point joins the trail.
		            	  if (  ((WasGoMe != 1) & (Key == 1)) | ((WasGoMe != 2) & (Key == 2)) | ((WasGoMe != 3) & (Key == 3)) | ((WasGoMe != 4) & (Key == 4))  )
	                      {
	                             if (WasGoMe == 4) {jMe = yMe / WKv + 2;} 
	                             if (WasGoMe == 2) {jMe = yMe / WKv + 1;}
	                             if (WasGoMe == 3) {iMe = xMe / WKv + 2;}
	                             if (WasGoMe == 1) {iMe = xMe / WKv + 1;}
	                             xMe = (iMe - 1)*WKv;  yMe = (jMe - 1)*WKv;
	                             // CUT MY WAY
	                             if (A[iMe][jMe] == 1) A[iMe][jMe] = 2;
	                      }

	                     
		              }
	                  Key = 0; 
			        }// END KEY 1-4 pressed --------------------
		            
		            
					// **********************************************************************************************************************
	                // <<<<<<<<<<<<<<<<<<<<< Animation Enemy SPEED
	                // **********************************************************************************************************************
	              	int Step = 1;
	              	
	         		// Each frame runs P(SPEED) substeps of one pixel each, so speed depends on the
	         		// substep count, not on Step.
	         		for (int p = 1; p <= P(SPEED); p++) // Speed Animation
	         		{
		              // ENEMY A MOVE--------------------------------------------------------------------------
		              for (i1 = 1; i1 <= MaxMoA[Level]; i1++) 
		              {
		                    // A enemies move blindly while between cells and choose bounces only
		                    // when both x and y are multiples of WKv.
		                    if ( (xMoA[i1] % WKv != 0)  | (yMoA[i1] % WKv != 0)  )
		                    {
		                        if (GoDA[i1]) yMoA[i1] = yMoA[i1] + Step;
		                        if (GoUA[i1]) yMoA[i1] = yMoA[i1] - Step;
		                        if (GoRA[i1]) xMoA[i1] = xMoA[i1] + Step;
		                        if (GoLA[i1]) xMoA[i1] = xMoA[i1] - Step;
		                        iMoA[i1] = xMoA[i1] / WKv + 1;
		                        jMoA[i1] = yMoA[i1] / WKv + 1;
		                        // Clamp so A lookups stay within 45 columns and 30 rows after a
		                        // step.
		                        if (iMoA[i1] > 45) iMoA[i1] = 45; if (jMoA[i1] > 30) jMoA[i1] = 30;
		                    }
		                    else
		                    {
		                        boolean GoL = GoLA[i1]; boolean GoR = GoRA[i1]; 
		                        boolean GoU = GoUA[i1]; boolean GoD = GoDA[i1];
		                        boolean b = false;
		                        // A enemies travel on 0 cells: they reverse an axis before a 1
		                        // cell or at the board edge (columns 1 to 45, rows 1 to 30). Each
		                        // axis is checked on its own, so a corner flips both.
		                        if (GoDA[i1] & jMoA[i1] <= 29) b = true; if (b & A[iMoA[i1]][jMoA[i1] + 1] == 1) {GoD = false; GoU = true;}
			                    b = false; if (GoDA[i1] & jMoA[i1] == 30) b = true; if (b) {GoD = false; GoU = true;}
			                    b = false; if (GoUA[i1] & jMoA[i1] >= 2) b = true; if (b & A[iMoA[i1]][jMoA[i1] - 1] == 1) {GoU = false; GoD = true;}
			                    b = false; if (GoUA[i1] & jMoA[i1] == 1) b = true; if (b) {GoU = false; GoD = true;}
			                    b = false; if (GoRA[i1] & iMoA[i1] <= 44) b = true; if (b & A[iMoA[i1] + 1][jMoA[i1]] == 1) {GoR = false; GoL = true;}
			                    b = false; if (GoRA[i1] & iMoA[i1] == 45) b = true; if (b) {GoR = false; GoL = true;}
			                    b = false; if (GoLA[i1] & iMoA[i1] >= 2) b = true; if (b & A[iMoA[i1] - 1][jMoA[i1]] == 1) {GoL = false; GoR = true;}
		                        b = false; if (GoLA[i1] & iMoA[i1] == 1) b = true; if (b) {GoL = false; GoR = true;}
		                        iMoA[i1] = xMoA[i1] / WKv + 1; jMoA[i1] = yMoA[i1] / WKv + 1; GoLA[i1] = GoL; GoRA[i1] = GoR; GoDA[i1] = GoD; GoUA[i1] = GoU;
		                        if (GoDA[i1]) yMoA[i1] = yMoA[i1] + Step;
		                        if (GoUA[i1]) yMoA[i1] = yMoA[i1] - Step;
		                        if (GoRA[i1]) xMoA[i1] = xMoA[i1] + Step;
		                        if (GoLA[i1]) xMoA[i1] = xMoA[i1] - Step;
		                        iMoA[i1] = xMoA[i1] / WKv + 1; jMoA[i1] = yMoA[i1] / WKv + 1;
		                        if (iMoA[i1] > 45) iMoA[i1] = 45; if (jMoA[i1] > 30) jMoA[i1] = 30;
		                     }
		                }

		              // ENEMY B MOVE----------------------------------------------------------------------
		              for (i1 = 1; i1 <= MaxMoB[Level]; i1++)
		              {
		                    // B enemies count as cell-aligned at remainder 1, not 0. They start on
		                    // a cell origin (remainder 0), so they take one diagonal step first
		                    // and then test at one pixel past the origin. With WKv = 16, a start x
		                    // of 80 becomes 81 before the first check.
		                    if ( (xMoB[i1] % WKv != 1)  | (yMoB[i1] % WKv != 1)  )
		                    {
		                          if (GoDB[i1]) yMoB[i1] = yMoB[i1] + Step;
		                          if (GoUB[i1]) yMoB[i1] = yMoB[i1] - Step;
		                          if (GoRB[i1]) xMoB[i1] = xMoB[i1] + Step;
		                          if (GoLB[i1]) xMoB[i1] = xMoB[i1] - Step;
		                          iMoB[i1] = xMoB[i1] / WKv + 1;
		                          jMoB[i1] = yMoB[i1] / WKv + 1;
		                    }
		                    else
		                    {
		                          boolean GoL = GoLB[i1]; boolean GoR = GoRB[i1];
		                          boolean GoU = GoUB[i1]; boolean GoD = GoDB[i1];
		                          boolean b = false;
		                          // B enemies stay inside the 1 area: they reverse before a 0 cell
		                          // or at the inner limits (columns 3 to 43, rows 3 to 28).
		                          if (GoDB[i1] & jMoB[i1] <= 27) b = true; if (b & A[iMoB[i1]][jMoB[i1] + 1] == 0) {GoD = false; GoU = true;}
		                          b = false; if (GoDB[i1] & jMoB[i1] == 28) b = true; if (b) {GoD = false; GoU = true;}
		                          b = false; if (GoUB[i1] & jMoB[i1] >= 4) b = true; if (b & A[iMoB[i1]][jMoB[i1] - 1] == 0) {GoU = false; GoD = true;}
		                          b = false; if (GoUB[i1] & jMoB[i1] == 3) b = true; if (b) {GoU = false; GoD = true;}
		                          b = false; if (GoRB[i1] & iMoB[i1] <= 42) b = true; if (b & A[iMoB[i1] + 1][jMoB[i1]] == 0) {GoR = false; GoL = true;}
		                          b = false; if (GoRB[i1] & iMoB[i1] == 43) b = true; if (b) {GoR = false; GoL = true;}
		                          b = false; if (GoLB[i1] & iMoB[i1] >= 4) b = true; if (b & A[iMoB[i1] - 1][jMoB[i1]] == 0) {GoL = false; GoR = true;}
		                          b = false; if (GoLB[i1] & iMoB[i1] == 3) b = true; if (b) {GoL = false; GoR = true;}
		                          iMoB[i1] = xMoB[i1] / WKv + 1; jMoB[i1] = yMoB[i1] / WKv + 1; GoLB[i1] = GoL; GoRB[i1] = GoR; GoDB[i1] = GoD; GoUB[i1] = GoU;
		                          if (GoDB[i1]) yMoB[i1] = yMoB[i1] + Step;
		                          if (GoUB[i1]) yMoB[i1] = yMoB[i1] - Step;
		                          if (GoRB[i1]) xMoB[i1] = xMoB[i1] + Step;
		                          if (GoLB[i1]) xMoB[i1] = xMoB[i1] - Step;
		                          iMoB[i1] = xMoB[i1] / WKv + 1; jMoB[i1] = yMoB[i1] / WKv + 1;
		                    }
		              }

		              // MY MOVE
		              if (GoMe != 0)
		              {
		            	  // The player moves one pixel per substep and stops one cell short of the
		            	  // far edge of the 440 by 320 field.
		            	  boolean b = false			;if (GoMe == 4 & yMe < dPict - bPict - WKv) b = true; if (b) yMe++;
		            	  				b = false	; if (GoMe == 4 & yMe >= dPict - bPict - WKv) b = true; if (b) GoMe = 0;
		            	  				b = false; if (GoMe == 2 & yMe > 1) b = true; if (b) yMe--;
		            	  				b = false; if (GoMe == 2 & yMe <= 1) b = true; if (b) GoMe = 0;
		            	  				b = false; if (GoMe == 3 & xMe < cPict - aPict - WKv) b = true; if (b) xMe++;
		            	  				b = false; if (GoMe == 3 & xMe >= cPict - aPict - WKv) b = true; if (b) GoMe = 0;
		            	  				b = false; if (GoMe == 1 & xMe > 1) b = true; if (b) xMe--;
		            	  				b = false; if (GoMe == 1 & xMe <= 1) b = true; if (b) GoMe = 0;
		                          byte iMeWas = (byte) iMe;
		                          byte jMeWas = (byte) jMe;
		                          iMe = xMe / WKv + 1; 
		                          jMe = yMe / WKv + 1;
		                          // Rounds left and up moves to the cell not yet fully left, so
		                          // the index changes only on reaching the new cell's origin, as
		                          // it does for right and down. With WKv = 10, x = 95 gives 9 + 1
		                          // + 1 = 11, and x = 90 gives 10.
		                          b = false ; if (GoMe == 1 & xMe % WKv != 0) b = true; if (b) iMe++;
		                          b = false ; if (GoMe == 2 & yMe % WKv != 0) b = true; if (b) jMe++;
		                          // Only a change of cell counts here, so the trail cell the
		                          // player just marked does not end the life on the next substep.
		                          b = false ; if (A[iMe][jMe] == 2 & ((iMeWas != iMe) | (jMeWas != jMe)) ) b = true; 
		                          if (b)
		                          {
		                                Lifes--;
		                	        	Lines = DoScore();
                                        Zv_Sound (S_Chpok);  try { Thread.sleep(1500);    } catch (InterruptedException e) { } 
		                                for (i1 = 3; i1 <= 43; i1++) for (j1 = 3; j1 <= 28; j1++) if (A[i1][j1] == 2) A[i1][j1] = 1;
		                                iMe = iMeBegin; jMe = jMeBegin; xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv;
		                                Kak = 0; GoMe = 0;
		                          	if (Lifes == 0) {Victory = true; Move = false;
		                  					Zv_Sound (S_HaHa);	 
                						if (GAMES.AcGameOn) 	END_AC (Lines);
		                          	       
		                          	}
	                                }
		                          // Entering a 1 cell starts or extends the trail (Kak = 1).
		                          if (A[iMe][jMe] == 1) {Kak = 1; A[iMe][jMe] = 2;}
		                          // Reaching a 0 cell while drawing closes the trail: snap to the
		                          // cell, stop, and run MakePole().
		                          if (A[iMe][jMe] == 0 & Kak == 1)
		                          {
		                        	  Kak = 0;
		                              if (GoMe == 4) jMe = yMe / WKv + 1; if (GoMe == 2) jMe = yMe / WKv + 1;
		                              if (GoMe == 3) iMe = xMe / WKv + 1; if (GoMe == 1) iMe = xMe / WKv + 1;
		                          xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv; GoMe = 0;
		                          MakePole();
		                          }
		                    }//MY MOVE

		              // <<<<<<<<<<<<<<<<<<<<< Kill everybody by Enemy?----------------------------------------------------------------
		              if (!Imun)
		              {
		                    for (i1 = 1; i1 <= MaxMoA[Level]; i1++)
		                    {
		                          // An A enemy kills when it is within half a cell of the player
		                          // on both axes.
		                          boolean b = Math.abs(xMoA[i1] - xMe) <= WKv / 2 & Math.abs(yMoA[i1] - yMe) <= WKv / 2; if (b) 
		                          {
		                                Lifes--;
		                    	        Lines = DoScore();
                                        Zv_Sound (S_Chpok);  try { Thread.sleep(1500);    } catch (InterruptedException e) { } 
		                                for (j = 3; j <= 43; j++) for (j1 = 3; j1 <= 28; j1++) if (A[j][j1] == 2) A[j][j1] = 1;
		                                iMe = iMeBegin; jMe = jMeBegin; xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv;
		                                Kak = 0; GoMe = 0; Imun = true;
		                                if (Lifes == 0) 
	                                    {
	                                        Victory = true; Move = false;
			            					Zv_Sound (S_HaHa);	 
                    						if (GAMES.AcGameOn) 	END_AC (Lines);
	                                        
	                                    }
		                          }
		                    }
		              }
		              if (!Imun)
		              {
		            	  for (i1 = 1; i1 <= MaxMoB[Level]; i1++) 
		              		{		
		                          // A B enemy kills by standing on a trail cell, not by touching
		                          // the player.
		                          if (A[iMoB[i1]][jMoB[i1]] == 2) 
		                          {
		                        	  Lifes--;
		                        	  Lines = DoScore();
		                        	  
                                        Zv_Sound (S_Chpok);  try { Thread.sleep(1500);    } catch (InterruptedException e) { } 
		                                for (j = 3; j <= 43; j++) for (j1 = 3; j1 <= 28; j1++) if (A[j][j1] == 2) A[j][j1] = 1;
		                                iMe = iMeBegin; jMe = jMeBegin; xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv;
		                                Kak = 0; GoMe = 0; Imun = true;
		                                if (Lifes == 0) 
	                                    {Victory = true; Move = false; 
	                          	        Zv_Sound (S_HaHa);	 
  	                					if (GAMES.AcGameOn) 	END_AC (Lines);
	                                    }
		                          }
		                     }
		              }
		              // After a death, both collision checks are skipped for P(20) substeps,
		              // counted per substep, not per frame.
		              if (Imun)
		              {
		                    Imuk++;
		                    if (Imuk >= P(20))
		                    {
		                          Imuk = 0; 
		                          Imun = false;
		                    }
		              }
					
			    }// FOR end --------------------------------			
				    	
	            BMIn = DrawPole(BMIn, A);
		            // The level ends only with lives left and Proc at or below Proz[Level]; losing
		            // the last life stops Move instead.
		            Konez = (Lifes > 0) & (Proc <= Proz[Level]);
		            

		            if (Konez)
		            {
		            	  //Level 1,2,3,4 set--------------------------------------------------------
		                if ((KONEZ == 0) & (WasTaDa == false) & (ModeX == 1) & (Level <= 4))
		                {
		                    WasTaDa = true; 
                    		Zv_Sound (S_Tada);
		                }
		                if ((KONEZ == 0) & (WasTaDa == false) & (ModeX == 1) & (Level == 5)) 
		                {
		                    WasTaDa = true; 
                            if (O_SoundW)
                            {
                                mediaPlayer.start();
                            }
		                }


		                if ((KONEZ == 0) & (WasTaDa == false) & (ModeX >= 2) & (Level <= 4))
                    {
                        WasTaDa = true;
                        Zv_Sound(S_Tada);
                    }
                    if ((KONEZ == 0) & (WasTaDa == false) & (ModeX >= 2) & (Level == 5))
                    {
                        WasTaDa = true;
                        if (O_SoundW)
                        {
                            mediaPlayer.start();

                        }
                    }

                    Move = false;

		                BMIn = DrawPole(BMIn, A);
					    	  
		                // Win guards this block, so the stats upload and account call run only
		                // once when level 5 is cleared.
		                if (Level == 5 & !Win) 
		                {
		                    GAMES.NullStat();
		                    if (ModeX == 1) {GAMES.Stat[1] = 1;}
		                    if (ModeX == 2) {GAMES.Stat[2] = 1;}
		                    if (ModeX == 3) {GAMES.Stat[3] = 1;}
		                    GAMES.ServerWriteStat3(GAMES.Stat);

		                    GAMES.WTAccount = false;
	                        if (GAMES.AcGameOn) 	if (END_AC (Lines)) GAMES.WTAccount = true;	
	                        
	                        KONEZ = 1; 
	                		Win = true;
	                		// In demo mode the layout and Mode stay as they are after the last
	                		// level.
	                		if (!GAMES.Demo) {setContentView(R.layout.main); Mode = 5;}
	                		invalidate();
		                }
		                return BMIn; 
		               }
		            else
		            {
		                try { Thread.sleep(10);    } catch (InterruptedException e) { } 
		                invalidate();
		                return BMIn;
		            }


		        }
		        // Reached only when Move is false (paused or out of lives). Nothing here calls
		        // invalidate(), so frames stop until another redraw is requested.
		        BMIn = DrawPole(BMIn, A);
		    }
		      
		        //**************************************************************
			    //********************WWWREG************************************
			    //**************************************************************
		        if (N == 4)
		        {
		    	    String LinkA = L_Link12;
				    if (N_Link == 2) LinkA = L_Link22;
		    	    String VG = Version_G;
				    if (GAMES.Demo) VG = VG+" Demo";
	     	  	    c.drawBitmap(BMBG, 0, 0, null);  
	     	  	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
	     	  	    c.drawBitmap(BMCaption, null, new Rect(aAbCap, bAbCap, cAbCap, dAbCap), paint); 
	     	  	    BMIn = GAMES.MyWrite3D(BMIn, VG, P(28), Color.RED, 0, Wi, bAbVer, (byte)1);
	     	  	    BMIn = GAMES.MyWrite3D(BMIn, L_Date[W_L], P(28), Color.BLUE, 0, Wi, bAbDate, (byte)1);
	     	  	    BMIn = GAMES.MyWrite3D(BMIn, L_Me[W_L], P(28), Color.RED, 0, Wi, bAbMe, (byte)1);
	     	  	    GAMES.MyWriteUL (BMIn, LinkA, P(16), Color.BLUE, 0, Wi, bAbLink1, (byte)1);
	     	  	    c.drawBitmap(BMFirma, null, new Rect(aAbFirma, bAbFirma, cAbFirma, dAbFirma), paint); 
	     	  	    c.drawBitmap(BMIcon, null, new Rect(aAbIcon, bAbIcon, cAbIcon, dAbIcon), paint); 
	     	  	    c.drawBitmap(BMThank, null, new Rect(aThank, bThank, cThank, dThank), paint); 
	     	  	    c.drawBitmap(BMHelp, null, new Rect(aHelp, bHelp, cHelp, dHelp), paint); 
	     	  	    c.drawBitmap(BMStat, null, new Rect(aStat, bStat, cStat, dStat), paint); 
	     	  	    c.drawBitmap(BMKeyL, null, new Rect(aKeyL, bKeyL, cKeyL, dKeyL), paint); 
	     	  	    BMIn = ShowAcc(BMDraw,  GAMES.AcOpen);
	     	  	    
		        }

		        //**************************************************************
			    //********************RESULTINPUT*******************************
			    //**************************************************************
		        if (N == 6)
		        {
		    	    c.drawBitmap(BMBG, 0, 0, null);  
		    	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
					c.drawBitmap(BMEarth, null, new Rect(cSvitok1-(int)(150*KKG), bSvitok1+(int)(100*KKV), 
							         cSvitok1-(int)(150*KKG)+P(50), bSvitok1+(int)(100*KKV)+P(50)), paint); 		    
		    	    
		    	    BMIn = MyWrite(BMIn, GetStr("L_Player_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1+P(170), (byte)4);
		    	    BMIn = MyWrite(BMIn, NewName, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1+P(200), (byte)4);
		    	    BMIn = MyWrite(BMIn, GetStr("L_Score_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1+P(240), (byte)4);
		    	    BMIn = MyWrite(BMIn, ""+Lines, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1+P(270), (byte)4);
		    	    // The first pass only draws the clock and returns. The blocking server write
		    	    // happens on the next redraw, so the clock is already shown.
		    	    if (KONEZ == 4)
		    	    {
					    c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), bSvitok1+P(310), 
								         Wi/2+P(15), bSvitok1+P(310)+P(30)), paint);
		    	    	KONEZ = 5;
		                invalidate();
		                return BMIn;
		    	    }		    	    
			        GAMES.WTPlaceX = GAMES.ServerWriteRes (NewName, COUNTRY0, CITY0, "M", Lines, "#", "#");
		    	    if (!GAMES.WTGood) GAMES.WTPlaceX = NOCONNECT0;
		    	    BMIn = MyWrite(BMIn, GetStr("L_Place_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1+P(310), (byte)4);
		    	    BMIn = MyWrite(BMIn, GAMES.WTPlaceX, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1+P(340), (byte)4);
		    	    // parseInt expects WTPlaceX to be a number whenever WTGood is set. Otherwise
		    	    // it holds NOCONNECT0 and Place stays 0.
		    	    int Place = 0; if (GAMES.WTGood) Place = Integer.parseInt(GAMES.WTPlaceX);
		    	    boolean b = !GAMES.Demo;
                    // The prize needs a place from 1 to 10, an account flag and a non-demo game:
                    // Bonus1 for first, Bonus2 for 2 to 10.
                    if (Place <= 10 & (GAMES.WTAccount & b & (Place >= 1)))//victory prize DiDs!!!
            	    {
            		    int GameOverDiDs = 0;
            		    if (Place == 1) GameOverDiDs = XXX0.Bonus1;
            		    if (Place <= 10 & Place >= 2) GameOverDiDs = XXX0.Bonus2;
            		    GAMES.UsersSaveDiDs (GameOverDiDs);    
            		    b = GAMES.WTGood;
            			Toast toast = Toast.makeText(getApplicationContext(), GetStr ("L_AcDiDsWin_", W_L) + " "+GameOverDiDs+" DiDs!!!", Toast.LENGTH_LONG);
                        if (b) 
                        {
                        	toast.show();
                        	GAMES.UsersReadDiDs ();
                            if (GAMES.WTGood) GAMES.AcUser.R04 = Integer.parseInt(GAMES.ResultPOST);
                        }
                        
            	    }
                    // Cleared so a later screen does not reuse this connection result.
                    GAMES.WTGood = false;
		       }
		      
		        //**************************************************************
			    //********************READWTOFF*********************************
			    //**************************************************************
		        if (N == 7)
		        {
	    	  	    BMIn = DrawReadWT(BMDraw,  GAMES.WTState);
	    	  	    // WTState 1 is shown once, then moves to 2 with one more redraw.
	    	  	    if (GAMES.WTState == 1)
		    	    {
		    	        GAMES.WTState = 2; 
		                invalidate();
		            }

		        }
		      
		        //**************************************************************
			    //********************FLAGS/SOUND*******************************
			    //**************************************************************
		        else if (N == 8)
		        {
		    	    c.drawBitmap(BMBG, 0, 0, null);  
		    	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
		    	    c.drawBitmap(BMFlag, null, new Rect(aFlag, bFlag, cFlag, dFlag), paint); 

					if (O_SoundW) c.drawBitmap(BMSoundY, null, new Rect(aSound, bSound, cSound, dSound), paint); 
					if (!O_SoundW) c.drawBitmap(BMSoundN, null, new Rect(aSound, bSound, cSound, dSound), paint); 
		        }
		            
		        //**************************************************************

		        return BMIn;
	   }
	
	
  //****************************************************************************************************************************
  //****************************************************************************************************************************
	

	}	
  //****************************************************************************************************************************
  //****************************************************************************************************************************
}
