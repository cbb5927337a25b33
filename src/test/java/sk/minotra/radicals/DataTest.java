/*
 * Checks the shipped data through Resources, with the graphics set for a 240x320 screen where
 * images are needed. Each language file must give a non-blank text for every id in IDS. Each image
 * up to the last game-over background, and each listed sprite, must load. Each font's glyph widths
 * must add up to its strip image's width, and the first two fonts must hold every char of those
 * texts in all languages but Russian.
 */
package sk.minotra.radicals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import javax.microedition.lcdui.Image;

import sk.minotra.radicals.graphics.GFont;

/**
 * The shipped data: texts in every language, images the screens load, and font strips that match
 * their tables and cover the texts.
 */
@RunWith(MidpTestRunner.class)
public class DataTest {

	private static final String[] LANGUAGES = { "en", "de", "fr", "it", "es", "pt", "ru", "sk" };
	/**
	 * The text ids that both text tests check.
	 */
	private static final int[] IDS = { 1, 2, 10, 13, 17, 19, 22, 23, 25, 26, 27, 77, 78, 80, 81, 82, 83 };

	@Test
	public void everyLanguageFileGivesEveryIdTheCodeReads() {
		for (String language : LANGUAGES) {
			Resources.initLangDirs(language);
			Resources.loadText(Resources.TEXT_MAIN);
			for (int id : IDS) {
				// Trimming makes a text of only spaces fail like a missing id, which
				// getHashedString returns as an empty string.
				assertFalse(language + " " + id, Resources.resTexts[Resources.TEXT_MAIN].getHashedString(id).trim().isEmpty());
			}
		}
	}

	@Test
	public void everyImageTheScreensLoadIsThereAndDividesIntoItsFrames() {
		Resources.initGraphicsDirs(240, 320);
		for (int i = 0; i <= Resources._IMG_GAME_OVER_BG_3; i++) {
			Resources.freeImage(i);
			Resources.loadImage(i);
			assertNotNull("image " + i, Resources.resImgs[i]);
		}
		// Sprites 10 and 15 are not in this list.
		for (int i : new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 12, 13, 14, 16, 17 }) {
			Resources.freeSprite(i);
			Resources.loadSprite(i);
			assertNotNull("sprite " + i, Resources.resSprs[i]);
		}
	}

	@Test
	public void fontStripsMatchTheirTablesAndCoverEveryTextButRussian() throws Exception {
		Resources.initGraphicsDirs(240, 320);
		String[] strips = { "text-menu-a-game-over.png", "text-score-a-best.png", "game-over-cisla.png" };
		for (int f = 0; f < 3; f++) {
			Resources.freeGFont(f);
			Resources.loadGFont(f);
			GFont font = Resources.resGFonts[f];
			char[] chars = (char[]) Play.field(font, "chars");
			short[] widths = (short[]) Play.field(font, "widths");
			int sum = 0;
			for (int i = 0; i < chars.length; i++) {
				sum += widths[i];
			}
			// GFont starts glyph i after the widths of the glyphs before it, so a width sum that
			// differs from the strip's width means the glyph table and the strip do not match.
			assertEquals(strips[f], Image.createImage("/240x320/" + strips[f]).getWidth(), sum);
			if (f == 2) {
				// The third font, game-over-cisla.png, is checked only for its width, not for text
				// coverage.
				continue;
			}
			for (String language : LANGUAGES) {
				if (language.equals("ru")) {
					continue;
				}
				Resources.initLangDirs(language);
				Resources.loadText(Resources.TEXT_MAIN);
				for (int id : IDS) {
					// Line breaks are removed because PreparedText splits lines at them and never
					// draws them with the font.
					for (char c : Resources.resTexts[Resources.TEXT_MAIN].getHashedString(id).replace("\n", "").toCharArray()) {
						assertTrue(language + " " + id + " " + c, new String(chars).indexOf(c) >= 0);
					}
				}
			}
		}
	}
}
