/*
 * A tappable sprite that scrolls sideways and, while held, shakes and plays its sound. A press
 * inside the image marks the sprite pressed, tells the owner, plays sound/<id>.mp3 through one
 * player shared by all birds, and starts a thread that jiggles the sprite until pointerReleased
 * clears the flag. The player's end-of-media callback replays the sample for as long as the press
 * lasts, so the sound loops. setX wraps the sprite across the range -1400 to 1400 and picks new
 * positions from tables in WCanvas.
 */
package com.torsato.main;

import com.torsato.general.GeneralFunction;
import com.torsato.utilities.PlayAudioFille;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bird implements PlayAudioFille.CallBack {
    private int mXPos;
    /**
     * The drawn x position; mXPos only holds the value picked at each wrap.
     */
    private int mMovingX;
    private int mYPos;
    private Image mImage;
    private int mBirdId;
    private int mPressedX;
    private int mPressedY;
    private boolean mPressedState;
    private CallBack mCallBack;
    Random mRandom = new Random();
    /**
     * Shared by every bird; the setCallBack call in pointerPressed points its end-of-media
     * callback at the bird pressed last.
     */
    private static PlayAudioFille mPlayAudioFille = new PlayAudioFille(Bird.mThis);
    private static Bird mThis;
    private boolean mFocus;

    public Bird(Image image, int xpos, int ypos, int birdId, CallBack callBack) {
        mImage = image;
        mXPos = xpos;
        mYPos = ypos;
        mBirdId = birdId;
        mCallBack = callBack;
        mMovingX = mXPos;
        mThis = this;
    }

    public void paint(Graphics g) {
        if (mFocus) {
            g.setColor(0xffffff);
            g.drawRect(getX() - 5, getY() - 5, getWidth() + 10, getHeight() + 10);
        }
        g.drawImage(mImage, mMovingX, mYPos, Graphics.LEFT | Graphics.TOP);
    }

    public boolean pointerPressed(int x, int y) {
        // The comparisons are strict, so a tap exactly on an edge misses.
        if (x > mMovingX && x < (mMovingX + mImage.getWidth())) {
            if (y > mYPos && y < (mYPos + mImage.getHeight())) {
                mPressedState = true;
                mCallBack.callRepaint();
                mPressedX = x;
                mPressedY = y;
                mCallBack.birdPressed(mBirdId);
                mPlayAudioFille.setCallBack(this);
                playAudio(mBirdId);
                startThread();
                return true;
            }
        }
        return false;
    }

    public void pointerReleased(int x, int y) {
        if (mPressedState) {
            if ((Math.abs(mPressedX - x) < 5) && Math.abs(mPressedY - y) < 5) {
            }
        }
        mPressedState = false;
        mPlayAudioFille.stopAll();
    }

    /**
     * Stops any playing sample first, so only one sound plays at a time; nothing plays while sound
     * is off in WCanvas.
     */
    private static void playAudio(int fileNo) {
        if (WCanvas.mSoundStatus) {
            mPlayAudioFille.stopAll();
            mPlayAudioFille.playSample("sound/" + fileNo + ".mp3", false, 1, PlayAudioFille.FORMAT_TYPE_MP3);
            mPlayAudioFille.setVolume(100);
        }

    }

    private void startThread() {
        new Thread(new Runnable() {

            public void run() {
                // Each pass moves 10 pixels down and right in two steps, then back in two steps,
                // and ends where it started, with 30 ms between steps, so one jiggle takes 120 ms.
                // The flag is checked only between passes, so a release lets the current pass
                // finish.
                while (mPressedState) {
                    mMovingX = mMovingX + 5;
                    mYPos = mYPos + 5;

                    GeneralFunction.sleepThread(30);
                    mCallBack.callRepaint();

                    mYPos = mYPos + 5;
                    mMovingX = mMovingX + 5;
                    GeneralFunction.sleepThread(30);

	  	/*Vibration is used here*/
                    if (WCanvas.mVibrationStatus) {
                        GeneralFunction.startVibrate(120);
                    }
                    mCallBack.callRepaint();
                    mMovingX = mMovingX - 5;
                    mYPos = mYPos - 5;
                    GeneralFunction.sleepThread(30);
                    mCallBack.callRepaint();
                    mMovingX = mMovingX - 5;
                    mYPos = mYPos - 5;
                    GeneralFunction.sleepThread(30);
                    mCallBack.callRepaint();
                }
            }
        }).start();
    }

    public void setX(int xpos) {
        mMovingX = xpos;
        // Example: setX(-1401) puts the bird at 1400 and takes a new mXPos from WCanvas.x at an
        // index from 0 to 10. It also takes a new y from WCanvas.y, unless the id is 3 or is
        // listed in WCanvas.NicheBaithaniBali.
        if (mMovingX < -1400) {
            mMovingX = 1400;
            mXPos = WCanvas.x[mRandom.nextInt(12 - 1)];
            if (checkForHeight() && mBirdId != 3) {
                mYPos = WCanvas.y[mRandom.nextInt(12 - 1)];
            }
        }
        if (mMovingX > 1400) {
            mMovingX = -1400;
            mXPos = WCanvas.x[mRandom.nextInt(12 - 1)];
            if (checkForHeight() && mBirdId != 3) {
                mYPos = WCanvas.y[mRandom.nextInt(12 - 1)];
            }
        }

    }

    /**
     * False when the id appears in WCanvas.NicheBaithaniBali, which keeps those birds at their
     * height when they wrap.
     */
    private boolean checkForHeight() {
        for (int i = 0; i < WCanvas.NicheBaithaniBali.length; i++) {
            if (mBirdId == WCanvas.NicheBaithaniBali[i]) {
                return false;
            }
        }
        return true;
    }

    public void setY(int ypos) {
        mYPos = ypos;
    }

    public int getX() {
        return mMovingX;
    }

    public int getY() {
        return mYPos;
    }

    public void setImage(Image newImage) {
        mImage = newImage;
    }

    public Image getImage() {
        return mImage;
    }

    public void setID(int newId) {
        mBirdId = newId;
    }

    public int getID() {
        return mBirdId;
    }

    public int getWidth() {
        return mImage.getWidth();
    }

    public int getHeight() {
        return mImage.getHeight();
    }

    public void fileReachedEndOfMedia(int fileno) {
	    /*Call back for Repeatation of Audio file.*/
        if (mPressedState) {
            playAudio(mBirdId);
        } else {
            mPlayAudioFille.stopAll();
        }
    }

    public void setFocus(boolean state) {
        mFocus = state;
        mCallBack.callRepaint();
    }

    /**
     * Focus follows whether the point lies strictly inside the image. setFocus repaints either
     * way, and paint then draws a white frame 5 pixels outside the image.
     */
    public boolean checkFocus(int xCordi, int yCordi) {
        setFocus(xCordi > getX() && xCordi < getX() + mImage.getWidth() && yCordi > getY()
                && yCordi < getY() + mImage.getHeight());
        return mFocus;
    }

    public interface CallBack {

        public void callRepaint();

        public void birdPressed(int birdId);
    }
}
