/*
 * Runs one game session on the canvas. The status field picks what the screen does: play, the
 * in-game menu, scrolling instructions, the result dialog or a confirmation prompt, and update,
 * paint and every key and pointer handler branch on it. beforeShow loads the mode's images,
 * sprites and fonts, lays out the rectangles, prepares the text, reads the mode's best score and
 * then restarts the shared RMSObjects.game. afterHide drops the references and frees those
 * resources. Touches outside the game area become simulated key presses in Keys, and
 * pointerReleased turns them into keyReleased calls, so touch and keys share one path.
 */
package sk.minotra.radicals.screen;

import android.graphics.Bitmap;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.radicals.AnimationComponent;
import sk.minotra.radicals.MainCanvas;
import sk.minotra.radicals.RMSObjects;
import sk.minotra.radicals.Resources;
import sk.minotra.radicals.Settings;
import sk.minotra.radicals.SoundSettings;
import sk.minotra.radicals.Sounds;
import sk.minotra.radicals.powV2.PowV2ScoreItem;
import sk.minotra.radicals.text.PreparedText;
import sk.minotra.radicals.util.Keys;
import sk.minotra.radicals.util.Rectangle;

/**
 * One instance serves one mode, fixed at construction. The text objects and screen size are
 * static, so they are shared with any other instance.
 */
public class ScreenGame implements IScreen{	
	
	/**
	 * Must run before beforeShow, because initDimensions fills the static size that
	 * calculatePositions and paintBackground read. The mode should be one of NORMAL, HARD or EASY;
	 * other values fall back to normal assets in several places and save no score.
	 */
	public ScreenGame(MainCanvas mainCanvas,int mod)
	{
		this.mainCanvas = mainCanvas;
		_iMode = mod;
		initDimensions();	
		status = STATUS_GAME;
		
	}
	
	 

	/**
	 * Sizes both rectangle arrays. The shown code fills indices 0, 1, 3, 4, 5 and 6 of rectItems,
	 * so the other slots stay null, and pointerPressed checks for null before hit-testing.
	 */
	private static final int TOTAL_COMP_IDS = 9;
	private static final int TOTAL_COMP_IDS_TXT = 9;
	
	//menu
	private static final int COMP_ID_RESUME = 2;
	/**
	 * Indices into rectItems and values of selectedCompId. COMP_ID_MENU and COMP_ID_LEFT_FK index
	 * the right and left soft-key rectangles, and the rest are the in-game menu entries.
	 */
	private static final int COMP_ID_MENU = 1;
	private static final int COMP_ID_RESTART = 3;
	private static final int COMP_ID_LEFT_FK = 0;
	private static final int COMP_ID_MAINMENU = 5;
	private static final int COMP_ID_SOUNDS = 4;
    private static final int COMP_ID_INSTRUCTION = 6;
    
    //menu txt
    private static final int COMP_ID_RESTART_TXT = 0;
	/**
	 * A separate numbering for rectItems_TXT, the rectangles the menu labels are drawn in, so
	 * COMP_ID_RESTART_TXT does not equal COMP_ID_RESTART.
	 */
	private static final int COMP_ID_SOUNDS_TXT = 1;
	private static final int COMP_ID_MAINMENU_TXT = 2;
    private static final int COMP_ID_INSTRUCTION_TXT = 3;
    
  
    /**
     * Values of status. update, paint, paintFK, keyReleased, existComponentInState and the pointer
     * handlers each switch on them.
     */
    private static final int STATUS_GAME = 0;
	private static final int STATUS_INGAMEMENU = 1;
	private static final int STATUS_RESULTDIALOG = 2;
	private static final int STATUS_INSTRUCTIONS = 3;

	private static final int STATUS_RESTARTSCREEN = 5;
	private static final int STATUS_MAIN_MENU = 7;
	private static final int STATUS_TUTORIAL= 4;

	private static final int STATUS_REALY_QUIT = 6;
	
	// game modes
	private static final int NORMAL = 0;
	/**
	 * Values of _iMode. Each mode has its own background, game-over and logo images and its own
	 * record store slot: EASY uses 5, NORMAL 6 and HARD 4.
	 */
	private static final int HARD = 1;
	private static final int EASY = 2;
 
	
	/**
	 * Static and rebuilt by initTxt on every beforeShow. Each holds the text last passed to
	 * prepareText, wrapped to a width.
	 */
	private static PreparedText _ptMessages;
	private static PreparedText instruction;
	
	// screen dimensions
	private static int _WIDTH = 0;
	/**
	 * Filled by initDimensions from the canvas. All layout math reads them.
	 */
	private static int _HEIGHT = 0;
	
	/**
	 * Scroll offset of the instruction text, kept between 0 and instruction height minus
	 * rectText.height by textMove, dragUp and dragDown. needRepaint records whether the last
	 * textMove changed it.
	 */
	private int textOffsetY;
	private boolean needRepaint;
	/**
	 * The area for the instructions and the dialog messages, set in calculatePositions from the
	 * panel and the soft-key icon size.
	 */
	private Rectangle rectText;
	
	private Rectangle rectPanel;
	/**
	 * Passed to game.restartGame. During play, pointer events inside it go to the game instead of
	 * the soft keys.
	 */
	private Rectangle rectGameArea;
	
	private Rectangle rectTopBig;
	private Rectangle rectTopLittle;
	private Rectangle rectScore;
	private Rectangle rectBestScore;
	private Rectangle rectPlay;
	private Rectangle rectTitle;
	private Rectangle rectTopLittleTXT;
	private Rectangle rectLeftFk;
	private Rectangle rectRightFk;
	private Rectangle rectBB_BACK;
	private Rectangle rectBB_MENU;
	
	private static PreparedText menuItem;
    private static PreparedText actualScore;
    private static PreparedText bestScore;
	
	private static PreparedText navigationKeysBB;
  
	// parent canvas
	private MainCanvas mainCanvas;
	
	// status of screen
	private int status;
		
	// resources
	private Image _imgGameLogo;
	private Image _imgGameOver;
	private Image _imgMenuBg;
	private Sprite _sprArrows;
	private Sprite _sprIconsFk;
	private Sprite _sprIconsMenu;
	private Sprite _sprIconsMenuSelector;
	private Sprite _sprTxtSelector;
	
	// animation variables
    private int interuption = 0;
    private int[][] _animationSequence = new int[7][11];
    private AnimationComponent[] _animationComponents = new AnimationComponent[19];
    
    /**
     * The menu entry moved by keys, and the last component a touch landed on. pointerDragged
     * indexes rectItems with it, so it must name a filled slot.
     */
    private int selectedCompId;
    
    /**
     * Label rectangles for the four menu entries, indexed by the _TXT constants.
     */
    private Rectangle[] rectItems_TXT = new Rectangle[TOTAL_COMP_IDS];
    
	private Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];

	
	/**
	 * Which scroll arrows paintArrows draws. The text starts at the top, so only the down arrow
	 * shows.
	 */
	private boolean scrollUP = false;
	private boolean scrollDOWN = true;
	int _iMode;

	

	/**
	 * Needs the fonts loaded first, because each PreparedText is built from a resGFonts entry.
	 * prepareTxt calls it on every show, so the static text objects are always bound to the fonts
	 * just loaded.
	 */
	public void initTxt()
	{
	
		
		Resources.loadText(Resources.TEXT_MAIN);
		menuItem = new PreparedText(  Resources.resGFonts[Resources._GFONT_MAIN] );
		instruction = new PreparedText(  Resources.resGFonts[Resources._GFONT_SCORE] );
		
		menuItem = new PreparedText( Resources.resGFonts[Resources._GFONT_MAIN] );
	    actualScore = new PreparedText( Resources.resGFonts[Resources._GFONT_MAIN] );
	    bestScore = new PreparedText( Resources.resGFonts[Resources._GFONT_SCORE] );
	   
		navigationKeysBB = new PreparedText( Resources.resGFonts[Resources._GFONT_SCORE] );
		_ptMessages = new PreparedText( Resources.resGFonts[Resources._GFONT_SCORE]);

	}
	
	/**
	 * The order matters: loadResources fills the arrays that initImages and initSprites read.
	 * calculatePositions measures those sprites and the logo, prepareTxt wraps text to
	 * rectText.width, and restartGame needs rectGameArea. Moving a step earlier would read nulls.
	 */
	public void beforeShow() {
		loadResources();
		initImages();
		initSprites();
		
		calculatePositions();
		prepareTxt();
		
		RMSObjects.game.restartGame(rectGameArea,_iMode);
		

	}

	/**
	 * References are cleared first, then the mode's resources are freed.
	 */
	public void afterHide() {

		freeGraphics();
		freeResources();

	}

	/**
	 * Picks the image set by mode and loads nothing for an unknown mode. Sprites and fonts are the
	 * same for every mode.
	 */
	private void loadResources() {
	    if ( _iMode == NORMAL )
	    {
	    
	    	Resources.loadImages(new int[] { Resources._IMG_GAME_BG_1, Resources._IMG_GAME_OVER_BG_1, Resources._IMG_MENU_LOGO_1 });
	    }
	    else if ( _iMode == HARD )
	    {
	    	Resources.loadImages(new int[] { Resources._IMG_GAME_BG_2, Resources._IMG_GAME_OVER_BG_2, Resources._IMG_MENU_LOGO_2 });
	    }else if ( _iMode == EASY )
	    {
	    	Resources.loadImages(new int[] { Resources._IMG_GAME_BG_3, Resources._IMG_GAME_OVER_BG_3, Resources._IMG_MENU_LOGO_3 });
	    }
		Resources.loadSprites(new int[] { Resources._SPR_ARROWS, Resources._SPR_CHARACTER, Resources._SPR_ICONS_GAME_OVER_SELECTOR,
				Resources._SPR_ICONS_FK, Resources._SPR_WALL_HOR_1, Resources._SPR_WALL_HOR_2, Resources._SPR_WALL_VER, Resources._SPR_MENU_SELECTOR });
		Resources.loadGFonts(new int[] { Resources._GFONT_MAIN, Resources._GFONT_GAME_OVER, Resources._GFONT_SCORE });
		

		// The ARGB_8888 config is set on the backgrounds of all three modes, not only the set just
		// loaded.
		Resources.resImgs[Resources._IMG_GAME_BG_1].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_GAME_BG_2].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_GAME_BG_3].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_GAME_OVER_BG_1].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_GAME_OVER_BG_2].setImageConfig(Bitmap.Config.ARGB_8888);
		Resources.resImgs[Resources._IMG_GAME_OVER_BG_3].setImageConfig(Bitmap.Config.ARGB_8888);
		
	   
	}

	/**
	 * Releases the same mode-selected images as loadResources, plus the shared sprites and fonts.
	 */
	private void freeResources() {
	    if ( _iMode == NORMAL )
	    {
	    
	    	Resources.freeImages(new int[] { Resources._IMG_GAME_BG_1, Resources._IMG_GAME_OVER_BG_1, Resources._IMG_MENU_LOGO_1 });
	    }
	    else if ( _iMode == HARD )
	    {
	    	Resources.freeImages(new int[] { Resources._IMG_GAME_BG_2, Resources._IMG_GAME_OVER_BG_2, Resources._IMG_MENU_LOGO_2 });
	    }else if ( _iMode == EASY )
	    {
	    	Resources.freeImages(new int[] { Resources._IMG_GAME_BG_3, Resources._IMG_GAME_OVER_BG_3, Resources._IMG_MENU_LOGO_3, Resources._IMG_GAME_BG_3 });
	    }
		Resources.freeSprites(new int[] { Resources._SPR_ARROWS, Resources._SPR_CHARACTER, Resources._SPR_ICONS_GAME_OVER_SELECTOR,
				Resources._SPR_ICONS_FK, Resources._SPR_WALL_HOR_1, Resources._SPR_WALL_HOR_2, Resources._SPR_WALL_VER });
		Resources.freeGFonts(new int[] { Resources._GFONT_MAIN, Resources._GFONT_GAME_OVER, Resources._GFONT_SCORE });
	
	}

	/**
	 * The values are static, so the last constructed screen sets the size for every instance.
	 */
	private void initDimensions() {
		_WIDTH = mainCanvas.getWidth();
		_HEIGHT = mainCanvas.getHeight();
	}
	



	/**
	 * Any mode other than EASY or HARD falls through to set 1, the normal-mode images.
	 */
	private void initImages() {
		
		if(  _iMode == EASY )
		{
		
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_3];
			_imgMenuBg =  Resources.resImgs[Resources._IMG_GAME_BG_3];
	
			
			_imgGameOver = Resources.resImgs[Resources._IMG_GAME_OVER_BG_3];
		}
		else if(  _iMode == HARD )
		{
    
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_2];
			_imgMenuBg =  Resources.resImgs[Resources._IMG_GAME_BG_2];
	
			_imgGameOver = Resources.resImgs[Resources._IMG_GAME_OVER_BG_2];
		}
		else
		{
			
			_imgGameLogo = Resources.resImgs[Resources._IMG_MENU_LOGO_1];
			_imgMenuBg =  Resources.resImgs[Resources._IMG_GAME_BG_1];
	
			_imgGameOver = Resources.resImgs[Resources._IMG_GAME_OVER_BG_1];
			
		}
        
	}

	/**
	 * Only copies references out of Resources.resSprs. A sprite whose slot was not loaded stays
	 * null here.
	 */
	private void initSprites() {
		
		_sprArrows = Resources.resSprs[Resources._SPR_ARROWS];
		_sprIconsFk = Resources.resSprs[Resources._SPR_ICONS_FK];
		_sprIconsMenu = Resources.resSprs[Resources._SPR_ICONS_MENU];
		_sprIconsMenuSelector = Resources.resSprs[Resources._SPR_ICONS_MENU_SELECTOR];
		_sprTxtSelector = Resources.resSprs[Resources._SPR_MENU_SELECTOR];
	}

	/**
	 * Clears this screen's references before freeResources releases the resources behind them.
	 */
	private void freeGraphics() {
		_imgGameLogo = null;
		_imgMenuBg = null;
		_imgGameOver = null;
		
		_sprArrows = null;
		_sprIconsFk = null;
		_sprIconsMenu = null;
		_sprIconsMenuSelector = null;
		_sprTxtSelector = null;
	}

	/**
	 * The instruction text is the instructions string, a blank line, the touch-controls string and
	 * eight newlines. The trailing newlines add empty lines, so the scrollable height grows past
	 * the last line of text.
	 */
	private void prepareTxt() {
		
		initTxt();
		String textBB = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_CONTROLS_TOUCH_1);
		textBB += "\n\n\n\n";
		String nextMessages = textBB;
		nextMessages += "\n\n\n\n";
		
	    instruction.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MAIN_INSTRUCTIONS)+ "\n\n"+nextMessages,rectText.width);
	    instruction.setLineHeightCorrection( -2 );
	    
	    loadBestScore();
	}
	 
	/**
	 * Best stored score for this mode, or 0 when the store has none. paintMessage shows it, and
	 * saveBestScore compares the final score against it.
	 */
	int bestScoreSave = 0 ;
	private int scoresCount = 0;
	/**
	 * For the current mode, opens the record store slot, creating it when load fails, then reads
	 * the score list for game id 0. Element 0 of that list is taken as the best score. An unknown
	 * mode uses the normal slot 6.
	 */
	private void loadBestScore()
	{
	    // A default only. Every branch below replaces it with its own mode's list.
	    Vector scores = RMSObjects.normal.getScoresForGame(0);
	    if ( _iMode == EASY )
	    {
			RMSObjects.createRMSConnect (5);
			if( !RMSObjects.rmsConnects[5].load() )
			{
		    	RMSObjects.rmsConnects[5].create();
		    }
			scores = RMSObjects.easy.getScoresForGame(0);
			
	    }
	    else if ( _iMode == NORMAL )
	    {
	    	RMSObjects.createRMSConnect (6);
			
			if( !RMSObjects.rmsConnects[6].load() )
		    {
		    
		    	RMSObjects.rmsConnects[6].create();
		    }
			scores = RMSObjects.normal.getScoresForGame(0);
		}
	    else if ( _iMode == HARD )
	    {
	    	RMSObjects.createRMSConnect (4);
		
			if( !RMSObjects.rmsConnects[4].load() )
		    {
		    
		    	RMSObjects.rmsConnects[4].create();
		    }
			scores = RMSObjects.hard.getScoresForGame(0);
	    }else
	    {
	    	RMSObjects.createRMSConnect (6);
			
			if( !RMSObjects.rmsConnects[6].load() )
		    {
		    
		    	RMSObjects.rmsConnects[6].create();
		    }
			scores = RMSObjects.normal.getScoresForGame(0);
	    }

        
		// A null list leaves scoresCount unchanged. An empty list makes it 0, and bestScoreSave
		// then keeps its previous value.
		if ( scores != null )
	    {
	        scoresCount = scores.size();
	    }    
        if ( scoresCount > 0 )
        {
	        // Only the first list entry is read. Nothing here sorts the list, so the order comes
	        // from the score list itself.
	        final PowV2ScoreItem scoreItem =  (PowV2ScoreItem)scores.elementAt( 0 );
	    	bestScoreSave = scoreItem.scoreValue;
        }

	}
	
	/**
	 * Writes a score only when the final score beats bestScoreSave. Example: with a best of 120, a
	 * final score of 150 is inserted at index 0 and saved, and 100 writes nothing. bestScoreSave
	 * is not updated here, so callers that stay on this screen call loadBestScore afterwards.
	 */
	private void saveBestScore()
	{

         // Fixed fields: game id 0, position 0 and user name "0", matching the game id that
         // loadBestScore reads.
         PowV2ScoreItem scoreItem = new PowV2ScoreItem();
         scoreItem.powGameId = 0;
         scoreItem.scorePos= 0;
         scoreItem.userName = "0";
        
        // Strictly greater, so a score equal to the best is not written. An unknown mode passes
        // this test but matches no branch, so nothing is saved.
        if ( RMSObjects.game.getScore() > bestScoreSave )
	    {
	          scoreItem.scoreValue = RMSObjects.game.getScore();
            if ( _iMode == EASY )
    	    {
    	    	
    			RMSObjects.easy.userName = Integer.toString( 0 );
    			// Inserted at index 0, which is the element loadBestScore later reads as the best.
    			// The store is created if missing before save.
    			RMSObjects.easy.insertScoreItem(scoreItem, 0);
    			if( !RMSObjects.rmsConnects[5].isExist() )
    			{
    		    	RMSObjects.rmsConnects[5].create();
    		    }
    			RMSObjects.rmsConnects[5].save();
    	    }
    	    else if ( _iMode == NORMAL )
    	    {
    			RMSObjects.normal.userName = Integer.toString( 0 );
    			RMSObjects.normal.insertScoreItem(scoreItem, 0);

    			if( !RMSObjects.rmsConnects[6].isExist() )
    			{
    		    	RMSObjects.rmsConnects[6].create();
    		    }
    			RMSObjects.rmsConnects[6].save();
    	    }
    	    else if ( _iMode == HARD )
    	    {
         
    	    		
        			RMSObjects.hard.userName = Integer.toString( 0 );
        			RMSObjects.hard.insertScoreItem(scoreItem, 0);
    			  if( !RMSObjects.rmsConnects[4].isExist() )
  					{
    				 RMSObjects.rmsConnects[4].create();
  				    }
    				RMSObjects.rmsConnects[4].save();
    	    }
        
	    }
	}
	
	/**
	 * cycle drives the periodic block in update. pres is set by beforeInteruption and cleared once
	 * the canvas reports the interruption over.
	 */
	int cycle = 25;
	boolean pres = false;
	boolean inter = false;
	
	
	 /**
	  * Pauses play by opening the in-game menu with Restart selected and stops sound. pres makes
	  * update restart the game music later, once interuptionIn is false.
	  */
	 public void beforeInteruption(){
		 
	        pres = true;
	        inter = true;
	        if ( status == STATUS_GAME )
	        {
	            // Only during play. An interruption in any other status keeps that status.
	            setGameMenuStatus();
	        }
	       
	        MainCanvas.soundManager.Stop();
	    }

	    /**
	     * Calls Play directly, so the game music is requested whatever status the screen is in.
	     */
	    public void afterInteruption()
	    {
	        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME ,-1);
	        
	    }




	/**
	 * Lays out every rectangle from the screen size, the main font height H, the soft-key icon
	 * size and the selector sprite. Needs the sprites and logo to be assigned, and it builds
	 * rectText and rectGameArea before the other calls in beforeShow use them.
	 */
	private void calculatePositions() {
		final int MAIN_MENU_TXT_HEIGHT = Resources.resGFonts[Resources._GFONT_MAIN].getHeight();

		int widthTXT = _WIDTH;
		
	    int xTXT = _WIDTH >> 1 ;
		int yTXT = (_HEIGHT >> 1)-(MAIN_MENU_TXT_HEIGHT<<1);
		int height = MAIN_MENU_TXT_HEIGHT;
		int widthFK = _sprIconsFk.getWidth();
		int heightFK = _sprIconsFk.getHeight();
		
		
		// The panel starts one font height below the top and reaches the bottom of the screen.
		int hh_panel = height;
		rectPanel = new Rectangle( 0 , hh_panel, _WIDTH, _HEIGHT-hh_panel );

    	 int  _iWallWidth =  Resources.resSprs[Resources._SPR_WALL_HOR_1].getWidth();
    	 // The % binds tighter than >>, so this is half the leftover width. Example: width 240 and
    	 // wall width 32 give 240 % 32 = 16, so the offset is 8.
    	 int  _gaOffset =  _WIDTH%_iWallWidth>>1;
    	 // Width rounded down to whole walls, 7 * 32 = 224 in the same example, so the game area
    	 // spans x 8 to 232. Its height leaves the bottom soft-key row free.
    	 int  _gaWidth =  (_WIDTH/_iWallWidth)*_iWallWidth;
    	
    	 
    	    System.out.println( "_gaOffset: " + _gaOffset );
    	    System.out.println( "_gaWidth: " + _gaWidth );
    	 
    	rectGameArea = new Rectangle( _gaOffset ,0, _gaWidth, _HEIGHT-_sprIconsFk.getHeight());
    	
		rectScore = new Rectangle( 0 ,height >> 1 , mainCanvas.getWidth(),height );
		rectBestScore = new Rectangle( 0 ,height >> 1 , mainCanvas.getWidth(),height );

		// Inset by one icon width on each side and one icon height below the panel top. Example:
		// width 240, height 320, H 20 and a 40x30 icon give a panel of (0,20,240,300) and a text
		// area of (40,50,160,250).
		rectText = new Rectangle( widthFK , rectPanel.y + heightFK, _WIDTH-(widthFK<<1), rectPanel.height - (rectPanel.y + heightFK) );
		
		rectTitle = new Rectangle( xTXT , height/2  , widthTXT, height );
	
		int xItem = (_WIDTH-widthTXT) >> 1;
		int yItem = rectPanel.getTop() + height;
		 // Centres four rows of pitch step = H/10 + H + selector height in the space below the
		 // logo, and >> applies to the whole difference. Example: H 20 and selector 10 give step
		 // 32. With height 320 and a logo 100 high, (320 - 100 - 128) >> 1 = 46, so the rows start
		 // at y 146, 178, 210 and 242.
		 yTXT = _imgGameLogo.getHeight()+ (_HEIGHT - _imgGameLogo.getHeight() - ( MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight())*4 >>1);
		// menu item rectangles: restart, sounds, instruction, main menu
		rectItems[COMP_ID_RESTART] = new Rectangle( xItem, yTXT , widthTXT,height );
		
		// Each menu row moves down by one step, so the rectangles are in display order: restart,
		// sounds, instruction, main menu.
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems[COMP_ID_SOUNDS] = new Rectangle( xItem, yTXT, widthTXT,height );
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems[COMP_ID_INSTRUCTION] = new Rectangle( xItem, yTXT, widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems[COMP_ID_MAINMENU] = new Rectangle( xItem, yTXT, widthTXT, height);
		
		
		// soft key rectangles
		rectItems[COMP_ID_LEFT_FK] = rectLeftFk = new Rectangle( _sprIconsFk.getWidth()  , MainCanvas.HEIGHT - _sprIconsFk.getHeight(), _sprIconsFk.getWidth(), _sprIconsFk.getHeight() );
	
		// The soft keys use MainCanvas.WIDTH and HEIGHT, not the instance size. Both sit on the
		// bottom row, the left one icon width from the left edge and the right one two icon widths
		// from the right edge. With width 240 and a 40-wide icon they sit at x 40 and x 160. They
		// are also stored in rectItems so the pointer hit tests can find them.
		rectItems[COMP_ID_MENU] = rectRightFk = new Rectangle(  MainCanvas.WIDTH - (_sprIconsFk.getWidth()<<1) , MainCanvas.HEIGHT - _sprIconsFk.getHeight(), _sprIconsFk.getWidth(), _sprIconsFk.getHeight()  );
		
	
		rectPlay = new Rectangle( 0, (_HEIGHT >> 1), _WIDTH , height);
		
		
		//rect items txt

	  	yTXT = _imgGameLogo.getHeight()+ (_HEIGHT - _imgGameLogo.getHeight() - ( MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight())*4 >>1);
		
		
		
	  	
	  	rectItems_TXT[COMP_ID_RESTART_TXT] = new Rectangle( _sprIconsFk.getWidth() + ( _sprIconsFk.getWidth() >> 2 ) + xItem, yTXT  , widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems_TXT[COMP_ID_SOUNDS_TXT] = new Rectangle( _sprIconsFk.getWidth() + ( _sprIconsFk.getWidth() >> 2 ) + xItem, yTXT  , widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems_TXT[COMP_ID_INSTRUCTION_TXT ] = new Rectangle(_sprIconsFk.getWidth() + ( _sprIconsFk.getWidth() >> 2 ) + xItem, yTXT  , widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems_TXT[COMP_ID_MAINMENU_TXT] = new Rectangle( _sprIconsFk.getWidth() + ( _sprIconsFk.getWidth() >> 2 ) + xItem, yTXT  , widthTXT, height);
		
		

		// The label rectangles used when painting: x 0, full screen width and the same rows as
		// rectItems, so each label lines up with the selector drawn under its row.
		yTXT = _imgGameLogo.getHeight()+ (_HEIGHT - _imgGameLogo.getHeight() - ( MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight())*4 >>1);
	  	
		rectItems_TXT[COMP_ID_RESTART_TXT] = new Rectangle(  0, yTXT  , widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems_TXT[COMP_ID_SOUNDS_TXT] = new Rectangle( 0, yTXT  , widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems_TXT[COMP_ID_INSTRUCTION_TXT] = new Rectangle( 0, yTXT  , widthTXT, height);
		
		yTXT += MAIN_MENU_TXT_HEIGHT /10+  MAIN_MENU_TXT_HEIGHT   + _sprTxtSelector.getHeight();
		rectItems_TXT[COMP_ID_MAINMENU_TXT] = new Rectangle( 0, yTXT  , widthTXT, height);
		
		
		// x is the screen centre. Where the logo sits relative to that point depends on the anchor
		// that paintGameLogo passes.
		rectTopBig = new Rectangle( _WIDTH>>1 , 0  , _imgGameLogo.getWidth(), _imgGameLogo.getHeight() );
		
		// A strip one selector wide and one font height tall, centred horizontally at the top.
		rectTopLittle = new Rectangle( (_WIDTH >> 1 )- (_sprTxtSelector.getWidth()>>1) , 0  , _sprTxtSelector.getWidth(), hh_panel);
		
		rectTopLittleTXT  = new Rectangle( (_WIDTH >> 1 )- (_sprTxtSelector.getWidth()>>1) , 0  , _sprTxtSelector.getWidth(), hh_panel);
		
		
	}

	/**
	 * Called each frame. During play it advances the game and switches to the result dialog on
	 * level done or game over. On the instruction screen it applies held scroll keys.
	 */
	public void update(long lastRunLenght) {
     
          // The block below runs once every 26 calls: cycle counts 25 down to 0, and the call that
          // finds 0 resets it. While pres is set, it retries until the canvas has left its
          // interruption, and only then clears pres; Play starts the music only when sound is on.
          if ( cycle > 0 )
        {
            cycle--;
        }
          else
          {
        	  cycle=25;
        	  if( pres )
              {
                  // Replays a release at (1,1). During play inside the game area it goes to the
                  // game. Otherwise it finishes any simulated key still pressed for
                  // selectedCompId.
                  pointerReleased(1,1);
                         
                  // interuptionIn is owned by the canvas. Until it drops, pres stays set and this
                  // retry runs again after 26 more calls.
                  if ( !mainCanvas.interuptionIn )
                      {
                           System.out.println("23");
                        MainCanvas.soundManager.Play(Sounds.MUSIC_GAME,-1);
                          pres = false;
                          inter = false;

                      }
                  
              }
          }
		
		if( status == STATUS_GAME )
		{
			RMSObjects.game.update(lastRunLenght);
			
			// Level done is checked first. Both outcomes open the same dialog, and paintFK and
			// keyReleasedResult later tell them apart through the game's own flags.
			if( RMSObjects.game.isLevelDone() )
			{
			    status = STATUS_RESULTDIALOG;
			  
			}else if( RMSObjects.game.isGameOver() )
			{
			    status = STATUS_RESULTDIALOG;
			    
			}
			// Repaints every frame during play, because the game state changes on each update.
			mainCanvas.repaint();
		}
		
		// needRepaint is reset so only a scroll made by textMove in this frame triggers a repaint.
		if( status == STATUS_INSTRUCTIONS )
		{
			needRepaint = false;
			
			textMove();
			
			
			if(needRepaint)
			{
				mainCanvas.repaint();
			}
		}
	
	}
	
	
	/**
	 * Scrolls only when the text is taller than rectText. Each held key moves half a font height
	 * per call: the default font with sysFont, the main bitmap font otherwise. Example: with a
	 * 20-pixel font, holding action 1 for three frames from offset 25 gives 15, 5 and then 0,
	 * clamped, and the up arrow goes away.
	 */
	public void textMove(){
		needRepaint = false;
		if ( rectText.height < instruction.getTextHeight())
		{
	        // Action 1 moves the text back toward its start. The clamp at 0 hides the up arrow.
	        if ( Keys.isActionPressed( 1 ) )
			  {
	            if (Resources.sysFont)
	            {
	            	textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
	                scrollUP = true;
	                scrollDOWN =true;
	            }
	            else
	            {
	                textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
	                scrollUP = true;
	                scrollDOWN =true;
	            }
                if ( textOffsetY < 0 )
	            {
                	textOffsetY         = 0;
	                scrollUP = false ;
	                scrollDOWN=true;
	            }
	             needRepaint = true;
			 }
			 else if ( Keys.isActionPressed( 2 ) ) 
				{
				   // The largest offset that still fills rectText. Example: text 400 high in a
				   // 250-high box allows offsets up to 150.
				   int maxOffsetY = instruction.getTextHeight() - rectText.height;
				   if (Resources.sysFont)
		            {
		                textOffsetY += Font.getDefaultFont().getHeight() >> 1;
		                scrollUP = true;
		                scrollDOWN =true;
		            }
		            else
		            {
		                textOffsetY += Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
		                scrollUP = true;
		                scrollDOWN =true;
		            }
				   
				   // Clamped at the end, where only the up arrow remains.
				   if ( textOffsetY > maxOffsetY )
			        {
				        textOffsetY = maxOffsetY;
			            scrollUP = true ;
			            scrollDOWN=false;
			        }
	                 needRepaint = true;
				}	
			 
			 if ( needRepaint )
				{
		            mainCanvas.repaint();
					 
		        }
		}
	
	}

	/**
	 * The background is drawn first and the soft keys last, so each status's content sits between
	 * them. STATUS_TUTORIAL and STATUS_MAIN_MENU paint only background and soft keys.
	 */
	public void paint(Graphics g) {
		paintBackground( g );
		
		switch ( status )
		 {
		case STATUS_GAME:
			RMSObjects.game.paint(g,status);
			
			paintPanelTop( g );
		break;
		case STATUS_INGAMEMENU:
			// logo
	    	paintGameLogo(g);
	        // menu items
	        paintMenuDialogItems( g );
			break;
		case STATUS_RESULTDIALOG:
		
			paintMessage(g);
		break;
		case STATUS_INSTRUCTIONS:
			paintInstrusctionTxt(g);
			paintArrows(g);
		break;
		case STATUS_RESTARTSCREEN:
			paintMessage(g);
		break;
		case STATUS_REALY_QUIT:
			paintMessage(g);
		break;
		}
		
		paintFK(g);

		
	}
	 
	    public void paintBackground( Graphics g )
	    {
		    g.drawImage(_imgMenuBg,_WIDTH >> 1,_HEIGHT >> 1,96);
	    }
	
	
	public void paintGameLogo(Graphics g)
	{
		g.drawImage(_imgGameLogo,rectTopBig.x,rectTopBig.y,80);
	}
	
	private void paintInstrusctionTxt(Graphics g) 
	{
	
			// textOffsetY is passed to drawText as the offset. textMove, dragUp and dragDown
			// change it, and instruction already holds the wrapped text from prepareTxt.
			instruction.drawText(  g, rectText, textOffsetY,20  );
			
	}
	/**
	 * Wraps the message again on every paint, because several dialogs share _ptMessages and each
	 * replaces the text the last one prepared.
	 */
	private void paintMessage( Graphics g ) {
		
		
		if ( status == STATUS_REALY_QUIT) {
				
			_ptMessages.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INGAME_REALY_QUIT),  rectText.width );
			_ptMessages.drawText(  g, rectText, _ptMessages.getTextHeight() >> 1,96  );
		} else
			
		if ( status == STATUS_RESTARTSCREEN )
		{
			
			_ptMessages.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART_QUESTIONS),  rectText.width  );
			_ptMessages.drawText(  g, rectText, _ptMessages.getTextHeight() >> 1,96  );
			
		} else if ( status == STATUS_RESULTDIALOG )
		{
		
		    // The result dialog draws the game-over image centred on rectText. It then prepares
		    // and draws the title and the score lines one after the other, each with its own
		    // offset computed from its own text height.
		    g.drawImage(_imgGameOver,rectText.getCenterX(),rectText.getCenterY(),96);
		    String resultMessage = Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_GAMEOVER);
		    String scoreLines = "\n"+Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_SCORE)+" : "+RMSObjects.game.getScore()+
		    "\n"+Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_BEST)+ ": " +bestScoreSave;
		    _ptMessages.prepareText(resultMessage,  rectText.width  );
		    // getTextHeight here is the title's height, read after the title text is prepared, so
		    // the offset grows with the title.
		    _ptMessages.drawText(  g, rectText, _ptMessages.getTextHeight() <<1,96  );
		    _ptMessages.prepareText( scoreLines  ,  rectText.width  );
			_ptMessages.drawText(  g, rectText, _ptMessages.getTextHeight() >> 1,96  );
			
		} else if ( status == STATUS_GAME && RMSObjects.game.isInitGame() )
		{
		    _ptMessages.prepareText(   "PRESS 5 TO START THE GAME",  rectText.width  );
		    _ptMessages.drawText(  g, rectText, _ptMessages.getTextHeight() >> 1,96  );

		}
	}
	
	/**
	 * Draws at most one up arrow (frame 0) and one down arrow (frame 1). Both show while the text
	 * is between its ends. Only the up arrow shows at the bottom limit and only the down arrow at
	 * the top.
	 */
	private void paintArrows(Graphics g ) 
	{
		if ( scrollDOWN &&  scrollUP)
        {
            // + binds tighter than >>, so x is half of rectText's right edge minus a quarter of
            // the arrow width. Example: x 40 and width 160 give 100 minus a quarter of the arrow
            // width. The up arrow sits one and a half arrow heights above rectText.
            _sprArrows.setPosition( (rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2) , rectText.y - _sprArrows.getHeight() - (_sprArrows.getHeight() >> 1)  );
            _sprArrows.setFrame( 0 );
            _sprArrows.paint( g );
            
            // The down arrow sits below rectText by one arrow width.
            _sprArrows.setPosition( (rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2), rectText.y + rectText.height + _sprArrows.getWidth()  );
            _sprArrows.setFrame( 1 );
            _sprArrows.paint( g ); 
        }else
        if ( !scrollDOWN&&  scrollUP )
        {
        	 _sprArrows.setPosition( (rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2) , rectText.y - _sprArrows.getHeight() - (_sprArrows.getHeight() >> 1)   );
        	 _sprArrows.setFrame( 0 );
             _sprArrows.paint( g );
        }
        if ( scrollDOWN &&  !scrollUP ) 
        {
        	_sprArrows.setPosition( (rectText.x + rectText.width >> 1) - (_sprArrows.getWidth() >> 2), rectText.y + rectText.height + _sprArrows.getWidth()  );
   	        _sprArrows.setFrame( 1 );
   	        _sprArrows.paint( g );
       }
	}
	
    private void paintPanelTop( Graphics g )
    {
    	// The score is formatted again on every paint, because it changes during play.
    	actualScore.prepareText( RMSObjects.game.getScore()+ "",  rectScore.width );
	    actualScore.drawText(  g, rectScore, 0, 96 );
    }
    
    public void paintTop(Graphics g)
    {
    	
    }
    
    /**
     * Chooses soft-key sprite frames by status. The right key is drawn in every handled status.
     * The left key is drawn only in the two confirmations and the result dialog.
     */
    private void paintFK(Graphics g )
    {
    	if ( status == STATUS_GAME ) {
    		//right
			_sprIconsFk.setFrame( 3 );
			_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
			_sprIconsFk.paint( g );
			
			

		} else if ( status == STATUS_TUTORIAL) {
			
			//right
			_sprIconsFk.setFrame( 6 );
			_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
			_sprIconsFk.paint( g );
			
			

		}else if ( status ==STATUS_INGAMEMENU) {
			
			//right
			_sprIconsFk.setFrame( 6 );
			_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
			_sprIconsFk.paint( g );
			
			

		}else if ( status ==STATUS_INSTRUCTIONS) {
			
			//right
			_sprIconsFk.setFrame( 6 );
			_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
			_sprIconsFk.paint( g );
			
			

		}else if ( status ==STATUS_RESTARTSCREEN) {
			
			//right
			_sprIconsFk.setFrame( 5 );
			_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
			_sprIconsFk.paint( g );
			
			//left
			_sprIconsFk.setFrame( 4 );
			_sprIconsFk.setPosition( rectLeftFk.x, rectLeftFk.y );
			_sprIconsFk.paint( g );

		}else if ( status ==STATUS_REALY_QUIT) {
			
			//right
			_sprIconsFk.setFrame( 5 );
			_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
			_sprIconsFk.paint( g );
			
			//left
			_sprIconsFk.setFrame( 4 );
			_sprIconsFk.setPosition( rectLeftFk.x, rectLeftFk.y );
			_sprIconsFk.paint( g );

		}else if ( status == STATUS_RESULTDIALOG ) {
			
			// Game over and level done use different frame pairs, in step with the different keys
			// that keyReleasedResult accepts.
			if( RMSObjects.game.isGameOver() )
			{
				//right
				_sprIconsFk.setFrame( 7 );
				_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
				_sprIconsFk.paint( g );
				
				//left
				_sprIconsFk.setFrame( 2 );
				_sprIconsFk.setPosition( rectLeftFk.x, rectLeftFk.y );
				_sprIconsFk.paint( g );
				
			}else
			{
				//right
				  _sprIconsFk.setFrame( 5 );
				_sprIconsFk.setPosition( rectRightFk.x, rectRightFk.y );
				_sprIconsFk.paint( g );
				
				//left
				_sprIconsFk.setFrame( 4 );
				_sprIconsFk.setPosition( rectLeftFk.x, rectLeftFk.y );
				_sprIconsFk.paint( g );
				
			}

		}
       
	}
	
    /**
     * Draws all four entries on each paint. A selected entry also gets the selector strip under
     * its row, and each label is prepared and drawn into its _TXT rectangle.
     */
    private void paintMenuDialogItems( Graphics g  )
    {
	   
		if( selectedCompId == COMP_ID_RESTART ){
			paintButton(g,COMP_ID_RESTART,0,true);	
			menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART) , rectItems_TXT[COMP_ID_RESTART_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_RESTART_TXT], 0,96 );
		}
		else
		{
			paintButton(g,COMP_ID_RESTART,0,false);
			menuItem.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_RESTART), rectItems_TXT[COMP_ID_RESTART_TXT].width  );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_RESTART_TXT], 0,96 );
			 	
		}
		
		if( selectedCompId == COMP_ID_INSTRUCTION )
		{
			paintButton(g,COMP_ID_INSTRUCTION,1,true);	
			menuItem.prepareText(Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT) , rectItems_TXT[COMP_ID_INSTRUCTION_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_INSTRUCTION_TXT], 0,96 );
		}
		else
		{
			paintButton(g,COMP_ID_INSTRUCTION,1,false);
			menuItem.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_INSTRUCT),   rectItems_TXT[COMP_ID_INSTRUCTION_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_INSTRUCTION_TXT], 0,96 );
			
		}
		
		
		if(  selectedCompId == COMP_ID_SOUNDS )
		{
			paintButton(g,COMP_ID_SOUNDS,1,true);
			// The Sounds entry shows the current on or off string instead of a fixed label, so it
			// follows each toggle on the next paint.
			menuItem.prepareText( (MainCanvas.soundManager.IsSoundOn() )? Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ON) : Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_OFF),   rectItems_TXT[COMP_ID_SOUNDS_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_SOUNDS_TXT], 0,96 );
			
		}
		else
		{
			paintButton(g,COMP_ID_SOUNDS,1,false);
			menuItem.prepareText( (MainCanvas.soundManager.IsSoundOn() )? Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_ON) : Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_OFF),   rectItems_TXT[COMP_ID_SOUNDS_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_SOUNDS_TXT], 0,96 );
			
			
		}
		

		if( selectedCompId == COMP_ID_MAINMENU )
		{
			paintButton(g,COMP_ID_MAINMENU,2,true);
			menuItem.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MENU),    rectItems_TXT[COMP_ID_MAINMENU_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_MAINMENU_TXT], 0,96 );
		}
		else
		{
			paintButton(g,COMP_ID_MAINMENU,2,false);
			menuItem.prepareText( Resources.resTexts[Resources.TEXT_MAIN].getHashedString(Resources.TEXT_MENU),    rectItems_TXT[COMP_ID_MAINMENU_TXT].width );
			menuItem.drawText(  g, rectItems_TXT[COMP_ID_MAINMENU_TXT], 0,96 );
		}
	
    }
	/**
	 * Draws nothing for an inactive entry, so the selector strip is the only thing that marks the
	 * selected row.
	 */
	private void paintButton(Graphics g,int _type,int frame, boolean active ){

		if (active) {
			// selector drawn three sprite widths wide, centered under the item
			int _iStart = rectItems[_type].getCenterX() - _sprTxtSelector.getWidth() - (_sprTxtSelector.getWidth()>>1);
			int _iLenght = _iStart + (_sprTxtSelector.getWidth() * 3);
			// Example: a selector 16 wide on a row centred at x 120 gives a start of 120 - 16 - 8
			// = 96 and an end of 144. Tiles are drawn at 96, 112 and 128, just under the row.
			for (int _iDx = _iStart; _iDx < _iLenght; _iDx += _sprTxtSelector.getWidth()) {

				_sprTxtSelector.setPosition(_iDx, rectItems[_type].y + rectItems[_type].height);
				_sprTxtSelector.paint(g);
			
			}
		}
	}


	/**
	 * Only play reacts to presses. Actions 3 and 4 start movement, and the matching releases in
	 * keyReleased end it.
	 */
	public void keyPressed(int keyCode ) {
		if ( status == STATUS_GAME )
		 {
		
			// Actions 3 and 4 call the game's startMoveLeft and startMoveRight.
			if ( Keys.isActionGeneratedByKey( 3, keyCode ) ) {
				RMSObjects.game.startMoveLeft();
				
			} else if ( Keys.isActionGeneratedByKey( 4, keyCode ) ) {
				RMSObjects.game.startMoveRight();
			}
		 }
	}

	/**
	 * Handles key releases for every status and repaints after any key. Simulated releases from
	 * the pointer handlers also come through here.
	 */
	public void keyReleased(int keyCode) {
		 {
			switch ( status )
			{
			case STATUS_GAME:
				if ( Keys.isFKRightCode( keyCode ) )
		            {
						setGameMenuStatus();
						
		            }
				if ( Keys.isActionGeneratedByKey( 3, keyCode ) ) {
					RMSObjects.game.endMoveLeft();
					
				} else if ( Keys.isActionGeneratedByKey( 4, keyCode ) ) {
					RMSObjects.game.endMoveRight();
				}
		    
			break;
			case STATUS_INGAMEMENU:
				// These four key codes are filtered out before menu navigation, both here and on
				// the instruction screen.
				if( keyCode != 8 && keyCode != 10 && keyCode != 16 && keyCode != 14  ){
					
					keyReleasedMenuGame( keyCode );
				}
				
			break;
			case STATUS_REALY_QUIT:
				// Left confirms quitting: a new menu screen replaces this one, and the music
				// switches to menu music only when sound is on. Right returns to the in-game menu.
				if(Keys.isFKLeftCode(keyCode)){
					mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas,0,10));
				
						 System.out.println("kokode: "+MainCanvas.soundManager.IsSoundOn());
						 if(MainCanvas.soundManager.IsSoundOn()){
							 MainCanvas.soundManager.Stop();
							 MainCanvas.soundManager.Play(Sounds.MUSIC_MENU,-1);	
						 }
						
					
					}else if (Keys.isFKRightCode(keyCode)) {
						status = STATUS_INGAMEMENU;

						}
				break;
				case STATUS_RESTARTSCREEN:
					// Left confirms the restart: the game restarts in the same game area and mode.
					// Right returns to the menu.
					if(Keys.isFKLeftCode(keyCode)){
						RMSObjects.game.restartGame(rectGameArea,_iMode);
						status = STATUS_GAME;
					
						}else if (Keys.isFKRightCode(keyCode)) {
							status = STATUS_INGAMEMENU;
						}
					
					break;
				case STATUS_RESULTDIALOG:
					// Game over and level done each accept their own keys there.
					keyReleasedResult(keyCode);
					
				 break;
				case STATUS_TUTORIAL:
					if(  Keys.isFKRightCode(keyCode) )
					{
						status = STATUS_GAME;
					}
					
				break;
				case STATUS_INSTRUCTIONS:
					 // The right soft key leaves the instructions and resets the scroll and arrows
					 // to the top. The selection is placed back on Instruction.
					 if( keyCode != 8 && keyCode != 10 && keyCode != 16 && keyCode != 14  )
					   {
				         if(  Keys.isFKRightCode(keyCode) )
						 {
							status = STATUS_INGAMEMENU;
							textOffsetY = 0;
							scrollUP = false;
			                scrollDOWN = true;
			                selectedCompId = COMP_ID_INSTRUCTION;
							
						 }
					 }
				break;

			}
		}
		mainCanvas.repaint();
	}
	
	/**
	 * Always selects Restart, so the menu opens with the top entry highlighted.
	 */
	private void setGameMenuStatus()
	{
		status = STATUS_INGAMEMENU;
		selectedCompId = COMP_ID_RESTART;
		
	}
	
	
	private void keyReleasedMenuGame( int keyCode ) 
	{
		
		// Navigation runs in a cycle in display order. Action 2 steps forward (Restart, Sounds,
		// Instruction, Main menu, back to Restart) and action 1 steps back. Action 5 activates the
		// selected entry.
		switch ( selectedCompId )
		 {
		case COMP_ID_RESTART:
			if ( Keys.isActionGeneratedByKey( 1, keyCode ) ) 
			{
				selectedCompId = COMP_ID_MAINMENU;
			}
			else if ( Keys.isActionGeneratedByKey( 2, keyCode ) ) 
			{
				selectedCompId = COMP_ID_SOUNDS;
			}else if ( Keys.isActionGeneratedByKey( 5, keyCode ) )
		    {
				// Restart only asks for confirmation here. The restart happens in keyReleased
				// under STATUS_RESTARTSCREEN.
				status = STATUS_RESTARTSCREEN;
				mainCanvas.repaint();
		    }
		 
		break;
		case COMP_ID_SOUNDS:
			if ( Keys.isActionGeneratedByKey( 1, keyCode ) ) {
				
				
				selectedCompId = COMP_ID_RESTART;
				
			}else if ( Keys.isActionGeneratedByKey( 2, keyCode ) ) {
				
				selectedCompId = COMP_ID_INSTRUCTION;
				
			}else if ( Keys.isActionGeneratedByKey( 5, keyCode ) ) {
				
				// Toggles the sound manager and Settings.musicOn together, stops or starts the
				// game music, and stores 1 for on or 0 for off.
				int sound;
				 if ( MainCanvas.soundManager.IsSoundOn() )
				      {
				          sound = 0;
				          MainCanvas.soundManager.SetSoundOn( false );
				          Settings.musicOn = false;
				          MainCanvas.soundManager.Stop();
				          
				      }
				      else
				      {
				          sound = 1;
				          MainCanvas.soundManager.SetSoundOn( true );
				          Settings.musicOn = true;
				          MainCanvas.soundManager.Play(Sounds.MUSIC_GAME ,-1);
				      }
				SoundSettings.save(sound);
				}		

			break;
		case COMP_ID_INSTRUCTION:
			if ( Keys.isActionGeneratedByKey( 1, keyCode ) ) {
				
				
				selectedCompId = COMP_ID_SOUNDS;
				
			}else if ( Keys.isActionGeneratedByKey( 2, keyCode ) ) {
				
				selectedCompId = COMP_ID_MAINMENU;
				
			}else if ( Keys.isActionGeneratedByKey( 5, keyCode ) ) {
				
				// Entering the instructions keeps the current textOffsetY. It is reset to 0 when
				// the screen is left through the right soft key.
				status = STATUS_INSTRUCTIONS;
			
			}
			
		break;
		case COMP_ID_MAINMENU:
			if ( Keys.isActionGeneratedByKey( 1, keyCode ) ) {
				
				
				selectedCompId = COMP_ID_INSTRUCTION;
				
			}else if ( Keys.isActionGeneratedByKey( 2, keyCode ) ) {
				
				selectedCompId = COMP_ID_RESTART;
				
			}else if ( Keys.isActionGeneratedByKey( 5, keyCode ) ) {
				
				// Main menu first asks the quit question, and the switch to the menu screen
				// happens on its left key.
				status = STATUS_REALY_QUIT;
				
			}
			
		break;

			
		}
		
		 // Checked after the switch, so the right soft key resumes play whatever entry is
		 // selected.
		 if( Keys.isFKRightCode( keyCode )  )
			{
			 status = STATUS_GAME;
			 System.out.println( "Som sa az utut" );
			 
			}
		
	}
	
	/**
	 * Game over accepts right, which saves and returns to the menu, or left, which saves and plays
	 * again. Level done accepts left, which saves and returns to the menu. Other keys are ignored.
	 */
	private void keyReleasedResult( int keyCode ) {
	
	   if ( RMSObjects.game.isGameOver() )
					{
				        
	                if (Keys.isFKRightCode( keyCode ) )
	                {
	               
						 // The score is saved before the screen is replaced, while RMSObjects.game
						 // still holds the final score.
						 saveBestScore();
	               
						 mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas,0,10));
						 if(MainCanvas.soundManager.IsSoundOn()){
							 MainCanvas.soundManager.Stop();
							 MainCanvas.soundManager.Play(Sounds.MUSIC_MENU,-1);	
						 }
					
					}else if (Keys.isFKLeftCode(keyCode)) {
						// After saving, loadBestScore runs again so the next result dialog shows
						// the new best. Without it bestScoreSave would keep the old value, and a
						// later lower score could be saved over it.
						saveBestScore();
						loadBestScore();
						// Zeroes the canvas's move counter before the new game starts.
						MainCanvas.moveCounter = 0;
						
						RMSObjects.game.restartGame(rectGameArea,_iMode);
						status = STATUS_GAME;
						
				          MainCanvas.soundManager.Stop();
				          if(MainCanvas.soundManager.IsSoundOn()){
							  MainCanvas.soundManager.Play(Sounds.MUSIC_GAME,-1);
						  
				          }

					}
					
			}else if ( RMSObjects.game.isLevelDone() )
			{
                if ( Keys.isFKLeftCode(keyCode) )
				{
                	saveBestScore();
					
					 mainCanvas.changeLastActiveScreen(new ScreenMenu(this.mainCanvas,0,10));
					 
					 if(MainCanvas.soundManager.IsSoundOn()){
						 MainCanvas.soundManager.Stop();
						 MainCanvas.soundManager.Play(Sounds.MUSIC_MENU,-1);
					 }
				}else   if ( Keys.isActionGeneratedByKey(5, keyCode ) )
		        {
	        
		        }
			}
		
	}
	
	


	int checkButton = 2;
	
	
	int checkButton2 = 2;
	int lvl;
	/**
	 * Where the last press landed. pointerDragged compares each drag y with posY to pick the
	 * scroll direction.
	 */
	int posX=0;
	int posY=0;

	/**
	 * During play, touches inside the game area go to the game. Anywhere else, the first matching
	 * rectItems entry valid for the status becomes selectedCompId, and a matching key press is
	 * simulated in Keys, to be finished by pointerReleased.
	 */
	public void pointerPressed(int x, int y) 
	{
       posX=x;
       posY=y;
		if ( status != STATUS_GAME || !rectGameArea.contains( x, y ) )
		{
			  for ( int i = 0; i < rectItems.length; ++i )
		        {
		            // Every index is tested. A slot needs a rectangle, must count as active in the
		            // current status, and must contain the point.
		            if ( existComponentInState(i,status) && rectItems[ i ] != null && rectItems[ i ].contains( x, y ) )
		            {
		            	
		                // Set before acting, so the keyReleased call made later from
		                // pointerReleased works on the touched entry.
		                selectedCompId = i;
		                 
		               switch ( selectedCompId )
		                {
		               
		              
		                case COMP_ID_LEFT_FK:
		                		Keys.keyPressed( -6 );
		                	
		                break;	
		                case COMP_ID_MENU:
		                	// On the instruction screen the right soft key acts at once on press:
		                	// back to the menu, scrolled to the top.
		                	if( status == STATUS_INSTRUCTIONS ){
			                	status =STATUS_INGAMEMENU;
								textOffsetY = 0;
								scrollUP = false;
				                scrollDOWN = true;
			                	mainCanvas.repaint();
		                	}else{
		                		System.out.println("a som tu :D");
		                		Keys.keyPressed( -7 );
		                		System.out.println("a som tu :D");
			                	}
		                break;
						case COMP_ID_SOUNDS:
						
							// Sounds toggles on press rather than on release, and stores the new
							// state as 1 or 0.
							if ( MainCanvas.soundManager.IsSoundOn() )
							{
	                            MainCanvas.soundManager.SetSoundOn( false );
	                            Settings.musicOn = false;
	                            MainCanvas.soundManager.Stop();
	                        }
						    else
	                        {
	                            MainCanvas.soundManager.SetSoundOn( true );
	                            Settings.musicOn = true;
	                            MainCanvas.soundManager.Play( Sounds.MUSIC_GAME,-1 );
	                        }
							SoundSettings.save( MainCanvas.soundManager.IsSoundOn() ? 1 : 0 );
							mainCanvas.repaint();
							
							break;
		                
							
						// Any other menu entry simulates key 12 being pressed. pointerReleased
						// later passes it to keyReleased, so the entry acts as if chosen by key.
						default:
							Keys.keyPressed( 12 );
		                	mainCanvas.repaint();
		                }
		            }
		        }
			  
			  System.out.println( "Koniec metody "+status );
		}
		else 
		{
			 
		     RMSObjects.game.pointerPressed( x, y );
		}

    
	}
	
	/**
	 * Gives which rectItems indices respond to touch in a status. The soft keys count almost
	 * everywhere. The menu entries count only in the in-game menu, and the instruction screen
	 * accepts only the right soft key. Any status not listed returns false.
	 */
	private boolean existComponentInState( int i, int status )
	{

	    if ( status == STATUS_GAME )
	    {
	        return ( ( ( i == COMP_ID_MENU ) || ( i == COMP_ID_LEFT_FK ) ) );
	    }
	    if ( status == STATUS_REALY_QUIT )
	    {
	        return ( ( ( i == COMP_ID_MENU ) || ( i == COMP_ID_LEFT_FK ) ) );
	    }
	    if ( status == STATUS_INGAMEMENU )
	    {
	        return ( ( ( i == COMP_ID_LEFT_FK ) || ( i == COMP_ID_MENU ) || ( i == COMP_ID_RESUME ) || ( i == COMP_ID_RESTART ) || ( i == COMP_ID_SOUNDS ) || ( i == COMP_ID_INSTRUCTION ) || ( i == COMP_ID_MAINMENU ) ) );
	    }
	    if ( status == STATUS_INSTRUCTIONS )
	    {
	        return ( ( ( i == COMP_ID_MENU ) ) );
	    }
	    if ( status == STATUS_RESULTDIALOG )
	    {
	        return ( ( ( i == COMP_ID_MENU ) || ( i == COMP_ID_LEFT_FK ) ) );
	    }
	    if ( status == STATUS_RESTARTSCREEN )
	    {
	        return ( ( ( i == COMP_ID_MENU ) || ( i == COMP_ID_LEFT_FK ) ) );
	    }
	    if ( status == STATUS_INSTRUCTIONS )
	    {
	        return ( ( ( i == COMP_ID_MENU ) ) );
	    }
	    if ( status == STATUS_TUTORIAL )
	    {
	        return ( ( ( i == COMP_ID_LEFT_FK ) || ( i == COMP_ID_MENU ) ) );
	    }
	    return false;
	
	
	}

	public void pointerDragged(int x, int y) {

		
		if ( status ==STATUS_INSTRUCTIONS)
		{
			
			// No scrolling when the whole text fits in rectText.
			if ( rectText.height > instruction.getTextHeight() ){
				return;
			}
			System.out.println("SCROL");
			 // posY stays at the press point during the drag, so each move event compares with the
			 // press. Example: pressed at y 200, events at 190 and 180 each call dragDown, moving
			 // the text by half a font height per event.
			 if (posY > y)
	            {
				 dragDown();
	            }else if ( posY < y  )
	            {
	            	 dragUp(); 
	            }

			
		}
		 // Leaving the touched rectangle cancels the action. The simulated key is cleared in Keys
		 // without calling keyReleased, so the later release, which only acts while Keys reports
		 // the key pressed, does nothing. The right soft key on the instruction or tutorial screen
		 // acts here directly instead.
		 if (  !rectItems[ selectedCompId ].contains( x, y ) )
	       {
	            switch ( selectedCompId )
		         {
		        case COMP_ID_LEFT_FK:
	            	Keys.keyReleased( -6 );
	            break;	

	            case COMP_ID_MENU:
	            	if ( status == STATUS_INSTRUCTIONS)
	            	{
	            		
		            	status = STATUS_INGAMEMENU;
						textOffsetY = 0;
						scrollUP = false;
		                scrollDOWN = true;
	            	}else if( status == STATUS_TUTORIAL )
					{
						status = STATUS_GAME;
					}else{
		            	Keys.keyReleased( -7 );
	            	}
		         
	           break;
	            default:
	            	Keys.keyReleased( 12 );
	            	// In the in-game menu, dragging off an entry moves selectedCompId to the right
	            	// soft key index.
	            	if ( status == STATUS_INGAMEMENU )
	            	{
		            	selectedCompId = COMP_ID_MENU;
		            	mainCanvas.repaint();
	            	}
	            break;
		         }
	       }
		 System.out.println( status);
	}

	/**
	 * During play, releases inside the game area go to the game. Otherwise it finishes the
	 * simulated key for selectedCompId, but only while Keys still reports it pressed, which
	 * pointerDragged clears when the finger slides away.
	 */
	public void pointerReleased(int x, int y) {
		
		if( status == STATUS_GAME &&  rectGameArea.contains( x, y ) )
        {
	     
            RMSObjects.game.pointerReleased( x, y );
        }else{
            switch ( selectedCompId )
	         {
	            case COMP_ID_LEFT_FK:
	            	if(Keys.isKeyPressed( -6 ))
	            	{
	                // keyReleased runs before Keys.keyReleased, so the handler runs while the key
	                // is still marked pressed.
	                keyReleased( -6 );
	            	Keys.keyReleased( -6 );
					}
	            break;	
	            case COMP_ID_MENU:
	            	if ( status == STATUS_INSTRUCTIONS)
	            	{
	            		
		            	status = STATUS_INGAMEMENU;
						textOffsetY = 0;
						scrollUP = false;
		                scrollDOWN = true;
	            	}else if( status == STATUS_TUTORIAL )
					{
						status = STATUS_GAME;
					}else{
						if(  Keys.isKeyPressed( -7 ))
		            	{
		                keyReleased( -7 );
		            	Keys.keyReleased( -7 );
						}
	            	}
	         
		        break;
	            default:
	            	
	            	// Finishes a menu-entry tap: key 12 goes through keyReleased and then to the
	            	// menu navigation for the touched entry.
	            	if(  Keys.isKeyPressed( 12 ))
	            	{
	                keyReleased( 12 );
	            	Keys.keyReleased( 12 );
					}
	            	
	            	// After a tap in the in-game menu, selectedCompId moves to the right soft key
	            	// index. A new tap sets the selection again.
	            	if ( status == STATUS_INGAMEMENU )
	            	{ 
		            	selectedCompId = COMP_ID_MENU;
		            	mainCanvas.repaint();
	            	}
		        break;
	         }
	            System.out.println("2released koniec metody: "+status);	
        }
	   
	}
	
    /**
     * Steps the text back by half a font height and clamps at 0, the same as action 1 in textMove.
     * Example: a 20-pixel font from offset 5 gives -5, which is clamped to 0, and the up arrow is
     * hidden.
     */
    public void dragUp()
	{
	    
    	if (Resources.sysFont)
	    {
	        textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
	        scrollUP = true;
	        scrollDOWN =true;
	    }
	    else
	    {
	        textOffsetY -= Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
	        scrollUP = true;
	        scrollDOWN =true;
	    }
	    if ( textOffsetY < 0 )
	    {
	        textOffsetY         = 0;
	        scrollUP = false ;
	        scrollDOWN=true;
	    }
		 needRepaint = true;
         mainCanvas.repaint();
         
		
	}
	
    /**
     * Steps the text forward by half a font height and clamps at the last offset that still fills
     * rectText. Example: text 400 high, a 250-high box and offset 145 give 155, which is clamped
     * to 150, and the down arrow is hidden.
     */
    public void dragDown()
  	{
    	int maxOffsetY =  instruction.getTextHeight() -rectText.height ;
  	    if (Resources.sysFont)
  	    {
  	        textOffsetY += Font.getDefaultFont().getHeight() >> 1;
  	        scrollUP = true;
  	        scrollDOWN =true;
  	    }
  	    else
  	    {
  	        textOffsetY += Resources.resGFonts[Resources._GFONT_MAIN].getHeight() >> 1;
  	        scrollUP = true;
  	        scrollDOWN =true;
  	    }
  	    if ( textOffsetY > maxOffsetY )
        {
        	textOffsetY = maxOffsetY;
            scrollUP = true ;
            scrollDOWN=false;
        }
  		 needRepaint = true;
           mainCanvas.repaint();
  	}
	
}
