/*
 * Runs the main screen of a sound-toy MIDlet: a full-screen canvas that draws a background, the
 * current gun (a Cat), a row of top buttons, an optional settings panel, a horizontal slider of
 * gun icons, a light effect and an ad strip. Touch events go straight to the slider, the gun and
 * the buttons, while key events move a focus frame over six rows and reuse the same actions.
 * Button presses come back through buttonClicked, and slider picks come back through hItemPressed,
 * which swaps the gun image. The sound and vibration flags are public static fields flipped from
 * the settings panel.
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

public class MainCanvas extends Canvas
        implements
        Cat.CallBack,
        HSliderItem.CallBack,
        HSliderContainer.CallBack,
        Button.Callback{
    


    Image mBackGround;
    Cat mCurrentGun;
    /**
     * Top-left corner where paint draws the background image; public static so it can be changed
     * from outside this class.
     */
    public static int mBackXpos = 0;
    public static int mBackYpos = 0;
    HSliderContainer mHSliderContainer;
    /**
     * One slider item per entry in GUN_NAMES, so a slider index doubles as a gun number and as an
     * index into GUN_NAMES.
     */
    HSliderItem mHSliderItem[] = new HSliderItem[AppProperty.GUN_NAMES.length];
    public static final int BUTTON_SAVE = 0;
    public static final int BUTTON_MORE_APPS = 1;
    public static final int BUTTON_LIKE = 2;
    public static final int BUTTON_VIBRATION = 3;
    public static final int BUTTON_BACK = 4;
    public static final int BUTTON_VIBRATION_STATUS = 5;
    public static final int BUTTON_SOUND_STATUS = 6;
    private int BUTTON_Y_POS = 3;
    /**
     * The five top buttons sit at 5, 23, 41, 59 and 77 percent of the canvas width, 18 percent
     * apart. For a width of 240 that gives x = 12, 55, 98, 141 and 184, all at y = 3.
     */
    Button mFileToSave = new Button(GeneralFunction.createImage("buttons/download.png"), getWidth() * 5 / 100, BUTTON_Y_POS, BUTTON_SAVE, this);
    Button mMoreApp = new Button(GeneralFunction.createImage("buttons/moreapps.png"), getWidth() * 23 / 100, BUTTON_Y_POS, BUTTON_MORE_APPS, this);
    Button mLikeButton = new Button(GeneralFunction.createImage("buttons/rate.png"), getWidth() * 41 / 100, BUTTON_Y_POS, BUTTON_LIKE, this);
    Button mVibratButton = new Button(GeneralFunction.createImage("buttons/setting.png"), getWidth() * 59 / 100, BUTTON_Y_POS, BUTTON_VIBRATION, this);
    Button mBackButton = new Button(GeneralFunction.createImage("buttons/back.png"), getWidth() * 77 / 100, BUTTON_Y_POS, BUTTON_BACK, this);
    Image mSoundOn = GeneralFunction.createImage("setting/soundon.png");
    Image mVibrationOn = GeneralFunction.createImage("setting/vibrationon.png");
    Image mSoundOff = GeneralFunction.createImage("setting/soundoff.png");
    Image mVibrationOff = GeneralFunction.createImage("setting/vibrationoff.png");
    Image mUpBg = GeneralFunction.createImage("general/upbg.png");
    /**
     * Set in the constructor so code holding no reference can reach the live canvas.
     */
    public static MainCanvas mThis;
    /**
     * Column order here is the order keypad row 1 walks, and its indexes match the BUTTON_
     * constants 0 to 4, so a column number can be passed to buttonClicked as a button id.
     */
    Button BUTTONS_UPPER[] = new Button[]{mFileToSave, mMoreApp, mLikeButton, mVibratButton, mBackButton};
    Button mSettingVib;
    Button mSettingSound;
    /**
     * Holds nulls at construction because mSettingVib and mSettingSound are still unset then. The
     * BUTTON_VIBRATION case fills it, which is the only way keypad rows 4 and 5 become reachable.
     */
    Button BUTTON_SETTING[] = new Button[]{mSettingVib, mSettingSound};
    /**
     * True while the vibration and sound toggles are shown; this decides whether those buttons are
     * painted and fed touches and whether keypad navigation passes through rows 4 and 5.
     */
    private boolean mSettingStatus;
    public static boolean mVibrationStatus = true;
    public static boolean mSoundStatus = true;
    /**
     * Must equal the length of BUTTONS_UPPER, since the left and right wrap in row 1 index that
     * array with it.
     */
    int rowOneLength = 5;
    int rowTwoLength = 5;
    int rowThreeLength = AppProperty.GUN_NAMES.length;
    /**
     * Keypad focus row, 1 to 6, and the column inside it; drawingForKeyPad reads both to place the
     * focus frame.
     */
    int mCurrentRowSelected = 1;
    int mCurrentColumnSelected = 0;
    /**
     * Slider column kept while focus is on another row, so returning to row 3 lands on the last
     * chosen gun.
     */
    int mCurrentGunNoSelected;
    int mRowFiveLength = 1;
    Light mLight;

    public MainCanvas() {
        setFullScreenMode(true);
        mThis = this;
        mBackGround = GeneralFunction.createImage("general/bg.jpg");
        // Starts on gun 0, matching the initial slider column and mCurrentGunNoSelected.
        mCurrentGun = new Cat(0, this);
        mHSliderContainer =
                new HSliderContainer(AppProperty.SLIDER_START_X_POS, AppProperty.SLIDER_START_Y_POS, MainCanvas.this);
        for (int i = 0; i < mHSliderItem.length; i++) {
            // Icon file names are the item indexes, from icon/0.png up to one less than the number
            // of guns.
            mHSliderItem[i] = new HSliderItem(GeneralFunction.createImage("icon/" + i + ".png"), i, this);
            mHSliderContainer.addItem(mHSliderItem[i]);
        }
        mLight = new Light();
        // The light runs its own thread from construction on; paint only draws its current state.
        mLight.startThread();
    }

    protected void showNotify() {
        // With an ad image present, the slider is raised to y = 240 to leave room for the ad
        // strip; without one it sits 32 pixels lower at 272. The static AppProperty value and the
        // container's own y are both updated so they stay in step.
        if (TwistMidlet.AD_IMAGE != null) {
            AppProperty.SLIDER_START_Y_POS = 240;
            mHSliderContainer.setY(240);
        } else {
            AppProperty.SLIDER_START_Y_POS = 272;
            mHSliderContainer.setY(272);
        }
        super.showNotify();
        // When the ad fetch calls back, the slider is moved up to 240 as if an ad were present and
        // the canvas is repainted.
        TwistMidlet.mMidlet.fetchAd(new TwistMidlet.CallBack() {

            public void callRepaint() {
                mHSliderContainer.setY(240);
                AppProperty.SLIDER_START_Y_POS = 240;
                repaint();

            }
        });
    }

    protected void hideNotify() {
        super.hideNotify();

    }

    /**
     * Draws the keypad focus frame around whatever mCurrentRowSelected points at. Rows 4 and 5
     * read BUTTON_SETTING, so they rely on the settings buttons having been built first.
     */
    private void drawingForKeyPad(Graphics g) {
        switch (mCurrentRowSelected) {
            case 1:
                g.drawRect(BUTTONS_UPPER[mCurrentColumnSelected].getX(),
                        BUTTONS_UPPER[mCurrentColumnSelected].getY(),
                        BUTTONS_UPPER[mCurrentColumnSelected].getWidth(),
                        BUTTONS_UPPER[mCurrentColumnSelected].getHeight());
                break;
            case 2:
                // The gun row has no component to measure, so a fixed frame 220 wide at x = 10
                // spans the vertical range AppProperty gives for presses on the gun.
                g.drawRect(10,
                        AppProperty.PRESS_START_Y, 220,
                        AppProperty.PRESS_LAST_Y - AppProperty.PRESS_START_Y);
                break;
            case 3:
                g.drawRect(mHSliderItem[mCurrentColumnSelected].getX(),
                        mHSliderItem[mCurrentColumnSelected].getY(),
                        mHSliderItem[mCurrentColumnSelected].getWidth(),
                        mHSliderItem[mCurrentColumnSelected].getHeight());
                break;
            case 4:
                g.drawRect(BUTTON_SETTING[0].getX(),
                        BUTTON_SETTING[0].getY(),
                        BUTTON_SETTING[0].getWidth(), BUTTON_SETTING[0].getHeight());
                break;
            case 5:
                g.drawRect(BUTTON_SETTING[1].getX(),
                        BUTTON_SETTING[1].getY(),
                        BUTTON_SETTING[1].getWidth(), BUTTON_SETTING[1].getHeight());
                break;
            case 6:
                // Frame for the ad row: 40 high starting 20 above the bottom edge, so only its
                // upper half is on screen.
                g.drawRect(0, getHeight() - 20, getWidth(), 40);
                break;
            default:
                break;
        }
    }

    /**
     * Draw order sets the stacking: background first, then gun, buttons, settings, focus frame,
     * slider, light and finally the ad, which covers everything under it.
     */
    protected void paint(Graphics g) {

        g.drawImage(mBackGround, mBackXpos, mBackYpos, 0);
        mCurrentGun.paint(g);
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

        if (AppProperty.KEY_PRESS_ACTIVE) {
            drawingForKeyPad(g);
        }
        mHSliderContainer.paint(g);

        mLight.paint(g);
        TwistMidlet.mMidlet.adPaint(g, TwistMidlet.DOWN);
    }

    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        // The light reacts only when the gun reports that the press hit it.
        if (mCurrentGun.pointerPressed(x, y)) {
            mLight.pointerPressed();
        }
        // Every component gets the same coordinates; each one's own handling decides whether the
        // press concerns it.
        mHSliderContainer.pointerPressed(x, y);
        mFileToSave.pointerPressed(x, y);
        mMoreApp.pointerPressed(x, y);
        mLikeButton.pointerPressed(x, y);
        mBackButton.pointerPressed(x, y);
        mVibratButton.pointerPressed(x, y);
        if (mSettingStatus) {
            mBackButton.pointerPressed(x, y);
            mSettingSound.pointerPressed(x, y);
            mSettingVib.pointerPressed(x, y);
        }
        TwistMidlet.mMidlet.adClicked(x, y, TwistMidlet.DOWN);

    }

    protected void keyPressed(int keyCode) {


        // Keypad focus moves over six rows: 1 is the top buttons, 2 the gun area, 3 the slider, 4
        // and 5 the two setting toggles, and 6 the ad strip at the bottom. Up from row 1 wraps to
        // row 6, and down from row 6 wraps to row 1. Rows 4 and 5 are only reached while the
        // settings panel is open. The digits '5', '8' and '2' act as select, down and up next to the
        // negative codes.
        switch (mCurrentRowSelected) {
            // Left and right wrap around the five top buttons: left from column 0 goes to column
            // 4, right from column 4 goes to column 0. Select passes the column as the button id.
            case 1:
                if (keyCode == KEY_NUM5 || keyCode == -5) //select
                {
                    buttonClicked(mCurrentColumnSelected);
                } else if (keyCode == -3) // left
                {
                    if (mCurrentColumnSelected > 0) {
                        mCurrentColumnSelected--;
                    } else {
                        mCurrentColumnSelected = rowOneLength - 1;
                    }
                } else if (keyCode == -4) {
                    if (mCurrentColumnSelected < rowOneLength - 1) {
                        mCurrentColumnSelected++;
                    } else {
                        mCurrentColumnSelected = 0;
                    }
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    if (mSettingStatus) {
                        mCurrentRowSelected = 4;
                    } else {
                        mCurrentRowSelected = 2;
                    }
                    mCurrentColumnSelected = 0;
                } else if (keyCode == -1 || keyCode == KEY_NUM2) {
                    mCurrentRowSelected = 6;
                    mCurrentColumnSelected = mCurrentGunNoSelected;
                }
                break;
            case 2:
                if (keyCode == KEY_NUM5 || keyCode == -5)//select
                {
                    // Select on the gun row starts the gun animation; keyReleased stops it again
                    // when the key comes up.
                    mCurrentGun.startAnimationThread();
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    mCurrentRowSelected = 3;
                    mCurrentColumnSelected = mCurrentGunNoSelected;
                } else if (keyCode == -1 || keyCode == KEY_NUM2) {
                    if (mSettingStatus) {
                        mCurrentRowSelected = 5;
                    } else {
                        mCurrentRowSelected = 1;
                    }
                    mCurrentColumnSelected = 0;
                }
                break;
            case 3:
                // The column is resynced to the remembered gun before any key is handled, so row 3
                // always acts on the slider item last chosen.
                mCurrentColumnSelected = mCurrentGunNoSelected;
                if (keyCode == KEY_NUM5 || keyCode == -5) { //select
                    // Keypad selection mimics a touch: the chosen item is marked as pressed, the
                    // container gets a release at its stored press point, and the gun image is
                    // switched.
                    mHSliderContainer.mItemPressed = mHSliderItem[mCurrentColumnSelected];
                    mHSliderContainer.pointerReleased(HSliderContainer.POINTER_PRESSED_X, HSliderContainer.POINTER_PRESSED_Y);
                    hItemPressed(mCurrentColumnSelected);
                } else if (keyCode == -3) // left
                {
                    if (mCurrentColumnSelected > 0) {
                        mCurrentColumnSelected--;
                    } else {
                        // Wrapping from the first item to the last also tells the container to
                        // jump to its end position; the check below calls setX with the item's
                        // width when the item's x is under 48.
                        mCurrentColumnSelected = rowThreeLength - 1;
                        mHSliderContainer.resetToFinal();
                    }
                    if (mHSliderItem[mCurrentColumnSelected].getX() < 48) {
                        mHSliderContainer.setX(mHSliderItem[mCurrentColumnSelected].getWidth());
                    }
                    mCurrentGunNoSelected = mCurrentColumnSelected;
                } else if (keyCode == -4) {
                    if (mCurrentColumnSelected < rowThreeLength - 1) {
                        mCurrentColumnSelected++;
                    } else {
                        // The right-hand wrap mirrors the left one: back to item 0 with the
                        // container reset to its start. If the item is more than one item width
                        // past the container's x, setX gets the negative item width.
                        mCurrentColumnSelected = 0;
                        mHSliderContainer.resetToInitial();
                    }
                    if ((mHSliderItem[mCurrentColumnSelected].getX() - (mHSliderContainer.getX())) > (mHSliderItem[mCurrentColumnSelected].getWidth())) {
                        mHSliderContainer.setX(-mHSliderItem[mCurrentColumnSelected].getWidth());
                    }
                    mCurrentGunNoSelected = mCurrentColumnSelected;
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    mCurrentRowSelected = 6;
                    mCurrentColumnSelected = 0;
                } else if (keyCode == -1 || keyCode == KEY_NUM2) {
                    mCurrentRowSelected = 2;
                    mCurrentColumnSelected = 0;
                }
                break;
            case 4:
                if (keyCode == KEY_NUM5 || keyCode == -5) //select
                {
                    buttonClicked(BUTTON_VIBRATION_STATUS);
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    mCurrentRowSelected = 5;
                    mCurrentColumnSelected = 0;
                } else if (keyCode == -1 || keyCode == KEY_NUM2) {
                    mCurrentRowSelected = 1;
                    mCurrentColumnSelected = 0;
                }
                break;
            case 5:
                if (keyCode == KEY_NUM5 || keyCode == -5) //select
                {
                    buttonClicked(BUTTON_SOUND_STATUS);
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    mCurrentRowSelected = 2;
                    mCurrentColumnSelected = 0;
                } else if (keyCode == -1 || keyCode == KEY_NUM2) {
                    mCurrentRowSelected = 4;
                    mCurrentColumnSelected = 0;
                }
                break;
            case 6:
                if (keyCode == KEY_NUM5 || keyCode == -5) //select
                {
                   // Select on the ad row is handed to the MIDlet, just as a touch on the ad is
                   // passed to adClicked.
                   TwistMidlet.mMidlet.addKeypadClicked();
                } else if (keyCode == -2 || keyCode == KEY_NUM8) {
                    mCurrentRowSelected = 1;
                    mCurrentColumnSelected = 0;
                } else if (keyCode == -1 || keyCode == KEY_NUM2) {
                    mCurrentRowSelected = 3;
                    mCurrentColumnSelected = mCurrentGunNoSelected;
                }
                break;

            default:
                break;
        }

        // Every key press ends in a full repaint, so the focus frame follows the new row and
        // column.
        repaint();

    }

    protected void keyReleased(int keyCode) {

        // Any key release stops the gun animation, whichever key started it.
        mCurrentGun.setAnimationStatus(false);

    }

    protected void pointerDragged(int x, int y) {
        mHSliderContainer.pointerDragged(x, y);
        super.pointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        // The release goes to the slider and the gun before the light, so all three finish the
        // gesture started in pointerPressed.
        mHSliderContainer.pointerReleased(x, y);
        mCurrentGun.pointerReleased();
        super.pointerReleased(x, y);
        mLight.pointerReleased();

    }

    public void callRepaint() {
        repaint();
    }

    /**
     * The requested region is not used; the whole canvas is repainted.
     */
    public void callRepaint(int x, int y, int width, int height) {
        repaint();
    }

    /**
     * Slider callback: the item number is used directly as the gun number for the new image.
     */
    public void hItemPressed(int itemNo) {
        mCurrentGun.setImage(itemNo);

    }

    public void saveFile(String filepath, String filename) {

        // Copies a bundled resource to a file: the resource at filepath is loaded through the
        // class loader and handed to SaveAudio with an empty directory and the given file name.
        InputStream mAudioStream = this.getClass().getResourceAsStream(filepath);
        try {
            // The whole resource is read to its end into one array. Read failures are only
            // printed.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int chr;
            while ((chr = mAudioStream.read()) != -1) bytes.write(chr);
            byte[] data = bytes.toByteArray();
            SaveAudio mSaveAudio = new SaveAudio();
            mSaveAudio.writeToFile(data, "", filename);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                mAudioStream.close();
            } catch (IOException e) {
            }
        }

    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    public void buttonClicked(int buttonId) {
        // In touch mode, any button other than the settings one closes the settings panel before
        // its action runs. With the keypad the panel stays open, so the toggles in rows 4 and 5
        // can be used one after the other.
        if (!AppProperty.KEY_PRESS_ACTIVE) {
            if (buttonId != BUTTON_VIBRATION) {
                mSettingStatus = false;
            }
        }
        switch (buttonId) {
            case BUTTON_BACK:
                // In touch mode the panel has already been closed above, so Back always opens the
                // main menu. With the keypad, Back first closes an open panel, and only a second
                // press leaves.
                if (!mSettingStatus) {

                    TwistMidlet.mMidlet.StartMainMenu();// goto mainmenu
                } else {
                    mSettingStatus = false;
                }
                break;
            case BUTTON_LIKE:
                try {
                    // Opens an external web page through the MIDlet's platformRequest; a failure
                    // is only printed.
                    TwistMidlet.mMidlet.platformRequest("https://www.facebook.com/pages/ExamplePublisher/000000000000000");
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case BUTTON_MORE_APPS:
                try {
                    TwistMidlet.mMidlet.platformRequest("http://store.ovi.com/publisher/ExamplePublisher/");
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case BUTTON_SAVE:
                System.out.println("hello ");
                System.out.println("hello 1 " + mCurrentGun);
                // The sound for gun number n is read from resource /sound/n.wav and saved under
                // the gun's name from GUN_NAMES, as the WAV it is.
                saveFile("/sound/" + mCurrentGun.getGunNo() + ".wav", AppProperty.GUN_NAMES[mCurrentGun.getGunNo()] + ".wav");

                break;
            case BUTTON_VIBRATION:

                // Each press flips the panel and rebuilds both toggle buttons, so their images
                // always show the current static flags. They sit left of the settings button by a
                // quarter of the sound icon's width: the vibration one 10 pixels below it, and the
                // sound one directly under the vibration one.
                mSettingStatus = !mSettingStatus;
                if (mVibrationStatus) {
                    mSettingVib = new Button(mVibrationOn, mVibratButton.getX() - mSoundOn.getWidth() / 4, mVibratButton.getLastY() + 10, BUTTON_VIBRATION_STATUS, MainCanvas.this);
                } else {
                    mSettingVib = new Button(mVibrationOff, mVibratButton.getX() - mSoundOn.getWidth() / 4, mVibratButton.getLastY() + 10, BUTTON_VIBRATION_STATUS, MainCanvas.this);
                }
                if (mSoundStatus) {
                    mSettingSound = new Button(mSoundOn, mVibratButton.getX() - mSoundOn.getWidth() / 4, mSettingVib.getLastY(), BUTTON_SOUND_STATUS, MainCanvas.this);
                } else {
                    mSettingSound = new Button(mSoundOff, mVibratButton.getX() - mSoundOn.getWidth() / 4, mSettingVib.getLastY(), BUTTON_SOUND_STATUS, MainCanvas.this);
                }
                // The array is refilled because it still holds the references from construction,
                // and drawingForKeyPad reads the toggles through it.
                BUTTON_SETTING[0] = mSettingVib;
                BUTTON_SETTING[1] = mSettingSound;
                break;
            case BUTTON_VIBRATION_STATUS:
                // The current state is read from which image the button shows, compared by
                // reference with the off image; the public static flag and the image are then
                // flipped together.
                if (mSettingVib.getImage() == mVibrationOff) {
                    mVibrationStatus = true;
                    mSettingVib.setImage(mVibrationOn);
                } else {
                    mVibrationStatus = false;
                    mSettingVib.setImage(mVibrationOff);
                }
                break;
            case BUTTON_SOUND_STATUS:
                if (mSettingSound.getImage() == mSoundOff) {
                    mSoundStatus = true;
                    mSettingSound.setImage(mSoundOn);
                } else {
                    mSoundStatus = false;
                    mSettingSound.setImage(mSoundOff);
                }
        }
        repaint();
    }
}
