/*
 * Stand-in for the MIDP Font on Android (not the real MIDP API): the system font that the
 * game draws Russian text with.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;

public class Font {

	private static final Font DEFAULT = new Font();

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font() {
		paint.setTextSize(14);
	}

	public static Font getDefaultFont() {
		return DEFAULT;
	}

	public int getHeight() {
		return paint.getFontMetricsInt(null);
	}

	public int stringWidth(String str) {
		return (int) Math.ceil(paint.measureText(str));
	}
}
