package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 *         Container class for the horizontal items which will have total control
 *         over the items such as their positions.
 */

public class HSliderContainer {

	private int mContainerYPos;
	private int mContainerXPos;

	private Vector mItemVector;

	/**
	 * Static, so shared by every container; -10 marks that no press is recorded.
	 */
	public static int POINTER_PRESSED_X = -10;
	public static int POINTER_PRESSED_Y = -10;

	/**
	 * Static bounds shared by all containers; each new container overwrites mStartX with its own
	 * x.
	 */
	public static int mStartX;
	public static int mEndX;

	public HSliderItem mItemPressed;

	private int mTempX = -10;

	private CallBack mCallBack;

	private boolean mPressedState;

	private int X_POS;

	public HSliderContainer(int xpos, int ypos, CallBack callBack) {
		mContainerXPos = xpos;
		mContainerYPos = ypos;
		mItemVector = new Vector();

		mCallBack = callBack;

		mStartX = mContainerXPos;
	}

	/**
	 * Add an item to the slider, placing it according to its item number.
	 * 
	 * @param sliderItem
	 */

	public void addItem(HSliderItem sliderItem) {
		// Items sit 5 pixels apart by item number, e.g. width 50, item 2, container x 10 gives 10
		// + 2 * 55 = 120.
		sliderItem.setX(mContainerXPos + sliderItem.getItemNo()
				* (sliderItem.getImage().getWidth() + 5));
		sliderItem.setY(mContainerYPos);
		mItemVector.addElement(sliderItem);

		// Right edge after the last item, using the width of the item just added for every item.
		mEndX = mContainerXPos + (mItemVector.size())
				* (sliderItem.getImage().getWidth() + 5);

		// Resting x used by resetToFinal, e.g. x 0, four 50-pixel items, mStartX 0: 0 - 200 - 70 +
		// 240 = -30.
		X_POS = mContainerXPos - mItemVector.size()
				* sliderItem.getImage().getWidth() - 70
				+ (AppProperty.SCREEN_WIDTH - (mStartX));

	}

	/**
	 * Set the Y position of the items. This function will set the y position of
	 * all the slider items
	 * 
	 * @param newy
	 */

	public void setY(int newy) {
		mContainerYPos = newy;
		for (int i = 0; i < mItemVector.size(); i++) {
			HSliderItem sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.setY(newy);
		}
	}

	/**
	 * Move the items horizontally. This function will shift the x position of
	 * all the slider items by the given difference
	 * 
	 * @param diff
	 */
	public void setX(int diff) {

		mContainerXPos += diff;

		mEndX += diff;
		for (int i = 0; i < mItemVector.size(); i++) {
			HSliderItem sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.pointerDragged(
					diff);
		}
	}

	public void resetToInitial() {
		mEndX += AppProperty.SLIDER_START_X_POS - mContainerXPos;
		mContainerXPos = AppProperty.SLIDER_START_X_POS;
		for (int i = 0; i < mItemVector.size(); i++) {
			HSliderItem sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.setX(mContainerXPos
					+ sliderItem.getItemNo()
					* (sliderItem.getImage().getWidth() + 5));
		}
	}

	public HSliderItem getItem(int index) {
		return (HSliderItem) mItemVector.elementAt(index);
	}

	public void resetToFinal() {
		mEndX += X_POS - mContainerXPos;
		mContainerXPos = X_POS;

		for (int i = 0; i < mItemVector.size(); i++) {
			getItem(i).setX(
					mContainerXPos + (getItem(i).getItemNo())
							* (getItem(i).getWidth() + 5));
		}
	}

	/**
	 * Paint function called from the Canvas class. This function will call the
	 * paint function of all the items
	 * 
	 * @param g
	 */
	public void paint(Graphics g) {
		for (int i = 0; i < mItemVector.size(); i++) {
			HSliderItem sliderItem = (HSliderItem) mItemVector.elementAt(i);
			sliderItem.paint(g);
		}
	}

	public int getX() {
		return mContainerXPos;
	}

	/**
	 * Pointer Pressed function called from the Canvas class.
	 * 
	 * @param x
	 * @param y
	 */
	public void pointerPressed(int x, int y) {
		// A new press is ignored until the previous one is released or its lift animation ends.
		// The touch band is 79 pixels tall, exclusive at both edges.
		if (!mPressedState)
			if (y > mContainerYPos
					&& y < (mContainerYPos + 79)) {
				POINTER_PRESSED_X = x;
				POINTER_PRESSED_Y = y;

				mTempX = POINTER_PRESSED_X;

				mPressedState = true;

				for (int i = 0; i < mItemVector.size(); i++) {
					HSliderItem sliderItem = (HSliderItem) mItemVector
							.elementAt(i);
					if (sliderItem.pointerPressed(x, y)) {
						mItemPressed = sliderItem;
						return;
					}
					mItemPressed = null;
				}
			}
	}

	/**
	 * Pointer Dragged will move the items horizontally by the drag distance.
	 * 
	 * @param x
	 * @param y
	 */

	public void pointerDragged(int x, int y) {
		if (mPressedState)
			if (y > mContainerYPos
					&& y < (mContainerYPos + 79)) {
				int diff = 0;
				diff = x - mTempX;
				mTempX = x;
				// Left drags apply only when the content extends past 240 pixels, and stop with
				// its end at 240. Right drags apply in full while x stays at or below 0,
				// otherwise x snaps to mStartX.
				if (mEndX > AppProperty.SCREEN_WIDTH) {
					if (diff < 0 && mContainerXPos <= mStartX) {
						setX(Math.max(diff, AppProperty.SCREEN_WIDTH - mEndX));
					}
				}
				if (mContainerXPos <= mStartX && diff > 0) {
					if (mContainerXPos + diff <= 0) {
						setX(diff);
					} else {
						setX(mStartX - mContainerXPos);
					}
				}

				mCallBack.callRepaint();
			}
	}

	/**
	 * Pointer released function will just call the function of the item for
	 * releasing
	 * 
	 * @param x
	 * @param y
	 */

	public synchronized void pointerReleased(int x, int y) {
		// A tap means moving under 5 pixels on both axes. The tapped item rises 15 pixels for 300
		// ms, and mPressedState is cleared only afterwards.
		if (Math.abs(x - POINTER_PRESSED_X) < 5
				&& Math.abs(y - POINTER_PRESSED_Y) < 5 && mItemPressed != null) {
			mItemPressed.pointerReleased(x, y);
			new Thread(new Runnable() {
				public void run() {
					mItemPressed.setY(mItemPressed.getY() - 15);
					mCallBack.callRepaint();
					GeneralFunction.sleepThread(300);
					mItemPressed.setY(mItemPressed.getY() + 15);
					setY(AppProperty.SLIDER_START_Y_POS);
					mCallBack.callRepaint();
					mPressedState = false;
				}
			}).start();
		} else {
			mPressedState = false;
		}
		POINTER_PRESSED_X = -10;
		POINTER_PRESSED_Y = -10;

	}

	public interface CallBack {
		public void callRepaint();
	}

}
