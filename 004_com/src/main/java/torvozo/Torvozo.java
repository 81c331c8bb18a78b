/*
 * Shows two banner ads, an upper and a lower one, over a MIDlet screen. The constructor reads a
 * numeric banner id over HTTP and builds one ad client per slot. The registerFor methods size and
 * place a slot, switch it on and start one shared background thread. That thread fetches, scales
 * and, in landscape, rotates each enabled slot's image into the static image fields, then asks the
 * static callback to repaint that area. The host's paint and pointer code then call paintAd and
 * adClicked, which use the same positions.
 */
package torvozo;

import torvozo.java.mobile.BCAdsClientBanner;
import torvozo.java.mobile.Banner;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDlet;

public class Torvozo {
	private BCAdsClientBanner mClientBannerUp, mClientBannerDown;
	private Banner mBannerUp, mBannerDown;
	public static Image mAdUpImage, mAdDownImage;
	/**
	 * Top-left draw positions of the two slots; the large negative values used here and by the
	 * unregister methods put a slot far off-screen, so drawing shows nothing and click tests miss.
	 */
	private int mDrawUpX, mDrawUpY, mDrawDX, mDrawDY;
	private int mUPWidth, mUPHeight, mDWidth, mDHeight;
	private Thread mAdThread;
	private boolean mAdThreadStatus, mUpAdStatus, mDownAdStatus;
	private String BUZZ_CITY_APP_ID;
	private int mBuzID;
	public static MIDlet midlet;
	public static Callback mCallBack;
	private int mScreenWidth, mScreenHeight;
	
	private int mode;
	public static final int MODE_PORTRAIT = 1;
	public static final int MODE_LANDSCAPE = 2;

	/**
	 * The app property and the screen size are read once here, and every later sizing and
	 * placement works from these stored values.
	 */
	public Torvozo(MIDlet midlet, int screenWidth, int screenHeight,int mode) {
		// getting midlet data from app propertis
		Torvozo.midlet = midlet;
		this.mode = mode;
		String fileName = midlet.getAppProperty("BUZZ_CITY_APP_ID");
		BUZZ_CITY_APP_ID = " " + fileName + ".txt";
		System.out.println("ad " + BUZZ_CITY_APP_ID);
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;

		// reading Banner no from the file from http connection
		try {
			// Up to five bytes are read and trimmed into the banner id; if opening or parsing
			// throws, the exception is dropped and mBuzID stays 0 for both clients.
			HttpConnection connection = (HttpConnection) Connector
					.open(BUZZ_CITY_APP_ID);
			InputStream mInputStream = connection.openInputStream();
			byte b[] = new byte[5];
			mInputStream.read(b);
			mBuzID = Integer.parseInt((new String(b)).trim());
		} catch (Exception e) {
		}
		// registering banners to torvoZo
		mClientBannerUp = new BCAdsClientBanner(mBuzID,
				4, midlet);
		mClientBannerDown = new BCAdsClientBanner(mBuzID,
				4, midlet);
		// Both slots start off-screen until a registerFor method places them.
		mDrawDY = -4000;
		mDrawDX = -4000;
		mDrawUpY = -4000;
		mDrawUpX = -4000;
	}

	// starting buzz city thread
	private void startAdThread() {
		mAdThread = new Thread(new Runnable() {
			public void run() {
				// Runs until unregisterAd clears the flag, taking the upper slot, then the lower
				// one, with a 10-second sleep after each, so each slot refreshes about every 20
				// seconds.
				while (mAdThreadStatus) {
					if (mUpAdStatus && (mClientBannerUp != null)) {
						// getting banner object
						try {
							mBannerUp = mClientBannerUp.getBanner();
						} catch (Exception e) {
						}
						// getting item from banner
						if (mBannerUp != null) {
							try {
								mAdUpImage = (Image) mBannerUp.getItem();
								mAdUpImage = scaleImage(mAdUpImage, mUPWidth,
										mUPHeight);
								
								// In landscape the scaled banner is turned 90 degrees, so its
								// width and height swap; it is then pinned to the right edge and
								// centred vertically, which overrides any position given at
								// registration.
								if(mode == MODE_LANDSCAPE){
									mAdUpImage = Image.createImage(mAdUpImage,
											0, 0, mAdUpImage.getWidth(), mAdUpImage
													.getHeight(),Sprite.TRANS_ROT90);
									mDrawUpX =  mScreenWidth - mAdUpImage.getWidth();
									mDrawUpY = (mScreenHeight - mAdUpImage
											.getHeight()) / 2;
								}
								
								mCallBack.callRepaint(mDrawUpX, mDrawUpY,
										mAdUpImage.getWidth(), mAdUpImage
												.getHeight());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
					if (mDownAdStatus && (mClientBannerDown != null)) {
						// getting banner object
						try {
							mBannerDown = mClientBannerDown.getBanner();
						} catch (Exception e) {
						}
						// getting item from banner
						if (mBannerDown != null) {
							try {
								mAdDownImage = (Image) mBannerDown.getItem();
								mAdDownImage = scaleImage(mAdDownImage,
										mDWidth, mDHeight);
								
								// Portrait puts the lower banner flush with the bottom edge; for a
								// 320-pixel screen and a 32-pixel banner, mDrawDY = 288.
								mDrawDY = mScreenHeight
										- mAdDownImage.getHeight();
								if(mode == MODE_LANDSCAPE){
									mAdDownImage = Image.createImage(mAdDownImage,
											0, 0, mAdDownImage.getWidth(),
											mAdDownImage.getHeight(),Sprite.TRANS_ROT90);
									mDrawDX = 0;
									mDrawDY = (mScreenHeight - mAdDownImage
											.getHeight()) / 2;
								}
								mCallBack.callRepaint(mDrawDX, mDrawDY,
										mAdDownImage.getWidth(), mAdDownImage
												.getHeight());

							} catch (Exception e) {
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
					}
				}
			}
		});
		mAdThread.start();
	}

	/**
	 * Stopping the loop flag alone would leave the thread inside a 10-second sleep, so interrupt
	 * wakes it early to see the cleared flags.
	 */
	public void unregisterAd() {

		mDrawUpY = -2000;
		mDrawUpX = -2000;
		mDrawDY = -2000;
		mDrawDX = -2000;
		mAdThreadStatus = false;
		mDownAdStatus = false;
		mUpAdStatus = false;
		mCallBack = null;

		try {
			mAdThread.interrupt();
		} catch (Exception e) {
		}
	}

	// painting add
	public void paintAd(Graphics g) {
		if (mAdUpImage != null) {
			g.drawImage(mAdUpImage, mDrawUpX, mDrawUpY, 0);
		}
		if (mAdDownImage != null) {
			g.drawImage(mAdDownImage, mDrawDX, mDrawDY, 0);
		}
	}

	// registering banners
	public void registerForUP(Callback callback) {
		// Only this overload ignores a repeat call while the slot is already on.
		if(!mUpAdStatus){
			mUpAdStatus = true;
			mCallBack = callback;
			mDrawUpX = 0;
			mDrawUpY = 0;
			// Width is the shorter screen side and height is 10% of the screen height; for 240x320
			// that gives 240x32.
			if(mScreenWidth > mScreenHeight)
				mUPWidth = mScreenHeight;
			else
				mUPWidth = mScreenWidth;
			mUPHeight = (mScreenHeight * 10) / 100;
			mAdThreadStatus = true;
			// One thread serves both slots, so a new one starts only if none exists or the old one
			// has ended.
			if (mAdThread != null) {
				if (!mAdThread.isAlive())
					startAdThread();
			} else
				startAdThread();
		}
		
	}

	public void registerForDown(Callback callback) {
		mDownAdStatus = true;
		mCallBack = callback;
		mDrawDX = 0;
		mDrawDY = 0;
		if(mScreenWidth > mScreenHeight)
			mDWidth = mScreenHeight;
		else
			mDWidth = mScreenWidth;
		mDHeight = (mScreenHeight * 10) / 100;
		// A banner already fetched is moved straight to the lower edge, rather than waiting for
		// the next fetch to place it.
		if (mAdDownImage != null){
				if(mode == MODE_LANDSCAPE)
					mDrawDY = (mScreenHeight - mAdDownImage.getHeight()) / 2;
				else
					mDrawDY = mScreenHeight - mAdDownImage.getHeight();
		}
		mAdThreadStatus = true;
		if (mAdThread != null) {
			if (!mAdThread.isAlive())
				startAdThread();
		} else
			startAdThread();
	}

	/**
	 * The given position is kept in portrait, but in landscape the thread overrides it once each
	 * image arrives.
	 */
	public void registerForUP(int x, int y, int w, int h, Callback callback) {
		mUpAdStatus = true;
		mCallBack = callback;
		mDrawUpX = x;
		mDrawUpY = y;
		mUPWidth = w;
		mUPHeight = h;
		mAdThreadStatus = true;
		if (mAdThread != null) {
			if (!mAdThread.isAlive())
				startAdThread();
		} else
			startAdThread();
	}

	public void registerForDown(int x, int y, int w, int h, Callback callback) {
		mCallBack = callback;
		mDrawDX = x;
		mDrawDY = y;
		mDWidth = w;
		mDHeight = h;
		mDownAdStatus = true;
		mAdThreadStatus = true;
		if (mAdThread != null) {
			if (!mAdThread.isAlive())
				startAdThread();
		} else
			startAdThread();
	}

	// if ad is clicked
	public void adClicked(int x, int y) {
		// Bounds are inclusive on every side, and both slots are tested, so a point where they
		// overlap clicks both.
		if (mAdUpImage != null && (x >= mDrawUpX) && (x <= (mDrawUpX + mAdUpImage.getWidth())) && (y >= mDrawUpY) && (y <= (mDrawUpY + mAdUpImage.getHeight())))
			adUpClicked();
		if (mAdDownImage != null && (x >= mDrawDX) && (x <= (mDrawDX + mAdDownImage.getWidth())) && (y >= mDrawDY) && (y <= (mDrawDY + mAdDownImage.getHeight())))
			adDownClicked();
	}

	public void adUpClicked() {
		mClientBannerUp.clickAd();
	}

	public void adDownClicked() {
		mClientBannerDown.clickAd();
	}

	/**
	 * The last fetched image stays in its static field; the slot is only moved off-screen and left
	 * out of later fetches.
	 */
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
	//scale banner as required
	public Image scaleImage(Image src, int width, int height) {
		int scanline = src.getWidth();
		int srcw = src.getWidth();
		int srch = src.getHeight();
		int[] buf = new int[srcw * srch];
		src.getRGB(buf, 0, scanline, 0, 0, srcw, srch);
		int buf2[] = new int[width * height];

		for (int y = 0; y < height; y++) {
			int c1 = y * width;
			int c2 = (y * srch / height) * scanline;
			for (int x = 0; x < width; x++) {
				buf2[c1 + x] = buf[c2 + x * srcw / width];
			}
		}
		// The true flag keeps the source alpha, so transparent banner pixels stay transparent.
		Image img = Image.createRGBImage(buf2, width, height, true);
		return img;
	}

	public void drawAdUpRect(Graphics g) {
		int color = g.getColor();
		g.setColor(0xFF0000);
		g.drawRect(mDrawUpX, mDrawUpY, mUPWidth + 5, mUPHeight + 5);
		g.setColor(color);
	}

	public void drawAdDownRect(Graphics g) {
		int color = g.getColor();
		g.setColor(0xFF0000);
		g.drawRect(mDrawDX, mDrawDY, mDWidth, mDHeight);
		g.setColor(color);
	}

	public static interface Callback {
		public void callRepaint(int x, int y, int w, int h);
	}
}
