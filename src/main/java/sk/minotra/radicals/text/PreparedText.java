package sk.minotra.radicals.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.radicals.Resources;
import sk.minotra.radicals.graphics.GFont;
import sk.minotra.radicals.util.Rectangle;

/**
 * A text broken into lines: at each '\n', and between words where a line would grow wider than
 * the width given. It measures and draws with its bitmap font, or with the system font while
 * Resources.sysFont is set.
 */
public class PreparedText {

	private final GFont gFont;
	private final Vector lines = new Vector();
	private int lineHeightCorrection = 0;

	public PreparedText(GFont gFont) {
		this.gFont = gFont;
	}

	private int stringWidth(String s) {
		return Resources.sysFont ? Font.getDefaultFont().stringWidth(s) : gFont.stringWidth(s);
	}

	private int lineHeight() {
		return (Resources.sysFont ? Font.getDefaultFont().getHeight() : gFont.getHeight()) + lineHeightCorrection;
	}

	/**
	 * A word wider than the width stands alone on its line.
	 */
	public void prepareText(String text, int width) {
		lines.removeAllElements();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			int wordStart = start;
			while (wordStart <= end) {
				int wordEnd = text.indexOf(' ', wordStart);
				if (wordEnd < 0 || wordEnd > end) {
					wordEnd = end;
				}
				String word = text.substring(wordStart, wordEnd);
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && stringWidth(longer) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = longer;
				}
				wordStart = wordEnd + 1;
			}
			lines.addElement(line);
			start = end + 1;
		}
	}

	public int getTextHeight() {
		return lines.size() * lineHeight();
	}

	/**
	 * Added to the font height between lines; negative draws them closer.
	 */
	public void setLineHeightCorrection(int px) {
		lineHeightCorrection = px;
	}

	/**
	 * Places the lines in the box by the anchor, moved up by offsetY, and draws them clipped to
	 * the box. VCENTER centres the first line in the box, so callers move a longer text up by
	 * half its height to centre it; BOTTOM puts the last line on the box's bottom.
	 */
	public void drawText(Graphics g, Rectangle box, int offsetY, int anchor) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.setClip(box.x, box.y, box.width, box.height);
		g.setColor(0xffffff);

		int y = box.y;
		if ((anchor & Graphics.VCENTER) != 0) {
			y += (box.height - lineHeight()) / 2;
		} else if ((anchor & Graphics.BOTTOM) != 0) {
			y += box.height - getTextHeight();
		}
		y -= offsetY;
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			int x = box.x;
			if ((anchor & Graphics.HCENTER) != 0) {
				x += (box.width - stringWidth(line)) / 2;
			} else if ((anchor & Graphics.RIGHT) != 0) {
				x += box.width - stringWidth(line);
			}
			if (Resources.sysFont) {
				g.drawString(line, x, y, Graphics.TOP | Graphics.LEFT);
			} else {
				gFont.drawString(g, line, x, y);
			}
			y += lineHeight();
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
