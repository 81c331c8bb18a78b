/*
 * An image tile at a position, drawn from its top-left corner, whose x wraps against the game
 * canvas background width so that a scrolled tile reappears on the far side.
 */
package com.torsato.main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Frame {

    private int mXPos;
    private int mYPos;
    private Image mImage;

    public Frame(Image image, int x, int y) {
        mXPos = x;
        mYPos = y;
        mImage = image;
    }

    /**
     * With background width W, x shifts by 2W when it leaves [-W, W]; with W = 480, setX(-500)
     * gives 460 and setX(490) gives -470.
     */
    public void setX(int xpos) {
        mXPos = xpos;
        if (mXPos < -TwistMidlet.mMidlet.mWCanvas.backgroundWidth()) {
            mXPos = mXPos + (TwistMidlet.mMidlet.mWCanvas.backgroundWidth() * 2);
        }
        if (mXPos > TwistMidlet.mMidlet.mWCanvas.backgroundWidth()) {
            mXPos = mXPos - (TwistMidlet.mMidlet.mWCanvas.backgroundWidth() * 2);
        }
    }

    public void setY(int ypos) {
        mYPos = ypos;
    }

    public int getX() {
        return mXPos;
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

    public int getWidth() {
        return mImage.getWidth();
    }

    public int getHeight() {
        return mImage.getHeight();
    }

    public void paint(Graphics g) {
        g.drawImage(mImage, mXPos, mYPos, Graphics.LEFT | Graphics.TOP);
    }
}
