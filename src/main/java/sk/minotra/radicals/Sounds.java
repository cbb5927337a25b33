package sk.minotra.radicals;

/**
 * Track numbers for SoundManager.Play.
 */
public class Sounds {

	public static final int MUSIC_MENU = 0;
	public static final int MUSIC_GAME = 1;
}
