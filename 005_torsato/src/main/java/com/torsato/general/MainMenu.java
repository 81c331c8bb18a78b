/*
 * Shows a splash image for a set delay, then a menu of six image buttons over a background, with
 * ad strips drawn on top. showNotify lays out the buttons, starts the splash timer thread and
 * starts fetching ads; hideNotify drops the images and stops the ads. The Is_menuImageload flag is
 * set only by the splash thread, and it gates painting, keys and taps. Taps go to each button,
 * while keys move a highlight and then pick either a button through buttonClicked or the ad
 * through the midlet.
 */
package com.torsato.general;

import com.torsato.main.TwistMidlet;
import com.torsato.utilities.Button;
import com.torsato.utilities.FBLikeCanvas;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.Callback,
		TwistMidlet.CallBack {

	Image mImage = null;
	Button mFirstButton = null;
	/**
	 * Indices 0 to 2 form the left column and indices 3 to 5 the right one; button index i carries
	 * id i + 1 and the image menu/(i+1)p.png.
	 */
	Button mButtonArray[] = new Button[6];
	private final int mHorgintalMagin = 10;
	private AboutORHelp mAboutORHelp = null;
	/**
	 * Keypad highlight: 0 is the top ad strip, 1 to 6 is the button with that id, and 7 is the
	 * bottom ad strip.
	 */
	int mCurrentButtonSelected = 1;
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_SELECT = -5;
	public static final int KEY_BACK = -6;
	private Image mBackgroundImage;
	private Image mTemp_BlackLayer;
	private Image mSplashImage;
	private Thread mSplashThread;
	private boolean Is_menuImageload = false;
	/**
	 * Cleared after the splash thread's single pass and never set again, so later splash threads
	 * end at once and the menu stays shown.
	 */
	private boolean mExecutedThread = true;
	private int mDelayTime;

	public MainMenu(int aDelayTime) {
		setFullScreenMode(true);
		mDelayTime = aDelayTime;
		mSplashImage = GeneralFunction.createImage("menu/splash.png");
	}

	/**
	 * Each column is centred vertically: top = (height - (3 * buttonHeight + 20)) / 2, and row r
	 * sits at top + r * (buttonHeight + 10). With a 320 pixel screen and 60 pixel buttons, top is
	 * 60 and the rows land at 60, 130 and 200. The left column is at x 40 and the right at x 180;
	 * the right column uses button 1's height.
	 */
	void loadImage() {
		int yCordi = 0;
		int buttonY = 0;
		mBackgroundImage = AppProperty.BACKGROUND;
		for (int i = 0; i < mButtonArray.length - 3; i++) {
			mButtonArray[i] = new Button(GeneralFunction
					.createImage("menu/" + (i + 1) + "p.png"),
					mHorgintalMagin, mHorgintalMagin, (i + 1), this);
			yCordi = (getHeight() - (3 * mButtonArray[0].getHeight()
					+ (2 * mHorgintalMagin))) / 2;
			buttonY = yCordi + mButtonArray[0].getHeight() * i
					+ (i * mHorgintalMagin);
			mButtonArray[i].SetCordinate(mHorgintalMagin * 4, buttonY);
		}
		System.out.println("test2");
		for (int i = mButtonArray.length - 3; i < mButtonArray.length; i++) {
			mButtonArray[i] = new Button(GeneralFunction
					.createImage("menu/" + (i + 1) + "p.png"),
					mHorgintalMagin, mHorgintalMagin, (i + 1), this);
			yCordi = (getHeight() - (3 * mButtonArray[1].getHeight()
					+ (2 * mHorgintalMagin))) / 2;
			buttonY = yCordi + mButtonArray[1].getHeight() * (i - 3)
					+ ((i - 3) * mHorgintalMagin);
			mButtonArray[i].SetCordinate(mHorgintalMagin * 18, buttonY);
		}
	}

	private void removeLoadImage() {
		mBackgroundImage = null;
		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i] = null;
		}
	}

	protected void showNotify() {
		super.showNotify();
		loadImage();
		splashImageLoad();
		TwistMidlet.mMidlet.fetchAd(this);

	}

	protected void hideNotify() {
		super.hideNotify();
		removeLoadImage();
		TwistMidlet.mMidlet.stopAd();
	}

	private void splashImageLoad() {
		mSplashThread = new Thread(new Runnable() {

			public void run() {
				// Runs once: after the delay it swaps the splash for the menu, and clearing the
				// flag ends the loop.
				while (mExecutedThread) {
					GeneralFunction.sleepThread(mDelayTime);
					Is_menuImageload = true;
					mSplashImage = null;
					repaint();
					mExecutedThread = false;
				}
			}
		});
		mSplashThread.start();
	}

	protected void paint(Graphics g) {
		// One read: the splash thread may clear the field meanwhile.
		Image splash = mSplashImage;
		if (splash != null) {
			g.drawImage(splash, 0, 0, 0);
		}
		if (Is_menuImageload) {
			g.drawImage(mBackgroundImage, 0, 0, 0);
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].paint(g);
			}

			// The highlight is drawn only on devices without touch input; rows 0 and 7 outline a
			// 50 pixel strip at the top or bottom instead of a button.
			if (!hasPointerEvents()) {
				if (mCurrentButtonSelected == 7) {
					g.setColor(0xff0000);
					g.drawRect(0, getHeight() - 50, getWidth() - 5, 50);
				} else if (mCurrentButtonSelected == 0) {
					g.setColor(0xff0000);
					g.drawRect(0, 0, getWidth() - 5, 50);
				} else {
					g.setColor(0xff0000);
					g.drawRect(mButtonArray[mCurrentButtonSelected - 1].getX()
							- 2, mButtonArray[mCurrentButtonSelected - 1]
							.getY() - 2,
							mButtonArray[mCurrentButtonSelected - 1].getWidth()
									+ 4,
							mButtonArray[mCurrentButtonSelected - 1]
									.getHeight() + 4);
				}
			}

			TwistMidlet.mMidlet.adPaint(g, TwistMidlet.BOTH);
		}
	}

	/**
	 * Up and down step the highlight through 0 to 7 and wrap, so up from 0 goes to 7. Select on 1
	 * to 6 runs that button's action, and select on 0 or 7 runs the ad action. Before the splash
	 * ends, a key only triggers a repaint.
	 */
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		if (Is_menuImageload) {
			if (keyCode == KEY_UP) {
				mCurrentButtonSelected--;
				if (mCurrentButtonSelected < 0) {
					mCurrentButtonSelected = 7;
				}
			}
			if (keyCode == KEY_DOWN) {
				mCurrentButtonSelected++;
				if (mCurrentButtonSelected > 7) {
					mCurrentButtonSelected = 0;
				}
			}

			if (keyCode == KEY_SELECT) {
				if (mCurrentButtonSelected < 7 && mCurrentButtonSelected > 0) {
					buttonClicked(mCurrentButtonSelected);
				} else {
					TwistMidlet.mMidlet.addKeypadClicked();
				}
			}
		}
		repaint();
	}

	/**
	 * Each button tests the point against its own bounds, and then the same tap is offered to the
	 * top and bottom ad strips.
	 */
	protected void pointerPressed(int x, int y) {
		if (Is_menuImageload) {
			for (int i = 0; i < mButtonArray.length; i++) {
				mButtonArray[i].pointerPressed(x, y);
				repaint();
			}

			TwistMidlet.mMidlet.adClicked(x, y, TwistMidlet.BOTH);
		}
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

	/**
	 * 1 opens the game canvas, 2 and 3 open the about and help screens, 4 asks the platform to
	 * open a web page, 5 opens the privacy form and 6 the like canvas; any other id does nothing.
	 */
	public void buttonClicked(int aButtonId) {
		switch (aButtonId) {
		case 1:
			TwistMidlet.mMidlet.startMainCanvas();
			break;
		case 2:
			mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_ABOUT, TwistMidlet.mMidlet);
			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
		case 3:
			mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_HELP, TwistMidlet.mMidlet);
			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
		case 4:
			try {
				TwistMidlet.mMidlet
						.platformRequest("http://store.ovi.com/publisher/ExamplePublisher/");
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
			break;
		case 5:
			PrivacyPolicyForm mPrivacyPolicyForm = new PrivacyPolicyForm();
			mPrivacyPolicyForm.displayPrivacyPolicyForm();
			break;
		case 6:
			TwistMidlet.mDisplay.setCurrent(new FBLikeCanvas());
			break;
		}
	}

	public void callRepaint(Image mCurrentAdImage) {
		repaint();
	}

	public void callRepaint() {
		repaint();
	}

	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}

	public void areaToBeRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}
}
