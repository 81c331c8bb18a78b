/*
 * Shows a menu of six image buttons centred in a vertical stack. Touches go to every button and to
 * the midlet through adClicked. Key codes move a selection over eight positions: the top strip,
 * each button and the bottom strip. Select then either calls buttonClicked with the matching id or
 * hands the press to the midlet. buttonClicked switches the display or opens a request, and the
 * midlet's fetchAd and stopAd are tied to the canvas being shown and hidden.
 */
package com.torsato.general;

import com.torsato.main.TwistMidlet;
import com.torsato.utilities.Button;
import com.torsato.utilities.FBLikeCanvas;
import com.torsato.utilities.ImageScaling;
import com.torsato.utilities.PrivacyPolicyForm;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.Callback, TwistMidlet.CallBack {
	
	Image mImage = null;
	Button mFirstButton = null;
	Button[] mButtonArray = new Button[6];
	private int mHorgintalMagin = 10;
	private AboutORHelp mAboutORHelp = null;
	Image mImage1, mImage2;
	ImageScaling mImageScaling = new ImageScaling();
	// -1 selects the top area, mButtonArray.length the bottom area, otherwise a button index
	int mCurrentButtonNo = -1;

	public MainMenu() {
		setFullScreenMode(true);
		mImage = AppProperty.BACKGROUND;
		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i] = new Button(GeneralFunction.createImage("menu/"
					+ (i + 1) + "p.png"), 10, 10, i + 1, this);
			// Centring uses button 0's size for every button. Example: with buttons 40 high on a
			// 320 screen the stack is 6*40+5*10 = 290, so the top is 15 and button i sits at
			// 15+50i.
			int XCordi = (getWidth() - mButtonArray[0].getWidth()) / 2; 
			int yCordi = (getHeight() - ((mButtonArray[0].getHeight() * mButtonArray.length) + (mHorgintalMagin * (mButtonArray.length -1)))) / 2;
			int buttonY = yCordi + (mButtonArray[0].getHeight() * i)
					+ (mHorgintalMagin * i);
			mButtonArray[i].SetCordinate(XCordi, buttonY);
		}
	}
	protected void showNotify() {
	    super.showNotify();
	    System.out.println("yes ");
        TwistMidlet.mMidlet.fetchAd(this);
        System.out.println("no ");
	}
	protected void hideNotify() {
	    super.hideNotify();
	    try {
            TwistMidlet.mMidlet.stopAd();
        } catch (Exception e) {
        }
	}

	protected void paint(Graphics g) {
		g.drawImage(mImage, 0, 0, 0);
		 
		if (AppProperty.KEY_PRESS_ACTIVE) {
        		g.setColor(0xff0000);
        		if (mCurrentButtonNo < mButtonArray.length && mCurrentButtonNo != -1) {
        		    g.drawRect(mButtonArray[mCurrentButtonNo].getX(), mButtonArray[mCurrentButtonNo].getY(), mButtonArray[mCurrentButtonNo].getWidth(), mButtonArray[mCurrentButtonNo].getHeight());
        		}else if (mCurrentButtonNo == mButtonArray.length) {
        		    // The top and bottom selections are outlined as 40-pixel strips across the
        		    // full width.
        		    g.drawRect(0, getHeight() -40, getWidth(),40);
        		}else if (mCurrentButtonNo == -1) {
        		    g.drawRect(0, 0, getWidth(),40);
        		}
        		g.setColor(0x000000);
		}
		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i].paint(g);
		}
		
        // Drawn after the buttons, so whatever the midlet paints here lies on top of them.
        TwistMidlet.mMidlet.adPaint(g, TwistMidlet.BOTH);
	}

	protected void pointerPressed(int x, int y) {
		for (int i = 0; i < mButtonArray.length; i++) {
			mButtonArray[i].pointerPressed(x, y);
		}
        TwistMidlet.mMidlet.adClicked(x, y, TwistMidlet.BOTH);
	}

	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}
	
	protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        System.out.println("key Value = "+keyCode);
        if (keyCode == KEY_NUM5 || keyCode == -5) {
            if (mCurrentButtonNo < mButtonArray.length && mCurrentButtonNo != -1) {
                // Index i maps to id i+1 because the constructor numbered the buttons from 1.
                buttonClicked(mCurrentButtonNo+1);    
            }else {
                TwistMidlet.mMidlet.addKeypadClicked();
            } 
        } else if (keyCode == -2) {
            // Code -2 steps forward and wraps from the bottom strip (6) to the top strip (-1),
            // while -1 steps back and wraps the other way. The index therefore always stays
            // between -1 and 6.
            if (mCurrentButtonNo < mButtonArray.length) {
                mCurrentButtonNo++;
            }else {
                mCurrentButtonNo = -1;
            }
        } else if (keyCode == -1) {
            if (mCurrentButtonNo > -1) {
                mCurrentButtonNo--;
            }else {
                mCurrentButtonNo = mButtonArray.length;
            }
        }
        repaint();
    }

	public void buttonClicked(int aButtonId) {
		switch (aButtonId) {
		case 1:
			TwistMidlet.mMidlet.startMainCanvas();
			break;
		case 2:
			// A new screen is built on each choice, so its scroll offset starts again at 0.
			mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_ABOUT, TwistMidlet.mMidlet);
			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
		case 3:
			mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_HELP, TwistMidlet.mMidlet);
			TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
		case 4:
			try {
				TwistMidlet.mMidlet
						.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException ex) {
				ex.printStackTrace();
			}
			break;
		case 5:
			new PrivacyPolicyForm();
			break;
		case 6:
		    TwistMidlet.mDisplay.setCurrent(new FBLikeCanvas());
			break;
		}
	}

	/**
	 * Nearest-neighbour scaling: for each target pixel the clip is set to that pixel, and the
	 * whole source is drawn shifted so source pixel (dx, dy) lands there. Example: with a source
	 * 100 wide and a target 50 wide, at x 10 dx is 20 and the source is drawn at -10. A height of
	 * -1 keeps the aspect ratio, so 100 by 80 at width 50 gives height 40.
	 */
	public static Image scaleImage(Image image, int aImageWidth, int aImageHeight) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();

		int thumbWidth = aImageWidth;
		int thumbHeight = aImageHeight;

		if (thumbHeight == -1) {
			thumbHeight = thumbWidth * sourceHeight / sourceWidth;
		}

		Image thumb = Image.createImage(thumbWidth, thumbHeight);
		Graphics g = thumb.getGraphics();

		for (int y = 0; y < thumbHeight; y++) {
			for (int x = 0; x < thumbWidth; x++) {
				g.setClip(x, y, 1, 1);
				int dx = x * sourceWidth / thumbWidth;
				int dy = y * sourceHeight / thumbHeight;
				g.drawImage(image, x - dx, y - dy,
						Graphics.LEFT | Graphics.TOP);
			}
		}

		Image immutableThumb = Image.createImage(thumb);

		return immutableThumb;
	}

	/**
	 * Both overloads only request a full repaint.
	 */
	public void callRepaint(Image mCurrentAdImage) {
	    repaint();
	}
    public void callRepaint() {
        repaint();
    }
}
