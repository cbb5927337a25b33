/*
 * Stand-in for the MIDP Canvas on Android (not the real MIDP API). A View underneath draws the
 * 240x320 picture scaled to fit the window and turns touches and keys into MIDP calls.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public abstract class Canvas {

	/** The size of the picture the game draws, that of the one art folder shipped. */
	private static final int WIDTH = 240;
	private static final int HEIGHT = 320;

	View view;

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	public boolean hasPointerEvents() {
		return true;
	}

	public void repaint() {
		if (view != null) view.invalidate();
	}

	/** Android draws the next frame itself; nothing is drawn here. */
	public void serviceRepaints() {
	}

	protected abstract void paint(Graphics g);

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	/** D-pad, centre and Enter, MENU and BACK become the MIDP codes; other keys keep theirs. */
	private static int midpKey(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP: return -1;
		case KeyEvent.KEYCODE_DPAD_DOWN: return -2;
		case KeyEvent.KEYCODE_DPAD_LEFT: return -3;
		case KeyEvent.KEYCODE_DPAD_RIGHT: return -4;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: return -5;
		case KeyEvent.KEYCODE_MENU: return -6;
		case KeyEvent.KEYCODE_BACK: return -7;
		default: return keyCode;
		}
	}

	View attach(Context context) {
		if (view == null) {
			view = new View(context) {
				private float scale() {
					return Math.min(getWidth() / (float) WIDTH, getHeight() / (float) HEIGHT);
				}

				@Override
				protected void onDraw(android.graphics.Canvas c) {
					float s = scale();
					c.translate((getWidth() - WIDTH * s) / 2, (getHeight() - HEIGHT * s) / 2);
					c.scale(s, s);
					c.clipRect(0, 0, WIDTH, HEIGHT);
					paint(new Graphics(c));
				}

				@Override
				public boolean onTouchEvent(MotionEvent e) {
					float s = scale();
					int x = (int) ((e.getX() - (getWidth() - WIDTH * s) / 2) / s);
					int y = (int) ((e.getY() - (getHeight() - HEIGHT * s) / 2) / s);
					switch (e.getActionMasked()) {
					case MotionEvent.ACTION_DOWN: pointerPressed(x, y); break;
					case MotionEvent.ACTION_MOVE: pointerDragged(x, y); break;
					case MotionEvent.ACTION_UP: pointerReleased(x, y); break;
					}
					return true;
				}

				@Override
				public boolean onKeyDown(int keyCode, KeyEvent e) {
					if (e.getRepeatCount() == 0) keyPressed(midpKey(keyCode));
					return true;
				}

				@Override
				public boolean onKeyUp(int keyCode, KeyEvent e) {
					keyReleased(midpKey(keyCode));
					return true;
				}
			};
			view.setBackgroundColor(0xff000000);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
		}
		return view;
	}
}
