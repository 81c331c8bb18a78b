/*
 * Shows a splash image until the first touch, then a background with five vertically centred
 * buttons that open the order screen, the about screen, the help screen or the settings screen, or
 * exit the MIDlet. Each button's index in the name array is also its id, and buttonClicked uses
 * that id to choose the action. When shown, the canvas registers itself with the shared
 * TwistMidlet instance for up and down callbacks, and callRepaint lets those callbacks repaint a
 * region. Touches are passed to every button and to the ad area, which is drawn over the menu.
 */
package com.torsato.main;

import com.torsato.app.App;
import com.torsato.utill.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.callBack,TwistMidlet.Callback
{

    private Image splash;
    private Image menu_bg;
    /**
     * Image paths under menu/ are built from these entries, and each entry's index is the id its
     * button reports to buttonClicked.
     */
    private final String name[] = new String[]
    {
        "play", "about", "help", "settings", "exit"
    };
    private final Button[] mButton = new Button[name.length];
    private final int mMargin = 5;
    /**
     * True until the first touch; while it is set, paint draws only the splash and touches never
     * reach the buttons.
     */
    private boolean isSplash = true;
    private AboutORHelp aboutORHelp;
    private Setting setting;

    public MainMenu()
    {

        setFullScreenMode(true);

        splash = App.createImage("menu/splash.png");

        menu_bg = App.createImage("menu/bg.png");

        for (int i = 0; i < mButton.length; i++)
        {

            // Every button shares the same pressed image, and the loop index becomes the button's
            // id.
            mButton[i] = new Button("menu/" + name[i] + ".png", "menu/press.png", 10, 10, i, this);

            //For Cordinate
            int y = (getHeight() - ((mButton[0].getHeight() * mButton.length) + ((mMargin * (mButton.length - 1))))) / 2;

            // Buttons are stacked using the first button's height for all of them, e.g. screen
            // height 320, button height 40 and margin 5 give a block of 5*40+4*5=220, a top of 50,
            // and button 2 at 50+45*2=140.
            y = y + ((mButton[0].getHeight() + mMargin) * i);

            // Each button is centred horizontally using the first button's width.
            mButton[i].SetCordinate((getWidth() - mButton[0].getWidth()) / 2, y);
        }
        setting = new Setting();

        // On Asha devices a Back soft command is added, and from the menu it exits the
        // application.
        if (TwistMidlet.isAsha)
        {
            Command mback = new Command("Back", Command.BACK, 2);
            addCommand(mback);
            setCommandListener(new CommandListener()
            {

                public void commandAction(Command c, Displayable d)
                {
                    TwistMidlet.mMidlet.exitMidlet();
                }
            });
        }

    }

    protected void showNotify()
    {
        super.showNotify();

        // NewOrder's showNotify drops the down registration, so both registrations are restored
        // each time the menu is shown.
        TwistMidlet.mThis.registerForUP(this);
        TwistMidlet.mThis.registerForDown(this);

    }

    protected void paint(Graphics g)
    {

        if (isSplash)
        {
            g.drawImage(splash, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
        else
        {
            g.drawImage(menu_bg, 0, 0, Graphics.LEFT | Graphics.TOP);
            for (int i = 0; i < mButton.length; i++)
            {
                mButton[i].paint(g);
            }
            // The ad is painted last, so it sits above the buttons.
            TwistMidlet.mThis.paintAd(g);
        }
    }

    protected void pointerPressed(int x, int y)
    {

        // The first touch only dismisses the splash and is not passed on to the buttons.
        if (isSplash)
        {
            System.out.println("is splash");
            isSplash = false;
        }
        else
        {
            for (int i = 0; i < mButton.length; i++)
            {
                // The touch is offered to every button in turn and then to the ad area.
                mButton[i].pointerPressed(x, y);
            }

            TwistMidlet.mThis.adClicked(x, y);
            
        }

        // Repaints in both branches, so dismissing the splash shows the menu at once.
        repaint();
    }

    public void buttonClicked(int buttonId)
    {

        // Ids follow the order of name: 0 play, 1 about, 2 help, 3 settings, 4 exit; any other id
        // does nothing.
        switch (buttonId)
        {
            case 0:

                // A fresh NewOrder is built on each play, so every play picks a new random order.
                TwistMidlet.mMidlet.getDisplay().setCurrent(new NewOrder());
                System.out.println("main canvas");
                break;

            case 1:
                // A new AboutORHelp is created on each press, in either about or help mode.
                aboutORHelp = new AboutORHelp(AboutORHelp.ABOUT);
                TwistMidlet.mMidlet.getDisplay().setCurrent(aboutORHelp);
                break;

            case 2:
                aboutORHelp = new AboutORHelp(AboutORHelp.HELP);
                TwistMidlet.mMidlet.getDisplay().setCurrent(aboutORHelp);
                break;

            case 3:
                // Reuses the single Setting instance built in the constructor.
                TwistMidlet.mMidlet.getDisplay().setCurrent(setting);
                break;

            case 4:
                isSplash = false;
                TwistMidlet.mMidlet.exitMidlet();
                break;
        }
    }

    /**
     * Repaints only the given rectangle instead of the whole canvas.
     */
    public void callRepaint(int xcordi, int ycordi, int width, int height)
    {
        repaint(xcordi, ycordi, width, height);
    }
}
