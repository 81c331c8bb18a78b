/*
 * Draws an image button at a position and turns a pointer press inside its bounds into a delayed
 * click. A hit sets an overlay image and asks the owner to repaint the button's rectangle. A new
 * thread then waits 300 ms, clears the overlay, reports the button id through the callback and
 * repaints again. The owner has to pass pointer events to pointerPressed and call paint from its
 * own painting. Hit bounds and size always come from the pressed image.
 */
package com.torsato.utill;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {

    private Image mImageUnPressed;
    private Image mImagePressed;
    private callBack mCallBack;
    
    private int mButtonId;
    private int mButtonXCordi;
    private int mButtonYCordi;
    
    /**
     * Chooses what paint draws: true draws the pressed image plus any overlay, and false draws
     * only the unpressed image.
     */
    private boolean state = true;
    /**
     * Set on the caller's thread and cleared on the delay thread, with no synchronization between
     * them.
     */
    Image mPressOverlay;
	
    public Button(String pressImage,String unPress,int xCordi,int ycordi,int buttonId,callBack callback)
    {
           
        mImagePressed = createImage(pressImage);
        mImageUnPressed = createImage(unPress);
        
        mButtonXCordi = xCordi;
        mButtonYCordi = ycordi;
        
        mButtonId = buttonId;
        mCallBack = callback;
        
    }
    
    public boolean pointerPressed(int xCordi,int yCordi)
    {
        
        // Strict comparisons leave out the edges, so a button at x=10 with width 40 accepts x only
        // from 11 to 49.
        if(xCordi > mButtonXCordi && 
            xCordi < mButtonXCordi+mImagePressed.getWidth() &&
            yCordi > mButtonYCordi &&
            yCordi < mButtonYCordi+mImagePressed.getHeight())
            {                
                //Show Pressing Effect
            	mPressOverlay = mImageUnPressed;
                mCallBack.callRepaint(mButtonXCordi,mButtonYCordi,mButtonXCordi+mImagePressed.getWidth(),mButtonYCordi+mImagePressed.getHeight());
                
                // The delay lets the overlay frame show before the click is reported, and
                // buttonClicked runs on this new thread, not on the caller's.
                new Thread(new Runnable() {
					
					public void run() {
						 try {
						     Thread.sleep(300);
						     mPressOverlay = null;
						     mCallBack.buttonClicked(mButtonId);
			                 mCallBack.callRepaint(mButtonXCordi,mButtonYCordi,
			                          mButtonXCordi+mImagePressed.getWidth(),
			                          mButtonYCordi+mImagePressed.getHeight());
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
                
                // Returns as soon as the press hits, before the delayed click has been reported.
                return true;
            }
        
        return false;
    }
    
    public void paint(Graphics g)
    { 
    	if(state){
    		g.drawImage(mImagePressed,mButtonXCordi,mButtonYCordi,0);
    		if(mPressOverlay != null)
    			g.drawImage(mPressOverlay, mButtonXCordi, mButtonYCordi, 0);
    	}else
    		g.drawImage(mImageUnPressed,mButtonXCordi,mButtonYCordi,0);
    }
    
    public void SetCordinate(int aXCordi,int aYCordi)
    {
      mButtonXCordi = aXCordi;
      mButtonYCordi = aYCordi;
    }

    public void setUnPressedImage(String unPressImage)
    {
        mImageUnPressed = createImage(unPressImage);
    }
    
    public void setPressedImage(String pressImage)
    {
        mImagePressed = createImage(pressImage);
    }
    
    public void setState(boolean state){
    	this.state = state;
    }
    
    public boolean getState(){
    	return state;
    }
    
    public void changeState(){
    	if(state){
    		state = false;
    	}else {
    		state = true;
    	}
    }
    
    public int getWidth()
    {
      return mImagePressed.getWidth();
    }
    
    public int getHeight()
    {
      return mImagePressed.getHeight();
    }
    
    public int getX()
    {
      return mButtonXCordi;
    }
    
    public int getY()
    {
      return mButtonYCordi;
    }
    
    private Image pressingEffect(Image image) {
		int newlen = image.getWidth() * image.getHeight();
		int[] imageArray = new int[newlen];
		image.getRGB(imageArray, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		for (int i = 0; i < imageArray.length; i++) {
			int alpha = (imageArray[i] >> 24) & 0xff;
			if (alpha != 0x00) {
				// Keeps the RGB of every pixel that is not fully transparent and sets its alpha to
				// 0x4F, so the copy comes out translucent.
				imageArray[i] = 0x4F000000 | (imageArray[i] & 0x00ffffff);
			}
		}
		return Image.createRGBImage(imageArray, image.getWidth(), image.getHeight(), true);
	}
    
    public static Image createImage(String path) {
		try {
			// Resource paths are resolved under /res/, and an IOException gives null instead of
			// being thrown.
			return Image.createImage("/res/"+path);
		} catch (IOException e) {
		    return null;
		}
	}
    
    public interface callBack{
        /**
         * The rectangle is given by its two corners: the button's top-left and its top-left plus
         * the image width and height.
         */
        void callRepaint(int x1,int y1,int x2,int y2);
        
        void buttonClicked(int buttonId);
    }
    
}
