/*
 * Stand-in for the MIDP Display on Android (not the real MIDP API): shows a Canvas as the
 * MIDlet's whole window and tells it when the activity is paused and resumed.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.WeakHashMap;

import javax.microedition.midlet.MIDlet;

public class Display {

	private static final WeakHashMap<MIDlet, Display> displays = new WeakHashMap<>();

	private final MIDlet midlet;
	private Canvas current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
		midlet.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) {
				if (current != null) current.showNotify();
			}
			public void onActivityPaused(Activity a) {
				if (current != null) current.hideNotify();
			}
			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
			public void onActivityDestroyed(Activity a) {}
		});
	}

	public static Display getDisplay(MIDlet midlet) {
		Display display = displays.get(midlet);
		if (display == null) {
			display = new Display(midlet);
			displays.put(midlet, display);
		}
		return display;
	}

	public void setCurrent(Canvas canvas) {
		current = canvas;
		midlet.setContentView(canvas.attach(midlet));
		canvas.view.requestFocus();
	}
}
