/*
 * Reads and saves one account's record for one game on the game's server through GAMES.Post. The
 * answer goes into AcGame, and success goes into this class's own WTGood flag, which is separate
 * from GAMES.WTGood.
 */
package ru.solberen.units;

/**
 * This game's unit of the account: the account's record for the game, read and saved on the game's
 * server, and the DiDs that a world place wins.
 */
public class XXX0 {
	/** DiDs for world place 1, and for places 2 to 10. */
	public static int Bonus1 = 10, Bonus2 = 5;
	public static int Index = 1;
	public static boolean WTGood;

	public static class TAcGame {
		public int Kon, Best, Place;
		public double Rating;
	}

	public static TAcGame AcGame = new TAcGame();

	/** Reads the account's record for the game; a new account reads a zero record. */
	public static void UsersReadGameXXX(String Nick, String Pw, String GameID) {
		String[] L = GAMES.Lines(GAMES.Post(GAMES.PHPPath, "readgame.php", "nick", Nick, "pw", Pw, "game", GameID));
		// Exactly four lines are needed, Kon, Best, Place and Rating in that order; otherwise
		// AcGame keeps its previous values.
		WTGood = GAMES.WTGood && L.length == 4;
		if (!WTGood) return;
		AcGame.Kon = Integer.parseInt(L[0]);
		AcGame.Best = Integer.parseInt(L[1]);
		AcGame.Place = Integer.parseInt(L[2]);
		AcGame.Rating = Double.parseDouble(L[3]);
	}

	public static void UsersSaveGameXXX(String Nick, String Pw, String GameID, TAcGame Game) {
		// Place is not sent; only the read fills it.
		GAMES.Post(GAMES.PHPPath, "savegame.php", "nick", Nick, "pw", Pw, "game", GameID, "kon", Game.Kon,
				"best", Game.Best, "rating", Game.Rating);
		WTGood = GAMES.WTGood;
	}
}
