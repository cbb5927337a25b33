package sk.minotra.radicals;

import android.content.Context;

/**
 * The stored sound choice: 1 sound on, 0 off. On until a choice is stored.
 */
public class SoundSettings {

	private static final String STORE = "settings";
	private static final String KEY = "sound";

	public static int load() {
		return X.singleton.getSharedPreferences(STORE, Context.MODE_PRIVATE).getInt(KEY, 1);
	}

	public static void save(int sound) {
		X.singleton.getSharedPreferences(STORE, Context.MODE_PRIVATE).edit().putInt(KEY, sound).commit();
	}
}
