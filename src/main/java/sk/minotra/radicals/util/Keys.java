package sk.minotra.radicals.util;

import java.util.Vector;

/**
 * Which key codes are held, and the game actions they stand for: 1 up, 2 down, 3 left, 4 right,
 * 5 fire. Each action has a D-pad code and a digit key code (2, 8, 4, 6 and 5 arrive as 9, 15,
 * 11, 13 and 12); -6 and -7 are the left and right soft keys.
 */
public class Keys {

	private static final int[][] ACTION_KEYS = { {}, { -1, 9 }, { -2, 15 }, { -3, 11 }, { -4, 13 }, { -5, 12 } };

	private static final int FK_LEFT = -6;
	private static final int FK_RIGHT = -7;

	private static final Vector pressed = new Vector();

	public static void keyPressed(int code) {
		if (!pressed.contains(Integer.valueOf(code))) {
			pressed.addElement(Integer.valueOf(code));
		}
	}

	public static void keyReleased(int code) {
		pressed.removeElement(Integer.valueOf(code));
	}

	public static boolean isKeyPressed(int code) {
		return pressed.contains(Integer.valueOf(code));
	}

	public static boolean isActionGeneratedByKey(int action, int code) {
		if (action < 1 || action >= ACTION_KEYS.length) {
			return false;
		}
		for (int i = 0; i < ACTION_KEYS[action].length; i++) {
			if (ACTION_KEYS[action][i] == code) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True while a key of the action is held.
	 */
	public static boolean isActionPressed(int action) {
		for (int i = 0; i < pressed.size(); i++) {
			if (isActionGeneratedByKey(action, ((Integer) pressed.elementAt(i)).intValue())) {
				return true;
			}
		}
		return false;
	}

	public static boolean isFKLeftCode(int code) {
		return code == FK_LEFT;
	}

	public static boolean isFKRightCode(int code) {
		return code == FK_RIGHT;
	}

	public static void resetAllPressedKeysAndActions() {
		pressed.removeAllElements();
	}
}
