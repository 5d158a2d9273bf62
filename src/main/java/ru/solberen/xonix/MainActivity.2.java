package ru.solberen.xonix;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.solberen.units.GAMES;

/**
 * Activity that swaps between the game view and an account panel. Ok12 tracks the panel: 1 means
 * the next OnMyButtonClickA1 shows it, 2 means the next click hides it.
 */
public class MainActivity extends Activity {

// Views

GraphicsView myview2;
Button buttonA1,buttonA2,buttonA3,buttonA4,button2;
TextView TextView1,TextView2,TextView3,TextView4,TextView5,TextView6,TextViewA,TextViewB;
EditText Edit1,Edit2,Edit3,Edit4,Edit5,Edit6;
RadioButton Radio1,Radio2;
RadioGroup  Radio;
CheckBox  CheckBox1;
byte Mode = 1;
byte ModeAcc = 21;
byte Ok12 = 1;
/**
 * Suffix appended to string resource names to pick the message language, e.g. 0 selects
 * "L_AcWr1_0".
 */
byte W_L = 0;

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
	        buttonA1.setEnabled(GAMES.AcOpen==1);
	        buttonA2.setEnabled(true);
	        // Save is enabled only for a logged-in account that is not on disk; Delete only when
	        // it is on disk.
	        buttonA3.setEnabled(!GAMES.AcIsOnDisk & GAMES.AcOpen >= 2);
	        buttonA4.setEnabled(GAMES.AcIsOnDisk);
	        if(GAMES.AcOpen==1)buttonA2.setText("Log In");else buttonA2.setText("Log Out");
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
	    byte B1,B2,B3,B4,B5=0;
	    // CheckSA kinds: 1 nick, 2 city, 3 password, 4 e-mail, 5 country. Nick, password and
	    // e-mail must return exactly 3; city and country accept 2 or more.
	    B1=CheckSA(Edit1.getText().toString(),1);
	    B2=CheckSA(Edit4.getText().toString(),2);
	    B3=CheckSA(Edit2.getText().toString(),3);
	    B4=CheckSA(Edit3.getText().toString(),4);
	    B5=CheckSA(Edit5.getText().toString(),5);
	    boolean Bo=(B1==3)&(B2>=2)&(B3==3)&(B4==3)&(B5>=2);
	    TextViewB.setText("");
	    if(Bo){
	    // The format gives two-digit day and month and a four-digit year, the same shape as the
	    // "00.00.0000" placeholder.
	    SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		String Date1 = sdf.format(new Date());
		GAMES.AcUser.DateR=Date1;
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
	    GAMES.AcUser.Country2=GAMES.CountryToN(GAMES.AcUser.Country1);
	    GAMES.AcUser.Sex="M";if (Radio1.isChecked())GAMES.AcUser.Sex="M";else GAMES.AcUser.Sex="W";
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
	    if(GAMES.ResultPOST.equals("0")){buttonA2.setText("Log Out");}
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
}
