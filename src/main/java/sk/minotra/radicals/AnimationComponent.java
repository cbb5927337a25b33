package sk.minotra.radicals;

import sk.minotra.radicals.util.Rectangle;

/**
 * Slides a component's rectangle in from a screen edge to where it stood when this was made, or
 * out to an edge. Types: 0 right, 1 left, 2 top, 3 bottom. Each update moves a third of the way
 * left, at least one pixel.
 */
public class AnimationComponent {

	private final MainCanvas mainCanvas;
	private final Rectangle rect;
	private final int homeX;
	private final int homeY;
	private final int screenW;
	private final int screenH;
	private int targetX;
	private int targetY;
	private boolean finished = true;

	public AnimationComponent(MainCanvas mainCanvas, Rectangle rect, int screenW, int screenH) {
		this.mainCanvas = mainCanvas;
		this.rect = rect;
		this.homeX = rect.x;
		this.homeY = rect.y;
		this.screenW = screenW;
		this.screenH = screenH;
	}

	public void startShowAnimation(int type) {
		rect.x = homeX;
		rect.y = homeY;
		moveToEdge(type);
		targetX = homeX;
		targetY = homeY;
		finished = false;
	}

	public void startHideAnimation(int type) {
		int fromX = rect.x;
		int fromY = rect.y;
		moveToEdge(type);
		targetX = rect.x;
		targetY = rect.y;
		rect.x = fromX;
		rect.y = fromY;
		finished = false;
	}

	/**
	 * Puts the rectangle fully off the screen at the given edge, whether it is placed by its
	 * corner or by its centre.
	 */
	private void moveToEdge(int type) {
		switch (type) {
		case 0:
			rect.x = screenW + rect.width;
			break;
		case 1:
			rect.x = -rect.width;
			break;
		case 2:
			rect.y = -rect.height;
			break;
		default:
			rect.y = screenH + rect.height;
			break;
		}
	}

	public void update() {
		if (finished) {
			return;
		}
		rect.x += step(targetX - rect.x);
		rect.y += step(targetY - rect.y);
		finished = rect.x == targetX && rect.y == targetY;
		mainCanvas.repaint();
	}

	private static int step(int distance) {
		int step = distance / 3;
		return step != 0 ? step : Integer.signum(distance);
	}

	/**
	 * True once the animation started last has finished.
	 */
	public boolean isComponentAnimated() {
		return finished;
	}
}
