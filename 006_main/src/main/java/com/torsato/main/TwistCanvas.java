/*
 * Runs the game screen. The constructor places the base burger at `SET_Y` and shares it and the
 * `BurgerContainer` with a `RecipeContainer`, then starts the game loop. Each pass of `run` steers
 * the stack from the accelerometer when tilt is on, sleeps, updates the falling recipes and
 * repaints. The loop runs while `App.THREAD_STATUS` stays true; the back button clears it, and so
 * does `Result` when it shows the result. Music starts in `showNotify` and stops in `hideNotify`,
 * and touches are forwarded to `Result`, the container and the back button.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;
import com.torsato.utill.PlaySound;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class TwistCanvas extends GameCanvas implements Runnable, Button.callBack, BurgerContainer.callBack, PlaySound.CallBack {

    private Thread updateThraed = null;
    private Burger burger;
    private BurgerContainer burgerContainer;
    private static final int SET_Y = 350;
    private RecipeContainer recipeContainer = null;
    /**
     * A static field, so one sensor reader is created, and its thread started, when this class is
     * first initialised, and all game screens share it.
     */
    static SensorCanvas sensorCanvas = new SensorCanvas();
    private Image building;
    private Image bg;
    private Image mid_bg;
    private int x;
    private int y;
    private PlaySound playSound = null;
    private Button back;
    private Image base;

    public TwistCanvas() {
        super(true);
        setFullScreenMode(true);
        base = App.createImage("anim/base.png");
        bg = App.createImage("bg.png");
        mid_bg = App.createImage("mid bg.png");
        building = App.createImage("buildings.png");
        // The background is centred horizontally and aligned to the bottom edge.
        x = (getWidth() - bg.getWidth()) / 2;
        y = getHeight() - bg.getHeight();
        burger = new Burger(base, "base", (getWidth() - base.getWidth()) / 2, SET_Y, 10);
        burgerContainer = new BurgerContainer(this);
        burgerContainer.addElement(burger);
        recipeContainer = new RecipeContainer(burger, burgerContainer);
        // This must be true before the thread starts, or `run` would exit at once.
        App.THREAD_STATUS = true;
        updateThraed = new Thread(this);
        updateThraed.start();
        back = new Button("button/back.png", "button/backp.png", getWidth() - 40, getHeight() - 40, 0, this);
        Runtime.getRuntime().gc();
    }

    protected void showNotify() {
        super.showNotify();
        // A new player is made on each show, and `stopAll` comes before playing so tracks do not
        // overlap; `hideNotify` depends on this having run first.
        playSound = new PlaySound(this);
        if (Setting.isMusic) {
            playSound.stopAll();
            playSound.playSample("sound.amr", true, 0, PlaySound.FORMAT_TYPE_AMR);
        }
    }

    protected void hideNotify() {
        super.hideNotify();
        playSound.stopAll();
    }

    public void paint(Graphics g) {
        g.drawImage(bg, x, y, 0);
        // The buildings shift by how far the base burger sits from SET_Y.
        g.drawImage(building, x, (burger.getY() - SET_Y) + y, 0);
        if (burgerContainer.clowd != null) {
            burgerContainer.clowd.paint(g);
        }
        burgerContainer.paint(g);

        recipeContainer.paint(g);
        Result.drawResult(g);
        back.paint(g);
    }

    protected void pointerPressed(int x, int y) {
        // `Result` acts on this press only after the game loop has stopped.
        Result.pointerPressed(x, y);
        burgerContainer.pointerPressed(x, y);
        back.pointerPressed(x, y);
        repaint();

    }

    protected void pointerDragged(int x, int y) {
        if (!Setting.isTilt) {
            burgerContainer.pointerDragged(x, y);
        }
    }

    protected void pointerReleased(int x, int y) {
        burgerContainer.pointerRelased(x, y);
    }

    public void run() {
        while (App.THREAD_STATUS) {
            if (Setting.isTilt) {
                // The cast truncates x toward zero before multiplying, so x 1.7 with sensitivity 5
                // gives 5, not 8.
                burgerContainer.setXforSensor((int) sensorCanvas.x * Setting.Tilt_Value);
            }
            App.sleepThread(App.SLEEP_TIME);
            recipeContainer.update();
            repaint();
        }
    }
     public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case 0:    // back
                // The loop is stopped before the screen switches, so this canvas's thread ends.
                App.THREAD_STATUS = false;
                TwistMidlet.mMidlet.getDisplay().setCurrent(new NewOrder());
                break;
        }
    }
    /**
     * Refresh Display with update values
     *
     * @param xcoord
     * @param ycoord
     * @param width
     * @param height
     */
     public void callRepaint(int xcoord, int ycoord, int width, int height) {
        repaint(xcoord, ycoord, width, height);
    }


    public void fileReachedEndOfMedia(int fileno) {
    }
}
