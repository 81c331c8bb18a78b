/*
 * Shows a horizontally scrollable scene made of a background image and twelve bird sprites, with a
 * bar of five icon buttons across the top and a pair of vibration and sound toggles that appear
 * once the settings button is pressed. Touch presses go to every bird and button, and a drag
 * shifts both background frames and all birds by the horizontal distance moved. Key presses move a
 * red highlight through five rows: button bar, vibration toggle, sound toggle, birds and bottom
 * strip. Both touch and keys end in buttonClicked, which performs every action and toggle. The
 * sound and vibration flags are static fields.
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

/**
* Scrollable bird scene with the upper button bar, the settings toggles and
* key pad navigation.
*/
class MainCanvas extends Canvas implements Bird.CallBack, Button.Callback, TwistMidlet.CallBack {

    /**
     * Index i ties together image bird/i.png, start position x[i] and y[i], and sound file
     * /sound/i.mp3 when saved.
     */
    Bird[] mBird = new Bird[12];
    /**
     * Two copies of the background placed side by side, so a drag in either direction still shows
     * a second tile.
     */
    Frame[] mFrame;
    public static Image mBackGround;
    /**
     * Last pointer position; pointerDragged measures each move from mPressedX and then replaces
     * it, so a drag moves by deltas rather than from the first press.
     */
    private int mPressedX, mPressedY;
    /**
     * Bird whose sound the save button writes; it starts at 0, so saving before any bird is
     * pressed saves bird 0.
     */
    private int mCurrentBirdNo;
    /**
     * Never assigned here, so both frames sit at y 0.
     */
    private int mCurrentYPos;
    /**
     * Ids 0 to 4 match the order of BUTTONS_UPPER, so a column in key row 0 can be passed to
     * buttonClicked as a button id.
     */
    public static final int BUTTON_SAVE = 0, BUTTON_MORE_APPS = 1, BUTTON_LIKE = 2,
            BUTTON_VIBRATION = 3, BUTTON_BACK = 4;
    public static final int BUTTON_VIBRATION_STATUS = 5, BUTTON_SOUND_STATUS = 6;
    /**
     * Three percent of the screen height; a 320-pixel screen gives 960 / 100 = 9.
     */
    private int BUTTON_Y_POS = (AppProperty.SCREEN_HEIGHT * 3) / 100;
    /**
     * Upper buttons sit at 5, 24, 43, 62 and 81 percent of the width; on a 240-pixel width that is
     * x = 12, 57, 103, 148 and 194.
     */
    Button mFileToSave = new Button(GeneralFunction.createImage("buttons/download.png"), getWidth() * 5 / 100, BUTTON_Y_POS, BUTTON_SAVE, this);
    Button mMoreApp = new Button(GeneralFunction.createImage("buttons/moreapps.png"), getWidth() * 24 / 100, BUTTON_Y_POS, BUTTON_MORE_APPS, this);
    Button mLikeButton = new Button(GeneralFunction.createImage("buttons/rate.png"), getWidth() * 43 / 100, BUTTON_Y_POS, BUTTON_LIKE, this);
    Button mVibratButton = new Button(GeneralFunction.createImage("buttons/setting.png"), getWidth() * 62 / 100, BUTTON_Y_POS, BUTTON_VIBRATION, this);
    Button mBackButton = new Button(GeneralFunction.createImage("buttons/back.png"), getWidth() * 81 / 100, BUTTON_Y_POS, BUTTON_BACK, this);
    Image mSoundOn = GeneralFunction.createImage("setting/soundon.png");
    Image mVibrationOn = GeneralFunction.createImage("setting/vibrationon.png");
    Image mSoundOff = GeneralFunction.createImage("setting/soundoff.png");
    Image mVibrationOff = GeneralFunction.createImage("setting/vibrationoff.png");
    /**
     * Built anew in buttonClicked each time the settings button is pressed, and null until then.
     */
    Button mSettingVib, mSettingSound;
    Button BUTTONS_UPPER[] = {mFileToSave, mMoreApp, mLikeButton, mVibratButton, mBackButton};
    /**
     * Holds nulls at construction because the toggles do not exist yet; the settings case in
     * buttonClicked fills both slots.
     */
    Button BUTTON_SETTING[] = {mSettingVib,
        mSettingSound
    };
    /**
     * True while the toggles are shown; paint and pointerPressed only touch the toggles when it is
     * set.
     */
    private boolean mSettingStatus;
    public static boolean mVibrationStatus = true;
    public static boolean mSoundStatus = true;
    public static int NicheBaithaniBali[] = {1, 4, 5, 6, 9, 11};
    /**
     * Start x positions 200 pixels apart, most of them off screen, so the birds spread across a
     * wide scene reached by dragging.
     */
    public static int x[] = {-1200, -1000, -800, -600, -400, -200, 30, 200, 400, 600, 800, 1000, 1200};
    public static int y[] = {130, AppProperty.SCREEN_HEIGHT - 60, 70, 150, AppProperty.SCREEN_HEIGHT - 80,
        AppProperty.SCREEN_HEIGHT - 50, AppProperty.SCREEN_HEIGHT, 190, 200, AppProperty.SCREEN_HEIGHT - 60, 100, AppProperty.SCREEN_HEIGHT - 60};

    public MainCanvas() {
        setFullScreenMode(true);
        mBackGround = GeneralFunction.createImage("general/bg.png");

        mFrame = new Frame[2];
        // Frame 0 starts one image width to the left of frame 1, which starts at 0; a 480-pixel
        // background gives -480 and 0.
        int[] xpos = {-mBackGround.getWidth(), 0};
        for (int i = 0; i < mFrame.length; i++) {
            mFrame[i] = new Frame(mBackGround, xpos[i], mCurrentYPos);
        }//end of mFrame loop

        // Loads bird/0.png to bird/11.png and registers this canvas as the callback, so presses
        // reach birdPressed and repaint requests reach callRepaint or areaToRepaint.
        for (int i = 0; i < mBird.length; i++) {
            mBird[i] = new Bird(GeneralFunction.createImage("bird/" + i + ".png"), x[i], y[i], i, this);
        }
    }

    /**
     * Asks the midlet for an ad each time the canvas becomes visible, passing itself as the
     * callback.
     */
    protected void showNotify() {
        super.showNotify();
        System.out.println("yes ");
        TwistMidlet.mMidlet.fetchAd(this);
        System.out.println("no ");
    }

    /**
     * Errors from stopping the ad are swallowed so hiding the canvas continues.
     */
    protected void hideNotify() {
        super.hideNotify();
        try {
            TwistMidlet.mMidlet.stopAd();
        } catch (Exception e) {
        }
    }

    /**
     * Draw order sets the layering: frames, then birds, then buttons, then the key highlight, and
     * the ad last at the bottom edge.
     */
    public void paint(Graphics g) {
        for (int i = 0; i < mFrame.length; i++) {
            mFrame[i].paint(g);
        }
        for (int i = 0; i < mBird.length; i++) {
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
        // The highlight appears only in key mode; the colour is set to red for the box and back to
        // black afterwards.
        if (AppProperty.KEY_PRESS_ACTIVE) {
            g.setColor(0xff0000);
            drawingForKeyPad(g);
            g.setColor(0x00000);
        }
        TwistMidlet.mMidlet.adPaint(g, TwistMidlet.DOWN);
    }

    /**
     * Number of columns in row 0; left and right wrap at this count.
     */
    int mRZero = 5;
    int mROne = 1;
    int mRTwo = 1;
    int mRThree = 12;
    int mRFour = 1;
    /**
     * Key row 0 to 4: button bar, vibration toggle, sound toggle, birds, bottom strip.
     */
    int mCurrentRow;
    int mCurrentCol;
    /**
     * Row 3 highlights and saves mBird[mCurrentBird]; it starts at 3.
     */
    int mCurrentBird = 3;

    /**
     * Draws the highlight box around the element for the current row; row 4 is a 40-pixel strip
     * across the full width at the bottom of the screen.
     */
    private void drawingForKeyPad(Graphics g) {
        switch (mCurrentRow) {
            case 0:
                g.drawRect(BUTTONS_UPPER[mCurrentCol].getX(), BUTTONS_UPPER[mCurrentCol].getY(), BUTTONS_UPPER[mCurrentCol].getWidth(),
                        BUTTONS_UPPER[mCurrentCol].getHeight());
                break;

            case 1:
                g.drawRect(BUTTON_SETTING[0].getX(), BUTTON_SETTING[0].getY(), BUTTON_SETTING[0].getWidth(),
                        BUTTON_SETTING[0].getHeight());

                break;
            case 2:
                g.drawRect(BUTTON_SETTING[1].getX(), BUTTON_SETTING[1].getY(), BUTTON_SETTING[1].getWidth(),
                        BUTTON_SETTING[1].getHeight());

                break;
            case 3:
                g.drawRect(mBird[(mCurrentBird)].getX(), mBird[(mCurrentBird)].getY(), mBird[(mCurrentBird)].getWidth(),
                        mBird[(mCurrentBird)].getHeight());
                break;
            case 4:
                g.drawRect(0, getHeight() - (40), getWidth(), ((40)));
                break;

        }
    }

    /**
     * Every bird and button tests the press itself, so one tap can reach a bird, a button and the
     * ad area together.
     */
    protected void pointerPressed(int x, int y) {

        for (int i = 0; i < mBird.length; i++) {
            mBird[i].pointerPressed(x, y);
        }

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
        mPressedX = x;
        mPressedY = y;
        TwistMidlet.mMidlet.adClicked(x, y, TwistMidlet.DOWN);
    }

    /**
     * For example, a press at x 100 followed by a drag to 130 adds 30 to every frame and bird, and
     * the next drag event measures from 130.
     */
    protected void pointerDragged(int x, int y) {
        int diff = 0;

        diff = x - mPressedX;
        mPressedX = x;

        for (int i = 0; i < mFrame.length; i++) {
            mFrame[i].setX(mFrame[i].getX() + diff);
        }
        for (int i = 0; i < mBird.length; i++) {
            mBird[i].setX(mBird[i].getX() + diff);
        }
        repaint();
    }

    /**
     * Birds get the release; the stored press position is reset to 0.
     */
    protected void pointerReleased(int x, int y) {

        for (int i = 0; i < mBird.length; i++) {
            mBird[i].pointerReleased(x, y);
        }
        mPressedX = 0;
        mPressedY = 0;

    }

    public void callRepaint() {
        repaint();
    }

    /**
     * Called by a bird when pressed; remembers its id for the next save.
     */
    public void birdPressed(int birdId) {
        System.out.println("bird id = " + birdId);
        mCurrentBirdNo = birdId;
    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint();
    }

    /**
     * Single dispatch point for touch buttons and key selects; repaints once after any action.
     */
    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case BUTTON_SAVE:
                // Bird 4, for example, reads resource /sound/4.mp3 and saves it under
                // BIRDS_NAMES[4] plus .mp3.
                saveFile("/sound/" + mCurrentBirdNo + ".mp3", (AppProperty.BIRDS_NAMES[mCurrentBirdNo] + ".mp3"));
                break;
            case BUTTON_MORE_APPS:
                // If the platform cannot open the request the error is ignored and the screen
                // stays as it is.
                try {
                    TwistMidlet.mMidlet.platformRequest("http://store.ovi.com/publisher/SamplePublisher/");
                } catch (ConnectionNotFoundException ex) {
                }
                break;
            case BUTTON_LIKE:
                try {
                    TwistMidlet.mMidlet.platformRequest("https://www.facebook.com/pages/SamplePublisher/100000000000000");
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case BUTTON_VIBRATION:
                // Opens or closes the panel, then rebuilds both toggles at x 0, y 80 and 110, with
                // images that reflect the current static flags.
                mSettingStatus = !mSettingStatus;
                if (mVibrationStatus) {
                    mSettingVib = new Button(mVibrationOn, 0, 80, BUTTON_VIBRATION_STATUS, this);
                } else {
                    mSettingVib = new Button(mVibrationOff, 0, 80, BUTTON_VIBRATION_STATUS, this);
                }
                if (mSoundStatus) {
                    mSettingSound = new Button(mSoundOn, 0, 110, BUTTON_SOUND_STATUS, this);
                } else {
                    mSettingSound = new Button(mSoundOff, 0, 110, BUTTON_SOUND_STATUS, this);
                }
                // keep the key pad highlight pointing at the current setting buttons
                BUTTON_SETTING[0] = mSettingVib;
                BUTTON_SETTING[1] = mSettingSound;
                break;
            case BUTTON_SOUND_STATUS:
                // The current state is read from which image the button shows, and the flag is set
                // to match the new image.
                if (mSettingSound.getImage() == mSoundOff) {
                    mSoundStatus = true;
                    mSettingSound.setImage(mSoundOn);
                } else {
                    mSoundStatus = false;
                    mSettingSound.setImage(mSoundOff);
                }

                break;
            case BUTTON_VIBRATION_STATUS:
                if (mSettingVib.getImage() == mVibrationOff) {
                    mVibrationStatus = true;
                    mSettingVib.setImage(mVibrationOn);
                } else {
                    mVibrationStatus = false;
                    mSettingVib.setImage(mVibrationOff);
                }
                break;
            case BUTTON_BACK:
                // Back first closes an open settings panel; only a press with the panel closed
                // returns to the main menu.
                if (!mSettingStatus) {
                    TwistMidlet.mMidlet.StartMainMenu();
                } else {
                    mSettingStatus = false;
                }
                break;
        }
        repaint();
    }

    /**
     * Reads the resource one byte at a time until read returns -1, then hands the whole byte array
     * and the file name to SaveAudio.
     */
    public void saveFile(String filepath, String filename) {
        InputStream mAudioStream = this.getClass().getResourceAsStream(filepath);
        try {
            // Read to the end: available() may count less than the whole sound.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int chr;
            while ((chr = mAudioStream.read()) != -1) bytes.write(chr);
            byte[] b = bytes.toByteArray();
            SaveAudio audio = new SaveAudio();
            audio.writeToFile(b, "", filename);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed even when reading or writing fails.
                mAudioStream.close();
            } catch (IOException e) {
            }
        }
    }

    // raw device key codes: -1 up, -2 down, -3 left, -4 right, -5 select
    protected void keyPressed(int keyCode) {
        // Each row has its own key handling; KEY_NUM5, 8 and 2 act like select, down and up.
        super.keyPressed(keyCode);
        switch (mCurrentRow) {
            case 0:
                 switch (keyCode) {
                    // Falls through, so 5 and select both click the button under the highlight.
                    case KEY_NUM5:
                         
                    case -5:
                         buttonClicked(mCurrentCol);
                        break;
                    case -3:
                        // Left from column 0 wraps to column 4, and right from column 4 wraps to
                        // column 0.
                        mCurrentCol = (mCurrentCol > 0 ? --mCurrentCol : mRZero - 1);
                        break;

                    case -4:
                         mCurrentCol = (mCurrentCol < mRZero - 1 ? ++mCurrentCol : 0);
                        break;
                    case -2:
                         
                    case KEY_NUM8:
                        // Down goes to the vibration toggle when the settings are open, and
                        // otherwise skips to the birds.
                        if(mSettingStatus){
                            mCurrentRow = 1; }
                    else{
                        mCurrentRow = 3; }
                        mCurrentCol = 0;
                        break;
                    case -1:
                         
                    case KEY_NUM2:
                        // Up from the button bar wraps to the bottom strip.
                        mCurrentRow = 4;
                        mCurrentCol = 0;
                        break;
                }
                break;
               case 1:
                switch (keyCode) {
                    case -5:
                    case KEY_NUM5:
                        // Select toggles vibration through the same path a tap uses.
                        buttonClicked(BUTTON_VIBRATION_STATUS);
                        break;
                    case -2:
                    case KEY_NUM8:
                        mCurrentRow = 2;
                        mCurrentCol = 0;
                        break;
                    case KEY_NUM2:
                    case -1:
                        mCurrentRow = 0;
                        mCurrentCol = 0;
                        break;
                    
                }
                break;
               case 2:
                switch (keyCode) {
                    case -5:
                    case KEY_NUM5:
                        // Select toggles sound through the same path a tap uses.
                        buttonClicked(BUTTON_SOUND_STATUS);
                        break;
                    case -2:
                    case KEY_NUM8:
                        mCurrentRow = 3;
                        mCurrentCol = 0;
                        break;
                    case KEY_NUM2:
                    case -1:
                        mCurrentRow = 1;
                        mCurrentCol = 0;
                        break;
                    
                }
                break;
            case 3:
               switch (keyCode) {
                    // mCurrentCol is always 0 on entering rows 3 and 4, and nothing changes it
                    // there, so select in these rows acts as BUTTON_SAVE; in row 3 it saves the
                    // highlighted bird.
                    case KEY_NUM5:
                         
                    case -5:
                         // Copies the highlighted bird into mCurrentBirdNo, so the save that
                         // follows writes that bird's sound.
                         mCurrentBirdNo = mCurrentBird;
                         buttonClicked(mCurrentCol);
                        break;
                    case -2:
                    case KEY_NUM8:
                        mCurrentRow = 4;
                        mCurrentCol = 0;
                        break;
                    case KEY_NUM2:
                    case -1:
                        // Up goes back to the sound setting while the settings are shown.
                        if(mSettingStatus){
                            mCurrentRow = 2; }
                    else{
                        mCurrentRow = 0; }
                        mCurrentCol = 0;
                        break;
               }
                break;
            case 4:
               switch (keyCode) {
                    case KEY_NUM5:
                         
                    case -5:
                         // Column is 0 here, so select triggers BUTTON_SAVE for the current bird.
                         buttonClicked(mCurrentCol);
                        break;
                    // Down from the bottom strip wraps to the button bar, as up from there
                    // comes here.
                    case -2:
                    case KEY_NUM8:
                        mCurrentRow = 0;
                        mCurrentCol = 0;
                        break;
                    case KEY_NUM2:
                    case -1:
                        // Up from the bottom strip returns to the birds.
                        mCurrentRow = 3;
                        mCurrentCol = 0;
                        break;
               }
                break;
                
        }
        // Repaints after every key so the highlight and any toggled image update at once.
        repaint();
    }
}
