/*
 * Runs a Xonix-style area-capture game inside one Android activity. An inner custom view draws
 * every screen into an offscreen bitmap and handles touches, while activity methods wired to
 * layout buttons run the name, password, licence-key and account forms. A byte Mode is shared by
 * both sides and chooses what onDraw paints and which touch regions respond: handlers change Mode
 * and call invalidate, and the next onDraw draws the new screen. The game lives in the byte grid
 * A, where 1 cells cover the picture and hold the B enemies, 0 cells are border or revealed area,
 * and 2 cells are the player's trail; DrawPage moves everything a few pixels per frame and
 * MakePole recomputes the grid when a trail closes. Account, licence, statistics and leaderboard
 * data sit in static fields of GAMES and XXX0, which are filled by their server calls, while
 * scores and settings persist in SharedPreferences. Form screens appear by swapping the content
 * view to a layout and are left by setting the game view back.
 */
package ru.solberen.xonix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import java.text.SimpleDateFormat;
import java.util.Date;
import ru.solberen.units.GAMES;
import ru.solberen.units.XXX0;

/**
 * Activity holding the game state shared with the inner GraphicsView, which draws every screen
 * through DrawPage.
 */
public class MainActivity extends Activity {
	/**
	 * Screen selector read by onDraw: -1 is the loading and Ok screen, 0 adds the error overlay,
	 * 15 stats, 17 key check, 22 to 26 account.
	 */
	byte Mode = 1;
	/**
	 * Which account screen the star on the about page opens: 21 is the form layout and 22 to 24
	 * are the drawn pages. The page arrows and OnMyButtonClickA2 keep it equal to the page last
	 * shown, so the star returns there.
	 */
	byte ModeAcc = 21;
	/**
	 * Player name used for the top-three table, the result upload and the Like upload.
	 * LoadChampions reads it from the "WTName" preference, and both name cleaners replace a name
	 * of zero or one character with NAME0.
	 */
	String NewName = "";
	
	/**
	 * Ok12 tracks the panel: 1 means
	 * the next OnMyButtonClickA1 shows it, 2 means the next click hides it.
	 */
	byte Ok12 = 1;
	/**
	 * Stage of the end-of-game screens: 0 while playing, 1 once the last level is won; DrawPage
	 * moves it from 3 to 4 after updating the top three and from 4 to 5 after the first
	 * result-screen pass.
	 */
	byte KONEZ = 0;
	/**
	 * Stage of the password prompt used by OnMyButtonClick. At 1 the next click shows the field,
	 * at 2 the following click reads it, and at 3 the variant is decided and the stage drops back
	 * to 0. The touch handler sets 1 when a password-guarded mode button is pressed.
	 */
	byte MakePw = 0;
	/**
	 * Holds the text read at MakePw stage 2 until stage 3 compares it; nothing clears it
	 * afterwards.
	 */
	String Pw = "";	
	/**
	 * Game variant 1, 2 or 3, set by the three left menu buttons or by the password check. It
	 * selects the field picture in CreateBGAll, the mode label in DrawPole and which statistic
	 * slot is set when level 5 is cleared.
	 */
	byte ModeX = 1;

	/**
	 * Allowed name characters in three groups. GoodSymbol accepts any character found in one of
	 * them, and GoodSymbol2 reports the group number: 1 for this Latin set, 2 for the Cyrillic
	 * set, 3 for digits and the listed punctuation.
	 */
	String WTSymbols1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	String WTSymbols2 = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
	String WTSymbols3 = "0123456789_-().,?!@";
	
	/**
	 * Form fields filled by findViewById from whichever layout is showing. The same field is
	 * reused for different ids on different layouts, so each handler looks it up again before
	 * using it.
	 */
	EditText Edit; 
	EditText Edit1; 
	EditText Edit2; 
	EditText Edit3; 
	EditText Edit4; 
	EditText Edit5; 
	EditText Edit6; 
	
	Button button1 ;
	Button button2;
	
	/**
	 * Labels reused the same way. On the key layout TextView1 to 3 are the key panel texts; on the
	 * account layout TextView1 to 6 are the field captions, TextViewA shows the member count and
	 * TextViewB the status message.
	 */
	TextView TextView1;
	TextView TextView2;
	TextView TextView3;	
	TextView TextView4;
	TextView TextViewA;
	TextView TextViewB;
	TextView TextView5;
	TextView TextView6;
	
    ImageView ImageView1; 
   
    /**
     * Create and exit buttons of the account layout; buttonA3 and buttonA4 further down are Save
     * and Delete.
     */
    Button buttonA1;
    Button buttonA2;

    /**
     * Short effects, loaded once in onCreate. Each S_ field keeps the id that SoundPool.load
     * returned, and Zv_Sound plays it only while sound is switched on.
     */
    private SoundPool Sounds;
    /**
     * Longer tracks: mediaPlayer plays after level 5 is cleared and mediaPlayer2 when the first
     * menu frame is drawn. Both are released in onDestroy together with the pool.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer2 ;
    private int S_Click1;
    private int S_Click2;
    private int S_Down;
    private int S_Chpok;
    private int S_HaHa;
    private int S_OYes;  
    
    private int S_Timer;
    private int S_Wall;  
    private int S_DemoLi;
    private int S_Ston;
    private int S_Tada;
   
    /**
     * Builds the sound pool and players, starts the ad library, fixes landscape and shows the game
     * view. No layout is set here; the custom view must be measured first, so all bitmap setup
     * waits for its first onDraw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
  
        // At most ten effects can sound at the same time, all mixed on the music stream.
        Sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0); //до 10 звуков
        S_Chpok=Sounds.load(this, R.raw.chpok, 1);
        S_Click1=Sounds.load(this, R.raw.click1, 1);  
        S_Click2=Sounds.load(this, R.raw.click2, 1);  
        S_Down=Sounds.load(this, R.raw.down, 1);    
        S_HaHa=Sounds.load(this, R.raw.haha, 1);
        S_OYes=Sounds.load(this, R.raw.oyes, 1); 
        S_Ston=Sounds.load(this, R.raw.ston, 1);
        S_Tada=Sounds.load(this, R.raw.tada, 1);    
        S_Timer=Sounds.load(this, R.raw.timer, 1);
        S_Wall=Sounds.load(this, R.raw.wall, 1);  
        S_DemoLi=Sounds.load(this, R.raw.demoli, 1);
        // The listener object comes from the field initialiser, so it already exists here. Its
        // callbacks are empty, and ads are only shown from onTouchEvent after UnityAds.isReady().
        UnityAds.initialize (this, "YOUR_UNITY_GAME_ID", this.unityAdsListener); 
        // Landscape matches the wide design layout of 800 by 440 units that LoadBitmaps scales
        // from.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Kept in myview2 so every form handler can put the game view back after a layout has
        // replaced it.
        GraphicsView myview = new GraphicsView(this);
  
        setContentView(myview);
        
        myview2=myview;
        
        // At this point the content is the game view. The click handlers look these ids up again
        // once a layout is showing, so these references are replaced before they are used.
        button1 = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        Edit = (EditText) findViewById(R.id.EditText);  
        
        Edit1 = (EditText) findViewById(R.id.EditText01); 
        Edit2 = (EditText) findViewById(R.id.EditText02);  
        
        ImageView1 = (ImageView) findViewById(R.id.imageView1);
        
        TextView1=(TextView)findViewById(R.id.textView1);     
        TextView2=(TextView)findViewById(R.id.textView2);   
        TextView3=(TextView)findViewById(R.id.textView3);             
        
        // MediaPlayer.create returns a player that is already prepared, so later code only needs
        // to call start().
        mediaPlayer = MediaPlayer.create(this, R.raw.zxoend);
        
        mediaPlayer2 = MediaPlayer.create(this, R.raw.zxobegin);
        
    }
     
    @Override
    public void onStart() {
    	super.onStart();
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }
    
    /**
     * Releases the pool and both players; no sound may be played through them after this.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Sounds.release(); mediaPlayer.release(); mediaPlayer2.release();
    }
    
    @Override
    public void onPause() {
    	// MyStop is 1 after a pause, 2 after a resume unless the splash (Mode -1) is showing, and
    	// 0 after a touch or a key-panel click.
    	super.onPause();
    	
    	 MyStop=1;
    }
	 
    @Override
    public void onResume() {
    	super.onResume();
    	
    	if (Mode>=0)
    	{
    		MyStop=2;   		 
    	}
    }
    
    /**
     * Back is consumed and does nothing, so it cannot close the activity; the app is left through
     * the exit button or the error overlay. Other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           
           return true;
        }
        return super.onKeyDown(keyCode, event);
     }
    
    /**
     * Checks one character by comparing S with each one-character substring of the three groups. j
     * runs from 1, so substring(j-1, j) is the j-th character. An empty or longer S never equals a
     * single character and gives false: "ab" fails while "b" passes.
     */
    public boolean GoodSymbol(String S)
    {
    	boolean B=false;
    	int j;
    	
    	for (j=1;j<=WTSymbols1.length();j++)    		    	
    	if (S.equals(WTSymbols1.substring(j-1, j))) B=true;
    	for (j=1;j<=WTSymbols2.length();j++)    		    	
    	if (S.equals(WTSymbols2.substring(j-1, j))) B=true;
    	for (j=1;j<=WTSymbols3.length();j++)    		    	
    	if (S.equals(WTSymbols3.substring(j-1, j))) B=true;
    	
    	return B;
    }
    /**
     * Same scan, but returns the group number: 1, 2 or 3 for the group that contains S, and 0 when
     * none does. For example "Z" gives 1, "7" gives 3 and "#" gives 0.
     */
    public byte GoodSymbol2(String S)
    {
    	byte B=0;
    	int j;
    	
    	for (j=1;j<=WTSymbols1.length();j++)    		    	
    	if (S.equals(WTSymbols1.substring(j-1, j))) B=1;
    	for (j=1;j<=WTSymbols2.length();j++)    		    	
    	if (S.equals(WTSymbols2.substring(j-1, j))) B=2;
    	for (j=1;j<=WTSymbols3.length();j++)    		    	
    	if (S.equals(WTSymbols3.substring(j-1, j))) B=3;  	   	
    	
    	return B;
    }

/**
 * Shared click handler of the main layout, driven by two staged counters. KONEZ runs the name
 * entry after the final level is won, and MakePw runs the password prompt before variants 2 and 3.
 * The first click shows the field; the second reads it, hides the keyboard and returns to the game
 * view.
 */
public void OnMyButtonClick(View view){
	
		// Looked up on every click, because this handler runs while the main layout, not the game
		// view, is the content.
		Edit = (EditText) findViewById(R.id.EditText);  
		TextView2 = (TextView) findViewById(R.id.textView2);
		
		// KONEZ is 0 during play, so a click then skips the name entry entirely.
		if (KONEZ!=0)
		{
			
		if ( KONEZ==1)
		{  
			// First click: the field is shown with the current name, so the player can edit it
			// instead of typing it again.
			Edit.setVisibility(EditText.VISIBLE);
			TextView2.setText("Enter Your Name:");
			TextView2.setVisibility(TextView.VISIBLE);
			Edit.setText(NewName);	
					
		}
		if ( KONEZ==2)
		{
			
			// Second click: take the text, hide the keyboard before the field disappears, then
			// clean the name.
			NewName= Edit.getText().toString();	 			
			Edit.setInputType(InputType.TYPE_CLASS_TEXT);  		
			InputMethodManager imm = 
					(InputMethodManager)getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);
					
			Edit.setVisibility(EditText.INVISIBLE); 
			TextView2.setVisibility(TextView.INVISIBLE);  
			
			String T1="";
			int i1;
			// T1 holds one space per character of the name, so S1 starts with the same length and
			// every position can be overwritten with setCharAt.
			for (i1=1; i1<=NewName.length(); i1++)  T1=T1+" ";
			StringBuffer S1 = new StringBuffer(T1);
			
			// A name of zero or one character becomes NAME0. Longer names keep their length, and
			// every character outside the three groups becomes an underscore, so "Ann#" gives
			// "Ann_".
			if (NewName.length()<=1) NewName=NAME0; else
			{
			for (i1=1; i1<=NewName.length(); i1++)
    			{ 			
			if (!GoodSymbol(NewName.substring(i1-1, i1))) S1.setCharAt(i1-1, '_'); else 
				                                                   S1.setCharAt(i1-1, NewName.charAt(i1-1));
			}
			
			NewName=S1.substring(0,S1.length())   ;				
			}
		}
		
		// From stage 1 the counter goes to 2; from 2 it goes to 3, the value DrawPage's top-three
		// page uses to insert the score.
		if ( KONEZ==1) KONEZ=2; else KONEZ=3;
		
		if (KONEZ==3)
		{			
			// Mode 2 shows the top-three page on the game view, which is where stage 3 is used and
			// the table saved.
			Mode=2;
			
			setContentView(myview2);
   
		}
		
		}
		
		// Password prompt, using the same two-click pattern. Mode still holds 12 or 13 from the
		// menu tap, which records which variant was requested.
		if ( MakePw!=0)
		{
			if ( MakePw==1) {   
				Edit.setVisibility(EditText.VISIBLE);
				TextView2.setText("Enter Password:");
				TextView2.setVisibility(TextView.VISIBLE);
			    Edit.setText("");
			      }
			
			if ( MakePw==2)
			{    			
			// Read exactly as typed with no trimming, so a trailing space makes the comparison
			// fail.
			Pw=  Edit.getText().toString();	
			
			Edit.setInputType(InputType.TYPE_CLASS_TEXT);  		
			InputMethodManager imm = 
					(InputMethodManager)getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit.getWindowToken(), 0);
								
			Edit.setVisibility(EditText.INVISIBLE); 
			TextView2.setVisibility(TextView.INVISIBLE); 
			
			}
			
			if ( MakePw==1) MakePw=2; else MakePw=3;
			
			// At stage 3 the typed text is compared with the fixed password for the requested
			// variant. A match starts that variant at level 1; a mismatch returns to the menu with
			// ModeX unchanged. Both paths clear MakePw and put the game view back.
			if ( MakePw==3)
			{
				if ((Mode==12)&Pw.equals("CHANGE_ME_PASSWORD_A"))
				{
					// Nachalo1 makes the next game frame build a fresh board for the chosen
					// variant.
					Mode=3;
					Level=1;
					ModeX=2;
					Nachalo1=true;
					MakePw=0;
				    setContentView(myview2);				
				}
				if ((Mode==12)&(!Pw.equals("CHANGE_ME_PASSWORD_A")))
				{
					Mode=3;
				
					MakePw=0;
				    setContentView(myview2);				
				}
				
				if ((Mode==13)&Pw.equals("CHANGE_ME_PASSWORD_B"))
				{
					Mode=3;
					Level=1;
					ModeX=3;
					Nachalo1=true;
					MakePw=0;
				    setContentView(myview2);				
				}
				if ((Mode==13)&(!Pw.equals("CHANGE_ME_PASSWORD_B")))
				{
					Mode=3;
				
					MakePw=0;
				    setContentView(myview2);				
				}
				
			}
			
		}
	}
		
	/**
	 * Key-panel handler of the key layout, toggled by Ok12 like the account panel. The first click
	 * shows the device code, the stored key and the licence status. The second takes the typed key
	 * and returns to the game view in Mode 17, where onDraw checks the key.
	 */
	public void OnMyButtonClickK1(View view){
		
		Edit1 = (EditText) findViewById(R.id.EditText01); 
		Edit2 = (EditText) findViewById(R.id.EditText02);   		
		button2 = (Button) findViewById(R.id.button2);
		
		// The key layout has its own label ids, so these lookups replace any references kept from
		// another layout.
		TextView1=(TextView)findViewById(R.id.TextView01);     
        TextView2=(TextView)findViewById(R.id.TextView02);
        TextView3=(TextView)findViewById(R.id.TextView03); 
        
		if (Ok12==1) { 
			
			TextView1.setVisibility(TextView.VISIBLE);
			TextView2.setVisibility(TextView.VISIBLE);
			TextView3.setVisibility(TextView.VISIBLE);
			button2.setVisibility(Button.VISIBLE);				
			Edit1.setVisibility(EditText.VISIBLE);
		    Edit2.setVisibility(EditText.VISIBLE);		   
		    
		    // The device code is derived from GAMES.imei. The field is locked right after, because
		    // it is only shown and copied.
		    Edit1.setText(GAMES.IMEIToCode1(GAMES.imei));	
            Edit2.setText(GAMES.DiDKey);	
            
            Edit1.setEnabled(false);
            Edit1.setCursorVisible(false);
            Edit1.setKeyListener(null);
            Edit1.setFocusableInTouchMode(false);
         
            // When the stored key already matches this device's code, the key field is locked as
            // well, so a working key cannot be edited by accident.
            if ((GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)))
            {   
               Edit2.setEnabled(false);
               Edit2.setCursorVisible(false);
               Edit2.setKeyListener(null);
               Edit2.setFocusableInTouchMode(false);
            }
       
            // With the full licence (LicStat 0) the second button is hidden.
            if ((GAMES.LicStat==0)) button2.setVisibility(Button.INVISIBLE);
            // Six exclusive cases cover LicStat 0, 1, and 2 or more, each with and without the
            // online licence. A negative LicStat leaves the label as the layout defines it.
            if ((GAMES.LicStat==0)&(GAMES.LicOnLine))TextView3.setText("License: Online+Full");
            if ((GAMES.LicStat==1)&(GAMES.LicOnLine))TextView3.setText("License: Online+FreeWare");
            if ((GAMES.LicStat>=2)&(GAMES.LicOnLine))TextView3.setText("License: Online");
            if ((GAMES.LicStat==0)&(GAMES.LicOnLine==false)) TextView3.setText("License: Full");           
            if ((GAMES.LicStat==1)&(GAMES.LicOnLine==false)) TextView3.setText("License: FreeWare");      
            if ((GAMES.LicStat>=2)&(GAMES.LicOnLine==false)) TextView3.setText("Demo-version");      
        
        }
	   	 		
		if (Ok12==2) { 
			
			// The key is stored as typed. Validation and saving happen later, in onDraw's Mode 17
			// branch.
			GAMES.DiDKey=Edit2.getText().toString();	
			
			InputMethodManager imm = 
					(InputMethodManager)getApplicationContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
								
			TextView1.setVisibility(TextView.INVISIBLE);
			TextView2.setVisibility(TextView.INVISIBLE);
			TextView3.setVisibility(TextView.INVISIBLE);
			button2.setVisibility(Button.INVISIBLE);					
			Edit1.setVisibility(EditText.INVISIBLE);
		    Edit2.setVisibility(EditText.INVISIBLE);  
		}
		
		// Ok12 flips after both branches so the next click does the opposite step; once it is back
		// at 1 the panel has just been closed.
		if ( Ok12==1) Ok12=2; else Ok12=1;
		
		if ( Ok12==1)
		{			
			// Mode 17 is handled on the next onDraw, which validates the key, plays a sound, saves
			// the settings and moves on to the about page.
			Mode=17;
			setContentView(myview2);
		}
		
		MyStop=0;
	 			
	}		
	
	/**
	 * Copies the device code to the clipboard as plain text, the same value shown in Edit1.
	 */
	public void OnMyButtonClickK2(View view){
		
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(GAMES.IMEIToCode1(GAMES.imei));
	 			
	}	
	
	/**
	 * Validates one form value. It returns 1 for invalid, 2 for text containing Cyrillic letters,
	 * and 3 for text made only of Latin letters, digits and the listed punctuation. Kak picks the
	 * field (1 nick, 2 city, 3 password, 4 e-mail, 5 country), and each field has its own length
	 * limit from GAMES.
	 */
	public byte CheckSA(String S, int Kak)
    {
    	byte Result;
    	int i1;
    	                   // Defaults to invalid. The else-if chain below keeps 1 for empty text,
    	                   // text over the field's maximum, a password shorter than MinPw, and any
    	                   // one-character value.
    	                   Result=1;
    	if (S.equals("")) Result=1;   	else  
   	if ((Kak==1)&(S.length()>GAMES.MaxNick)) Result=1;   	else  
    	if ((Kak==2)&(S.length()>GAMES.MaxCity)) Result=1;   	else  
     	if ((Kak==3)&(S.length()>GAMES.MaxPw)) Result=1;   	else    	
     	if ((Kak==3)&(S.length()<GAMES.MinPw)) Result=1;   	else    	
    	if ((Kak==4)&(S.length()>GAMES.MaxMail)) Result=1;   	else    	
    	if ((Kak==5)&(S.length()>GAMES.MaxCountry)) Result=1;   	else    	
      
    	if ((Kak>=1)&(S.length()==1)); else
    	{
    		                                           // Start at 3. One Cyrillic character lowers it to 2,
    		                                           // and one character outside all groups sets 1. The
    		                                           // invalid loop runs second, so it wins: "Москва#"
    		                                           // gives 1, while "Москва" gives 2.
    		                                           Result=3;
    		for (i1=1;i1<=S.length();i1++) if (GoodSymbol2(S.substring(i1-1, i1))==2) Result=2; 
    		for (i1=1;i1<=S.length();i1++) if (GoodSymbol2(S.substring(i1-1, i1))==0) Result=1; 
    		// Nick, password and e-mail must not contain Cyrillic, so a 2 for them becomes 1; only
    		// city and country may return 2.
    		if ((Kak==1)&(Result==2)) Result=1;    
    		if ((Kak<=4)&((Result==2)&(Kak>=3))) Result=1;    
    		if ((Kak==4)&(Result==3))
    		{
    			// An e-mail needs "@" with at least one character before and after it. In "a@b"
    			// the sign is at 1, within 1..len-2 = 1, so it passes; in "ab@" it is at 2 and
    			// fails.
    			i1=S.indexOf("@");
    			                        if (((i1>=1)&(i1<=S.length()-2))==false) Result=1; 
    		}
    	}
    	return Result;
    }
	 
    /**
     * Reassigned on every load or save, each time to a different preferences file.
     */
    SharedPreferences sPref;
		    
    /**
     * Stores only the nick and password of GAMES.AcUser under the "Account" preferences; LoadAcc
     * reads these keys on the next start to log in again. commit writes before returning.
     */
    void SaveAcc()
    {
    	sPref = getSharedPreferences("Account",MODE_PRIVATE);
	    SharedPreferences.Editor ed = sPref.edit();
		    
		    ed.putString("Nick", GAMES.AcUser.Nick);
		    ed.putString("Pw", GAMES.AcUser.Pw);

		    ed.commit();  
    }
    
    /**
     * Writes empty strings over both keys instead of removing them; LoadAcc treats an empty nick
     * as no saved account.
     */
    void DeleteAcc()
    {
    	sPref = getSharedPreferences("Account",MODE_PRIVATE);
	    SharedPreferences.Editor ed = sPref.edit();
		    
		    ed.putString("Nick", "");
		    ed.putString("Pw", "");

		    ed.commit();  
    }
    
    /**
     * Fallbacks: NAME0 replaces missing or too-short names, COUNTRY0 and CITY0 are sent with every
     * result upload, and NOCONNECT0 is displayed where a server call failed.
     */
    String NAME0="Newbie";
    String COUNTRY0="Russia";
    String CITY0="Moscow";
    String NOCONNECT0 = "No Connect";
    
	/**
	 * Current level, 1 to 5 during play. It indexes Proz, MaxMoA and MaxMoB and chooses sprites
	 * and colours, so it must stay in that range while the game screen draws.
	 */
	int Level;
	
	/**
	 * Request for a fresh level. The next game frame clears it, rebuilds the board and returns
	 * right after drawing it.
	 */
	boolean Nachalo1;
	
	/**
	 * Suffix appended to string resource names to pick the message language, e.g. 0 selects
	 * "L_AcWr1_0".
	 */
	byte W_L = 0;
	
	/**
	 * Widgets of the account layout, reassigned by each account handler from that layout's ids.
	 */
	CheckBox CheckBox1;
	
	RadioGroup Radio; 
	RadioButton Radio1; 
	RadioButton Radio2;
	
	Button buttonA3;
	Button buttonA4;
	/**
	 * The game view created in onCreate; handlers that leave a layout pass it to setContentView.
	 */
	GraphicsView myview2;
	
	/**
	 * Needed by UnityAds.initialize. All four callbacks are empty, so ad events change nothing in
	 * the game.
	 */
	private final UnityAdsListener unityAdsListener = new UnityAdsListener ();

    private class UnityAdsListener implements IUnityAdsListener {
         
        @Override
        public void onUnityAdsReady (final String placementId) {
               
        }

        @Override
        public void onUnityAdsStart (final String placementId) {
                
        }

        @Override
        public void onUnityAdsFinish (final String placementId, final UnityAds.FinishState finishState) {
             
        }

        @Override
        public void onUnityAdsError (final UnityAds.UnityAdsError unityAdsError, final String message) {

        }
    }
    
    byte MyStop=0;
    
// Toggles the account panel: shows it and fills it from the current user, or hides it
public void OnMyButtonClickA1(View view){
	    // Views are looked up again on every click rather than kept, so the references match
	    // whichever content view is currently set.
	    Edit1=(EditText)findViewById(R.id.EditTextA1);
	    Edit2=(EditText)findViewById(R.id.EditTextA2);
	    Edit3=(EditText)findViewById(R.id.EditTextA3);
	    Edit4=(EditText)findViewById(R.id.EditTextA4);
	    Edit5=(EditText)findViewById(R.id.EditTextA5);
	    Edit6=(EditText)findViewById(R.id.EditTextA6);
	    button2=(Button)findViewById(R.id.buttonA2);
		buttonA1 = (Button) findViewById(R.id.buttoncreate);
		buttonA2 = (Button) findViewById(R.id.buttonexit);
		buttonA3 = (Button) findViewById(R.id.buttonsave);
		buttonA4 = (Button) findViewById(R.id.buttondelete);
		TextView1 = (TextView) findViewById(R.id.TextViewA01);
		TextView2 = (TextView) findViewById(R.id.TextViewA02);
		TextView3 = (TextView) findViewById(R.id.TextViewA03);
		TextView4 = (TextView) findViewById(R.id.TextViewA04);
		TextView5 = (TextView) findViewById(R.id.TextViewA05);
		TextView6 = (TextView) findViewById(R.id.TextViewA06);
        TextViewA = (TextView) findViewById(R.id.TextViewA1);
        TextViewB = (TextView) findViewById(R.id.TextViewMes);
        Radio = (RadioGroup) findViewById(R.id.radioGroupA1);
        Radio1=(RadioButton)findViewById(R.id.radioA0);
        Radio2=(RadioButton)findViewById(R.id.radioA1);
	    CheckBox1=(CheckBox)findViewById(R.id.checkBox1);
	    if(Ok12==1){
	    	TextView1.setVisibility(View.VISIBLE);
	    	TextView2.setVisibility(View.VISIBLE);
	    	TextView3.setVisibility(View.VISIBLE);
	    	TextView4.setVisibility(View.VISIBLE);
	    	TextView5.setVisibility(View.VISIBLE);
	    	TextView6.setVisibility(View.VISIBLE);
	    	TextViewA.setVisibility(View.VISIBLE);
	    	TextViewB.setVisibility(View.VISIBLE);
	        button2.setVisibility(View.VISIBLE);
		    buttonA1.setVisibility(View.VISIBLE);
			buttonA2.setVisibility(View.VISIBLE);
			buttonA3.setVisibility(View.VISIBLE);
			buttonA4.setVisibility(View.VISIBLE);
		    Edit1.setVisibility(View.VISIBLE);
		    Edit2.setVisibility(View.VISIBLE);
		    Edit3.setVisibility(View.VISIBLE);
		    Edit4.setVisibility(View.VISIBLE);
		    Edit5.setVisibility(View.VISIBLE);
		    Edit6.setVisibility(View.VISIBLE);
		    CheckBox1.setVisibility(View.VISIBLE);
		    Radio.setVisibility(View.VISIBLE);
		    // AcOpen 1 is the logged-out state: the profile fields are reset to blanks and
		    // placeholders before the form is filled.
		    if(GAMES.AcOpen==1){
			GAMES.AcUser.City="";
			GAMES.AcUser.Country2="1-000";
			GAMES.AcUser.Country1="";
			GAMES.AcUser.Sex="M";
			GAMES.AcUser.EMail="";
			GAMES.AcUser.DateR="00.00.0000";
		    }
		    // The six fields show nick, password, e-mail, city, country and registration date in
		    // that order; OnMyButtonClickCreate reads them back in the same roles.
		    Edit1.setText(GAMES.AcUser.Nick);
		    Edit2.setText(GAMES.AcUser.Pw);
		    Edit3.setText(GAMES.AcUser.EMail);
		    Edit4.setText(GAMES.AcUser.City);
		    Edit5.setText(GAMES.AcUser.Country1);
		    Edit6.setText(GAMES.AcUser.DateR);
		    // Any Sex value other than "M" checks the second radio button.
		    if (GAMES.AcUser.Sex.equals("M"))Radio1.setChecked(true);else Radio2.setChecked(true);
	        // These use non-short-circuit & and |, so every operand is evaluated. The checkbox is
	        // usable only when logged in and (LicStat <= 1 or LicOnLine), and it is ticked only
	        // for AcOpen 3.
	        CheckBox1.setEnabled(((GAMES.AcOpen >= 2) & (GAMES.LicStat <= 1 | GAMES.LicOnLine)));
	        CheckBox1.setChecked((GAMES.AcOpen == 3));
		    // The member count is fetched first and then replaced by "?" when WTGood is false.
		    String s = GAMES.UsersReadKolAc();
		    if (!GAMES.WTGood) s="?";
	        TextViewA.setText("Members: " + s);
	        // Create is enabled only while logged out. Exit is always enabled because it serves as
	        // both Log In and Log Out.
	        buttonA1.setEnabled(GAMES.AcOpen==1);
	        buttonA2.setEnabled(true);
	        // Save is enabled only for a logged-in account that is not on disk; Delete only when
	        // it is on disk.
	        buttonA3.setEnabled(!GAMES.AcIsOnDisk & GAMES.AcOpen >= 2);
	        buttonA4.setEnabled(GAMES.AcIsOnDisk);
	        if(GAMES.AcOpen==1)buttonA2.setText("Log In");else buttonA2.setText("Log Out");
	        // While logged in, the profile cannot be edited. Each field is disabled, hides its
	        // cursor, loses its key listener and stops taking focus, and OnMyButtonClickExit
	        // undoes all four steps on logout.
	        if(GAMES.AcOpen>=2){
	        Edit1.setEnabled(false);
	        Edit1.setCursorVisible(false);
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
		    Edit6.setEnabled(false);
		    Edit6.setCursorVisible(false);
		    Edit6.setKeyListener(null);
		    Edit6.setFocusableInTouchMode(false);
	        Radio1.setEnabled(false);
	        Radio2.setEnabled(false);
	        }
		    // The date field is locked in every state, because its value is set by
		    // OnMyButtonClickCreate, not typed.
		    Edit6.setEnabled(false);
		    Edit6.setCursorVisible(false);
		    Edit6.setKeyListener(null);
		    Edit6.setFocusableInTouchMode(false);
	    }
	    if(Ok12==2){
		    final InputMethodManager imm = (InputMethodManager) 
		    		getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    // The keyboard is hidden before the fields go invisible, so it is not left open over
		    // the game view.
		    imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
		    TextView1.setVisibility(View.INVISIBLE);
	    	TextView2.setVisibility(View.INVISIBLE);
	    	TextView3.setVisibility(View.INVISIBLE);
	    	TextView4.setVisibility(View.INVISIBLE);
	    	TextView5.setVisibility(View.INVISIBLE);
	    	TextView6.setVisibility(View.INVISIBLE);
	    	TextViewA.setVisibility(View.INVISIBLE);
	    	TextViewB.setVisibility(View.INVISIBLE);
	        button2.setVisibility(View.INVISIBLE);
		    buttonA1.setVisibility(View.INVISIBLE);
			buttonA2.setVisibility(View.INVISIBLE);
			buttonA3.setVisibility(View.INVISIBLE);
			buttonA4.setVisibility(View.INVISIBLE);
		    Edit1.setVisibility(View.INVISIBLE);
		    Edit2.setVisibility(View.INVISIBLE);
		    Edit3.setVisibility(View.INVISIBLE);
		    Edit4.setVisibility(View.INVISIBLE);
		    Edit5.setVisibility(View.INVISIBLE);
		    Edit6.setVisibility(View.INVISIBLE);
		    CheckBox1.setVisibility(View.INVISIBLE);
		    Radio.setVisibility(View.INVISIBLE);
	    }
	    // The flip happens after both branches, so exactly one of them sees the state from before
	    // this click.
	    if(Ok12==1)Ok12=2;else Ok12=1;
	    // Closing the panel sets Mode 4 and puts the game view back.
	    if(Ok12==1){Mode=4; setContentView(myview2);}
	    }

/**
 * Hides the whole panel and resets Ok12 to 1, so the next OnMyButtonClickA1 shows the panel again.
 */
public void OnMyButtonClickA2(View view){//exit
	    // The panel views are found again, because this may be the first handler to run on a newly
	    // set layout.
	    Edit1=(EditText)findViewById(R.id.EditTextA1);
	    Edit2=(EditText)findViewById(R.id.EditTextA2);
	    Edit3=(EditText)findViewById(R.id.EditTextA3);
	    Edit4=(EditText)findViewById(R.id.EditTextA4);
	    Edit5=(EditText)findViewById(R.id.EditTextA5);
	    Edit6=(EditText)findViewById(R.id.EditTextA6);
	    button2=(Button)findViewById(R.id.buttonA2);
		buttonA1 = (Button) findViewById(R.id.buttoncreate);
		buttonA2 = (Button) findViewById(R.id.buttonexit);
		buttonA3 = (Button) findViewById(R.id.buttonsave);
		buttonA4 = (Button) findViewById(R.id.buttondelete);
		TextView1 = (TextView) findViewById(R.id.TextViewA01);
		TextView2 = (TextView) findViewById(R.id.TextViewA02);
		TextView3 = (TextView) findViewById(R.id.TextViewA03);
		TextView4 = (TextView) findViewById(R.id.TextViewA04);
		TextView5 = (TextView) findViewById(R.id.TextViewA05);
		TextView6 = (TextView) findViewById(R.id.TextViewA06);
        TextViewA = (TextView) findViewById(R.id.TextViewA1);
        TextViewB = (TextView) findViewById(R.id.TextViewMes);
	    Radio = (RadioGroup) findViewById(R.id.radioGroupA1);
	    Radio1=(RadioButton)findViewById(R.id.radioA0);
	    Radio2=(RadioButton)findViewById(R.id.radioA1);
	    CheckBox1=(CheckBox)findViewById(R.id.checkBox1);
	    final InputMethodManager imm = (InputMethodManager) 
	    		getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    // The keyboard is hidden first, using the window token of a field that is still attached.
	    imm.hideSoftInputFromWindow(Edit1.getWindowToken(), 0);
	    TextView1.setVisibility(View.INVISIBLE);
    	TextView2.setVisibility(View.INVISIBLE);
    	TextView3.setVisibility(View.INVISIBLE);
    	TextView4.setVisibility(View.INVISIBLE);
    	TextView5.setVisibility(View.INVISIBLE);
    	TextView6.setVisibility(View.INVISIBLE);
    	TextViewA.setVisibility(View.INVISIBLE);
    	TextViewB.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.INVISIBLE);
	    buttonA1.setVisibility(View.INVISIBLE);
		buttonA2.setVisibility(View.INVISIBLE);
		buttonA3.setVisibility(View.INVISIBLE);
		buttonA4.setVisibility(View.INVISIBLE);
	    Edit1.setVisibility(View.INVISIBLE);
	    Edit2.setVisibility(View.INVISIBLE);
	    Edit3.setVisibility(View.INVISIBLE);
	    Edit4.setVisibility(View.INVISIBLE);
	    Edit5.setVisibility(View.INVISIBLE);
	    Edit6.setVisibility(View.INVISIBLE);
	    CheckBox1.setVisibility(View.INVISIBLE);
	    Radio.setVisibility(View.INVISIBLE);
	    Ok12 = 1;
	    // Mode and ModeAcc 22 return to the first drawn account page rather than the form, so the
	    // star also reopens that page next time.
	    Mode=22;
	    ModeAcc=22;
	    setContentView(myview2);
	    }

/**
 * Validates the form and creates the account. Precondition: TextViewB and Edit5 are not looked up
 * here, so they rely on the lookups made in OnMyButtonClickA1.
 */
public void OnMyButtonClickCreate(View view){
	    Edit1=(EditText)findViewById(R.id.EditTextA1);
	    Edit2=(EditText)findViewById(R.id.EditTextA2);
	    Edit3=(EditText)findViewById(R.id.EditTextA3);
	    Edit4=(EditText)findViewById(R.id.EditTextA4);
        Radio1=(RadioButton)findViewById(R.id.radioA0);
        Radio2=(RadioButton)findViewById(R.id.radioA1);
	    CheckBox1=(CheckBox)findViewById(R.id.checkBox1);
	    TextViewA = (TextView) findViewById(R.id.TextViewA1);
		buttonA1 = (Button) findViewById(R.id.buttoncreate);
		buttonA2 = (Button) findViewById(R.id.buttonexit);
		buttonA3 = (Button) findViewById(R.id.buttonsave);
		buttonA4 = (Button) findViewById(R.id.buttondelete);
	    // Only B5 gets an initial value; every B is assigned by CheckSA before it is read.
	    byte B1,B2,B3,B4,B5=0;
	    // CheckSA kinds: 1 nick, 2 city, 3 password, 4 e-mail, 5 country. Nick, password and
	    // e-mail must return exactly 3; city and country accept 2 or more.
	    B1=CheckSA(Edit1.getText().toString(),1);
	    B2=CheckSA(Edit4.getText().toString(),2);
	    B3=CheckSA(Edit2.getText().toString(),3);
	    B4=CheckSA(Edit3.getText().toString(),4);
	    B5=CheckSA(Edit5.getText().toString(),5);
	    // Nick, password and e-mail need 3 (Latin only), while city and country also accept 2; all
	    // five must pass.
	    boolean Bo=(B1==3)&(B2>=2)&(B3==3)&(B4==3)&(B5>=2);
	    // The message line is cleared first, so an outcome this attempt does not report leaves it
	    // empty.
	    TextViewB.setText("");
	    if(Bo){
	    // The format gives two-digit day and month and a four-digit year, the same shape as the
	    // "00.00.0000" placeholder.
	    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		// The registration date is set before the upload so it is sent with the record; a failed
		// creation resets it below.
		String Date1 = sdf.format(new Date());
		GAMES.AcUser.DateR=Date1;
	    // A new account starts with fixed defaults in R01 to R06. R04 is the balance shown on the
	    // DiDs page, so it starts at 0.
	    GAMES.AcUser.R01="xxx";
	    GAMES.AcUser.R02="xxx";
	    GAMES.AcUser.R03="xxx";
	    GAMES.AcUser.R04=0;
	    GAMES.AcUser.R05=0;
	    GAMES.AcUser.R06=0;
	    GAMES.AcUser.Nick=Edit1.getText().toString();
	    GAMES.AcUser.Pw=Edit2.getText().toString();
	    GAMES.AcUser.EMail=Edit3.getText().toString();
	    GAMES.AcUser.City=Edit4.getText().toString();
	    GAMES.AcUser.Country1=Edit5.getText().toString();
	    // Country2 is worked out from the typed country by GAMES.CountryToN, replacing the
	    // placeholder set when the panel opened.
	    GAMES.AcUser.Country2=GAMES.CountryToN(GAMES.AcUser.Country1);
	    // Sex is "M" when the first radio button is checked and "W" otherwise.
	    GAMES.AcUser.Sex="M";if (Radio1.isChecked())GAMES.AcUser.Sex="M";else GAMES.AcUser.Sex="W";
	    // The outcome is read from GAMES.ResultPOST after this call; every check below compares
	    // that string.
	    GAMES.UsersCreateAc(GAMES.AcUser);
	    // Server result "0" means created, "1" means the nick already exists, "2" means not
	    // created. Any other value leaves the message empty and AcOpen unchanged.
	    if (GAMES.ResultPOST.equals("0") ) TextViewB.setText(
		    		getString(getResources().getIdentifier("L_AcCreateY_" + W_L, "string", getPackageName()))); 
	    if (GAMES.ResultPOST.equals("1") ) TextViewB.setText(
	    		getString(getResources().getIdentifier("L_AcEstNick_" + W_L, "string", getPackageName()))); 
	    if (GAMES.ResultPOST.equals("2") ) TextViewB.setText(
	    		getString(getResources().getIdentifier("L_AcCreateN_" + W_L, "string", getPackageName()))); 
	    // On success, a ticked checkbox gives AcOpen 3 and an unticked one gives 2. This matches
	    // the AcOpen == 3 check that ticks the box when the panel opens.
	    if(GAMES.ResultPOST.equals("0")&CheckBox1.isChecked())GAMES.AcOpen=3;
	    if(GAMES.ResultPOST.equals("0")&!CheckBox1.isChecked())GAMES.AcOpen=2;
	    if(GAMES.ResultPOST.equals("1")|GAMES.ResultPOST.equals("2"))GAMES.AcOpen=1;
	    // On failure, the registration date goes back to the placeholder, so no creation date
	    // remains.
	    if(GAMES.ResultPOST.equals("1")|GAMES.ResultPOST.equals("2"))GAMES.AcUser.DateR="00.00.0000";
	    // After a successful creation the account counts as logged in, so the shared button
	    // switches to logging out.
	    if(GAMES.ResultPOST.equals("0")){buttonA2.setText("Log Out");}
	    // The form is locked like a logged-in one; the date field is already locked from
	    // OnMyButtonClickA1. Save is offered, while Create and Delete are not.
	    if(GAMES.ResultPOST.equals("0")){
	        Edit1.setEnabled(false);
	        Edit1.setCursorVisible(false);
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
	        // After creation the checkbox stays usable only outside Demo mode.
	        CheckBox1.setEnabled(!GAMES.Demo);
	        buttonA1.setEnabled(false);
	        buttonA2.setEnabled(true);
	        buttonA3.setEnabled(true);
	        buttonA4.setEnabled(false);
		    }
	    // The member count is read again so it includes the new account; "?" replaces it when the
	    // read fails.
	    if(GAMES.ResultPOST.equals("0")){
	    	String s = GAMES.UsersReadKolAc();
	    	if (!GAMES.WTGood) s="?";
	        TextViewA.setText("Members: " + s);
		    }	    
	    }
	    // Each matching message overwrites the previous one, so the last check wins. The priority
	    // is nick, then password, e-mail, city, country. A failing value that matches none of
	    // these conditions (e.g. 0 for city) leaves the message empty.
	    if(!Bo){
		    if(B5==1)TextViewB.setText(
		    		getString(getResources().getIdentifier("L_AcWr1_" + W_L, "string", getPackageName())));
		    if(B2==1)TextViewB.setText(
		    		getString(getResources().getIdentifier("L_AcWr2_" + W_L, "string", getPackageName())));
		    if(B4<=2)TextViewB.setText(
		    		getString(getResources().getIdentifier("L_AcWr3_" + W_L, "string", getPackageName())));
		    if(B3<=2)TextViewB.setText(
		    		getString(getResources().getIdentifier("L_AcWr4_" + W_L, "string", getPackageName())));
		    if(B1<=2)TextViewB.setText(
		    		getString(getResources().getIdentifier("L_AcWr5_" + W_L, "string", getPackageName())));
	    }
	    }
    /**
     * Handles the shared Log In / Log Out button on the account layout. The typed nick and
     * password must both pass CheckSA as Latin-only text before anything else happens. Which
     * branch then runs depends only on AcOpen.
     */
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

        // Cleared first, so a message from an earlier press does not stay next to this result.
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
                // Each field is copied one by one. Strings are immutable, so putting these
                // references back restores exactly the earlier values.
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
                    // Logged in without the checkbox; CheckBoxClick can later raise this to 3.
                    GAMES.AcOpen = 2;

                    // The server read filled AcUser, so the remaining fields are refreshed from
                    // it; nick and password already show what was typed.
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

                // Every field and both radio buttons become editable again, undoing the four
                // locking steps one at a time.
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

                // After logout Create and Save are enabled and Delete is disabled, whatever is
                // currently saved on disk.
                buttonA1.setEnabled(true);
                buttonA2.setEnabled(true);
                buttonA3.setEnabled(true);
                buttonA4.setEnabled(false);

                buttonA2.setText("Log In");

                // With LicOnLine false, Demo reduces to LicStat >= 2.
                GAMES.LicOnLine = false; //It's like exiting
                GAMES.Demo = !GAMES.LicOnLine & GAMES.LicStat >= 2;

                // The balance is cleared, so the DiDs page, which shows R04, reads 0 after logout.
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

        // On the next start, onDraw calls LoadAcc and logs in with these saved values.
        SaveAcc();

        GAMES.AcIsOnDisk = true;

        buttonA3.setEnabled(false);
        buttonA4.setEnabled(true);
    }

    public void OnMyButtonClickDelete(View v)
    {
        buttonA3 = findViewById(R.id.buttonsave);
        buttonA4 = findViewById(R.id.buttondelete);

        // With an empty stored nick, LoadAcc returns false on the next start, so the game starts
        // logged out.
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

	/**
	 * View that lays the screen out from fixed base coordinates. Each element keeps a box as a/b
	 * (left, top) and c/d (right, bottom), with c and d written as a or b plus a width or height
	 * so the size stays visible.
	 */
	public class GraphicsView extends View {
        TelephonyManager telephonyManager = (TelephonyManager) MainActivity.this.getSystemService(Context.TELEPHONY_SERVICE);
        private Paint paint;
        /**
         * Imun is true for a short grace period after a death, during which collisions are not
         * checked; Imuk counts its substeps.
         */
        int Imuk;
        boolean Imun;

        /**
         * Number of this game. GAMES receives it on the first splash frames, and character N_G,
         * counted from 1, of the online licence string says whether this game is licensed.
         */
        byte N_G = 79;
        byte V_G = 6;
        /**
         * Version_G is printed on the about page, with " Demo" added in demo mode; VGT is handed
         * to GAMES.
         */
        String VGT = "1.6SL", Version_G = "V 1.6SL";

        int L_G = 100;
        /**
         * These arrays each hold ten entries. The same position in each array belongs together.
         */
        String[] L_Me = {"J. Smith", "\u0414\u0436. \u0421\u043c\u0438\u0442", "J. Smith", "J. Smith",
                "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith", "J. Smith"};
        /**
         * Per-language texts for the about page, indexed by W_L like L_Me above.
         */
        String[] L_Date = {"December 12, 2022", "12 \u0414\u0435\u043a\u0430\u0431\u0440\u044f, 2022",
                "12. Dezember 2022", "12 D\u00e9cembre 2022", "12 Diciembre 2022", "2022 \u5e74 12 \u6708 12 \u65e5",
                "12 Dicembre 2022", "12. Prosince 2022", "2022 \u5e74 12 \u6708 12 \u65e5",
                "2022\ub144 12\uc6d4 12\uc77c"};
        /**
         * Indexed by W_L, so W_L must stay within 0..9.
         */
        String[] L_Game = {"Xonix", "\u041a\u0441\u043e\u043d\u0438\u043a\u0441", "Xonix", "Xonix", "Xonix", "Xonix",
                "Xonix", "Xonix", "Xonix", "Xonix"};
        /**
         * Two link pairs. The ...1 string of a pair is opened on tap and the ...2 string is the
         * text shown on the about page; N_Link picks the pair.
         */
        String  L_Link11 = "http://www.author-site.example/progr/xxx.html";
        String  L_Link12 = "www.author-site.example/progr/xxx.html";
        String  L_Link21 = "http://www.games-studio.example/progr/xxx.php";
        String  L_Link22 = "www.games-studio.example/progr/xxx.php";
        /**
         * Chosen at random each time the about page opens: (byte)(1 + random * 2) gives 1 for
         * random below 0.5 and 2 otherwise.
         */
        byte N_Link = 1;

        boolean Slow = true;
        /**
         * Key strings handed to GAMES during the first splash frames.
         */
        String KeyNews = "NewsXonix2.5", LicKeyYYY = "LicxXx1.6SYes", LicKeyNNN = "LicxXx1.6SDemo",
                ShowAdvKeyL = "ShowAdvxXx1.6S",
                LinkHelp = "http://www.games-studio.example/progr/xxx.php#Label_Xonix",
                LinkYandex = GAMES.LinkYandex;

        /**
         * While true, the second and third menu buttons start their variant at once; when false,
         * they first ask for a password on the main layout.
         */
        boolean Legal = true;

        // Screen rectangles: left, top, right, bottom
        /**
         * Each c or d is the right or bottom edge: a or b plus the width or height. The field is
         * 470x320 (165,10 to 635,330) and every button is 155x40. Button tops are 55 px apart,
         * which leaves 15 px between buttons.
         */
        int aCaption = 90  , bCaption = 140 , cCaption = 390          , dCaption = 205;
        int aSvitok1 = 10  , bSvitok1 = 10  , cSvitok1 = 790          , dSvitok1 = 430;
        int aPole    = 165 , bPole    = 10  , cPole    = aPole + 470  , dPole    = bPole + 320;
        int aPict    = 180 , bPict    = 10  , cPict    = aPict + 440  , dPict    = bPict + 320;
        /**
         * Each right edge cX is 155 pixels past aX; for example, cMode is 160.
         */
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
        /**
         * About-page text rows keep only a top edge; RecountXY scales each one with KKTops and a
         * fixed height.
         */
        int                  bAbVer   = 222;
        int                  bAbDate  = 255;
        int                  bAbMe    = 292;
        int bAbLink1 = 330;
        int aAbLink3 = 240 , bAbLink3 = 330 , cAbLink3 = 560          , dAbLink3 = 351;
        /**
         * All-zero rectangles are empty, so no point falls inside them until real bounds are
         * assigned.
         * The boxes set to zero here get their real values in RecountXY from the scroll box, the
         * width or P(...) offsets, not from these numbers.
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
        /**
         * These are corners as left, top, right, bottom, matching DrawButton's x, y, W1, H1, so
         * the Like button is 340 by 50.
         */
        int aBtnLike = 230 , bBtnLike = 380 , cBtnLike = 570          , dBtnLike = 430;
        /**
         * Language flag and sound icon of the settings page. A tap on the flag cycles W_L, and a
         * tap on the icon toggles sound.
         */
        int aFlag    = 190 , bFlag    = 150 , cFlag    = aFlag + 90   , dFlag    = bFlag + 180;
        int aSound   = 470 , bSound   = 165 , cSound   = aSound + 160 , dSound   = bSound + 160;

        /**
         * Bottom Ok bar of the account pages. RecountXY places it from Wi and Hi, so these zeros
         * are replaced before any hit test.
         */
        int aBtnAc = 0;
        int bBtnAc = 0;
        int cBtnAc = 0;
        int dBtnAc = 0;
        /**
         * Previous-page arrow of the account pages at the top left; BtnNe, the next-page arrow, is
         * its mirror at the top right.
         */
        int aBtnPr = 20;
        int bBtnPr = 15;
        /**
         * The Pr rectangle spans 20,15 to 85,50, which is 65 wide and 35 tall.
         */
        int cBtnPr = aBtnPr+65;
        int dBtnPr = bBtnPr+35;
        int aBtnNe = 0;
        int bBtnNe = 0;
        int cBtnNe = 0;
        int dBtnNe = 0;

        /**
         * Top-up and licence-purchase buttons of the DiDs page; RecountXY centres both on the
         * view.
         */
        int aAcDiDs1 = 0;
        int bAcDiDs1 = 0;
        int cAcDiDs1 = 0;
        int dAcDiDs1 = 0;
        int aAcDiDs2 = 0;
        int bAcDiDs2 = 0;
        int cAcDiDs2 = 0;
        int dAcDiDs2 = 0;

        int aReadWTAn = 0  , bReadWTAn = 0  , cReadWTAn = 0           , dReadWTAn = 0;
        int aReadWTAc = 0  , bReadWTAc = 0  , cReadWTAc = 0           , dReadWTAc = 0;

        // Общие переменные
        // Отступы картинки внутри поля и размер клетки
        int Hi, PX, PY, Wi;
        /**
         * Player position: iMe and jMe are the cell column and row counted from 1, and xMe and yMe
         * the pixel offset inside the picture area. When the player is aligned, xMe = (iMe - 1) *
         * WKv.
         */
        int iMe, jMe, xMe, yMe;
        /**
         * Side of one grid cell in pixels. RecountXY chooses it so that exactly 30 rows and 45
         * columns fit inside the padded picture area.
         */
        int WKv;
        /**
         * Number of closed trails in this game. DoScore subtracts it, so every closure costs one
         * point; it is reset only when level 1 starts.
         */
        int Gang;
        int Proc; // процент закрытых клеток поля
        /**
         * Exit status passed to System.exit by the exit button and the error overlay.
         */
        int Res;
        /**
         * Score shown in the Score box and uploaded at the end; DoScore recomputes it after every
         * capture or death.
         */
        int Lines;
        /**
         * Where the last ACTION_DOWN happened, in view pixels.
         */
        float   touchX = 0, touchY = 0;
        /**
         * True while the game runs. Pausing, losing the last life or clearing a level sets it
         * false. Arrow taps are ignored without it, and the right-hand menu buttons need it false.
         */
        boolean Move;
        /**
         * True until the first onDraw, which paints only the wait screen and then clears it.
         */
        boolean PleaseWait = true;

        /**
         * A scale factor of 1 means coordinates are used as written until something sets another
         * factor.
         */
        float KK = 1f;
        /**
         * Horizontal and vertical stretch against the 800 by 440 design; LoadBitmaps sets them and
         * takes the smaller of the two as KK.
         */
        float KKG = 1f;
        float KKV = 1f;

        /**
         * Prepared images, built once by LoadBitmaps and LoadCaption at the scaled sizes and
         * reused every frame.
         */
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

        /**
         * BMBG is the plain background, and BMBGAll the finished game frame with panels, picture,
         * arrows and buttons. BMDraw is the offscreen page that onDraw copies to the screen.
         */
        Bitmap BMBG;
        Bitmap BMBGAll;
        Bitmap BMDraw;
        Bitmap BMClock;
        Bitmap BMArU, BMArD, BMArR, BMArL;
        Bitmap BMButtonGL, BMButtonGT, BMButtonGR, BMButtonRL, BMButtonRT, BMButtonRR;
        Bitmap BMButtonYL, BMButtonYT, BMButtonYR, BMButtonVL, BMButtonVT, BMButtonVR;
        Bitmap BMSound, BMSoundN, BMSoundY, BMEarth;
        Bitmap BMFaceG, BMFaceR, BMFaceY, BMFaceV, BMFaceA, BMFaceN;
        Bitmap BMSquareA, BMSquareR, BMSquareN, BMSquareG, BMSquareV;


        /**
         * Top-three table: rows 1 to 3 hold the name in column 1 and the score as text in column
         * 2. Scores holds the same scores as numbers for comparison.
         */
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
        /**
         * Enemy counts per level, indexed by Level: level 1 has 1 A and 2 B enemies, level 5 has 5
         * A and 6 B. Index 0 is not a level.
         */
        byte[] MaxMoA = {0, 1, 2, 3, 4, 5};
        byte[] MaxMoB = {0, 2, 3, 4, 5, 6};
        int[] iMoA = new int[MaxMo + 1];      //Координаты фигурок
        int[] jMoA = new int[MaxMo + 1];
        /**
         * xMoA and yMoA are pixel offsets inside the picture area; iMoA and jMoA are the cells
         * they fall in, recomputed after every step.
         */
        int[] xMoA = new int[MaxMo + 1];
        int[] yMoA = new int[MaxMo + 1];
        int[] iMoB = new int[MaxMo + 1];
        int[] jMoB = new int[MaxMo + 1];
        int[] xMoB = new int[MaxMo + 1];
        int[] yMoB = new int[MaxMo + 1];
        byte O_Speed = 5;
        boolean O_SoundW  = true;             //true-с ЗВУКОМ, false-без звука
        int NPlayer = 0;
        int xBtnEr, yBtnEr;
        /**
         * First stays true until onDraw's first frame after the splash runs LoadBitmaps;
         * FirstInMenu stays true until the menu music has been started.
         */
        boolean First = true, FirstInMenu = true, FlagBeginGame = false;
        /**
         * Place 1 to 3 that the latest score took in the top three, or 0 when it did not qualify.
         */
        int NewMesto;
        /**
         * Loaded from and saved as Top1 to Top3; index 0 is not used.
         */
        int[] Top = new int[4];
        /**
         * Playing field indexed [column][row], with columns 1 to 45 and rows 1 to 30 in use. A 1
         * covers the picture and holds the B enemies, a 0 is border or revealed area where the
         * player and A enemies move, a 2 is the trail being drawn, and 3 appears only inside
         * MakePole.
         */
        byte[][] A = new byte[47][32];
        int Moves = 0;
        /**
         * Konez means the current level is cleared with lives left. WasTaDa keeps the level's
         * fanfare to one play, and Win marks that the level 5 upload has already run.
         */
        boolean Konez = true, WasTaDa = false, Win = false;
        /**
         * Lives left: 50 at the start of level 1, carried over into later levels.
         */
        byte Lifes;
        /**
         * Column 23 is the middle of the 47 columns of A (indices 0..46).
         */
        int iMeBegin = 23, jMeBegin = 1;
        /**
         * Set when the game ends, either by clearing a level below its target or by losing the
         * last life; DoScore adds its bonus only while lives remain.
         */
        boolean Victory;
        /**
         * Counts taps on the about-page caption in a row. The twentieth switches the game to demo
         * mode, and any other tap on that page restarts the count.
         */
        int DeleteKey = 0;
        /**
         * Player direction: 0 stopped, 1 left, 2 up, 3 right, 4 down, matching the Key values of
         * the arrows.
         */
        byte GoMe;
        /**
         * 1 while the player is drawing a trail through covered cells, 0 otherwise.
         */
        byte Kak;
        /**
         * Pending input: 1 to 4 from the arrow pads, consumed and reset to 0 by the next game
         * frame; 5 toggles pause in DrawPage.
         */
        byte Key;
        /**
         * Direction flags per enemy. One flag of each axis pair is set, so every enemy moves
         * diagonally, and a bounce only swaps a pair.
         */
        boolean[] GoLA = new boolean[MaxMo + 1], GoRA = new boolean[MaxMo + 1], GoDA = new boolean[MaxMo + 1], GoUA = new boolean[MaxMo + 1], GoLB = new boolean[MaxMo + 1], GoRB = new boolean[MaxMo + 1], GoDB = new boolean[MaxMo + 1], GoUB = new boolean[MaxMo + 1];
        /**
         * OWasRun records that the game has started before and decides the first-run counter;
         * OWasLike records that the Like upload succeeded. Both persist through SaveChampions.
         */
        boolean OWasRun = false, OWasLike = false;
        /**
         * Only fills the level targets. Proz[Level] is the percentage of covered cells at or below
         * which a level is cleared, from 10 on level 1 up to 20 on level 5. Bitmaps and layout
         * wait for the first measured onDraw.
         */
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
        /**
         * Builds the caption and flag bitmaps for the current W_L. A flag tap on the settings page
         * calls this again after changing W_L, so both images follow the new language.
         */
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
            // The background is stretched over the whole view; every page and CreateBGAll start
            // from this BMBG.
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
            // Exactly one of the fifteen pairs matches when ModeX is 1 to 3 and Level is 1 to 5;
            // the others leave BM unchanged.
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

            // Menu labels are looked up by language and painted into BMBGAll. They change only
            // when CreateBGAll runs again, as it does when the settings page is left.
            BMBGAll = DrawButton(BMBGAll, aBut1, bBut1 , cBut1, dBut1, GetStr("L_Mode1_", W_L), "", "", "red", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut2, bBut2 , cBut2, dBut2, GetStr("L_Mode2_", W_L), "", "", "yellow", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut3, bBut3 , cBut3, dBut3, GetStr("L_Mode3_", W_L), "", "", "green", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut4, bBut4 , cBut4, dBut4, GetStr("L_Exit_", W_L), "", "", "violet", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut5, bBut5 , cBut5, dBut5, GetStr("L_Top3_", W_L), "", "", "red", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut6, bBut6 , cBut6, dBut6, GetStr("L_WT_", W_L), "", "", "yellow", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut7, bBut7 , cBut7, dBut7, GetStr("L_Opt_", W_L), "", "", "green", 0, true);
            BMBGAll = DrawButton(BMBGAll, aBut8, bBut8 , cBut8, dBut8, GetStr("L_About_", W_L), "", "", "violet", 0, true);


        }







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
			// Large scroll frame drawn behind the about, result, top-three and world pages.
			BMPole3 = Bitmap.createBitmap(cSvitok1 - aSvitok1, dSvitok1
					- bSvitok1, Bitmap.Config.ARGB_8888);
			Canvas c1 = new Canvas(BMPole3);
			BM = BitmapFactory.decodeResource(getResources(), R.drawable.frame3);
			c1.drawBitmap(BM, null, new Rect(0, 0, cSvitok1 - aSvitok1,
					dSvitok1 - bSvitok1), paint);
			// One panel image the size of the Mode box is drawn at all four info boxes, which
			// share the same 155 by 85 design size.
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

			// Everything persistent except the account lives in the "Champions" file: the table,
			// name, server path, sound, language, Top scores, the two run flags and the licence
			// key.
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			// строка
			Cham[1][1] = sPref.getString("Cham01_Name", "");
			// Keys Cham01 to Cham03 map to rows 1 to 3, each with a name and a score string.
			Cham[1][2] = sPref.getString("Cham01_Score", "");
			Cham[2][1] = sPref.getString("Cham02_Name", "");
			Cham[2][2] = sPref.getString("Cham02_Score", "");
			Cham[3][1] = sPref.getString("Cham03_Name", "");
			Cham[3][2] = sPref.getString("Cham03_Score", "");
			NewName = sPref.getString("WTName", "");
			String S=sPref.getString("PHPPath", "");
			// A stored path overrides GAMES.PHPPath only when it is non-empty, so the built-in
			// default stays until one has been saved.
			if(!S.equals(""))GAMES.PHPPath=S;
			// A missing "Sound" key leaves O_SoundW at its current value.
			S=sPref.getString("Sound", "");
			if(S.equals("1"))O_SoundW=true;
			if(S.equals("0"))O_SoundW=false;
			// The language is stored as text and parsed back into W_L.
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
			// The saved licence key; the splash frame compares it with the code for this device to
			// grant the full licence.
			GAMES.DiDKey = sPref.getString("DiDKey", "");
			// Empty slots get "Unknown" and "0", so the parseInt calls below always see a number
			// for them.
			if (Cham[1][1].equals("")) {
				Cham[1][1] = "Unknown";
				Cham[1][2] = "0";
			}
			if (Cham[2][1].equals("")) {
				Cham[2][1] = "Unknown";
				Cham[2][2] = "0";
			}
			if (Cham[3][1].equals("")) {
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
			// Every call rewrites all keys, so a caller need not know which setting changed.
			SharedPreferences.Editor ed = sPref.edit();
			ed.putString("Cham01_Name", Cham[1][1]);
			ed.putString("Cham01_Score", Cham[1][2]);
			ed.putString("Cham02_Name", Cham[2][1]);
			ed.putString("Cham02_Score", Cham[2][2]);
			ed.putString("Cham03_Name", Cham[3][1]);
			ed.putString("Cham03_Score", Cham[3][2]);
			ed.putString("WTName", NewName);
			// The server path is written back, so a value GAMES changed during this run is kept
			// for the next one.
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
            // Left and top go through KKLeft and KKTops. Right and bottom are the new left and top
            // plus the design size times KK, so each box keeps its proportions. With KKG 2 and KK
            // 1.5, the caption's 90..390 becomes 255..705.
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
                // Pad is 10 per 320 of height. i trims 0 to 10 pixels until the height minus both
                // pads divides by 4; at design size 320 - 0 - 20 = 300 works with i = 0. If no
                // value fits, the loop ends with i at 11.
                Pad = (dPole - bPole - i) * 10 / 320;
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
                // The same search for the width: Pad is 10 per 470, and i grows until the inner
                // width is exactly 45 cells. At design size 470 - 0 - 20 = 450 = 45 x 10, so i = 0
                // and PX = 10.
                Pad = (cPole - aPole - i) * 10 / 470;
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
            // Draws S on BMIn in bold at the given size and colour. It assigns the view's paint
            // field, which DrawPole also uses for trail cells, so MyWrite must have run before any
            // trail is drawn.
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
            // Draws a shadow copy 2 pixels right and down first, then the text in MyColor over it.
            // The shadow is a darker tone for the five listed colours and dark red for any other
            // colour.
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
			// The right piece ends at x + W, and the middle piece stretches between the two end
			// pieces.
			c.drawBitmap(BMRR,null,new Rect(x+W-j*1,y,x+W,y+H),paint);
			c.drawBitmap(BMTT,null,new Rect(x+j,y,x+W-j,y+H),paint);
		    paint.setAntiAlias(true);
		    paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			// The base size is 20 scaled by KK. F, 60% of it, stands in for the text height when
			// the label is centred vertically.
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
			// Flag 0 centres S1. Flag 1 puts S1 at the left and S2 at the right, 40 units in. Flag
			// 2 lays out S1, S2 and S3 across the button.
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

		/**
		 * World top-ten page, drawn in two passes. State 1 only paints a waiting clock, so it
		 * draws without any network access. State 2 reads the player count and the ten rows from
		 * the server and lists them. DrawPage's page 7 moves WTState from 1 to 2.
		 */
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
				// K is the total shown on the line just above the bottom of the scroll.
				String K=GAMES.ServerReadKols(2);
				// After a good read the count follows the localised label; otherwise NOCONNECT0
				// replaces the whole line.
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
					// Rows start 189 design units below the scroll top and are 16 apart. Place and
					// nick are left-aligned, and the score is right-aligned P(160) inside the
					// right edge.
					BMIn=MyWrite(BMIn,GAMES.WTPlace[i]+".",  P(16),Color.RED,  aSvitok1+P(160),0 ,bSvitok1+P(i*16+173),(byte)5);
					BMIn=MyWrite(BMIn,GAMES.WTNick[i]+" ",  P(16),Color.RED, aSvitok1+P(190), 0,bSvitok1+P(i*16+173), (byte)5);
					BMIn=MyWrite(BMIn,GAMES.WTScore[i]+" ",  P(16),Color.RED,  0,cSvitok1-P(160) ,bSvitok1+P(i*16+173), (byte)6);
					}
				}
	
				return(BMIn);
				}
				else {
					// The earth and title are already drawn, so a failed list read only adds
					// NOCONNECT0 in red below them.
					BMIn=MyWrite(BMIn,NOCONNECT0,P(16),Color.RED,   0,Wi, dSvitok1-P( 88 ) ,(byte)1);
				}
			}

			return(BMIn);
	    }
		
		/**
		 * Statistics page, drawn in the same two passes. State 1 paints a clock; State 2 reads the
		 * counts with ServerReadStat and lists seven labels on the left with their values
		 * right-aligned.
		 */
		public Bitmap DrawStat(Bitmap BMIn,byte State){
	 		Canvas c=new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			c.drawBitmap(BMBG,     0,0,null);       
			BMIn=MyWrite3D(BMIn,"WORLD STATS",P(40),Color.RED,  0,Wi, P( 55 ),(byte)4);
			c.drawBitmap(BMStat,null,new Rect(P( 110 ),P(  20), P(110)+P( 50 ),P( 20 )+P( 50 )), paint );                  
			if (State==1){
				c.drawBitmap(BMClock,null,new Rect(Wi/2-P( 15 ),P(  200), Wi/2+P( 15 ),P( 200 )+P( 30 )),paint);                  
			}
			if (State==2){
				// ServerReadStat runs every time the page is drawn in State 2, for example again
				// when a Like tap redraws it.
				GAMES.ServerReadStat();
				if (GAMES.WTGood){      
			         BMIn=MyWrite(BMIn,GetStr("L_Stat1_",W_L),P(20),Color.YELLOW,  P( 80 ), Wi, PV(125),(byte)5);
			         BMIn=MyWrite(BMIn,GetStr("L_Stat2_",W_L),P(20),Color.YELLOW,  P( 80 ), Wi, PV(155),(byte)5);
			         BMIn=MyWrite(BMIn,GetStr("L_Stat3_",W_L),P(20),Color.GREEN,  P( 80 ), Wi, PV(185),(byte)5);
			         BMIn=MyWrite(BMIn,GetStr("L_Stat4_",W_L),P(20),Color.GREEN,  P( 80 ), Wi, PV(215),(byte)5);
			         BMIn=MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Normal",P(20),Color.CYAN,  P( 80 ), Wi, PV(245),(byte)5);
			         BMIn=MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Extra",P(20),Color.CYAN,  P( 80 ), Wi, PV(275),(byte)5);
			         BMIn=MyWrite(BMIn,GetStr("L_Stat5_",W_L)+" Super",P(20),Color.CYAN,  P( 80 ), Wi, PV(305),(byte)5);
			         BMIn=MyWrite(BMIn,GAMES.Stat1+"",P(20),Color.YELLOW,  0, Wi - P( 80 ), PV(125),(byte)6);
			         BMIn=MyWrite(BMIn,GAMES.Stat2+"",P(20),Color.YELLOW,  0, Wi - P( 80 ), PV(155),(byte)6);
			         BMIn=MyWrite(BMIn,GAMES.Stat3+"",P(20),Color.GREEN,  0, Wi - P( 80 ), PV(185),(byte)6);
			         BMIn=MyWrite(BMIn,GAMES.Stat4,P(20),Color.GREEN,  0, Wi - P( 80 ), PV(215),(byte)6);
			         BMIn=MyWrite(BMIn,GAMES.Stat[1]+"",P(20),Color.CYAN,  0, Wi - P( 80 ), PV(245),(byte)6);
			         BMIn=MyWrite(BMIn,GAMES.Stat[2]+"",P(20),Color.CYAN,  0, Wi - P( 80 ), PV(275),(byte)6);
			         BMIn=MyWrite(BMIn,GAMES.Stat[3]+"",P(20),Color.CYAN,  0, Wi - P( 80 ), PV(305),(byte)6);
			         // The button is drawn only after a good stats read, and its text turns grey
			         // once OWasLike is set.
			         BMIn=DrawButton(BMIn, aBtnLike, bBtnLike, cBtnLike, dBtnLike ,GetStr("L_Like_",W_L) ,"","","red",0,!OWasLike);
				}
				else {BMIn=MyWrite(BMIn,NOCONNECT0,P(20),Color.RED,  0, Wi, PV( 170 ),(byte)1);}
			}
			return(BMIn);
	    }
		
		/**
		 * Error overlay for Mode 0: background, three message lines and an Ok button whose
		 * position is kept for onTouchEvent, where a tap on it exits.
		 */
		public Bitmap DrawError(Bitmap BMIn){
	 		Canvas c=new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
		   	// This centres the 190-wide button, and the position stays in the fields after
		   	// drawing.
		   	xBtnEr=(Wi-190)/2; yBtnEr=120;
           	c.drawBitmap(BMBG,     0,0,null);                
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




		
		/**
		 * Paints one game frame: the prepared frame, covered cells as level sprites, trail cells
		 * as solid squares, both enemy groups, the player on top, and the four info boxes.
		 */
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
					// Trail cells are filled with the field paint in a level colour, so they show
					// as solid squares over the picture.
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
			
			// Only the first MaxMoA[Level] enemies are drawn; level 3, for example, draws 3 A and
			// then 4 B enemies.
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
			
			// The player is drawn after the enemies, so it stays visible where they overlap.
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
		
		
		
		
		
		
		
		

		/**
		 * Runs when a trail closes. Covered cells connected to some B enemy stay 1, every other
		 * covered cell and the trail turn to 0, and then Proc, the score and the end-of-level
		 * state are updated.
		 */
		public void MakePole() {

			// Fill queue: gridX[k][1] is a column and gridX[k][2] a row; slot 0 is not used.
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
			

			// Computed after Gang++, so this closure is already charged.
			Lines = DoScore();
			if (Proc > Proz[Level]) Zv_Sound(S_Click2);
			// This is the exact complement of the click test above, so each call plays exactly one
			// of the two sounds.
			if (Proc <= Proz[Level]) {
				 // Stopping Move ends the frame loop; DrawPage then sees Konez and finishes the
				 // level.
				 Move = false;
				 // A Mode below 1 plays no sound here.
				 if (Mode == 1) Zv_Sound(S_Tada);
				 if (Mode >= 2) Zv_Sound(S_Tada);

			    Victory = true;
			}
		}


		

	    
	    

	    
	    

	    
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
		    
		    // Enemy and player substeps per frame at design scale. P(SPEED) scales it: 4 at KK 1,
		    // 8 at KK 2.
		    byte SPEED = 4;

		    //**************************************************************
		    //********************DRAWMENU**********************************
		    //**************************************************************
		    if (N == 1)
		    {
		       	    // Page 1 shows only the background, waits 10 ms and asks for another frame.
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
		            // NewMesto restarts at 0, so a score below the table leaves it unchanged.
		            NewMesto = 0;
		            // The current score Lines is the candidate for the table.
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
		            // Saved right away, so the updated table survives even if the app is closed on
		            // this page.
		            SaveChampions();
		            KONEZ = 4;
		        }

	     	    // The page is then drawn from the table, whether or not it changed.
	     	    c.drawBitmap(BMBG, 0, 0, null); 
	     	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
	    	    // The title sits at design y 190, and rows follow 40 units apart from 235, with
	    	    // names left-aligned and scores right-aligned.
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
		        // Every game frame starts from the prepared frame.
		        c.drawBitmap(BMBGAll, 0, 0, null);  
		        if (Nachalo1) 
		        {
		            // Level setup runs on the first game frame only and returns after drawing the
		            // fresh board.
		            Nachalo1 = false; 
		            Move = false; WasTaDa = false; 

                    // O_Speed scales with KK: 5 at KK 1, 10 at KK 2.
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
	                // Proc starts at the covered share of a fresh board: 41 x 26 = 1066 of 1350
	                // cells, 78% after truncation.
	                Proc = 78;
	            
	                // Computed now so the score box shows a value from the very start of the
	                // level.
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
	                 
		            // The player starts at column 23 on row 1, the top border, standing still.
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
		            // A level starts with no grace period and no trail being drawn.
		            Imun = false; Imuk = 0; Kak = 0;
		            
		            // Key is cleared so a press from before the level does not act on its first
		            // frame.
		            Move = true; Key = 0; 
		            // The frame is rebuilt for this level's picture and labels; DrawPole copies it
		            // under every later frame.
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
		            // Arrow input is applied once per frame, before the movement substeps, and the
		            // block ends by resetting Key.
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
		                        // The player returns to the start cell, stationary, with the trail
		                        // state cleared.
		                        iMe = iMeBegin; jMe = jMeBegin; xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv;
		                        Kak = 0; GoMe = 0;
		                     	// Victory is set when the last life is lost, and the game halts.
		                     	if (Lifes == 0) {Victory = true; Move = false;
									Zv_Sound (S_HaHa);
									// During an account game the final score is sent through
									// END_AC.
									if (GAMES.AcGameOn) 	END_AC (Lines);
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
		              // b marks that the player stands on a 0 cell, the only place where a
		              // repeated press stops the player.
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
		                    // Stopping plays the second click sound; any other arrow press plays
		                    // the first.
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
	                             // The pixel position snaps to the cell found above before the new
	                             // direction starts.
	                             xMe = (iMe - 1)*WKv;  yMe = (jMe - 1)*WKv;
	                             // CUT MY WAY
	                             if (A[iMe][jMe] == 1) A[iMe][jMe] = 2;
	                      }

	                     
		              }
	                  // The press is consumed; with no new press, the current direction continues.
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
		                        // Between aligned positions an A enemy keeps its direction
		                        // unchanged.
		                        if (GoDA[i1]) yMoA[i1] = yMoA[i1] + Step;
		                        if (GoUA[i1]) yMoA[i1] = yMoA[i1] - Step;
		                        if (GoRA[i1]) xMoA[i1] = xMoA[i1] + Step;
		                        if (GoLA[i1]) xMoA[i1] = xMoA[i1] - Step;
		                        // Cells follow the pixel position by integer division: with WKv
		                        // 10, x 37 lies in column 4.
		                        iMoA[i1] = xMoA[i1] / WKv + 1;
		                        jMoA[i1] = yMoA[i1] / WKv + 1;
		                        // Clamp so A lookups stay within 45 columns and 30 rows after a
		                        // step.
		                        if (iMoA[i1] > 45) iMoA[i1] = 45; if (jMoA[i1] > 30) jMoA[i1] = 30;
		                    }
		                    else
		                    {
		                        // Copies let each axis test read the old direction while the new
		                        // one is built.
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
		                        // The new direction is stored, then one step is taken at once, so
		                        // the enemy leaves the aligned position before the next test.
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
		                          // The same free movement for B enemies between their test
		                          // positions.
		                          if (GoDB[i1]) yMoB[i1] = yMoB[i1] + Step;
		                          if (GoUB[i1]) yMoB[i1] = yMoB[i1] - Step;
		                          if (GoRB[i1]) xMoB[i1] = xMoB[i1] + Step;
		                          if (GoLB[i1]) xMoB[i1] = xMoB[i1] - Step;
		                          // B enemies turn at column 43 and row 28 at the latest, so their
		                          // indices stay inside the field without clamping.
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
		                          // The previous cell is kept to notice when the player crosses
		                          // into a new one; columns and rows fit in a byte.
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
		                                // A death turns trail cells in the interior 3..43 by 3..28
		                                // back into covered cells.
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
		                              // The index comes from the current pixel position, so the
		                              // snap lands on the 0 cell just reached.
		                              if (GoMe == 4) jMe = yMe / WKv + 1; if (GoMe == 2) jMe = yMe / WKv + 1;
		                              if (GoMe == 3) iMe = xMe / WKv + 1; if (GoMe == 1) iMe = xMe / WKv + 1;
		                          xMe = (iMe - 1)*WKv; yMe = (jMe - 1)*WKv; GoMe = 0;
		                          // MakePole reveals the enclosed areas and may end the level.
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
		                                // Imun starts the grace period at once, so no further hit
		                                // is counted on the following substeps.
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
				    	
	            // The board is drawn once per frame, after all substeps have run.
	            BMIn = DrawPole(BMIn, A);
		            // The level ends only with lives left and Proc at or below Proz[Level]; losing
		            // the last life stops Move instead.
		            Konez = (Lifes > 0) & (Proc <= Proz[Level]);
		            

		            // Once a level is cleared, play stops and the board is drawn once more; the
		            // next tap on the picture raises Level in onTouchEvent.
		            if (Konez)
		            {
		            	  //Level 1,2,3,4 set--------------------------------------------------------
		                if ((KONEZ == 0) & (WasTaDa == false) & (ModeX == 1) & (Level <= 4))
		                {
		                    // WasTaDa limits the fanfare to one play, because this branch runs on
		                    // every redraw of the cleared level.
		                    WasTaDa = true; 
                    		Zv_Sound (S_Tada);
		                }
		                if ((KONEZ == 0) & (WasTaDa == false) & (ModeX == 1) & (Level == 5)) 
		                {
		                    WasTaDa = true; 
                            if (O_SoundW)
                            {
                                // Level 5 plays the long track instead of the short fanfare, and
                                // only with sound on.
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

                    // Play stops on a cleared level, whatever the level number.
                    Move = false;

		                // The board is redrawn after the sound, so the final state is what stays
		                // on screen.
		                BMIn = DrawPole(BMIn, A);
					    	  
		                // Win guards this block, so the stats upload and account call run only
		                // once when level 5 is cleared.
		                if (Level == 5 & !Win) 
		                {
		                    // The stats array is cleared and only the finished variant's slot set
		                    // to 1, so this upload counts one completed game of that variant.
		                    GAMES.NullStat();
		                    if (ModeX == 1) {GAMES.Stat[1] = 1;}
		                    if (ModeX == 2) {GAMES.Stat[2] = 1;}
		                    if (ModeX == 3) {GAMES.Stat[3] = 1;}
		                    GAMES.ServerWriteStat3(GAMES.Stat);

		                    // WTAccount records whether the account result was saved; the result
		                    // page grants a prize only when it is true.
		                    GAMES.WTAccount = false;
	                        if (GAMES.AcGameOn) 	if (END_AC (Lines)) GAMES.WTAccount = true;	
	                        
	                        // KONEZ 1 makes the next click on the main layout ask for the name.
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
		                // While playing, each frame waits 10 ms and then requests the next one,
		                // which keeps the animation going.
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
		    	    // The link text follows the randomly chosen N_Link pair, the same pair the tap
		    	    // handler opens.
		    	    String LinkA = L_Link12;
				    if (N_Link == 2) LinkA = L_Link22;
		    	    String VG = Version_G;
				    if (GAMES.Demo) VG = VG+" Demo";
	     	  	    c.drawBitmap(BMBG, 0, 0, null);  
	     	  	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
	     	  	    c.drawBitmap(BMCaption, null, new Rect(aAbCap, bAbCap, cAbCap, dAbCap), paint); 
	     	  	    BMIn = MyWrite3D(BMIn, VG, P(28), Color.RED, 0, Wi, bAbVer, (byte)1);
	     	  	    BMIn = MyWrite3D(BMIn, L_Date[W_L], P(28), Color.BLUE, 0, Wi, bAbDate, (byte)1);
	     	  	    BMIn = MyWrite3D(BMIn, L_Me[W_L], P(28), Color.RED, 0, Wi, bAbMe, (byte)1);
	     	  	    GAMES.MyWriteUL (BMIn, LinkA, P(16), Color.BLUE, 0, Wi, bAbLink1, (byte)1);
	     	  	    c.drawBitmap(BMFirma, null, new Rect(aAbFirma, bAbFirma, cAbFirma, dAbFirma), paint); 
	     	  	    c.drawBitmap(BMIcon, null, new Rect(aAbIcon, bAbIcon, cAbIcon, dAbIcon), paint); 
	     	  	    c.drawBitmap(BMThank, null, new Rect(aThank, bThank, cThank, dThank), paint); 
	     	  	    c.drawBitmap(BMHelp, null, new Rect(aHelp, bHelp, cHelp, dHelp), paint); 
	     	  	    c.drawBitmap(BMStat, null, new Rect(aStat, bStat, cStat, dStat), paint); 
	     	  	    c.drawBitmap(BMKeyL, null, new Rect(aKeyL, bKeyL, cKeyL, dKeyL), paint); 
	     	  	    // When called from onDraw, BMIn is BMDraw; ShowAcc draws the account star and
	     	  	    // status lamp onto it and returns it.
	     	  	    BMIn = ShowAcc(BMDraw,  GAMES.AcOpen);
	     	  	    
		        }

		        //**************************************************************
			    //********************RESULTINPUT*******************************
			    //**************************************************************
		        if (N == 6)
		        {
		    	    // Result page, drawn from stage 4 on: name and score first, then the world
		    	    // place.
		    	    c.drawBitmap(BMBG, 0, 0, null);  
		    	    c.drawBitmap(BMPole3, aSvitok1, bSvitok1, null); 
					c.drawBitmap(BMEarth, null, new Rect(cSvitok1-(int)(150*KKG), bSvitok1+(int)(100*KKV), 
							         cSvitok1-(int)(150*KKG)+P(50), bSvitok1+(int)(100*KKV)+P(50)), paint); 		    
		    	    
		    	    BMIn = MyWrite(BMIn, GetStr("L_Player_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1+P(170), (byte)4);
		    	    BMIn = MyWrite(BMIn, NewName, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1+P(200), (byte)4);
		    	    BMIn = MyWrite(BMIn, GetStr("L_Score_", W_L), P(30), Color.BLUE, aSvitok1, cSvitok1, bSvitok1+P(240), (byte)4);
		    	    // Lines is the final score of this game.
		    	    BMIn = MyWrite(BMIn, ""+Lines, P(30), Color.RED, aSvitok1, cSvitok1, bSvitok1+P(270), (byte)4);
		    	    // The first pass only draws the clock and returns. The blocking server write
		    	    // happens once, on the next redraw, so the clock is already shown; stage 6
		    	    // then only redraws the place.
		    	    if (KONEZ == 4)
		    	    {
					    c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15), bSvitok1+P(310), 
								         Wi/2+P(15), bSvitok1+P(310)+P(30)), paint);
		    	    	// Stage 5 makes the next frame do the upload, and invalidate requests that
		    	    	// frame.
		    	    	KONEZ = 5;
		                invalidate();
		                return BMIn;
		    	    }		    	    
		    	    if (KONEZ == 5) {
			        // The upload sends the fixed default country, city and sex, not the account
			        // profile.
			        GAMES.WTPlaceX = GAMES.ServerWriteRes (NewName, COUNTRY0, CITY0, "M", Lines, "#", "#");
		    	    if (!GAMES.WTGood) GAMES.WTPlaceX = NOCONNECT0;
		    	    KONEZ = 6; }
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
            		    // The outer test already limits Place to 1 to 10, so GameOverDiDs always
            		    // takes one of the two bonus values here.
            		    int GameOverDiDs = 0;
            		    if (Place == 1) GameOverDiDs = XXX0.Bonus1;
            		    if (Place <= 10 & Place >= 2) GameOverDiDs = XXX0.Bonus2;
            		    GAMES.UsersSaveDiDs (GameOverDiDs);    
            		    // b now reports whether the prize was stored; the toast and the balance
            		    // refresh happen only then.
            		    b = GAMES.WTGood;
            			Toast toast = Toast.makeText(getApplicationContext(), GetStr ("L_AcDiDsWin_", W_L) + " "+GameOverDiDs+" DiDs!!!", Toast.LENGTH_LONG);
                        if (b) 
                        {
                        	toast.show();
                        	GAMES.UsersReadDiDs ();
                            // The refreshed balance is kept in R04, which the DiDs page displays.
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
	    	  	    // The page is drawn into BMDraw, which is also the bitmap onDraw passes in.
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
		    	    // Settings page: the flag and the sound icon over the scroll frame, each
		    	    // tappable in onTouchEvent.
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
	

           

			/**
			 * Only acts when AcOpen is 3; otherwise it returns false without any message. Kon and
			 * the rating are saved to the server before play starts.
			 */
			public boolean BEGIN_AC()
	        {
		    boolean Bo=false;

	    	   if (GAMES.AcOpen==3) 
	    	   { 
	    	    	// The account's stored record for this game is read into XXX0.AcGame first,
	    	    	// and XXX0.WTGood says whether that worked.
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
	    	    		// The rating goes through AcRatingDown with the raised game count before
	    	    		// it is saved.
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
	    	    	// A successful start is confirmed with a message; a failed one shows "No
	    	    	// Connect!".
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
	    	    	// The record is read again rather than relying on the copy from BEGIN_AC.
	    	    	XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
	    	    	Boolean InfoGGood1=false;
	    	    	if (XXX0.WTGood) InfoGGood1=true;
	    	    	int SaveB;
	    	    	double SaveR;
	    	    	if (InfoGGood1) 
	    	    	{  
	    	    		SaveB=XXX0.AcGame.Best; 
	    	    		SaveR=XXX0.AcGame.Rating;
	    	    		// The rating is recomputed through AcRatingUp from its stored value, the
	    	    		// count Kon and this result Ress.
	    	    		XXX0.AcGame.Rating=GAMES.AcRatingUp(XXX0.AcGame.Rating, XXX0.AcGame.Kon, Ress, 0.0, 1.0);
	    	    		// Best only changes on a strictly higher result; a tie keeps the old
	    	    		// value.
	    	    		if (Ress>XXX0.AcGame.Best) XXX0.AcGame.Best=Ress;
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
	    		String Ss="";
	    		int T, H, F, O;
	    		int[] W=new int[10];
	    		Bitmap bitmap;
	    		int W0= P(90), W1=P(55);
	    		int W2= P(38), W3=P(55);
	    		// The page background is decoded on every call and stretched over the whole view.
	    		Bitmap BG0 = BitmapFactory.decodeResource(getResources(), R.drawable.bga);
				c.drawBitmap(BG0, null, new Rect(0,0,Wi,Hi) , paint);	    		
				// bitmap is BMIn with the title written on it. MyWrite3D draws into and returns
				// the same bitmap, so c and bitmap paint the same pixels.
				bitmap=MyWrite3D(BMIn, GetStr("L_AcClub1_", W_L), P(30), Color.YELLOW, 0, Wi, P(30), (byte)4);
                // The accl image shows from page 22 up and accr only up to page 23, so page 24
                // gets no accr image.
                if (N>=22) 
	        	{	        		
	           		Bitmap ArL = BitmapFactory.decodeResource(getResources(), R.drawable.accl); 
		    		c.drawBitmap(ArL, null, new Rect(aBtnPr, bBtnPr, cBtnPr,dBtnPr) , paint);	
	        	}
	        	
		    	if (N<=23) 
		    	{	        		
	           		Bitmap ArL = BitmapFactory.decodeResource(getResources(), R.drawable.accr); 
		    		c.drawBitmap(ArL, null, new Rect(aBtnNe, bBtnNe, cBtnNe,dBtnNe) , paint);	
		    	}
		    	// Two columns with edges W[0..2] and six rows; row i spans i*H+T to (i+1)*H+T, F
		    	// is the text baseline within a row and O the inset from the column edge.
		    	if (N==22)//Мои игры
                {
		    		// Two columns meet at the centre of the view, and each of the six rows is
		    		// P(44) tall, starting at P(70).
		    		W[0]=P(10);
		    		W[1]=Wi/2;
		    		W[2]= Wi-P(10);
		    		T= P(70);
		    		H= P(44);
		    		F= P(28);
		    		O= P(20);
		    		// The game record is read again on every draw of this page.
		    		XXX0.UsersReadGameXXX(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
	    	    	Boolean InfoGGood1=false;
	    	    	if (XXX0.WTGood) InfoGGood1=true;
	    	    	Boolean InfoGGood2=false;
	    	    	String Place="-";
	    	    	if (InfoGGood1) 
	    	    	{  
	    	    		// The place is looked up from the rating and parsed only when that read
	    	    		// worked.
	    	    		Place=GAMES.UsersReadPlace(XXX0.AcGame.Rating, GAMES.AcGameID);
	    	    		if (GAMES.WTGood) { XXX0.AcGame.Place=Integer.parseInt(Place); InfoGGood2 = true; };
	    	    	}
		    		bitmap=MyWrite3D(bitmap, GetStr("L_AcInfoG_", W_L), P(24), Color.YELLOW, 0, Wi, P(55), (byte)4);
		    		for (int i=0; i<=5; i++)
		    		{
		    			// Odd and even rows get different gradient colours, so the rows alternate.
		    			if ((i % 2)==1)	GAMES.Gradient(bitmap,255, 100,100, 255,255,255 , W[0],i*H+T ,W[2] ,(i+1)*H+T);
		    			if ((i % 2)==0)	GAMES.Gradient(bitmap,255, 255,100, 255,255,255 , W[0],i*H+T ,W[2] ,(i+1)*H+T);
		    			paint.setColor(Color.argb(255, 128, 0, 0));
		    			paint.setStyle(Paint.Style.STROKE);
		    			// The +1 on the right and bottom lets the borders of neighbouring cells
		    			// overlap.
		    			for (int j=0; j<=1; j++) c.drawRect(W[j], i*H+T, W[j+1]+1, (i+1)*H+T+1, paint);
		    			paint.setStyle(Paint.Style.FILL);	    			
		    			if (i==0) bitmap=MyWrite3D(bitmap, GetStr("L_AcGame_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==0) bitmap=MyWrite3D(bitmap, L_Game[W_L], P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==1) bitmap=MyWrite3D(bitmap, GetStr("L_AcPlayer_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==2) bitmap=MyWrite3D(bitmap, GetStr("L_AcRating_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==3) bitmap=MyWrite3D(bitmap, GetStr("L_AcPlace_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==4) bitmap=MyWrite3D(bitmap, GetStr("L_AcKons_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			if (i==5) bitmap=MyWrite3D(bitmap, GetStr("L_AcBest_", W_L)+":", P(24), Color.RED, W[0]+O, W[1], i*H+T+F, (byte)5);		    			
		    			boolean B=(!GAMES.AcUser.Nick.equals(""));
		    			B=InfoGGood1 & B;
		    			// Values appear only when AcOpen is at least 2, a nick is set and the game
		    			// read succeeded.
		    			if ((GAMES.AcOpen>=2) & B)
		    			{		    				
		    			if (i==1) bitmap=MyWrite3D(bitmap, GAMES.AcUser.Nick, P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==2) bitmap=MyWrite3D(bitmap, GAMES.PlusZero2(XXX0.AcGame.Rating), P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==3) bitmap=MyWrite3D(bitmap, Place, P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==4) bitmap=MyWrite3D(bitmap, XXX0.AcGame.Kon+"", P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			if (i==5) bitmap=MyWrite3D(bitmap, XXX0.AcGame.Best+"", P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    			}
		    			// InfoGGood2 is set only after a successful read, so this also covers a
		    			// failed read.
		    			if ((i>0) & !InfoGGood2) 
		    				  bitmap=MyWrite3D(bitmap, "No Connect", P(24), Color.RED, W[1], W[2]-O, i*H+T+F, (byte)6);		    			
		    		}
                }                  
		    	// Six columns with edges W[0..6]; row 0 is the header and rows 1 to 10 are the
		    	// ranks.
		    	if (N==23)
		    	{
		    		// Six column edges at fixed design x positions; rows are P(28) tall, starting
		    		// at P(70).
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
		    		
		    		// The top ten is read on every draw of this page.
		    		GAMES.UsersReadTop10(GAMES.AcGameID);
		    	    	Boolean InfoGGood1=false;
		    	    	if (GAMES.WTGood) InfoGGood1=true;
		    		bitmap=MyWrite3D(bitmap, GetStr("L_AcTop10R_", W_L), P(24), Color.YELLOW, 0, Wi, P(55), (byte)4);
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
		    			// The header row labels the columns number, nick, a "C" column for
		    			// country, sex, city and rating, each centred.
		    			if (i==0) bitmap=MyWrite(bitmap, "№", P(20), Color.argb(255, 128, 0, 0), W[0], W[1] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=MyWrite(bitmap, GetStr("L_Ac1Nick_", W_L), P(20), Color.argb(255, 128, 0, 0), W[1], W[2] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=MyWrite(bitmap, "C",        P(20), Color.argb(255, 128, 0, 0), W[2], W[3] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=MyWrite(bitmap, GetStr("L_Ac1Sex_", W_L),  P(20), Color.argb(255, 128, 0, 0), W[3], W[4] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=MyWrite(bitmap, GetStr("L_Ac1City_", W_L), P(20), Color.argb(255, 128, 0, 0), W[4], W[5] , i*H+T+F, (byte)4);
		    			if (i==0) bitmap=MyWrite(bitmap, GetStr("L_AcRating_", W_L), P(20), Color.argb(255, 128, 0, 0), W[5], W[6] , i*H+T+F, (byte)4);
		    			
		    			// && stops row 0 from reading AcTop10, and AcTop10 needs at least 11
		    			// entries. A rank with an empty nick is left blank.
		    			if ((i>=1) && (!GAMES.AcTop10[i].Nick.equals("")) & (InfoGGood1)   ) 
		    			{
		    			 bitmap=MyWrite(bitmap, i+".", P(20), Color.RED, W[0], W[1] , i*H+T+F, (byte)4);
			    		 bitmap=MyWrite(bitmap, GAMES.AcTop10[i].Nick, P(20), Color.RED, W[1]+O, W[2] , i*H+T+F, (byte)5);
			    		 bitmap=MyWrite(bitmap, GAMES.AcTop10[i].Country, P(20), Color.RED, W[2]+O, W[3] , i*H+T+F, (byte)5);
			    		 bitmap=MyWrite(bitmap, GAMES.AcTop10[i].Sex, P(20), Color.RED, W[3], W[4] , i*H+T+F, (byte)4);
			    		 bitmap=MyWrite(bitmap, GAMES.AcTop10[i].City, P(20), Color.RED, W[4]+O, W[5] , i*H+T+F, (byte)5);
			    		 bitmap=MyWrite(bitmap, GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20), Color.RED, W[5], W[6]-P(10) , i*H+T+F, (byte)6);
		    			}
		    			// A failed read writes "No Connect" in every rank row.
		    			if ((i>=1) & !InfoGGood1) bitmap=MyWrite(bitmap, "No Connect", P(20), Color.RED, W[1], W[2] , i*H+T+F, (byte)6);
		    		}
		    	}    	    	
		    	if (N==24)//DiDs
		    	{
		    		// Icon size and top edge, in design units.
		    		final int DH=64,H0=85;
		    		bitmap=MyWrite3D(bitmap, "DiDs", P(24), Color.YELLOW, 0, Wi, P(55), (byte)4);
		    		Bitmap DiDs1 = BitmapFactory.decodeResource(getResources(), R.drawable.dids1);
		    		c.drawBitmap(DiDs1, null, new Rect(P(30),P(H0), P(30)+P(DH), P(H0)+P(DH)) , paint);
		    		Bitmap DiDs2 = BitmapFactory.decodeResource(getResources(), R.drawable.dids2);
		    		c.drawBitmap(DiDs2, null, new Rect(Wi/2-P(80), P(H0), Wi/2+P(80), P(H0)+ P(160)) , paint);
		    		// The balance in R04 appears in large text under the icons.
		    		bitmap=MyWrite3D(bitmap, GAMES.AcUser.R04+"", P(44), Color.YELLOW, 0, Wi, P(170), (byte)4);
		    	    // Buying needs a balance of at least Price, a non-zero Price, AcOpen of at
		    	    // least 2 and no license yet. Topping up only needs AcOpen of at least 2.
		    	    boolean B1=(GAMES.AcUser.R04>=GAMES.Price);
		    	    B1=(GAMES.Price!=0) & B1 & (GAMES.AcOpen>=2);
		    	    B1=(!GAMES.LicOnLine) & B1;
		    	    boolean B2=(GAMES.AcOpen>=2);
		    	    // Both buttons pass "red" as S2 and an empty colour, so DrawButton uses its
		    	    // default red pieces and, with Flag 0, draws only S1, centred.
		    	    bitmap=DrawButton(bitmap, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1, GetStr("L_AcPopol_", W_L), "red",  "", "", 0, B2);
		    	    bitmap=DrawButton(bitmap, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2, GetStr("L_AcBuyLic_", W_L), "red",  "", "", 0, B1);
		    		// At most one status line is written at P(370); a negative Price with no
		    		// license writes none.
		    		if (GAMES.LicOnLine) bitmap=MyWrite(bitmap, GetStr("L_AcDiDsBuyLic2_", W_L), P(24), Color.YELLOW, 0, Wi, P(370), (byte)4);
		    		if (!GAMES.LicOnLine & (GAMES.Price>0))
		    			{
		    			Ss=GetStr("L_AcDiDsLicSt_", W_L)+" "+GAMES.Price+" DiDs"; 
		    			bitmap=MyWrite(bitmap, Ss, P(24), Color.YELLOW, 0, Wi, P(370), (byte)4);
		    		}
		    		if (!GAMES.LicOnLine & (GAMES.Price==0))
		    		{
		    			bitmap=MyWrite(bitmap, GetStr("L_AcDiDsLicRd_", W_L), P(24), Color.YELLOW, 0, Wi, P(370), (byte)4);
		    		}
		    	}
 		    	// Drawn last and always enabled, so every page has a way back.
 		    	bitmap=DrawButton(bitmap, aBtnAc, bBtnAc, cBtnAc, dBtnAc, "Ok", "red",  "", "", 0, true);	        		    
		        
		    	// Returns the bitmap that was passed in, now with the page drawn on it.
		    	return bitmap;
		    }		    	














        /**
         * Draws every frame. The first frame paints a wait screen. While Mode is -1, the splash
         * with its licence banner and Ok box is drawn and start-up work runs. The first frame
         * after that loads bitmaps and opens the menu, and later frames draw the page chosen by
         * Mode into BMDraw and copy it to the screen.
         */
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
                // Decoded here because LoadBitmaps has not run yet; LoadBitmaps decodes it again
                // later.
                BMClock = BitmapFactory.decodeResource(getResources(), R.drawable.clock);
                // The clock sits 24 pixels left of centre and 50 above it, and the text 50 below
                // centre.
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
                    // The Ok box spans the middle half of the width and the middle fifth of the
                    // height; onTouchEvent tests the same fractions.
                    canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);



                    String S1 = "Ok";
                    paint.setColor(Color.WHITE);
                    // Text size scales 30 at 900 px width, e.g. W = 1080 gives 36.
                    paint.setTextSize(W * 30 / 900);
                    Rect bounds = new Rect(0, 0, 0, 0);
                    paint.getTextBounds(S1, 0, S1.length(), bounds);
                    canvas.drawText(S1, W / 2 - bounds.width() / 2, H * 5 / 10 + bounds.height() / 2, paint);


                    // GAMES.imei is the source of the device code used by every licence-key
                    // comparison.
                    GAMES.imei = GAMES.getDeviceName();


                    GAMES.LicKeyY = LicKeyYYY;
                    GAMES.LicKeyN = LicKeyNNN;

                    // First stays true while Mode is -1, so these blocks run again on every redraw
                    // of this screen.
                    if (First) {
                        // The game identity is handed to GAMES before any server call reads it.
                        GAMES.N_G = N_G;
                        GAMES.V_G = V_G;
                        GAMES.L_G = L_G;
                        GAMES.VGT = VGT;
                        GAMES.X_G = 79;
                    }


                    if (First) {
                        // Settings are read before the counter and account steps, which use
                        // NewName, OWasRun and the saved key.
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
                    // Saved on every splash frame, which also stores the OWasRun just set.
                    SaveChampions();



                    if (First) {
                        // The account starts logged out and not on disk; a saved login below may
                        // change both.
                        GAMES.AcOpen = 1;
                        GAMES.AcIsOnDisk = false;
                        GAMES.AcGameID = "xxxxo";
                        GAMES.Index = XXX0.Index;
                        GAMES.AcGameOn = false;
                        GAMES.ShowAdvKey = ShowAdvKeyL;
                        GAMES.ReadShowAdv();
                        // A saved nick triggers a login with the stored password. Only result "0"
                        // logs in, and only then is the licence string read.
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
                        // Text size is 25 per 900 pixels of width, so a width of 1080 gives 30.
                        paint.setColor(Color.RED);
                        paint.setTextSize(W * 25 / 900);
                        paint.getTextBounds(S3, 0, S3.length(), bounds);
                        canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
                    }
                    if ((GAMES.LicStat >= 2)&!GAMES.LicOnLine) {
                        // The demo sound plays on every splash frame drawn in this state.
                        Zv_Sound(S_DemoLi);

                        String S3 = "";
                        // Other LicStat values still get the red bar, with empty text.
                        if (GAMES.LicStat == 2) S3 = "I can not license the game! No Internet? Click me!";
                        if (GAMES.LicStat == 3) S3 = "The game is no longer freeware! Click me!";

                        paint.setColor(Color.argb(255, 255, 100, 100));
                        // The bar spans y from 1/20 to 3/20 of the height, the region where
                        // onTouchEvent opens the payment link.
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

                        // CreateBGAll runs after LoadBitmaps because it draws the bitmaps that
                        // call builds.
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
                        // Modes without a DrawPage branch, such as 0, 5, 16 or 21, get BMDraw back
                        // unchanged, so the last drawn picture stays on screen.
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





      

	  
      






	
	// События обрабатываем здесь
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Handles ACTION_DOWN only, and every event is consumed. Branches are gated by Mode and by
		// hit rectangles in the scaled coordinates from RecountXY. Each branch clears DoIt when it
		// acts and later branches require DoIt, so a branch that changes Mode does not let a
		// branch for the new Mode act on the same touch.
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			touchX=event.getX();
			touchY=event.getY();
			boolean DoIt=true;
			MyStop=0;
			int W=getMeasuredWidth();
			int H=getMeasuredHeight();

			// Any Mode other than -1 leaves the splash; the 6 set here is replaced by 3 in the
			// next onDraw's one-time setup.
			if ((DoIt) && (Mode==-1) && (touchX>W/4) && (touchX<W*3/4) && (touchY>H*2/5) && (touchY<H*3/5)) 
			   { DoIt=false;
			     Zv_Sound(S_Click2);
			     Mode=6;
			     // When logged in with no account game running, a message is shown at once.
			     if ((GAMES.AcOpen>=2) & (!GAMES.AcGameOn))
		    	    { Toast toast = Toast.makeText(
		    			    getApplicationContext(),
		    			    GetStr("L_AcMes5_",W_L),
		    			    Toast.LENGTH_LONG);
                      toast.show();
		    	    };		     
			   };

            // The licence bar opens GAMES.LinkPay in the browser. It responds only when the bar is
            // drawn, that is, with LicStat 2 or more and no online licence.
            if ((DoIt) && (Mode==-1) && (touchX>10) && (touchX<W-10) && (touchY>H*1/20) && (touchY<H*3/20) && (GAMES.LicStat>=2) && (!GAMES.LicOnLine))
            { DoIt=false;
                Zv_Sound(S_Click2);
                String url =GAMES.LinkPay;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            };


			// On the splash a touch just redraws; if Mode changed above, that frame leaves the
			// splash.
			if (Mode==-1) 
			   { invalidate();
			   }
			  else
			  {
				  // Any tap on the top-three page leaves it: to the result page when KONEZ is 4
				  // after a finished game, otherwise back to the menu.
				  if ((Mode==2) && (DoIt))
				  	 { DoIt=false;
				  	   Mode=3;
				  	   Zv_Sound(S_Click2);
				  	   if (KONEZ==4) Mode=6;
				  	 };				  
                // Button 1 starts variant 1 at level 1. With AcOpen 3 it also starts an account
                // game, and a failed start shows a message without stopping play.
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
                // When Legal is false, button 2 switches to the main layout and asks for a
                // password; Mode 12 tells OnMyButtonClick which variant to unlock.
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
                // When Legal is true, button 2 starts variant 2 directly.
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
                // When Legal is false, button 3 asks for the password of variant 3, marked by Mode
                // 13.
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
                // When Legal is true, button 3 starts variant 3 directly.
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
				     // A tap on the picture pauses a running game, and the next branch resumes a
				     // paused one with lives left. The first clears DoIt, so one tap never does
				     // both.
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
				  // A tap on the picture after a cleared level with lives left moves to the next
				  // level, up to 5, and the score is recomputed with the new Level.
				  OnPict=((DoIt) && (Mode==3) && (touchX>aPict) && (touchX<cPict) && (touchY>bPict) && (touchY<dPict)&(!Move));
				  OnPict=OnPict & Konez &  (Lifes>0);
				  if (((DoIt) && (Mode==3) && (Level<=4) && OnPict))
				   { DoIt=false;
				     Level++;
				     Konez=false;
				     Nachalo1=true;
				     Lines=DoScore();
				     Zv_Sound(S_Click2);
                     // An ad is considered only when moving to level 2. It is shown only if it is
                     // ready, the name is not the tester name, GAMES.ShowAdv is set, LicStat is at
                     // least 1 and there is no online licence.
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

				 // Arrow taps only set Key, which the next game frame applies; without Move a tap
				 // does nothing.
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
				  // Opens the world top-ten page.
				  if ((DoIt) && (Mode==3) && (touchX>aBut6) && (touchX<cBut6) && (touchY>bBut6) && (touchY<dBut6)&(!Move))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     // WTState 1 makes the world page draw its clock first and load on the
				     // following frame.
				     Mode=7;
				     GAMES.WTState=1;
				   };
				 if ((DoIt) && (Mode==3) && (touchX>aBut4) && (touchX<cBut4) && (touchY>bBut4) && (touchY<dBut4))
				   { DoIt=false;
				     // Exit works at any time and ends the process with Res as the status.
				     System.exit(Res);
				   };
				 // Opens the settings page.
				 if ((DoIt) && (Mode==3) && (touchX>aBut7) && (touchX<cBut7) && (touchY>bBut7) && (touchY<dBut7)&(!Move))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=8;
				   };
				 // Opens the about page.
				 if ((DoIt) && (Mode==3) && (touchX>aBut8) && (touchX<cBut8) && (touchY>bBut8) && (touchY<dBut8)&(!Move))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=4;
				     // A new link pair is chosen each time the about page opens.
				     N_Link=(byte) (1+Math.random()*2);  
				   };
//----------------------------------------------------------------------------------

				 if ((DoIt) && (Mode==6)&&(KONEZ>=5))
				   { DoIt=false;
				     Mode=3;
				     Zv_Sound(S_Click2);
				   };
				 // Any tap on the world page returns to the menu.
				 if ((Mode==7) && (DoIt))
				   { DoIt=false;
				     Mode=3;
				     Zv_Sound(S_Click2);
				   };
				 // W_L cycles through 0 to 9. The caption and flag are rebuilt at once and the
				 // choice is saved; menu labels follow when CreateBGAll runs on leaving this page.
				 if ((DoIt) && (Mode==8) && (touchX>aFlag) && (touchX<cFlag) && (touchY>bFlag) && (touchY<dFlag))
				   { DoIt=false;
				     W_L++;
				     if (W_L>=10) W_L=0;
				     LoadCaption();
				     SaveChampions();
				     Zv_Sound(S_Click2);
				   };
				 // The sound setting is saved immediately, and the click below already uses the
				 // new setting.
				 if ((DoIt) && (Mode==8) && (touchX>aSound) && (touchX<cSound) && (touchY>bSound) && (touchY<dSound))
				   { DoIt=false;
				     O_SoundW=!O_SoundW;
				     SaveChampions();
				     Zv_Sound(S_Click2);
				   };
				 // Any other tap leaves the settings page and rebuilds the game frame with labels
				 // in the current language.
				 if ((Mode==8) && (DoIt))
				   { DoIt=false;
				     Mode=3;
				     Zv_Sound(S_Click2);
				     CreateBGAll();
				   };

				 // The account star opens the account screen last used. 21 needs the form layout,
				 // with Ok12 reset so the first panel click shows the panel; 22 to 24 are drawn
				 // pages.
				 if ((DoIt) && (Mode==4) && (touchX>aAcc) && (touchX<cAcc) && (touchY>bAcc) && (touchY<dAcc))
				   { DoIt=false;
				     Zv_Sound(S_Click2);
				     Mode=ModeAcc;
				     if (Mode==21) {Ok12=1;setContentView(R.layout.macc);};
				   };
				 // The link box opens the ...1 link of the current pair, matching the text shown.
				 if ((DoIt) && (Mode==4) && (touchX>aAbLink3) && (touchX<cAbLink3) && (touchY>bAbLink3) && (touchY<dAbLink3))
				   { DoIt=false;
				     String url;
				     url=L_Link11;
				     if (N_Link==2) url=L_Link21;
				     Intent i = new Intent(Intent.ACTION_VIEW);
					 i.setData(Uri.parse(url));
					 startActivity(i);
				   };
				 // The thank-you icon opens LinkYandex in the browser, and the help icon below
				 // opens LinkHelp.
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

                 // Opens the statistics page; WTState 1 lets it show a clock before loading.
                 if ((DoIt) && (Mode==4) && (touchX>aStat) && (touchX<cStat) && (touchY>bStat) && (touchY<dStat))
	               { DoIt=false;
		             Mode=15;
                     GAMES.WTState=1;
		             Zv_Sound(S_Click2);
	               };

               // Like cleans the name more strictly than the name entry: Cyrillic also becomes an
               // underscore, and a name with no character left falls back to NAME0. For example
               // "Иван1" is sent as "____1".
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
                  // Only a successful upload sets OWasLike, which greys the button and blocks
                  // further likes.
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

               // Any tap outside the Like button returns to the about page.
               if ((DoIt) && (Mode==15) && (!((touchX>aBtnLike) && (touchX<cBtnLike) && (touchY>bBtnLike) && (touchY<dBtnLike))))
	                   { DoIt=false;
	                     Mode=4;
	                     Zv_Sound(S_Click2);
	                   };

                 // The key icon switches to the key layout; resetting Ok12 makes its first click
                 // open the panel.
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
                       // The twentieth tap in a row sets demo mode, clears the key, sets the
                       // tester name and saves, then the count restarts.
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

               // A tap elsewhere on the about page restarts the count but leaves DoIt set, so the
               // next branch still handles the tap.
               if ((DoIt) && (Mode==4) && (!((touchX>aAbCap) && (touchX<cAbCap) && (touchY>bAbCap) && (touchY<dAbCap))))
	                   { DeleteKey=0;
	                   };


                 // Any remaining tap on the about page returns to the menu.
                 if ((DoIt) && (Mode==4))
	                   { DoIt=false;
	                     Mode=3;
	                     Zv_Sound(S_Click2);
	                   };

               // The previous arrow on the first page goes back to the form layout.
               if ((DoIt) && (Mode==22) && (touchX>aBtnPr) && (touchX<cBtnPr) && (touchY>bBtnPr) && (touchY<dBtnPr))
	                   { DoIt=false;
	                     Mode=21;
                         ModeAcc=21;
                         Ok12=1;
	                     Zv_Sound(S_Click2);
		                 setContentView(R.layout.macc);
	                   };
               // The previous arrow on pages 23 and 24 steps back one page, and ModeAcc follows
               // it.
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
               // The next arrow steps from 22 to 23 and from 23 to 24; page 24 has no next arrow
               // drawn or tested.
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
               // Top-up needs a logged-in account. It copies the nick and a text to the clipboard,
               // then opens GAMES.LinkYandex in the browser.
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

               // Buying repeats the enabling test of the drawn button, then reads the balance and
               // the licence string from the server again. It charges only if both reads worked,
               // the balance still covers Price and this game is not yet marked.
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
                            // The game counts as already bought only if the string is at least 80
                            // long and character N_G is "Y".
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
                              // Character N_G, counted from 1, becomes "Y": with N_G 79, indexes 0
                              // to 77 are kept, "Y" is written at 78 and the rest is kept.
                              if ((N_G>1) && (N_G<80))          L=L.substring(0,N_G-1)+"Y"+L.substring(N_G,L.length());
                              GAMES.UsersSaveLics(L,N_G<=80);
                              boolean B05=GAMES.WTGood;
                              if (B04 & B05) GAMES.LicOnLine=true;
                              boolean B06=false;
                              // After a successful charge the balance is read again, and R04
                              // changes only if that read worked.
                              if (B04)
                              { GAMES.UsersReadDiDs(); boolean B012=GAMES.WTGood;
                                if (B012) {R04=Integer.parseInt(GAMES.ResultPOST); B06=GAMES.WTGood;};
                              };
                              if (B06) {GAMES.AcUser.R04=R04;};
                            };
                            // "No Connect!" is shown when either of the first two reads failed.
                            if ((!B01) | (!B02))
                              Toast.makeText(
            	                getApplicationContext(),
            	                "No Connect!",
            	                Toast.LENGTH_LONG).show();
                            // A bought licence lifts demo mode at once.
                            if (GAMES.LicOnLine) GAMES.Demo=false;
                    };
               };


               // The Ok bar leaves any account page for the about page.
               boolean LL1=(DoIt) && (Mode>=22) && (Mode<=24) && (touchX>aBtnAc) && (touchX<cBtnAc) && (touchY>bBtnAc) && (touchY<dBtnAc);
               if(LL1)
	                   { DoIt=false;
	                     Mode=4;
	                     Zv_Sound(S_Click2);
	                   };

		       // The error Ok button exits the app; its box is the one DrawError drew.
		       if ((DoIt) && (Mode==0) && (touchX>xBtnEr) && (touchX<(xBtnEr+190)) && (touchY>yBtnEr) && (touchY<(yBtnEr+29)))
	                  { DoIt=false;
	                    System.exit(Res);
	                  };

			   // Only a handled touch redraws.
			   if (!DoIt) { invalidate(); };
		}
	   }
	   // Returning true consumes every touch, so the view keeps receiving the rest of each
	   // gesture.
	   return true;
	}
  }
}
