package sk.minotra.radicals;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the MainCanvas, which runs the screens.
 */
public class X extends MIDlet {

	public static X singleton;

	private MainCanvas mainCanvas;

	public X() {
		singleton = this;
	}

	/**
	 * Called on every start and resume; the canvas is made once.
	 */
	protected void startApp() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(mainCanvas);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (mainCanvas != null) {
			mainCanvas.stop();
		}
		MainCanvas.soundManager.Stop();
	}

	public static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
