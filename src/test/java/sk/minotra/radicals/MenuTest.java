/*
 * Taps through the main menu as a user would and checks the result by reflection. A tap then a
 * 1000 ms run lets each transition slide in, and screenOf reads which menu screen shows. text
 * joins the lines a prepared text holds after a drawn frame. Tests that check the sound choice or
 * quit stop and destroy the first activity or read isFinishing.
 */
package sk.minotra.radicals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.radicals.util.Rectangle;

/**
 * The main menu, tapped as a user would: mode, sound, options (instructions, about) and quit.
 */
@RunWith(MidpTestRunner.class)
@SuppressWarnings("unchecked")
public class MenuTest {

	/**
	 * Values of the menu's private actualSceen field for each of its screens.
	 */
	private static final int MAIN_MENU = 0, INSTRUCTIONS = 1, ABOUT = 2, QUIT = 4, OPTIONS = 5;

	private static int screenOf(Play play) {
		return (Integer) Play.field(play.screen(), "actualSceen");
	}

	/** What the menu last prepared in one of its texts, its lines joined by spaces. */
	private static String text(Play play, String text) {
		// Reads a private text object of the shown screen and then its lines; either field missing
		// fails with an AssertionError.
		return String.join(" ", (Vector<String>) Play.field(Play.field(play.screen(), text), "lines"));
	}

	@Test
	public void aTapOnTheModeRowCyclesMediumHardEasy() throws Exception {
		Play play = new Play().toMenu();
		// Indexed by tap count: the first tap gives hard, the second easy, the third medium again;
		// the start colour 0xEF6E58 is medium's.
		String[] labels = { "HARD", "EASY", "MEDIUM" };
		int[] colours = { 0x21617E, 0x72C392, 0xEF6E58 };
		int[] logos = { Resources._IMG_MENU_LOGO_2, Resources._IMG_MENU_LOGO_3, Resources._IMG_MENU_LOGO_1 };
		int[] backgrounds = { Resources._IMG_MENU_BG_2, Resources._IMG_MENU_BG_3, Resources._IMG_MENU_BG_1 };
		assertEquals(0xEF6E58, Play.field(play.screen(), "_iColorBg"));
		for (int i = 0; i < 3; i++) {
			play.tap(120, 180);
			play.render();
			assertEquals(labels[i], text(play, "menuItem"));
			assertEquals(colours[i], Play.field(play.screen(), "_iColorBg"));
			// assertSame needs the menu to hold the very image objects in Resources.resImgs.
			assertSame(Resources.resImgs[logos[i]], Play.field(play.screen(), "_imgGameLogo"));
			assertSame(Resources.resImgs[backgrounds[i]], Play.field(play.screen(), "_imgMenuBg"));
		}
	}

	@Test
	public void theSoundIconTurnsMusicOffAndOnAndTheChoiceLastsToTheNextStart() {
		Play play = new Play().toMenu();
		assertEquals("menu.wav", play.music());
		// The sound icon sits at (120, 270).
		play.tap(120, 270);
		assertNull(play.music());
		assertFalse(MainCanvas.soundManager.IsSoundOn());

		play.controller.pause().stop().destroy();
		// A fresh activity must read the off choice back, and after turning sound on again load
		// must give 1.
		play = new Play().toMenu();
		assertFalse(MainCanvas.soundManager.IsSoundOn());
		assertNull(play.music());
		play.tap(120, 270);
		assertTrue(MainCanvas.soundManager.IsSoundOn());
		assertEquals("menu.wav", play.music());
		assertEquals(1, SoundSettings.load());
	}

	@Test
	public void optionsLeadToInstructionsThatScrollAndToAbout() {
		Play play = new Play().toMenu();
		// Options at (60, 270); each 1000 ms run lets the next screen slide in.
		play.tap(60, 270).run(1000);
		assertEquals(OPTIONS, screenOf(play));

		// Instructions sit at (120, 160), About at (10, 200), and back is at (225, 310).
		play.tap(120, 160).run(1000);
		assertEquals(INSTRUCTIONS, screenOf(play));
		play.render();
		assertTrue(text(play, "instruction").contains("Hold the left or right half of the screen"));
		// -2 is down; after 300 ms the offset must have moved and the up arrow be shown.
		play.canvas.keyPressed(-2); // held down scrolls towards the end, up arrow shown
		play.run(300);
		int offset = (Integer) Play.field(play.screen(), "textOffsetY");
		assertTrue(offset > 0);
		assertTrue((Boolean) Play.field(play.screen(), "scrollUP"));
		// 5 s of holding must reach the end, where the down arrow is hidden.
		play.run(5000);
		play.canvas.keyReleased(-2);
		assertFalse((Boolean) Play.field(play.screen(), "scrollDOWN")); // at the end
		offset = (Integer) Play.field(play.screen(), "textOffsetY");
		// A 50-pixel drag downwards must lower the offset and show the down arrow again.
		play.canvas.pointerPressed(120, 100); // dragging down moves back towards the start
		play.canvas.pointerDragged(120, 150);
		play.canvas.pointerReleased(120, 150);
		assertTrue((Integer) Play.field(play.screen(), "textOffsetY") < offset);
		assertTrue((Boolean) Play.field(play.screen(), "scrollDOWN"));
		play.tap(225, 310).run(1000);
		assertEquals(OPTIONS, screenOf(play));

		play.tap(10, 200).run(1000);
		assertEquals(ABOUT, screenOf(play));
		play.render();
		assertEquals("FALLING ROWS, 1.0.0", text(play, "versionOfGame"));
		play.tap(225, 310).run(1000);
		assertEquals(OPTIONS, screenOf(play));
		play.tap(225, 310).run(1000);
		assertEquals(MAIN_MENU, screenOf(play));
	}

	@Test
	public void quitAsksAndYesEndsTheApp() {
		Play play = new Play().toMenu();
		// Quit sits at (180, 270); YES is at (15, 310) and NO at (225, 310).
		play.tap(180, 270).run(1000);
		assertEquals(QUIT, screenOf(play));
		play.render();
		assertEquals("Do you really want to quit?", text(play, "versionOfGame"));
		// Every wrapped line of the question must fit the width of rectText in the score font.
		for (String line : (Vector<String>) Play.field(Play.field(play.screen(), "versionOfGame"), "lines")) {
			assertTrue(line, Resources.resGFonts[Resources._GFONT_SCORE].stringWidth(line) <= ((Rectangle) Play.field(play.screen(), "rectText")).width);
		}
		play.tap(225, 310).run(1000); // NO
		assertEquals(MAIN_MENU, screenOf(play));
		// isFinishing is the Activity flag set once finish has been called.
		assertFalse(play.midlet.isFinishing());

		play.tap(180, 270).run(1000);
		play.tap(15, 310); // YES
		assertTrue(play.midlet.isFinishing());
		assertNull(play.music());
	}
}
