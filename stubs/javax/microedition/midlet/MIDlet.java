/*
 * Stand-in for the MIDP MIDlet on Android (not the real MIDP API): an Activity whose lifecycle
 * drives startApp, pauseApp and destroyApp. Only the members the game calls.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public abstract class MIDlet extends Activity {

	/** The JAD-style file, at the class path root, that getAppProperty reads. */
	private static final String JAD = "/midlet.jad";

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
	}

	@Override
	protected void onPause() {
		pauseApp();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		destroyApp(true);
		super.onDestroy();
	}

	public final void notifyDestroyed() {
		finish();
	}

	/** The value of a "Name: value" line of the JAD file, or null. */
	public final String getAppProperty(String key) {
		try (InputStream in = MIDlet.class.getResourceAsStream(JAD)) {
			if (in == null) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				int colon = line.indexOf(':');
				if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
					return line.substring(colon + 1).trim();
				}
			}
		} catch (IOException e) {
		}
		return null;
	}
}
