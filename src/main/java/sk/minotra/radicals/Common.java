/*
 * Formats scores and times as display strings, picks the menu rectangle for a given screen size,
 * and prints trace values to standard output.
 */
package sk.minotra.radicals;

import sk.minotra.radicals.util.Rectangle;

public class Common {	
	
	/**
	 * Builds the string from the low end, taking three digits per pass and zero-padding each group
	 * after a dot; 1005 gives ".005" then "1", so "1.005", and 1234567 gives "1.234.567". A
	 * negative score skips the loop and prints as is.
	 */
	public static String scoreToPrint(int score) {
		String tmp = "";
		while (score >= 1000) {
			if (score % 1000 < 10) {
				 tmp = ".00" + Integer.toString(score % 1000 ) + tmp; 
			} else if (score % 1000 < 100) {
				 tmp = ".0" + Integer.toString(score % 1000 ) + tmp; 
			} else {
				 tmp = "." + Integer.toString(score % 1000 ) + tmp; 
			}
			score /= 1000;
		}
		return Integer.toString(score) + tmp;
	}
	
	/**
	 * Hours appear only when nonzero, while minutes and seconds are always two digits: 65 gives
	 * "01:05" and 3725 gives "1:02:05".
	 */
	public static String secToTime(int s) {
	    String tmp = "";
	    int h = s / 3600; 
	    if (h > 0) {
	    	tmp += Integer.toString(h) + ":";
	    }
	    int m = (s % 3600) / 60;
	    if (m > 9) {
	    	tmp += Integer.toString(m) + ":";
	    } else if(m > 0) {
	    	tmp += "0" + Integer.toString(m) + ":";
	    } else {
	    	tmp += "00:";
	    }
	    s = s % 60;
	    if (s > 9) {
	    	tmp += Integer.toString(s);
	    } else if(s > 0) {
	    	tmp += "0" + Integer.toString(s);
	    } else {
	    	tmp += "00";
	    }
	    return tmp;
	}
	
	public static void trace(String text) {
		System.out.println(text);
	}

	public static void trace(final int number) {
		System.out.println(number);
	}

	public static void trace(final boolean val) {
		System.out.println(val);
	}
	
	/**
	 * Chooses top and bottom margins from the height band, with 480-wide screens handled
	 * separately in the 320 and 640 bands; h=240 gives margins 80 and 27, so a rectangle at y=80
	 * with height 133. Heights above 960 leave both margins at zero and return the whole screen.
	 */
	public static Rectangle getMenuArea(int w, int h) {
		int upMargin = 0;
		int downMargin = 0;
		
		if(h <= 130) {
			upMargin = 30;
			downMargin = 5;
		} else if (h <= 149) {
			upMargin = 45;
			downMargin = 10;
		} else if (h <= 160) {
			upMargin = 50;
			downMargin = 25;
		} else if (h <= 176) {
			upMargin = 65;
			downMargin = 15;
		} else if (h <= 208) {
			upMargin = 65;
			downMargin = 20;
		} else if (h <= 220) {
			upMargin = 70;
			downMargin = 20;
		} else if (h <= 240) {
			upMargin = 80;
			downMargin = 27;
		} else if (h <= 260) {
			upMargin = 85;
			downMargin = 20;
		} else if (h <= 287) {
			upMargin = 85;
			downMargin = 20;
		} else if (h <= 320) {
			if (w == 480) {
				upMargin = 120;
				downMargin = 5;
			} else {
				upMargin = 100;
				downMargin = 20;
			}
		} else if (h <= 348) {
			upMargin = 100;
			downMargin = 25;
		} else if (h <= 360) {
			upMargin = 120;
			downMargin = 40;
		} else if (h <= 416) {
			upMargin = 125;
			downMargin = 75;
		} else if (h <= 432) {
			upMargin = 100;
			downMargin = 132;
		} else if (h <= 480) {
			upMargin = 140;
			downMargin = 25;
		} else if (h <= 640) {
			if (w == 480) {
				upMargin = 180;
				downMargin = 40;
			} else {
				upMargin = 200;
				downMargin = 140;
			}
		} else if (h <= 696) {
			upMargin = 240;
			downMargin = 70;
		} else if(h<=854){
			upMargin=260;downMargin=140;
		}else if(h<=960){
			upMargin=260;
			downMargin=170;
		}
		
		return new Rectangle(0, 0 + upMargin, w, h - upMargin - downMargin);
	}
}
