/*
 * Walks through the five other menu buttons of the gun board: About with its version and
 * scrolling, Help, more apps, the privacy form, and the like page, whose exit ends the app. Each
 * step waits for the screen it opens and, where it goes back, for the menu.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import com.torsato.general.AboutORHelp;
import com.torsato.general.MainMenu;
import com.torsato.utilities.FBLikeCanvas;

import org.junit.Test;

public class MenuTest {

    @Test
    public void aboutHelpMoreAppsPrivacyAndTheLikePage() throws Exception {
        Gun002.startAtMenu();
        Gun002.menu(2);
        AboutORHelp about = waitForScreen(AboutORHelp.class);
        assertEquals("Version 1.0.0", field(about, "mVersion"));
        assertEquals("Gun Sounds", TwistMidlet.mMidlet.getAppProperty("MIDlet-Name"));
        assertEquals("Sample Studio", TwistMidlet.mMidlet.getAppProperty("MIDlet-Vendor"));
        paint(320);
        press(120, 200);
        drag(120, 190);
        drag(120, 150);
        release(120, 150);
        assertEquals(-10, field(about, "mresetYcordinate"));
        // About and Help both leave through the same back position.
        tap(217, 297); // back
        waitForScreen(MainMenu.class);

        Gun002.menu(3);
        waitForScreen(AboutORHelp.class);
        // Help is recognised when the pixel at the screen centre matches the top-left pixel of
        // help.png.
        assertEquals(rgb(Image.createImage("/menu/help.png"), 0, 0), rgb(paint(320), 120, 150));
        tap(217, 297);
        waitForScreen(MainMenu.class);

        Gun002.menu(4);
        waitFor("the more apps page", new Check() {
            public boolean ok() {
                return REQUESTS.contains("http://store.ovi.com/publisher/SampleStudio");
            }
        });

        Gun002.menu(5);
        Form form = waitForScreen(Form.class);
        assertTrue(((StringItem) form.get(0)).getText().startsWith("Privacy Policy"));
        command("Back");
        waitForScreen(MainMenu.class);

        Gun002.menu(6);
        waitForScreen(FBLikeCanvas.class);
        tap(120, 244); // like
        waitFor("the like page", new Check() {
            public boolean ok() {
                return REQUESTS.contains("https://social.example/pages/game-studio");
            }
        });
        // The exit goes through the end ad, so the test waits for the app to end rather than for a
        // screen.
        tap(120, 292); // exit, through the end ad
        waitFor("the app to end", new Check() {
            public boolean ok() {
                return ended();
            }
        });
    }
}
