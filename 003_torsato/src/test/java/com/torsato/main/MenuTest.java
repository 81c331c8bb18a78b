/*
 * Drives the glass-ball game from its menu through About, Help, the Privacy Policy form, the
 * more-apps link and Exit, using the harness's taps, drags and screen waits. Each screen is left
 * by its back button or Back command, and the test waits for MainMenu again before the next tap,
 * so each step starts from the menu.
 */
package com.torsato.main;

import static harness.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import com.torsato.gen.AboutORHelp;
import com.torsato.gen.MainMenu;

import org.junit.Test;

public class MenuTest {

    @Test
    public void aboutHelpPrivacyMoreAppsAndExit() throws Exception {
        Glass003.startAtMenu();
        tap(71, 201);
        AboutORHelp about = waitForScreen(AboutORHelp.class);
        assertEquals("Glass Balls", AboutORHelp.mGetMidletName);
        assertEquals("Example Studio", AboutORHelp.mGetMidletVendor);
        assertEquals("1.0.0", AboutORHelp.mGetMidletVersion);
        paint(320);
        press(120, 200);
        drag(120, 190);
        drag(120, 160);
        release(120, 160);
        // The finger goes from y 200 to 160, 40 px up in all, and the scroll offset is expected to
        // end at -40.
        assertEquals(-40, field(about, "mresetYcordinate"));
        tap(219, 299); // back
        waitForScreen(MainMenu.class);

        tap(170, 201);
        waitForScreen(AboutORHelp.class);
        // Compares the top-left pixel of the help image with the painted screen at (120, 100), a
        // point the image is expected to cover.
        assertEquals(rgb(Image.createImage("/res/menu/img_help.png"), 0, 0), rgb(paint(320), 120, 100));
        command("Back");
        waitForScreen(MainMenu.class);

        tap(120, 251);
        Form form = waitForScreen(Form.class);
        assertEquals("Privacy Policy", form.getTitle());
        command("Back");
        waitForScreen(MainMenu.class);

        tap(54, 251);
        // The more-apps tap is checked only by the request the harness records; no screen change
        // is awaited before the exit tap.
        waitFor("the more apps page", new Check() {
            public boolean ok() {
                return REQUESTS.contains("http://store.ovi.com/publisher/Studio/");
            }
        });

        tap(191, 251);
        waitFor("the app to end", new Check() {
            public boolean ok() {
                return ended();
            }
        });
    }
}
