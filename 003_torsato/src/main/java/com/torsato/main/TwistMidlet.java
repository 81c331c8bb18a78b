package com.torsato.main;

import torvozo.Torvozo;

import com.torsato.app.App;
import com.torsato.gen.MainMenu;
import com.torsato.gen.Splash;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Entry point of the glass game. It creates the banner ads before any screen shows, then the
 * splash, which opens the menu.
 */
public class TwistMidlet extends MIDlet {

	public static TwistMidlet mMidlet;
	public static boolean IsAsha = true;
	public static Torvozo torvozo;

	protected void startApp() {
		// A resume after a pause keeps the current screen.
		if (mMidlet == this) {
			return;
		}
		mMidlet = this;
		torvozo = new Torvozo(this, App.SCREEN_WITDH, App.SCREEN_HEIGHT, Torvozo.MODE_PORTRAIT);
		getDisplay().setCurrent(new Splash());
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	public void callMainMenu() {
		getDisplay().setCurrent(new MainMenu());
	}

	/**
	 * A new canvas each time, so a restart begins a fresh game.
	 */
	public void callTwistCanvas() {
		getDisplay().setCurrent(new TwistCanvas());
	}

	public Display getDisplay() {
		return Display.getDisplay(this);
	}

	public void exitMidlet() {
		torvozo.unregisterAd();
		notifyDestroyed();
	}
}
