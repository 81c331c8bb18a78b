/*
 * Runs the settings screen: a slider knob that sets a tilt value and on/off buttons for vibration
 * and music, with each choice written to the record store through DataStore so it persists. The
 * constructor loads the stored values into the static fields Tilt_Value, isViberation and isMusic,
 * which other screens read (TwistCanvas checks isMusic before playing music). A pointer press goes
 * to every button and records where a drag starts. Later drags move the knob and store the new
 * value, and button clicks come back through buttonClicked.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;
import com.torsato.utill.DataStore;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Setting extends Canvas implements Button.callBack {

    private final Image setting_page;
    private final Image img_control;
    private final Button btn_TiltControls;
    private final Button btn_Viberation;
    private final Button btn_Music;
    private final Button btn_Back;
    /**
     * X position of the slider knob in pixels, 20 pixels per tilt unit.
     */
    private int controlX = 20;
    /**
     * Pointer x at the previous press or drag event, so each drag step moves the knob by the
     * difference.
     */
    private int pressX;
    static final boolean isTilt = false;
    static boolean isViberation = true;
    static boolean isMusic = true;
    /**
     * This record holds the tilt value as a decimal string.
     */
    final String rs_Slider = "TiltValue10";//record store name
    final String rs_Tilt = "tilt10";//record store name
    final String rs_Viberation = "vibe10";//record store name
    final String rs_Music = "music10";//record store name
    /**
     * Tilt value derived from the knob position and never set below 1 by a drag.
     */
    static int Tilt_Value;
    /**
     * Scratch result of getButtonState.
     */
    private boolean cState;

    public Setting() {

        setFullScreenMode(true);

        setting_page = App.createImage("menu/settings_page.png");
        img_control = App.createImage("menu/controler.png");

        btn_TiltControls = new Button("menu/off.png", "menu/off.png", 147,
                70, 0, this);
        // The ids 1, 2 and 3 given here are the values buttonClicked switches on.
        btn_Viberation = new Button("menu/on.png", "menu/off.png", 147,
                175, 1, this);
        btn_Music = new Button("menu/on.png", "menu/off.png", 147,
                215, 2, this);
        // The starting position is replaced two lines below.
        btn_Back = new Button("menu/back.png", "menu/press.png",
                40, 326, 3, this);
        // Center the back button horizontally
        btn_Back.SetCordinate((getWidth() - btn_Back.getWidth()) / 2, 250);
        // Get states of Vibration Button and Music Button
        isViberation = getButtonState(btn_Viberation, this.rs_Viberation);
        isMusic = getButtonState(btn_Music, this.rs_Music);
        // With nothing stored the default "5" is used, placing the knob at x 100.
        String s = DataStore.readData(this.rs_Slider, "5");
        Tilt_Value = Integer.parseInt(s);
        // Example: a stored value of 7 puts the knob at x 140.
        this.controlX = Tilt_Value * 20;

        // On Asha devices a soft Back command also returns to the main menu, the same as the
        // on-screen back button.
        if(TwistMidlet.isAsha) {
            Command mback = new Command("Back", Command.BACK, 2);
            this.addCommand(mback);
            this.setCommandListener(new CommandListener() {

                public void commandAction(Command c, Displayable d) {
                    TwistMidlet.mMidlet.mainMenu();
                }
            });
        }
    }//Constructor

    /** Get the  saved states of slider or the buttons*/
    private boolean getButtonState(Button button_name, String rsName) {
        // "0", which is also the default when nothing is stored, means on; any other stored value
        // means off.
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

    /** This method do all the drawing work on canvas*/
    protected void paint(Graphics g) {
        // The background goes first so the knob and buttons draw over it; the knob's y is fixed at
        // 120.
        g.drawImage(setting_page, 0, 0, 0);
        g.drawImage(img_control, controlX, 120, 0);
        btn_Back.paint(g);
        btn_Music.paint(g);
        btn_Viberation.paint(g);
        btn_TiltControls.paint(g);
    }

    /** This method handle all the pointer pressed event*/
    protected void pointerPressed(int x, int y) {
        System.out.println("y" + y);
        btn_Back.pointerPressed(x, y);
        btn_Music.pointerPressed(x, y);
        btn_Viberation.pointerPressed(x, y);
        btn_TiltControls.pointerPressed(x, y);
        // Recorded so the first drag after this press moves the knob relative to this point.
        pressX = x;
    }

    /** This method handle all the pointer Dragged  event*/
    protected void pointerDragged(int x, int y) {

        // The knob moves only while strictly between 17 and 210. Example: knob at 100, press at
        // 100, drag to 130 gives a knob x of 130 and a stored tilt value of 6.
        if (controlX > 17 && controlX < 210) {
            controlX += x - pressX;
            Tilt_Value = controlX / 20;
            // Far left, a knob x of 18 gives 18 / 20 = 0, raised here to 1.
            if (Tilt_Value < 1) {
                Tilt_Value = 1;
            }
            DataStore.writeData(this.rs_Slider, String.valueOf(Tilt_Value));
        }

        // Clamping to 18 through 205 keeps the knob inside the range tested above, so later drags
        // can still move it.
        if (controlX < 18) {
            controlX = 18;
        }
        if (controlX > 205) {
            controlX = 205;
        }

        // Updating the reference point makes every drag event relative to the one before.
        pressX = x;
        repaint();
    }

    /**
     * Flips a stored on/off flag and the button's look. Stored "1" (off) becomes on and writes
     * "0"; any other value becomes off and writes "1". Returns true when the new state is on.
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

    /** This method handle all the button Clicked  event*/
    public void buttonClicked(int buttonId) {
        // Id 0, the tilt button, has no case, so its clicks change nothing here.
        switch (buttonId) {
            case 1://Vibration Button
                isViberation = setState(rs_Viberation, btn_Viberation);
                break;
            case 2://Music Button
                isMusic = setState(rs_Music, btn_Music);
                break;
            case 3://Back Button
                TwistMidlet.mMidlet.mainMenu();
                break;
        }
    }

    /**
     * Button.callBack hook that repaints only the given rectangle instead of the whole canvas.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }
}
