/*
 * Covers the path from start to the main menu. Keys and taps pick a language on the first screen,
 * and the splash then leads to the menu either after its time on Robolectric's clock or at a tap.
 * The later tests call the static helpers the path rests on directly: the key-to-action table in
 * Keys, line wrapping in PreparedText and the edge positions of AnimationComponent. Keys keeps
 * pressed state in statics, so that test resets it before checking.
 */
package sk.minotra.radicals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.radicals.screen.ScreenMenu;
import sk.minotra.radicals.screen.ScreenSplash;
import sk.minotra.radicals.text.PreparedText;
import sk.minotra.radicals.util.Keys;
import sk.minotra.radicals.util.Rectangle;

/**
 * Language choice and splash: the path from the start to the main menu, and the rules it rests on.
 */
@RunWith(MidpTestRunner.class)
public class LanguageSplashTest {

	@Test
	public void keysPickALanguageAndTheSplashLeadsToTheMenuWithMusic() {
		Play play = new Play();
		// From the first cell, right then down picks Italian, checked below through the Italian
		// text for medium.
		play.key(-4).key(15).key(-5); // right, down (the 8 key), fire: Italian
		assertTrue(play.screen() instanceof ScreenSplash);
		assertEquals("MEDIO", Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MEDIUM));

		Rectangle logo = (Rectangle) Play.field(play.screen(), "rectLogo");
		// The logo starts above the picture, must stop at y 160 after 1 s, and the splash must
		// last until about 3 s in total.
		assertTrue(logo.y < 0); // slides in from the top
		play.run(1000);
		assertEquals(160, logo.y);
		assertTrue(play.screen() instanceof ScreenSplash);
		play.run(2000);
		assertTrue(play.screen() instanceof ScreenMenu);
		assertEquals("menu.wav", play.music());
	}

	@Test
	public void aTapPicksTheLanguageUnderItAndTheMenuShowsItsTexts() throws Exception {
		Play play = new Play();
		// Language cells are found by position: (170, 70) is German and (60, 250) is Russian.
		play.tap(170, 70); // the right cell of the first row: German
		assertTrue(play.screen() instanceof ScreenSplash);
		play.run(3000);
		assertTrue(play.screen() instanceof ScreenMenu);
		// getButtonName is private, so it is called by reflection.
		java.lang.reflect.Method buttonName = ScreenMenu.class.getDeclaredMethod("getButtonName", int.class);
		buttonName.setAccessible(true);
		assertEquals("MITTEL", buttonName.invoke(play.screen(), ScreenMenu.COMP_ID_MODE));
		// German must use the bitmap fonts; render then runs a full draw to make sure the chosen
		// font path paints.
		assertFalse(Resources.sysFont);
		play.render();

		play = new Play();
		play.tap(60, 250).run(3000); // Russian draws with the system font
		assertTrue(Resources.sysFont);
		assertEquals("СРЕДНЕ", buttonName.invoke(play.screen(), ScreenMenu.COMP_ID_MODE));
		play.render();
	}

	@Test
	public void aTapOnTheSplashSkipsToTheMenu() {
		Play play = new Play();
		play.key(-5);
		assertTrue(play.screen() instanceof ScreenSplash);
		play.tap(10, 10);
		assertTrue(play.screen() instanceof ScreenMenu);
	}

	@Test
	public void keysMapToActionsAndStayHeldUntilReleased() {
		// Each row holds an action, its MIDP code and a number-key code, for example action 2 from
		// -2 and from 15; each code must raise only its own action.
		int[][] actions = { { 1, -1, 9 }, { 2, -2, 15 }, { 3, -3, 11 }, { 4, -4, 13 }, { 5, -5, 12 } };
		for (int[] a : actions) {
			for (int action = 1; action <= 5; action++) {
				assertEquals(action == a[0], Keys.isActionGeneratedByKey(action, a[1]));
				assertEquals(action == a[0], Keys.isActionGeneratedByKey(action, a[2]));
			}
		}
		// None of these codes, the two soft keys included, may map to an action.
		for (int code : new int[] { 8, 10, 14, 16, -6, -7 }) {
			for (int action = 1; action <= 5; action++) {
				assertFalse(Keys.isActionGeneratedByKey(action, code));
			}
		}
		assertTrue(Keys.isFKLeftCode(-6) && !Keys.isFKLeftCode(-7));
		assertTrue(Keys.isFKRightCode(-7) && !Keys.isFKRightCode(-6));

		// Keys is static, so the reset clears any key an earlier call left held.
		Keys.resetAllPressedKeysAndActions();
		Keys.keyPressed(15);
		assertTrue(Keys.isKeyPressed(15) && Keys.isActionPressed(2));
		assertFalse(Keys.isActionPressed(1));
		Keys.keyReleased(15);
		assertFalse(Keys.isKeyPressed(15) || Keys.isActionPressed(2));
		Keys.keyPressed(-1);
		// The reset must also drop actions of keys still held, here the up action of -1.
		Keys.resetAllPressedKeysAndActions();
		assertFalse(Keys.isActionPressed(1));
	}

	@Test
	public void preparedTextBreaksAtNewLinesAndWrapsWords() {
		new Play();
		// sysFont false makes the text use the bitmap main font.
		Resources.sysFont = false;
		Resources.loadGFont(Resources._GFONT_MAIN);
		int h = Resources.resGFonts[Resources._GFONT_MAIN].getHeight();
		PreparedText text = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		// A box exactly as wide as "aa bb" fits it on one line, and one pixel less forces two.
		int width = Resources.resGFonts[Resources._GFONT_MAIN].stringWidth("aa bb");

		text.prepareText("aa bb", width);
		assertEquals(h, text.getTextHeight());
		text.prepareText("aa bb", width - 1);
		assertEquals(2 * h, text.getTextHeight());
		// The empty line between the two breaks counts: aa, empty, bb cc gives 3 lines.
		text.prepareText("aa\n\nbb cc", width);
		assertEquals(3 * h, text.getTextHeight());
		// With a 10-pixel box every word overflows, yet the long word takes one line and aa the
		// next: 2 lines.
		text.prepareText("averyveryverylongword aa", 10); // a word wider than the box stands alone
		assertEquals(2 * h, text.getTextHeight());
		// The correction applies per line, so 2 lines of h - 2 each.
		text.setLineHeightCorrection(-2);
		assertEquals(2 * (h - 2), text.getTextHeight());
	}

	@Test
	public void animationsFinishWhereTheyShould() {
		Play play = new Play();
		Rectangle rect = new Rectangle(100, 50, 20, 10);
		AnimationComponent animation = new AnimationComponent(play.canvas, rect, 240, 320);
		// Start positions for a 20 by 10 rect at (100, 50) on 240 by 320: type 0 at x 260 = 240 +
		// 20, type 1 at x -20, type 2 at y -10, type 3 at y 330 = 320 + 10.
		int[][] edges = { { 260, 50 }, { -20, 50 }, { 100, -10 }, { 100, 330 } };
		for (int type = 0; type < 4; type++) {
			animation.startShowAnimation(type);
			assertEquals(edges[type][0], rect.x);
			assertEquals(edges[type][1], rect.y);
			// isComponentAnimated is false while the rect moves and true once it has arrived, as
			// the loops below rely on.
			assertFalse(animation.isComponentAnimated());
			// Allows at most 30 updates for the move to finish.
			for (int i = 0; i < 30 && !animation.isComponentAnimated(); i++) {
				animation.update();
			}
			assertTrue(animation.isComponentAnimated());
			assertEquals(100, rect.x);
			assertEquals(50, rect.y);

			// Hiding must take the rect back to the same edge it came from.
			animation.startHideAnimation(type);
			for (int i = 0; i < 30 && !animation.isComponentAnimated(); i++) {
				animation.update();
			}
			assertTrue(animation.isComponentAnimated());
			assertEquals(edges[type][0], rect.x);
			assertEquals(edges[type][1], rect.y);
		}
	}
}
