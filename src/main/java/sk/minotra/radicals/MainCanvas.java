package sk.minotra.radicals;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import sk.minotra.radicals.screen.IScreen;
import sk.minotra.radicals.screen.ScreenLanguage;
import sk.minotra.radicals.util.Keys;

/**
 * Hands paint, keys and touches to the active screen and runs the loop that updates it about
 * every 50 ms. The loop runs on the main looper, so paint, input and screen changes never race.
 */
public class MainCanvas extends Canvas implements Runnable {

	private static final int FRAME_MS = 50;

	public static int WIDTH;
	public static int HEIGHT;
	public static boolean touchActivated;
	public static SoundManager soundManager = new SoundManager();
	public static boolean languageFR = false;
	public static int moveCounter = 0;

	public boolean interuptionIn = false;

	private IScreen screen;
	private final Handler loop = new Handler(Looper.getMainLooper());
	private long lastRun;

	public MainCanvas() {
		WIDTH = getWidth();
		HEIGHT = getHeight();
		touchActivated = hasPointerEvents();
		Resources.initGraphicsDirs(WIDTH, HEIGHT);
		changeLastActiveScreen(new ScreenLanguage(this));
		lastRun = SystemClock.uptimeMillis();
		loop.postDelayed(this, FRAME_MS);
	}

	/**
	 * One frame. The next is posted first, so that a screen that ends the app here stops the loop.
	 */
	public void run() {
		loop.postDelayed(this, FRAME_MS);
		long now = SystemClock.uptimeMillis();
		long lastRunLenght = now - lastRun;
		lastRun = now;
		screen.update(lastRunLenght);
		repaint();
	}

	public void stop() {
		loop.removeCallbacks(this);
	}

	public void changeLastActiveScreen(IScreen next) {
		if (screen != null) {
			screen.afterHide();
		}
		screen = next;
		screen.beforeShow();
	}

	public void paint(Graphics g) {
		screen.paint(g);
	}

	public void keyPressed(int keyCode) {
		Keys.keyPressed(keyCode);
		screen.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		Keys.keyReleased(keyCode);
		screen.keyReleased(keyCode);
	}

	public void pointerPressed(int x, int y) {
		screen.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		screen.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		screen.pointerReleased(x, y);
	}

	protected void hideNotify() {
		interuptionIn = true;
		screen.beforeInteruption();
	}

	protected void showNotify() {
		interuptionIn = false;
		screen.afterInteruption();
	}
}
