/*
 * Holds the games' shared static state and talks to the game's server through HTTP form posts.
 * Every server call goes through Post, which clears ResultPOST and WTGood, sends the pairs on a
 * worker thread and blocks until that thread ends. Callers then split the answer with Lines and
 * copy its fields into the static tables, or keep the old values when WTGood is false. ResultPOST
 * and WTGood are single shared fields, so each call's answer must be read before the next call is
 * made. LinkWT and LinkStat address the world-table and statistics scripts; every other call posts
 * to PHPPath.
 */
package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.zip.CRC32;

/**
 * The games' shared unit: identity and settings, the licence, the account, the world table and
 * statistics, and drawing helpers. Every Server... and Users... call posts to a script on the
 * game's server and returns when the answer is in: ResultPOST holds the plain-text answer, and
 * WTGood is true only when the server answered.
 */
public class GAMES {
	public static byte N_G, V_G, X_G;
	public static int L_G;
	public static String VGT = "";
	public static int Index;

	/** Base address of the server scripts; the preference "PHPPath" overrides it. */
	public static String PHPPath = "http://www.games-studio.example/progr/php/";
	/**
	 * Both take PHPPath's value when the class loads; a later change to PHPPath reaches them only
	 * when ReadLinkWT or ReadLinkStat runs.
	 */
	static String LinkWT = PHPPath, LinkStat = PHPPath;
	public static String LinkYandex = "http://www.games-studio.example/progr/thanks.php";
	public static String LinkPay = "http://www.games-studio.example/progr/pay.php";
	public static String KeyNews = "";
	public static int Price;
	public static String ShowAdvKey = "";
	public static boolean ShowAdv;
	public static String imei = "";
	public static String ResultPOST = "";
	public static boolean WTGood;

	// Licence: 0 full (key), 1 freeware, 2 not licensed (no answer), 3 no longer freeware
	public static String DiDKey = "";
	/**
	 * Stays at 2 until ReadDemo gets an answer that matches a key.
	 */
	public static byte LicStat = 2;
	public static String LicKeyY = "", LicKeyN = "";
	public static boolean Demo = true, LicOnLine;

	public static class TDiDUser {
		public String Nick = "", Pw = "", EMail = "", City = "", Country1 = "", Country2 = "", Sex = "M",
				DateR = "", R01 = "", R02 = "", R03 = "";
		public int R04, R05, R06;
	}

	public static class TDiDTop10 {
		public String Nick = "", Country = "", Sex = "", City = "";
		public double Rating;
	}

	/** AcOpen: 1 logged out, 2 logged in, 3 logged in and rated. */
	public static TDiDUser AcUser = new TDiDUser();
	public static byte AcOpen = 1;
	public static boolean AcIsOnDisk, AcGameOn, WTAccount;
	public static String AcGameID = "";
	public static int MaxNick = 16, MaxCity = 30, MaxPw = 16, MinPw = 4, MaxMail = 40, MaxCountry = 30;
	/**
	 * Has eleven entries so that places 1 to 10 index directly; UsersReadTop10 never fills entry
	 * 0.
	 */
	public static TDiDTop10[] AcTop10 = new TDiDTop10[11];

	public static String WTPlaceX = "";
	public static byte WTState;
	/**
	 * Places 1 to 10 index directly, as in AcTop10; ServerReadTop10 never writes index 0.
	 */
	public static String[] WTPlace = new String[11], WTNick = new String[11], WTScore = new String[11];
	/**
	 * Stat[1..3] hold the wins per mode; ServerWriteStat3 and ServerReadStat never use Stat[0].
	 */
	public static int[] Stat = new int[4];
	public static int Stat1, Stat2, Stat3;
	public static String Stat4 = "";

	/** Posts the name/value pairs to Path + Script; the caller gets the answer when the call returns. */
	static String Post(final String Path, final String Script, Object... Pairs) {
		// Cleared first, so a failed call leaves an empty answer and WTGood false instead of the
		// previous call's answer.
		ResultPOST = "";
		WTGood = false;
		StringBuilder Body = new StringBuilder();
		try {
			// Pairs alternate name and value, and only the values are URL-encoded; a trailing odd
			// element is dropped. For example, "game", 5, "key", "a b" gives game=5&key=a+b.
			for (int i = 0; i + 1 < Pairs.length; i += 2)
				Body.append(i == 0 ? "" : "&").append(Pairs[i]).append('=')
						.append(URLEncoder.encode(String.valueOf(Pairs[i + 1]), "UTF-8"));
		} catch (IOException e) {
			// The call returns the empty answer without posting anything.
			return ResultPOST;
		}
		final byte[] Data = Body.toString().getBytes(StandardCharsets.UTF_8);
		// Android forbids the network on the UI thread: the request runs on a worker that the call joins.
		Thread Worker = new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection C = (HttpURLConnection) new URL(Path + Script).openConnection();
					// These limits bound a silent server: 3 s to connect and 5 s for each read,
					// after which the IOException leaves WTGood false.
					C.setConnectTimeout(3000);
					C.setReadTimeout(5000);
					C.setDoOutput(true);
					C.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream O = C.getOutputStream();
					O.write(Data);
					O.close();
					// Any status other than 200 counts as no answer, even when the server sent a
					// body.
					if (C.getResponseCode() == HttpURLConnection.HTTP_OK) {
						BufferedReader R = new BufferedReader(new InputStreamReader(C.getInputStream(), "UTF-8"));
						StringBuilder S = new StringBuilder();
						// The lines are rejoined with newlines and the whole answer is trimmed, so
						// a trailing newline or surrounding spaces never reach callers.
						for (String L = R.readLine(); L != null; L = R.readLine()) S.append(L).append('\n');
						R.close();
						ResultPOST = S.toString().trim();
						WTGood = true;
					}
					C.disconnect();
				} catch (IOException e) {
					// no answer: WTGood stays false
				}
			}
		});
		Worker.start();
		try {
			// join makes the worker's writes to ResultPOST and WTGood visible here and keeps the
			// call synchronous for its caller.
			Worker.join();
		} catch (InterruptedException e) {
			// After an interruption the flag is set again and the call returns at once with
			// whatever the worker has written so far, possibly the empty answer.
			Thread.currentThread().interrupt();
		}
		return ResultPOST;
	}

	static String[] Lines(String S) {
		// The limit -1 keeps trailing empty lines, and an empty answer gives one empty line, so
		// L[0] always exists.
		return S.split("\n", -1);
	}

	// ---------------------------------------------------------------- settings
	/** The address that Script names; PHPPath when there is no answer. */
	static String ReadLink(String Script) {
		Post(PHPPath, Script, "game", N_G);
		// An empty answer also falls back to PHPPath, so the links never become blank.
		return WTGood && !ResultPOST.equals("") ? ResultPOST : PHPPath;
	}

	public static void ReadLinkWT() {
		LinkWT = ReadLink("linkwt.php");
	}

	public static void ReadLinkStat() {
		LinkStat = ReadLink("linkstat.php");
	}

	public static void ReadPay() {
		String[] L = Lines(Post(PHPPath, "pay.php", "game", N_G, "key", KeyNews));
		// Both a price line and a link line are needed; otherwise Price and LinkPay keep their
		// previous values.
		if (WTGood && L.length >= 2) {
			Price = Integer.parseInt(L[0]);
			LinkPay = L[1];
		}
	}

	public static void ReadShowAdv() {
		Post(PHPPath, "showadv.php", "game", N_G, "key", ShowAdvKey);
		// The advert is shown only when the server echoes the same key back.
		ShowAdv = WTGood && ResultPOST.equals(ShowAdvKey);
	}

	public static String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	// ---------------------------------------------------------------- licence
	/** The device code that the user sends to get a key. */
	public static String IMEIToCode1(String Imei) {
		CRC32 Crc = new CRC32();
		Crc.update(Imei.getBytes(StandardCharsets.UTF_8));
		// The checksum is printed as eight upper-case hex digits, zero-padded, so a CRC of 0x1A2B
		// becomes 00001A2B.
		return String.format(Locale.US, "%08X", Crc.getValue());
	}

	/** The key that belongs to a device code. */
	public static String Cod1ToCode2(String Code1) {
		try {
			// N_G and V_G are hashed together with the code, so one device code gives a different
			// key for each game and version.
			byte[] D = MessageDigest.getInstance("SHA-256")
					.digest((Code1 + "/" + N_G + "/" + V_G).getBytes(StandardCharsets.UTF_8));
			StringBuilder S = new StringBuilder();
			// Only the first six digest bytes are used, giving twelve hex digits; %02X prints a
			// negative byte as unsigned, so byte -1 gives FF.
			for (int i = 0; i < 6; i++) S.append(String.format(Locale.US, "%02X", D[i]));
			return S.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** LicStat from the server: LicKeyY freeware (1), LicKeyN no longer freeware (3), no answer 2. */
	public static void ReadDemo() {
		Post(PHPPath, "demo.php", "game", N_G, "ver", VGT);
		// Reset before the checks, so a failed or unmatched answer always leaves 2; an answer
		// equal to both keys would end as 3, because that check runs last.
		LicStat = 2;
		if (WTGood && ResultPOST.equals(LicKeyY)) LicStat = 1;
		if (WTGood && ResultPOST.equals(LicKeyN)) LicStat = 3;
	}

	/** The account's licence string: one letter per game, Y where the game is owned. */
	public static String UsersReadLics(boolean First80) {
		return Post(PHPPath, "readlics.php", "nick", AcUser.Nick, "pw", AcUser.Pw, "part", First80 ? 1 : 2);
	}

	public static void UsersSaveLics(String Lics, boolean First80) {
		Post(PHPPath, "savelics.php", "nick", AcUser.Nick, "pw", AcUser.Pw, "part", First80 ? 1 : 2, "lics", Lics);
	}

	public static boolean IsOnLineLic(int N, boolean First80) {
		String L = UsersReadLics(First80);
		// N counts from 1 and wraps every 80: game 1 and game 81 both read letter 0, each in its
		// own part. No answer or a string shorter than 80 letters means the game is not owned.
		return WTGood && L.length() >= 80 && L.charAt((N - 1) % 80) == 'Y';
	}

	// ---------------------------------------------------------------- account
	/** The country's code in the form of the placeholder "1-000"; "1-000" when the name is unknown. */
	public static String CountryToN(String Country) {
		String[] Codes = Locale.getISOCountries();
		String[] Langs = {"en", "ru", "de", "fr", "es", "it", "cs"};
		// The number is the country's position in Locale.getISOCountries plus one, zero-padded to
		// three digits. The name matches in any of seven display languages, ignoring case, so the
		// third code in that list gives 1-003.
		for (int i = 0; i < Codes.length; i++)
			for (String Lang : Langs)
				if (new Locale("", Codes[i]).getDisplayCountry(new Locale(Lang)).equalsIgnoreCase(Country.trim()))
					return String.format(Locale.US, "1-%03d", i + 1);
		return "1-000";
	}

	/** ResultPOST: "0" created, "1" the nick is taken, "2" not created. */
	public static void UsersCreateAc(TDiDUser U) {
		Post(PHPPath, "createac.php", "nick", U.Nick, "pw", U.Pw, "email", U.EMail, "city", U.City,
				"country1", U.Country1, "country2", U.Country2, "sex", U.Sex, "dater", U.DateR,
				"r01", U.R01, "r02", U.R02, "r03", U.R03, "r05", U.R05, "r06", U.R06);
	}

	/** ResultPOST "0" and AcUser filled when the nick and password match. */
	public static void UsersReadAc(String Nick, String Pw) {
		String[] L = Lines(Post(PHPPath, "readac.php", "nick", Nick, "pw", Pw));
		// ResultPOST is cut down to the status line, so callers can compare it with "0" even
		// though the answer carries the account's fields.
		ResultPOST = L[0];
		// Thirteen lines are needed, the status and then twelve fields; a shorter answer leaves
		// AcUser unchanged.
		if (WTGood && L[0].equals("0") && L.length >= 13) {
			AcUser.Nick = Nick;
			AcUser.Pw = Pw;
			AcUser.EMail = L[1];
			AcUser.City = L[2];
			AcUser.Country1 = L[3];
			AcUser.Country2 = L[4];
			AcUser.Sex = L[5];
			AcUser.DateR = L[6];
			AcUser.R01 = L[7];
			AcUser.R02 = L[8];
			AcUser.R03 = L[9];
			AcUser.R04 = Integer.parseInt(L[10]);
			AcUser.R05 = Integer.parseInt(L[11]);
			AcUser.R06 = Integer.parseInt(L[12]);
		}
	}

	public static String UsersReadKolAc() {
		return Post(PHPPath, "kolac.php");
	}

	/** The account's DiDs balance, into ResultPOST. */
	public static void UsersReadDiDs() {
		Post(PHPPath, "readdids.php", "nick", AcUser.Nick, "pw", AcUser.Pw);
	}

	/** Adds DiDs to the account, or spends them when negative. */
	public static void UsersSaveDiDs(int DiDs) {
		Post(PHPPath, "savedids.php", "nick", AcUser.Nick, "pw", AcUser.Pw, "dids", DiDs);
	}

	/** Fills AcTop10[1..10] with the game's best ratings, best first. */
	public static void UsersReadTop10(String GameID) {
		String[] L = Lines(Post(PHPPath, "top10ac.php", "game", GameID));
		// With no answer AcTop10 keeps its previous entries.
		if (!WTGood) return;
		for (int q = 1; q <= 10; q++) {
			AcTop10[q] = new TDiDTop10();
			// Places past the end of the answer get an empty record, and a row with fewer than
			// five tab-separated fields stays empty too.
			String[] F = q <= L.length ? L[q - 1].split("\t") : new String[0];
			if (F.length < 5) continue;
			AcTop10[q].Nick = F[0];
			AcTop10[q].Country = F[1];
			AcTop10[q].Sex = F[2];
			AcTop10[q].City = F[3];
			AcTop10[q].Rating = Double.parseDouble(F[4]);
		}
	}

	/** The place of that rating among the game's accounts. */
	public static String UsersReadPlace(double Rating, String GameID) {
		return Post(PHPPath, "placeac.php", "game", GameID, "rating", Rating);
	}

	/** The rating is the mean result per game: a started game counts at the lowest result, Low. */
	public static double AcRatingDown(double Rating, int Kon, double Games, double Low, double Scale) {
		// Kon is the number of games including the one being started and must be above zero. With
		// Rating 100, Kon 4, Games 1, Low 0 and Scale 1 the result is (100*3 + 0)/4 = 75.
		return (Rating * (Kon - Games) + Low * Scale * Games) / Kon;
	}

	/** At the end the game's real result takes the place of the lowest result counted at its start. */
	public static double AcRatingUp(double Rating, int Kon, double Res, double Low, double Scale) {
		// Continuing the example, a result of 200 gives 75 + (200 - 0)*1/4 = 125, the mean of
		// three games at 100 and one at 200.
		return Rating + (Res - Low) * Scale / Kon;
	}

	// ---------------------------------------------------------------- world table and statistics
	/** Stores a result in the world table and answers its place. */
	public static String ServerWriteRes(String Name, String Country, String City, String Sex, int Score,
			String S1, String S2) {
		return Post(LinkWT, "writeres.php", "game", N_G, "name", Name, "country", Country, "city", City,
				"sex", Sex, "score", Score, "s1", S1, "s2", S2);
	}

	public static String ServerReadKols(int Table) {
		return Post(LinkWT, "kols.php", "game", N_G, "table", Table);
	}

	/** WTPlace, WTNick and WTScore [1..10], best first; the nick is "#" where the table is shorter. */
	public static void ServerReadTop10(int Table) {
		String[] L = Lines(Post(LinkWT, "top10.php", "game", N_G, "table", Table));
		for (int i = 1; i <= 10; i++) {
			// With no answer or a short table the missing places are cleared, so stale rows never
			// survive a failed read.
			String[] F = WTGood && i <= L.length ? L[i - 1].split("\t") : new String[0];
			// Only rows of exactly three fields count; any other row shows as an empty place.
			boolean Row = F.length == 3;
			WTPlace[i] = Row ? F[0] : "";
			WTNick[i] = Row ? F[1] : "#";
			WTScore[i] = Row ? F[2] : "";
		}
	}

	/** Counts a run; First is 1 on the game's first run on this device. */
	public static void ServerWriteStat1(int Runs, int First) {
		Post(LinkStat, "stat1.php", "game", N_G, "runs", Runs, "first", First);
	}

	public static void ServerWriteStat2(int Likes, String Name) {
		Post(LinkStat, "stat2.php", "game", N_G, "likes", Likes, "name", Name);
	}

	public static void NullStat() {
		for (int i = 0; i < Stat.length; i++) Stat[i] = 0;
	}

	/** Adds the wins per mode, Stat[1..3]. */
	public static void ServerWriteStat3(int[] Wins) {
		Post(LinkStat, "stat3.php", "game", N_G, "w1", Wins[1], "w2", Wins[2], "w3", Wins[3]);
	}

	public static void ServerReadStat() {
		String[] L = Lines(Post(LinkStat, "readstat.php", "game", N_G));
		// Seven lines are needed; a shorter answer is reported as no answer through WTGood and
		// leaves every counter unchanged.
		if (!WTGood || L.length < 7) {
			WTGood = false;
			return;
		}
		Stat1 = Integer.parseInt(L[0]);
		Stat2 = Integer.parseInt(L[1]);
		Stat3 = Integer.parseInt(L[2]);
		Stat4 = L[3];
		for (int i = 1; i <= 3; i++) Stat[i] = Integer.parseInt(L[3 + i]);
	}

	// ---------------------------------------------------------------- drawing helpers
	/** Text as GraphicsView.MyWrite places it, underlined: Kak 1 to 3 take y as the text's top. */
	public static Bitmap MyWriteUL(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte Kak) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		paint.setTextSize(Size);
		paint.setColor(MyColor);
		paint.setUnderlineText(true);
		Rect bounds = new Rect(0, 0, 0, 0);
		paint.getTextBounds(S, 0, S.length(), bounds);
		int x = x1;
		// Kak modulo 3 picks the alignment: 1 centres the text between x1 and x2, 0 right-aligns
		// it at x2, and 2 keeps x1. Centring 200 pixels of text between 0 and 800 starts it at
		// 300.
		if (Kak % 3 == 1) x = (x2 - x1 - bounds.width()) / 2 + x1;
		if (Kak % 3 == 0) x = x2 - bounds.width();
		// For Kak up to 3 the text's height is added, so y is the top of the text; larger values
		// use y as the baseline.
		new Canvas(BMIn).drawText(S, x, Kak <= 3 ? y + bounds.height() : y, paint);
		return BMIn;
	}

	/** Fills the box from the first colour at its top to the second at its bottom. */
	public static void Gradient(Bitmap BMIn, int r1, int g1, int b1, int r2, int g2, int b2, int x1, int y1,
			int x2, int y2) {
		Paint paint = new Paint();
		// Both gradient points share x1, so the colour changes only vertically, and CLAMP holds
		// the end colours beyond y1 and y2.
		paint.setShader(new LinearGradient(x1, y1, x1, y2, Color.rgb(r1, g1, b1), Color.rgb(r2, g2, b2),
				Shader.TileMode.CLAMP));
		new Canvas(BMIn).drawRect(x1, y1, x2, y2, paint);
	}

	public static String PlusZero2(double D) {
		// Locale.US keeps a decimal point whatever the device's language, so 3.456 gives 3.46.
		return String.format(Locale.US, "%.2f", D);
	}
}
