package sk.minotra.radicals;

import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plays one track at a time through Android's MediaPlayer, and nothing while sound is off. The
 * tracks ship at the class path root and are copied to the cache folder for the player.
 */
public class SoundManager {

	private static final String[] TRACKS = { "/sounds/menu.wav", "/sounds/game.wav" };

	private boolean soundOn = true;
	private MediaPlayer player;

	public void SetSoundOn(boolean on) {
		soundOn = on;
	}

	public boolean IsSoundOn() {
		return soundOn;
	}

	/**
	 * Replaces what plays by the track; loops -1 repeats it for ever.
	 */
	public void Play(int track, int loops) {
		if (!soundOn) {
			return;
		}
		Stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(trackFile(track).getPath());
			player.setLooping(loops == -1);
			player.prepare();
			player.start();
		} catch (IOException e) {
			System.out.println("ERROR: " + TRACKS[track]);
			Stop();
		}
	}

	public void Stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	private static File trackFile(int track) throws IOException {
		File file = new File(X.singleton.getCacheDir(), TRACKS[track].substring(TRACKS[track].lastIndexOf('/') + 1));
		if (!file.exists()) {
			InputStream in = SoundManager.class.getResourceAsStream(TRACKS[track]);
			if (in == null) {
				throw new IOException("no track " + TRACKS[track]);
			}
			try (OutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
		}
		return file;
	}
}
