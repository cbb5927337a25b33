/*
 * Holds one flag for music, on until code sets it.
 */
package sk.minotra.radicals;

public class Settings {

	public static boolean musicOn = true;
}
