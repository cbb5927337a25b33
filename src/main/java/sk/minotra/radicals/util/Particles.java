package sk.minotra.radicals.util;

import javax.microedition.lcdui.Graphics;

/**
 * A small pool of square particles that move, speed up and die after their life in frames.
 * Position and motion are kept in tenths of a pixel.
 */
public class Particles {

	private static final int TOTAL = 40;

	private static final int[] x = new int[TOTAL];
	private static final int[] y = new int[TOTAL];
	private static final int[] speedX = new int[TOTAL];
	private static final int[] speedY = new int[TOTAL];
	private static final int[] accelX = new int[TOTAL];
	private static final int[] accelY = new int[TOTAL];
	private static final int[] size = new int[TOTAL];
	private static final int[] color = new int[TOTAL];
	private static final int[] life = new int[TOTAL];
	private static final int[] layer = new int[TOTAL];

	/**
	 * Takes a free slot; when every slot is alive the particle is dropped.
	 */
	public static void createParticle(int px, int py, int sx, int sy, int ax, int ay, int pSize, int pColor, int pLife, int pLayer) {
		for (int i = 0; i < TOTAL; i++) {
			if (life[i] <= 0) {
				x[i] = px * 10;
				y[i] = py * 10;
				speedX[i] = sx;
				speedY[i] = sy;
				accelX[i] = ax;
				accelY[i] = ay;
				size[i] = pSize;
				color[i] = pColor;
				life[i] = pLife;
				layer[i] = pLayer;
				return;
			}
		}
	}

	public static void update() {
		for (int i = 0; i < TOTAL; i++) {
			if (life[i] > 0) {
				x[i] += speedX[i];
				y[i] += speedY[i];
				speedX[i] += accelX[i];
				speedY[i] += accelY[i];
				life[i]--;
			}
		}
	}

	public static void paint(Graphics g, int pLayer) {
		for (int i = 0; i < TOTAL; i++) {
			if (life[i] > 0 && layer[i] == pLayer) {
				g.setColor(color[i]);
				g.fillRect(x[i] / 10 - (size[i] >> 1), y[i] / 10 - (size[i] >> 1), size[i], size[i]);
			}
		}
	}
}
