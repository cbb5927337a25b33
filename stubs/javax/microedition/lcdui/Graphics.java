/*
 * Stand-in for the MIDP Graphics on Android (not the real MIDP API): draws on an
 * android.graphics.Canvas. The anchor values are the ones this game passes.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Rect;

import javax.microedition.lcdui.game.Sprite;

/**
 * Draws MIDP calls onto an Android canvas, restoring and re-saving it on each setClip. Only
 * TRANS_ROT90 is turned, whereas MIDP supports eight transforms, and drawString always uses the
 * default font.
 */
public class Graphics {

	/**
	 * BOTTOM, VCENTER and HCENTER are 32, 2 and 1 in MIDP, not the values here. Unlike MIDP, which
	 * throws on an invalid anchor, this stub never checks one.
	 */
	public static final int BOTTOM = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int VCENTER = 32;
	public static final int HCENTER = 64;

	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint();
	private int saveCount;
	private int clipX, clipY, clipWidth, clipHeight;

	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		saveCount = canvas.save();
		clipWidth = Integer.MAX_VALUE;
		clipHeight = Integer.MAX_VALUE;
		setColor(0);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void setColor(int red, int green, int blue) {
		setColor((red << 16) | (green << 8) | blue);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	/** The outline covers width + 1 by height + 1 pixels, as in MIDP. */
	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, paint);
	}

	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
		clipX = x;
		clipY = y;
		clipWidth = width;
		clipHeight = height;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	static int left(int x, int width, int anchor) {
		return (anchor & HCENTER) != 0 ? x - width / 2 : (anchor & RIGHT) != 0 ? x - width : x;
	}

	static int top(int y, int height, int anchor) {
		return (anchor & VCENTER) != 0 ? y - height / 2 : (anchor & BOTTOM) != 0 ? y - height : y;
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		canvas.drawBitmap(img.bitmap, left(x, img.getWidth(), anchor), top(y, img.getHeight(), anchor), null);
	}

	/** Draws a part of an image, turned by Sprite.TRANS_NONE or TRANS_ROT90 (clockwise). */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform, int x, int y, int anchor) {
		boolean turned = transform == Sprite.TRANS_ROT90;
		int w = turned ? height : width;
		int h = turned ? width : height;
		int dx = left(x, w, anchor);
		int dy = top(y, h, anchor);
		canvas.save();
		if (turned) {
			canvas.translate(dx + w, dy);
			canvas.rotate(90);
			dx = 0;
			dy = 0;
		}
		canvas.drawBitmap(src.bitmap, new Rect(xSrc, ySrc, xSrc + width, ySrc + height), new Rect(dx, dy, dx + width, dy + height), null);
		canvas.restore();
	}

	/** Draws with the default font in the current colour. */
	public void drawString(String str, int x, int y, int anchor) {
		Font font = Font.getDefaultFont();
		font.paint.setColor(paint.getColor());
		canvas.drawText(str, left(x, font.stringWidth(str), anchor), top(y, font.getHeight(), anchor) - font.paint.getFontMetricsInt().ascent, font.paint);
	}
}
