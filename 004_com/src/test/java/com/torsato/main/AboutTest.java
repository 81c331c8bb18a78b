/*
 * Opens About and Help from the burger game's menu through BurgerGame.menu, which places the
 * buttons by screen height. About shows the app name, vendor and version, holds more than one line
 * of text and scrolls with a drag; Help paints its image, and its info button opens the Privacy
 * Policy form, whose Back command returns to the menu.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class AboutTest {

    @Test
    public void aboutScrollsHelpShowsItsImageAndInfoOpensThePrivacyPolicy() throws Exception {
        BurgerGame.startAtMenu();
        BurgerGame.menu(1);
        AboutORHelp about = waitForScreen(AboutORHelp.class);
        assertEquals("Burger Orders", AboutORHelp.mGetMidletName);
        assertEquals("Example Studio", AboutORHelp.mGetMidletVendor);
        assertEquals("1.0.0", AboutORHelp.mGetMidletVersion);
        paint(320);
        assertTrue(((String[]) field(about, "mString")).length > 1);
        press(120, 200);
        drag(120, 190);
        drag(120, 150);
        release(120, 150);
        // The drag goes from y 200 to 150, 50 px up, and the offset is expected at -50.
        assertEquals(-50, field(about, "mresetYcordinate"));
        tap(224, 304); // back
        waitForScreen(MainMenu.class);

        BurgerGame.menu(2);
        waitForScreen(AboutORHelp.class);
        // Compares the top-left pixel of the help image with the screen at (120, 100).
        assertEquals(rgb(Image.createImage("/res/menu/helpimage.png"), 0, 0), rgb(paint(320), 120, 100));
        tap(20, 295); // info
        Form form = waitForScreen(Form.class);
        assertEquals("Privacy Policy", form.getTitle());
        assertTrue(((StringItem) form.get(0)).getText().startsWith("Privacy Policy"));
        command("Back");
        waitForScreen(MainMenu.class);
    }
}
