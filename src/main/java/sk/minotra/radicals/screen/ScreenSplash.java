/*
 * Shows a logo over a menu background for a fixed time, then replaces itself with the menu screen.
 * beforeShow loads the images, sprite, font and text, caches references to them and starts the
 * logo's show animation. update counts the delay down and, once it is negative, sets up sound,
 * starts the hide animation and changes screens. A released action key, or a touch turned into one
 * by the pointer handlers, switches at once through nextMode. The interruption hooks save and
 * restore the remaining delay and clear pressed keys.
 */
package sk.minotra.radicals.screen;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.radicals.AnimationComponent;
import sk.minotra.radicals.MainCanvas;
import sk.minotra.radicals.Resources;
import sk.minotra.radicals.Settings;
import sk.minotra.radicals.SoundSettings;
import sk.minotra.radicals.Sounds;
import sk.minotra.radicals.util.Keys;
import sk.minotra.radicals.util.Rectangle;

/**
 * Splash screen showing the company logo before switching to the main menu.
 * 
 * - The action key skips straight to the menu
 */
public class ScreenSplash implements IScreen
{

	// Configuration constants

	// Time the logo is shown, in ms
	private static final int MODE_TIME = 2000;
	/**
	 * Milliseconds left before the logo is hidden; at 40 ms per update, 2000 reaches 0 after 50
	 * updates and goes negative on the 51st, since update tests strictly below zero.
	 */
	private long modeDelay;
	/**
	 * beforeShow sets this to MODE_COMPANY_LOGO; paint, keyReleased and both pointer handlers
	 * branch on it.
	 */
	private int mode = 0;
	private static final int MODE_COMPANY_LOGO = 1;
	private static final int MODE_ENABLE_MUSIC_QUESTION = 0;
	private static final int MODE_SPLASH = 2;

	// Components
	private Image _corpLogo;
	private Sprite _icons;

	// Graphics
	private Image _imgBg;
	/**
	 * Static, so every instance shares the size last read from the canvas in a constructor;
	 * rectLogo and the background use it, while the pointer handlers compare against
	 * MainCanvas.WIDTH.
	 */
	private static int _WIDTH = 0;
	private static int _HEIGHT = 0;

	// Positions
	private Rectangle rectLogo;

	private MainCanvas mainCanvas;

	public ScreenSplash(MainCanvas mainCanvas)
	{
		this.mainCanvas = mainCanvas;
		SoundSettings.load();
		modeDelay = MODE_TIME;
		initDimensions();
	}

	public void beforeShow()
	{
		
		// Init sounds, Read from SettingsSound
		Resources.loadImage(Resources._IMG_INLOGIC_LOGO);

		modeDelay = MODE_TIME;
		mode = MODE_COMPANY_LOGO;
		// A stored sound setting of 1 turns sound on; any other value turns it off.
		if (SoundSettings.load() == 1)
		{
			MainCanvas.soundManager.SetSoundOn(true);
		} else
		{
			MainCanvas.soundManager.SetSoundOn(false);
		}
		
		Resources.loadText(Resources.TEXT_MAIN);
		mode = MODE_COMPANY_LOGO;
		
		// The logo, the first menu background and the soft key icons must be loaded before
		// initImages and initSprites read them.
		Resources.loadImages(new int[] { Resources._IMG_INLOGIC_LOGO, Resources._IMG_MENU_BG_1 });
		Resources.loadSprites(new int[] { Resources._SPR_ICONS_FK });
		Resources.loadGFont(Resources._GFONT_MAIN);
		Resources.loadText(Resources.TEXT_MAIN);
		// calculatePosition reads _corpLogo and initAnimationControllers reads rectLogo, so these
		// calls must keep this order.
		initImages();
		initSprites();
		prepareTxt();
		calculatePosition();
		initAnimationControllers();
		// Loads the remaining menu, game and game-over backgrounds while the logo is on screen.
		Resources.loadImages(new int[] { Resources._IMG_MENU_BG_1, Resources._IMG_MENU_BG_2, Resources._IMG_MENU_BG_3,
				Resources._IMG_GAME_BG_1, Resources._IMG_GAME_BG_2, Resources._IMG_GAME_BG_3,
				Resources._IMG_GAME_OVER_BG_1, Resources._IMG_GAME_OVER_BG_2, Resources._IMG_GAME_OVER_BG_3});
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);
		Image.setImageConfig(Bitmap.Config.ARGB_8888);	

	}

	public void afterHide()
	{
		// Releases what beforeShow loaded for this screen, then drops the cached references.
		Resources.freeImages(new int[] { Resources._IMG_INLOGIC_LOGO, Resources._IMG_MENU_BG_1 });
		Resources.freeSprites(new int[] { Resources._SPR_ICONS_FK });
		Resources.loadGFont(Resources._GFONT_MAIN);
		freeGraphics();
	}

	public void calculatePosition()
	{
		// The origin is the screen centre, e.g. (120, 160) on a 240x320 canvas, sized to the logo;
		// the animation component and paint use it.
		rectLogo = new Rectangle(_WIDTH >> 1, _HEIGHT >> 1, _corpLogo.getWidth(), _corpLogo.getHeight());
	}

	/**
	 * Indexes of animated components
	 */
	private int _ANIM_LOGO = 0;
	private int _ANIM_QUEST = 1;
	private int _ANIM_TOTAL = 2;

	/**
	 * initAnimationControllers fills only the _ANIM_LOGO slot, and update dereferences it, so
	 * beforeShow must run before the first update.
	 */
	private AnimationComponent[] _animationComponent = new AnimationComponent[_ANIM_TOTAL];

	private void initAnimationControllers()
	{
		_animationComponent[_ANIM_LOGO] = new AnimationComponent(mainCanvas, rectLogo, _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_LOGO].startShowAnimation(2);
	}

	private void initDimensions()
	{
		_WIDTH = mainCanvas.getWidth();
		_HEIGHT = mainCanvas.getHeight();
	}

	private void initImages()
	{
		_corpLogo = Resources.resImgs[Resources._IMG_INLOGIC_LOGO];
		_imgBg = Resources.resImgs[Resources._IMG_MENU_BG_1];
	}

	private void initSprites()
	{
		_icons = Resources.resSprs[Resources._SPR_ICONS_FK];
	}

	private void freeGraphics()
	{
		_corpLogo = null;
		_imgBg = null;
		_icons = null;
		_activeButton = null;
	}
	private Sprite _activeButton;
	
	private void prepareTxt()
	{
	}

	/**
	 * Process interuption (incoming call or something...): keeps the remaining
	 * logo time and resets keys, because after return keys can be locked.
	 */
	long savedModeDelay = 0;
	/**
	 * Once set, the top of update stops advancing the show animation and the hide animation is not
	 * started again.
	 */
	private boolean hideLogo = false;
	public void beforeInteruption()
	{
		savedModeDelay = modeDelay;
		Keys.resetAllPressedKeysAndActions();
	}

	public void afterInteruption()
	{
		// Restoring the saved value discards any time subtracted while the interruption lasted.
		modeDelay = savedModeDelay;
		Keys.resetAllPressedKeysAndActions();
	}

	/**
	 * Updates the logo animation and counts down the display time; after it
	 * runs out the logo is hidden and the menu is shown.
	 */
	public void update(long lastRunLenght)
	{
		if(!hideLogo)
			_animationComponent[_ANIM_LOGO].update();

		modeDelay -= lastRunLenght;

		if (modeDelay < 0)
		{
			// This block runs on every update after the delay goes negative, repeating the image
			// free and sound setup until the screen changes.
			Resources.freeImage(Resources._IMG_INLOGIC_LOGO);
			if (SoundSettings.load() == 1)
			{
				MainCanvas.soundManager.SetSoundOn(true);
			} else
			{
				MainCanvas.soundManager.SetSoundOn(false);
			}
			// During an interruption the music is stopped; otherwise menu music starts if sound is
			// on.
			if (mainCanvas.interuptionIn)
			{
				MainCanvas.soundManager.Stop();
			} else if (MainCanvas.soundManager.IsSoundOn())
			{
				MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
			}
			if(!hideLogo)
			{
				_animationComponent[_ANIM_LOGO].startHideAnimation(2);
				hideLogo = true;
			}
			
			// The menu replaces this screen on the first update where isComponentAnimated reports
			// true; until then the logo component is updated again here.
			if(!_animationComponent[_ANIM_LOGO].isComponentAnimated())
			{
				_animationComponent[_ANIM_LOGO].update();
			}else 
			{
				mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 10, 0));					
				mainCanvas.repaint();
				// serviceRepaints processes the pending repaint before update returns.
				mainCanvas.serviceRepaints();
			}

		}
	}

	/**
	 * Switches to the menu at once, without the hide animation, using the same sound setup as
	 * update; the action key and the mode 0 choices call it.
	 */
	private void nextMode()
	{
		Resources.freeImage(Resources._IMG_INLOGIC_LOGO);
		if (SoundSettings.load() == 1)
		{
			MainCanvas.soundManager.SetSoundOn(true);
		} else
		{
			MainCanvas.soundManager.SetSoundOn(false);
		}
		if (mainCanvas.interuptionIn)
		{
			MainCanvas.soundManager.Stop();
		} else if (MainCanvas.soundManager.IsSoundOn())
		{
			MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
		}
		mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, 10, 0));
		mainCanvas.repaint();
	}

	public void paint(Graphics g)
	{
		paintBackground(g);
		// Mode 0 draws the logo straight from Resources at the top-left corner; other modes draw
		// the cached logo at rectLogo.
		if (mode == MODE_ENABLE_MUSIC_QUESTION )
		{
			g.drawImage(Resources.resImgs[Resources._IMG_INLOGIC_LOGO], 0, 0, Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			g.drawImage(_corpLogo, rectLogo.x, rectLogo.y, 96);
		}
	}


	/**
	 * Paint all background components
	 * 
	 * @param g Graphics
	 */
	public void paintBackground(Graphics g)
	{
		g.drawImage(_imgBg, (_WIDTH >> 1), (_HEIGHT >> 1), 96);
	}

	public void keyPressed(int keyCode)
	{
	}

	/**
	 * Process released keys.
	 */
	@Override
	public void keyReleased(int keyCode)
	{
		// In mode 0 Keys.isFKLeftCode turns music on and isFKRightCode turns it off, each before
		// nextMode; the other two modes leave only on action 5.
		switch (mode)
		{
			case MODE_ENABLE_MUSIC_QUESTION:
				if (Keys.isFKLeftCode(keyCode))
				{
					Settings.musicOn = true;
					MainCanvas.soundManager.SetSoundOn(true);
					nextMode();
	
				} else if (Keys.isFKRightCode(keyCode))
				{
					Settings.musicOn = false;
					MainCanvas.soundManager.SetSoundOn(false);
					nextMode();
				}
			break;
	
			case MODE_COMPANY_LOGO:
				if( Keys.isActionGeneratedByKey(5, keyCode)){
					nextMode();
				}
			break;
			case MODE_SPLASH:
				// -- keyboard
				if( Keys.isActionGeneratedByKey(5, keyCode)){
					nextMode();
				}
	
			break;
			default:
		}
	}
	
	
	public void pointerPressed(int x, int y)
	{
		// In mode 0 the touch column picks the code: on a 240-wide screen x below 120 presses -6,
		// above 120 presses -7, exactly 120 presses 11.
		switch (mode)
		{
			case MODE_ENABLE_MUSIC_QUESTION:
				if(x < MainCanvas.WIDTH / 2)
					mainCanvas.keyPressed(-6);
				else if(x > MainCanvas.WIDTH / 2)
					mainCanvas.keyPressed(-7);
				else
					mainCanvas.keyPressed(11);
			break;
	
			case MODE_COMPANY_LOGO:
				mainCanvas.keyPressed(12);
			break;
			case MODE_SPLASH:
				mainCanvas.keyPressed(12);
			break;
			
			default:
				mainCanvas.keyPressed(11);
		}
		
	}

	public void pointerDragged(int x, int y)
	{
	}

	/**
	 * Maps touch releases to key releases.
	 */
	@Override
	public void pointerReleased(int x, int y)
	{
		// Each mode releases the code its press sent; splash mode breaks out to the shared release
		// below, which releases 11 when 12 is not held.
		switch (mode)
		{
			case MODE_ENABLE_MUSIC_QUESTION:
				if(x < MainCanvas.WIDTH / 2)
					mainCanvas.keyReleased(-6);
				else if(x > MainCanvas.WIDTH / 2)
					mainCanvas.keyReleased(-7);
				else
					mainCanvas.keyReleased(11);
			return;
	
			case MODE_COMPANY_LOGO:
				// Logo mode sends its one release here, which may already have opened the menu.
				if( Keys.isKeyPressed(12)){
					mainCanvas.keyReleased(12);
				}else{
					mainCanvas.keyReleased(11);
				}
			return;
			case MODE_SPLASH:
			break;
			default:
				mainCanvas.keyReleased(11);
			return;
		}
		// release for the splash mode
		if( Keys.isKeyPressed(12)){
			mainCanvas.keyReleased(12);
		}else{
			mainCanvas.keyReleased(11);
		}
	}

}
