/*
 * Runs the game screen. It draws a layered background, the burger stack and the recipe panel, and
 * forwards touch input to the results overlay, the burger container and the back button. A worker
 * thread calls recipeContainer.update and repaints after each sleep of App.SLEEP_TIME, looping
 * while the shared static flag App.THREAD_STATUS is true. The back button clears that flag and
 * switches to a NewOrder screen. Music starts when the canvas is shown, if Setting.isMusic is set,
 * and stops when it is hidden.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;
import com.torsato.utill.PlaySound;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class TwistCanvas extends GameCanvas implements Runnable, Button.callBack, BurgerContainer.callBack, PlaySound.CallBack {

    private Thread updateThraed = null;
    private Burger burger;
    private BurgerContainer burgerContainer;
    /**
     * Starting y of the burger base, and the reference point for the building's vertical offset in
     * paint.
     */
    private static final int SET_Y = 250;
    private RecipeContainer recipeContainer = null;
    private Image building, bg, mid_bg;
    /**
     * Top-left corner of the background images: centred horizontally and aligned to the bottom of
     * the screen.
     */
    private int x, y;
    private PlaySound playSound = null;
    private Button back;
    private Image base;
    //Counstructor

    public TwistCanvas() {
        // Passing true to GameCanvas suppresses key events, so input comes only through the
        // pointer methods.
        super(true);
        setFullScreenMode(true);

        base = App.createImage("anim/base.png");
        bg = App.createImage("bg.png");
        mid_bg = App.createImage("mid_bg.png");
        building = App.createImage("buildings.png");

        // Example: a 240-pixel screen with a 260-pixel background gives x = -10, so the overhang
        // is split across both sides.
        x = (getWidth() - bg.getWidth()) / 2;
        y = getHeight() - bg.getHeight();
        // The base burger is the first element of the container, and the recipe container works on
        // both.
        burger = new Burger(base, "base", (getWidth() - base.getWidth()) / 2, SET_Y, 10);
        burgerContainer = new BurgerContainer(this);
        burgerContainer.addElement(burger);

        recipeContainer = new RecipeContainer(burger, burgerContainer);

        // The flag must be set before the thread starts, or run would exit at once.
        App.THREAD_STATUS = true;
        updateThraed = new Thread(this);
        updateThraed.start();
        back = new Button("button/back.png", "button/backp.png", getWidth() - 40, getHeight() - 40, 0, this);

        Runtime.getRuntime().gc();

        if (TwistMidlet.isAsha) {
            Command mback = new Command("Back", Command.BACK, 2);
            this.addCommand(mback);
            this.setCommandListener(new CommandListener() {

                public void commandAction(Command c, Displayable d) {
                    TwistMidlet.mMidlet.mainMenu();
                }
            });
        }
    }

    protected void showNotify() {
        super.showNotify();

        // A new player is made each time the canvas is shown; stopAll before playing keeps a
        // second start from overlapping the first.
        playSound = new PlaySound(this);
        if (Setting.isMusic) {
            playSound.stopAll();
            playSound.playSample("sound.amr", true, 0, PlaySound.FORMAT_TYPE_AMR);
        }
    }

    protected void hideNotify() {
        super.hideNotify();
        // Uses the player created in showNotify.
        playSound.stopAll();
    }

    public void paint(Graphics g) {
        g.drawImage(bg, x, y, 0);
        // The building moves with the burger: a burger at y 200 draws the building 50 pixels above
        // y.
        g.drawImage(building, x, burger.getY() - SET_Y + y, 0);
        // The cloud exists only some of the time, so it is checked for null first.
        if (burgerContainer.clowd != null) {
            burgerContainer.clowd.paint(g);
        }

        // mid_bg is drawn after the building and cloud, so it covers them, and the burger layers
        // go on top of it.
        g.drawImage(mid_bg, x, y, 0);
        burgerContainer.paint(g);
        recipeContainer.paint(g);
        // The results overlay and the back button are drawn last so they appear over the game.
        Result.drawResult(g);
        back.paint(g);

    }

    protected void pointerPressed(int x, int y) {
        // Every press goes to all three receivers, and each one checks for itself whether the
        // press hit it.
        Result.pointerPressed(x, y);
        burgerContainer.pointerPressed(x, y);
        back.pointerPressed(x, y);
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        burgerContainer.pointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        burgerContainer.pointerRelased(x, y);
    }

    public void run() {
        // Clearing App.THREAD_STATUS stops the loop once the current sleep, update and repaint are
        // done.
        while (App.THREAD_STATUS) {
            App.sleepThread(App.SLEEP_TIME);
            recipeContainer.update();
            repaint();
        }
    }

    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case 0:
                // Clearing the flag ends the update thread before the new order screen replaces
                // this canvas.
                App.THREAD_STATUS = false;
                TwistMidlet.mMidlet.getDisplay().setCurrent(new NewOrder());
                break;
        }
    }

    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }

    public void fileReachedEndOfMedia(int fileno) {
    }
}
