/*
 * Runs the app's lifecycle around full-screen ads: startApp shows a start ad until
 * VservManager.startMainApp is true, then startMainApp registers the banner ad and shows the
 * splash screen, and destroyApp shows an end ad. mDisplay and mSplashScreen are set only in
 * constructorMainApp, so it has to run before any of the screen methods. fetchAd starts a
 * background loop that requests a banner every 30 seconds. The ad listener callbacks keep the
 * latest ad in vservActionHandler and the static AD_IMAGE, which adPaint, adClicked and
 * addKeypadClicked read to draw the banner and forward clicks.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import vInAppAdEngine.VservAd;
import vInAppAdEngine.VservAdListener;

public class TwistMidlet extends MIDlet implements VservAdListener,
		Runnable {
	/**
	 * Static so other classes can switch screens; constructorMainApp also copies it to
	 * GeneralFunction.DISPLAY.
	 */
	public static Display mDisplay;
	/**
	 * Static self-reference, used for example by FBLikeCanvas to call platformRequest and Close.
	 */
	public static TwistMidlet mMidlet;
	SplashScreen mSplashScreen;
	public static MainMenu mMainMenu;
	public MainCanvas mCanvas;

	private vInAppAdEngine.VservManager vservManager;
	private VservAd vservAd;
	private VservAd vservActionHandler;
	public CallBack mCallBack;
	private Thread mAdThread;
	/**
	 * UP, DOWN and BOTH are the side codes for adPaint and adClicked: top edge, bottom edge, or
	 * both edges.
	 */
	public static final int UP = 1;
	public static final int DOWN = 2;
	public static final int BOTH = 3;

	/**
	 * Loop flag for run. fetchAd sets it and stopAd clears it, but the thread only sees the change
	 * after its current 30-second sleep.
	 */
	private boolean mAdStatus;
	// Image shown as the banner advertisement
	public static Image AD_IMAGE;

	static Hashtable configHashTable;
	/**
	 * Stops startApp from building and showing the start ad a second time if it is called again
	 * before the main app begins.
	 */
	static boolean isStartInstanceRunning = false;

	public interface CallBack {
		void callRepaint();
	}

	/**
	 * Shows the end-of-app ad. Any exception is caught and dropped, so ad setup never makes
	 * destroyApp throw.
	 */
	protected void destroyMainApp(boolean unconditional) throws MIDletStateChangeException {
		try {
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("showAds", "true");
			configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90"); // Needs to be changed to the screen sizes supported by the application
			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("viewMandatory", "true");
			VservManager vservManager = new VservManager(this,configHashTable);
			
			// Show advertisement at application end flow.
			vservManager.showAtEnd();
		} catch (Exception e) {
		}

	}
	protected void pauseMainApp() {

	}

	public void StartSplashScreen() {
		mDisplay.setCurrent(mSplashScreen);
	}

	/**
	 * registerAd must come first, because startApp treats a non-null vservAd as the sign that this
	 * has already run.
	 */
	protected void startMainApp() throws MIDletStateChangeException {
		registerAd();
		StartSplashScreen();

	}

	/**
	 * The menu is created on the first call and reused after that. It is static, so every instance
	 * shares it.
	 */
	public void StartMainMenu() {
		if (mMainMenu == null)
			mMainMenu = new MainMenu();
		mDisplay.setCurrent(mMainMenu);
	}

	public void startMainCanvas() {
		if (mCanvas == null)
			mCanvas = new MainCanvas();
		mDisplay.setCurrent(mCanvas);
	}

	public void Close() {
		try {
			destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * vservAd, built here, is the object that the run loop asks for ads.
	 */
	private void registerAd() {
		Hashtable vservConfigTable = new Hashtable();
		vservConfigTable.put("appId", AppProperty.APP_ID_FOR_BANNER);
		vservManager = new vInAppAdEngine.VservManager(this, vservConfigTable);
		vservAd = new VservAd(this);
	}

	/**
	 * A new thread starts only if none exists or the old one has ended. If stopAd and then fetchAd
	 * are called while the old thread is still sleeping, the flag is true again and that thread
	 * carries on, so only one loop ever runs. Later calls just replace the callback.
	 */
	public void fetchAd(CallBack aCallBack) {

		mCallBack = aCallBack;
		mAdStatus = true;
		System.out.println(" test1 "); 
		if (mAdThread == null) {
			mAdThread = new Thread(this);
			mAdThread.start();
			System.out.println(" test2 ");
		} else {
			if (!mAdThread.isAlive()) {
				mAdThread = new Thread(this);
				mAdThread.start();
				System.out.println("is thread");
			}
		}
	}

	public void stopAd() {
		mAdStatus = false;
	}

	/**
	 * On each pass it requests an ad and then sleeps 1000*30 ms. An interrupt only prints a stack
	 * trace, and the loop keeps going.
	 */
	public void run() {

		while (mAdStatus) {
			vservAd.requestAd();
			try {
				Thread.sleep(1000 * 30);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * An image ad is stored in AD_IMAGE and repaints through mCallBack, so fetchAd must have set a
	 * callback first. A text ad leaves AD_IMAGE as it was, but adPaint then draws nothing and the
	 * clicks do nothing, because they check the handler's type.
	 */
	public void vservAdReceived(Object ad) {
		System.out.println("add received");
		vservActionHandler = (VservAd) ad;

		if (vservActionHandler.getAdType().equals("image")) {
			AD_IMAGE = (Image) vservActionHandler.getAd();
			mCallBack.callRepaint();
		} else if (vservActionHandler.getAdType().equals("text")) {
			String textAd = (String) vservActionHandler.getAd();
			System.out.println("text " + textAd);
		}
	}

	/**
	 * Clearing both fields turns adPaint, adClicked and addKeypadClicked into no-ops until a new
	 * ad arrives.
	 */
	public synchronized void vservAdFailed(Object ad) {
		System.out.println("Ad failed");
		vservActionHandler = null;
		AD_IMAGE = null;
	}

	

	/**
	 * x = (SCREEN_WIDTH - width) / 2 centres the banner: screen 240 with a 216-wide ad gives x =
	 * 12. For the bottom edge, y = SCREEN_HEIGHT - height: 320 - 36 = 284. Anchor 0 means
	 * top-left.
	 */
	public synchronized void adPaint(Graphics g, int side) {
		
		if (vservActionHandler != null && AD_IMAGE != null) {
			if (vservActionHandler.getAdType().equals("image")) {
				
				switch (side) {
				case UP:
					g.drawImage(TwistMidlet.AD_IMAGE,
							(AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2,
							0, 0);
					break;
				case DOWN:
					g.drawImage(TwistMidlet.AD_IMAGE,
							(AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2,
							AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight(),
							0);
					break;
				case BOTH:
					g.drawImage(TwistMidlet.AD_IMAGE,
							(AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2,
							AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight(),
							0);
					g.drawImage(TwistMidlet.AD_IMAGE,
							(AppProperty.SCREEN_WIDTH - AD_IMAGE.getWidth()) / 2,
							0, 0);
					break;
				}
			} else if (vservActionHandler.getAdType().equals("text")) {
				System.out.println("textual Ads");
			}
		}

	}

	// Handles click events on displayed advertisements.
	public synchronized void adClicked(int x, int y, int side) {
		// Only y is tested, so a tap anywhere across the banner's rows counts. The zones match
		// where adPaint draws the banner, and only an image ad is drawn.
		if (vservActionHandler != null && AD_IMAGE != null && vservActionHandler.getAdType().equals("image"))
		{
			// Example with a 36-high ad on a 320 screen: UP accepts y 0 to 36, DOWN accepts y 284
			// and above, and BOTH accepts either band.
			switch (side) {
			case UP:
				if (y <= AD_IMAGE.getHeight()) {
					vservActionHandler.handleAdAction();
				}
				break;
				
			case DOWN:
				if (y >= AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight()) {
					vservActionHandler.handleAdAction();
				}
				break;
			case BOTH:
				if (y <= AD_IMAGE.getHeight()
						|| y >= AppProperty.SCREEN_HEIGHT - AD_IMAGE.getHeight()) {
					vservActionHandler.handleAdAction();
				}
				break;
				
			}
		} else {
			System.out.println("vservActionHandler = " + vservActionHandler);
		}
	}

	public synchronized void addKeypadClicked() {

		// The keypad path has no position test, so every call acts on the current image ad.
		if (vservActionHandler != null && AD_IMAGE != null && vservActionHandler.getAdType().equals("image")) {
			vservActionHandler.handleAdAction();

		} else {

			System.out.println("vservActionHandler = " + vservActionHandler);
		}

	}

	protected void pauseApp() {
		// Pause is forwarded only after the main app has started. During the start ad it is
		// ignored.
		if (!VservManager.startMainApp) {
			return;
		}
		pauseMainApp();
	}

	protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
		destroyMainApp(unconditional);
	}

	

	public void constructorMainApp() {
		mMidlet = this;
		mDisplay = Display.getDisplay(mMidlet);
		GeneralFunction.DISPLAY = mDisplay;
		
		mSplashScreen = new SplashScreen(1000);
		// True when the splash canvas reports no pointer motion. FBLikeCanvas then draws a
		// key-selection frame.
		AppProperty.KEY_PRESS_ACTIVE = !mSplashScreen.hasPointerMotionEvents();
	}

	protected void startApp() throws MIDletStateChangeException {
		// Until VservManager.startMainApp is set, startApp only shows the start advertisement.
		// Once the main app runs (registerAd has made vservAd), a resume keeps the current screen.
		if (VservManager.startMainApp) {
			if (vservAd == null) {
				startMainApp();
			}
			return;
		}
		if (isStartInstanceRunning) {
			return;
		}
		isStartInstanceRunning = true;
		// Built freshly on every start, with the start-ad template rather than the end one used in
		// destroyMainApp.
		configHashTable = new Hashtable();
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		configHashTable.put("viewMandatory", "true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("showAds", "true");
		new VservManager(this, configHashTable).showAtStart();
	}
}
