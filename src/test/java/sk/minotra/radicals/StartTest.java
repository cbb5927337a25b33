package sk.minotra.radicals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;

import sk.minotra.radicals.screen.ScreenLanguage;

/**
 * The start, as the README runs it: X launched under Robolectric shows the language screen, its
 * loop runs, and what the screen shows is saved to target/screen.png.
 */
@RunWith(MidpTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheLanguageScreenWithItsLoopRunning() throws Exception {
		Play play = new Play();
		assertTrue(play.screen() instanceof ScreenLanguage);
		assertNotNull(Resources.resSprs[Resources._SPR_LANGUAGE]);
		assertEquals(240, MainCanvas.WIDTH);

		long before = (Long) Play.field(play.canvas, "lastRun");
		play.run(3000);
		assertTrue((Long) Play.field(play.canvas, "lastRun") >= before + 2900);
		assertSame(ScreenLanguage.class, play.screen().getClass());

		new File("target").mkdirs();
		play.saveScreen("target/screen.png");
		assertTrue(new File("target/screen.png").length() > 0);
	}
}
