/*
 * Draws two red/blue light pairs that blink in turn, and headlights that open and close through
 * frame images. The blink speed comes from mSleepTime, which a press drops from 200 to 50 ms.
 * Press and release start separate threads that share mCurrentLightNo and mLightThreadStatus:
 * opening steps the frame number up and closing steps it down.
 */
package com.torsato.main;

import com.torsato.general.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Light {
	Image mBlueLight, mRedLight;
	int mX = 40, mY = 80;

	private boolean mFirstRedOn, mFirstBlueOn, mSecondRedOn, mSecondBlueOn;

	/**
	 * Each blue lamp sits 23 pixels right of its red one, so mX2 is 65 and mX4 is 135.
	 */
	private int mX1 = 42;
	private int mGap = 40;
	private int mX2 = mX1 + 23;

	private int mX3 = 112;

	private int mX4 = mX3 + 23;

	private int mSleepTime;

	private boolean mPoliceActive;

	private Image mLHeadLight, mRHeadLight;

	private boolean mLightStatus;

	private int mLightTime = 300;

	private boolean mLightThreadStatus;

	private int mCurrentLightNo;

	public Light() {
		mBlueLight = GeneralFunction.createImage("lights/bluelight.png");
		mRedLight = GeneralFunction.createImage("lights/redlight.png");

		mLHeadLight = GeneralFunction.createImage("lights/lh0.png");
		mRHeadLight = GeneralFunction.createImage("lights/rh0.png");
		mSleepTime = 200;

	}

	public void paint(Graphics g) {
		if (mFirstRedOn)
			g.drawImage(mRedLight, mX1, mY, 0);
		if (mFirstBlueOn)
			g.drawImage(mBlueLight, mX2, mY, 0);

		if (mSecondRedOn)
			g.drawImage(mRedLight, mX3, mY, 0);
		if (mSecondBlueOn)
			g.drawImage(mBlueLight, mX4, mY, 0);

		if (mLightStatus) {
			g.drawImage(mLHeadLight, -5, 158, 0);
			g.drawImage(mRHeadLight, 45, 158, 0);
		}

	}

	public void startThread() {
		new Thread(new Runnable() {
			public void run() {
				// Alternate the red and blue lights forever
				while (true) {
					mFirstRedOn = true;
					mSecondRedOn = true;
					mFirstBlueOn = false;
					mSecondBlueOn = false;

					MainCanvas.mThis.repaint();

					// One full red-then-blue cycle lasts twice mSleepTime, which is 400 ms
					// normally and 100 ms while pressed.
					GeneralFunction.sleepThread(mSleepTime);

					mFirstRedOn = false;
					mSecondRedOn = false;
					mFirstBlueOn = true;
					mSecondBlueOn = true;

					MainCanvas.mThis.repaint();
					GeneralFunction.sleepThread(mSleepTime);
				}
			}

		}).start();
	}

	public void pointerPressed() {

		if (!mLightStatus) {
			mLightStatus = true;
			mLightThreadStatus = true;
			mSleepTime = 50;
		}

		// Starts a frame thread on every press, even while the headlights are already on. It
		// starts after the flag is set, or it could see false and end at once.
		startLightThread();

	}

	public void pointerReleased() {
		mSleepTime = 200;

		// Clearing the flag ends the opening thread at its next check, and the closing loop only
		// runs while the flag is false.
		mLightThreadStatus = false;
		if (mLightStatus) {
			startCloseThread();
		}

		MainCanvas.mThis.repaint();
	}

	private void startLightThread() {
		new Thread(new Runnable() {
			public void run() {
				// mCurrentLightNo carries over from earlier threads; after frame 4 it reaches 5,
				// and the loop ends with that last frame still shown.
				while (mLightThreadStatus && mCurrentLightNo < 5) {
					mLHeadLight = GeneralFunction.createImage("lights/lh"
							+ mCurrentLightNo + ".png");
					mRHeadLight = GeneralFunction.createImage("lights/rh"
							+ mCurrentLightNo + ".png");
					MainCanvas.mThis.repaint();
					GeneralFunction.sleepThread(mLightTime);
					mCurrentLightNo++;
				}

			}

		}).start();
	}

	private void startCloseThread() {
		new Thread(new Runnable() {
			public void run() {
				// A finished opening leaves the counter at 5, so clamping it to 4 makes closing
				// start at the last shown frame and step 4, 3, 2, 1, 0.
				if (mCurrentLightNo > 4)
					mCurrentLightNo = 4;
				while (!mLightThreadStatus && mCurrentLightNo >= 0) {
					mLHeadLight = GeneralFunction.createImage("lights/lh"
							+ mCurrentLightNo + ".png");
					mRHeadLight = GeneralFunction.createImage("lights/rh"
							+ mCurrentLightNo + ".png");
					MainCanvas.mThis.repaint();
					GeneralFunction.sleepThread(mLightTime);
					mCurrentLightNo--;
				}
				// Resetting to 0 makes the next press open from the first frame, and clearing
				// mLightStatus stops paint drawing the headlights.
				mCurrentLightNo = 0;
				mLightStatus = false;
				MainCanvas.mThis.repaint();

			}

		}).start();
	}

}
