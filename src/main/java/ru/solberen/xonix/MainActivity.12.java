package ru.solberen.xonix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.GAMES;

public class MainActivity extends Activity{
	
	int Level;
	boolean Nachalo1;
	private int S_Click2;
	private int S_Chpok;
	private int S_Down;
	private int S_DemoLi;
	byte Mode=1;
	byte ModeAcc=21;
	String NewName="";
	byte MyStop=0;
	byte Ok12=1;
	byte KONEZ=0;
	byte MakePw=0;
	byte ModeX=1;
	String NAME0="Newbie";
	byte W_L=0;






	public class GraphicsView extends View {

      byte N_G=79;

	  String L_Link11="http://www.author-home.example/progr/xxx.html";
	  String L_Link21="http://www.studio-games.example/progr/xxx.php";
	  byte N_Link=1;

	  String LinkHelp="http://www.studio-games.example/progr/xxx.php#Label_Xonix";

	  String LinkYandex=GAMES.LinkYandex;

	  boolean Legal=true;

	  int aPict=180,bPict=10,cPict=aPict+440,dPict=bPict+320;
	  int aArL=320,bArL=360,cArL=aArL+50,dArL=bArL+50;
	  int aArR=430,bArR=360,cArR=aArR+50,dArR=bArR+50;
	  int aArU=375,bArU=332,cArU=aArU+50,dArU=bArU+50;
	  int aArD=375,bArD=390,cArD=aArD+50,dArD=bArD+50;
	  int aBut1=5, bBut1=10,  cBut1=aBut1+155, dBut1=bBut1+40;
	  int aBut2=5, bBut2=65,  cBut2=aBut2+155, dBut2=bBut2+40;
	  int aBut3=5, bBut3=120, cBut3=aBut3+155, dBut3=bBut3+40;
	  int aBut4=5, bBut4=175, cBut4=aBut4+155, dBut4=bBut4+40;
      int aBut5=640, bBut5=10,  cBut5=aBut5+155, dBut5=bBut5+40;
	  int aBut6=640, bBut6=65,  cBut6=aBut6+155, dBut6=bBut6+40;
      int aBut7=640, bBut7=120, cBut7=aBut7+155, dBut7=bBut7+40;
      int aBut8=640, bBut8=175, cBut8=aBut8+155, dBut8=bBut8+40;
      
      int aAbCap=175,  bAbCap=140,  cAbCap=625, dAbCap=215;
      int aAbLink3=240,bAbLink3=330,cAbLink3=560, dAbLink3=351;

	  int aHelp=0,bHelp=0,cHelp=0,dHelp=0;
	  int aThank=0,bThank=0,cThank=0,dThank=0;
      int aStat=0,bStat=0,cStat=0,dStat=0;
      int aKeyL=0,bKeyL=0,cKeyL=0,dKeyL=0;
      int aAcc=740,bAcc=10,cAcc=790,dAcc=60;
	  
	  int xBtnEr, yBtnEr;
      
      int aBtnLike=230,bBtnLike=380,cBtnLike=570, dBtnLike=430;
      boolean OWasLike;

	  int aFlag=190,bFlag=150,cFlag=aFlag+90, dFlag=bFlag+180;
	  int aSound=470,bSound=165,cSound=aSound+160, dSound=bSound+160;

      int aBtnAc=0,bBtnAc=0,cBtnAc=0,dBtnAc=0;
      int aBtnPr=20,bBtnPr=15,cBtnPr=aBtnPr+65, dBtnPr=bBtnPr+35;
      int aBtnNe=0,bBtnNe=0,cBtnNe=0,dBtnNe=0;

      int aAcDiDs1=0,bAcDiDs1=0,cAcDiDs1=0,dAcDiDs1=0;
      int aAcDiDs2=0,bAcDiDs2=0,cAcDiDs2=0,dAcDiDs2=0;

	  float touchX=0,touchY=0;

      int Lines;
      int Res;
      int DeleteKey;
      byte Lifes;
      byte Key;
      boolean Move;
      boolean Konez;
      boolean O_SoundW;

	public GraphicsView(Context context)
	{
		super(context);
	}
	
	// События обрабатываем здесь
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			touchX=event.getX();
			touchY=event.getY();
			boolean DoIt=true;
			MyStop=0;
			int W=getMeasuredWidth();
			int H=getMeasuredHeight();

			if ((DoIt) && (Mode==-1) && (touchX>W/4) && (touchX<W*3/4) && (touchY>H*2/5) && (touchY<H*3/5)) 
			   { DoIt=false;
			     Zv_Sound(S_Click2);
			     Mode=6;
			     if ((GAMES.AcOpen>=2) & (!GAMES.AcGameOn))
		    	    { Toast toast = Toast.makeText(
		    			    getApplicationContext(),
		    			    GetStr("L_AcMes5_",W_L),
		    			    Toast.LENGTH_LONG);
                      toast.show();
		    	    };		     
			   };

            if ((DoIt) && (Mode==-1) && (touchX>10) && (touchX<W-10) && (touchY>H*1/20) && (touchY<H*3/20) && (GAMES.LicStat>=2) && (!GAMES.LicOnLine))
            { DoIt=false;
                Zv_Sound(S_Click2);
                String url =GAMES.LinkPay;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            };


			if (Mode==-1) 
			   { invalidate();
			   }
			  else
			  {
				  if ((Mode==2) && (DoIt))
				  	 { DoIt=false;
				  	   Mode=3;
				  	   Zv_Sound(S_Click2);
				  	   if (KONEZ==4) Mode=6;
				  	 };				  
                if ((DoIt) && (Mode==3) && (touchX>aBut1) && (touchX<cBut1) && (touchY>bBut1) && (touchY<dBut1))
                   { DoIt=false;
                     Nachalo1=true;
                     Level=1;
                     ModeX=1;
                     Zv_Sound(S_Click2);
                     if ((GAMES.AcOpen==3) && (!BEGIN_AC()))
                            { Toast.makeText(
                            getApplicationContext(),
                            GetStr("L_AcMes5_",W_L),
                            Toast.LENGTH_LONG).show();
                            };
                   };
                if ((DoIt) && (Mode==3) && (touchX>aBut2) && (touchX<cBut2) && (touchY>bBut2) && (touchY<dBut2) && (!Legal))
                   { DoIt=false;
                     Zv_Sound(S_Click2);
                     setContentView(R.layout.main);
                     Mode=12;
                     MakePw=1;
                     KONEZ=0;
                     if ((GAMES.AcOpen==3) && (!BEGIN_AC()))
                            { Toast.makeText(
                            getApplicationContext(),
                            GetStr("L_AcMes5_",W_L),
                            Toast.LENGTH_LONG).show();
                            };     	  
                   };
                if ((DoIt) && (Mode==3) && (touchX>aBut2) && (touchX<cBut2) && (touchY>bBut2) && (touchY<dBut2) && (Legal))
                   { DoIt=false;
                     Nachalo1=true;
                     Level=1;
                     ModeX=2;
                     Zv_Sound(S_Click2);
                     if ((GAMES.AcOpen==3) && (!BEGIN_AC()))
                            { Toast.makeText(
                            getApplicationContext(),
                            GetStr("L_AcMes5_",W_L),
                            Toast.LENGTH_LONG).show();
                            };
                   };
                if ((DoIt) && (Mode==3) && (touchX>aBut3) && (touchX<cBut3) && (touchY>bBut3) && (touchY<dBut3) && (!Legal))
                   { DoIt=false;
                     Zv_Sound(S_Click2);
                     setContentView(R.layout.main);
                     Mode=13;
                     MakePw=1;
                     KONEZ=0;
                     if ((GAMES.AcOpen==3) && (!BEGIN_AC()))
                            { Toast.makeText(
                            getApplicationContext(),
                            GetStr("L_AcMes5_",W_L),
                            Toast.LENGTH_LONG).show();
                            };
                   };
                if ((DoIt) && (Mode==3) && (touchX>aBut3) && (touchX<cBut3) && (touchY>bBut3) && (touchY<dBut3) && (Legal))
                   { DoIt=false;
                     Nachalo1=true;
                     Level=1;
                     ModeX=3;
                     Zv_Sound(S_Click2);
                     if ((GAMES.AcOpen==3) && (!BEGIN_AC()))
                            { Toast.makeText(
                            getApplicationContext(),
                            GetStr("L_AcMes5_",W_L),
                            Toast.LENGTH_LONG).show();
                            };
                   };


// Стоп Game --------------------------------------------------------------------
				 boolean OnPict=DoIt && (Mode==3) && (touchX>aPict) && (touchX<cPict) && (touchY>bPict) && (touchY<dPict);
				     OnPict=Move&OnPict&(!Konez);
				  if ((OnPict) && (Lifes>0))
				  	 { DoIt=false;
				  	   Move=false;
				  	   Zv_Sound(S_Click2);
				  	 };		   
				     if ((DoIt) && (Mode==3) && (touchX>aPict) && (touchX<cPict) && (touchY>bPict) && (touchY<dPict) && (!Move) && (!Konez) && (Lifes>0))
				   { DoIt=false;
				     Move=true;
				     Zv_Sound(S_Click2);
				   };
				  OnPict=((DoIt) && (Mode==3) && (touchX>aPict) && (touchX<cPict) && (touchY>bPict) && (touchY<dPict)&(!Move));
				  OnPict=OnPict & Konez &  (Lifes>0);
				  if (((DoIt) && (Mode==3) && (Level<=4) && OnPict))
				   { DoIt=false;
				     Level++;
				     Konez=false;
				     Nachalo1=true;
				     Lines=DoScore();
				     Zv_Sound(S_Click2);
                     if (Level==2) { boolean L0;
                                       L0=UnityAds.isReady();
                                       L0=L0 & (!NewName.equals("Tester-Admin"));
                                       if (  (GAMES.ShowAdv) && ( L0 )
		                                      &&(GAMES.LicStat>=1))
	                                    { if (!GAMES.LicOnLine)
			                              UnityAds.show(MainActivity.this);
	                                    };
				                  };
				   };

				 if ((DoIt) && (Mode==3) && (touchX>aArL) && (touchX<cArL) && (touchY>bArL) && (touchY<dArL)&(Move))
				   { DoIt=false;
				     Key=1;
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aArU) && (touchX<cArU) && (touchY>bArU) && (touchY<dArU)&(Move))
				   { DoIt=false;
				     Key=2;
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aArR) && (touchX<cArR) && (touchY>bArR) && (touchY<dArR)&(Move))
				   { DoIt=false;
				     Key=3;
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aArD) && (touchX<cArD) && (touchY>bArD) && (touchY<dArD)&(Move))
				   { DoIt=false;
				     Key=4;
				   };

// Top right button
				 if ((DoIt) && (Mode==3) && (touchX>aBut5) && (touchX<cBut5) && (touchY>bBut5) && (touchY<dBut5)&(!Move))
				   { DoIt=false;
				     Mode=2;
				     Zv_Sound(S_Click2);
				   };
				  if ((DoIt) && (Mode==3) && (touchX>aBut6) && (touchX<cBut6) && (touchY>bBut6) && (touchY<dBut6)&(!Move))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=7;
				     GAMES.WTState=1;
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aBut4) && (touchX<cBut4) && (touchY>bBut4) && (touchY<dBut4))
				   { DoIt=false;
				     System.exit(Res);
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aBut7) && (touchX<cBut7) && (touchY>bBut7) && (touchY<dBut7)&(!Move))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=8;
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aBut8) && (touchX<cBut8) && (touchY>bBut8) && (touchY<dBut8)&(!Move))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=4;
				     N_Link=(byte) (1+Math.random()*2);  
				   };
//----------------------------------------------------------------------------------

				 if ((DoIt) && (Mode==6)&&(KONEZ==5))
				   { DoIt=false;
				     Mode=3;
				     Zv_Sound(S_Click2);
				   };
				 if ((Mode==7) && (DoIt))
				   { DoIt=false;
				     Mode=3;
				     Zv_Sound(S_Click2);
				   };
				 if ((DoIt) && (Mode==8) && (touchX>aFlag) && (touchX<cFlag) && (touchY>bFlag) && (touchY<dFlag))
				   { DoIt=false;
				     W_L++;
				     if (W_L>=10) W_L=0;
				     LoadCaption();
				     SaveChampions();
				     Zv_Sound(S_Click2);
				   };
				 if ((DoIt) && (Mode==8) && (touchX>aSound) && (touchX<cSound) && (touchY>bSound) && (touchY<dSound))
				   { DoIt=false;
				     O_SoundW=!O_SoundW;
				     SaveChampions();
				     Zv_Sound(S_Click2);
				   };
				 if ((Mode==8) && (DoIt))
				   { DoIt=false;
				     Mode=3;
				     Zv_Sound(S_Click2);
				     CreateBGAll();
				   };

				 if ((DoIt) && (Mode==4) && (touchX>aAcc) && (touchX<cAcc) && (touchY>bAcc) && (touchY<dAcc))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=ModeAcc;
				     if (Mode==21) {Ok12=1;setContentView(R.layout.macc);};
				   };
				 if ((DoIt) && (Mode==4) && (touchX>aAbLink3) && (touchX<cAbLink3) && (touchY>bAbLink3) && (touchY<dAbLink3))
				   { DoIt=false;
				     String url;
				     url=L_Link11;
				     if (N_Link==2) url=L_Link21;
				     Intent i = new Intent(Intent.ACTION_VIEW);
					 i.setData(Uri.parse(url));
					 startActivity(i);
				   };
				 if ((DoIt) && (Mode==4) && (touchX>aThank) && (touchX<cThank) && (touchY>bThank) && (touchY<dThank))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     String url = LinkYandex;
					 Intent i = new Intent(Intent.ACTION_VIEW);
					 i.setData(Uri.parse(url));
					 startActivity(i);
				   };
				 if ((DoIt) && (Mode==4) && (touchX>aHelp) && (touchX<cHelp) && (touchY>bHelp) && (touchY<dHelp))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
					 String url = LinkHelp;
					 Intent i = new Intent(Intent.ACTION_VIEW);
					 i.setData(Uri.parse(url));
					 startActivity(i);
				   };

                 if ((DoIt) && (Mode==4) && (touchX>aStat) && (touchX<cStat) && (touchY>bStat) && (touchY<dStat))
	               { DoIt=false;
		             Mode=15;
                     GAMES.WTState=1;
		             Zv_Sound(S_Click2);
	               };

               if ((DoIt) && (Mode==15) && (touchX>aBtnLike) && (touchX<cBtnLike) && (touchY>bBtnLike) && (touchY<dBtnLike) && (!OWasLike))
                { DoIt=false;
                  String S="";
                  for (int I=1;I<=NewName.length();I++)
                       S=S+" ";
                  StringBuffer S1=new StringBuffer(S);

                  // B stays true while no acceptable symbol was found in the name
                  boolean B=true;
                  if (NewName.length()<=1) NewName=NAME0; else
	                 for (int I=1;I<=NewName.length();I++)
                          {
                             if ((GoodSymbol2(NewName.substring(I-1,I))==0) | (GoodSymbol2(NewName.substring(I-1,I))==2)) S1.setCharAt(I-1,'_');
                             else
                             {
                                 B=false;
                                 S1.setCharAt(I - 1, NewName.charAt(I - 1));
                             };
                          };
                  NewName=S1.substring(0,S1.length());
                  if (B) NewName=NAME0;
                  GAMES.ServerWriteStat2(1,NewName);
                  if (GAMES.WTGood)
                  { OWasLike=true;
                    SaveChampions();
                    Zv_Sound(S_Chpok);
                    invalidate();
                  }
                  else
                  { Zv_Sound(S_Down);
                  };
                };

               if ((DoIt) && (Mode==15) && (!((touchX>aBtnLike) && (touchX<cBtnLike) && (touchY>bBtnLike) && (touchY<dBtnLike))))
	                   { DoIt=false;
	                     Mode=4;
	                     Zv_Sound(S_Click2);
	                   };

                 if ((DoIt) && (Mode==4) && (touchX>aKeyL) && (touchX<cKeyL) && (touchY>bKeyL) && (touchY<dKeyL))
	               { DoIt=false;
		              Mode=16;
                  Ok12=1;
		              setContentView(R.layout.mkey);
		              Zv_Sound(S_Click2);
	               };

               if ((DoIt) && (Mode==4) && (touchX>aAbCap) && (touchX<cAbCap) && (touchY>bAbCap) && (touchY<dAbCap))
	                   { DoIt=false;
                       DeleteKey=DeleteKey+1;
                       if (DeleteKey==20)
                       { GAMES.LicStat=3;
                         GAMES.Demo=true;
                         DeleteKey=0;
                         Zv_Sound(S_DemoLi);
                         GAMES.DiDKey="";
                         NewName="Tester-Admin";
                         SaveChampions();
                       };
	                   };

               if ((DoIt) && (Mode==4) && (!((touchX>aAbCap) && (touchX<cAbCap) && (touchY>bAbCap) && (touchY<dAbCap))))
	                   { DeleteKey=0;
	                   };


                 if ((DoIt) && (Mode==4))
	                   { DoIt=false;
	                     Mode=3;
	                     Zv_Sound(S_Click2);
	                   };

               if ((DoIt) && (Mode==22) && (touchX>aBtnPr) && (touchX<cBtnPr) && (touchY>bBtnPr) && (touchY<dBtnPr))
	                   { DoIt=false;
	                     Mode=21;
                         ModeAcc=21;
                         Ok12=1;
	                     Zv_Sound(S_Click2);
		                 setContentView(R.layout.macc);
	                   };
               if ((DoIt) && (Mode==23) && (touchX>aBtnPr) && (touchX<cBtnPr) && (touchY>bBtnPr) && (touchY<dBtnPr))
	                   { DoIt=false;
	                     Mode=22;
                         ModeAcc=22;
	                     Zv_Sound(S_Click2);
	                   };
               if ((DoIt) && (Mode==24) && (touchX>aBtnPr) && (touchX<cBtnPr) && (touchY>bBtnPr) && (touchY<dBtnPr))
	                   { DoIt=false;
	                     Mode=23;
                         ModeAcc=23;
	                     Zv_Sound(S_Click2);
	                   };
               if ((DoIt) && (Mode==22) && (touchX>aBtnNe) && (touchX<cBtnNe) && (touchY>bBtnNe) && (touchY<dBtnNe))
	                   { DoIt=false;
	                     Mode=23;
                         ModeAcc=23;
	                     Zv_Sound(S_Click2);
	                   };
               if ((DoIt) && (Mode==23) && (touchX>aBtnNe) && (touchX<cBtnNe) && (touchY>bBtnNe) && (touchY<dBtnNe))
	                   { DoIt=false;
	                     Mode=24;
                         ModeAcc=24;
	                     Zv_Sound(S_Click2);
	                   };
               if ((DoIt) && (Mode==24))
                 if ((GAMES.AcOpen>=2) && (touchX>aAcDiDs1) && (touchX<cAcDiDs1) && (touchY>bAcDiDs1) && (touchY<dAcDiDs1))
	                   { DoIt=false;
	                     Zv_Sound(S_Click2);

                        Toast.makeText(
            	           getApplicationContext(),
            	           GetStr("L_AcClip_",W_L),
            	           Toast.LENGTH_LONG).show();
        
                        ClipboardManager 
                             clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE); 
                              clipboard.setText(GAMES.AcUser.Nick+"#"+GetStr("L_AcDiDsAdd_",W_L));


                            String url = GAMES.LinkYandex;
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);

	                   };

               if ((DoIt) && (Mode==24))
               { if ((!GAMES.LicOnLine) && (Boolean.valueOf((GAMES.AcUser.R04>=GAMES.Price) & (GAMES.Price!=0) & (GAMES.AcOpen>=2))))
                    if ((DoIt) && (Mode==24) && (touchX>aAcDiDs2) && (touchX<cAcDiDs2) && (touchY>bAcDiDs2) && (touchY<dAcDiDs2))
                    { DoIt=false;
                            Zv_Sound(S_Click2);
                             GAMES.UsersReadDiDs();
                             boolean B01=GAMES.WTGood;
                             int R04;
                             R04=0;
                             if (B01) R04=Integer.parseInt(GAMES.ResultPOST);
                            String L=GAMES.UsersReadLics(N_G<=80);
                            boolean B02=GAMES.WTGood;
                            boolean B03=false;
                            if ((B02) && (L.length()>=80)) B03=L.substring(N_G-1,N_G).equals("Y");
                            if (B01)  
                               GAMES.AcUser.R04=R04;
                            if ((B01) && (B02) && (GAMES.AcUser.R04>=GAMES.Price) && (!B03))
                            { GAMES.UsersSaveDiDs(-GAMES.Price);
                              boolean B04=GAMES.WTGood;
                              // mark the purchased game in the licence string
                              if (N_G==1) L="Y"+L.substring(1,L.length());
                              if ((N_G==80) && (L.length()==80)) L=L.substring(0,79)+"Y";
                              if ((N_G==80) && (L.length()>80)) L=L.substring(0,79)+"Y"+L.substring(80,L.length());
                              if ((N_G>1) && (N_G<80))          L=L.substring(0,N_G-1)+"Y"+L.substring(N_G,L.length());
                              GAMES.UsersSaveLics(L,N_G<=80);
                              boolean B05=GAMES.WTGood;
                              if (B04 & B05) GAMES.LicOnLine=true;
                              boolean B06=false;
                              if (B04)
                              { GAMES.UsersReadDiDs(); boolean B012=GAMES.WTGood;
                                if (B012) {R04=Integer.parseInt(GAMES.ResultPOST); B06=GAMES.WTGood;};
                              };
                              if (B06) {GAMES.AcUser.R04=R04;};
                            };
                            if ((!B01) | (!B02))
                              Toast.makeText(
            	                getApplicationContext(),
            	                "No Connect!",
            	                Toast.LENGTH_LONG).show();
                            if (GAMES.LicOnLine) GAMES.Demo=false;
                    };
               };


               boolean LL1=(DoIt) && (Mode>=22) && (Mode<=24) && (touchX>aBtnAc) && (touchX<cBtnAc) && (touchY>bBtnAc) && (touchY<dBtnAc);
               if(LL1)
	                   { DoIt=false;
	                     Mode=4;
	                     Zv_Sound(S_Click2);
	                   };

		       if ((DoIt) && (Mode==0) && (touchX>xBtnEr) && (touchX<(xBtnEr+190)) && (touchY>yBtnEr) && (touchY<(yBtnEr+29)))
	                  { DoIt=false;
	                    System.exit(Res);
	                  };

			   if (!DoIt) { invalidate(); };
		}
	   }
	   return true;
	}
  }


    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }
    }

}
