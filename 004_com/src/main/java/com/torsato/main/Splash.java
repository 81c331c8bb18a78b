/*
 * Full-screen canvas that shows the splash image while its own thread repaints it every 400 ms.
 * After a fixed number of passes, the thread stops its loop and asks the midlet to show the main
 * menu.
 */
package com.torsato.main;

import com.torsato.app.App;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Splash extends Canvas implements Runnable {

    private Image splash;
    private int counter;
    private int mNumberofTimes;
    private boolean THRED_STATUS = true;
    private Thread mThread;

    public Splash() {
        setFullScreenMode(true);
        splash = App.createImage("menu/splash.png");
        mThread = new Thread(this);
        mThread.start();
    }

    protected void paint(Graphics g) {
        g.drawImage(splash, 0, 0, 0);
    }

    public void run() {
        while (THRED_STATUS) {
            // Only every second pass counts, and the fourth counted pass (the eighth loop) exits,
            // about 2.8 seconds after start.
            if (counter++ > 0) {
                counter = 0;
                if (mNumberofTimes++ > 2) {
                    THRED_STATUS = false;
                    TwistMidlet.mMidlet.mainMenu();
                }
            }
            App.sleepThread(400);
            repaint();
        }
    }
    
}
