/*
 * Runs the game's menu: a main menu with play, mode, sound, options and quit buttons, an options
 * page that leads to instructions and about pages, and a quit confirmation, all drawn over a
 * background chosen by mode. beforeShow loads shared resources, lays out rectangles from the
 * screen size and the sprite and font sizes, and builds animation components; afterHide frees them
 * again, so the two calls must pair. Key releases drive one state machine held in actualSceen and
 * selectedCompId. Pointer handlers map a touch to a component id and replay it as key codes
 * through keyReleased and Keys, so touch and keys share that machine. update steps the animations
 * listed for the current screen, scrolls the instruction text and resumes menu music after an
 * interruption.
 */
package sk.minotra.radicals.screen;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.radicals.AnimationComponent;
import sk.minotra.radicals.MainCanvas;
import sk.minotra.radicals.Resources;
import sk.minotra.radicals.SoundSettings;
import sk.minotra.radicals.Sounds;
import sk.minotra.radicals.X;
import sk.minotra.radicals.text.PreparedText;
import sk.minotra.radicals.util.Keys;
import sk.minotra.radicals.util.Rectangle;

/**
 * Implements the IScreen lifecycle: construct, beforeShow, then update, paint and input calls,
 * then afterHide.
 */
public class ScreenMenu implements IScreen {

	PreparedText title;
	/**
	 * Shared by every text button; paintTextButton prepares it again with each label just before
	 * drawing it.
	 */
	PreparedText menuItem;
	PreparedText instruction;
	/**
	 * Shared by the about and quit screens, which each prepare it with their own text on every
	 * paint.
	 */
	PreparedText versionOfGame;
	PreparedText navigationKeysBB;

	// components screen
	public static final int COMP_ID_PLAY = 0;
	public static final int COMP_ID_INSTRUCTIONS = 1;
	public static final int COMP_ID_SCORE = 2;
	public static final int COMP_ID_ABOUT = 3;
	public static final int COMP_ID_SETTINGS = 4;
	public static final int COMP_ID_QUIT = 5;
	public static final int COMP_ID_OPTIONS = 6;
	public static final int COMP_ID_RIGHT_FK = 7;
	public static final int COMP_ID_LEFT_FK = 8;
	public static final int COMP_ID_MODE = 9;
	/**
	 * Also the last slot of rectItems; pointerPressed ends its search there, and the value marks
	 * that no item is pressed.
	 */
	public static final int COMP_ID_NONE = 10;

	/**
	 * These text ids reuse the values of COMP_ID_ABOUT and COMP_ID_INSTRUCTIONS, so the options
	 * text rows occupy rectItems slots 1 and 3 and share ids with those items.
	 */
	public static final int COMP_ID_ABOUT_TXT = 3;
	public static final int COMP_ID_SCORE_TXT = 2;
	public static final int COMP_ID_NONE_TXT = 6;
	public static final int COMP_ID_INSTRUCTIONS_TXT = 1;
	public static final int COMP_ID_PLAY_TXT = 0;

	/**
	 * Sizes rectItems, so it must stay above the largest component id, 10.
	 */
	private static final int TOTAL_COMP_IDS = 11;
	private static final int TOTAL_COMP_IDS_TXT = 7;

	/**
	 * Screen ids index the rows of _animationSequence, which has 7 rows, so any new screen id
	 * needs a larger array.
	 */
	private static final int SCREEN_MAIN_MENU = 0;
	private static final int SCREEN_INSTRUCTIONS = 1;
	private static final int SCREEN_ABOUT = 2;
	private static final int SCREEN_START_GAME = 3;
	private static final int SCREEN_QUIT_GAME = 4;
	private static final int SCREEN_OPTIONS = 5;
	private static final int SCREEN_TOPSCORES = 6;

	/**
	 * Current screen; paint, keyReleased, getButtonPerScreen and animationComponentsUpdate all
	 * branch on it.
	 */
	private int actualSceen = SCREEN_MAIN_MENU;
	
	/**
	 * Static, so every instance shares them; initDimensions refreshes them from the canvas in each
	 * constructor.
	 */
	private static int _WIDTH = 0;
	private static int _HEIGHT = 0;

	private static int _totalRowTiles = 0;
	private static int _totalColTiles = 0;

	private Rectangle rectTitle;
	private Rectangle rectBB_BACK;
	private Rectangle rectBB_MENU;
	private Rectangle rectLeftFk;
	private Rectangle rectRightFk;

	/**
	 * Hit and layout rectangles indexed by component id; pointerPressed skips null slots.
	 */
	private Rectangle rectItems[] = new Rectangle[TOTAL_COMP_IDS];
	private Rectangle rectItems_TXT[] = new Rectangle[TOTAL_COMP_IDS_TXT];

	private Sprite _border;
	private Sprite _selector;
	private Sprite _icons;

	private Image _imgBorder;

	private Image _gameLogo;
	private Image _corpLogo;
	private Image _imgGameLogo;
	private Image _imgCorpLogo;
	private Image _imgMenuBg;

	private Sprite _sprArrows;
	private Sprite _sprIconsFk;
	private Sprite _sprIconsMenuSelector;
	private Sprite _sprTxtSelector;
	private Sprite _sprIconsMenu;
	private Sprite _sprIconPlay;
	private Sprite _sprIconPlaySelector;
	private Sprite _sprWindow;
	
	/**
	 * One row per screen id, listing indexes into _animationComponents and ended by -1. Rows that
	 * initAnimationSequences does not fill keep Java's default 0 in every slot.
	 */
	private int [][] _animationSequence = new int [7][11];
	/**
	 * Slots 0 to 11 are filled by initAnimationComponents; the sequence rows may only name those
	 * indexes.
	 */
	private AnimationComponent[] _animationComponents = new AnimationComponent[15];

	/**
	 * Scroll offset into the instruction text, kept between 0 and the text height minus the box
	 * height.
	 */
	private int textOffsetY;
	private int interuption = 0;

	private Rectangle rectPanel;
	private Rectangle rectDialog;
	private Rectangle rectText;
	private Rectangle rectTopLittle;
	private Rectangle rectTopLittleTXT;
	private Rectangle rectTopBig;

	private Rectangle _rectLeftArrow;
	private Rectangle _rectRightArrow;

	/**
	 * Tell paintArrows which scroll arrows to draw; the scroll code sets both true while moving
	 * and clears one at a limit.
	 */
	private boolean scrollUP = false;
	private boolean scrollDOWN = true;
	/**
	 * Makes update repaint while the instructions screen is shown once scrolling has started.
	 */
	private boolean needRepaint = false;
	/**
	 * keyReleased ignores all input while this is false.
	 */
	private boolean activeButton = true;
	/**
	 * Holds whether sound was on when beforeInteruption ran.
	 */
	boolean check = false;

	/**
	 * Fill color painted under the background image; initMode and changeGraphicsForMode set it per
	 * mode.
	 */
	int _iColorBg = 0xEF6E58;
	
	/**
	 * Mode index, kept in 0 to 2 once initMode has run; it picks the logo, background and label,
	 * and is passed to ScreenGame.
	 */
	private int _iMode = 0;

	public ScreenMenu(MainCanvas mainCanvas, int selectedItem, int _imode) {
		// Music starts only if sound is enabled, before any resources are loaded.
		if( MainCanvas.soundManager.IsSoundOn() ) MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		actualSceen = SCREEN_MAIN_MENU;
		this.mainCanvas = mainCanvas;
		// Must run before beforeShow, because calculatePositions reads these static sizes.
		initDimensions();

		// selectedCompId still holds Java's default 0 here, so selection, lastItem and
		// forcedCompId start at COMP_ID_PLAY.
		selection = selectedCompId;
		lastItem = selectedCompId;
		forcedCompId = selectedCompId;
		selectedCompId = COMP_ID_NONE;// just, that no item is pressed
		selectorCompId = COMP_ID_NONE;// just, that no item is pressed

		// Stored as given; initMode wraps values of 3 and above to 0 when the screen is shown.
		_iMode = _imode;
	}

	/**
	 * The order matters: resources must load before initImages and initSprites copy them, sprites
	 * and fonts before calculatePositions measures them, and rectangles before prepareTxt wraps
	 * text to their widths and initAnimationComponents wraps them. initMode runs last so it can
	 * replace the mode 1 logo and background that initImages picked.
	 */
	public void beforeShow() {
		loadResources();
		initImages();
		initSprites();
		initTxt();

		calculatePositions();
		
		prepareTxt();
		
		initAnimationSequences();
		initAnimationComponents();

		initMode();
	}

	/**
	 * Frees the shared resources and then clears this screen's references to them; a later
	 * beforeShow reloads everything.
	 */
	public void afterHide() {
		freeResources();
		freeGraphics();
	}

	/**
	 * Fills Resources.resImgs, resSprs, resGFonts and resTexts, which the init methods then read
	 * by index.
	 */
	private void loadResources() {
		Resources.loadImages(new int[] { Resources._IMG_INLOGIC_LOGO, Resources._IMG_MENU_LOGO_1, Resources._IMG_MENU_LOGO_2,
				Resources._IMG_MENU_LOGO_3, Resources._IMG_MENU_BG_1, Resources._IMG_MENU_BG_2, Resources._IMG_MENU_BG_3 });
		// This list, including the repeated menu icon selector, must match the one in freeResources
		// so that every sprite loaded here is released in afterHide.
		Resources.loadSprites(new int[] {
				Resources._SPR_ARROWS,
				Resources._SPR_ICON_PLAY,
				Resources._SPR_ICON_PLAY_SELECTOR,
				Resources._SPR_ICONS_FK,
				Resources._SPR_ICONS_MENU,
				Resources._SPR_ICONS_MENU_SELECTOR,
				Resources._SPR_MENU_SELECTOR,
				Resources._SPR_WINDOW_1,
				Resources._SPR_WINDOW_2,
				Resources._SPR_WINDOW_3,
				Resources._SPR_ICONS_MENU_SELECTOR
				 });
		
		// The main font's height sets the row height for the whole layout in calculatePositions.
		Resources.loadGFont(Resources._GFONT_MAIN);
		Resources.loadGFont(Resources._GFONT_SCORE);
		
		Resources.loadText(Resources.TEXT_MAIN);
		
		// The three menu backgrounds are the ones that initMode selects for modes 0, 1 and 2.
		Resources.resImgs[Resources._IMG_MENU_BG_1].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_MENU_BG_2].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_MENU_BG_3].setImageConfig(Bitmap.Config.ARGB_8888);
	}

	/**
	 * Must mirror loadResources so that each image, sprite and font loaded for this screen is
	 * released.
	 */
	private void freeResources() {
		Resources.freeImages(new int[] { Resources._IMG_INLOGIC_LOGO, Resources._IMG_MENU_LOGO_1, Resources._IMG_MENU_LOGO_2,
				Resources._IMG_MENU_LOGO_3, Resources._IMG_MENU_BG_1, Resources._IMG_MENU_BG_2, Resources._IMG_MENU_BG_3 });
		Resources.freeSprites(new int[] {
				Resources._SPR_ARROWS,
				Resources._SPR_ICON_PLAY,
				Resources._SPR_ICON_PLAY_SELECTOR,
				Resources._SPR_ICONS_FK,
				Resources._SPR_ICONS_MENU,
				Resources._SPR_ICONS_MENU_SELECTOR,
				Resources._SPR_MENU_SELECTOR,
				Resources._SPR_WINDOW_1,
				Resources._SPR_WINDOW_2,
				Resources._SPR_WINDOW_3,
				Resources._SPR_ICONS_MENU_SELECTOR
				 });
		Resources.freeGFont(Resources._GFONT_MAIN);
		Resources.freeGFont(Resources._GFONT_SCORE);
	}

	private void initDimensions() {
		_WIDTH = mainCanvas.getWidth();
		_HEIGHT = mainCanvas.getHeight();
	}
	

	/**
	 * Sets the mode 1 logo and background; calculatePositions sizes rectTopBig from this logo
	 * before initMode may swap it.
	 */
	private void initImages() {
		_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_1];
		_imgCorpLogo = Resources.resImgs[Resources._IMG_INLOGIC_LOGO];
		_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_1];
	}

	private void initSprites() {
		_sprArrows = Resources.resSprs[Resources._SPR_ARROWS];
		_sprIconPlay = Resources.resSprs[Resources._SPR_ICON_PLAY];
		_sprIconPlaySelector = Resources.resSprs[Resources._SPR_ICON_PLAY_SELECTOR];
		_sprIconsFk = Resources.resSprs[Resources._SPR_ICONS_FK];
		_sprIconsMenu = Resources.resSprs[Resources._SPR_ICONS_MENU];
		_sprIconsMenuSelector = Resources.resSprs[Resources._SPR_ICONS_MENU_SELECTOR];
		_sprTxtSelector = Resources.resSprs[Resources._SPR_MENU_SELECTOR];
		
		// Takes the first non-null of the second, third and first window sprites. freeGraphics
		// nulls _sprWindow, so the choice is made again on every show.
		if( _sprWindow == null ) _sprWindow = Resources.resSprs[Resources._SPR_WINDOW_2];
		if( _sprWindow == null ) _sprWindow = Resources.resSprs[Resources._SPR_WINDOW_3];
		if( _sprWindow == null ) _sprWindow = Resources.resSprs[Resources._SPR_WINDOW_1];
	}

	/**
	 * Needs the fonts from loadResources; the menu and difficulty texts use the main font and the
	 * rest use the score font.
	 */
	public void initTxt() {
		menuItem = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
		versionOfGame = new PreparedText(Resources.resGFonts[Resources._GFONT_SCORE]);// small
																					// font
		instruction = new PreparedText(Resources.resGFonts[Resources._GFONT_SCORE]);// small
		navigationKeysBB = new PreparedText(Resources.resGFonts[Resources._GFONT_SCORE]);
		_ptDifficulty = new PreparedText(Resources.resGFonts[Resources._GFONT_MAIN]);
	}
	
	/**
	 * Lists which animation components belong to each screen. Main menu uses components 0 to 5,
	 * quit uses 9, 11 and 10, options uses 6, 7, 11 and 0, about uses 8 and 11, and instructions
	 * uses 9 and 11.
	 */
	private void initAnimationSequences() {
		//MainMenu
		_animationSequence[SCREEN_MAIN_MENU][0] = 0;
		_animationSequence[SCREEN_MAIN_MENU][1] = 1;
		_animationSequence[SCREEN_MAIN_MENU][2] = 2;
		_animationSequence[SCREEN_MAIN_MENU][3] = 3;
		_animationSequence[SCREEN_MAIN_MENU][4] = 4;
		_animationSequence[SCREEN_MAIN_MENU][5] = 5;
		_animationSequence[SCREEN_MAIN_MENU][6] = -1;
		_animationSequence[SCREEN_MAIN_MENU][7] = -1;
		_animationSequence[SCREEN_MAIN_MENU][8] = -1;
		_animationSequence[SCREEN_MAIN_MENU][9] = -1;
		_animationSequence[SCREEN_MAIN_MENU][10] = -1;
		
		//Quit
		_animationSequence[SCREEN_QUIT_GAME][0] = 9;
		_animationSequence[SCREEN_QUIT_GAME][1] = 11;
		_animationSequence[SCREEN_QUIT_GAME][2] = 10;
		_animationSequence[SCREEN_QUIT_GAME][3] = -1;
		_animationSequence[SCREEN_QUIT_GAME][4] = -1;
		_animationSequence[SCREEN_QUIT_GAME][5] = -1;
		_animationSequence[SCREEN_QUIT_GAME][6] = -1;
		_animationSequence[SCREEN_QUIT_GAME][7] = -1;
		_animationSequence[SCREEN_QUIT_GAME][8] = -1;
		_animationSequence[SCREEN_QUIT_GAME][9] = -1;
		_animationSequence[SCREEN_QUIT_GAME][10] = -1;
		
		//Options
		_animationSequence[SCREEN_OPTIONS][0] = 6;
		_animationSequence[SCREEN_OPTIONS][1] = 7;
		_animationSequence[SCREEN_OPTIONS][2] = 11;
		_animationSequence[SCREEN_OPTIONS][3] = 0;
		_animationSequence[SCREEN_OPTIONS][4] = -1;
		_animationSequence[SCREEN_OPTIONS][5] = -1;
		_animationSequence[SCREEN_OPTIONS][6] = -1;
		_animationSequence[SCREEN_OPTIONS][7] = -1;
		_animationSequence[SCREEN_OPTIONS][8] = -1;
		_animationSequence[SCREEN_OPTIONS][9] = -1;
		_animationSequence[SCREEN_OPTIONS][10] = -1;
		
		//About
		_animationSequence[SCREEN_ABOUT][0] = 8;
		_animationSequence[SCREEN_ABOUT][1] = 11;
		_animationSequence[SCREEN_ABOUT][2] = -1;
		_animationSequence[SCREEN_ABOUT][3] = -1;
		_animationSequence[SCREEN_ABOUT][4] = -1;
		_animationSequence[SCREEN_ABOUT][5] = -1;
		_animationSequence[SCREEN_ABOUT][6] = -1;
		_animationSequence[SCREEN_ABOUT][7] = -1;
		_animationSequence[SCREEN_ABOUT][8] = -1;
		_animationSequence[SCREEN_ABOUT][9] = -1;
		_animationSequence[SCREEN_ABOUT][10] = -1;
		
		//Instructions
		_animationSequence[SCREEN_INSTRUCTIONS][0] = 9;
		_animationSequence[SCREEN_INSTRUCTIONS][1] = 11;
		_animationSequence[SCREEN_INSTRUCTIONS][2] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][3] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][4] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][5] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][6] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][7] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][8] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][9] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][10] = -1;
	}

	/**
	 * Wraps each layout rectangle in a component and starts its show animation. The argument each
	 * index gets here is repeated in showAnimationComponent and hideAnimationComponent, so the
	 * three lists must stay in step.
	 */
	private void initAnimationComponents() {
		_animationComponents[0] = new AnimationComponent(mainCanvas, rectTopBig, _WIDTH, _HEIGHT);
		_animationComponents[0].startShowAnimation(2);
		
		_animationComponents[1] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_MODE], _WIDTH, _HEIGHT);
		_animationComponents[1].startShowAnimation(0);

		_animationComponents[2] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_PLAY], _WIDTH, _HEIGHT);
		_animationComponents[2].startShowAnimation(1);

		_animationComponents[3] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_OPTIONS], _WIDTH, _HEIGHT);
		_animationComponents[3].startShowAnimation(3);

		_animationComponents[4] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_QUIT], _WIDTH, _HEIGHT);
		_animationComponents[4].startShowAnimation(3);
		
		_animationComponents[5] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_SCORE], _WIDTH, _HEIGHT);
		_animationComponents[5].startShowAnimation(3);
		
		// COMP_ID_INSTRUCTIONS_TXT is 1, so this wraps the instructions text row stored in
		// rectItems slot 1.
		_animationComponents[6] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_INSTRUCTIONS_TXT], _WIDTH, _HEIGHT);
		_animationComponents[6].startShowAnimation(0);
		
		_animationComponents[7] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_ABOUT_TXT], _WIDTH, _HEIGHT);
		_animationComponents[7].startShowAnimation(1);
		
		_animationComponents[8] = new AnimationComponent(mainCanvas, rectPanel, _WIDTH, _HEIGHT);
		_animationComponents[8].startShowAnimation(2);
		
		_animationComponents[9] = new AnimationComponent(mainCanvas, rectText, _WIDTH, _HEIGHT);
		_animationComponents[9].startShowAnimation(3);
		
		_animationComponents[10] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_RIGHT_FK], _WIDTH, _HEIGHT);
		_animationComponents[10].startShowAnimation(1);
		
		_animationComponents[11] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_LEFT_FK], _WIDTH, _HEIGHT);
		_animationComponents[11].startShowAnimation(0);
		
	}
	
	/**
	 * Restarts the show animation of components 0 to 11 with the same arguments used at creation.
	 */
	private void showAnimationComponent() {
		_animationComponents[0].startShowAnimation(2);		
		_animationComponents[1].startShowAnimation(0);
		_animationComponents[2].startShowAnimation(1);
		_animationComponents[3].startShowAnimation(3);
		_animationComponents[4].startShowAnimation(3);
		_animationComponents[5].startShowAnimation(3);
		_animationComponents[6].startShowAnimation(0);
		_animationComponents[7].startShowAnimation(1);
		_animationComponents[8].startShowAnimation(2);
		_animationComponents[9].startShowAnimation(3);
		_animationComponents[10].startShowAnimation(1);
		_animationComponents[11].startShowAnimation(0);		
	}

	/**
	 * Starts the hide animation of components 0 to 11 with the same per-index arguments as the
	 * show calls.
	 */
	private void hideAnimationComponent() {
		_animationComponents[0].startHideAnimation(2);
		_animationComponents[1].startHideAnimation(0);
		_animationComponents[2].startHideAnimation(1);
		_animationComponents[3].startHideAnimation(3);
		_animationComponents[4].startHideAnimation(3);
		_animationComponents[5].startHideAnimation(3);
		_animationComponents[6].startHideAnimation(0);
		_animationComponents[7].startHideAnimation(1);
		_animationComponents[8].startHideAnimation(2);
		_animationComponents[9].startHideAnimation(3);
		_animationComponents[10].startHideAnimation(1);
		_animationComponents[11].startHideAnimation(0);
	}

	/**
	 * Wraps values of 3 and above to 0, then maps mode 1 and mode 2 to their logo, background and
	 * color; every other value gets the mode 1 set.
	 */
	private void initMode() {
		if( _iMode >= 3  ) _iMode = 0;
		if( _iMode == 1 )
		{
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_2];
			_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_2];
			_iColorBg = 0x21617E;
		}
		else if( _iMode == 2 )
		{
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_3];
			_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_3];
			_iColorBg = 0x72C392;
		}
		else
		{
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_1];
			_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_1];
			_iColorBg = 0xEF6E58;
		}
	}
	
	/**
	 * Advances the mode in the cycle 0, 1, 2, 0 and applies the same mapping as initMode.
	 * getButtonName reads _iMode, so the mode label changes on the next paint.
	 */
	private void changeGraphicsForMode() {
		++_iMode;
		if( _iMode >= 3  ) _iMode = 0;
		if( _iMode == 1 )
		{
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_2];
			_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_2];
			_iColorBg = 0x21617E;
		}
		else if( _iMode == 2 )
		{
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_3];
			_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_3];
			_iColorBg = 0x72C392;
		}
		else
		{
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_1];
			_imgMenuBg = Resources.resImgs[Resources._IMG_MENU_BG_1];
			_iColorBg = 0xEF6E58;
		}
	}

	/**
	 * Clears the references to images and sprites that freeResources released; initImages and
	 * initSprites assign them again on the next show.
	 */
	private void freeGraphics() {
		_imgGameLogo = null;
		_imgCorpLogo = null;
		_imgMenuBg = null;

		_sprArrows = null;
		_sprIconPlay = null;
		_sprIconPlaySelector = null;
		_sprIconsFk = null;
		_sprIconsMenu = null;
		_sprIconsMenuSelector = null;
		_sprWindow = null;
	}

	/**
	 * Wraps both texts to rectangles built by calculatePositions, so it must run after it.
	 */
	public void prepareTxt() {
		// Prepare texts etc.
		textOffsetY = 0;
		String controls = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_CONTROLS_TOUCH_1);
		
		// The version line is the app's name property in upper case, a comma, and its version
		// property.
		versionOfGame.prepareText((((X.singleton.getAppProperty("MIDlet-Name")).toUpperCase()) + ", " + (X.singleton.getAppProperty("MIDlet-Version"))), rectPanel.width);
		// The instructions text and the controls text are joined with blank lines and wrapped to
		// the text box width.
		instruction.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS) + "\n\n" + 
								controls + "\n\n", rectText.width);
		 
		// Applies a -2 correction to the line height of the instruction text.
		instruction.setLineHeightCorrection(-2);
	}

	/**
	 * pres marks an interruption that update still has to finish; cycle counts down the updates
	 * between its checks.
	 */
	boolean inter = false;
	int cycle = 25;
	boolean pres = false;
	
	private int musicControler = 0;
	
	/**
	 * Marks the interruption for update to finish later, saves the sound state in check and stops
	 * all playback.
	 */
	public void beforeInteruption() {
		pres = true;
		inter = true;
		System.out.println("kokot  4");
		
		check = MainCanvas.soundManager.IsSoundOn();
		MainCanvas.soundManager.Stop();

	}

	public void afterInteruption() {

		System.out.println("kokot  5");
		

	}
	
	/**
	 * Builds every layout rectangle from the screen size, the main font height and the sprite
	 * sizes. Example with a 240x320 screen, a 20 px font, a 40x30 function key sprite, an 80x80
	 * play icon and 40x40 menu icons: panel (0,20,240,280), text box (40,50,160,230), play
	 * (80,160), mode (60,130,120,20), and the icon row at y 250 with options at x 40, the sound
	 * button at 100 and quit at 160.
	 */
	private void calculatePositions() {
		int rectTextOffsetX = 0;
		int rectTextOffsetY = 0;
		
		int itemHeight = Resources.resGFonts[Resources._GFONT_MAIN].getHeight();
		int itemWidth = _WIDTH;
		int posX = _WIDTH >> 1;
		int posY = (_HEIGHT >> 1) - (itemHeight << 1);
		
		rectTextOffsetX = _sprIconsFk.getWidth();
		rectTextOffsetY = _sprIconsFk.getHeight();
		
		// The panel leaves one font row free at the top and one at the bottom.
		rectPanel = new Rectangle(0, itemHeight,
				_WIDTH, _HEIGHT - (itemHeight << 1));

		// The text box is inset by one function key width on each side and one key height from the
		// panel top. Example: 240 wide with 40 px keys gives width 160.
		rectText = new Rectangle(rectTextOffsetX, rectPanel.y + rectTextOffsetY,
				_WIDTH - (rectTextOffsetX << 1), rectPanel.height - (rectPanel.y + rectTextOffsetY));
		
		rectTitle = new Rectangle(posX, itemHeight/2, itemWidth, itemHeight);
		
		// The COMP_ID_RIGHT_FK slot gets the bottom-left rectangle at x 0, and paintFK draws
		// quit-screen frame 4 there.
		rectItems[COMP_ID_RIGHT_FK] = rectLeftFk = new Rectangle(0, _HEIGHT - _sprIconsFk.getHeight(), _sprIconsFk.getWidth(), _sprIconsFk.getHeight());
		rectBB_BACK = new Rectangle(0, MainCanvas.HEIGHT - (itemHeight), _WIDTH - (_sprIconsFk.getWidth()), itemHeight);
		
		// The COMP_ID_LEFT_FK slot gets the bottom-right rectangle, where paintFK draws the back
		// frame and quit-screen frame 5.
		rectItems[COMP_ID_LEFT_FK] = rectRightFk = new Rectangle(mainCanvas.getWidth() - _sprIconsFk.getWidth(), _HEIGHT - _sprIconsFk.getHeight(), _sprIconsFk.getWidth(), _sprIconsFk.getHeight());
		rectBB_MENU = new Rectangle(_sprIconsFk.getWidth(), MainCanvas.HEIGHT - (itemHeight), _WIDTH, itemHeight);
		
		// The play icon is centered and sits two menu icon heights above the bottom plus its own
		// height. Example: 320 - 80 - 80 gives y 160.
		rectItems[COMP_ID_PLAY] = new Rectangle((_WIDTH >> 1) - (_sprIconPlay.getWidth() >> 1),
				_HEIGHT - _sprIconPlay.getHeight() - (_sprIconsMenu.getHeight() << 1), _sprIconPlay.getWidth(), _sprIconPlay.getHeight());
		
		// The mode row is half the screen wide and centered, one and a half font rows above the
		// play icon. Example: x 60, width 120, y 160 - 20 - 10 = 130.
		rectItems[COMP_ID_MODE] = new Rectangle((_WIDTH >> 1) - (_WIDTH >> 2),
				rectItems[COMP_ID_PLAY].y - itemHeight - (itemHeight >> 1), _WIDTH >> 1, itemHeight);
		
		// The sound button is centered, with options and quit one and a half icon widths to each
		// side. Example: pX 100 and offset 60 give x 40, 100 and 160. pY sits a quarter icon width
		// below the play icon.
		int pX = ((_WIDTH >> 1) - (_sprIconsMenu.getWidth() >> 1));
		int pXoffset = _sprIconsMenu.getWidth() + (_sprIconsMenu.getWidth() >> 1);
		int pY = rectItems[COMP_ID_PLAY].y + rectItems[COMP_ID_PLAY].height + (_sprIconsMenu.getWidth() >> 2);
		rectItems[COMP_ID_SCORE] 	= new Rectangle(pX, 				pY, _sprIconsMenu.getWidth(), _sprIconsMenu.getHeight());
		rectItems[COMP_ID_OPTIONS] = new Rectangle(pX - pXoffset, 		pY, _sprIconsMenu.getWidth(), _sprIconsMenu.getHeight());
		rectItems[COMP_ID_QUIT] 	= new Rectangle(pX + pXoffset, 		pY, _sprIconsMenu.getWidth(), _sprIconsMenu.getHeight());;
		
		// The two options rows span the full width, centered vertically and two font rows apart.
		// Example: y 150 and 190.
		rectItems[COMP_ID_INSTRUCTIONS_TXT] = new Rectangle(0, (_HEIGHT >> 1) - (itemHeight >> 1), _WIDTH, itemHeight);
		rectItems[COMP_ID_ABOUT_TXT] = new Rectangle(0, (_HEIGHT >> 1) - (itemHeight >> 1) + (itemHeight << 1), _WIDTH, itemHeight);
		
		// x is the screen center and y is half the mode row's y; the size comes from the logo that
		// initImages set.
		rectTopBig = new Rectangle(_WIDTH >> 1, rectItems[COMP_ID_MODE].y >> 1, _imgGameLogo.getWidth(), _imgGameLogo.getHeight());

		// The left arrow's x is offset by the arrow sprite's height, not its width; the right
		// arrow starts at the mode row's right edge.
		_rectLeftArrow = new Rectangle(rectItems[COMP_ID_MODE].x - _sprArrows.getHeight(), rectItems[COMP_ID_MODE].y, _sprArrows.getWidth(), _sprArrows.getHeight());
		_rectRightArrow = new Rectangle(rectItems[COMP_ID_MODE].x + rectItems[COMP_ID_MODE].width, rectItems[COMP_ID_MODE].y, _sprArrows.getWidth(), _sprArrows.getHeight());
		
	}

	private void updateArrowAnimation() {
	}

	/**
	 * Called each frame. It applies any pending show or hide, steps this screen's animations,
	 * finishes an interruption and scrolls the instructions.
	 */
	public void update(long lastRunLenght) {
		animationController();
		animationComponentsUpdate();
		
		// cycle starts at 25, so the interruption check runs on every 26th update.
		if (cycle > 0) cycle--;
		else {
			cycle = 25;
			if (pres == true) {
				// Clears any pressed component, which can run its release action, before music is
				// restored.
				pointerReleased(1, 1);
				// Music resumes and the flags clear only once the canvas reports the interruption
				// is over; until then the whole block runs again every 26 updates.
				if(!mainCanvas.interuptionIn) {
					if( MainCanvas.soundManager.IsSoundOn() )
					{
						System.out.println("23");
						MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
					}
					
					pres = false;
					inter = false;
				}
			}
		}

	
		// Scrolling by held keys happens only on the instructions screen.
		if (actualSceen == SCREEN_INSTRUCTIONS) {
			textMove();
			if (needRepaint) {
				mainCanvas.repaint();
			}
		}
	}
	
	/**
	 * _sequence holds one of the three states stop, show or hide; changeSequence asks
	 * animationController to start that state's animations once.
	 */
	private boolean changeSequence = false;
	private int _sequenceStop = 0;
	private int _sequenceShow = 1;
	private int _sequenceHide = 2;
	private int _sequence = _sequenceStop;
	private boolean releasedTouch = false;
	
	/**
	 * Consumes changeSequence. In the show and hide states it restarts every component's matching
	 * animation; in the stop state it only clears the flag. It always returns false.
	 */
	private boolean animationController() {
		if(changeSequence) {
			if (_sequence == _sequenceShow) {
				showAnimationComponent();
				changeSequence = false;
			} else if(_sequence == _sequenceHide) {
				hideAnimationComponent();
				changeSequence = false;
			} else if(_sequence == _sequenceStop) {
				changeSequence = false;
			}
			
		}
		return false;
	}
	
	/**
	 * Steps each component named in the current screen's row and repaints after each step. When no
	 * component was stepped, a hide finishes by switching actualSceen to nextScreen and requesting
	 * the next sequence, and a show finishes by going to the stop state.
	 */
	private void animationComponentsUpdate() {
		boolean _return = false;
		for (int i = 0; i < _animationSequence[actualSceen].length; i++) {
			if (_animationSequence[actualSceen][i] != -1) {
				if(_animationComponents[_animationSequence[actualSceen][i]] != null) {
					// Only components for which isComponentAnimated returns false are stepped, and
					// each of them counts as work done this frame.
					if(!_animationComponents[_animationSequence[actualSceen][i]].isComponentAnimated()) {
						_animationComponents[_animationSequence[actualSceen][i]].update();
						mainCanvas.repaint();
						_return = true;
					} 
				}
			}
		}
		if(_return == false) {
			
			if(_sequence == _sequenceHide) {
				// A hide that leads to SCREEN_START_GAME queues the show state before switching
				// screens.
				if(nextScreen == SCREEN_START_GAME) {
					_sequence = _sequenceShow;
				}
				actualSceen = nextScreen;
				changeSequence = true;
			} else if(_sequence == _sequenceShow) {
				_sequence = _sequenceStop;
			}
		}
	}
	

	/**
	 * Target screen that a finished hide sequence switches to.
	 */
	private int nextScreen;

	/**
	 * Only actualSceen changes; the changeSequence parameter shadows the field, so no animation
	 * sequence is requested.
	 */
	private void startAnimation (boolean changeSequence, int screen) {
		actualSceen = screen;
	}
	
	
	/**
	 * The background is drawn first and the function keys last, so the keys stay on top of each
	 * screen's content; SCREEN_START_GAME and SCREEN_TOPSCORES get only those two layers.
	 */
	public void paint(Graphics g) {
		paintBackground(g);
		switch (actualSceen) {
		case SCREEN_MAIN_MENU:
			paintGameLogo(g);
			paintMainMenuDialogItems(g);
			// Frames 0 and 1 rotated by 90 degrees flank the mode row, using the arrow rectangles
			// from calculatePositions.
			_sprArrows.setFrame(0);
			_sprArrows.setTransform(Sprite.TRANS_ROT90);
			_sprArrows.setPosition(_rectLeftArrow.x, _rectLeftArrow.getCenterY());
			_sprArrows.paint(g);
			_sprArrows.setFrame(1);
			_sprArrows.setTransform(Sprite.TRANS_ROT90);
			_sprArrows.setPosition(_rectRightArrow.x, _rectRightArrow.getCenterY());
			_sprArrows.paint(g);
			break;
		case SCREEN_INSTRUCTIONS:
			paintInstrusctionTxt(g);
			paintArrows(g);
			break;
		case SCREEN_ABOUT:
			paintAboutLogo(g);
			break;
		case SCREEN_QUIT_GAME:
			paintQuit(g);
			break;
		case SCREEN_OPTIONS:
			paintGameLogo(g);
			paintOptionDialogItems(g);
			break;
		}

		paintFK(g);

	}

	/**
	 * The color fill covers the whole canvas; the background image is then drawn at the screen
	 * midpoint.
	 */
	public void paintBackground(Graphics g) {
		g.setColor(_iColorBg);
		g.fillRect(0, 0, mainCanvas.getWidth(), mainCanvas.getHeight() );
				
		g.drawImage(_imgMenuBg, _WIDTH >> 1, _HEIGHT >> 1, 96);
	}

	public void paintGameLogo(Graphics g) {
		g.drawImage(_imgGameLogo, rectTopBig.x, rectTopBig.y, 96);
	}

	/**
	 * Draws the text box from the current scroll offset, so changing textOffsetY and repainting
	 * scrolls it.
	 */
	private void paintInstrusctionTxt(Graphics g) {
		instruction.drawText(g, rectText, textOffsetY, 20);
	}

	/**
	 * Draws the top arrow (frame 0) when scrollUP is set and the bottom arrow (frame 1) when
	 * scrollDOWN is set, so both show in mid-scroll.
	 */
	private void paintArrows(Graphics g) {
		if (scrollDOWN && scrollUP) {
			_sprArrows.setTransform(Sprite.TRANS_NONE);
			// Addition binds before the shift, so the x is half of (rectText.x + width), minus a
			// quarter of the arrow width. Example: (40 + 160) >> 1 = 100.
			_sprArrows.setPosition((rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2),
						(rectText.y - _sprArrows.getHeight()) - (_sprArrows.getHeight() >> 1));
			_sprArrows.setFrame(0);
			_sprArrows.paint(g);

				_sprArrows.setPosition(
						(rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2),
						(rectText.y + (rectText.height)) + _sprArrows.getWidth());
				_sprArrows.setFrame(1);
				_sprArrows.paint(g);
		} else {
			if (!scrollDOWN && scrollUP) {
				_sprArrows.setTransform(Sprite.TRANS_NONE);
				_sprArrows.setPosition((rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2),
						(rectText.y - _sprArrows.getHeight()) - (_sprArrows.getHeight() >> 1));
				_sprArrows.setFrame(0);
				_sprArrows.paint(g);				
			}
			if ((scrollDOWN && !scrollUP)) {
				_sprArrows.setTransform(Sprite.TRANS_NONE);
				_sprArrows.setPosition((rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2),
						(rectText.y + (rectText.height)) + _sprArrows.getWidth());
				_sprArrows.setFrame(1);
				_sprArrows.paint(g);
			}
		}
	}

	/**
	 * The about screen shows the logo at the panel center and the version line below the panel
	 * top, offset by one function key height.
	 */
	private void paintAboutLogo(Graphics g) {

		g.drawImage(_imgCorpLogo, rectPanel.getCenterX(),
				rectPanel.getCenterY(), 96);
		// Prepared again on every paint because paintQuit puts its own text into the same
		// versionOfGame object.
		versionOfGame.prepareText((((X.singleton.getAppProperty("MIDlet-Name")).toUpperCase()) + ", " + (X.singleton.getAppProperty("MIDlet-Version"))), rectPanel.width);

		versionOfGame.drawText(g, rectPanel, _sprIconsFk.getHeight(), 66);

	}

	/**
	 * Puts the quit question into versionOfGame each paint, replacing the version line.
	 */
	private void paintQuit(Graphics g) {
		versionOfGame.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_REALY_QUIT), rectText.width);
		versionOfGame.drawText(g, rectText,
				0, 96);
	}

	/**
	 * The quit screen draws frames 4 and 5 in both key slots; other screens except the main menu
	 * draw only the back frame in the right slot. The main menu draws no keys.
	 */
	private void paintFK(Graphics g) {
		if (actualSceen == SCREEN_QUIT_GAME) {
			_sprIconsFk.setFrame(4);
			_sprIconsFk.setPosition(rectItems[COMP_ID_RIGHT_FK].x, rectItems[COMP_ID_RIGHT_FK].y);
			_sprIconsFk.paint(g);
			_sprIconsFk.setFrame(5);
			_sprIconsFk.setPosition(rectItems[COMP_ID_LEFT_FK].x, rectItems[COMP_ID_LEFT_FK].y);
			_sprIconsFk.paint(g);

		} else if (actualSceen != SCREEN_MAIN_MENU) {
			_sprIconsFk.setFrame(6);// Back
			_sprIconsFk.setPosition(rectItems[COMP_ID_LEFT_FK].x, rectItems[COMP_ID_LEFT_FK].y);
			_sprIconsFk.paint(g);
		}

	}

	/**
	 * Draws each main menu item, with its selector when it is selectedCompId.
	 */
	private void paintMainMenuDialogItems(Graphics g) {
	
		
		if(selectedCompId == COMP_ID_PLAY) {
			paintGraphicsButton(g, selectedCompId, 0, true);
		} else {
			paintGraphicsButton(g, COMP_ID_PLAY, 0, false);
		}				
													 
		
		
		if(selectedCompId == COMP_ID_SCORE) {
			// The COMP_ID_SCORE button shows frame 1 while sound is on and frame 0 while it is
			// off; action 5 on it toggles sound.
			paintGraphicsButton(g, selectedCompId, MainCanvas.soundManager.IsSoundOn()	? 1 : 0, true);
		} else {
			paintGraphicsButton(g, COMP_ID_SCORE, MainCanvas.soundManager.IsSoundOn()	? 1 : 0, false);
		}
		
		if(selectedCompId == COMP_ID_OPTIONS) {
			paintGraphicsButton(g, selectedCompId, 3, true);
		} else {
			paintGraphicsButton(g, COMP_ID_OPTIONS, 3, false);
		}
		
		if(selectedCompId == COMP_ID_QUIT) {
			paintGraphicsButton(g, selectedCompId, 2, true);
		} else {
			paintGraphicsButton(g, COMP_ID_QUIT, 2, false);
		}
		
		if(selectedCompId == COMP_ID_MODE) {
			paintTextButton(g, selectedCompId, 0, true);
		} else {
			paintTextButton(g, COMP_ID_MODE, 0, false);
		}

	}
	
	/**
	 * Draws the two text rows of the options screen, with the selector under the selected one.
	 */
	private void paintOptionDialogItems(Graphics g) {
		if(selectedCompId == COMP_ID_INSTRUCTIONS_TXT) {
			paintTextButton(g, selectedCompId, 0, true);
		} else {
			paintTextButton(g, COMP_ID_INSTRUCTIONS_TXT, 0, false);
		}
		
		if(selectedCompId == COMP_ID_ABOUT_TXT) {
			paintTextButton(g, selectedCompId, 0, true);
		} else {
			paintTextButton(g, COMP_ID_ABOUT_TXT, 0, false);
		}
	}
	

	/**
	 * An active button draws its selector sprite over the icon at the same position; the play
	 * button has its own icon and selector sprites.
	 */
	private void paintGraphicsButton(Graphics g, int _type, int frame, boolean active) {
		if (active) {
			if(_type == COMP_ID_PLAY){
				_sprIconPlay.setFrame(frame);
				_sprIconPlay.setPosition(rectItems[_type].x, rectItems[_type].y);
				_sprIconPlay.paint(g);
				_sprIconPlaySelector.setPosition(rectItems[_type].x, rectItems[_type].y);
				_sprIconPlaySelector.paint(g);
			} else {
				// A component id without a rectangle is skipped in the active branch.
				if(rectItems[_type] != null) {
					_sprIconsMenu.setFrame(frame);
					_sprIconsMenu.setPosition(rectItems[_type].x, rectItems[_type].y);
					_sprIconsMenu.paint(g);
					if(_sprIconsMenuSelector == null) System.out.println("selector is null _sprIconsMenuSelector");
					_sprIconsMenuSelector.setPosition(rectItems[_type].x, rectItems[_type].y);
					_sprIconsMenuSelector.paint(g);
				}			
			}	
		} else {
			if(_type == COMP_ID_PLAY){
				_sprIconPlay.setFrame(frame);
				_sprIconPlay.setPosition(rectItems[_type].x, rectItems[_type].y);
				_sprIconPlay.paint(g);
			} else {
				_sprIconsMenu.setFrame(frame);
				_sprIconsMenu.setPosition(rectItems[_type].x, rectItems[_type].y);
				_sprIconsMenu.paint(g);
			}
			
		}
	}
	
	/**
	 * Prepares and draws the label every call; an active label also gets a strip of three selector
	 * tiles under the row. The frame argument is not read.
	 */
	private void paintTextButton(Graphics g, int _type, int frame, boolean active) {
		int _iDx, _iStart, _iLenght;
		if (active) {
			menuItem.prepareText(getButtonName(_type), rectItems[_type].width);
			menuItem.drawText(g, rectItems[_type], 0, 96);
			
			
			// selector tiles under the text
			_iStart = rectItems[_type].getCenterX() - _sprTxtSelector.getWidth() - (_sprTxtSelector.getWidth() >> 1);
			// The strip spans three tile widths centered on the row. Example: center 120 and 16 px
			// tiles give start 96, end 144, with tiles at 96, 112 and 128.
			_iLenght = _iStart + (_sprTxtSelector.getWidth() * 3);
			for( _iDx = _iStart; _iDx < _iLenght; _iDx += _sprTxtSelector.getWidth() )
			{
				_sprTxtSelector.setPosition(_iDx, rectItems[_type].y + rectItems[_type].height);
				_sprTxtSelector.paint(g);
			}
			System.out.println("paint selected text button");
		} else {
			menuItem.prepareText(getButtonName(_type), rectItems[_type].width);
			menuItem.drawText(g, rectItems[_type], 0, 96);
		}
	}
	
	PreparedText _ptDifficulty;

	/**
	 * The mode row maps mode 0 to TEXT_MEDIUM, 1 to TEXT_HARD and any other value to TEXT_EASY;
	 * unknown ids get "NAN".
	 */
	private String getButtonName(int _idx) {
		String _sText;
		
				
		if (_idx == COMP_ID_MODE) {
			if( _iMode == 0 )
			{
				_sText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MEDIUM);
			}
			else if( _iMode == 1 )
			{
				_sText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_HARD);
			}
			else
			{
				_sText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_EASY);
			}
			
		} else if (_idx == COMP_ID_INSTRUCTIONS_TXT) {
			_sText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT);
		} else if (_idx == COMP_ID_ABOUT_TXT) {
			_sText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ABOUT);
		} else if (_idx == COMP_ID_SCORE) {
			_sText = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SCORE);
		} else {
			_sText = "NAN";
		}
		return _sText;
	}

	/**
	 * The menu acts only on key releases.
	 */
	public void keyPressed(int keyCode) {
	}

	private int selection;
	private int lastItem;
	private int forcedCompId;
	
	private MainCanvas mainCanvas;
	private int selectedCompId;
	private int selectorCompId;

	/**
	 * Handles every key and every touch that the pointer handlers replay. The two function keys
	 * move between screens; other keys, except codes 8, 10, 14 and 16, move the selection or
	 * activate the selected item on the current screen. Then the selection ids are synced and the
	 * canvas repainted.
	 */
	public void keyReleased(int keyCode) {
		lastKey = keyCode;
		if (activeButton) {
			// The right function key goes back: main menu to quit, instructions and about to
			// options, and quit and options to the main menu, with the selection preset where the
			// code sets it.
			if (Keys.isFKRightCode(keyCode)) {
				switch (actualSceen) {
				case SCREEN_MAIN_MENU:
					actualSceen = SCREEN_QUIT_GAME;
					break;
				case SCREEN_INSTRUCTIONS:
					startAnimation(true, SCREEN_OPTIONS);
					selectedCompId = COMP_ID_INSTRUCTIONS_TXT;
					selectorCompId = COMP_ID_INSTRUCTIONS_TXT;
					break;
				case SCREEN_ABOUT:
					startAnimation(true, SCREEN_OPTIONS);
					selectorCompId = COMP_ID_ABOUT_TXT;
					break;
				case SCREEN_START_GAME:
					break;
				case SCREEN_QUIT_GAME:
					startAnimation(true, SCREEN_MAIN_MENU);
					selectorCompId = COMP_ID_PLAY;
					break;
				case SCREEN_OPTIONS:
					startAnimation(true, SCREEN_MAIN_MENU);
					selectedCompId = COMP_ID_PLAY;
					selectorCompId = COMP_ID_PLAY;
					break;
				}
			} else if (Keys.isFKLeftCode(keyCode)) {
				// The left function key acts only on the quit screen, where it quits the app.
				switch (actualSceen) {
				case SCREEN_MAIN_MENU:
					break;
				case SCREEN_INSTRUCTIONS:
					break;
				case SCREEN_ABOUT:
					break;
				case SCREEN_START_GAME:
					break;
				case SCREEN_QUIT_GAME:
					X.quitApp();
					break;
				case SCREEN_OPTIONS:
					break;
				}
			} else {
				// key codes 8, 10, 14 and 16 are not handled by the menu
				if (keyCode != 8 && keyCode != 10 && keyCode != 16 && keyCode != 14) {
					switch (actualSceen) {
					case SCREEN_MAIN_MENU:
						// Action numbers step the selection between main menu items, and action 5
						// activates the selected one. Example: on the play button, action 1
						// selects the mode row and action 2 selects the sound button.
						switch (selectedCompId) {
						case COMP_ID_PLAY:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_MODE;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_SCORE;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								// Starts the game in the current mode and switches the music only
								// when sound is on.
								mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas, _iMode));
								if( MainCanvas.soundManager.IsSoundOn() )
								{
									MainCanvas.soundManager.Stop();
									MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
								}
							}
							break;
						case COMP_ID_INSTRUCTIONS:
							break;
						case COMP_ID_SCORE:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_MODE;
							} else if (Keys.isActionGeneratedByKey(3,
									keyCode)) {
								selectedCompId = COMP_ID_OPTIONS;
							} else if (Keys.isActionGeneratedByKey(4,
									keyCode)) {
								selectedCompId = COMP_ID_QUIT;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								// Toggles sound and stores 1 for on or 0 for off through
								// SoundSettings.
								int sound = 0;
								if( MainCanvas.soundManager.IsSoundOn() )
								{
									sound = 0;							
									MainCanvas.soundManager.SetSoundOn(false);
									MainCanvas.soundManager.Stop();
								}
								else
								{
									sound = 1;
									MainCanvas.soundManager.SetSoundOn(true);
									MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
								}
								
								SoundSettings.save( sound );
							}
							break;
						case COMP_ID_ABOUT:
							break;
						case COMP_ID_SETTINGS:
							break;
						case COMP_ID_QUIT:
							if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_SCORE;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_MODE;
							} else if (Keys.isActionGeneratedByKey(1,
									keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(4,
									keyCode)) {
								selectedCompId = COMP_ID_OPTIONS;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								// Activating quit shows the confirmation screen at once.
								startAnimation(true, SCREEN_QUIT_GAME);
							}
							break;
						case COMP_ID_OPTIONS:
							if (Keys.isActionGeneratedByKey(3, keyCode)) {
								selectedCompId = COMP_ID_QUIT;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_MODE;
							} else if (Keys.isActionGeneratedByKey(1,
									keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(4,
									keyCode)) {
								selectedCompId = COMP_ID_SCORE;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								// Returns before the shared sync and repaint below, so lastKey and
								// forcedCompId keep their old values here.
								startAnimation(true, SCREEN_OPTIONS);
								selectedCompId = COMP_ID_INSTRUCTIONS_TXT;
								selectorCompId = selectedCompId;
								return;
							}
							break;
						case COMP_ID_MODE:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_SCORE;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_PLAY;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								// Cycles the mode and its graphics without leaving the main menu.
								changeGraphicsForMode();
							}

							break;
						}
						break;
					case SCREEN_QUIT_GAME:
						break;
					case SCREEN_OPTIONS:
						// On the options screen, actions 1 and 2 both switch between the two rows;
						// action 5 opens the selected page.
						switch (selectedCompId) {
						case COMP_ID_INSTRUCTIONS_TXT:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_ABOUT_TXT;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_ABOUT_TXT;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								startAnimation(true, SCREEN_INSTRUCTIONS);
							}
							break;
						case COMP_ID_ABOUT_TXT:
							if (Keys.isActionGeneratedByKey(1, keyCode)) {
								selectedCompId = COMP_ID_INSTRUCTIONS_TXT;
							} else if (Keys.isActionGeneratedByKey(2,
									keyCode)) {
								selectedCompId = COMP_ID_INSTRUCTIONS_TXT;
							} else if (Keys.isActionGeneratedByKey(5,
									keyCode)) {
								selectedCompId = COMP_ID_ABOUT_TXT;
								startAnimation(true, SCREEN_ABOUT);
							}
							break;
						}
						break;
					case SCREEN_START_GAME:
						break;
					case SCREEN_INSTRUCTIONS:
						if (Keys.isActionGeneratedByKey(1, keyCode)) {

						} else if (Keys.isActionGeneratedByKey(2, keyCode)) {

						}
						break;
					}
				}
				// Keeps the selector, forced and last ids equal to the selection after every
				// handled key.
				selectorCompId = selectedCompId;
				lastKey = selectedCompId;
				forcedCompId = selectedCompId;
			}
			mainCanvas.repaint();

		}
	}

	private int lastKey;
	
	/**
	 * Tells which component ids respond to touch on the current screen; SCREEN_START_GAME and any
	 * screen not listed accept none.
	 */
	private boolean getButtonPerScreen (int _iItem) {
		switch (actualSceen) {
		case SCREEN_MAIN_MENU:
			if(_iItem == COMP_ID_PLAY || _iItem == COMP_ID_SCORE || _iItem == COMP_ID_QUIT || _iItem == COMP_ID_OPTIONS || _iItem == COMP_ID_MODE) {
				return true;
			} else {
				return false;
			}
		case SCREEN_INSTRUCTIONS:
			if(_iItem == COMP_ID_LEFT_FK || _iItem == COMP_ID_RIGHT_FK) {
				return true;
			} else {
				return false;
			}
		case SCREEN_ABOUT:
			if(_iItem == COMP_ID_LEFT_FK || _iItem == COMP_ID_RIGHT_FK) {
				return true;
			} else {
				return false;
			}
		case SCREEN_START_GAME:
			break;
		case SCREEN_QUIT_GAME:
			if(_iItem == COMP_ID_LEFT_FK || _iItem == COMP_ID_RIGHT_FK) {
				return true;
			} else {
				return false;
			}
		case SCREEN_OPTIONS:
			if(_iItem == COMP_ID_INSTRUCTIONS_TXT || _iItem == COMP_ID_ABOUT_TXT || _iItem == COMP_ID_LEFT_FK || _iItem == COMP_ID_RIGHT_FK) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Saves the press point for pointerDragged, then hit-tests rectItems in index order and takes
	 * the first rectangle that contains the point and is valid for this screen.
	 */
	public void pointerPressed(int x, int y) {
		posX = x;
		posY = y;
		
		for (int i = 0; i < rectItems.length; i++) {
			// Reaching slot 10 means no earlier item matched, so the selection is cleared.
			if (i == COMP_ID_NONE) {
				selectedCompId = COMP_ID_NONE;
				selectorCompId = selectedCompId;
				mainCanvas.repaint();
				break;
			} else if (i != COMP_ID_NONE && rectItems[i] != null) {
				if (rectItems[i].contains(x, y)) {
					if(getButtonPerScreen(i)) {
						if(actualSceen == SCREEN_OPTIONS && i == COMP_ID_PLAY) {
							i += 3;
						}
						selectedCompId = i;
						lastItem = selectedCompId;
						System.out.println("selectedCompId: " + selectedCompId);
						switch (selectedCompId) {
						// Switches to the quit screen directly, then releases codes -5 and 5
						// through this screen's keyReleased and through Keys; what those codes do
						// depends on Keys.
						case COMP_ID_QUIT:
							forcedCompId = COMP_ID_QUIT;
							selectedCompId = COMP_ID_QUIT;
							
							
							selectorCompId = selectedCompId;
							lastKey = selectedCompId;	
							actualSceen = SCREEN_QUIT_GAME;
							keyReleased(-5);
							Keys.keyReleased(-5);
							keyReleased(5);
							Keys.keyReleased(5);
							
							break;
						// Only Keys is told of the release here; the menu action runs later in
						// pointerReleased.
						case COMP_ID_LEFT_FK:
							selectorCompId = selectedCompId;
							lastKey = selectedCompId;
							Keys.keyReleased(-7);
							break;
						case COMP_ID_RIGHT_FK:
							selectorCompId = selectedCompId;
							lastKey = selectedCompId;
							Keys.keyReleased(-6);
							break;
						default:
							selectorCompId = selectedCompId;
							lastKey = selectedCompId;
							// Marks code 12 as pressed in Keys; pointerReleased checks that mark
							// before replaying the release.
							Keys.keyPressed(12);
							mainCanvas.repaint();
							break;
						}
						
						break;
					}
					
				}
			}
		}
	}
	
	int posX = 0;
	int posY = 0;

	/**
	 * Scrolls the instructions by half a font line per drag event in the direction of travel, then
	 * checks whether the pointer has left the pressed item.
	 */
	public void pointerDragged(int x, int y) {
		if (actualSceen == SCREEN_INSTRUCTIONS) {
			System.out.println("SCROL");
			// posY is set only in pointerPressed, so each event is compared with the press point,
			// not the previous event. Example: a press at y 200 and drags to 190 and 180 add 10 px
			// twice with a 20 px font.
			if (posY > y) {
				// Taking the larger with 0 keeps a text shorter than its box from scrolling.
				// Example: text 300 and box 230 give 70.
				int maxOffsetY = Math.max(0, instruction.getTextHeight() - rectText.height);
				if (Resources.sysFont) {
					textOffsetY += Font.getDefaultFont().getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				} else {
					textOffsetY += Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				}
				
				// Scrolling is clamped to the range 0..(text height - box height), or to 0 for a text
				// shorter than its box. The flags then show only the arrow for the direction that
				// can still move.
				if (textOffsetY > maxOffsetY) {
					textOffsetY = maxOffsetY;
					scrollUP = true;
					scrollDOWN = false;
				}
				needRepaint = true;
			} else if (posY < y) {
				if (Resources.sysFont) {
					textOffsetY -= Font.getDefaultFont().getHeight()>> 1;
					scrollUP = true;
					scrollDOWN = true;
				} else {
					textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				}
				
				if (textOffsetY < 0) {
					textOffsetY = 0;
					scrollUP = false;
					scrollDOWN = true;
				}
				needRepaint = true;
			}
		}
		
		// Leaving the pressed item releases its code in Keys only, without calling keyReleased, so
		// no menu action runs here.
		if(selectedCompId != COMP_ID_NONE) {
			if (!rectItems[selectedCompId].contains(x, y)) {
				switch (selectedCompId) {
				case COMP_ID_SETTINGS:
					Keys.keyReleased(5);
					if (actualSceen == SCREEN_QUIT_GAME) {
						X.quitApp();
					}
					break;
				case COMP_ID_RIGHT_FK:
					Keys.keyReleased(-6);
					break;
				case COMP_ID_LEFT_FK:
					Keys.keyReleased(-7);
					break;
				default:
					Keys.keyReleased(12);
					break;
				}
			}	
		} else {
			// With nothing selected, the ids are reset and the canvas repainted.
			selectedCompId = COMP_ID_NONE;
			selectorCompId = selectedCompId;
			mainCanvas.repaint();
		}
		
	}

	/**
	 * Replays the release for the selected component through keyReleased and Keys, then always
	 * clears the selection and repaints. update also calls it after an interruption.
	 */
	public void pointerReleased(int x, int y) {

		if(selectedCompId != COMP_ID_NONE) {
			System.out.println("tu som 0 : " + selectedCompId );
			switch (selectedCompId) {
			// Replays code -7 for the COMP_ID_LEFT_FK slot and -6 for the COMP_ID_RIGHT_FK slot,
			// through keyReleased and through Keys.
			case COMP_ID_LEFT_FK:
					System.out.println("tu som 1");
					activeButton = true;
					keyReleased(-7);	
					Keys.keyReleased(-7);	
				break;
			case COMP_ID_RIGHT_FK:
					System.out.println("tu som 2");
					activeButton = true;
					keyReleased(-6);
					Keys.keyReleased(-6);
				break;
			case COMP_ID_SETTINGS:
				if(Keys.isKeyPressed(5)) {
					keyReleased(-5);
					Keys.keyReleased(-5);
				}
				if (actualSceen == SCREEN_QUIT_GAME) {
					X.quitApp();								
				}

				break;
			// Replays the same -5 then 5 sequence that pointerPressed sends for quit.
			case COMP_ID_QUIT:
				activeButton = true;
				keyReleased(-5);
				Keys.keyReleased(-5);
				keyReleased(5);
				Keys.keyReleased(5);
				break;
				
			// Replays code 12 only while Keys still holds it as pressed from pointerPressed.
			default:
					activeButton = true;
					if(Keys.isKeyPressed(12)) {
						keyReleased(12);		
						Keys.keyReleased(12);
					}
				break;
			}
		}
			
		// Runs even with nothing selected, so every release leaves no item drawn as pressed.
		selectedCompId = COMP_ID_NONE;
		selectorCompId = selectedCompId;
		mainCanvas.repaint();
	}

	/**
	 * Scrolls only when the text is taller than its box. Each update moves half a font line, for
	 * example 10 px with a 20 px font. Action 1 scrolls toward the top and action 2 toward the
	 * end.
	 */
	private void textMove() {
		if (rectText.height < instruction.getTextHeight()) {
			if (Keys.isActionPressed(1)) {
				if (Resources.sysFont) {
					textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				} else {
					textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				}
				if (textOffsetY < 0) {
					textOffsetY = 0;
					scrollUP = false;
					scrollDOWN = true;
				}
				needRepaint = true;
			} else if (Keys.isActionPressed(2)) {
				// The outer check ensures the text is taller than the box, so this limit is above
				// 0. Example: text 300 and box 230 give 70.
				int maxOffsetY = instruction.getTextHeight() - rectText.height;
				if (Resources.sysFont) {
					textOffsetY += Font.getDefaultFont().getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				} else {
					textOffsetY += Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				}
				
				if (textOffsetY > maxOffsetY) {
					textOffsetY = maxOffsetY;
					scrollUP = true;
					scrollDOWN = false;
				}
				needRepaint = true;
			}
		}
	}

}
