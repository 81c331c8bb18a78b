/*
 * Hands control to an ad engine at start, middle and exit, and in between drives the splash, main
 * menu and game canvas screens. startApp requests a start ad. The engine then calls startMainApp,
 * which stores the Display in static fields, shows the splash screen and creates two banner
 * clients. Screens register a Callback for a top or bottom banner slot, which starts one
 * background thread: it fetches the top banner, sleeps ten seconds, fetches the bottom one and
 * sleeps again, scaling each image to its slot and asking the callback to repaint that rectangle.
 * paintAd and adClicked read the same static images and slot boxes that the thread and the
 * register methods write.
 */
package com.torsato.main;

import torvozo.java.mobile.BCAdsClientBanner;
import torvozo.java.mobile.Banner;

import com.torsato.general.GeneralFunction;
import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class WMidlet extends MIDlet implements VservInterface{

    /**
     * Static so other screens can reach the running instance; assigned in startApp.
     */
    public static WMidlet mMidlet;
    SplashScreen mSplashScreen;
    public static MainMenu mMainMenu;
    public static Display mDisplay;
    public MainCanvas mCanvas;
    /**
     * Screen that resumeMainApp restores after a mid ad; only showMiddleAd sets it.
     */
    private Displayable vservDisplayable;
    /**
     * Read from the application descriptor while the instance is built, and sent as zoneId with
     * every ad request.
     */
    private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
    
    private BCAdsClientBanner mClientBannerUp;
    private BCAdsClientBanner mClientBannerDown;
    private Banner mBannerUp;
    private Banner mBannerDown;
    /**
     * Written by the ad thread and read by paintAd and adClicked; a slot whose image is still null
     * is neither drawn nor clickable.
     */
    public static Image mAdUpImage;
    public static Image mAdDownImage;
    public static Callback mCallBack;
    /**
     * Top and bottom slot boxes (draw position and scaled size); unregister methods move positions
     * to -2000, so any cached image is drawn off screen.
     */
    private int mDrawUpX;
    private int mDrawUpY;
    private int mDrawDX;
    private int mDrawDY;
    private int mUPWidth;
    private int mUPHeight;
    private int mDWidth;
    private int mDHeight;
    /**
     * Parsed when the instance is built, so a missing or non-numeric descriptor value throws
     * NumberFormatException before startApp runs.
     */
    private int BUZZ_CITY_APP_ID = Integer.parseInt(getAppProperty("BUZZ_CITY_APP_ID"));

    public static WMidlet mThis;
    /**
     * Implemented by a screen so the ad thread can ask it to redraw only the rectangle where a new
     * banner arrived.
     */
    public static interface Callback
    {
    	public void callRepaint(int mxcoor,int mycoor,int mwidth,int mheight);
    }
    public void startApp()
    {
        // A resume after a pause keeps the current screen.
        if (mMidlet == this) {
            return;
        }
        mMidlet = this;
        System.out.println(" Screen Width = 360");
        // A fresh table per request; constructing VservManager is what triggers the ad, and the
        // object is not kept.
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", this.VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "start");
        new VservManager(this,vservConfigTableAd);

    }
    public void constructorMainApp() {

    }

    //------------------- Called by the ad engine when the main application opens after the ad is shown -----------------
    public void startMainApp() {
        // Must run before StartSplashScreen, which calls setCurrent on mDisplay.
        mDisplay = Display.getDisplay(this);
        GeneralFunction.DISPLAY = mDisplay;
        StartSplashScreen();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void StartSplashScreen() {
        
        mSplashScreen = new SplashScreen(1000);
        mDisplay.setCurrent(mSplashScreen);
        // Creates the banner clients that every later register call and click handler depends on.
        registerAd();

    }
    public void resumeMainApp()
    {
        // vservDisplayable is null unless showMiddleAd ran first.
        Display.getDisplay(this).setCurrent(vservDisplayable);
    }
    public void	exitMIDlet()
    {
        destroyApp(true);

         //-------------vServ end ad code----------------------
        Hashtable vservConfigTableAd = new Hashtable();
        // Same request shape as startApp, with "end" choosing the exit ad.
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "end");
        new VservManager(this,vservConfigTableAd);

    }
    public void showMiddleAd(Displayable mAfDisplayable) {
        // Kept so resumeMainApp can return to this screen once the mid ad finishes.
        this.vservDisplayable=mAfDisplayable;
            //-------------vServ mid ad code----------------------------
            Hashtable vservConfigTableAd = new Hashtable();
            vservConfigTableAd.put("zoneId", VSERV_APP_ID);
            vservConfigTableAd.put("showAt", "mid");
            new VservManager(this,vservConfigTableAd);
          //----------------end vServ code---------------------------
    }
    

    //------------------- The starting of your code goes from here  ----------------
    public void StartMainMenu() {
        
        // Built once and kept in a static field, so returning to the menu reuses its state.
        if (mMainMenu == null) {
            mMainMenu = new MainMenu();
        }
        mDisplay.setCurrent(mMainMenu);
    }
    
    
    public void startMainCanvas() {
        // The first call shows the new canvas directly; each later call goes through a mid ad, and
        // the canvas comes back through resumeMainApp.
        if (mCanvas == null) {
            mCanvas = new MainCanvas();
            mDisplay.setCurrent(mCanvas);
        } else {
        	showMiddleAd(mCanvas);
        }

    }

    //////////////////Ad Functions ///////////////

    public void registerAd(){
        mThis=this;
    	mClientBannerUp = new BCAdsClientBanner(BUZZ_CITY_APP_ID, 4, this);
        mClientBannerDown = new BCAdsClientBanner(BUZZ_CITY_APP_ID, 4, this);
        // -4000 puts both slots far outside any screen until a register method assigns real boxes.
        mDrawDY = -4000;
        mDrawDX = -4000;
        mDrawUpY = -4000;
        mDrawUpX = -4000;
    }
    private Thread mAdThread;
    private boolean mAdThreadStatus;
    private boolean mDownAdStatus;
    private boolean mUpAdStatus;
    private void startAdThread()
    {
    // One thread serves both slots and loops while mAdThreadStatus is true; register methods start
    // a new thread only when none exists or the previous one has ended.
    mAdThread =new Thread(new Runnable() {

    public void run() {
        System.out.println("Thread created");
        while(mAdThreadStatus==true)
        {
                if(mUpAdStatus)
                {
                    mBannerUp = mClientBannerUp.getBanner();
                    // A null banner skips this slot for this pass and leaves its previous image in
                    // place.
                    if (mBannerUp != null)
                    {
                try {
                    mAdUpImage = (Image) mBannerUp.getItem();
                    // Scaling to the registered size keeps the drawn banner equal to the box that
                    // adClicked tests.
                    mAdUpImage=scaleImage(mAdUpImage, mUPWidth, mUPHeight);
                    mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
                    
                    
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                    }
                }
                try {
                    // With both slots enabled, each slot refreshes about every 20 seconds; an
                    // interrupt from unregisterAd only ends the sleep early, and the loop then
                    // sees the cleared flag.
                    Thread.sleep(10000);
                } catch (InterruptedException ex) {

                }
                if(mDownAdStatus)
                {
                    mBannerDown = mClientBannerDown.getBanner();
                    if (mBannerDown != null)
                    {
                
                try
                {
                    // Only image banners replace the stored image; any other type keeps the old
                    // image but still triggers the repaint below.
                    if(mBannerDown.getType().equals("image"))
                    {
                        mAdDownImage = (Image) mBannerDown.getItem();
                        mAdDownImage=scaleImage(mAdDownImage, mDWidth, mDHeight);
                    }
                	else
                		// TODO: Add handling for and display of textual ads here.
                	System.out.println("hello  textual Ads");
                	
                    mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                    }
                }
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException ex) {

                }
        }
        System.out.println("Thread Dead");
    }
    });
    mAdThread.start();
    }
    public void unregisterAd() {
     
         mDrawUpY = -2000;
         mDrawUpX = -2000;
         mDrawDY = -2000;
         mDrawDX = -2000;
         // Clearing the flag ends the loop at its next check. The interrupt cuts a sleep short,
         // and the catch absorbs the exception thrown when no thread was ever started.
         mAdThreadStatus=false;
         mDownAdStatus=false;
         mUpAdStatus=false;
         mCallBack = null;
        try {
            mAdThread.interrupt();
            System.out.println("mAdthreadis dead ="+mAdThread.isAlive());
        } catch (Exception e) {

        }
    }
    public void paintAd(Graphics g)
    {
    	if(mAdUpImage!=null)
            g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
    	if(mAdDownImage!=null)
            g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
    	
    }
    public void registerForUP(Callback mCall){
    	
    	// While the top slot is active, this guard makes a repeat call do nothing; the other
    	// register methods overwrite the box on every call.
    	if(!mUpAdStatus)
    	{
    		mUpAdStatus=true;
    		mCallBack=mCall;
    		 // Fixed top slot: a 360×64 box at the origin.
    		 mDrawUpX = 0;
             mDrawUpY = 0;
             mUPWidth = 360;
             mUPHeight = 64;
             mAdThreadStatus = true;

             if(mAdThread!=null)
             {
                 if(!mAdThread.isAlive()){
                     startAdThread();
                 }
             }
             else
             {
                 startAdThread();
             }
    	}
    }
    public void registerForDown(Callback mCall){
    	mDownAdStatus=true;
    		mCallBack=mCall;
    		 mDrawDX = 0;
             mDWidth = 360;
             System.out.println("mDWidth = 360");
             mDHeight = 64;
             // The bottom edge is fixed at 640, so the 64-pixel banner starts at y = 576.
             mDrawDY = 640 - mDHeight;
             System.out.println("mDrawDy = " + mDrawDY);
             mAdThreadStatus = true;

             if(mAdThread!=null)
             {
                 if(!mAdThread.isAlive()){
                     startAdThread();
                 }
             }
             else
             {
                 startAdThread();
             }
    	
    }
    public void registerForUP(int X,int Y,int width,int height,Callback mCall){
        mUpAdStatus=true;
    	// A single mCallBack serves both slots, so this replaces the callback the bottom slot
    	// repaints through too.
    	mCallBack=mCall;
    	 mDrawUpX = X;
         mDrawUpY = Y;
         mUPWidth = width;
         mUPHeight = height;
         mAdThreadStatus = true;

         if(mAdThread!=null)
         {
             if(!mAdThread.isAlive()){
                 startAdThread();
             }
         }
         else
         {
             startAdThread();
         }
    	
    }
    public void registerForDown(int X,int Y,int width,int height,Callback mCall){

    	mCallBack=mCall;
   		 mDrawDX = X;
         mDrawDY = Y;
         mDWidth = width;
         mDHeight = height;
         mDownAdStatus=true;
         mAdThreadStatus = true;

         if(mAdThread!=null)
         {
             if(!mAdThread.isAlive()){
                 startAdThread();
             }
         }
         else
         {
             startAdThread();
         }
    }
    public void adClicked(int x, int y){
        if(mAdUpImage!=null){
            // The bounds are inclusive: with the default top box, a tap at (360, 64) still counts.
            // Both slots are tested, so a tap where they overlap clicks both.
            if (x >= mDrawUpX && x <= mDrawUpX + mUPWidth) {
                if (y >= mDrawUpY && y <= mDrawUpY + mUPHeight) {
                    adUpClicked();
                }
            }
        }
        if(mAdDownImage!=null){
            if (x >= mDrawDX && x <= mDrawDX + mDWidth) {
                if (y >= mDrawDY && y <= mDrawDY + mDHeight) {
                    adDownClicked();
                }
            }
        }
    }
    public void adUpClicked() {
        mClientBannerUp.clickAd();
    }
    public void adDownClicked() {
        
        mClientBannerDown.clickAd();
    }
    public void unregisterUp(){
            // Only the top slot is parked and disabled; the thread keeps running, and the cached
            // image stays.
            mDrawUpY = -2000;
            mDrawUpX = -2000;
            mUpAdStatus=false;

    }
    public void unregisterDown(){
        
            mDrawDY = -2000;
            mDrawDX = -2000;
            
            mDownAdStatus=false;
       
    }
    
    //////////////// End Of Ad Functions ///////////////
    public Image scaleImage(Image original, int newWidth, int newHeight)
    {
        // Nearest-neighbour resampling using an integer step plus a remainder accumulator, so no
        // division runs per pixel. Example: width 468→360 gives XD=1 and XR=108; XE grows by 108
        // per pixel and adds one extra source pixel each time it reaches 360, 108 times per row,
        // so each row advances exactly 468.
        int[] rawInput = new int[original.getHeight() * original.getWidth()];
        original.getRGB(rawInput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

        int[] rawOutput = new int[newWidth * newHeight];

        // YD compensates for the x loop by subtracting the width back out
        int YD = (original.getHeight() / newHeight) * original.getWidth() - original.getWidth();
        // Rows use the same scheme. For height 60→64, YD is -width, undoing the row's advance, and
        // YE adds 60 per output row, stepping a source row only when it reaches 64, so four source
        // rows are repeated.
        int YR = original.getHeight() % newHeight;
        int XD = original.getWidth() / newWidth;
        int XR = original.getWidth() % newWidth;
        int outOffset = 0;
        int inOffset = 0;

        for (int y = newHeight, YE = 0; y > 0; y--) {
            for (int x = newWidth, XE = 0; x > 0; x--) {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                XE += XR;
                if (XE >= newWidth) {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight) {
                YE -= newHeight;
                inOffset += original.getWidth();
            }
        }

        // false ignores alpha, so every scaled pixel is opaque.
        Image temp = Image.createRGBImage(rawOutput, newWidth, newHeight, false);
        return temp;
    }
}
