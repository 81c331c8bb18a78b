/*
 * Draws an image centred on a 360x640 screen. A touch on it toggles a background thread that
 * shakes it and the rest of the scene side to side, while an MP3 picked by the current number
 * loops. The touch handlers, the thread and the audio callback share the volatile flag
 * mAnimationStatus. Clearing it ends the loop after the current pass and stops the sound from
 * restarting. Movement and redraws go out through CallBack and the static fields of MainCanvas.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.utilities.PlayAudioFille;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Cat implements Runnable , PlayAudioFille.CallBack{
	
	
	private int mGunNo;
	private Thread mAnimationThread;
	private volatile boolean mAnimationStatus;
	private int mGunXPos;
	private int mGunYPos;
	private Image mGunImage;
	private CallBack mCallBack;
	private PlayAudioFille mPlayAudioFille;
	
	public Cat(Image image,int gunNo, CallBack callBack){
		mGunImage=image;
		mCallBack=callBack;
		mGunNo = gunNo;
		// This centres the image, so a 200x300 image starts at (80,170).
		mGunXPos=(360-mGunImage.getWidth())/2;
		mGunYPos=(640-mGunImage.getHeight())/2;
		mPlayAudioFille = new PlayAudioFille(this);
	}
	public Image getImage(){
		return mGunImage;
	}
	public int getXPos(){
		return mGunXPos;
	}
	public int getYPos(){
		return mGunYPos;
	}
	public void setXPos(int xpos){
		mGunXPos=xpos;
	}
	public void setYPos(int ypos){
		mGunYPos=ypos;
	}
	public void setImage(Image image,int gunNo){
		mGunImage=image;
		mGunNo=gunNo;
		mGunXPos=(360-mGunImage.getWidth())/2;
		mGunYPos=(640-mGunImage.getHeight())/2;
	}
	public int getGunNo(){
		return mGunNo;
	}
	public void paint(Graphics g){
		g.drawImage(mGunImage, mGunXPos,mGunYPos, 0);
		// The prompt is drawn only while idle, vertically centred on the image.
		if(!mAnimationStatus){
			g.setColor(0xffffff);
			g.drawString(AppProperty.TOUCH_TO_START, (360-g.getFont().stringWidth(AppProperty.TOUCH_TO_START))/2, getYPos()+mGunImage.getHeight()/2, 0);
		}
	}
	public void pointerPressed(int x, int y) {
		// The comparisons are strict, so a touch on the image's border pixels is ignored.
		if(x>mGunXPos && x<mGunXPos+mGunImage.getWidth() && y>mGunYPos && y<mGunYPos+mGunImage.getHeight()){
			startAnimationThread();
		}
	}
	public void startAnimationThread() {
		if(!mAnimationStatus){
			mAnimationStatus=true;
			mAnimationThread = new Thread(this);
			mAnimationThread.start();
			startSound();
		}else{
			mAnimationStatus=false;
			mAnimationThread.interrupt();
			mPlayAudioFille.stopAll();
		}
	}
	public synchronized void run() {
		System.out.println(" Thread Started ");
		// shake the cat, background and controls left and right while the animation runs
		while(mAnimationStatus){
			if(MainCanvas.mVibrationStatus){
				GeneralFunction.startVibrate(100);
			}
			setXPos(getXPos()+5);
			MainCanvas.mBackXpos-=5;
			mCallBack.moveButtonAndSlider(-5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			setXPos(getXPos()+5);
			MainCanvas.mBackXpos-=5;
			mCallBack.moveButtonAndSlider(-5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			MainCanvas.mBackXpos+=5;
			setXPos(getXPos()-5);
			mCallBack.moveButtonAndSlider(5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			MainCanvas.mBackXpos+=5;
			setXPos(getXPos()-5);
			mCallBack.moveButtonAndSlider(5);
			mCallBack.callRepaint();
			GeneralFunction.sleepThread(20);
			
			
		}
		System.out.println("Thread dead");

	}
	public void pointerReleased() {
		mAnimationStatus=false;
		mPlayAudioFille.stopAll();
	}
	
	public void startSound(){
		if(MainCanvas.mSoundStatus){
			// Stopping first keeps replays from overlapping; gun number 3 plays "sound/3.mp3".
			mPlayAudioFille.stopAll();
			mPlayAudioFille.playSample("sound/"+mGunNo+".mp3", false, 1, PlayAudioFille.FORMAT_TYPE_MP3);
		}
	}
	public void fileReachedEndOfMedia(int fileno) {
		// This gives the sound its loop, restarting only while the animation still runs.
		if(mAnimationStatus)startSound();
	}
	
	public interface CallBack {
		public void moveButtonAndSlider(int xDiff);
		public void callRepaint();
	}
}
