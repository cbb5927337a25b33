package sk.minotra.radicals.powV2;

/**
 * One score of a game.
 */
public class PowV2ScoreItem {

	public int powGameId;
	public int scorePos;
	public String userName;
	public int scoreValue;
}
