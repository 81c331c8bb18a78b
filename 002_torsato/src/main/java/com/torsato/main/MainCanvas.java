/*
 * Draws and drives the main gun screen: a background, a horizontal slider of eleven gun icons, the
 * selected gun, a row of five top buttons, an optional settings popup and an ad. Touch events are
 * offered to every element, and each element calls back into this canvas through the implemented
 * callback interfaces to repaint, swap the gun or act on a button. Key presses instead move a
 * highlight through six numbered rows, held in mCurrentRowSelected and mCurrentColumnSelected.
 * When AppProperty.KEY_PRESS_ACTIVE is set, paint outlines the highlighted element. Vibration and
 * sound settings are kept in public static flags that the popup buttons toggle.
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
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements five callback interfaces so that the gun, the slider items, the slider container, the
 * buttons and the midlet can notify it; each callback ends in a repaint or a state change here.
 */
public class MainCanvas extends Canvas implements Gun.CallBack,HSliderItem.CallBack,
HSliderContainer.CallBack,Button.Callback,TwistMidlet.CallBack{
    Image mBackGround;
    Gun mCurrentGun;
    /**
     * Origin for the background and the top strip; every paint draws both relative to these two
     * values.
     */
    public static int mBackXpos=0;
    public static int mBackYpos=0;
    HSliderContainer mHSliderContainer;
    /**
     * Eleven items, matching rowThreeLength and the icon files icon/0i.png to icon/10i.png that
     * the constructor loads.
     */
    HSliderItem mHSliderItem[]= new HSliderItem[11];
    public static final int BUTTON_SAVE=0;
    public static final int BUTTON_MORE_APPS=1;
    public static final int BUTTON_LIKE=2;
    public static final int BUTTON_VIBRATION=3;
    public static final int BUTTON_BACK=4;
    public static final int BUTTON_VIBRATION_STATUS=5;
    public static final int BUTTON_SOUND_STATUS=6;
    /**
     * Shared y for all top buttons: 3% of the screen height, for example 9 on a 320 pixel high
     * screen.
     */
    private  int BUTTON_Y_POS=AppProperty.SCREEN_HEIGHT*3/100;
    Image mStripImage=GeneralFunction.createImage("buttons/strip.png");
    /**
     * Top buttons are spaced at 5, 24, 43, 62 and 81 percent of the canvas width, so on a 240
     * pixel wide canvas they start at x 12, 57, 103, 148 and 194. Their ids are the BUTTON_
     * constants, which buttonClicked switches on.
     */
    Button mFileToSave= new Button(GeneralFunction.
            createImage("buttons/download.png"),getWidth()*5/100, BUTTON_Y_POS, BUTTON_SAVE, this);
    Button mMoreApp= new Button(GeneralFunction.
            createImage("buttons/moreapps.png"),getWidth()*24/100, BUTTON_Y_POS, BUTTON_MORE_APPS, this);
    Button mLikeButton= new Button(GeneralFunction.
            createImage("buttons/rate.png"),getWidth()*43/100, BUTTON_Y_POS, BUTTON_LIKE, this);
    Button mVibratButton= new Button(GeneralFunction.
            createImage("buttons/setting.png"),getWidth()*62/100, BUTTON_Y_POS, BUTTON_VIBRATION, this);
    Button mBackButton= new Button(GeneralFunction.
            createImage("buttons/back.png"),getWidth()*81/100, BUTTON_Y_POS, BUTTON_BACK, this);
    Image mSoundOn=GeneralFunction.createImage("setting/soundon.png");
    Image mVibrationOn=GeneralFunction.createImage("setting/vibrationon.png");
    Image mSoundOff=GeneralFunction.createImage("setting/soundoff.png");
    Image mVibrationOff=GeneralFunction.createImage("setting/vibrationoff.png");
    Image mPopupBack=GeneralFunction.createImage("setting/back.png");
    /**
     * The order here matches ids 0 to 4, so key row 1 can index this array with
     * mCurrentColumnSelected and pass the same value to buttonClicked.
     */
    Button BUTTONS_UPPER[]={mFileToSave,mMoreApp,mLikeButton,mVibratButton,mBackButton};
    Button mSettingVib,mSettingSound;
    /**
     * Built while mSettingVib and mSettingSound are still unassigned;
     * buttonClicked(BUTTON_VIBRATION) creates the two popup buttons and stores them in slots 0 and
     * 1, which key rows 4 and 5 outline.
     */
    Button BUTTON_SETTING[]={mSettingVib,mSettingSound};
    /**
     * True while the settings popup is shown. It gates popup painting and popup touch handling,
     * the move from rows 1 and 2 into rows 4 and 5, and what the back button does.
     */
    private boolean mSettingStatus;
    public static boolean mVibrationStatus=true;
    public static boolean mSoundStatus=true;
    int rowOneLength=5;
    int rowTwoLength=5;
    int rowThreeLength=11;
    /**
     * Key-navigation rows: 1 is the top buttons, 2 the gun, 3 the slider, 4 the vibration toggle,
     * 5 the sound toggle and 6 the 40 pixel band at the bottom. Only rows 1 and 3 use the column.
     */
    int mCurrentRowSelected=1;
    int mCurrentColumnSelected=0;
    /**
     * Slider index last moved to in row 3; it is restored whenever row 3 is entered, so the
     * highlight returns to the same icon.
     */
    int mCurrentGunNoSelected;
    int mRowFiveLength=1;

    /**
     * Starts with gun 0 shown and adds the slider items in index order, so slider position i
     * corresponds to gun/i.png.
     */
    public MainCanvas(){
        setFullScreenMode(true);
        mBackGround=AppProperty.BACKGROUND;
        mCurrentGun= new Gun(GeneralFunction.createImage("gun/0.png"),0,this);
        mHSliderContainer= new HSliderContainer(AppProperty.SLIDER_START_X_POS,AppProperty.SLIDER_START_Y_POS,this);
        for (int i=0;i<mHSliderItem.length;i++){
            mHSliderItem[i]= new HSliderItem(GeneralFunction.
                    createImage("icon/"+i+"i.png"),i,this);
            mHSliderContainer.addItem(mHSliderItem[i]);
        }
    }

    /**
     * Ad fetching follows visibility: it starts each time the canvas is shown and stops again in
     * hideNotify.
     */
    protected void showNotify() {
        super.showNotify();        
        System.out.println("yes ");
            TwistMidlet.mMidlet.fetchAd(this);
        System.out.println("no ");
    }

    protected void hideNotify() {
        super.hideNotify();
        TwistMidlet.mMidlet.stopAd();
    }

    /**
     * Outlines the element of the current row. Rows 4 and 5 read BUTTON_SETTING, which holds the
     * popup buttons only once the popup has been opened.
     */
    private void drawingForKeyPad(Graphics g){
        switch(mCurrentRowSelected){
            case 1:
                g.drawRect(BUTTONS_UPPER[mCurrentColumnSelected].getX(), BUTTONS_UPPER[mCurrentColumnSelected].getY(),
                           BUTTONS_UPPER[mCurrentColumnSelected].getWidth(), BUTTONS_UPPER[mCurrentColumnSelected].getHeight());
                break;
            case 2:
                g.drawRect(mCurrentGun.getXPos(), mCurrentGun.getYPos(), mCurrentGun.getImage().getWidth(), mCurrentGun.getImage().getHeight());
                break;
            case 3:
                g.drawRect(mHSliderItem[mCurrentColumnSelected].getX(), mHSliderItem[mCurrentColumnSelected].getY(),
                           mHSliderItem[mCurrentColumnSelected].getWidth(), mHSliderItem[mCurrentColumnSelected].getHeight());
                break;
            case 4:System.out.println("  yes 1");
                g.drawRect(BUTTON_SETTING[0].getX(), BUTTON_SETTING[0].getY(),
                           BUTTON_SETTING[0].getWidth(), BUTTON_SETTING[0].getHeight());
                System.out.println("  yes 2");
                break;
            case 5:
                g.drawRect(BUTTON_SETTING[1].getX(), BUTTON_SETTING[1].getY(),
                           BUTTON_SETTING[1].getWidth(), BUTTON_SETTING[1].getHeight());
                break;
            case 6:
                g.drawRect(0, getHeight()-40, getWidth(), 40);break;
        }
    }
    /**
     * The drawing order sets the layering: background, slider, strip, gun and top buttons first,
     * then the popup over them, then the keypad outline.
     */
    protected void paint(Graphics g) {
        g.drawImage(mBackGround, mBackXpos, mBackYpos, 0);
        mHSliderContainer.paint(g);
        g.drawImage(mStripImage, mBackXpos, mBackYpos+AppProperty.SCREEN_HEIGHT*2/100, 0);
        mCurrentGun.paint(g);        
        mFileToSave.paint(g);        
        mBackButton.paint(g);
        mLikeButton.paint(g);
        mMoreApp.paint(g);
        mBackButton.paint(g);
        mVibratButton.paint(g);
        if(mSettingStatus){
            // The popup background goes at 19% of the screen height, just above the vibration
            // button at 20% and the sound button at 27%.
            g.drawImage(mPopupBack,0,AppProperty.SCREEN_HEIGHT*19/100,0);
            mSettingSound.paint(g);
            mSettingVib.paint(g);
            mBackButton.paint(g);
        }
        if(AppProperty.KEY_PRESS_ACTIVE){
            drawingForKeyPad(g);
        }
        
           // The ad is drawn last so it stays above everything, and its side matches the one
           // passed to adClicked.
           TwistMidlet.mMidlet.adPaint(g,TwistMidlet.DOWN);
        
    }
    
    /**
     * Each touch is offered to every element, and each one checks its own bounds. The popup
     * buttons receive it only while the popup is open.
     */
    protected void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        mCurrentGun.pointerPressed(x, y);
        mHSliderContainer.pointerPressed(x, y);
        mFileToSave.pointerPressed(x, y);
        mMoreApp.pointerPressed(x, y);
        mLikeButton.pointerPressed(x, y);
        mBackButton.pointerPressed(x, y);
        mVibratButton.pointerPressed(x, y);
        if((mSettingStatus)){
            mSettingSound.pointerPressed(x, y);
            mSettingVib.pointerPressed(x, y);
        }
            TwistMidlet.mMidlet.adClicked(x, y,TwistMidlet.DOWN);
        
    }
    /**
     * A press acts only on the current row and repaints afterwards. KEY_NUM5 and -5 activate;
     * KEY_NUM2 with -1, and KEY_NUM8 with -2, change the row; -3 and -4 move the column in rows 1
     * and 3, wrapping at the ends.
     */
    protected void keyPressed(int keyCode) {
        switch(mCurrentRowSelected){
            case 1:
                if(keyCode==KEY_NUM5||keyCode==-5){
                    buttonClicked(mCurrentColumnSelected);
                }else if(keyCode==-3){
                    if(mCurrentColumnSelected>0){
                        mCurrentColumnSelected--;
                    }else{
                        // For example, a -3 press on column 0 wraps to column 4, the back button,
                        // and a -4 press on column 4 wraps back to 0.
                        mCurrentColumnSelected=rowOneLength-1;
                    }
                }else if(keyCode==-4){
                    if(mCurrentColumnSelected<rowOneLength-1){
                        mCurrentColumnSelected++;
                    }else{
                        mCurrentColumnSelected=0;
                    }
                }else if(keyCode==-2||keyCode==KEY_NUM8){
                    // With the popup open, the next row is the vibration toggle instead of the
                    // gun.
                    if(mSettingStatus){
                        mCurrentRowSelected=4;
                    }
                    else{
                        mCurrentRowSelected=2;
                    }
                    mCurrentColumnSelected=0;
                }else if(keyCode==-1||keyCode==KEY_NUM2){
                    mCurrentRowSelected=6;
                    mCurrentColumnSelected=mCurrentGunNoSelected;
                }
                break;
            case 2:
                if(keyCode==KEY_NUM5||keyCode==-5){
                    // The animation runs only while the key is held, because keyReleased clears
                    // the gun's animation status.
                    mCurrentGun.startAnimationThread();
                }else if(keyCode==-2||keyCode==KEY_NUM8){
                    mCurrentRowSelected=3;
                    mCurrentColumnSelected=mCurrentGunNoSelected;
                }else if(keyCode==-1||keyCode==KEY_NUM2){
                    if(mSettingStatus){
                        mCurrentRowSelected=5;
                    }
                    else{
                        mCurrentRowSelected=1;
                    }
                    mCurrentColumnSelected=0;
                }
                break;
            case 3:
                // The column is first resynced from the remembered gun index, since another row
                // may have reset it to 0.
                mCurrentColumnSelected=mCurrentGunNoSelected;

                if(keyCode==KEY_NUM5||keyCode==-5){                    
                    // Fire imitates a tap: it marks the item as pressed on the container and sends
                    // a release at the container's stored press point, then loads the matching gun
                    // image.
                    mHSliderContainer.mItemPressed=mHSliderItem[mCurrentColumnSelected];
                    mHSliderContainer.pointerReleased(HSliderContainer.POINTER_PRESSED_X, 
                            HSliderContainer.POINTER_PRESSED_Y);                    
                    hItemPressed(mCurrentColumnSelected);
                }else if(keyCode==-3){
                    if(mCurrentColumnSelected>0){
                        mCurrentColumnSelected--;
                    }else{
                        // Wrapping from 0 to 10 also calls resetToFinal, and wrapping from 10 to 0
                        // calls resetToInitial further down, so the strip jumps to the end it
                        // wrapped to.
                        mCurrentColumnSelected=rowThreeLength-1;
                        mHSliderContainer.resetToFinal();
                    }
                    //if the current item is hidden behind the left corner
                    if(mHSliderItem[mCurrentColumnSelected].getX()<AppProperty.SCREEN_WIDTH*20/100){
                        // The threshold is 20% of the screen width, 48 on a 240 pixel wide screen;
                        // below it, setX receives the item's width.
                        mHSliderContainer.setX(mHSliderItem[mCurrentColumnSelected].getWidth());
                    }
                    mCurrentGunNoSelected=mCurrentColumnSelected;
                }
                else if(keyCode==-4){
                    if(mCurrentColumnSelected<rowThreeLength-1){
                        mCurrentColumnSelected++;
                    }else{
                        mCurrentColumnSelected=0;
                        mHSliderContainer.resetToInitial();
                    }
                    //if the current item is hidden behind the right corner
                    if((mHSliderItem[mCurrentColumnSelected].getX()-mHSliderContainer.getX())>mHSliderItem[mCurrentColumnSelected].getWidth()){
                        // This runs when the item's x, measured from the container's x, exceeds
                        // one item width; setX then receives the negated item width.
                        mHSliderContainer.setX(-mHSliderItem[mCurrentColumnSelected].getWidth());
                        System.out.println("mCurrent thay selected "+mCurrentColumnSelected);
                    }
                    mCurrentGunNoSelected=mCurrentColumnSelected;

                }else if(keyCode==-2||keyCode==KEY_NUM8){
                    mCurrentRowSelected=6;
                    mCurrentColumnSelected=0;
                }else if(keyCode==-1||keyCode==KEY_NUM2){
                    mCurrentRowSelected=2;
                    mCurrentColumnSelected=0;
                }
                System.out.println("mCurrentGun 3"+mCurrentGunNoSelected);

                break;
            case 4:
                if(keyCode==KEY_NUM5||keyCode==-5){
                    // In the popup rows Fire goes through buttonClicked with the toggle ids,
                    // exactly as a tap on the toggle does.
                    buttonClicked(BUTTON_VIBRATION_STATUS);
                }else if(keyCode==-2||keyCode==KEY_NUM8){
                    mCurrentRowSelected=5;
                    mCurrentColumnSelected=0;
                }else if(keyCode==-1||keyCode==KEY_NUM2){
                    mCurrentRowSelected=1;
                    mCurrentColumnSelected=0;
                }
                break;
            case 5:
                if(keyCode==KEY_NUM5||keyCode==-5){
                    buttonClicked(BUTTON_SOUND_STATUS);
                }else if(keyCode==-2||keyCode==KEY_NUM8){
                    mCurrentRowSelected=2;
                    mCurrentColumnSelected=0;
                }else if(keyCode==-1||keyCode==KEY_NUM2){
                    mCurrentRowSelected=4;
                    mCurrentColumnSelected=0;
                }
                break;
            case 6:
                if(keyCode==KEY_NUM5||keyCode==-5){
                    // Row 6 is the bottom 40 pixel band; Fire there is forwarded to the midlet.
                    TwistMidlet.mMidlet.addKeypadClicked();
                }else if(keyCode==-2||keyCode==KEY_NUM8){
                    mCurrentRowSelected=1;
                    mCurrentColumnSelected=0;
                }else if(keyCode==-1||keyCode==KEY_NUM2){
                    mCurrentRowSelected=3;
                    mCurrentColumnSelected=mCurrentGunNoSelected;
                }
                break;
        }
        repaint();
    }
    /**
     * Any key release stops the gun animation, whatever the key or row.
     */
    protected void keyReleased(int keyCode) {
        mCurrentGun.setAnimationStatus(false);
    }

    protected void pointerDragged(int x, int y) {
        mHSliderContainer.pointerDragged(x, y);
        super.pointerDragged(x, y);
    }
    
    /**
     * A release goes to the slider and to the gun, since both track press state between press and
     * release.
     */
    protected void pointerReleased(int x, int y) {
        mHSliderContainer.pointerReleased(x, y);
        mCurrentGun.pointerReleased();
        super.pointerReleased(x, y);
    }
    public void callRepaint() {
        repaint();
    }

    /**
     * Like the other repaint callbacks, this repaints the whole canvas; the area arguments are not
     * used.
     */
    public void callRepaint(int x, int y, int width, int height) {
        repaint();
    }

    public void hItemPressed(int itemNo) {
        // Loads gun/<itemNo>.png and hands the index to the gun, whose getGunNo later selects the
        // sound and the name used when saving.
        mCurrentGun.setImage(GeneralFunction.createImage("gun/"+itemNo+".png"),itemNo);
    }

/**
 * Copies a bundled resource into a byte array and passes it to SaveAudio.writeToFile with an empty
 * second argument and the given file name. I/O errors are printed, and the stream is closed in the
 * finally block.
 */
public void  saveFile(String filepath, String filename) {    
    InputStream mAudioStream=this.getClass().getResourceAsStream(filepath);
    try {
        // Read to the end: available() may count less than the whole sound.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int chr;
        while ((chr = mAudioStream.read()) != -1) bytes.write(chr);
        byte data[]= bytes.toByteArray();
        new SaveAudio().writeToFile(data, "", filename);
    } catch (IOException ex) {
        ex.printStackTrace();
    } finally {
        try {
            mAudioStream.close();
        } catch (IOException ex) {
        }
    }
    
    }
    
    public void areaToRepaint(int x, int y, int width, int height) {
        repaint();
    }

    public void buttonClicked(int buttonId) {
        switch(buttonId){
            case BUTTON_SAVE:
                // For example, gun 3 saves resource /sound/3.mp3 under the name
                // AppProperty.GUN_NAMES[3] followed by ".mp3".
                saveFile("/sound/"+mCurrentGun.getGunNo()+".mp3", 
                       AppProperty.GUN_NAMES[mCurrentGun.getGunNo()]+".mp3");
                break;
            case BUTTON_MORE_APPS:
                try {
                    // Both link buttons hand a fixed address to platformRequest; a
                    // ConnectionNotFoundException is only printed.
                    TwistMidlet.mMidlet.platformRequest("http://store.example/publisher/SamplePublisher");
                } catch (ConnectionNotFoundException ex) {
                   ex.printStackTrace();
                }
                break;
            case BUTTON_LIKE:
                try {
                    TwistMidlet.mMidlet.platformRequest("https://social.example/pages/SampleCompany");
                } catch (ConnectionNotFoundException ex) {
                   ex.printStackTrace();
                }
                break;
            case BUTTON_VIBRATION:
                // Each press flips the popup and rebuilds both toggle buttons, picking the on or
                // off image from the static flags, so a reopened popup reflects the current
                // settings. On a 320 pixel high screen they sit at y 64 and 86.
                mSettingStatus=!mSettingStatus;
                if(mVibrationStatus){
                    mSettingVib= new Button(mVibrationOn, 0, AppProperty.SCREEN_HEIGHT*20/100, BUTTON_VIBRATION_STATUS, this);
                }else{
                    mSettingVib= new Button(mVibrationOff, 0, AppProperty.SCREEN_HEIGHT*20/100, BUTTON_VIBRATION_STATUS, this);
                }
                if(mSoundStatus){
                    mSettingSound= new Button(mSoundOn, 0, AppProperty.SCREEN_HEIGHT*27/100, BUTTON_SOUND_STATUS, this);
                }else{
                    mSettingSound= new Button(mSoundOff, 0, AppProperty.SCREEN_HEIGHT*27/100, BUTTON_SOUND_STATUS, this);
                }
                // Stored in BUTTON_SETTING so that outlining in key rows 4 and 5 finds the new
                // instances.
                BUTTON_SETTING[0]=mSettingVib;
                BUTTON_SETTING[1]=mSettingSound;
                    System.out.println("created button");
                break;
            case BUTTON_BACK:
                // Back closes the popup first; it returns to the main menu only when the popup is
                // closed.
                if(!mSettingStatus){
                    TwistMidlet.mMidlet.StartMainMenu();
                }else{
                    mSettingStatus=false;
                }
                break;
            case BUTTON_VIBRATION_STATUS:
                // The button's current image is compared by reference with the off image to decide
                // the new state, and the static flag is then set to match the image now shown.
                if(mSettingVib.getImage()==mVibrationOff){
                    mVibrationStatus=true;
                    mSettingVib.setImage(mVibrationOn);
                }else{
                    mVibrationStatus=false;
                    mSettingVib.setImage(mVibrationOff);
                }
                break;
            case BUTTON_SOUND_STATUS:
                if(mSettingSound.getImage()==mSoundOff){
                    mSoundStatus=true;
                    mSettingSound.setImage(mSoundOn);
                }else{
                    mSoundStatus=false;
                    mSettingSound.setImage(mSoundOff);
                }
                break;
        }
        repaint();
    }
    /**
     * Shows the privacy policy text in a Form with a single Back command, which returns the
     * display to the midlet's canvas.
     */
    private void PrivacyPolicyForm() {
        Form form = new Form("Privacy Policy");
        form.append(ReturnString());
        Command mback = new Command("Back", Command.BACK, 1);
        form.addCommand(mback);
        form.setCommandListener(new CommandListener() {
            public void commandAction(Command c, Displayable d) {
                TwistMidlet.mDisplay.setCurrent(TwistMidlet.mMidlet.mCanvas);
            }
        });
        TwistMidlet.mDisplay.setCurrent(form);
    }

    /**
     * Reads the resource byte by byte and turns each byte into one char, so the text is read as
     * single-byte characters. Any exception is swallowed, and then null is returned.
     */
    private String ReturnString() {
        String mPPString = null;
        System.err.println("yes");
        InputStream mInputStream = this.getClass().getResourceAsStream("/ThinkInk Privacy Policy.txt");
        try {
            // ## read input from the stream
            StringBuffer sb = new StringBuffer();
            int i = 0;
            while ((i = mInputStream.read()) != -1) {
                sb.append((char) i);
            }
            mPPString = sb.toString();
        } catch (Exception ex) {
        }
        return mPPString;
    }
    /**Moving the slider and all the upper buttons by xDiff
     * @param xDiff 
     */
    public void moveButtonAndSlider(int xDiff){
        // The slider container receives xDiff itself, while each top button gets its current x
        // plus xDiff; the strip image and the gun are not moved here.
        mHSliderContainer.setX(xDiff);
        mFileToSave.setX(mFileToSave.getX()+xDiff);
        mMoreApp.setX(mMoreApp.getX()+xDiff);
        mLikeButton.setX(mLikeButton.getX()+xDiff);
        mBackButton.setX(mBackButton.getX()+xDiff);
        mVibratButton.setX(mVibratButton.getX()+xDiff);
    }
}
