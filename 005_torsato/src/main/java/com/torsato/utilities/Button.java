/*
 * Draws an image button at a fixed spot and hit-tests a point against the image bounds, edges
 * excluded. A hit nudges the button 5 px right and starts a thread that, 200 ms later, moves it
 * back and calls buttonClicked, so the click action runs off the caller's thread. Focus draws a
 * white frame, and every focus check asks the callback to repaint.
 */
package com.torsato.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {
	private Image mImageUnpressed;

	/**
	 * Image drawn by paint; mImageUnpressed gives size and hit area, and setImage sets both.
	 */
	private Image mImageTemp;

	private int mButtonId;

	private Callback mCallBack;

	private int mButtonXCordi;

	private int mButtonYCordi;

	private boolean mFocus;

	/**
	 * Callback interface for callBack methodes
	 */
	public interface Callback {

		public void areaToRepaint(int xcordi, int ycordi, int width, int height);

		public void buttonClicked(int buttonid);

	}

	public Button(Image unpressImage, int xCordi, int ycordi, int buttonId,
			Callback callback) {
		mImageUnpressed = unpressImage;
		mButtonXCordi = xCordi;
		mButtonYCordi = ycordi;
		mButtonId = buttonId;
		mCallBack = callback;
		mImageTemp = mImageUnpressed;
	}

	/**
	 * return true when itemPressed and false when it itemNotPressed
	 * 
	 * @param xCordi
	 * @param yCordi
	 * @return
	 */
	public boolean pointerPressed(int xCordi, int yCordi) {
		// Bounds are strict: with x 43 and width 30, only x 44 to 72 hits.
		if (xCordi > mButtonXCordi
				&& xCordi < mButtonXCordi + mImageUnpressed.getWidth()
				&& yCordi > mButtonYCordi
				&& yCordi < mButtonYCordi + mImageUnpressed.getHeight()) {
			// Pressed look: the button shifts right until the thread below moves it back.
			mButtonXCordi += 5;
			mCallBack.areaToRepaint(mButtonXCordi, mButtonYCordi, mImageUnpressed.getWidth(), mImageUnpressed.getHeight());
			 
			(new Thread(new Runnable() {

				public void run() {
					try {
						Thread.sleep(200);
						mButtonXCordi = mButtonXCordi - 5;
						mCallBack.areaToRepaint(mButtonXCordi, mButtonYCordi,
								mImageUnpressed.getWidth(), mImageUnpressed
										.getHeight());
						mCallBack.buttonClicked(mButtonId);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			})).start();
			
			// Returns at once, before buttonClicked has run.
			return true;
		}
		return false;
	}

	
	public void paint(Graphics g) {
		if(mFocus){
			g.setColor(0x00FFFFFF);
			// The frame sits 5 px outside the image on every side.
			g.drawRect(getX()-5,getY()-5, getWidth()+10,getHeight()+10);
		}
		g.drawImage(mImageTemp, mButtonXCordi, mButtonYCordi, 0);
	}
	
	public void SetCordinate(int aXCordi, int aYCordi) {
		mButtonXCordi = aXCordi;
		mButtonYCordi = aYCordi;
	}
	
	/**
	 * setting X oordinate
	 * @param x
	 */
	public void setX(int x){
		mButtonXCordi=x;
	}
	
	/**
	 * getting X cordinate
	 * @return
	 */
	public int getX() {
		return mButtonXCordi;
	}
	
	/**set the image for the button
	 * @param image
	 */
	public  void setImage(Image image)
	{
		mImageTemp = image;
		mImageUnpressed = image;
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

	/**
	 * getting y cordinate
	 * @return
	 */
	public int getY() {
		return mButtonYCordi;
	}

	public void setFocus(boolean state){
		mFocus=state;
		// Repaints on every call, whether focus changed or not.
		mCallBack.areaToRepaint(getX(), getY(), getWidth(), getHeight());
	}
	
	public boolean checkFocus(int xCordi, int yCordi) {
		setFocus(xCordi > mButtonXCordi
				&& xCordi < mButtonXCordi + mImageUnpressed.getWidth()
				&& yCordi > mButtonYCordi
				&& yCordi < mButtonYCordi + mImageUnpressed.getHeight());
		return mFocus;
	}
	
}
