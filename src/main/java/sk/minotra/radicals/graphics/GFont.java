package sk.minotra.radicals.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A bitmap font: one strip image holding the glyphs of chars side by side, glyph i starting
 * after the widths of the glyphs before it. A char that has no glyph takes defaultWidth and
 * draws nothing; dist is added after every char.
 */
public class GFont {

	private final Image strip;
	private final char[] chars;
	private final short[] widths;
	private final int[] offsets;
	private final short dist;
	private final short defaultWidth;

	public GFont(Image strip, char[] chars, short[] widths, short dist, short defaultWidth) {
		this.strip = strip;
		this.chars = chars;
		this.widths = widths;
		this.dist = dist;
		this.defaultWidth = defaultWidth;
		offsets = new int[chars.length];
		for (int i = 1; i < chars.length; i++) {
			offsets[i] = offsets[i - 1] + widths[i - 1];
		}
	}

	public int getHeight() {
		return strip.getHeight();
	}

	private int indexOf(char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return i;
			}
		}
		return -1;
	}

	public int charWidth(char c) {
		int i = indexOf(c);
		return (i < 0 ? defaultWidth : widths[i]) + dist;
	}

	public int stringWidth(String s) {
		int width = 0;
		for (int i = 0; i < s.length(); i++) {
			width += charWidth(s.charAt(i));
		}
		return width;
	}

	/**
	 * Draws the string with its top left corner at x, y.
	 */
	public void drawString(Graphics g, String s, int x, int y) {
		for (int i = 0; i < s.length(); i++) {
			int c = indexOf(s.charAt(i));
			if (c >= 0 && widths[c] > 0) {
				g.drawRegion(strip, offsets[c], 0, widths[c], strip.getHeight(), Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
			}
			x += charWidth(s.charAt(i));
		}
	}
}
