/*
 * Walks the main menu on a 400-pixel screen. Entry 0 opens the order card and entries 1 and 2 open
 * the About and Help screens, each checked by a pixel or the MIDlet name. The info tap on Help
 * opens the Privacy Policy form, and entry 4 ends the MIDlet.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TallMenuTest {

    @Test
    public void menuOrderCardAboutHelpPrivacyAndExitOn400() throws Exception {
        BurgerGame.startAtMenu("burger400.jad", 400);
        assertEquals(400, waitForScreen(MainMenu.class).getHeight());
        BurgerGame.menu(0);
        waitForScreen(NewOrder.class);
        // The sample at (5, 395) compares the drawn order card with the first pixel of its image.
        assertEquals(rgb(Image.createImage("/res/main/new order.png"), 0, 0), rgb(paint(400), 5, 395));
        tap(215, 375); // back
        waitForScreen(MainMenu.class);
        BurgerGame.menu(1);
        waitForScreen(AboutORHelp.class);
        assertEquals("Burger Orders Tilt", AboutORHelp.mGetMidletName);
        paint(400);
        tap(224, 384); // back
        waitForScreen(MainMenu.class);
        BurgerGame.menu(2);
        waitForScreen(AboutORHelp.class);
        assertEquals(rgb(Image.createImage("/res/menu/helpimage.png"), 0, 0), rgb(paint(400), 120, 300));
        tap(20, 375); // info
        assertEquals("Privacy Policy", waitForScreen(Form.class).getTitle());
        command("Back");
        waitForScreen(MainMenu.class);
        BurgerGame.menu(4);
        // ended() turns true only once the host's launcher has replaced the MIDlet.
        waitFor("the app to end", new Check() {
            public boolean ok() {
                return ended();
            }
        });
    }
}
