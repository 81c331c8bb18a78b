package com.torsato.app;

import com.torsato.main.TwistMidlet;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class App {
	public static final int 			SCREEN_WITDH = 240; 
	public static final int 			SCREEN_HEIGHT = 320;
	public static int					SLEEP_TIME = 40;
	public static boolean				THREAD_STATUS = false;
	// One generator for every draw: new ones seeded in the same millisecond repeat their values.
	private static Random 				mRandom = new Random();
	public static Font small = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static Font medium = Font.getFont(Font.FACE_PROPORTIONAL,
			Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
	public final static String[] recipeName = { "beef", "cabbage", "cheese",
		"potato", "cucumber", "onions", "tikki", "tomato", "top" };
	
	/**
	 * Prices are indexed in step with recipeName, so both arrays must keep the same order and
	 * length of 9; for example, index 0 pairs "beef" with 1.5.
	 */
	public final static float[] RECIPE_PRICE = {1.5f, 0.5f, 0.75f, 1.f, 0.25f, 0.45f, 0.25f, 0.35f, 0.45f};
	
/**
 * This Method is used to create Image form res folder 
 * @param path image path like logo.png
 * @return Image Object
 */
	public static Image createImage(String path){
		Image temp = null;
		try {
			// The name is resolved under "/res/", so "logo.png" loads "/res/logo.png". A missing
			// or unreadable file returns null instead of throwing, and callers must cope with
			// null.
			temp =  Image.createImage("/res/"+path);
		} catch (IOException ex) {
		}
		return temp;
	}

	/**
	 * This Method is Used to Contol the Device Vibration
	 * @param duration duration of devicve in Millisecond
	 */
	public static void startViberation(int duration){
		// TwistMidlet.mMidlet must already be set, because the Display is looked up through it.
		Display.getDisplay(TwistMidlet.mMidlet).vibrate(duration);
	}
	
	/**
	 * This Method is Used to Genrate free unique no
	 * @param limit Maximum Value
	 * @return Contain Unique no
	 */
	public static int[] getUniqueNo(int limit){
		// Returns every value from 0 to limit-1 exactly once, in random order; for example, limit
		// 3 can give {2,0,1}. limit must be at least 1, since nextInt and arr[0] both fail
		// otherwise.
		int[] arr = new int[limit];
		int Temp = 0;
		Random mRandom = new Random();
		arr[Temp++] = mRandom.nextInt(limit); 
		for (int i = 0; i < limit; i++) {
			// Slot i is still empty while Temp equals i; draws repeat until one misses all filled
			// slots. Slot 0 is filled before the loop, so i=0 is skipped.
			while(Temp == i) {
				int num = mRandom.nextInt(limit); 
				int j;
				for (j = 0; j < Temp; j++) 
					if (arr[j] == num)
						break;
				if (j == Temp) {
					arr[i] = num;
					Temp++;
				}
			}
		}
		return arr;
	}
	
	/**
	 * This Method is Used to get Random Number (Genrate Random Number)
	 * @param Limit Maximum Value
	 * @return random number below the limit
	 */
	public static int getRandom(int limit){
		return mRandom.nextInt(limit);
	}
	
	/**
	 * This Method is Used to get Random Number (Genrate Random Number with Minimum and Maximum Value)
	 * @param start MinumumValue
	 * @param end MaximumValue
	 * @return Return Value
	 */
	public static int getRandom(int start, int end){
		// Values below start are rejected and redrawn, so the result lies in [start, end). For
		// example, (3, 6) gives 3, 4 or 5. A result exists only when 0 <= start < end.
		int random = getRandom(end);
		while (random<start) {
			random = getRandom(end);
		}
		return random;
	}
	
	
	/**
	 * This Method is Used to Stop the Thread for gievn time
	 * @param millisecond millisecond
	 */
	public static void sleepThread(int millisecond) {
		try {
			// An interrupt ends the sleep early without any signal to the caller.
			Thread.sleep(millisecond);
		} catch (InterruptedException ex) {
		}
	}
	
	
	/**
	* Utility method to support a simple word wrap in a drawn text.
	* The only break character is ' ' -- no discretionary
	* hyphenation or line breaking is done.  So this is only useful for 
	* plain text in some code pages -- it won't correctly break markup
	* text, for example.
	*  
	* @param text example: 
	* "Hello to Java ME Word Wrapping Example!"
	* 
	* @param font the same font object used to draw text.  example:
	* Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL)
	* 
	* @param aTextWidth the maximum width any line is allowed to be.  
	* example: 120
	* 
	* @return the convenient String[] you need to draw it on screen   
	*/
	public static String[] drawStringVector(String text, Font font,
			int aTextWidth) {
		// Splits only on ' '. A word wider than aTextWidth still gets its own line, and text
		// without words gives an empty array.
		int start = 0;                  // Starting point to parse text
		int space = text.indexOf(' ');  // Position of a space character
		Vector vector = new Vector();
		StringBuffer stringbuffer = new StringBuffer();
		String line = "";

		while (start != -1) {
			// After the first word, start points at the separating space, which must be skipped.
			int wordStart = (start != 0) ? start + 1 : start;
			String word = (space != -1)
					? text.substring(wordStart, space)
					: text.substring(wordStart);

					start = space;
					space = text.indexOf(' ', start + 1);
					// Runs of spaces produce empty words, which are ignored.
					if (word.length() != 0) {
						if (stringbuffer.length() > 0) {
							stringbuffer.append(' ');
						}
						stringbuffer.append(word);
						// When the added word overflows, the previous line is saved and the word
						// starts the next one.
						if (font.stringWidth(stringbuffer.toString()) > aTextWidth) {
							if (line.length() > 0) {
								vector.addElement(line);
							}
							stringbuffer.setLength(0);
							stringbuffer.append(word);
						}
						line = stringbuffer.toString();
					}
		}
		if (line.length() > 0) {
			vector.addElement(line);
		}
		String buffer[] = new String[vector.size()];
		vector.copyInto(buffer);

		return buffer;
	}
	
	
}
