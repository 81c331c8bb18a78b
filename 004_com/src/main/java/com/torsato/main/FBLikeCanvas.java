/*
 * Full-screen canvas with a banner and two buttons, one that asks the platform to open a like page
 * and one that exits the MIDlet. showNotify loads the images and places the buttons, and
 * hideNotify releases them. Touch and keys (up, down, select) reach the same handling in
 * pointerPressed.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FBLikeCanvas extends Canvas implements Button.callBack {

	Image mImage;
	
	Button mLikeButton;
	Button mCancelButton;
	
	final int LIKE_BUTTON = 1;
	final int CANCEL_BUTTON = 2;
	
	final int mMargin = 10;
	/**
	 * Index of the key-selected button: 0 for like, 1 for exit.
	 */
	int mCurrentButtonSelected = 0;
	
	//Button Value
		public static final int KEY_UP = -1; 
		public static final int KEY_DOWN = -2; 
		public static final int KEY_LEFT = -3; 
		public static final int KEY_RIGHT = -4; 
		public static final int KEY_SELECT = -5; 
		public static final int KEY_BACK = -6;
		
	public FBLikeCanvas() {
		setFullScreenMode(true);
	}
	
	public static final String mLikeURL = "https://www.facebook.com/pages/ExampleStudio/000000000000000";
	/**
	 * Buttons are made at the margin, then centred: exit with its bottom 10 pixels above the
	 * screen bottom, like one button height plus margin above it. Example: height 320 and button
	 * height 40 give exit y 270 and like y 220.
	 */
	protected void showNotify() {
		mImage = App.createImage("fbimage/banner.png");
		mLikeButton = new Button("fbimage/like.png", "fbimage/like.png", 
				mMargin, mMargin, LIKE_BUTTON, this);
		mCancelButton = new Button("fbimage/exit.png", "fbimage/exit.png", 
				mMargin, mMargin, CANCEL_BUTTON, this);
		
		int x = (getWidth() - mLikeButton.getWidth())/2;
		int y = getHeight() - (mLikeButton.getHeight() + mMargin);
		
		mCancelButton.SetCordinate(x, y);
		mLikeButton.SetCordinate(x, y - (mLikeButton.getHeight() + mMargin));
		
	}
	
	protected void hideNotify() {
		mImage = null;
		mCancelButton = null;
		mLikeButton = null;
	}
	
	protected void paint(Graphics g) {
		g.drawImage(mImage, 0, 0, 0);
		mCancelButton.paint(g);
		mLikeButton.paint(g);
		
		// The selection frame is drawn only when there is no touch.
		if(!hasPointerEvents()){
			if(mCurrentButtonSelected==0)
				g.drawRect(mLikeButton.getX()-2, mLikeButton.getY()-2, mLikeButton.getWidth()+4, mLikeButton.getHeight()+4);
			else
				g.drawRect(mCancelButton.getX()-2, mCancelButton.getY()-2, mCancelButton.getWidth()+4, mCancelButton.getHeight()+4);
				
			}
		
	}
	
	protected void pointerPressed(int x, int y) {
		// A hit on the exit button ends the MIDlet.
		if(mCancelButton.pointerPressed(x, y)) {
			TwistMidlet.mMidlet.exitMidlet();
		}
		if(mLikeButton.pointerPressed(x, y)) {
			try {
				// If the platform cannot handle the link, the error is only printed.
				TwistMidlet.mMidlet.platformRequest(mLikeURL);
			} catch (ConnectionNotFoundException ex) {
		         ex.printStackTrace();
		    }
		}
	}

	/**
	 * Without touch: up and down move the frame between like (0) and exit (1), and select acts as a
	 * tap on the framed button.
	 */
	protected void keyPressed(int keyCode) {
		if (keyCode == KEY_UP || keyCode == KEY_DOWN) {
			// 1 minus the index flips between 0 and 1, so up and down both toggle.
			mCurrentButtonSelected = 1 - mCurrentButtonSelected;
		} else if (keyCode == KEY_SELECT) {
			Button b = mCurrentButtonSelected == 0 ? mLikeButton : mCancelButton;
			// A press at the button's centre routes keys through the same pointer handling.
			pointerPressed(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
		}
		repaint();
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}

	/**
	 * Button clicks only repaint; the actions happen in pointerPressed.
	 */
	public void buttonClicked(int buttonId) {
		repaint();
	}

	/**
	 * Repaints only the area the button asks for.
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}

}
