/*
 * Settings screen with on/off toggles for tilt, vibration and music, a back button, and a slider
 * for tilt sensitivity. Each value is saved through `DataStore` under its `rs_` key and copied
 * into static fields that gameplay reads directly (`isTilt`, `isViberation`, `isMusic`,
 * `Tilt_Value`). The constructor loads the saved toggle states and slider position. Touches go to
 * every button, and each button reports back through `buttonClicked` with the id given in the
 * constructor. For the toggles, a stored "0" (also the default) means on and "1" means off.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;
import com.torsato.utill.DataStore;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Setting extends Canvas implements Button.callBack {

    private final Image setting_page;
    private final Image img_control;
    private final Button btn_TiltControls;
    private final Button btn_Viberation;
    private final Button btn_Music;
    private final Button btn_Back;
    private int controlX = 18;
    private int pressX;
    static boolean isTilt = true;
    static boolean isViberation = true;
    static boolean isMusic = true;
    final String rs_Slider = "TiltValue10";
    final String rs_Tilt = "tilt10";
    final String rs_Viberation = "vibe10";
    final String rs_Music = "music10";
    static int Tilt_Value = 0;
    private boolean cState;

    public Setting() {

        setFullScreenMode(true);

        setting_page = App.createImage("menu/settings_page.png");
        img_control = App.createImage("menu/controler.png");
        btn_TiltControls = new Button("menu/on.png", "menu/off.png", 147, 83, 0, this);
        btn_Viberation = new Button("menu/on.png", "menu/off.png", 147, 224, 1, this);
        btn_Music = new Button("menu/on.png", "menu/off.png", 147, 262, 2, this);
        btn_Back = new Button("menu/back.png", "menu/press.png", 40, 326, 3, this);
        // `cState` is just scratch space inside `getButtonState`; the returned value is what gets
        // stored.
        isTilt = getButtonState(btn_TiltControls, rs_Tilt);
        isViberation = getButtonState(btn_Viberation, rs_Viberation);
        isMusic = getButtonState(btn_Music, rs_Music);
        String s = DataStore.readData(rs_Slider, "5");
        Tilt_Value = Integer.parseInt(s);
        // The knob position is 20 px per sensitivity step, so the default "5" puts it at x 100.
        controlX = (Tilt_Value * 20);
    }

    private boolean getButtonState(Button button_name, String rsName) {
        String rsValue = DataStore.readData(rsName, "0");
        if (rsValue.equals("0")) {
            button_name.setState(true);
            cState = true;
        } else {
            button_name.setState(false);
            cState = false;
        }
        return cState;
    }

    protected void paint(Graphics g) {
        g.drawImage(setting_page, 0, 0, 0);
        g.drawImage(img_control, controlX, 152, 0);
        btn_Back.paint(g);
        btn_Music.paint(g);
        btn_Viberation.paint(g);
        btn_TiltControls.paint(g);
    }

    protected void pointerPressed(int x, int y) {
        btn_Back.pointerPressed(x, y);
        btn_Music.pointerPressed(x, y);
        btn_Viberation.pointerPressed(x, y);
        btn_TiltControls.pointerPressed(x, y);
        // Remembers the press x so the first drag moves the knob by the distance from here.
        pressX = x;
    }

    protected void pointerDragged(int x, int y) {
        // Moves only while the knob is inside 18..209, then is clamped to 18..205. Tilt_Value is
        // the clamped controlX / 20 with a floor of 1: 205 gives 10, 18 gives 1. It is stored on
        // every drag.
        if (controlX > 17 && controlX < 210) {
            // Moves the knob by the pointer's x change since the last event.
            controlX += x - pressX;
            Tilt_Value = (Math.min(controlX, 205) / 20);
            if (Tilt_Value < 1) {
                Tilt_Value = 1;
            }
            DataStore.writeData(rs_Slider, String.valueOf(Tilt_Value));
        }
        if (controlX < 18) {
            controlX = 18;
        }

        if (controlX > 205) {
            controlX = 205;
        }
        // Updating `pressX` after each event makes every drag step relative to the previous one.
        pressX = x;
        repaint();
    }

    /**
     * Flips the stored flag: a stored "1" becomes on and "0" is written; anything else becomes off
     * and "1" is written.
     */
    private boolean setState(String rs_Name, Button btn_name) {
        String rs_Value1 = DataStore.readData(rs_Name, "0");
        boolean state;
        if (rs_Value1.equals("1")) {
            state = true;
            DataStore.writeData(rs_Name, "0");
            btn_name.setState(state);
        } else {
            state = false;
            DataStore.writeData(rs_Name, "1");
            btn_name.setState(state);
        }
        return state;
    }

    public void buttonClicked(int buttonId) {
        switch (buttonId) {
            case 0:
                isTilt = setState(rs_Tilt, btn_TiltControls);
                break;
            case 1:
                isViberation = setState(rs_Viberation, btn_Viberation);
                break;
            case 2:
                isMusic = setState(rs_Music, btn_Music);
                break;
            case 3:
                // Button id 3 is the back button, given that id in the constructor.
                TwistMidlet.mMidlet.mainMenu();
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
}
