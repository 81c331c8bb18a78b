/*
 * A full-screen canvas that shows either the credits page (ABOUT) or a single help image (HELP),
 * chosen at construction. showNotify loads the images, builds the exit button and wraps the
 * disclaimer, and hideNotify drops them again, so painting relies on the screen having been shown.
 * The about page is laid out in percentages of screen height plus a scroll offset,
 * mresetYcordinate, which drags and up/down keys move within limits set by START_Y_CORDI and
 * END_Y_CORDI. buttonClicked, reached from select, back or the Back command, returns to the main
 * menu.
 */
package com.torsato.gen;

import com.torsato.app.App;
import com.torsato.main.TwistMidlet;
import com.torsato.utill.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutORHelp extends Canvas implements Button.callBack {

	// ............SOME DEFAULT INFO..........................//
	private String mSupportString = "support@studio.example";
	private String mComURL = "www.studio.example";
	private String mCopyRightStr = "@2013 Studio";
	private final String mVersion = "Version ";
	/**
	 * Role headings and the names under them; ShowAboutData draws entries by index at fixed
	 * percentages, so reordering this array changes the layout.
	 */
	private final String mAbout[] = { "Developed And Published By",
			"Director", "Alex Moore", "Executive Producer", "Jordan K Lee",
			"Programmer", "Sam Carter", "Robin Hale", "Casey Ford",
			"Graphic Designer", "Taylor Reed", "QA", "Morgan Price",
			"Jamie Cole" };

	/**
	 * Wrapped in showNotify into mString and drawn below the credits.
	 */
	String about = "This software is provided without warranty of any kind.Studio,Inc. will not be liable for any con-sequential or incidental damages related "
			+ "to your use of this software.All use of this software is sub-ject to the terms and conditions at studio.example.";
	// .........................................................//

	// ...........SOME IMPLEMENTATION CLASS....................//
	Image mBackgroundImage = null;
	Image mHelp;
	private Image mAppicon = null;
	private Image mBackPressed;
	Button mExitButton = null;
	/**
	 * Compared only with ABOUT; any other value shows the help image.
	 */
	private int mSelectHelpORAbout;
	static int ABOUT = 1, HELP = 2;
	// ........................................................//

	// ........FOR SCROLL THE TEXT............................//
	private int mresetYcordinate;
	/**
	 * Largest scroll offset allowed, letting the page be pulled a little below its resting
	 * position.
	 */
	private final int START_Y_CORDI = 10;
	/**
	 * Content height used for the lowest scroll offset, -(END_Y_CORDI - getHeight()); set in
	 * showNotify.
	 */
	private int END_Y_CORDI;
	/**
	 * Last pointer y, so each drag moves the page by the change since the previous event.
	 */
	int mTempY;
	String[] mString = null;
	// .........................................................//

	// ..........SOME RELATIME VARIABALE........................//
	Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);
	Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 0);
	public static String mGetMidletName = null;
	public static String mGetMidletVendor = null;
	public static String mGetMidletVersion = null;
	// .........................................................//

	// ..........................key handling...................//

	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -6;

	// ..........................................................//

	public AboutORHelp(int aSelectHelpORAbout) {

		setFullScreenMode(true);

		// Read from the application descriptor on every construction into static fields that
		// ShowAboutData prints; getAppProperty gives null for a missing key.
		mGetMidletName = TwistMidlet.mMidlet.getAppProperty("MIDlet-Name");
		mGetMidletVendor = TwistMidlet.mMidlet
				.getAppProperty("MIDlet-Vendor");
		mGetMidletVersion = TwistMidlet.mMidlet
				.getAppProperty("MIDlet-Version");
		mSelectHelpORAbout = aSelectHelpORAbout;
		// When IsAsha is set, a Back command also returns to the main menu.
		if (TwistMidlet.IsAsha) {
			Command mBack = new Command("Back", Command.BACK, 0);
			addCommand(mBack);
			setCommandListener(new CommandListener() {

				public void commandAction(Command c, Displayable d) {
					if (c.getLabel() == "Back") {
						TwistMidlet.mMidlet.callMainMenu();
					}
				}
			});
		}

	}

	protected void showNotify() {

		mAppicon = App.createImage("appicon.png");
		mBackgroundImage = App.createImage("menu/bg1.png");
		mHelp = App.createImage("menu/img_help.png");
		mExitButton = new Button("button/back.png",
				"button/backp.png", 0, 0, 1, this);

		// cut string as i want them to be reuired

		mString = drawStringVector(about, smallFont, getWidth() - 10);

		// Bottom of the content: 130% of height plus the disclaimer lines plus 156 pixels. With
		// height 320 and four 14-pixel lines, 416 + 56 + 156 = 628, so the offset can go down to
		// about -308.
		END_Y_CORDI = (getHeight() * 130) / 100 + (mString.length
				* smallFont.getHeight() + 156);

	}

	/**
	 * Releases the images and the button while hidden; showNotify recreates them before the screen
	 * is shown again.
	 */
	protected void hideNotify() {
		mAppicon = null;
		mBackgroundImage = null;
		mHelp = null;
		mExitButton = null;
	}

	/**
	 * Turns a percentage of screen height into a y position plus the scroll offset, so 15 on a
	 * 320-pixel screen gives 48 plus mresetYcordinate; percentages above 100 lie below the screen
	 * until scrolled.
	 */
	private int Setheight(int aYCoedi) {
		return (getHeight() * aYCoedi) / 100 + mresetYcordinate;
	}

	/**
	 * X that centres text measured in smallFont; the medFont lines compute their own centre
	 * inline.
	 */
	private int SetWidth(String text) {
		return (getWidth() - smallFont.stringWidth(text)) / 2;
	}

	/**
	 * Same greedy wrap as App.drawStringVector: words join a line until it passes aTextWidth, and
	 * a word too wide alone is not split.
	 */
	private static String[] drawStringVector(String text, Font font,
			int aTextWidth) {
		int prevSpace = 0;
		int nextSpace = text.indexOf(' ');
		Vector vector = new Vector();
		StringBuffer stringbuffer = new StringBuffer();
		String line = "";
		while (prevSpace != -1) {
			int wordStart = prevSpace == 0 ? prevSpace : prevSpace + 1;
			String word;
			if (nextSpace != -1) {
				word = text.substring(wordStart, nextSpace);
			} else {
				word = text.substring(wordStart);
			}
			prevSpace = nextSpace;
			nextSpace = text.indexOf(' ', prevSpace + 1);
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
		String[] lines = new String[vector.size()];
		vector.copyInto(lines);
		return lines;

	}

	private void ShowAboutData(Graphics g) {
		g.drawImage(mBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(medFont);
		// Placed 5 pixels from the bottom-right corner on every paint, so the button stays fixed
		// while the text scrolls.
		mExitButton.SetCordinate(getWidth() - (mExitButton.getWidth() + 5),
				getHeight() - (mExitButton.getHeight() + 5));

		if (mSelectHelpORAbout == ABOUT) {

			g.setColor(0xffffff);
			// ..................PRODUCT NAME........................//
			g.drawImage(mAppicon, (getWidth() - mAppicon.getWidth()) / 2,
					Setheight(15),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mGetMidletName, (getWidth() - medFont
					.stringWidth(mGetMidletName)) / 2, Setheight(35),
					Graphics.TOP | Graphics.LEFT);
			// ..................PRODUCT NAME........................//

			// ..................SUPPORT DETAIL........................//
			g.setFont(smallFont);
			g.drawString(mAbout[0], SetWidth(mAbout[0]), Setheight(42),
					Graphics.TOP | Graphics.LEFT);
			g.setFont(medFont);
			g.drawString(mGetMidletVendor, (getWidth() - medFont
					.stringWidth(mGetMidletVendor)) / 2,
					Setheight(47), Graphics.TOP | Graphics.LEFT);
			g.setFont(smallFont);
			g.drawString(mSupportString, SetWidth(mSupportString),
					Setheight(52),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mComURL, SetWidth(mComURL), Setheight(56),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mCopyRightStr, SetWidth(mCopyRightStr),
					Setheight(60), Graphics.TOP
							| Graphics.LEFT);
			g.drawString(mVersion + mGetMidletVersion, SetWidth(mVersion + mGetMidletVersion),
					Setheight(64), Graphics.TOP
							| Graphics.LEFT);

			// .......OTHER IMPORMATION.................//

			g.drawString(mAbout[1], SetWidth(mAbout[1]), Setheight(70),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[2], SetWidth(mAbout[2]), Setheight(74),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[3], SetWidth(mAbout[3]), Setheight(80),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[4], SetWidth(mAbout[4]), Setheight(84),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[5], SetWidth(mAbout[5]), Setheight(90),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[6], SetWidth(mAbout[6]), Setheight(94),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[7], SetWidth(mAbout[7]), Setheight(98),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[8], SetWidth(mAbout[8]), Setheight(102),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[9], SetWidth(mAbout[9]), Setheight(108),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[10], SetWidth(mAbout[10]), Setheight(112),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[11], SetWidth(mAbout[11]), Setheight(118),
					Graphics.TOP | Graphics.LEFT);
			g.drawString(mAbout[12], SetWidth(mAbout[12]), Setheight(122),
					Graphics.TOP | Graphics.LEFT);

			// ........DISCLAIMER TEXT..............................//

			for (int i = 0; i < mString.length; i++) {
				g.drawString(mString[i], 10, Setheight(129) + i
						* smallFont.getHeight(),
						Graphics.TOP | Graphics.LEFT);
			}

		} else {
			// The help page is one image at the origin; the scroll offset doesn't move it.
			g.drawImage(mHelp, 0, 0, Graphics.TOP | Graphics.LEFT);
		}

		// Without touch input, a frame marks the exit button as the only focusable control.
		if (!hasPointerEvents()) {

			g.drawRect(mExitButton.getX() - 2, mExitButton.getY() - 2,
					mExitButton.getWidth() + 4, mExitButton.getHeight() + 4);

		}

		mExitButton.paint(g);
	}

	public void paint(Graphics g) {
		ShowAboutData(g);
	}

	public void pointerPressed(int x, int y) {
		mExitButton.pointerPressed(x, y);
		mTempY = y;
	}

	/**
	 * Moves the offset by the drag delta, but only if the result stays strictly inside the bounds:
	 * above 0 and below START_Y_CORDI, or below 0 and above the bottom limit. With a limit of
	 * -308, a drag from -300 to -310 is ignored, and a result of exactly 0 is never stored.
	 */
	protected void pointerDragged(int x, int y) {
		int diff = 0;

		diff = y - mTempY;
		mTempY = y;
		int y1 = mresetYcordinate + diff;
		if ((y1) > 0 && (y1) < START_Y_CORDI)
			mresetYcordinate = y1;

		if ((y1 < 0) && (y1 > -(END_Y_CORDI - getHeight())))
			mresetYcordinate = y1;

		repaint();

	}

	protected void keyPressed(int keyCode) {

		super.keyPressed(keyCode);
		if (keyCode == KEY_SELECT || keyCode == KEY_BACK) {
			buttonClicked(1);
		}

		if (keyCode == KEY_DOWN) {
			// The bound is checked before the 20-pixel step, so the offset can end up to 20 beyond
			// it: -300 passes against -308 and becomes -320.
			if (mresetYcordinate > -(END_Y_CORDI - getHeight()))
				mresetYcordinate = mresetYcordinate - 20;

		}
		if (keyCode == KEY_UP) {
			if (mresetYcordinate < START_Y_CORDI)
				mresetYcordinate = mresetYcordinate + 20;

		}

		repaint();
	}

	/**
	 * Held keys keep scrolling with the same 20-pixel steps and bounds as keyPressed; select and
	 * back are not handled here.
	 */
	protected void keyRepeated(int keyCode) {
		if (keyCode == KEY_DOWN) {
			if (mresetYcordinate > -(END_Y_CORDI - getHeight())) {
				mresetYcordinate = mresetYcordinate - 20;
			}

		}
		if (keyCode == KEY_UP) {
			if (mresetYcordinate < START_Y_CORDI) {
				mresetYcordinate = mresetYcordinate + 20;
			}

		}
		repaint();

	}

	/**
	 * The id is ignored: the only button here is exit, so any click returns to the main menu.
	 */
	public void buttonClicked(int aButtonClickId) {

		TwistMidlet.mMidlet.callMainMenu();
	}

	/**
	 * Ignores the rectangle and repaints the whole canvas.
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();

	}

}
