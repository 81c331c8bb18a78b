/*
 * Full-screen canvas that shows either the about page or the help image, chosen by the constructor
 * argument (ABOUT 1, HELP 2). showNotify loads the images, the exit button and the word-wrapped
 * disclaimer, and computes the scroll limit; hideNotify drops the images and exit button again, so
 * painting relies on showNotify having run first. Every about row is placed at a percentage of
 * screen height plus the scroll offset mresetYcordinate, which drags and the up and down keys
 * change within limits. The info button (id 0) and exit button (id 1) report taps back through
 * buttonClicked.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutORHelp extends Canvas  implements Button.callBack{


	private String mSupportString = "support@studio.example";
	private String mComURL = "www.studio.example";
	private String mCopyRightStr = "@2013 Example Studio";
	private final String mVersion = "Version ";
	private Button btn_Info;
	private final String[] mAbout = {
			"Developed And Published By"
			,
			"Director",
			"Jordan Reed", "Executive Producer", "Casey Lane",
			"Programmer", "Morgan Hale", "Riley Stone", "Avery Brooks",
			"Graphic Designer","Quinn Ellis",
			"QA","Taylor Moss","Jamie Ford"};
	/**
	 * Disclaimer text that showNotify wraps into mString; it is drawn below the credits.
	 */
	String about = "This software is provided without warranty of any kind.Example Studio,Inc. will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at studio.example.";
	Image mBackgroundImage = null;
	Image mHelp;
	private Image mAppicon = null;
	private Image mBackPressed;
	Button mExitButton = null;
	private int mSelectHelpORAbout;
	/**
	 * Values for mSelectHelpORAbout; any value other than ABOUT shows the help image.
	 */
	static int ABOUT = 1;
	static int HELP = 2;
	/**
	 * Vertical scroll offset in pixels added to every about row; it stays between START_Y_CORDI
	 * above and minus (END_Y_CORDI minus screen height) below.
	 */
	private int mresetYcordinate;
	private final int START_Y_CORDI = 10;
	/**
	 * Total content height in pixels, set in showNotify; together with the screen height it bounds
	 * how far the page scrolls up.
	 */
	private int END_Y_CORDI;
	/**
	 * Last pointer y, so each drag step moves by the change since the previous event.
	 */
	int mTempY;
	String[] mString = null;
	Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static String mGetMidletName = null;
	public static String mGetMidletVendor = null;
	public static String mGetMidletVersion = null;


	//Button Value
	public static final int KEY_UP = -1; 
	public static final int KEY_DOWN = -2; 
	public static final int KEY_LEFT = -3; 
	public static final int KEY_RIGHT = -4; 
	public static final int KEY_SELECT = -5; 
	public static final int KEY_BACK = -6;
	public AboutORHelp(int aSelectHelpORAbout){

		setFullScreenMode(true);
		// Name, vendor and version come from the application descriptor and are drawn on the about
		// page.
		mGetMidletName = TwistMidlet.mMidlet.getAppProperty("MIDlet-Name");
		mGetMidletVendor = TwistMidlet.mMidlet.getAppProperty("MIDlet-Vendor");
		mGetMidletVersion = TwistMidlet.mMidlet.getAppProperty("MIDlet-Version");
		mSelectHelpORAbout = aSelectHelpORAbout;
		// Info button with id 0 sits at the bottom-left and opens the privacy policy through
		// buttonClicked.
		btn_Info = new Button("button/info.png", "button/info.png", 5, getHeight()-40, 0, this);
		// On devices with this flag a Back command also returns to the main menu.
		if(TwistMidlet.isAsha){
		Command mback = new Command("Back", Command.BACK, 2);
		addCommand(mback);
		 setCommandListener(new CommandListener() {
				
				public void commandAction(Command c, Displayable d) {
					TwistMidlet.mMidlet.mainMenu();
				}
			});
		}
	}

	protected void showNotify() {

		mAppicon = App.createImage("appicon.png");
		mBackgroundImage = App.createImage("menu/bg.png");
		mHelp = App.createImage("menu/helpimage.png");
		mBackPressed = App.createImage("button/backp.png");
		mExitButton = new Button("button/back.png", "button/backp.png", 0, 0,
				1, this);

		// Wrap width leaves room for the 10-pixel left margin used when the lines are drawn.
		mString = drawStringVector(about,
				smallFont, getWidth()-10);
		// Rows run to 130 percent of screen height plus the wrapped lines plus 156 pixels.
		// Example: height 320 and 5 lines of 16 pixels give 416 + 80 + 156 = 652, so the offset
		// can fall to -332.
		END_Y_CORDI = (getHeight()*130 )/100+ (mString.length*smallFont.getHeight()+156);
	}

	/**
	 * btn_Info is kept, since the constructor creates it only once.
	 */
	protected void hideNotify() {
		mAppicon = null;
		mBackgroundImage = null;
		mHelp = null;
		mExitButton = null;
	}

	/**
	 * Example: height 320 and 15 percent give 48, plus the current scroll offset.
	 */
	private int Setheight(int aYCoedi){
		return  ((getHeight()*aYCoedi )/100) + mresetYcordinate;
	}

	/**
	 * Centres a string measured with smallFont, so callers set that font before drawing.
	 */
	private int SetWidth(String str){
		return (getWidth()-smallFont.stringWidth(str))/2;
	}
	/**
	 * Greedy word wrap on spaces: words join the current line until it grows wider than
	 * aTextWidth, then the line before that word is stored and the word starts a new one. Empty
	 * words from repeated spaces are skipped, and a single word wider than the limit still forms
	 * its own line. Example: "aa bb cc" where only two words fit gives "aa bb" and "cc".
	 */
	private static String[] drawStringVector(String text, Font font,
			int aTextWidth) {
		int start = 0;                  // Starting point to parse text
		int space = text.indexOf(' ');  // Position of a space character
		Vector vector = new Vector();
		StringBuffer stringbuffer = new StringBuffer();
		String line = "";

		while (start != -1) {
			int wordStart = (start != 0) ? start + 1 : start;
			String word = (space != -1)
					? text.substring(wordStart, space)
							: text.substring(wordStart);

					start = space;
					space = text.indexOf(' ', start + 1);
					if (word.length() != 0) {
						if (stringbuffer.length() > 0) {
							stringbuffer.append(' ');
						}
						stringbuffer.append(word);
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


	private void ShowAboutData(Graphics g){

		g.drawImage(mBackgroundImage, 0, 0, 0);
		g.setFont(medFont);
		// The exit button is moved to the bottom-right corner on every paint, so it follows the
		// current canvas size.
		mExitButton.SetCordinate(getWidth()-mExitButton.getWidth(), getHeight()-mExitButton.getHeight());
		if (mSelectHelpORAbout == ABOUT) {
			g.setColor(0x000000);
			g.drawImage(mAppicon, (getWidth()-mAppicon.getWidth())/2, Setheight(15), 0);
			g.drawString(mGetMidletName, (getWidth()-medFont.stringWidth(mGetMidletName))/2, Setheight(35), 0);
			g.setFont(smallFont);
			g.drawString(mAbout[0], SetWidth(mAbout[0]), Setheight(42), 0);
			g.setFont(medFont);
			g.drawString(mGetMidletVendor, (getWidth()-medFont.stringWidth(mGetMidletVendor))/2, Setheight(47), 0);
			g.setFont(smallFont);
			g.drawString(mSupportString, SetWidth(mSupportString), Setheight(52), 0);
			g.drawString(mComURL, SetWidth(mComURL), Setheight(56), 0);
			g.drawString(mCopyRightStr, SetWidth(mCopyRightStr), Setheight(60), 0);
			g.drawString(mVersion+mGetMidletVersion, SetWidth(mVersion+mGetMidletVersion), Setheight(64), 0);
			g.drawString(mAbout[1], SetWidth(mAbout[1]), Setheight(70), 0);
			g.drawString(mAbout[2], SetWidth(mAbout[2]), Setheight(74), 0);
			g.drawString(mAbout[3], SetWidth(mAbout[3]), Setheight(80), 0);
			g.drawString(mAbout[4], SetWidth(mAbout[4]), Setheight(84), 0);
			g.drawString(mAbout[5], SetWidth(mAbout[5]), Setheight(90), 0);
			g.drawString(mAbout[6], SetWidth(mAbout[6]), Setheight(94), 0);
			g.drawString(mAbout[7], SetWidth(mAbout[7]), Setheight(98), 0);
			g.drawString(mAbout[8], SetWidth(mAbout[8]), Setheight(102), 0);
			g.drawString(mAbout[9], SetWidth(mAbout[9]), Setheight(108), 0);
			g.drawString(mAbout[10], SetWidth(mAbout[10]), Setheight(112), 0);
			g.drawString(mAbout[11], SetWidth(mAbout[11]), Setheight(118), 0);
			g.drawString(mAbout[12], SetWidth(mAbout[12]), Setheight(122), 0);
			g.drawString(mAbout[13], SetWidth(mAbout[13]), Setheight(126), 0);

			// Disclaimer lines start at 129 percent of height, one font height apart, so they are
			// reached only by scrolling.
			for (int i = 0; i < mString.length; i++) {
				g.drawString(mString[i], 10, Setheight(129)+(i*smallFont.getHeight()), 0);
			}
		}else{
			// The help image is drawn at the origin without the scroll offset.
			g.drawImage(mHelp, 0, 0, 0);
		}
		// Without touch the exit button gets a frame, since keys select it.
		if(!hasPointerEvents())
		g.drawRect(mExitButton.getX()-2, mExitButton.getY()-2, mExitButton.getWidth()+4, mExitButton.getHeight()+4);
		mExitButton.paint(g);
		btn_Info.paint(g);
	}

	public void paint(Graphics g) {
		ShowAboutData(g);
	}

	public void pointerPressed(int x, int y) {
		mExitButton.pointerPressed(x, y);
		btn_Info.pointerPressed(x, y);
		// Remembers y as the start point of a possible drag.
		mTempY = y;
	}

	protected void pointerDragged(int x, int y) {
		int diff = 0;
		diff = y-mTempY;
		mTempY = y;
		// Example: offset 0, last y 200, drag to 190 gives -10, which is kept if it is above the
		// lower limit; a step that lands outside both ranges is ignored.
		int y1 = mresetYcordinate+diff;
		if(y1>0 &&y1 <START_Y_CORDI){
			mresetYcordinate = y1;
		}
		if (y1<0 && y1 > -(END_Y_CORDI-getHeight())) {
			mresetYcordinate = y1;
		} 
		repaint();
	}

	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		// Select and back both act like the exit button and go to the main menu.
		if(keyCode == KEY_SELECT || keyCode==KEY_BACK){
			buttonClicked(1);
		}
		// Down moves the content up 20 pixels while above the lower limit; one step may pass the
		// limit by up to 19 pixels.
		if (keyCode == KEY_DOWN && mresetYcordinate > -(END_Y_CORDI-getHeight())) {
			mresetYcordinate-=20;
		}else if (keyCode ==KEY_UP && mresetYcordinate <START_Y_CORDI) {
			mresetYcordinate+=20;
		}
		
		repaint();
	}
	
	/**
	 * Held up or down keys scroll as in keyPressed; select and back are not handled here.
	 */
	protected void keyRepeated(int keyCode) {
		if (keyCode == KEY_DOWN && mresetYcordinate > -(END_Y_CORDI-getHeight())) {
			mresetYcordinate-=20;
		}else if (keyCode ==KEY_UP && mresetYcordinate <START_Y_CORDI) {
			mresetYcordinate+=20;
		}
		repaint();
	}

	public void buttonClicked(int aButtonClickId) {
		switch (aButtonClickId) {
		// Id 0 is the info button.
		case 0:
			PrivacyPolicyForm mPrivacyPolicyForm = new PrivacyPolicyForm();
			mPrivacyPolicyForm.displayPrivacyPolicyForm();
			break;
			// Id 1 is the exit button, also used by the select and back keys.
			case 1:
				TwistMidlet.mMidlet.mainMenu();
				break;
			default:
				break;
		}

	}

	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		// The whole canvas repaints; the area given is ignored.
		repaint();
	}
}
