/*
 * Shows either an About or a Help screen as a full-screen canvas, and returns to the main menu
 * through the back button or key code -7. For About, paint places the icon, midlet properties,
 * contact lines, credit rows and a wrapped disclaimer at percentages of the screen height. Each of
 * those rows is shifted by one shared scroll offset, which key presses, key repeats and pointer
 * drags change before calling repaint. For Help it draws one full image instead. A title bar is
 * drawn last on each paint.
 */
package com.torsato.general;

import com.torsato.main.TwistMidlet;
import com.torsato.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class AboutORHelp extends Canvas implements Button.Callback {
	Image mBackgroundImage = null;
	Image mHelp;
	public static boolean mDrawAboutImage = false;

	private Image mCompanyLogoImage = null;
	Button mExitButton = null;
	private int mButtonXCordi;
	private int mButtonYcordi;
	private String mSupportString = "support@samplestudio.example";
	private String mComURL = "www.samplestudio.example";
	private String mCopyRightStr = " @2013 SampleStudio";

	private String mVersion;

	/**
	 * Index 0 is drawn at 42 percent and indexes 1 to 12 between 70 and 122 percent of the height.
	 * On a 320-pixel screen 122 percent is 390, so the later rows only come into view once the
	 * offset is scrolled negative.
	 */
	private String[] mAbout = {
			"Developed And Published By",
			"Director",
			"John Doe",
			"Executive Producer",
			"Jane Roe",
			"Programmer",
			"Alex Smith","Sam Brown",
			"Graphic Designer","Chris Green","QA","Pat White","Lee Black",
			};

private boolean mExecutedThread=true;
private Thread mThread=null;
	/**
	 * Selected the About or Help Menu
	 */
	private String mSelectHelpORAbout;

	/**
	 * Vertical scroll offset added to every text row
	 */
	private int mresetYcordinate=0;

	/**
	 * Y coordinate of the last pointer press
	 */
	private int mGetYCordinate;

	Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_SMALL);
	Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	String about = "This software is provided without warranty of any kind.Sample Studio will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at samplestudio.example.";

	RecordStore mRecordStore;
	/**
	 * Used main midlet for this cause
	 */
	TwistMidlet mMidlet;

	/**
	 * Type of About or Help information
	 */
	public static String TYPE_ABOUT="About";
	public static String TYPE_HELP="Help";

	/**
	 * Constructor of about Help Class.
	 *
	 * @param aSelectHelpORAbout
	 * @param midlet
	 */
	public AboutORHelp(String aSelectHelpORAbout, TwistMidlet midlet) {
	    mMidlet = midlet;
		// The version text follows the MIDlet-Version attribute of the running midlet.
		mVersion="Version "+ mMidlet.getAppProperty("MIDlet-Version");
		setFullScreenMode(true);
		mCompanyLogoImage = GeneralFunction.createImage("general/appicon.png");
		mBackgroundImage = AppProperty.BACKGROUND;
		mHelp = GeneralFunction.createImage("menu/help.png");
		mSelectHelpORAbout = aSelectHelpORAbout;
		// The button is created at 0,0 with id 1. ShowAboutData moves it to the bottom-right on
		// every paint, and buttonClicked acts on that id.
		mExitButton = new Button(GeneralFunction.createImage("buttons/back.png"),0,0,1, this);
	}

	/**
	 * Returns the given percentage of the screen height plus the scroll offset
	 */
	private int Setheight(int aYCoedi) {
		// Example: a height of 320 at 42 percent gives 134, and the current scroll offset is then
		// added.
		return (getHeight() * aYCoedi) / 100+mresetYcordinate;
	}

	/**
	 * Returns the x that centres str in the small font; for example, a 100-pixel string on a
	 * 240-pixel screen gives 70.
	 */
	private int SetWidth(String str) {
		return (getWidth() - smallFont.stringWidth(str))/2;
	}

	/**
	 * Draws str in 33-character slices, one row every 20 pixels down from y, all at a left edge of
	 * (width-230)/2. Example: a 240-character string makes 240/33+1 = 8 passes. Passes 0 to 6 draw
	 * 33 characters each, and the last draws the remaining 240-231 = 9.
	 */
	private void setfont(Graphics g, String str,int x,int y) {
		int lenght = str.length();
		 int w= smallFont.stringWidth(str);
		 System.out.println("lenght "+lenght+" width "+w);
				int chlen=33;
				int loopcount=(lenght/chlen)+1;
				System.out.println("dds "+loopcount);
				for (int i = 0; i < loopcount; i++) {
					int h=33*i;
					if(i==loopcount-1)
						chlen=lenght-(chlen*i);
					System.out.println("chleb "+chlen);
					g.drawSubstring(str, h, chlen,(getWidth()-230)/2, y + (i * 20), 0);
				}
	}

	/**
	 * This Method Show About Or Help Class with respective of all String
	 * information
	 *
	 * @param g
	 *            ::Graphics
	 */
	private void ShowAboutData(Graphics g) {
		g.setFont(medFont);
		mButtonXCordi = getWidth() - (mExitButton.getWidth() + 5);
		mButtonYcordi = getHeight() - (mExitButton.getHeight() + 5);
		mExitButton.SetCordinate(mButtonXCordi, mButtonYcordi);
		// The bar is a new image one tenth of the screen high, filled with the same colour as the
		// About text. It is drawn after the content, so rows scrolled into the top band are
		// covered by it.
		Image mTitle = Image.createImage(getWidth(),getHeight() * 10 / 100);
		Graphics g1=mTitle.getGraphics();
		g1.setColor(AppProperty.ABOUT_TEXT_COLOR);
		g1.fillRect(0, 0, getWidth(),getHeight() * 10 / 100);
		if(mSelectHelpORAbout.equals(TYPE_ABOUT)){
			g.drawImage(mBackgroundImage, 0, 0, 0);
			g.setColor(AppProperty.ABOUT_TEXT_COLOR);
			g.drawImage(mCompanyLogoImage, (getWidth()-(mCompanyLogoImage.getWidth()))/2, Setheight(15), 0);
			g.drawString(mMidlet.getAppProperty("MIDlet-Name"), (getWidth()-medFont.stringWidth(mMidlet.getAppProperty("MIDlet-Name")))/2, Setheight(35), 0);
			g.setFont(medFont);
			g.drawString(mMidlet.getAppProperty("MIDlet-Vendor"), (getWidth()-medFont.stringWidth(mMidlet.getAppProperty("MIDlet-Vendor")))/2, Setheight(47), 0);
			g.setFont(smallFont);
			g.drawString(mAbout[0], SetWidth(mAbout[0]), Setheight(42), 0);
			g.setFont(medFont);
			g.setFont(smallFont);
			g.drawString(mSupportString, SetWidth(mSupportString), Setheight(52), 0);
			g.drawString(mComURL, SetWidth(mComURL), Setheight(56), 0);
			g.drawString(mCopyRightStr, SetWidth(mCopyRightStr), Setheight(60), 0);
			g.drawString(mVersion, SetWidth(mVersion), Setheight(64), 0);
			g.drawString(mAbout[1], SetWidth(mAbout[1]), Setheight(70), 0);
			g.drawString(mAbout[2], SetWidth(mAbout[2]), Setheight(74), 0);
			g.drawString(mAbout[3], SetWidth(mAbout[3]), Setheight(80), 0);
			g.drawString(mAbout[4], SetWidth(mAbout[4]), Setheight(84), 0);
			g.drawString(mAbout[5], SetWidth(mAbout[5]), Setheight(90), 0);
			g.drawString(mAbout[6], SetWidth(mAbout[6]), Setheight(94), 0);
			g.drawString(mAbout[7], SetWidth(mAbout[7]), Setheight(98), 0);
			g.drawString(mAbout[8], SetWidth(mAbout[8]), Setheight(104), 0);
			g.drawString(mAbout[9], SetWidth(mAbout[9]), Setheight(108), 0);
			g.drawString(mAbout[10], SetWidth(mAbout[10]), Setheight(114), 0);
			g.drawString(mAbout[11], SetWidth(mAbout[11]), Setheight(118), 0);
			g.drawString(mAbout[12], SetWidth(mAbout[12]), Setheight(122), 0);
			setfont(g,about,SetWidth(about),Setheight(129));
		}else {
			// This image is drawn at a fixed position, so scrolling changes the offset but moves
			// nothing on this branch.
			g.drawImage(mHelp, 0, 0, 0);
		}
		
       mExitButton.paint(g);
       g.drawImage(mTitle, 0, 0, 0);
       g.setFont(medFont);
		// For a 320-high screen the bar is 32 high, so a 16-pixel font starts at y 8, centred in
		// the bar.
		g.setColor(0);
		g.drawString(
				mSelectHelpORAbout,
				(getWidth() - medFont.stringWidth(mSelectHelpORAbout))/2,
				(getHeight()* 10 / 100 - medFont.getHeight())/2, 0);

	}

	private int getStringWidth(String str) {
		return smallFont.stringWidth(str);
	}
	/***
	 * paint Method of MID Library
	 */
	public void paint(Graphics g) {
		ShowAboutData(g);
	}


	public void pointerPressed(int x,int y){
		mExitButton.pointerPressed(x, y);
		// Remembered as the reference y that pointerDragged compares against.
		mGetYCordinate=y;
	}

	protected void keyPressed(int keyCode){
		super.keyPressed(keyCode);
		if(keyCode== -7){
			buttonClicked(1);
		}
		// Each step is 20, and the bound is checked before the step. From 0 on a 320-high screen
		// the offset stops at -320 going down, and reaches 160 going up because 140 still passes
		// the test.
		if(keyCode== -2 && mresetYcordinate > -getHeight()){
			mresetYcordinate-=20;
		}
		if(keyCode == -1 && mresetYcordinate < 150){
			mresetYcordinate +=20;
		}
		repaint();
	}
	protected void keyRepeated(int keyCode) {
		super.keyRepeated(keyCode);
		if(keyCode== -2 && mresetYcordinate > -getHeight()){
			mresetYcordinate-=20;
		}
		if(keyCode == -1 && mresetYcordinate < 150){
			mresetYcordinate +=20;
		}
		repaint();
	}
	/**
	 * Scrolls the text while the pointer is dragged
	 */
	protected void pointerDragged(int x,int y){
		// Direction is judged against the y of the original press, not the previous drag event.
		// Every drag event while the pointer stays below the press point adds another 5, up to 60
		// or down to -300.
		if(mGetYCordinate < y && mresetYcordinate < 60){
			mresetYcordinate +=5;
		}
		if(mGetYCordinate > y && mresetYcordinate > -300){
			mresetYcordinate -=5;
		}
		repaint();
	}


	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		// Repaints only the rectangle passed through Button.Callback.
		repaint(xcordi, ycordi, width, height);

	}

	public void buttonClicked(int aButtonClickId) {
		if (aButtonClickId == 1) {
			TwistMidlet.mMidlet.StartMainMenu();
		}
	}
}
