/*
 * A full-screen prompt with a banner and two stacked buttons: the upper one opens mLikeURL through
 * the platform, and the lower one exits the MIDlet. Images and buttons exist only between
 * showNotify and hideNotify. Touch goes straight to pointerPressed; without touch, keyPressed
 * moves a frame between the two buttons and turns select into a tap at the framed button's centre,
 * so both inputs share one action path.
 */
package com.torsato.gen;

import com.torsato.app.App;
import com.torsato.main.TwistMidlet;
import com.torsato.utill.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FBLikeCanvas extends Canvas implements Button.callBack {

    Image mImage;
    Button mLikeButton, mCancelButton;
    final int LIKE_BUTTON = 1, CANCEL_BUTTON = 2;
    final int mMargin = 10;
    /**
     * 0 frames the like button and 1 the exit button; the frame is only drawn when the device has
     * no pointer.
     */
    int mCurrentButtonSelected = 0;

    // ..........................key Detection...................//
    public static final int KEY_UP = -1;
    public static final int KEY_DOWN = -2;
    public static final int KEY_LEFT = -3;
    public static final int KEY_RIGHT = -4;
    public static final int KEY_SELECT = -5;
    public static final int KEY_BACK = -6;
    // .......................................................//

    public static final String mLikeURL = "https://www.facebook.com/pages/Studio/000000000000000";

    public FBLikeCanvas() {

        setFullScreenMode(true);
        // When IsAsha is set, the Back command quits the MIDlet rather than going to a menu.
        if (TwistMidlet.IsAsha) {
            Command mBack = new Command("Back", Command.BACK, 0);
            addCommand(mBack);
            setCommandListener(new CommandListener() {

                public void commandAction(Command c, Displayable d) {
                    if (c.getLabel() == "Back") {
                        TwistMidlet.mMidlet.exitMidlet();
                    }
                }
            });
        }

    }

    protected void showNotify() {
        mImage = App.createImage("fbimage/banner.png");
        mLikeButton = new Button("fbimage/like.png",
                "fbimage/like.png", mMargin, mMargin,
                LIKE_BUTTON, this);
        mCancelButton = new Button("fbimage/exit.png",
                "fbimage/exit.png", mMargin, mMargin,
                CANCEL_BUTTON, this);

        // Both buttons use the like button's centred x, so the exit button is centred only if the
        // widths match. Exit sits mMargin above the bottom and like one button height plus mMargin
        // higher: with height 320 and 40-pixel buttons, exit is at y 270 and like at 220.
        int x = (getWidth() - mLikeButton.getWidth()) / 2;
        int y = getHeight() - (mLikeButton.getHeight() + mMargin);

        mCancelButton.SetCordinate(x, y);
        y -= mLikeButton.getHeight() + mMargin;
        mLikeButton.SetCordinate(x, y);
    }

    protected void hideNotify() {
        mImage = null;
        mCancelButton = null;
        mLikeButton = null;
    }

    protected void paint(Graphics g) {
        g.drawImage(mImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        mCancelButton.paint(g);
        mLikeButton.paint(g);
        if (!hasPointerEvents()) {
            if (mCurrentButtonSelected == 0) {
                g.drawRect(mLikeButton.getX() - 2, mLikeButton.getY() - 2,
                        mLikeButton.getWidth() + 4, mLikeButton.getHeight() + 4);

            } else {
                g.drawRect(mCancelButton.getX() - 2, mCancelButton.getY() - 2,
                        mCancelButton.getWidth() + 4, mCancelButton.getHeight() + 4);
            }


        }

    }

    /**
     * Both buttons are tested on each press; a failed platformRequest only prints the stack trace.
     */
    protected void pointerPressed(int x, int y) {
        if (mCancelButton.pointerPressed(x, y)) {
            TwistMidlet.mMidlet.exitMidlet();
        }
        if (mLikeButton.pointerPressed(x, y)) {
            try {
                TwistMidlet.mMidlet.platformRequest(mLikeURL);
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Without touch: up and down move the frame between like (0) and exit (1), and select acts as
     * a tap on the framed button.
     */
    protected void keyPressed(int keyCode) {
        if (keyCode == KEY_UP || keyCode == KEY_DOWN) {
            // 1 minus the value flips between 0 and 1, so with two buttons up and down do the same
            // thing.
            mCurrentButtonSelected = 1 - mCurrentButtonSelected;
        } else if (keyCode == KEY_SELECT) {
            Button b = mCurrentButtonSelected == 0 ? mLikeButton : mCancelButton;
            pointerPressed(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
        }
        repaint();
    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }

    /**
     * Only redraws; the actions run in pointerPressed from the press result.
     */
    public void buttonClicked(int buttonId) {
        repaint();
    }

    /**
     * Repaints just the given rectangle.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }
}
