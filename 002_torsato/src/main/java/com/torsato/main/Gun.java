/*
 * Draws an image centred on the screen and, while an animation flag is set, runs a background
 * thread that shakes it horizontally. Each cycle moves it two 5-pixel steps right and then two
 * steps back, while the shared background offset and the callback's slider move the opposite way.
 * A tap inside the image toggles the flag through startAnimationThread, and pointerReleased clears
 * it. With sound enabled, an MP3 chosen by the gun number plays, and fileReachedEndOfMedia
 * restarts it for as long as the flag stays set.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.utilities.PlayAudioFille;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Gun implements Runnable,PlayAudioFille.CallBack{
	private Image 		mGunImage;
	private int 		mGunXPos;
	private int 		mGunYPos;
	private int 		mGunNo;
	private Thread 		mAnimationThread;
	/**
	 * Written by the input thread and read by the animation thread, so it is volatile; run keeps
	 * looping only while it is true.
	 */
	private volatile boolean 	mAnimationStatus;
	private CallBack 	mCallBack;
	private	PlayAudioFille 	mPlayAudioFille;
		
	public Gun(Image gunImage, int gunNo, CallBack callBack)
	{
		mGunImage = gunImage;
		mCallBack = callBack;
		mGunNo = gunNo;
		// Centres the image; for example, a screen 240 wide and an image 100 wide give x = 70.
		mGunXPos = (AppProperty.SCREEN_WIDTH - mGunImage.getWidth()) / 2;
		mGunYPos = (AppProperty.SCREEN_HEIGHT - mGunImage.getHeight()) / 2;
		mPlayAudioFille = new PlayAudioFille(this); 
	}
	
	public Image getImage()
	{
		return mGunImage;		
	}
		
	public void setAnimationStatus(boolean mAnimation)
	{
		mAnimationStatus = mAnimation;
	}
	
	public int getXPos()
	{
		return mGunXPos;
	}
	
	public int getYPos()
	{
		return mGunYPos;
	}
	
	public void setXPos(int xPos)
	{
		mGunXPos = xPos;
	}
	
	public void setYPos(int yPos)
	{
		mGunYPos = yPos;
	}
	
	/**
	 * Re-centres the new image, so any animation offset in progress is replaced.
	 */
	public void setImage(Image gunImage,int gunNo)
	{
		mGunImage = gunImage;
		mGunNo = gunNo;
		mGunXPos = (AppProperty.SCREEN_WIDTH - mGunImage.getWidth()) / 2;
		mGunYPos = (AppProperty.SCREEN_HEIGHT - mGunImage.getHeight()) / 2;
	}
	
	public int getGunNo()
	{
		return mGunNo;
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(mGunImage, mGunXPos,mGunYPos,0);
		// The start prompt shows only while idle, horizontally centred with the current font and
		// drawn at the image's vertical middle.
		if(!mAnimationStatus)
		{
			g.setColor(0xffffff);
			if(AppProperty.KEY_PRESS_ACTIVE)
			{
				g.drawString(AppProperty.PRESS_TO_START, (AppProperty.SCREEN_WIDTH - g.getFont().stringWidth(AppProperty.PRESS_TO_START))/2,getYPos() + mGunImage.getHeight()/2,0);
			}
			else
			{
				g.drawString(AppProperty.TOUCH_TO_START, (AppProperty.SCREEN_WIDTH - g.getFont().stringWidth(AppProperty.TOUCH_TO_START))/2,getYPos() + mGunImage.getHeight()/2,0);
			}
		}
	}
	
	public void pointerPressed(int x,int y)
	{
		// Strict comparisons, so a tap on the image's outermost pixels does not count.
		if(x > mGunXPos && x < mGunXPos + mGunImage.getWidth() && y > mGunYPos && y < mGunYPos + mGunImage.getHeight())
		{
			startAnimationThread();
		}
	}
	
	/**
	 * Acts as a toggle: a second call while running clears the flag, interrupts the thread and
	 * stops the audio.
	 */
	public void startAnimationThread()
	{ 
    	if(!mAnimationStatus)
    	{
    		mAnimationStatus = true;
    		mAnimationThread = new Thread(this);
    		mAnimationThread.start();
    		startSound();
    	}
    	else
    	{
    		mAnimationStatus = false;
    		mAnimationThread.interrupt();
    		mPlayAudioFille.stopAll();
    	}
    }
				 

	/**
	 * Movements within one cycle cancel out (+5, +5, -5, -5), and the flag is checked only between
	 * cycles, so the image, background and slider are back at their start positions when the loop
	 * ends.
	 */
	public synchronized  void run()
	{
		System.out.println(" Thread Started ");
		while(mAnimationStatus)
		{
			// Vibrates for 100 ms once per cycle when vibration is enabled.
			if(MainCanvas.mVibrationStatus)
			   GeneralFunction.startVibrate(100);
		    setXPos(getXPos() + 5 );
			MainCanvas.mBackXpos -= 5;
			mCallBack.moveButtonAndSlider(-5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			setXPos(getXPos() + 5 );
			MainCanvas.mBackXpos -= 5;
			mCallBack.moveButtonAndSlider(-5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			MainCanvas.mBackXpos += 5;
			setXPos(getXPos() - 5 );
			mCallBack.moveButtonAndSlider(5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			MainCanvas.mBackXpos += 5;
			setXPos(getXPos() - 5 );
			mCallBack.moveButtonAndSlider(5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
		}
		System.out.println("Thread dead");
	 }
	
	public void pointerReleased()
	{
		mAnimationStatus = false;
		mPlayAudioFille.stopAll();
	}
		
	public interface CallBack{
		
		public void callRepaint();
		public void moveButtonAndSlider(int xDiff);
		
	}
	
	public void startSound()
	{
		if(MainCanvas.mSoundStatus)
		{
			// Stops any playing sample first so repeated starts don't overlap; gun 3, for example,
			// plays "sound/3.mp3".
			mPlayAudioFille.stopAll();
			mPlayAudioFille.playSample("sound/"+ mGunNo + ".mp3", false, 1,PlayAudioFille.FORMAT_TYPE_MP3);
		}
	}

	public void fileReachedEndOfMedia(int fileno) 
	{	
		// Looping the sound depends on this restart, which runs only while the animation is still
		// active.
		if(mAnimationStatus)
			startSound();
	}
}
