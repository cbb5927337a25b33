/*
 * Stand-in for the MIDP game Sprite on Android (not the real MIDP API): equal frames cut from
 * one image, drawn at a position, plain or turned by 90 degrees.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite {

	public static final int TRANS_NONE = 0;
	public static final int TRANS_ROT90 = 5;

	private final Image image;
	private final int frameWidth;
	private final int frameHeight;
	private int frame;
	private int x;
	private int y;
	private int transform = TRANS_NONE;

	public Sprite(Image image, int frameWidth, int frameHeight) {
		if (frameWidth < 1 || frameHeight < 1 || image.getWidth() % frameWidth != 0
				|| image.getHeight() % frameHeight != 0) {
			throw new IllegalArgumentException("frame size does not divide the image");
		}
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public void setFrame(int sequenceIndex) {
		if (sequenceIndex < 0 || sequenceIndex >= (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight)) {
			throw new IndexOutOfBoundsException("frame " + sequenceIndex);
		}
		frame = sequenceIndex;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return frameWidth;
	}

	public int getHeight() {
		return frameHeight;
	}

	/**
	 * Unlike MIDP, where a 90-degree transform swaps getWidth and getHeight and shifts the sprite
	 * about its reference pixel, this stub only stores the value for paint.
	 */
	public void setTransform(int transform) {
		this.transform = transform;
	}

	public void paint(Graphics g) {
		int columns = image.getWidth() / frameWidth;
		g.drawRegion(image, (frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth, frameHeight,
				transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
