/*
 * An image button that hit-tests pointer presses against its own position and image size. On a hit
 * it moves 5 px right as feedback, and after 200 ms a separate thread moves it back and reports
 * the click. The owner implements Callback to repaint the affected rectangle and act on the button
 * id.
 */
package com.torsato.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {

	private Image mImageUnpressed;
	private Image mImageTemp;
	private int mButtonXCordi;
	private int mButtonYCordi;
	private int mButtonId;
	private Callback mCallBack;

	public Button(Image aImageUnpressed, int aXCordi, int aYCordi, int aButtonId, Callback aCallBack) {
		mImageUnpressed = aImageUnpressed;
		mButtonXCordi = aXCordi;
		mButtonYCordi = aYCordi;
		mButtonId = aButtonId;
		mCallBack = aCallBack;
		mImageTemp = mImageUnpressed;
	}

	public boolean pointerPressed(int aXCordi, int aYCordi) {
		// The bounds are strict, so the edges don't count: x = 10 with width 100 accepts x from 11
		// to 109.
		if (aXCordi > mButtonXCordi && aXCordi < mButtonXCordi + mImageUnpressed.getWidth() && aYCordi > mButtonYCordi && aYCordi < mButtonYCordi + mImageUnpressed.getHeight()) {
			// Shift the button briefly to show it as pressed
			mButtonXCordi += 5;
			// The repaint rectangle is the shifted position.
			mCallBack.areaToRepaint(mButtonXCordi, mButtonYCordi, mImageUnpressed.getWidth(), mImageUnpressed.getHeight());
			// Running on a separate thread lets the pointer event return at once. buttonClicked
			// therefore runs off the UI event thread, after the button is restored. Two taps
			// within 200 ms each shift by +5 and each undo it, so the net shift ends at zero.
			new Thread(new Runnable() {

				public void run() {
					try {
						Thread.sleep(200);
						mButtonXCordi = mButtonXCordi - 5;
						mCallBack.areaToRepaint(mButtonXCordi, mButtonYCordi, mImageUnpressed.getWidth(), mImageUnpressed.getHeight());
						mCallBack.buttonClicked(mButtonId);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
					}
				}
			}).start();
			return true;
		} else {
			return false;
		}
	}

	public void paint(Graphics g) {
		g.drawImage(mImageTemp, mButtonXCordi, mButtonYCordi, 0);
	}

	public void SetCordinate(int aXCordi, int aYCordi) {
		mButtonXCordi = aXCordi;
		mButtonYCordi = aYCordi;
	}

	public void setX(int aXCordi) {
		mButtonXCordi = aXCordi;
	}
	public int getX(){
		return mButtonXCordi;
	}

	/**
	 * Both fields are replaced, so the hit test and the size getters follow the new image.
	 */
	public void setImage(Image aImage) {
		mImageTemp = aImage;
		mImageUnpressed = aImage;
	}

	public Image getImage() {
		return mImageUnpressed;
	}

	public int getWidth() {
		return mImageUnpressed.getWidth();
	}

	public int getHeight() {
		return mImageUnpressed.getHeight();
	}
	public int getY() {
		return mButtonYCordi;
	}

	/**
	 * The bottom edge: y plus the height.
	 */
	public int getLastY() {
		return mButtonYCordi + mImageUnpressed.getHeight();
	}

	public interface Callback {

		void areaToRepaint(int aXCordinate, int aYCordinate, int aWidth, int aHeight);

		void buttonClicked(int aButtonId);
	}
}
