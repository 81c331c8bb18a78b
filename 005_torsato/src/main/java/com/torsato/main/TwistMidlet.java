/*
 * The application entry point, which holds the display, the main menu, the game canvas and a
 * banner ad loop. On the first start it builds an ad configuration and calls showAtStart. When
 * startApp runs with VservManager.startMainApp set and no banner ad registered, it registers the
 * ad and opens the main menu. A screen passes itself to fetchAd, which runs a thread that requests
 * an ad every 30 seconds until stopAd. Image ads go into AD_IMAGE and the screen is told to
 * repaint; screens then call adPaint, adClicked or addKeypadClicked.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.general.MainMenu;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;

public class TwistMidlet extends MIDlet implements VservAdListener, Runnable {

    /**
     * Static so that other classes can reach the display and the midlet; set in
     * constructorMainApp.
     */
    public static Display mDisplay;
    public static TwistMidlet mMidlet;
    public static MainMenu mMainMenu;
    public WCanvas mWCanvas;
    private vInAppAdEngine.VservManager vservManager;
    private VservAd vservAd;
    private VservAd vservActionHandler;
    public CallBack mCallBack;
    private Thread mAdThread;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int BOTH = 3;
    /**
     * Written by fetchAd and stopAd, and read by the loop of the ad thread.
     */
    private boolean mAdStatus;
    /**
     * The latest image ad, shared by every screen that paints ads; null until one arrives and
     * again after a failure.
     */
    public static Image AD_IMAGE;
    
    static Hashtable configHashTable;
    /**
     * Stops the start ad from being built twice when startApp runs again before the main app has
     * started.
     */
    static boolean isStartInstanceRunning;


	/**
	 * Builds the end ad configuration and calls showAtEnd; any exception is caught and dropped, so
	 * no error comes out of here.
	 */
	protected void destroyMainApp(boolean unconditional)
			throws MIDletStateChangeException {

		try {
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId","YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource",
					"Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			VservManager vservManager = new VservManager(this, configHashTable);
			vservManager.showAtEnd();

		} catch (Exception e) {

		}

	}

	protected void pauseMainApp() {
	}

	protected void startMainApp() throws MIDletStateChangeException {
		registerAd();
		StartMainMenu();
	}
    
    /**
     * Creates the menu once, with a 1000 ms splash delay, and reuses it. Key-press mode is on only
     * when the menu canvas reports no pointer motion events.
     */
    public void StartMainMenu() {
        if (mMainMenu == null) {
            mMainMenu = new MainMenu(1000);
        }
        AppProperty.KEY_PRESS_ACTIVE = !mMainMenu.hasPointerMotionEvents();
        mDisplay.setCurrent(mMainMenu);
    }

    public void startMainCanvas() {
        if (mWCanvas == null) {
            mWCanvas = new WCanvas();
        }
        mDisplay.setCurrent(mWCanvas);
    }

    public void Close() {
        try {
            this.destroyApp(true);
        } catch (MIDletStateChangeException m) {
        }
    }

    private void registerAd() {
        Hashtable vservConfigTable = new Hashtable();
        vservConfigTable.put("appId", AppProperty.APP_ID_FOR_BANNER);
        vservManager = new vInAppAdEngine.VservManager(this, vservConfigTable);
        this.vservAd = new VservAd(this);
    }

    /**
     * Keeps the last caller as the repaint target. A new thread starts only when none exists or
     * the old one has ended. Calling stopAd and then fetchAd within 30 s reuses the sleeping
     * thread, because the flag is true again when it wakes.
     */
    public void fetchAd(CallBack callBack) {
        mCallBack = callBack;
        mAdStatus = true;
        System.out.println(" test1 ");
        if (mAdThread == null) {
            mAdThread = new Thread(this);
            mAdThread.start();
            System.out.println(" test2 ");
        } else if (mAdThread.isAlive() == false) {
            mAdThread = new Thread(this);
            mAdThread.start();
            System.out.println("is thread");
        }
    }

    public void stopAd() {
        mAdStatus = false;
    }

    /**
     * The flag is checked only after each 30 s sleep, so after stopAd the loop ends when the
     * current sleep finishes, with no further request.
     */
    public void run() {
        while (mAdStatus) {
            vservAd.requestAd();
            try {
                Thread.sleep(30000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only image ads are kept for drawing; text ads are printed and never shown.
     */
    public void vservAdReceived(Object ad) {
        System.out.println("add received");
        String textAd;
        vservActionHandler = (VservAd) ad;
        if (vservActionHandler.getAdType().equals("image")) {
            AD_IMAGE = (Image) vservActionHandler.getAd();
            mCallBack.callRepaint();
        } else if (vservActionHandler.getAdType().equals("text")) {
            textAd = (String) vservActionHandler.getAd();
            System.out.println("text " + textAd);
        }
    }

    public synchronized void vservAdFailed(Object ad) {
        System.out.println("Ad failed");
        vservActionHandler = null;
        AD_IMAGE = null;
    }

    /**
     * Ads are centred across AppProperty.SCREEN_WIDTH: UP draws at the top, DOWN at the bottom
     * edge, and BOTH at both.
     */
    public synchronized void adPaint(Graphics g, int side) {
        if (vservActionHandler != null && AD_IMAGE != null) {
            if (vservActionHandler.getAdType().equals("image")) {
                switch (side) {
                    case UP:
                        g.drawImage(AD_IMAGE, (AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2, 0, Graphics.LEFT | Graphics.TOP);
                        break;
                    case DOWN:
                        g.drawImage(AD_IMAGE, (AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2, AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight(), Graphics.LEFT | Graphics.TOP);
                        break;
                    case BOTH:
                        g.drawImage(AD_IMAGE, (AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2, AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight(), Graphics.LEFT | Graphics.TOP);
                        g.drawImage(AD_IMAGE, (AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2, 0, Graphics.LEFT | Graphics.TOP);
                        break;
                }
            } else if (vservActionHandler.getAdType().equals("text")) {
                System.out.println("textual Ads");
            }
        }
    }

    public synchronized void adClicked(int x, int y, int side) {
        // Only an image ad is drawn, so only an image ad takes a tap or a select.
        if (vservActionHandler != null && AD_IMAGE != null && vservActionHandler.getAdType().equals("image")) {
            switch (side) {
                case UP:
                    if (y <= AD_IMAGE.getHeight()) {
                        vservActionHandler.handleAdAction();
                    }
                    break;
                case DOWN:
                    if (y >= (AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight())) {
                        vservActionHandler.handleAdAction();
                    }
                    break;
                case BOTH:
                    // BOTH counts a hit when y falls inside either strip: with a 320 pixel screen
                    // and a 50 pixel ad, y 40 and y 280 open the ad, but y 100 does not.
                    if (!(y > AD_IMAGE.getHeight() && y < (AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight()))) {
                        vservActionHandler.handleAdAction();
                    }
                    break;
            }
        } else {
            System.out.println("vservActionHandler = " + vservActionHandler);
        }
    }

    /**
     * The keypad path has no position check. It fires whenever an image ad is shown.
     */
    public synchronized void addKeypadClicked() {
        if (vservActionHandler != null && AD_IMAGE != null && vservActionHandler.getAdType().equals("image")) {
            vservActionHandler.handleAdAction();
        } else {
            System.out.println("vservActionHandler = " + vservActionHandler);
        }
    }

    protected void pauseApp() {
        // Before the main app starts, pause does nothing; after that it forwards to pauseMainApp,
        // which is empty.
        if (!VservManager.startMainApp) {
			return;
		}
		
		pauseMainApp();
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		this.destroyMainApp(unconditional);
    }

    public void constructorMainApp() {
        mMidlet = this;
        mDisplay = Display.getDisplay(mMidlet);
        GeneralFunction.DISPLAY = mDisplay;
    }

    protected void startApp() throws MIDletStateChangeException {
		if (VservManager.startMainApp) {
			// Once the main app runs (registerAd has made vservAd), a resume keeps the current
			// screen.
			if (vservAd == null) {
				this.startMainApp();
			}
			return;
		} else {
			if (isStartInstanceRunning) {
				return;
			}
			isStartInstanceRunning = true;
		}
		
		
			
		// The start configuration differs from the end configuration in destroyMainApp only by its
		// template file.
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId","YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		//application callback
		VservManager vservManager = new VservManager(this, configHashTable);
		vservManager.showAtStart();
	}

    public interface CallBack {

        public void callRepaint();
    }
}
