/*
 * Shows a splash image and leaves for the main menu after five seconds or on the first tap;
 * THRED_STATUS, shared by the UI and timer threads, keeps the timer from opening the menu a second
 * time.
 */
package com.torsato.gen;

import com.torsato.app.App;
import com.torsato.main.TwistMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Splash extends Canvas implements Runnable {

    private Image[] mImage = new Image[1];

    private int counter;

    private int mNumberofTimes;

    /**
     * Volatile so the tap written on the UI thread is seen by run().
     */
    private volatile boolean THRED_STATUS = true;

    private Thread mThread;

    public Splash() {

        setFullScreenMode(true);
        for (int i = 0; i < mImage.length; i++) {
            mImage[i] = App.createImage("menu/splash.png");
        }

        mThread = new Thread(this);
        // The five-second wait starts at construction, not when the canvas is first shown.
        mThread.start();
    }

    protected void paint(Graphics g) {
        g.drawImage(mImage[0], 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected void pointerPressed(int x, int y) {

        THRED_STATUS = false;
        TwistMidlet.mMidlet.callMainMenu();
    }

    protected void hideNotify() {
        super.hideNotify();
        for (int i = 0; i < mImage.length; i++) {
            mImage[i] = null;
        }
        if (mThread != null) {

            // Clearing the reference doesn't stop run(); it still wakes and checks the flag.
            mThread = null;
        }
    }

    public void run() {

        App.sleepThread(5000);
        // a tap on the splash has already opened the menu
        if (THRED_STATUS) {
            TwistMidlet.mMidlet.callMainMenu();
        }
        this.repaint();

    }
}
