/*
 * Contract for one canvas screen: show, hide and interruption hooks, a timed update taking the
 * last run's length, painting, and key and pointer input.
 */
package sk.minotra.radicals.screen;

import javax.microedition.lcdui.Graphics;

public interface IScreen {
	public void beforeShow();
	public void afterHide();
	
	public void beforeInteruption();
	public void afterInteruption();
	
	public void update(long lastRunLenght);
	
	public void keyPressed(int code);
	public void keyReleased(int code);
	public void paint(Graphics g);
	
	public void pointerPressed(int x, int y);
	public void pointerDragged(int x, int y);
	public void pointerReleased(int x, int y);


}
