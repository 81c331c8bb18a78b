/*
 * Lays out a horizontal row of HSliderItems, placing item n at the container x plus n item widths,
 * and scrolls them together. pointerPressed records the press point and the item under it when the
 * press falls in a 79-pixel band. pointerDragged scrolls the row within limits. pointerReleased
 * treats a movement under 5 pixels as a tap, forwards it to the item and lifts that item 15 pixels
 * for 300 ms on a separate thread. mPressedState blocks new presses until that thread ends, and
 * the press coordinates and row bounds are static, so they are shared by every instance.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class HSliderContainer 
{
	private int 				mContainerYPos;
	private int 				mContainerXPos;
	private Vector				mItemVector;
	/**
	 * -10 means no press is recorded; pointerReleased resets both coordinates to it.
	 */
	public static int			POINTER_PRESSED_X = -10;
	public static int			POINTER_PRESSED_Y = -10;
	/**
	 * mStartX is the left scroll limit, taken from the constructor's x; mEndX is the right edge of
	 * the last item.
	 */
	public static int 			mStartX,mEndX;
	public HSliderItem 			mItemPressed;
	private int					mTempX = -10;
 	private CallBack			mCallBack;
 	private boolean 			mPressedState;
 	/**
 	 * Container x that puts the row's end at the screen's right edge; resetToFinal snaps to it.
 	 */
 	private int 				X_POS;
 	
	public HSliderContainer(int xPos, int yPos,CallBack callBack)
	{ 
		mContainerXPos = xPos;
		mContainerYPos = yPos;
		mItemVector = new Vector();
		mCallBack = callBack;
		mStartX = mContainerXPos;
	}
	
	public void addItem(HSliderItem item)
	{
		// Example: a container at x 10 with items 60 wide places item 2 at x 130.
		item.setX(mContainerXPos + item.getItemNo() * item.getImage().getWidth());
		item.setY(mContainerYPos);
		mItemVector.addElement(item);
		mEndX = mContainerXPos + (mItemVector.size() * item.getImage().getWidth());
		// Example: container and start x 10, five items 60 wide, screen 240 give X_POS = 10 - 300
		// + 230 = -60, and the row then ends at -60 + 300 = 240.
		X_POS = mContainerXPos -  mItemVector.size() * item.getImage().getWidth() + (AppProperty.SCREEN_WIDTH - mStartX);
	}
	
	/**
	 * Moves the container bounds and every item by the same delta so the layout stays consistent.
	 */
	public void setX(int diff)
	{
		mContainerXPos += diff;
		mEndX += diff;
		HSliderItem sliderItem = null;
		for(int i = 0; i < mItemVector.size(); i++)
		{
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
			sliderItem.pointerDragged(diff);
		}
	}
	
	public void resetToInitial()
	{
			// mEndX must be shifted by the delta before mContainerXPos is overwritten, because the
			// delta is computed from the old value.
			mEndX += AppProperty.SLIDER_START_X_POS - mContainerXPos;
			mContainerXPos = AppProperty.SLIDER_START_X_POS;
			HSliderItem sliderItem = null;
			for(int i = 0; i < mItemVector.size(); i++)
			{
				sliderItem = (HSliderItem)mItemVector.elementAt(i);
				sliderItem.setX(mContainerXPos + sliderItem.getItemNo()* sliderItem.getImage().getWidth());
			}
		
	}
	
	public void resetToFinal()
	{
		System.out.println("reset to final ");
		// Same order as resetToInitial: shift the end by the delta first, then set the container
		// x.
		mEndX += X_POS - mContainerXPos;
		mContainerXPos = X_POS;
		System.out.println("X pos " + X_POS);
		 
		HSliderItem sliderItem = null;
		for(int i = 0; i < mItemVector.size(); i++)
		{
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
			sliderItem.setX(mContainerXPos + sliderItem.getItemNo()* sliderItem.getImage().getWidth());
		}
	}
	
	public void paint(Graphics g)
	{
		HSliderItem sliderItem = null;
		for(int i = 0; i < mItemVector.size(); i++)
		{
			sliderItem = (HSliderItem)mItemVector.elementAt(i);
			sliderItem.paint(g);
		}
	}
	
	public int getX()
	{
		return mContainerXPos;
	}
    // defines which item has been pressed and call the pointerPressed function for that item
		
	public void pointerPressed(int x, int y)
	{
		// Ignores presses until the previous press has been released or its lift thread has
		// finished.
		if(!mPressedState )
		{
			if(	y > mContainerYPos && y < mContainerYPos + 79)	
			{
				POINTER_PRESSED_X = x;
				POINTER_PRESSED_Y = y;
				mTempX = POINTER_PRESSED_X;
				mPressedState = true;
				HSliderItem sliderItem = null;
				for(int i = 0; i < mItemVector.size(); i++)
				{
					sliderItem = (HSliderItem)mItemVector.elementAt(i);
					// The first item hit wins; if none is hit, mItemPressed ends up null.
					if(sliderItem.pointerPressed(x,y))
					{
						mItemPressed = sliderItem;
						break;
					}
					else
					{
						mItemPressed = null;
					}
				}
			}
		}
	}
	
	public void pointerDragged(int x, int y)
	{
		if(mPressedState && y > mContainerYPos && y < mContainerYPos + 79)	
		{
			int diff = 0;
			// The delta is measured from the previous drag event, not from the press point.
			diff = x - mTempX;
			mTempX  = x;
			System.out.println("mEndX " + mEndX + " diff " + diff );
			// Leftward moves are allowed only while the row still reaches past the screen's right
			// edge, and stop with its end at that edge.
			if(mEndX > AppProperty.SCREEN_WIDTH && diff < 0 && mContainerXPos  <= mStartX)
			{
				// Example: mEndX 300, screen 240 and diff -80 give Math.max(-80, -60) = -60, a
				// move that leaves the end exactly at 240.
				setX(Math.max(diff, AppProperty.SCREEN_WIDTH - mEndX));
			}
			
			if(mContainerXPos  <= mStartX && diff > 0 )
			{
				// Example: container -20, diff 30, mStartX 0: -20 + 30 > 0, so it moves by 20 and
				// stops at mStartX.
				if(mContainerXPos  + diff <= 0)
				{
					setX(diff);
				}
				else
				{
					setX(mStartX -mContainerXPos);
				}
			}
			mCallBack.callRepaint();
		}
	}
	
	public synchronized void pointerReleased(final int x, final int y)
	{
		// A tap counts only within 5 pixels of the press point on both axes and only when an item
		// was hit.
		if(Math.abs(x - POINTER_PRESSED_X) < 5 && Math.abs(y - POINTER_PRESSED_Y) < 5 && mItemPressed != null)
		{	
			System.out.println("yes");
			mItemPressed.pointerReleased(x,y);
			new Thread(new Runnable(){

				public void run() {
					// Lifts the tapped item, waits 300 ms, lowers it, aligns every item back to
					// the slider's start y and only then accepts new presses.
					mItemPressed.setY(mItemPressed.getY() - 15);
					mCallBack.callRepaint();
					GeneralFunction.sleepThread(300);
					mItemPressed.setY(mItemPressed.getY() + 15);
					setY(AppProperty.SLIDER_START_Y_POS);
					mCallBack.callRepaint();
					mPressedState = false;
				}
				
				private void setY(int ypos)
				{
					HSliderItem sliderItem = null;
					for(int i = 0; i < mItemVector.size(); i++)
					{
						sliderItem = (HSliderItem)mItemVector.elementAt(i);
						sliderItem.setY(ypos);
					}
				}
				}).start();
		}
		else
		{
			// Drags and misses clear the press state at once, since no lift thread will clear it.
			mPressedState = false;
		}
		POINTER_PRESSED_X = -10;
		POINTER_PRESSED_Y = -10;
	}
	
	public interface CallBack{
		
		public void callRepaint();
		
	}
}
