/*
 * Keeps static, index-keyed caches of images, sprite sheets, bitmap fonts and text bundles. Each
 * file path is a directory prefix plus a fixed file name, chosen by a switch on the index
 * constant. initGraphicsDirs must run before any graphics loader, because loaders read
 * graphicsBaseDir at load time and never reload a filled slot; initLangDirs likewise sets langDir
 * and sysFont before loadText. The image, sprite and font loaders fill a slot only when it is null
 * and leave it null when loading fails, so a later call retries. Every free method just nulls the
 * slot, and the garbage collector reclaims the object.
 */
package sk.minotra.radicals;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.radicals.graphics.GFont;
import sk.minotra.radicals.text.ResourceBundle;

public class Resources {


	/**
	 * Written by initLangDirs on every call: true for the ru or cn code, false for any other
	 * language code.
	 */
	public static boolean sysFont = false;

	/**
	 * Prefix for every graphics path the loaders build; it stays the root until initGraphicsDirs
	 * replaces it with a resolution folder.
	 */
	private static String graphicsBaseDir = "/";
	private static String graphicsDisplayDir = "/";

	/**
	 * Image slot indices into resImgs; an index must be below TOTAL_IMGS and have a case in
	 * loadImage to be loadable.
	 */
	public static final int _IMG_INLOGIC_LOGO = 0;
	public static final int _IMG_MENU_LOGO_1 = 1;
	public static final int _IMG_MENU_LOGO_2 = 2;
	public static final int _IMG_MENU_LOGO_3 = 3;
	public static final int _IMG_MENU_BG_1 = 4;
	public static final int _IMG_MENU_BG_2 = 5;
	public static final int _IMG_MENU_BG_3 = 6;
	public static final int _IMG_GAME_BG_1 = 7;
	public static final int _IMG_GAME_BG_2 = 8;
	public static final int _IMG_GAME_BG_3 = 9;
	public static final int _IMG_GAME_OVER_BG_1 = 10;
	public static final int _IMG_GAME_OVER_BG_2 = 11;
	public static final int _IMG_GAME_OVER_BG_3 = 12;
	public static final int _IMG_RES_ROTATION = 13;
	public static final int TOTAL_IMGS = 14;

	/**
	 * Sprite slot indices into resSprs; TOTAL_SPRS sizes the array, and loadSprite ignores an
	 * index that has no case.
	 */
	public static final int _SPR_LANGUAGE = 0;
	public static final int _SPR_WALL_HOR_1 = 1;
	public static final int _SPR_WALL_HOR_2 = 2;
	public static final int _SPR_WALL_VER = 3;
	public static final int _SPR_WINDOW_1 = 4;
	public static final int _SPR_WINDOW_2 = 5;
	public static final int _SPR_WINDOW_3 = 6;
	public static final int _SPR_ICON_PLAY = 7;
	public static final int _SPR_ICON_PLAY_SELECTOR = 8;
	public static final int _SPR_MENU_SELECTOR = 9;
	public static final int _SPR_ICONS_MENU = 11;
	public static final int _SPR_ICONS_FK = 12;
	public static final int _SPR_ARROWS = 13;
	public static final int _SPR_CHARACTER = 14;
	public static final int _SPR_SQUARE = 15;
	public static final int _SPR_ICONS_MENU_SELECTOR = 16;
	public static final int _SPR_ICONS_GAME_OVER_SELECTOR = 17;
	public static final int TOTAL_SPRS = 18;

	/**
	 * Shared caches indexed by the constants above; a null slot means the resource was not loaded,
	 * was freed, or failed to load.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];
	/**
	 * TOTAL_GFONTS is a compile-time constant, so this forward reference is legal and the array
	 * gets four slots; resTexts below works the same way with TOTAL_TEXTS.
	 */
	public static GFont[] resGFonts = new GFont[Resources.TOTAL_GFONTS];

	/**
	 * Prefix of text bundle paths, set by initLangDirs; it stays the root until then.
	 */
	private static String langDir = "/";

	public static ResourceBundle[] resTexts = new ResourceBundle[Resources.TOTAL_TEXTS];

	public static int width = 0;

	public static void initGraphicsDirs(int w, int h) {

		// For a 240x320 screen this yields "240x320/", so both prefixes become "/240x320/" and
		// every later graphics path points into that folder. Slots that are already loaded keep
		// their images from the old folder until they are freed.
		String resolutionDir = w + "x" + h + "/";

		graphicsBaseDir = "/" + resolutionDir;
		graphicsDisplayDir = "/" + resolutionDir;

	}

	/**
	 * Returns null instead of throwing on any failure, including a missing resource or running out
	 * of memory, because Throwable is caught. The path is traced before loading and printed on
	 * failure, so callers must null-check the result.
	 */
	public static Image createImage(String name) {

		Image image = null;
		try {

			Common.trace(name);
			image = Image.createImage(name);

		} catch (Throwable e) {

			System.out.println("ERROR: " + name);

		}

		return image;

	}

	/**
	 * Cuts the sheet into a grid of equal frames by integer division: a 200x60 sheet with 4
	 * columns and 3 rows gives 50x20 frames. A null image throws, and so does a frame size that
	 * does not evenly divide the sheet, which the Sprite constructor rejects (202 wide over 4
	 * columns gives 50). Either exception is swallowed, so the result is null.
	 */
	public static Sprite createSprite(Image image, int columns, int rows) {

		Sprite ret = null;

		try {

			int sprWidth = image.getWidth() / columns;
			int sprHeight = image.getHeight() / rows;

			ret = new Sprite(image, sprWidth, sprHeight);

		} catch (Exception ex) {

		}

		return ret;

	}

	/**
	 * Maps an image index to its file under graphicsBaseDir; an index with no case leaves path
	 * null and changes nothing.
	 */
	public static void loadImage(int index) {

		String path = null;

		switch (index) {

		case _IMG_INLOGIC_LOGO:
			path = graphicsBaseDir + "logo-inlogic.png";
			break;
		// The three menu logo slots read the same file, but each slot creates its own Image.
		case _IMG_MENU_LOGO_1:
			path = graphicsBaseDir + "logo.png";
			break;
		case _IMG_MENU_LOGO_2:
			path = graphicsBaseDir + "logo.png";
			break;
		case _IMG_MENU_LOGO_3:
			path = graphicsBaseDir + "logo.png";
			break;
		case _IMG_MENU_BG_1:
			path = graphicsBaseDir + "pozadie-menu1.png";
			break;
		case _IMG_MENU_BG_2:
			path = graphicsBaseDir + "pozadie-menu2.png";
			break;
		case _IMG_MENU_BG_3:
			path = graphicsBaseDir + "pozadie-menu3.png";
			break;
		case _IMG_GAME_BG_1:
			path = graphicsBaseDir + "pozadie-hra1.png";
			break;
		case _IMG_GAME_BG_2:
			path = graphicsBaseDir + "pozadie-hra2.png";
			break;
		case _IMG_GAME_BG_3:
			path = graphicsBaseDir + "pozadie-hra3.png";
			break;
		case _IMG_GAME_OVER_BG_1:
			path = graphicsBaseDir + "game-over-tabulka1.png";
			break;
		case _IMG_GAME_OVER_BG_2:
			path = graphicsBaseDir + "game-over-tabulka2.png";
			break;
		case _IMG_GAME_OVER_BG_3:
			path = graphicsBaseDir + "game-over-tabulka3.png";
			break;
		case _IMG_RES_ROTATION:
			path = graphicsBaseDir + "rot.png";
			break;

		}

		// Loads only into an empty slot, so repeat calls cost nothing; a failed load stores null
		// and the next call tries again.
		if (path != null)
			if (resImgs[index] == null)
				resImgs[index] = createImage(path);

	}

	/**
	 * Drops the cache reference; an index outside 0..13 throws ArrayIndexOutOfBoundsException.
	 */
	public static void freeImage(int index) {
		resImgs[index] = null;
	}

	/**
	 * loadImage skips unknown indices, so a mixed list loads what it can.
	 */
	public static void loadImages(int[] imgsIdx) {

		for (int i = 0; i < imgsIdx.length; i++) {
			loadImage(imgsIdx[i]);
		}

	}

	/**
	 * Writes the slots directly rather than calling freeImage. An out-of-range index throws
	 * partway through, which leaves earlier entries freed and later ones still loaded.
	 */
	public static void freeImages(int[] imgsIdx) {

		for (int i = 0; i < imgsIdx.length; i++) {
			resImgs[imgsIdx[i]] = null;
		}

	}

	/**
	 * The default of one column and one row gives a single-frame sprite unless a case sets a grid.
	 */
	public static void loadSprite(int index) {

		String path = null;
		int columns = 1;
		int rows = 1;

		switch (index) {

		// A 4 by 3 sheet gives twelve frames, which the Sprite class numbers row by row.
		case _SPR_LANGUAGE:
			path = graphicsBaseDir + "language.png";
			columns = 4;
			rows = 3;
			break;
		case _SPR_WALL_HOR_1:
			path = graphicsBaseDir + "mur-horizontalny.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_WALL_HOR_2:
			path = graphicsBaseDir + "mur-horizontalny.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_WALL_VER:
			path = graphicsBaseDir + "mur-vertikalny.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_WINDOW_1:
			path = graphicsBaseDir + "okno-1.png";
			columns = 3;
			rows = 3;
			break;
		case _SPR_WINDOW_2:
			path = graphicsBaseDir + "okno-2.png";
			columns = 3;
			rows = 3;
			break;
		case _SPR_WINDOW_3:
			path = graphicsBaseDir + "okno-3.png";
			columns = 3;
			rows = 3;
			break;
		case _SPR_ICON_PLAY:
			path = graphicsBaseDir + "play.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_ICON_PLAY_SELECTOR:
			path = graphicsBaseDir + "play-selector.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_MENU_SELECTOR:
			path = graphicsBaseDir + "podciarknutie.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_ICONS_MENU:
			path = graphicsBaseDir + "tlacidla-menu.png";
			columns = 4;
			rows = 1;
			break;
		// Eight frames in a single row.
		case _SPR_ICONS_FK:
			path = graphicsBaseDir + "tlacidla.png";
			columns = 8;
			rows = 1;
			break;
		// One column and two rows: two frames stacked vertically.
		case _SPR_ARROWS:
			path = graphicsBaseDir + "sipky-vyber.png";
			columns = 1;
			rows = 2;
			break;
		case _SPR_CHARACTER:
			path = graphicsBaseDir + "sipka.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_SQUARE:
			path = graphicsBaseDir + "stvorcek.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_ICONS_MENU_SELECTOR:
			path = graphicsBaseDir + "menu-selector.png";
			columns = 1;
			rows = 1;
			break;
		case _SPR_ICONS_GAME_OVER_SELECTOR:
			path = graphicsBaseDir + "tlacidla-selector.png";
			columns = 1;
			rows = 1;
			break;

		default:
			break;

		}

		if (path != null) {
			if (resSprs[index] == null) {
				// A failed image load reaches createSprite as null and yields a null sprite, so
				// the slot stays empty and a later call retries.
				resSprs[index] = createSprite(createImage(path), columns, rows);
			}
		}

	}

	public static void freeSprite(int index) {
		resSprs[index] = null;
	}

	public static void loadSprites(int[] idx) {

		for (int i = 0; i < idx.length; i++) {
			loadSprite(idx[i]);
		}

	}

	/**
	 * As in freeImages, an out-of-range index throws after the earlier slots are already cleared.
	 */
	public static void freeSprites(int[] idx) {

		for (int i = 0; i < idx.length; i++) {
			resSprs[idx[i]] = null;
		}

	}

	/**
	 * The glyphs of the text font strips, in strip order: a space, printable ASCII, and the
	 * accented letters of the shipped texts. Russian is drawn with the system font instead.
	 */
	private static final String GFONT_TEXT_CHARS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ"
			+ "[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~\u00bf\u00c0\u00c1\u00c9\u00cd\u00dc\u00e0\u00e1\u00e3\u00e4"
			+ "\u00e7\u00e8\u00e9\u00ec\u00ed\u00f3\u00f4\u00f5\u00f6\u00f9\u00fa\u00fc\u00fd\u010d\u010f\u013d\u013e"
			+ "\u0161\u0164\u0165\u017d\u017e";

	/**
	 * Builds the main text font from the full GFONT_TEXT_CHARS set, whose first character is the
	 * space. wchar[0] is therefore the first table entry, 7 at height 20, and that same value is
	 * the final GFont argument.
	 */
	private static GFont createGFontMain(Image gFontImg)
	{
		GFont gFont;
		short[] wchar = null;
		char[] chars = GFONT_TEXT_CHARS.toCharArray();
		short dist = 0;
		// glyph widths depend on the font image height; the last slot stays 0
		switch(gFontImg.getHeight())
		{
			// Unlisted heights reuse the widths of height 20.
			case 20:
			default:
				wchar = new short[]{7, 9, 10, 15, 12, 17, 15, 7, 9, 9, 10, 15, 8, 8, 8, 7, 12, 12, 12, 12, 12, 12, 12,
						12, 12, 12, 8, 8, 15, 15, 15, 11, 17, 13, 13, 13, 14, 12, 12, 14, 14, 8, 8, 13, 12,
						16, 14, 15, 13, 15, 13, 13, 12, 14, 14, 19, 15, 14, 14, 9, 7, 9, 15, 10, 10, 12,
						12, 11, 12, 12, 9, 12, 12, 6, 6, 12, 6, 18, 12, 12, 12, 12, 9, 11, 9, 12, 11, 16,
						13, 12, 11, 13, 7, 13, 15, 11, 13, 13, 12, 8, 14, 12, 12, 12, 12, 11, 12, 12, 6, 6,
						12, 12, 12, 12, 12, 12, 12, 12, 11, 13, 12, 9, 11, 12, 9, 14, 11, 0};
				break;
		}

		// The width of the space is passed as the last argument.
		gFont = new GFont(gFontImg, chars, wchar, dist, wchar[0]);
		return gFont;
	}

	/**
	 * Uses the same character set as the main font with a narrower table chosen by height; at
	 * height 16, wchar[0] is 6, and it becomes the final GFont argument.
	 */
	private static GFont createGFontGameScore(Image gFontImg)
	{
		GFont gFont;
		short[] wchar = null;
		char[] chars = GFONT_TEXT_CHARS.toCharArray();
		short dist = 0;
		// glyph widths depend on the font image height; the last slot stays 0
		switch(gFontImg.getHeight())
		{
			// Unlisted heights reuse the widths of height 16.
			case 16:
			default:
				wchar = new short[]{6, 7, 8, 12, 10, 14, 12, 6, 7, 7, 8, 12, 7, 7, 7, 6, 10, 10, 10, 10, 10, 10, 10,
						10, 10, 10, 7, 7, 12, 12, 12, 9, 14, 11, 11, 11, 12, 10, 10, 12, 12, 6, 6, 11, 10,
						14, 12, 13, 11, 12, 11, 11, 10, 12, 11, 16, 11, 10, 12, 7, 6, 7, 12, 8, 8, 11, 11,
						9, 11, 11, 7, 11, 11, 6, 6, 10, 6, 14, 11, 11, 11, 11, 8, 10, 8, 11, 9, 14, 9, 10,
						10, 11, 6, 11, 12, 9, 11, 11, 10, 6, 12, 11, 11, 11, 11, 9, 11, 11, 6, 6, 11, 11,
						11, 11, 11, 11, 11, 10, 9, 11, 10, 8, 10, 10, 8, 12, 10, 0};
				break;
		}

		gFont = new GFont(gFontImg, chars, wchar, dist, wchar[0]);
		return gFont;
	}

	/**
	 * Covers the digits plus S only. Here chars[0] is '0', so the final GFont argument gets the
	 * width of '0' rather than of a space: 19 at height 31, where '4' is the widest glyph at 22.
	 */
	private static GFont createGFontGameOver(Image gFontImg)
	{
		GFont gFont;
		short[] wchar = null;
		char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'S'};
		short dist = 0;
		// glyph widths depend on the font image height; the last slot stays 0
		switch(gFontImg.getHeight())
		{
			case 31:
				wchar = new short[]{19, 20, 18, 18, 22, 18, 18, 18, 18, 18, 17, 0};
				break;
			case 22:
				wchar = new short[]{13, 14, 13, 12, 15, 13, 12, 13, 12, 13, 13, 0};
				break;
			case 20:
				wchar = new short[]{12, 14, 12, 12, 15, 12, 12, 12, 11, 12, 12, 0};
				break;
			case 17:
				wchar = new short[]{11, 13, 11, 11, 13, 12, 12, 12, 12, 11, 10, 0};
				break;
			case 14:
				wchar = new short[]{9, 11, 10, 9, 12, 9, 10, 11, 9, 10, 9, 0};
				break;
			case 13:
				wchar = new short[]{9, 9, 8, 8, 9, 8, 8, 8, 8, 8, 9, 0};
				break;
			case 10:
				wchar = new short[]{6, 7, 6, 7, 8, 6, 7, 7, 7, 7, 6, 0};
				break;
			case 8:
				wchar = new short[]{4, 6, 5, 5, 6, 4, 5, 5, 5, 5, 4, 0};
				break;
			default:
				// Same widths as the height 13 table.
				wchar = new short[]{9, 9, 8, 8, 9, 8, 8, 8, 8, 8, 9, 0};
				break;
		}		
		
		gFont = new GFont(gFontImg, chars, wchar, dist, wchar[0]);
		return gFont;
	}
	
	/**
	 * Level number font with the same eleven characters; a 42 pixel high image gives '0' a width
	 * of 27, which also becomes the final GFont argument.
	 */
	private static GFont createGFontNumbers(Image gFontImg)
	{
		GFont gFont;
		short[] wchar = null;
		char[] chars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'S'};
		short dist = 0;
		// glyph widths depend on the font image height; the last slot stays 0
		switch(gFontImg.getHeight())
		{
			case 11:
				wchar = new short[]{7, 8, 7, 7, 9, 7, 8, 8, 7, 8, 7, 0};
				break;
			case 14:
				wchar = new short[]{9, 10, 9, 9, 11, 8, 9, 9, 9, 9, 9, 0};
				break;
			case 21:
				wchar = new short[]{13, 14, 12, 12, 15, 13, 13, 12, 12, 12, 12, 0};
				break;
			case 31:
				wchar = new short[]{20, 20, 17, 17, 21, 17, 18, 17, 17, 17, 16, 0};
				break;
			case 42:
				wchar = new short[]{27, 27, 24, 24, 29, 25, 25, 23, 23, 23, 23, 0};
				break;
			default:
				// Same widths as the height 21 table.
				wchar = new short[]{13, 14, 12, 12, 15, 13, 13, 12, 12, 12, 12, 0};
				break;
		}		

		gFont = new GFont(gFontImg, chars, wchar, dist, wchar[0]);
		return gFont;
	}
	
	/**
	 * Loads one bitmap font by index. The slot is read before the switch, so an index outside 0..3
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static void loadGFont(int gFontIdx){
		Image resImg;
		GFont gFont = null;

		// Loads only an empty slot. A missing image leaves gFont null, and that null is stored, so
		// the slot stays empty and the next call retries.
		if(resGFonts[gFontIdx] == null) {
			switch(gFontIdx){
				case _GFONT_MAIN:
					resImg = createImage(graphicsBaseDir + "text-menu-a-game-over.png");
					if(resImg != null){
						gFont = createGFontMain(resImg);
					}
					break;
				case _GFONT_SCORE:
					resImg = createImage(graphicsBaseDir + "text-score-a-best.png");
					if(resImg != null)
						gFont = createGFontGameScore(resImg);
					break;
				case _GFONT_GAME_OVER:
					resImg = createImage(graphicsBaseDir + "game-over-cisla.png");
					if(resImg != null)
						gFont = createGFontGameOver(resImg);
					break;
				case _GFONT_NUMBERS:
					resImg = createImage(graphicsBaseDir + "level-cisla.png");
					if(resImg != null)
						gFont = createGFontNumbers(resImg);
					break;
			}   
			// Also runs when the image failed or the index had no case, and then stores null.
			resGFonts[gFontIdx] = gFont;
		}
	}
	
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
	}

	/**
	 * Loads each listed font in order; loadGFont skips fonts already loaded.
	 */
	public static void loadGFonts(int[] gFontsIdx) {
		for(int i = 0; i < gFontsIdx.length; i++)
			loadGFont(gFontsIdx[i]);
	}

	/**
	 * Nulls the listed slots directly; an out-of-range index throws after the earlier ones are
	 * cleared.
	 */
	public static  void freeGFonts(int[] gFontsIdx) {
		for(int i = 0; i < gFontsIdx.length; i++)
			resGFonts[gFontsIdx[i]] = null;
	}

	/**
	 * Font slot indices into resGFonts; they must match the cases in loadGFont and stay below
	 * TOTAL_GFONTS.
	 */
	public static final int _GFONT_MAIN = 0;
	public static final int _GFONT_SCORE = 1;
	public static final int _GFONT_GAME_OVER = 2;
	public static final int _GFONT_NUMBERS = 3;
	public static final int TOTAL_GFONTS = 4;

	/**
	 * Text slot indices. The highest is TEXT_START_TOCH at 84, so TOTAL_TEXTS at 85 gives resTexts
	 * room for every constant, and any new index must stay below it.
	 */
	public static final int TEXT_MAIN = 0;
	public static final int TEXT_MAIN_INSTRUCTIONS = 1;
	public static final int TEXT_REALY_QUIT = 2;
	public static final int TEXT_MAIN_ENABLE_MUSIC = 5;
	public static final int TEXT_MAIN_YES = 6;
	public static final int TEXT_MAIN_NO = 7;
	public static final int TEXT_LEVEL = 8;
	public static final int TEXT_COMPLETED = 9;
	public static final int TEXT_SCORE = 10;
	public static final int TEXT_TIMEISUP = 11;
	public static final int TEXT_NOMOREMOVES = 12;
	public static final int TEXT_GAMEOVER = 13;
	public static final int TEXT_CONTINUE = 14;
	public static final int TEXT_NEWRECORD = 15;
	public static final int TEXT_CONTROLS_NOTOUCH = 16;
	public static final int TEXT_CONTROLS_TOUCH_1 = 17;
	public static final int TEXT_MENU_ITEMS = 18;
	public static final int TEXT_MENU = 19;
	public static final int TEXT_BACK = 20;
	public static final int TEXT_NEW_GAME = 21;
	public static final int TEXT_INSTRUCT = 22;
	public static final int TEXT_ABOUT = 23;
	public static final int TEXT_CONT = 24;
	public static final int TEXT_RESTART = 25;
	public static final int TEXT_ON = 26;
	public static final int TEXT_OFF = 27;
	public static final int TEXT_SOUNDS = 28;
	public static final int TEXT_TUTORIAL_KEYBOARD = 29;
	public static final int TEXT_TUTORIAL_TOUCH = 30;
	public static final int TEXT_TUTORIAL_MOVES = 31;
	public static final int TEXT_TUTORIAL_BLOCKS = 32;
	public static final int TEXT_TUTORIAL_ESCAPE = 33;
	public static final int TEXT_TUTORIAL_DOWNFALL = 34;
	public static final int TEXT_TUTORIAL_TIME_ATTACK = 35;
	public static final int TEXT_GOALS_SCORE_GET = 36;
	public static final int TEXT_GOALS_SCORE_POINTS = 37;
	public static final int TEXT_GOALS_BLOCKS = 38;
	public static final int TEXT_GOALS_ESCAPE_POP = 39;
	public static final int TEXT_GOALS_ESCAPE_DIAMONDS = 40;
	public static final int TEXT_GOALS_DOWNFALL_BRING = 41;
	public static final int TEXT_GOALS_DOWNFALL_DIAMONDS = 42;
	public static final int TEXT_GOALS_MOVES_MAKE = 43;
	public static final int TEXT_GOALS_MOVES_TURNS = 44;
	public static final int TEXT_GOALS_TIME_ADD_WITHIN = 45;
	public static final int TEXT_GOALS_TIME_ADD_SECONDS = 46;
	public static final int TEXT_GOALS_TURNS_ADD_WITHIN = 47;
	public static final int TEXT_GOALS_TURNS_ADD_TURNS = 48;
	public static final int TEXT_RESULT_WELL_DONE = 49;
	public static final int TEXT_RESULT_GLAMOROUS = 50;
	public static final int TEXT_RESULT_SHINY = 51;
	public static final int TEXT_RESULT_GAME_OVER = 52;
	public static final int TEXT_CONTROLS_TOUCH_2 = 53;
	public static final int TEXT_CONTROLS_KEYS = 54;
	public static final int TEXT_START_KEYS = 55;
	public static final int TEXT_START_TOCH = 84;
	public static final int TEXT_RESULT_TITLE = 56;
	public static final int TEXT_RESULT_BOMB_LEFT = 57;
	public static final int TEXT_RESULT_DIAMOND = 58;
	public static final int TEXT_RESULT_RING = 59;
	public static final int TEXT_RESULT_TITLE_LOSE = 60;
	public static final int TEXT_RESULT_LOSE_OUT_OF_OPTIONS = 61;
	public static final int TEXT_RESULT_LOSE_BUBBLE_ESCAPED = 62;
	public static final int TEXT_RESULT_LOSE_OUT_OF_MOVES = 63;
	public static final int TEXT_RESULT_LOSE_OUT_OF_TIMES = 64;
	public static final int TEXT_RESULT_FAIL_POINTS = 65;
	public static final int TEXT_RESULT_FAIL_BLOCKS = 66;
	public static final int TEXT_RESULT_FAIL_RING = 67;
	public static final int TEXT_RESULT_FAIL_DIAMOND = 68;
	public static final int TEXT_RESULT_FAIL_MOVES = 69;
	public static final int TOTAL_TEXTS = 85;

	public static final int TEXT_CLASSIC_PACK = 70;
	public static final int TEXT_BONUS_PACK = 71;
	
	public static final int TEXT_LAST_MESSAGE_FAIL = 72;
	public static final int TEXT_LAST_MESSAGE_OK = 73;
	public static final int TEXT_LAST_MESSAGE_SURPRISE = 74;
	public static final int TEXT_LAST_MESSAGE_BONUS_FAIL = 75;
	public static final int TEXT_LAST_MESSAGE_BONUS_OK = 76;	
	public static final int TEXT_INGAME_REALY_QUIT = 77;		
	public static final int TEXT_RESTART_QUESTIONS = 78;	
	public static final int TEXT_CONTR_TITLE = 79;			
	
	public static final int TEXT_EASY = 80;			
	public static final int TEXT_MEDIUM = 81;	
	public static final int TEXT_HARD = 82;
	
	public static final int TEXT_BEST = 83;

	/**
	 * Call before loadText: langDir becomes "/lang/<code>/", for example "/lang/sk/" for sk. The
	 * fr branch only ever sets MainCanvas.languageFR to true, while sysFont is rewritten on every
	 * call.
	 */
	public static void initLangDirs(String lang){
		if(lang==("fr"))
			MainCanvas.languageFR=true;
		langDir = "/lang/" + lang + "/";
		if(lang == "ru" || lang =="cn")
			sysFont=true;
		else
			sysFont=false;
	}
	
	/**
	 * Only TEXT_MAIN has a path, langDir plus m.csr, such as /lang/sk/m.csr after
	 * initLangDirs("sk"). Unlike the graphics loaders, it does not check the slot, so each call
	 * builds a new bundle and replaces the old one.
	 */
	public static void loadText(int textIdx){
		ResourceBundle resource = null;
		String resPath = null;
		switch(textIdx)
		{
			case TEXT_MAIN:
				resPath = langDir + "m.csr";
				break;
		}
		resource = new ResourceBundle(X.singleton, resPath);
		resTexts[textIdx] = resource;
	}

	/**
	 * Drops the bundle reference; an out-of-range index throws ArrayIndexOutOfBoundsException.
	 */
	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
	}

}
