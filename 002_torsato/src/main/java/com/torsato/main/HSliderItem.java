/*
 * One image-backed slider entry holding its own position and an index. The container uses that
 * index for layout, and the callback receives it to learn which entry was chosen. Hit testing uses
 * strict bounds on the image, and drags shift x by a delta. On release, a background thread
 * reports the index, then holds a pressed flag for 200 ms, requesting a repaint of only the item's
 * rectangle each time the flag changes.
 */
package com.torsato.main;

import com.torsato.general.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HSliderItem {
	
	private Image 			mItemImage;
	private int 			mItemXPos;
	private int 			mItemYPos;	
	/**
	 * Set to true for 200 ms by the release thread.
	 */
	private boolean 		mItemPressedState;
	private CallBack 		mCallBack;
	private int 			mItemNO;
	
	public HSliderItem(Image img,int itemNo,CallBack callBack)
	{
	 	mItemImage = img;
	 	mCallBack = callBack;
	 	mItemNO = itemNo;
	 }
    	
	public int getItemNo()
	{
		return mItemNO;
	}
	 
	public Image getImage()
	 {
		return mItemImage;
	 }
	
	public void setImage(Image newImage)
	{
		mItemImage = newImage;
	}
	 
	public void setX(int xPos)
	{
		mItemXPos = xPos;
	}
	
	public void setY(int yPos)
	{
		mItemYPos  = yPos;
	}
	
	public int getX()
	{
		return mItemXPos;
	}
	
	public int getY()
	{
		return mItemYPos;
	}
	
	public void paint(Graphics g) 
	{ 
		g.drawImage(mItemImage, mItemXPos, mItemYPos,0);
		if(mItemPressedState)
		{
		}
	} 
	
	public boolean pointerPressed(int x, int y)
	{
		// Strict bounds, so points on the image's outer edge are misses.
		if(x > mItemXPos && x < mItemXPos + mItemImage.getWidth() && y > mItemYPos && y < mItemYPos + mItemImage.getHeight() )
		{ 
			return true;
		}
		return false;
	}
	
	/**
	 * Takes a relative delta, not an absolute position; the container passes each drag increment.
	 */
	public void pointerDragged(int xdifference)
	{
		setX(getX()+ xdifference); 
	}
	// calls the callback with the item no and then gives a blink on press
	public void  pointerReleased(int x, int y)
	{
		new Thread(new Runnable(){

			// Runs off the caller's thread so the 200 ms sleep does not block input; selection is
			// reported before the flag changes.
			public void run() {
				mCallBack.hItemPressed(mItemNO);
				mItemPressedState = true;
				mCallBack.callRepaint(mItemXPos, mItemYPos, mItemImage.getWidth(), mItemImage.getHeight());
				GeneralFunction.sleepThread(200);
				mItemPressedState = false;
				mCallBack.callRepaint(mItemXPos, mItemYPos, mItemImage.getWidth(), mItemImage.getHeight());
			}}).start();
	}
	
	
	public int getWidth()
	{
		return mItemImage.getWidth();
	}
	
	public int getHeight()
	{
		return mItemImage.getHeight();
	}
	/**
	 * Implemented by the owner to repaint a given rectangle and to react to the chosen item
	 * number.
	 */
	public interface CallBack{
		
		public void callRepaint(int xPos, int yPos,int width,int height);
		public void hItemPressed(int itemNo);
		
	}
}
