package sk.minotra.radicals.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.radicals.MainCanvas;
import sk.minotra.radicals.Resources;
import sk.minotra.radicals.util.Keys;
import sk.minotra.radicals.util.Rectangle;

public class ScreenLanguage implements IScreen {

	private static final int selectorPadding = 0;
	/**
	 * Indexed by selectedCompId; eight codes fill a two-column, four-row grid.
	 */
	private static String langCodes[] = { "en", "de", "fr", "it", "es", "pt",
			"ru", "sk" };
	private Rectangle rectSelector;
	/**
	 * The two-column, four-row grid of language cells, one sprite frame each.
	 */
	private Rectangle rectGrid;
	private int selectedCompId;

	private MainCanvas mainCanvas;

	public ScreenLanguage(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	@Override
	public void beforeShow() {
		Resources.loadSprite(Resources._SPR_LANGUAGE);
		calculatePositions();
		// Every show starts on the first language.
		selectedCompId = 0;
		calculateSelectorPos();
	}

	@Override
	public void afterHide() {
		Resources.freeSprite(Resources._SPR_LANGUAGE);
	}

	@Override
	public void beforeInteruption() {
	}

	@Override
	public void afterInteruption() {
	}

	/**
	 * Calculate positions
	 */
	private void calculatePositions() {
		// The grid of language frames is centred on the screen.
		int cellWidth = Resources.resSprs[Resources._SPR_LANGUAGE].getWidth();
		int cellHeight = Resources.resSprs[Resources._SPR_LANGUAGE].getHeight();
		rectGrid = new Rectangle((MainCanvas.WIDTH - (cellWidth << 1)) >> 1,
				(MainCanvas.HEIGHT - (cellHeight << 2)) >> 1, cellWidth << 1, cellHeight << 2);
	}

	/**
	 * Selector position for the selected component id; nothing is
	 * calculated here yet.
	 */
	private void calculateSelectorPos() {
		if (MainCanvas.touchActivated) {
		}
	}

	public void update(long lastRunLenght) {

	}

	public void keyPressed(int keyCode) {
	}

	/**
	 * Process released keys. Languages are laid out in two columns, four rows.
	 */
	public void keyReleased(int keyCode) {
		// -- keyboard
		if (Keys.isActionGeneratedByKey(3, keyCode)) {
			// Odd ids are the right column; moving left stays in the row, e.g. 5 becomes 4.
			if (selectedCompId % 2 == 1) {
				selectedCompId--;
				calculateSelectorPos();

			}
		} else if (Keys.isActionGeneratedByKey(4, keyCode)) {
			// Even ids are the left column; moving right stays in the row, e.g. 6 becomes 7.
			if (selectedCompId % 2 == 0) {
				selectedCompId++;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(1, keyCode)) {
			// Row is id / 2; row 0 cannot move up, e.g. 3 becomes 1.
			if (selectedCompId / 2 > 0) {
				selectedCompId -= 2;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(2, keyCode)) {
			// Row 3 (ids 6 and 7) is the last, so the id never exceeds 7 and stays inside
			// langCodes.
			if (selectedCompId / 2 < 3) {
				selectedCompId += 2;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(5, keyCode)) {
			// Language directories are set before the splash screen is created, and its beforeShow
			// loads text.
			Resources.initLangDirs(langCodes[selectedCompId]);
			mainCanvas.changeLastActiveScreen(new ScreenSplash(mainCanvas));
		}
		// Repaints after every release, including keys that change nothing.
		mainCanvas.repaint();
	}

	/**
	 * Painting background and, without touch, the selector frame
	 */
	public void paint(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.setColor(0x000000);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.setColor(94, 18, 48);

		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// Frame i of the language sprite shows langCodes[i].
		Sprite languages = Resources.resSprs[Resources._SPR_LANGUAGE];
		for (int i = 0; i < langCodes.length; i++) {
			languages.setFrame(i);
			languages.setPosition(rectGrid.x + (i % 2) * languages.getWidth(), rectGrid.y + (i / 2) * languages.getHeight());
			languages.paint(g);
		}

		// The selector frame is only for key navigation; two nested rectangles make it two pixels
		// thick.
		if (!MainCanvas.touchActivated) {
			g.setColor(0xffe700);
			g.drawRect(rectSelector.x, rectSelector.y, rectSelector.width,
					rectSelector.height);
			g.drawRect(rectSelector.x - 1, rectSelector.y - 1,
					rectSelector.width + 2, rectSelector.height + 2);
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		// A touch on a cell selects it and presses the action key, which the release confirms.
		if (rectGrid.contains(x, y)) {
			selectedCompId = ((y - rectGrid.y) / (rectGrid.height >> 2) << 1) + (x - rectGrid.x) / (rectGrid.width >> 1);
			mainCanvas.keyPressed(12);
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
	}

	@Override
	public void pointerReleased(int x, int y) {
		// A release forwards key 12 only while it is recorded as pressed.
		if (Keys.isKeyPressed(12)) {
			mainCanvas.keyReleased(12);
		}
	}

}
