package sk.minotra.radicals;

import sk.minotra.radicals.powV2.PowV2Scores;
import sk.minotra.radicals.rms.RMSConnect;

/**
 * The game and the best scores of each mode, with the record store connections that keep them.
 */
public class RMSObjects {

	public static Game game = new Game();

	public static PowV2Scores easy = new PowV2Scores();
	public static PowV2Scores normal = new PowV2Scores();
	public static PowV2Scores hard = new PowV2Scores();

	/**
	 * Slot 4 keeps the hard scores, 5 the easy ones and 6 the normal ones.
	 */
	public static RMSConnect[] rmsConnects = new RMSConnect[7];

	public static void createRMSConnect(int i) {
		switch (i) {
		case 4:
			rmsConnects[4] = new RMSConnect("scores-hard", hard);
			break;
		case 5:
			rmsConnects[5] = new RMSConnect("scores-easy", easy);
			break;
		case 6:
			rmsConnects[6] = new RMSConnect("scores-normal", normal);
			break;
		}
	}
}
