package sk.minotra.radicals;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sk.minotra.radicals.screen.IScreen;
import sk.minotra.radicals.util.Keys;

/**
 * Test helper: plays the part of the host and of a user. Starts X as Android does, runs its loop
 * on Robolectric's clock, and sends keys and touches to the MainCanvas.
 */
public class Play {

	public final ActivityController<X> controller;
	public final X midlet;
	public final MainCanvas canvas;

	public Play() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Keys.resetAllPressedKeysAndActions();
		controller = Robolectric.buildActivity(X.class).setup();
		midlet = controller.get();
		canvas = (MainCanvas) field(midlet, "mainCanvas");
	}

	public static Object field(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public IScreen screen() {
		return (IScreen) field(canvas, "screen");
	}

	/** Lets the loop run for the given time of Robolectric's clock. */
	public Play run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		return this;
	}

	public Play key(int code) {
		canvas.keyPressed(code);
		canvas.keyReleased(code);
		return this;
	}

	public Play tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
		return this;
	}

	/** Draws what the window shows into a PNG file. */
	public void saveScreen(String path) throws IOException {
		View view = midlet.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
