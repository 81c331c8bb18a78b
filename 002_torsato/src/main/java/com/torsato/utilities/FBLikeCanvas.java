/*
 * A full-screen canvas that shows a banner image with a like button and an exit button. Taps reach
 * both buttons through their own hit tests. Keys move a selection between the two, and fire calls
 * the same buttonClicked the buttons use. Like opens a page through the midlet's platformRequest,
 * and exit calls the midlet's Close.
 */
package com.torsato.utilities;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.main.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FBLikeCanvas extends Canvas implements Button.Callback {

	Image mImage;
	Button mLikeButton; //**Dependency::Button
	Button mCancelButton; //**Dependency::Button
	final int LIKE_BUTTON = 0;
	final int CANCEL_BUTTON = 1;

	int mCurrentButtonSelected = 0;

	public FBLikeCanvas() {

		mImage = GeneralFunction.createImage("fbimage/banner.png");
		setFullScreenMode(true);

		// The starting coordinates 10, 365 are overwritten right away. Each button is centred
		// across the screen and placed at 70% or 85% of the canvas height: for a height of 320,
		// that is y 224 and 272.
		mLikeButton = new Button(GeneralFunction.createImage("fbimage/like.png"), 10, 365, LIKE_BUTTON, this);
		mLikeButton.SetCordinate((getWidth() - mLikeButton.getWidth()) / 2, (getHeight() * 70) / 100);

		mCancelButton = new Button(GeneralFunction.createImage("fbimage/exit.png"), 10, 365, CANCEL_BUTTON, this);
		mCancelButton.SetCordinate((getWidth() - mCancelButton.getWidth()) / 2, (getHeight() * 85) / 100);

	}

	protected void paint(Graphics g) {

		g.drawImage(mImage, 0, 0, 0);
		mCancelButton.paint(g);
		mLikeButton.paint(g);

		if (AppProperty.KEY_PRESS_ACTIVE) {
			if (mCurrentButtonSelected == LIKE_BUTTON) {
				// The frame sits 2 px outside the button on every side. It is drawn only on
				// key-driven devices.
				g.drawRect(mLikeButton.getX() - 2, mLikeButton.getY() - 2, mLikeButton.getWidth() + 4, mLikeButton.getHeight() + 4);
			} else {
				g.drawRect(mCancelButton.getX() - 2, mCancelButton.getY() - 2, mCancelButton.getWidth() + 4, mCancelButton.getHeight() + 4);
			}
		}
	}

	protected void pointerPressed(int x, int y) {

		// Each button runs its own hit test, so a tap reaches whichever button it lands on.
		mCancelButton.pointerPressed(x, y);
		mLikeButton.pointerPressed(x, y);
	}

	protected void keyPressed(int aKeyCode) {
		super.keyPressed(aKeyCode);
		// -1: up, -2: down, -5: fire (device soft key codes)
		if (aKeyCode == -1) {
			// The selection wraps: up from 0 gives 1, and down from 1 gives 0.
			mCurrentButtonSelected--;
			if (mCurrentButtonSelected < 0) {
				mCurrentButtonSelected = 1;
			}
		}
		if (aKeyCode == -2) {
			mCurrentButtonSelected++;
			if (mCurrentButtonSelected > 1) {
				mCurrentButtonSelected = 0;
			}
		}
		if (aKeyCode == -5) {
			buttonClicked(mCurrentButtonSelected);
		}
		repaint();
	}

	public void areaToRepaint(int aXCordinate, int aYCordinate, int aWidth, int aHeight) {
		repaint(aXCordinate, aYCordinate, aWidth, aHeight);
	}

	public void buttonClicked(int aButtonId) {
		switch (aButtonId) {
			case LIKE_BUTTON:
				// If the platform can't open the request, the exception is only printed and the
				// canvas stays on screen.
				try {
					TwistMidlet.mMidlet.platformRequest("https://social.example/pages/game-studio");
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
				break;
			case CANCEL_BUTTON:
				TwistMidlet.mMidlet.Close();
				break;
		}
		repaint();
	}
}
