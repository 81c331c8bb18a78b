/*
 * Shows a start prompt until started, then runs an animation loop with optional vibration and a
 * gun sound that replays while it lasts. A press in a vertical band toggles it. The worker thread
 * and the end-of-media callback both read mAnimationStatus, so clearing it stops the repaint loop
 * and the sound replay.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.utilities.PlayAudioFille;

import javax.microedition.lcdui.Graphics;

public class Cat implements Runnable, PlayAudioFille.CallBack {

	private int mGunXPos;
	private int mGunYPos;
	private int mGunNo;

	private Thread mAnimationThread;

	private boolean mAnimationStatus;

	private PlayAudioFille mPlayAudioFille;

	private CallBack mCallBack;

	public Cat(int gunNo, CallBack callBack) {
		mCallBack = callBack;
		mGunNo = gunNo;
		mPlayAudioFille = new PlayAudioFille(this);
	}

	public void setAnimationStatus(boolean status) {
		mAnimationStatus = status;
		mPlayAudioFille.stopAll();
	}

	public int getXPos() {
		return mGunXPos;
	}

	public int getYPos() {
		return mGunYPos;
	}

	public void setXPos(int xpos) {
		mGunXPos = xpos;
	}

	public void setYPos(int ypos) {
		mGunYPos = ypos;
	}

	public void setImage(int gunNo) {
		mGunNo = gunNo;
	}

	public int getGunNo() {
		return mGunNo;
	}

	public void paint(Graphics g) {
		if (!mAnimationStatus) {
			g.setColor(0xffffff);
			if (AppProperty.KEY_PRESS_ACTIVE) {
				// The prompt is centred: a 100-pixel-wide string on a 240-pixel screen starts at x
				// 70.
				g.drawString(AppProperty.PRESS_TO_START,
						(AppProperty.SCREEN_WIDTH - g.getFont().stringWidth(
								AppProperty.PRESS_TO_START)) / 2,
						AppProperty.STRING_YPOS, 0);

			} else {
				g.drawString(AppProperty.TOUCH_TO_START,
						(AppProperty.SCREEN_WIDTH - g.getFont().stringWidth(
								AppProperty.TOUCH_TO_START)) / 2,
						AppProperty.STRING_YPOS, 0);
			}
		}
	}

	public boolean pointerPressed(int x, int y) {
		// Both bounds are exclusive, so a press exactly on PRESS_START_Y or PRESS_LAST_Y is
		// ignored and returns false.
		if (y > AppProperty.PRESS_START_Y && y < AppProperty.PRESS_LAST_Y) {
			startAnimationThread();
			return true;
		}
		return false;
	}

	public void startAnimationThread() {
		if (!mAnimationStatus) {
			mAnimationStatus = true;
			mAnimationThread = new Thread(this);
			mAnimationThread.start();
			startSound();
		} else {
			// A second call while running acts as a stop, and the cleared flag ends the worker
			// loop at its next check.
			mAnimationStatus = false;
			mAnimationThread.interrupt();
			mPlayAudioFille.stopAll();

		}
	}

	public synchronized void run() {
		System.out.println(" Thread Started ");
		// The flag is only tested between passes, and each pass requests four repaints 20 ms
		// apart, so stopping can take up to about 80 ms.
		while (mAnimationStatus) {
			if (MainCanvas.mVibrationStatus) {
				GeneralFunction.startVibrate(100);
			}
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
		}

		System.out.println("Thread dead");
	}

	public void pointerReleased() {
		mAnimationStatus = false;
		mPlayAudioFille.stopAll();
	}

	public void startSound() {
		if (MainCanvas.mSoundStatus) {
			mPlayAudioFille.stopAll();
			mPlayAudioFille.playSample("sound/" + mGunNo + ".wav", false, 1,
					"audio/amr");
		}
	}

	public interface CallBack {
		public void callRepaint();
	}

	/**
	 * startSound reads mGunNo each time, so a gun changed by setImage is heard from the next
	 * replay.
	 */
	public void fileReachedEndOfMedia(int fileno) {
		// Loop the sound while the animation is running
		if (mAnimationStatus) {
			startSound();
		}
	}

}
