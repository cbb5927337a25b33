/*
 * Drives play end to end through the Play helper. toGame picks a mode with taps on the main menu
 * and starts a round, and run and runUntil advance Robolectric's clock so the game loop moves. The
 * helpers below read private state by reflection: status from the current screen, and the player
 * and rows from the static RMSObjects.game. Because that game object, Particles and the sound
 * manager are static, a test that starts a second game first pauses, stops and destroys the
 * earlier activity.
 */
package sk.minotra.radicals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.radicals.powV2.PowV2Scores;
import sk.minotra.radicals.screen.ScreenGame;
import sk.minotra.radicals.screen.ScreenMenu;
import sk.minotra.radicals.util.Particles;
import sk.minotra.radicals.util.Rectangle;

/**
 * Play, from the main menu's PLAY: rows, steering, result, best scores, in-game menu and
 * interruptions.
 */
@RunWith(MidpTestRunner.class)
@SuppressWarnings("unchecked")
public class GameTest {

	/**
	 * Values of the screen's private status field that the tests expect in each state of a round.
	 */
	private static final int GAME = 0, INGAMEMENU = 1, RESULT = 2, INSTRUCTIONS = 3, RESTART = 5, MAIN_MENU = 6;

	/** Opens the game from the menu after the given taps on the mode row (0 medium, 1 hard, 2 easy). */
	private static Play toGame(int modeTaps) {
		Play play = new Play().toMenu();
		// Each tap on the mode row at y 180 moves the mode on by one, so the tap count picks the
		// mode.
		for (int i = 0; i < modeTaps; i++) {
			play.tap(120, 180);
		}
		// The tap at y 220 starts the round; returning the same Play lets callers chain further
		// taps and runs.
		return play.tap(120, 220);
	}

	private static int status(Play play) {
		// Reads the field from the runtime class of the shown screen, so it fails with an
		// AssertionError if that class does not declare status, for example once the main menu is
		// back.
		return (Integer) Play.field(play.screen(), "status");
	}

	private static Rectangle player() {
		// RMSObjects.game is static, so this reads whichever game the latest start created.
		return (Rectangle) Play.field(RMSObjects.game, "_rectChar");
	}

	private static int rowY() {
		// The y of the first cell of the first row grows as rows fall and drops again after a
		// restart, which the tests use to tell falling, waiting and restarting apart.
		return ((Rectangle[][]) Play.field(RMSObjects.game, "_rectWorld"))[0][0].y;
	}

	@Test
	public void playOpensTheGameInItsModeAtItsSpeedWithTheGameMusic() {
		// Indexed by tap count as in toGame, so speeds[1] = 1920 must be the shift set for hard.
		int[] speeds = { 1280, 1920, 800 }; // medium, hard, easy
		for (int mode = 0; mode < 3; mode++) {
			Play play = toGame(mode);
			assertTrue(play.screen() instanceof ScreenGame);
			assertEquals(mode, Play.field(play.screen(), "_iMode"));
			assertEquals(speeds[mode], Play.field(RMSObjects.game, "_iTmpShiftW"));
			assertEquals("game.wav", play.music());
			// Ending the activity before the next loop pass makes each mode start from a fresh
			// Play.
			play.controller.pause().stop().destroy();
		}
	}

	@Test
	public void rowsFallAndThePlayerSteersWrapsAroundAndLeavesATrail() {
		Play play = toGame(0);
		int y = rowY();
		int x = player().x;
		// -4 is the right code; holding it for 300 ms must move the player right, and the
		// following 200 ms with no key must leave x unchanged.
		play.canvas.keyPressed(-4);
		play.run(300);
		play.canvas.keyReleased(-4);
		assertTrue(player().x > x);
		x = player().x;
		play.run(200);
		assertEquals(x, player().x);
		// x 30 lies in the left half of the 240-pixel-wide picture.
		play.canvas.pointerPressed(30, 100); // held on the left half
		play.run(300);
		play.canvas.pointerReleased(30, 100);
		assertTrue(player().x < x);
		assertTrue(rowY() > y);

		boolean wrapped = false;
		// Steering right in 50 ms steps for at most 40 steps (2 s of clock), the only way x can
		// drop is by leaving the right edge and coming back at the left.
		play.canvas.keyPressed(13); // the 6 key
		for (int i = 0; i < 40 && !wrapped; i++) {
			x = player().x;
			play.run(50);
			wrapped = player().x < x;
		}
		play.canvas.keyReleased(13);
		assertTrue(wrapped);
		boolean trail = false;
		// Any particle with life above zero counts as a trail.
		for (int life : (int[]) Play.field(Particles.class, "life")) {
			trail |= life > 0;
		}
		assertTrue(trail);
		assertFalse(RMSObjects.game.isGameOver());
	}

	@Test
	public void theResultShowsScoreAndBestAndEachModeKeepsItsBestAcrossStarts() {
		Play play = toGame(0);
		// Waits up to 20 s of clock with no input, so the first round must end by itself.
		play.runUntil(() -> status(play) == RESULT, 20000);
		assertTrue(RMSObjects.game.isGameOver());
		// The score is forced to 7 before playing again, so 7 becomes the best the next result
		// shows.
		Play.set(RMSObjects.game, "_iScore", 7);
		play.tap(50, 310); // left soft key: play again
		assertEquals(GAME, status(play));
		assertEquals(0, RMSObjects.game.getScore());

		play.runUntil(() -> status(play) == RESULT, 20000);
		play.render();
		// The message lines are read after a drawn frame; the second round scores 0, so it must
		// end with Score : 0 Best: 7.
		String result = String.join(" ", (Vector<String>) Play.field(Play.field(ScreenGame.class, "_ptMessages"), "lines"));
		assertTrue(result, result.endsWith("Score : 0 Best: 7"));
		// 9 is forced before the main menu so the new start below can expect it as medium's best.
		Play.set(RMSObjects.game, "_iScore", 9);
		play.tap(185, 310); // right soft key: main menu
		assertTrue(play.screen() instanceof ScreenMenu);
		assertEquals("menu.wav", play.music());

		// run(1000) lets the menu slide in; one mode tap gives hard, whose best must stay 0 and
		// not show medium's 9.
		play.run(1000).tap(120, 180).tap(120, 220); // hard keeps its own best
		assertEquals(0, Play.field(play.screen(), "bestScoreSave"));

		play.controller.pause().stop().destroy();
		// The assertion below needs the 9 to have been kept outside the replaced object by the
		// time the menu was shown.
		RMSObjects.normal = new PowV2Scores(); // a new start reads the stores again
		Play again = toGame(0);
		assertEquals(9, Play.field(again.screen(), "bestScoreSave"));
	}

	@Test
	public void theInGameMenuRestartsTogglesSoundShowsInstructionsResumesAndLeaves() {
		Play play = toGame(0);
		play.run(500);
		// During play the right soft key opens the in-game menu.
		play.tap(185, 310); // right soft key
		assertEquals(INGAMEMENU, status(play));
		int y = rowY();
		play.run(500);
		assertEquals(y, rowY()); // the game waits

		// Rows at y 158, 184, 210 and 236 are Restart, Sound, Instructions and Main menu; Restart
		// and Main menu ask first, the left soft key at x 50 answering yes and the right one at x
		// 185 no.
		play.tap(120, 158);
		assertEquals(RESTART, status(play));
		play.tap(185, 310); // NO
		assertEquals(INGAMEMENU, status(play));
		play.tap(120, 158).tap(50, 310); // YES
		assertEquals(GAME, status(play));
		// After the restart the first row must sit higher than it did while the game waited.
		assertTrue(rowY() < y);

		// Reopens the menu and toggles Sound; with sound off no track may loop, and toggling again
		// must bring back the game music.
		play.tap(185, 310).tap(120, 184);
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		assertNull(play.music());
		play.tap(120, 184);
		assertEquals("game.wav", play.music());

		play.tap(120, 210);
		assertEquals(INSTRUCTIONS, status(play));
		// -2 is down; holding it for 300 ms must scroll the instructions.
		play.canvas.keyPressed(-2);
		play.run(300);
		play.canvas.keyReleased(-2);
		assertTrue((Integer) Play.field(play.screen(), "textOffsetY") > 0);
		play.tap(185, 310); // back
		assertEquals(INGAMEMENU, status(play));

		play.tap(185, 310); // the right soft key resumes
		assertEquals(GAME, status(play));
		y = rowY();
		play.run(200);
		assertTrue(rowY() > y);

		play.tap(185, 310).tap(120, 236);
		assertEquals(MAIN_MENU, status(play));
		play.tap(185, 310); // NO
		assertEquals(INGAMEMENU, status(play));
		play.tap(120, 236).tap(50, 310); // YES
		assertTrue(play.screen() instanceof ScreenMenu);
		assertEquals("menu.wav", play.music());
		// Going back to the main menu must empty the character sprite slot.
		assertNull(Resources.resSprs[Resources._SPR_CHARACTER]); // the game's own sprites are freed
	}

	@Test
	public void pausingDuringPlayOpensTheMenuAndStopsTheMusicResumingPlaysIt() {
		Play play = toGame(0);
		// The activity pause alone must open the in-game menu and stop the music; resuming must
		// restart the track and keep it going 2 s later.
		play.controller.pause();
		assertEquals(INGAMEMENU, status(play));
		assertNull(play.music());
		play.controller.resume();
		assertEquals("game.wav", play.music());
		play.run(2000);
		assertEquals("game.wav", play.music());

		play.key(-7).key(-7).key(-2).key(-5); // resume, reopen the in-game menu, Sound: off
		// Pausing and resuming with sound off must not change where the menu selection starts when
		// it is reopened.
		play.controller.pause();
		play.controller.resume();
		play.run(2000).key(-7).key(-7).run(2000).key(-2); // resume, reopen, down from Restart
		assertEquals(4, Play.field(play.screen(), "selectedCompId")); // Sound
	}
}
