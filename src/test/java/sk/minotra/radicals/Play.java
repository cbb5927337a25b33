package sk.minotra.radicals;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import java.io.File;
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
		MainCanvas.soundManager.Stop();
		controller = Robolectric.buildActivity(X.class).setup();
		midlet = controller.get();
		canvas = (MainCanvas) field(midlet, "mainCanvas");
	}

	private static Field declared(Object owner, String name) throws ReflectiveOperationException {
		Field f = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/** A field of the owner, or a static one when the owner is a class. */
	public static Object field(Object owner, String name) {
		try {
			return declared(owner, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			declared(owner, name).set(owner, value);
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

	/** Lets the loop run until the condition holds, for at most the given time. */
	public Play runUntil(java.util.function.BooleanSupplier condition, long ms) {
		for (long t = 0; t < ms && !condition.getAsBoolean(); t += 50) {
			run(50);
		}
		org.junit.Assert.assertTrue(condition.getAsBoolean());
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

	/** Picks the first language, English, skips the splash with a tap and lets the menu slide in. */
	public Play toMenu() {
		key(-5);
		return tap(120, 160).run(1000);
	}

	/** The track that plays now, looping, or null. */
	public String music() {
		MediaPlayer player = (MediaPlayer) field(MainCanvas.soundManager, "player");
		if (player == null || !player.isPlaying() || !player.isLooping()) {
			return null;
		}
		for (String track : new String[] { "menu.wav", "game.wav" }) {
			if (shadowOf(player).getDataSource().equals(DataSource.toDataSource(new File(midlet.getCacheDir(), track).getPath()))) {
				return track;
			}
		}
		return "?";
	}

	/** Draws what the window shows. */
	public Bitmap render() {
		View view = midlet.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}

	public void saveScreen(String path) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			render().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
