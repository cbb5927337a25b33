package sk.minotra.radicals.util;

import java.util.Random;

public class RandomNum {

	private static final Random random = new Random();

	/**
	 * A number from min up to, but not including, max.
	 */
	public static int getRandomInt(int max, int min) {
		return min + random.nextInt(max - min);
	}

	/**
	 * A number from 0 up to, but not including, n.
	 */
	public static int getRandomUInt(int n) {
		return random.nextInt(n);
	}
}
