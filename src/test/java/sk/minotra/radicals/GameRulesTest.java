package sk.minotra.radicals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.radicals.powV2.PowV2ScoreItem;
import sk.minotra.radicals.powV2.PowV2Scores;
import sk.minotra.radicals.util.RandomNum;
import sk.minotra.radicals.util.Rectangle;

/**
 * The rules the game rests on: collisions, rows and their walls, scoring, random ranges and the
 * best score's store.
 */
@RunWith(MidpTestRunner.class)
public class GameRulesTest {

	/** A medium game on the 240x296 area that ScreenGame gives it, the player in the middle. */
	private static Game newGame() {
		MainCanvas.WIDTH = 240;
		MainCanvas.HEIGHT = 320;
		Resources.initGraphicsDirs(240, 320);
		Resources.initLangDirs("en");
		Resources.loadText(Resources.TEXT_MAIN);
		Resources.loadGFont(Resources._GFONT_MAIN);
		Resources.loadSprites(new int[] { 1, 2, 3, 14 });
		Game game = new Game();
		game.restartGame(new Rectangle(0, 0, 240, 296), 0);
		return game;
	}

	private static int[][] world(Game game) {
		return (int[][]) Play.field(game, "_iWorld");
	}

	private static Rectangle[][] rows(Game game) {
		return (Rectangle[][]) Play.field(game, "_rectWorld");
	}

	/** Every cell of every row given the value: 0 floor, 1 gap, 2 floor and 3 gap of a row without side walls. */
	private static Game fill(Game game, int value) {
		for (int[] column : world(game)) {
			java.util.Arrays.fill(column, value);
		}
		return game;
	}

	private static Game frames(Game game, int n) {
		for (int i = 0; i < n; i++) {
			game.update(50);
		}
		return game;
	}

	private static Game withPlayerAt(Game game, int x) {
		((Rectangle) Play.field(game, "_rectChar")).x = x;
		return game;
	}

	private static int gapOf(Game game, int row) {
		int gap = -1;
		for (int x = 0; x < world(game).length; x++) {
			if (world(game)[x][row] % 2 == 1) {
				assertEquals(-1, gap); // one gap a row
				gap = x;
			}
		}
		return gap;
	}

	private static boolean open(Game game, int row) {
		return world(game)[0][row] >= 2;
	}

	@Test
	public void floorsAndSideWallsEndTheGameGapsAndOpenSidesDoNot() {
		// The first rows reach the player in about 140 frames; 300 frames pass them all.
		assertFalse(frames(fill(newGame(), 1), 300).isGameOver());
		assertTrue(frames(fill(newGame(), 0), 300).isGameOver());
		assertTrue(frames(fill(newGame(), 2), 300).isGameOver());
		assertTrue(frames(withPlayerAt(fill(newGame(), 1), 2), 300).isGameOver());
		assertTrue(frames(withPlayerAt(fill(newGame(), 1), 222), 300).isGameOver());
		assertFalse(frames(withPlayerAt(fill(newGame(), 3), 2), 300).isGameOver());
	}

	@Test
	public void rowsScoreOnceAsTheyPassRecycleOnTopAndSpeedUpEvery30Points() {
		Game game = fill(newGame(), 3);
		frames(game, 300);
		assertFalse(game.isGameOver());
		assertEquals(9, game.getScore()); // rows 0 to 8 passed the middle
		// Rows 0 and 1 fell out and went back on top, 1 above 0, each with one gap.
		Rectangle[][] rows = rows(game);
		assertTrue(rows[0][0].y < 160 && rows[0][1].y < rows[0][0].y);
		assertEquals(rows[0][0].y - 48, rows[0][1].y, 3);
		gapOf(game, 0);
		gapOf(game, 1);

		game = fill(newGame(), 3);
		int speed = (Integer) Play.field(game, "_iTmpShiftW");
		Play.set(game, "_iScore", 29);
		for (int i = 0; i < 300 && game.getScore() < 31; i++) {
			frames(game, 1);
			assertEquals(game.getScore() >= 30 ? speed + 32 : speed, Play.field(game, "_iTmpShiftW"));
		}
		assertEquals(31, game.getScore());
	}

	@Test
	public void aRowWhoseGapLiesFarFromTheLastOneHasNoSideWalls() {
		for (int i = 0; i < 20; i++) {
			Game game = newGame();
			for (int row = 1; row < 10; row++) {
				assertEquals(Math.abs(gapOf(game, row) - gapOf(game, row - 1)) > 2, open(game, row));
			}
			// A recycled row: row 0 goes above row 9, here an open row with its gap in column 5.
			fill(game, 3);
			for (int x = 0; x < 10; x++) {
				world(game)[x][9] = x == 5 ? 3 : 2;
			}
			frames(game, 150); // row 0 is past the middle
			for (int f = 0; f < 100 && rows(game)[0][0].y >= 0; f++) {
				frames(game, 1);
			}
			assertTrue(rows(game)[0][0].y < 0);
			assertEquals(Math.abs(gapOf(game, 0) - 5) > 2, open(game, 0));
		}
	}

	@Test
	public void randomNumbersStayInTheirRange() {
		boolean[] seen = new boolean[10];
		for (int i = 0; i < 2000; i++) {
			int gap = RandomNum.getRandomInt(10, 0);
			assertTrue(gap >= 0 && gap < 10);
			seen[gap] = true;
			int drift = RandomNum.getRandomInt(5, -5);
			assertTrue(drift >= -5 && drift < 5);
			int life = RandomNum.getRandomUInt(10);
			assertTrue(life >= 0 && life < 10);
		}
		for (boolean s : seen) {
			assertTrue(s);
		}
	}

	@Test
	public void theBestScoreStoreRoundTrips() {
		new Play();
		RMSObjects.hard = new PowV2Scores();
		RMSObjects.createRMSConnect(4);
		assertFalse(RMSObjects.rmsConnects[4].isExist());
		assertFalse(RMSObjects.rmsConnects[4].load());
		RMSObjects.rmsConnects[4].create();
		assertTrue(RMSObjects.rmsConnects[4].load());
		assertEquals(0, RMSObjects.hard.getScoresForGame(0).size());

		int[][] items = { { 0, 5 }, { 1, 8 }, { 0, 12 } }; // game id, score; each put first
		for (int[] item : items) {
			PowV2ScoreItem score = new PowV2ScoreItem();
			score.powGameId = item[0];
			score.userName = "0";
			score.scoreValue = item[1];
			RMSObjects.hard.insertScoreItem(score, 0);
		}
		RMSObjects.rmsConnects[4].save();

		RMSObjects.hard = new PowV2Scores();
		RMSObjects.createRMSConnect(4);
		assertTrue(RMSObjects.rmsConnects[4].load());
		Vector scores = RMSObjects.hard.getScoresForGame(0);
		assertEquals(2, scores.size());
		assertEquals(12, ((PowV2ScoreItem) scores.elementAt(0)).scoreValue);
		assertEquals(5, ((PowV2ScoreItem) scores.elementAt(1)).scoreValue);
		assertEquals("0", ((PowV2ScoreItem) scores.elementAt(0)).userName);
		assertEquals(1, RMSObjects.hard.getScoresForGame(1).size());
		assertFalse(new java.io.File(X.singleton.getFilesDir(), "scores-easy").exists());
	}
}
