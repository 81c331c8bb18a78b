/*
 * Holds static settings shared across the app: a fixed 240 by 320 screen size and positions
 * derived from it, name tables, one background image loaded once for several screens, colours and
 * flags. Its static initializers load an image and read TwistMidlet.mMidlet. The class must
 * therefore be first used after that field is set.
 */
package com.torsato.general;

import com.torsato.main.TwistMidlet;

import javax.microedition.lcdui.Image;

public class AppProperty {

	public static int SCREEN_WIDTH = 240;
	public static int SCREEN_HEIGHT = 320;
	
   public static final String MORE_APP_LINK = "http://store.ovi.com/publisher/SampleStudio";
	public static final String FACEBOOK_LINK = "https://www.facebook.com/pages/SampleStudio/000000000000000";

	/**
	 * Computed once from the fixed size, not from the real canvas: 2 percent of 240 is 4, and 75
	 * percent of 320 is 240.
	 */
	public static int SLIDER_START_X_POS = (AppProperty.SCREEN_WIDTH * 2)/100;
	public static int SLIDER_START_Y_POS = (AppProperty.SCREEN_HEIGHT * 75)/100;

	public static String[] GUN_NAMES = new String[] { "Beretta",
			"Colt45",
			"Desert Eagle",
			"Glock 17",
			"Karabin",
			"M1", 
			"M16", 
			"Mouser-c96",
			"Minigun",
			"P 90",
			"PUMP"};
	/**
	 * The saved sound's name for each bird id, 0 to 11.
	 */
	public static String[] BIRDS_NAMES = new String[] { "Sparrow",
			"Robin",
			"Crow",
			"Parrot",
			"Owl",
			"Cuckoo",
			"Nightingale",
			"Pigeon",
			"Eagle",
			"Woodpecker",
			"Peacock",
			"Duck"};
	public static Image BACKGROUND = GeneralFunction.createImage("general/background.png");
	
	/**
	 * The band between the top buttons and the slider whose press starts the sound, and the y of
	 * its prompt.
	 */
	public static int PRESS_START_Y = 90;
	public static int PRESS_LAST_Y = 230;
	public static int STRING_YPOS = 215;

	public static String TOUCH_TO_START = "Touch to Shoot";
	public static String PRESS_TO_START = "Select to Shoot";

	public static int ABOUT_TEXT_COLOR = 0xffffff; 
	
	public static String VENDOR_NAME = TwistMidlet.mMidlet.getAppProperty("MIDlet-Vendor");
	
	/**
	 * MainMenu.paint reads this to decide whether to outline the key selection.
	 */
	public static boolean KEY_PRESS_ACTIVE = false;
	public static String APP_ID_FOR_BANNER = "YOUR_BANNER_APP_ID";
}
