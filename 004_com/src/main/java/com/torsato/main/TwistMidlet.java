/*
 * Serves as the MIDlet entry point and switches between screens, and it runs two ad systems. Vserv
 * ads are requested at start, between menu visits and at exit, and the VservInterface hooks
 * startMainApp and resumeMainApp carry the app on afterwards. Banner ads are fetched by one
 * background thread, which alternates between a top slot and a bottom slot. It scales each image
 * to its slot and asks the single registered Callback to repaint that area. Screens call paintAd
 * to draw the banners and adClicked to pass taps on. The static mMidlet gives other screens access
 * to the running instance.
 */
package com.torsato.main;

import torvozo.java.mobile.BCAdsClientBanner;
import torvozo.java.mobile.Banner;

import com.torsato.app.App;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class TwistMidlet extends MIDlet implements VservInterface {

    private TwistCanvas mTwistCanvas;
    private MainMenu mMainMenu;
    /**
     * Read from the application properties when the MIDlet object is constructed.
     */
    private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
    private Displayable vservDisplayable;
    public static TwistMidlet mMidlet;
    /**
     * When true, the game screens add a soft Back command.
     */
    public static boolean isAsha = true;

    public void startApp() {
        // A resume after a pause keeps the current screen.
        if (mMidlet == this) {
            return;
        }
        // Set before the ad request so the guard above catches later resumes.
        mMidlet = this;
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "start");
        new VservManager(this, vservConfigTableAd);

    }

    public void constructorMainApp() {
    }

    public void resumeMainApp() {
        // Shows the screen saved by showMiddleAd.
        Display.getDisplay(this).setCurrent(vservDisplayable);
    }

    public void showMiddleAd(Displayable mAfDisplayable) {
        // Saved so that resumeMainApp can show this screen once the mid ad finishes.
        vservDisplayable = mAfDisplayable;
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "mid");
        new VservManager(this, vservConfigTableAd);
    }

    public void startMainApp() {
        // The banner id is read over the network before the menu first appears.
        registerAd();
        mainMenu();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void exitMidlet() {
        destroyApp(true);
        Hashtable vservConfigTableAd = new Hashtable();
        vservConfigTableAd.put("zoneId", VSERV_APP_ID);
        vservConfigTableAd.put("showAt", "end");
        new VservManager(this, vservConfigTableAd);
    }

    public void mainCanvas() {
        // The game canvas is created once and reused on later visits.
        if (mTwistCanvas == null) {
            mTwistCanvas = new TwistCanvas();
        }
        getDisplay().setCurrent(mTwistCanvas);
    }

    public void mainMenu() {
        // The first call shows the menu directly; later calls go through a mid ad, and the menu
        // reappears through resumeMainApp.
        if (mMainMenu == null) {
            mMainMenu = new MainMenu();
            getDisplay().setCurrent(mMainMenu);
        } else {
            showMiddleAd(mMainMenu);
        }
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }
    //BUZZ CITY ADD ENGGINE

    public static interface Callback {

        public void callRepaint(int xcordi, int ycordi, int width, int height);//define callback method of callback interface
    }
    private BCAdsClientBanner mClientBannerUp;
    private BCAdsClientBanner mClientBannerDown;
    private Banner mBannerUp;
    private Banner mBannerDown;
    public static Image mAdUpImage;
    public static Image mAdDownImage;
    /**
     * A single callback is shared by both banner slots, so the most recent registration gets every
     * repaint request.
     */
    public static Callback mCallBack;
    private int mDrawUpX;
    private int mDrawUpY;
    private int mDrawDX;
    private int mDrawDY;
    private int mUPWidth;
    private int mUPHeight;
    private int mDWidth;
    private int mDHeight;
    public static TwistMidlet mThis;
    private Thread mAdThread;
    private boolean mAdThreadStatus;
    private boolean mUpAdStatus;
    private boolean mDownAdStatus;

    private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
    private int mBuzID;

    /**
     * Reads the ad id from the configured address and creates both banner clients
     */
    public void registerAd() {
        mThis = this;
        try {
            // The property value is opened as an HTTP address, and the reply carries the numeric
            // banner id.
            HttpConnection connection = (HttpConnection) Connector.open(BUZZ_CITY_APP_ID);
            InputStream mInputStream = connection.openInputStream();

            // At most 5 bytes are read. If fewer arrive, the zero bytes left in the buffer are
            // removed by trim, so "123" followed by two zeros parses as 123. Any failure is
            // printed and the clients are still created.
            byte[] b = new byte[5];
            mInputStream.read(b);
            mBuzID = Integer.parseInt(new String(b).trim());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mClientBannerUp = new BCAdsClientBanner(mBuzID, 4, this);
        mClientBannerDown = new BCAdsClientBanner(mBuzID, 4, this);

        // Far off-screen positions keep paintAd from showing anything until a register call sets a
        // real slot.
        mDrawDY = -4000;
        mDrawDX = -4000;
        mDrawUpY = -4000;
        mDrawUpX = -4000;
    }

    private void startAdThread() {
        mAdThread = new Thread(new Runnable() {

            public void run() {
                // Each pass fetches the top banner, sleeps 10 s, fetches the bottom banner and
                // sleeps 10 s again, so each enabled slot refreshes about every 20 seconds.
                while (mAdThreadStatus) {
                    if (mUpAdStatus && mClientBannerUp != null) {
                        try {
                            mBannerUp = mClientBannerUp.getBanner();
                        } catch (Exception e) {
                        }
                        if (mBannerUp != null) {
                            try {
                                mAdUpImage = (Image) mBannerUp.getItem();
                                // Scaled to the registered slot size before the callback repaints
                                // just that area.
                                mAdUpImage = scaleImage(mAdUpImage, mUPWidth, mUPHeight);
                                mCallBack.callRepaint(mDrawUpX, mDrawUpY, mUPWidth, mUPHeight);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(10000);
                    } catch (InterruptedException ex) {
                    }
                    if (mDownAdStatus) {
                        try {
                            mBannerDown = mClientBannerDown.getBanner();
                        } catch (Exception e) {
                        }
                        if (mBannerDown != null) {
                            try {
                                // Only image banners replace the bottom image; for other types the
                                // previous image stays, but the slot is still repainted.
                                if (mBannerDown.getType().equals("image")) {
                                    try {
                                        mAdDownImage = (Image) mBannerDown.getItem();
                                    } catch (Exception e) {
                                    }
                                    mAdDownImage = scaleImage(mAdDownImage, mDWidth, mDHeight);
                                }
                                mCallBack.callRepaint(mDrawDX, mDrawDY, mDWidth, mDHeight);
                            } catch (Exception ex) {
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

    /**
     * Hides both banners and stops the ad thread
     */
    public void unregisterAd() {
        // Moving the slots off-screen hides any images already fetched, since paintAd still draws
        // them if they are not null.
        mDrawUpY = -2000;
        mDrawUpX = -2000;
        mDrawDY = -2000;
        mDrawDX = -2000;

        mAdThreadStatus = false;
        mDownAdStatus = false;
        mUpAdStatus = false;
        mCallBack = null;

        try {
            // The interrupt cuts a sleep short. The exception is swallowed, and the loop ends when
            // it next tests mAdThreadStatus.
            mAdThread.interrupt();
            System.out.println("mAdthreadis dead =" + mAdThread.isAlive());
        } catch (Exception e) {
        }
    }

    /**
     * Paint AdBanner
     */
    public void paintAd(Graphics g) {
        if (mAdUpImage != null) {
            g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
        }
        if (mAdDownImage != null) {
            g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
        }
    }

    /**
     * Registers the top banner at the default position and size
     */
    public void registerForUP(Callback callback) {
        // Only the first call takes effect; later calls are ignored until unregisterUp clears
        // mUpAdStatus.
        if (!mUpAdStatus) {
            mUpAdStatus = true;
            mCallBack = callback;

            mDrawUpX = 0;
            mDrawUpY = 0;
            // Default slot: the full screen width by 32 pixels at the top-left corner.
            mUPWidth = App.SCREEN_WITDH;
            mUPHeight = 32;

            mAdThreadStatus = true;
            // A thread is started only if none exists or the last one has finished, so one loop
            // serves both slots.
            if (mAdThread != null) {
                if (!mAdThread.isAlive()) {
                    startAdThread();
                }
            } else {
                startAdThread();
            }
        }
    }

    public void registerForDown(Callback callback) {
        mDownAdStatus = true;
        mCallBack = callback;

        mDrawDX = 0;

        mDWidth = App.SCREEN_WITDH;
        mDHeight = 32;

        // Example: with a screen height of 320 the bottom banner starts at y 288.
        mDrawDY = App.SCREEN_HEIGHT - mDHeight;

        mAdThreadStatus = true;
        if (mAdThread != null) {
            if (!mAdThread.isAlive()) {
                startAdThread();
            }
        } else {
            startAdThread();
        }
    }

    /**
     * Like the default top registration, but with a caller-chosen slot and no guard against repeat
     * calls.
     */
    public void registerForUP(int initialX, int initialY, int width, int height, Callback callback) {
        mUpAdStatus = true;
        mCallBack = callback;

        mDrawUpX = initialX;
        mDrawUpY = initialY;
        mUPWidth = width;
        mUPHeight = height;
        mAdThreadStatus = true;
        if (mAdThread != null) {
            if (!mAdThread.isAlive()) {
                startAdThread();
            }
        } else {
            startAdThread();
        }
    }

    public void registerForDown(int initialX, int initialY, int width, int height, Callback callback) {
        mCallBack = callback;
        mDrawDX = initialX;
        mDrawDY = initialY;
        mDWidth = width;
        mDHeight = height;
        mDownAdStatus = true;
        mAdThreadStatus = true;
        if (mAdThread != null) {
            if (!mAdThread.isAlive()) {
                startAdThread();
            }
        } else {
            startAdThread();
        }
    }

    public void adClicked(int x, int y) {
        if (mAdUpImage != null) {
            // Edges are inclusive: a slot at 0,0 with size 240x32 accepts x from 0 to 240 and y
            // from 0 to 32.
            if ((x >= mDrawUpX && x <= (mDrawUpX + mUPWidth)) && (y >= mDrawUpY && y <= (mDrawUpY + mUPHeight))) {
                adUpClicked();
            }
        }
        if (mAdDownImage != null) {
            if ((x >= mDrawDX && x <= (mDrawDX + mDWidth)) && (y >= mDrawDY && y <= (mDrawDY + mDHeight))) {
                adDownClicked();
            }
        }
    }

    public void adUpClicked() {
        mClientBannerUp.clickAd();
    }

    public void adDownClicked() {
        mClientBannerDown.clickAd();
    }

    public void unregisterUp() {
        mDrawUpY = -2000;
        mDrawUpX = -2000;
        mUpAdStatus = false;
    }

    public void unregisterDown() {
        mDrawDY = -2000;
        mDrawDX = -2000;
        mDownAdStatus = false;
    }

    /**
     * Nearest-pixel resize using integer steps plus remainder counters, so no division is done per
     * pixel. Each output row moves the input offset by exactly one source row (XD per pixel plus
     * the XR carries); then YD and the YR carry skip to the next source row to sample.
     */
    public Image scaleImage(Image original, int newWidth, int newHeight) {
        int[] rawinput = new int[original.getHeight() * original.getWidth()];
        original.getRGB(rawinput, 0, original.getWidth(), 0, 0, original.getWidth(), original.getHeight());

        int[] rawoutput = new int[newWidth * newHeight];

// YD compensates for the x loop by subtracting the width back out
        int YD = (original.getHeight() / newHeight) * original.getWidth() - original.getWidth();
        // Example: 100x64 to 50x32 gives XD 2, XR 0 and YD 100, so every second pixel of every
        // second row is taken.
        int YR = original.getHeight() % newHeight;
        int XD = original.getWidth() / newWidth;
        int XR = original.getWidth() % newWidth;
        int outOffset = 0;
        int inOffset = 0;
        int YE = 0;

        for (int y = newHeight; y > 0; y--) {
            int XE = 0;
            for (int x = newWidth; x > 0; x--) {
                rawoutput[outOffset++] = rawinput[inOffset];
                inOffset += XD;
                // Example: widening 120 to 240 gives XD 0 and XR 120, so the carry fires on every
                // second pixel and each source pixel is used twice.
                XE += XR;
                if (XE >= newWidth) {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            // When shrinking, YD skips the extra whole rows. When enlarging it is minus one width,
            // which cancels the row just read so that row is repeated until the YR carry moves on.
            inOffset += YD;
            YE += YR;
            if (YE >= newHeight) {
                YE -= newHeight;
                inOffset += original.getWidth();
            }
        }
        // Passing false for alpha processing makes the scaled banner fully opaque.
        return Image.createRGBImage(rawoutput, newWidth, newHeight, false);
    }

    public void drawAdUpRect(Graphics g) {
        int color = g.getColor();
        g.setColor(0XFF0000);
        // Draws a red outline 5 pixels larger than the top slot and then restores the caller's
        // colour.
        g.drawRect(mDrawUpX, mDrawUpY, mUPWidth + 5, mUPHeight + 5);
        g.setColor(color);
    }

    public void drawAdDownRect(Graphics g) {
        int color = g.getColor();
        g.setColor(0XFF0000);
        // Same as the top outline but exactly the slot's size.
        g.drawRect(mDrawDX, mDrawDY, mDWidth, mDHeight);
        g.setColor(color);
    }
}
