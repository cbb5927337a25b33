/*
 * Holds an area by its top-left corner and size, tests points and other areas against it, and
 * gives its centre.
 */
package sk.minotra.radicals.util;

/**
 * An area in pixels; its right and bottom edges lie just outside it.
 */
public class Rectangle {

	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(int px, int py) {
		return px >= x && px < x + width && py >= y && py < y + height;
	}

	public boolean intersects(Rectangle r) {
		// Areas that only touch at an edge do not intersect: x 0, width 10 against x 10 fails 10 <
		// 10.
		return x < r.x + r.width && r.x < x + width && y < r.y + r.height && r.y < y + height;
	}

	public int getCenterX() {
		return x + (width >> 1);
	}

	public int getCenterY() {
		return y + (height >> 1);
	}

	public int getTop() {
		return y;
	}
}
