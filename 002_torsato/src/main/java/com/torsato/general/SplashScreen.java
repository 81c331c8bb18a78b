package com.torsato.general;

import com.torsato.main.TwistMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * This Class contains Splash Methods
 */

public class SplashScreen extends GameCanvas {
	
	/**
	 * ImageArray For Splash Screen
	 */
	Image[] mSplash = new Image[1];

	/**
	 * Delay used by the splash thread
	 */
	private int mlongDelayTime;
	private Thread mSplashThread = null;
	
	/**
	 * Keeps the splash thread running while true
	 */
	private boolean mExecutedThread1 = true; 
	private short mDelayTime = 0;
	
	/**
	 * @param alongtime delay of the splash in milliseconds
	 */
	public SplashScreen(int alongtime) {
		// Passing true suppresses key events for game keys.
		super(true);
		setFullScreenMode(true);
		mlongDelayTime = alongtime;
		for (int i = 0; i < mSplash.length; i++) {
			mSplash[i] = GeneralFunction.createImage("splashscreen/splash"
					+ (i + 1) + ".jpg");
		}

	}

	/**
	 * paint method of MID Applet
	 */
	public void paint(Graphics g) {
		for (int i = 0; i < mSplash.length; i++) {
				// mDelayTime is only ever 0 here, so the first image is drawn.
				g.drawImage(mSplash[mDelayTime], 0, 0, 0);
		}
	}
	/**
	 * showNotify method of MID Applet
	 */
	
	protected void showNotify() {
		SplashDelay();
	}
	
	/**
	 * hideNotify method of MID Applet for kill the Splash Thread
	 */
	protected void hideNotify() {
	    	// The flag is read only before each pass, so a pass that is already sleeping still
	    	// opens the main menu.
	    	mExecutedThread1 = false;
		mDelayTime = 0;
	}
	
	/**
	 * Shows the splash for a while on a thread, then opens the main menu
	 */
	private void SplashDelay() {
		
		// One pass waits, repaints, waits again and then opens the main menu, 2 x the delay in
		// total. After hideNotify a new thread exits at once, because nothing sets the flag back
		// to true.
		mSplashThread = new Thread(new Runnable() {
			public void run() {
				while (mExecutedThread1) {
					GeneralFunction.sleepThread(mlongDelayTime);
					repaint();
						GeneralFunction.sleepThread(mlongDelayTime);
					         TwistMidlet.mMidlet.StartMainMenu();
					System.out.println("hello thread");
					  mExecutedThread1 = false;
				}
			}
		});
		mSplashThread.start();
	}
	
		/**
		 * Touches are ignored, so the splash cannot be skipped by touch.
		 */
		protected void pointerPressed(int x,int y){
			
		}
}
