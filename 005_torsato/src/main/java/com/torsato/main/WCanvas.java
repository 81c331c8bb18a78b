/*
 * Runs the bird screen: a full-screen canvas that draws a two-tile background, twelve bird
 * sprites, five top buttons, an optional pair of setting buttons and a key-driven cursor. Keys
 * move the cursor and update focus; the select key (-5) passes the cursor point to every button
 * and bird, and each tests its own bounds. Buttons answer through buttonClicked and birds through
 * birdPressed, which picks the bird whose sound the save button copies into the tones folder.
 * Holding a direction key at a screen edge scrolls the background and birds together.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.utilities.Button;
import com.torsato.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WCanvas extends Canvas 
implements Bird.CallBack,Button.Callback,TwistMidlet.CallBack {
	private Image mBg;
	private int mCurrentYPos, mPressedX, mPressedY;
	/**
	 * Each bird i is loaded from bird/i.png and placed at x[i], y[i] in the constructor, so x and
	 * y need at least twelve entries.
	 */
	Bird[] mBird = new Bird[12];
	Frame[] mFrame;
	private int mCurrentBirdNo;
		
	// button ids
	public static final int BUTTON_SAVE = 0;
	public static final int BUTTON_MORE_APPS = 1;
	public static final int BUTTON_LIKE = 2;
	public static final int BUTTON_VIBRATION = 3;
	public static final int BUTTON_BACK = 4;
	public static final int BUTTON_VIBRATION_STATUS = 5;
	public static final int BUTTON_SOUND_STATUS = 6;

	// Button initialization
	private int BUTTON_Y_POS = AppProperty.SCREEN_HEIGHT*3/100;
	Button mFileToSave = new Button(GeneralFunction.createImage("buttons/download.png"), getWidth()*18/100, BUTTON_Y_POS, BUTTON_SAVE, this);
	Button mMoreApp = new Button(GeneralFunction.createImage("buttons/moreapps.png"), getWidth()*31/100, BUTTON_Y_POS, BUTTON_MORE_APPS, this);
	Button mLikeButton = new Button(GeneralFunction.createImage("buttons/rate.png"), getWidth()*44/100, BUTTON_Y_POS, BUTTON_LIKE, this);
	Button mVibratButton = new Button(GeneralFunction.createImage("buttons/setting.png"), getWidth()*57/100, BUTTON_Y_POS, BUTTON_VIBRATION, this);
	Button mBackButton = new Button(GeneralFunction.createImage("buttons/back.png"), getWidth()*70/100, BUTTON_Y_POS, BUTTON_BACK, this);
	Image mSoundOn = GeneralFunction.createImage("setting/soundon.png");
	Image mVibrationOn = GeneralFunction.createImage("setting/vibrationon.png");
	Image mSoundOff = GeneralFunction.createImage("setting/soundoff.png");
	Image mVibrationOff = GeneralFunction.createImage("setting/vibrationoff.png");
	/**
	 * Both stay null until the settings button is first clicked; paint and checkButtonFocus touch
	 * them only while mSettingStatus is true, which that same click sets.
	 */
	Button mSettingVib, mSettingSound;
	Button[] BUTTONS_UPPER = { mFileToSave, mMoreApp, mLikeButton, mVibratButton, mBackButton};
	Button[] BUTTON_SETTING = {mSettingVib,mSettingSound};
	private boolean mSettingStatus;
	
	public static boolean mVibrationStatus = true;
	public static boolean mSoundStatus = true;
	public static int[] NicheBaithaniBali = {
		1,4,5,6,9,11		
	};
	
	/**
	 * Starting bird x positions, 200 px apart and reaching past both screen edges, so birds come
	 * into view as the scene scrolls.
	 */
	public static int[] x = {-1200,-1000,-800,-600,-400,-200,30,200,400,600,800,1000,1200};
	public static int[] y = {100,(AppProperty.SCREEN_HEIGHT-140),90,50,(AppProperty.SCREEN_HEIGHT-150),
		(AppProperty.SCREEN_HEIGHT-140),(AppProperty.SCREEN_HEIGHT-140),50,60,(AppProperty.SCREEN_HEIGHT-140),100,(AppProperty.SCREEN_HEIGHT-160)};
	/**
	 * A second cursor x that keeps moving once mPoinX is pinned at the left or right edge;
	 * keyRepeated turns its change into scrolling.
	 */
	int mTempX ;
	
	private int mCurrentButton = 0;
	private Image mCursor;
	private int mPoinX,mPoinY;
	
	public WCanvas(){
		setFullScreenMode(true);
		mPoinX = getWidth()/2;
		mPoinY = getHeight()/2;
		mTempX = getWidth()/2;
		mBg = GeneralFunction.createImage("general/bg.png");
		mFrame = new Frame[2];
		// The two tiles sit side by side, one just left of the screen; with a 480 px background
		// they start at -480 and 0.
		int[] xpos = new int[] {
				-mBg.getWidth(),
				0};
		for(int i =0 ; i < mFrame.length ; i++){
			mFrame[i] = new Frame(mBg,
					xpos[i],
					mCurrentYPos);
		}
		
		for(int i =0 ; i < mBird.length ; i++){
			mBird[i] = new Bird(GeneralFunction.createImage("bird/"+i+".png"),
					x[i],
					y[i],i,this);
		}
		
		mCursor = GeneralFunction.createImage("general/pointer.png");
	}
	
	protected void paint(Graphics g) {
		for(int i = 0 ; i < mFrame.length ; i++){
			mFrame[i].paint(g);
		}
		
		for(int i =0 ; i < mBird.length ; i++){
			mBird[i].paint(g);
		}
		
		mFileToSave.paint(g);
		mBackButton.paint(g);
		mLikeButton.paint(g);
		mMoreApp.paint(g);
		mBackButton.paint(g);
		mVibratButton.paint(g);
		
		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);
			mBackButton.paint(g);
		}
		
		g.drawImage(mCursor, mPoinX, mPoinY, 0);
		
	}
	
	/**
	 * The cursor moves one step before the focus and click checks, so a select press acts on the
	 * cursor's current spot; -7 also works as the back button.
	 */
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		moveCursor(keyCode);
		checkButtonFocus();
		checkButtonClick(keyCode);
		checkBirdClick(keyCode);
		
		// Sets the baseline that keyRepeated measures mTempX against.
		mPressedX = mTempX;
		mPressedY = mPoinY;
		
		// These ten steps come after the baseline, so their edge overflow is scrolled by the next
		// keyRepeated: at the right edge mTempX rises 10 here and 20 on repeat, giving diff
		// 2*(-30) = -60.
		for(int i=0;i<10;i++){
			moveCursor(keyCode);
		}
		
		if(keyCode == -7){
			buttonClicked(BUTTON_BACK);
		}
	
	}
	protected void keyRepeated(int keyCode) {
		for(int i=0;i<20;i++){
			moveCursor(keyCode);
		}
		checkButtonFocus();
		checkBirdFocus();
		int diff = 0;
		
			// Scroll is twice the edge overflow since the last baseline; inside the screen mTempX
			// does not change and diff is 0.
			diff = 2*(mPressedX - mTempX);
			
		mPressedX = mTempX;
		for(int i = 0 ; i < mFrame.length ; i++){
			mFrame[i].setX(mFrame[i].getX() + diff);
		}
		
		for(int i = 0 ; i < mBird.length ; i++){
			mBird[i].setX(mBird[i].getX() + diff);
		}
		repaint();
	
	}
	
	/**
	 * Lets every bird react to a release at the cursor point, then clears the scroll baseline.
	 */
	protected void keyReleased(int keyCode) {
		super.keyReleased(keyCode);
		checkButtonFocus();
		checkBirdFocus();
		
		for(int i =0 ; i < mBird.length ; i++){
			mBird[i].pointerReleased(mPoinX,mPoinY);
		}
			
		mPressedX = 0;
		mPressedY = 0;
		repaint();
		
	}
	
	
/**
 * Each button checks whether the cursor lies strictly inside its image; the setting pair is
 * skipped while hidden because it may still be null.
 */
private void checkButtonFocus() {
		
		mFileToSave.checkFocus(mPoinX,mPoinY);
		mMoreApp.checkFocus(mPoinX,mPoinY);
		mLikeButton.checkFocus(mPoinX,mPoinY);
		mBackButton.checkFocus(mPoinX,mPoinY);
		mVibratButton.checkFocus(mPoinX,mPoinY);
		if (mSettingStatus) {
			mBackButton.checkFocus(mPoinX,mPoinY);
			mSettingSound.checkFocus(mPoinX,mPoinY);
			mSettingVib.checkFocus(mPoinX,mPoinY);
		}
		
	}
	
private void checkButtonClick(int keyCode) {
		
		// Only the select key clicks; a hit button runs its action 200 ms later on its own thread.
		if (keyCode == -5) {
			mFileToSave.pointerPressed(mPoinX, mPoinY);
			mMoreApp.pointerPressed(mPoinX, mPoinY);
			mLikeButton.pointerPressed(mPoinX, mPoinY);
			mBackButton.pointerPressed(mPoinX, mPoinY);
			mVibratButton.pointerPressed(mPoinX, mPoinY);
			if (mSettingStatus) {
				mSettingSound.pointerPressed(mPoinX, mPoinY);
				mSettingVib.pointerPressed(mPoinX, mPoinY);
			}
		}
		
	
	}

	private void checkBirdFocus() {
		for(int i =0 ; i < mBird.length ; i++){
			mBird[i].checkFocus(mPoinX, mPoinY);
		}
		repaint();
	}
	
private void checkBirdClick(int KeyCode) {
		
		if (KeyCode == -5) {
			for (int i = 0; i < mBird.length; i++) {
				mBird[i].pointerPressed(mPoinX, mPoinY);
			}
		}
		
	}

	/**
	 * Moves the cursor 1 px, kept within 0 to size minus cursor size. The digit keys '2', '8',
	 * '4' and '6' move it as the arrows do. At the left or right edge the cursor stays put and
	 * mTempX changes instead, which drives scrolling.
	 */
	private void moveCursor(int keyCode) {
			int movement = 1;
			switch(keyCode){
			case -1:
			case KEY_NUM2:
				if(mPoinY > 0){
					mPoinY -= movement;
				}
				break;
			case -2:
			case KEY_NUM8:
				// The lower and right limits keep the whole cursor image on screen.
				if(mPoinY < getHeight()-mCursor.getHeight()) {
					mPoinY+=movement;
				}
				break;
			case -3:
			case KEY_NUM4:
				if(mPoinX > 0){
					mPoinX -= movement;
				}else{
					mTempX -= movement;
					break;
				}
				break;
			case -4:
			case KEY_NUM6:
				if (mPoinX < getWidth() - mCursor.getWidth()) {
					mPoinX += movement;
				}else {
					mTempX += movement;
					break;
				}
				break;
			}
			
			// Repaints 15 px around the new spot, which also covers the old spot one pixel away; a
			// 20x20 cursor at (100,50) gives (85,35) sized 50x50.
			repaint(mPoinX-15, mPoinY-15, mCursor.getWidth()+30,
					mCursor.getHeight()+30);
		}

	
	/**
	 * Ignores the given area and repaints the whole canvas.
	 */
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
		
	}


	/* (non-Javadoc)
	 * @see com.torsato.utilities.Button.Callback#buttonClicked(int)
	 */
	public void buttonClicked(int buttonid) {
		// Called from a Button's worker thread, not the key event thread.
		switch (buttonid) {
		case BUTTON_SAVE:
			// mCurrentBirdNo is 0 until a bird is pressed; after bird 3 is pressed this copies
			// /sound/3.mp3 to tones as BIRDS_NAMES[3] plus .mp3.
			saveFile("/sound/" + mCurrentBirdNo +".mp3", AppProperty.BIRDS_NAMES[mCurrentBirdNo] +".mp3");
			break;
		case BUTTON_MORE_APPS:
			try
			{
				// Opens the link outside the application; a failure is ignored.
				TwistMidlet.mMidlet.platformRequest(
				"http://store.ovi.com/publisher/SampleStudio/");
			}
			
			catch(javax.microedition.io.ConnectionNotFoundException e)
			{
			
			}
			break;
		case BUTTON_LIKE:
			try 
			{
				TwistMidlet.mMidlet.platformRequest(
				"https://www.facebook.com/pages/SampleStudio/100000000000000");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case BUTTON_VIBRATION:

			
			// Each opening rebuilds both setting buttons from the static flags, so their images
			// match the current choices; they sit 40 and 70 px below the settings button.
			mSettingStatus = !mSettingStatus;
			if(mVibrationStatus)
				mSettingVib = new Button(mVibrationOn, mVibratButton.getX() - (mVibrationOn.getWidth()/2), (mVibratButton.getY() + 40), BUTTON_VIBRATION_STATUS, this);
			else 
				mSettingVib = new Button(mVibrationOff, mVibratButton.getX() - (mVibrationOn.getWidth()/2), (mVibratButton.getY() + 40), BUTTON_VIBRATION_STATUS, this);
			if (mSoundStatus) 
				mSettingSound = new Button(mSoundOn, mVibratButton.getX()- (mVibrationOn.getWidth()/2), (mVibratButton.getY() + 70 ), BUTTON_SOUND_STATUS, this);
			else
				mSettingSound = new Button(mSoundOff, mVibratButton.getX() - (mVibrationOn.getWidth()/2), (mVibratButton.getY() + 70), BUTTON_SOUND_STATUS, this);
			
			break;
		case BUTTON_BACK:
			// Back first closes an open settings panel and only goes to the main menu when none is
			// shown.
			if(!mSettingStatus)
				TwistMidlet.mMidlet.StartMainMenu();
			else
				mSettingStatus = false;
			break;
		case BUTTON_VIBRATION_STATUS:
			// The state is read from the image the button shows, compared by reference, and the
			// flag and image are flipped together.
			if ( mSettingVib.getImage() == mVibrationOff) {			
				mVibrationStatus = true;
				mSettingVib.setImage(mVibrationOn);
			}
			else {
				mVibrationStatus = false;
				mSettingVib.setImage(mVibrationOff);
				
			}
			break;
		case BUTTON_SOUND_STATUS:
			if ( mSettingSound.getImage() == mSoundOff) {			
				mSoundStatus = true;
				mSettingSound.setImage(mSoundOn);
			}
			else {
				mSoundStatus = false;
				mSettingSound.setImage(mSoundOff);
			}
			break;
		}
		
		repaint();
	}
	
	/**
	 * Reads the whole resource into memory and hands it to SaveAudio. An IOException is printed
	 * and the save is skipped.
	 */
	public void saveFile(String filepath, String filename)
	{
		InputStream mAudioStream  = getClass().getResourceAsStream(filepath);
		try{
		// Read to the end: available() may count less than the whole sound.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int chr;
		while ((chr = mAudioStream.read()) != -1) bytes.write(chr);
		byte b[] = bytes.toByteArray();
		new SaveAudio().writeToFile(b,"", filename);
		}catch(IOException e)
		{
			e.printStackTrace();
		}finally
		{
			try { mAudioStream.close(); } catch (IOException e) { }
		}
		
	}

	public void callRepaint()
	{
		repaint();
	}

	/**
	 * Remembers the last pressed bird for the save button.
	 */
	public void birdPressed(int birdId)
	{
		mCurrentBirdNo = birdId;
	}
	
	public int backgroundWidth()
	{
		return mBg.getWidth();
	}
	
	public int backgroundHeight()
	{
		return mBg.getHeight();
	}
}
