package sk.minotra.radicals;

import javax.microedition.lcdui.Image;

import sk.minotra.radicals.graphics.GFont;
import sk.minotra.radicals.text.ResourceBundle;

public class Resources {
	
	private static String graphicsBaseDir = "/";
	public static GFont[] resGFonts = new GFont[4];	
	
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
			// Unlisted heights reuse the widths of height 13.
			default:
				wchar = new short[]{9, 9, 8, 8, 9, 8, 8, 8, 8, 8, 9, 0};
				break;
		}		
		
		// The width of '0' is passed as the last argument.
		gFont = new GFont(gFontImg, chars, wchar, dist, wchar[0]);
		return gFont;
	}
	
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
			// Unlisted heights reuse the widths of height 21.
			default:
				wchar = new short[]{13, 14, 12, 12, 15, 13, 13, 12, 12, 12, 12, 0};
				break;
		}		

		gFont = new GFont(gFontImg, chars, wchar, dist, wchar[0]);
		return gFont;
	}
	
	public static void loadGFont(int gFontIdx){
		Image resImg;
		GFont gFont = null;

		// Fonts are cached: a slot is filled only while null, and a failed image load leaves it
		// null so a later call tries again. An index other than 0 to 3 leaves the slot null, and
		// one past 3 is out of range for the array.
		if(resGFonts[gFontIdx] == null) {
			switch(gFontIdx){
				case 0:
					resImg = createImage(graphicsBaseDir + "text-menu-a-game-over.png");
					if(resImg != null){
						gFont = createGFontMain(resImg);
					}
					break;
				case 1:
					resImg = createImage(graphicsBaseDir + "text-score-a-best.png");
					if(resImg != null)
						gFont = createGFontGameScore(resImg);
					break;
				case 2:
					resImg = createImage(graphicsBaseDir + "game-over-cisla.png");
					if(resImg != null)
						gFont = createGFontGameOver(resImg);
					break;
				case 3:
					resImg = createImage(graphicsBaseDir + "level-cisla.png");
					if(resImg != null)
						gFont = createGFontNumbers(resImg);
					break;
			}   
			resGFonts[gFontIdx] = gFont;
		}
	}
	
	public static void freeGFont(int gFontIdx) {
		resGFonts[gFontIdx] = null;
	}

	public static void loadGFonts(int[] gFontsIdx) {
		for(int i = 0; i < gFontsIdx.length; i++)
			loadGFont(gFontsIdx[i]);
	}

	public static  void freeGFonts(int[] gFontsIdx) {
		// This clears slots directly, the same as freeGFont.
		for(int i = 0; i < gFontsIdx.length; i++)
			resGFonts[gFontsIdx[i]] = null;
	}

	
	public static ResourceBundle[] resTexts = new ResourceBundle[85];
	public static boolean sysFont = false;
	private static String langDir = "/";
	public static void initLangDirs(String lang){
		// languageFR is only ever set here, never cleared.
		if(lang==("fr"))
			MainCanvas.languageFR=true;
		// For example, "de" gives "/lang/de/".
		langDir = "/lang/" + lang + "/";
		if(lang == "ru" || lang =="cn")
			sysFont=true;
		else
			sysFont=false;
	}
	
	public static void loadText(int textIdx){
		ResourceBundle resource = null;
		String resPath = null;
		// Only index 0 has a file; any other index builds a bundle with a null path.
		switch(textIdx)
		{
			case 0:
				resPath = langDir + "m.csr";
				break;
		}
		// Unlike loadGFont, this rebuilds the bundle on every call, replacing any one already
		// loaded.
		resource = new ResourceBundle(X.singleton, resPath);
		resTexts[textIdx] = resource;
	}

	public static void freeText(int textIdx) {
		resTexts[textIdx] = null;
	}

	

}
