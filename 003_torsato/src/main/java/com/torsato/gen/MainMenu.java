/*
 * The main menu canvas: the background and six image buttons are built on each showNotify and
 * dropped on hideNotify, and an ad from TwistMidlet.torvozo is painted on top. A tap is passed to
 * every button and then to the ad. A button's id is its index in mButtonName, and buttonClicked
 * maps that id to starting the game, the about or help screen, a store page, the privacy form or
 * exit.
 */
package com.torsato.gen;

import torvozo.Torvozo;

import com.torsato.app.App;
import com.torsato.main.TwistMidlet;
import com.torsato.utill.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.callBack, Torvozo.Callback {

    private Image mBg;
    /**
     * Each name selects menu/<name>.png, and its index is the id that buttonClicked switches on,
     * so order matters.
     */
    private final String mButtonName[] = {"play", "about", "help",
        "moreapps", "privacy", "exit"};
    private final Button mButton[] = new Button[mButtonName.length];
    public static boolean IsSound;
    private final int mMargin = 15;
    private AboutORHelp mAboutORHelp;

    public MainMenu() {
        setFullScreenMode(true);
    }

    protected void showNotify() {
        super.showNotify();
        mBg = App.createImage("menu/bg.png");
        for (int i = 0; i < mButton.length; i++) {
            mButton[i] = new Button("menu/" + mButtonName[i]
                    + ".png", "menu/press.png", 10, 10, i, this);
        }
        // Fixed pixel positions that don't scale with the canvas size.
        mButton[0].SetCordinate(99, 80);
        mButton[1].SetCordinate(50, 180);
        mButton[2].SetCordinate(149, 180);
        mButton[3].SetCordinate(33, 230);
        mButton[4].SetCordinate(99, 230);
        mButton[5].SetCordinate(170, 230);

        // The Back command takes the same path as the exit button, id 5.
        if (TwistMidlet.IsAsha) {
            Command mBack = new Command("Back", Command.BACK, 0);
            addCommand(mBack);
            setCommandListener(new CommandListener() {

                public void commandAction(Command c, Displayable d) {
                    if (c.getLabel() == "Back") {
                        buttonClicked(5);
                    }
                }
            });
        }
        TwistMidlet.torvozo.registerForUP(this);
        TwistMidlet.torvozo.registerForDown(this);
    }

    /**
     * Buttons are released while hidden; paint dereferences them, so it depends on showNotify
     * running again first.
     */
    protected void hideNotify() {
        for (int i = 0; i < mButtonName.length; i++) {
            mButton[i] = null;
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(mBg, 0, 0, Graphics.TOP | Graphics.LEFT);
        for (int i = 0; i < mButtonName.length; i++) {
            mButton[i].paint(g);
        }
        TwistMidlet.torvozo.paintAd(g);
    }

    /**
     * No early exit: every button and the ad see each tap.
     */
    protected void pointerPressed(int x, int y) {
        for (int i = 0; i < mButtonName.length; i++) {
            mButton[i].pointerPressed(x, y);
        }
        TwistMidlet.torvozo.adClicked(x, y);
    }

    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case 0:
                TwistMidlet.mMidlet.callTwistCanvas();
                break;
            case 1:
                // A fresh AboutORHelp is built each time and shown directly, with the mode
                // deciding between credits and help.
                mAboutORHelp = new AboutORHelp(AboutORHelp.ABOUT);
                TwistMidlet.mMidlet.getDisplay().setCurrent(mAboutORHelp);
                break;

            case 2:
                mAboutORHelp = new AboutORHelp(AboutORHelp.HELP);
                TwistMidlet.mMidlet.getDisplay().setCurrent(mAboutORHelp);
                break;
            case 3:
                try {
                    String fburl = "http://store.ovi.com/publisher/Studio/";
                    TwistMidlet.mMidlet.platformRequest(fburl);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                // The form makes itself current, and its Back command returns to the menu.
                PrivacyPolicyForm mForm = new PrivacyPolicyForm();
                mForm.displayPrivacyPolicyForm();
                break;

            case 5:
                TwistMidlet.mMidlet.exitMidlet();
                break;
        }
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }
}
